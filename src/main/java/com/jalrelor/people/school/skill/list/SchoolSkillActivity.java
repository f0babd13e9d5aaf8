/*
 * Shows a paged, pull-to-refresh list of skill entries. It asks the presenter for a page, and
 * onSkillListLoaded either replaces the shared list or extends it, depending on whether a
 * load-more was in progress. pageIndex and lastPage come from each response, while loadingMore is
 * set by the listeners. Like changes made elsewhere arrive through onEvent and patch the matching
 * row in place.
 */
package com.jalrelor.people.school.skill.list;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.SchoolMainLikeEventBean;
import com.jalrelor.people.school.skill.list.adapter.SkillAdapter;
import com.jalrelor.people.school.skill.list.bean.SkillBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/school/SchoolSkillActivity")
public class SchoolSkillActivity extends BaseMvpActivity<SkillListPresenterImpl>
        implements SkillListContract.SkillListView {
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.school_skill_recycle)
    RecyclerView schoolSkillRecycle;
    @BindView(R.id.school_skill_refresh)
    SmartRefreshLayout schoolSkillRefresh;

    /**
     * Next page to request. It is overwritten by the server's nextPage on every successful load,
     * so after page 1 returns nextPage 2, the next load-more asks for page 2.
     */
    private int pageIndex = 1;
    private boolean loadingMore = false;
    /**
     * Starts true, so a load-more gesture before the first response ends at once with the
     * no-more-data footer.
     */
    private boolean lastPage = true;
    private SkillAdapter skillAdapter;
    /**
     * The same list object is handed to the adapter, so clearing or appending here and then
     * notifying is what changes the rows.
     */
    private List<SkillBean.ListBean> skillList = new ArrayList<>();

    @Override
    public void onSkillListLoaded(SkillBean bean) {
        showNetLoadSuccess();
        // Both indicators are finished because this one callback serves the first load,
        // pull-to-refresh and load-more alike.
        schoolSkillRefresh.finishRefresh();
        schoolSkillRefresh.finishLoadMore();

        pageIndex = bean.getNextPage();
        lastPage = bean.isIsLastPage();

        // An empty page changes nothing, so the rows already shown stay on screen.
        if (!bean.getList().isEmpty()) {
            if (!loadingMore) {
                skillList.clear();
                skillList.addAll(bean.getList());
                loadingMore = false;
            } else {
                skillList.addAll(bean.getList());
            }
            skillAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        //创建默认的线性LayoutManager
        schoolSkillRecycle.setLayoutManager(new LinearLayoutManager(this));
        //创建并设置Adapter
        skillAdapter = new SkillAdapter(R.layout.engineer_skill_techonology_item_content, skillList);
        schoolSkillRecycle.setAdapter(skillAdapter);

        showNetLoading();
        loadPage(1);
        schoolSkillRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadingMore = false;
                loadPage(1);
            }
        });
        schoolSkillRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!lastPage) {
                    loadPage(pageIndex);
                    // Marks this request as an append, so onSkillListLoaded adds to the list
                    // instead of replacing it.
                    loadingMore = true;
                } else {
                    schoolSkillRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Passing false ends each indicator in its failed state rather than as a success.
        schoolSkillRefresh.finishRefresh(false);
        schoolSkillRefresh.finishLoadMore(false);
        showNetErrorMsg(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchoolMainLikeEventBean eventBean) {
        if (skillAdapter == null) {
            return;
        }

        // Scans the adapter rows for the event's id and moves that row's true like count by one,
        // up for a like and down for an unlike; only the first matching row is changed.
        for (int i = 0; i < skillAdapter.getItemCount(); i++) {
            SkillBean.ListBean data = skillAdapter.getItem(i);
            if (data != null && data.getId() == eventBean.id) {
                data.setTrueLikeNum(data.getTrueLikeNum() + (eventBean.isLike ? 1 : -1));
                skillAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.engineer_skill_layout;
    }

    @Override
    protected void onRetryData() {
        // Retrying starts again from page 1 in replace mode.
        loadingMore = false;
        loadPage(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick(R.id.finish_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected SkillListPresenterImpl createPresenter() {
        return new SkillListPresenterImpl();
    }

    protected void loadPage(int pageIndex) {
        mPresenter.loadSkillPage(pageIndex);
    }
}
