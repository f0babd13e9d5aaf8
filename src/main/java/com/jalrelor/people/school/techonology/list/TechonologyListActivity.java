/*
 * Shows a list of technology articles in a RecyclerView and loads page 1 through the presenter
 * when the view is built. It reloads on every later start after the activity has once been paused.
 * Like events from the event bus change the matching row's true like count in place. Each
 * successful load replaces the whole adapter list. The adapter and the list field start on the
 * same ArrayList, and onListLoaded later points both at the list that came back.
 */
package com.jalrelor.people.school.techonology.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.SchoolMainLikeEventBean;
import com.jalrelor.people.school.techonology.list.adapter.TechonologyAdapter;
import com.jalrelor.people.school.techonology.list.bean.TechonologyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/school/TechonologyListActivity")
public class TechonologyListActivity extends BaseMvpActivity<TechonologyPresenterImpl> implements TechonologyContract.TechonologyView {

    private RecyclerView recyclerView;

    /**
     * Never changed anywhere in this class, so every request, including retries and reloads, asks
     * for page 1.
     */
    private int page = 1;
    private TechonologyAdapter adapter;
    private List<TechonologyBean.ListBean> list = new ArrayList<>();
    /**
     * Starts true so the first onStart does not fire a second request on top of the one from
     * initView. onPause sets it to false, so each onStart after that calls reloadData.
     */
    private boolean needsReload = true;

    @Override
    protected int getLayoutId() {
        return R.layout.engineer_techonology;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.engineering_fragment_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.finish_icon).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The adapter must exist before initData runs, because onListLoaded and onEvent both go
        // through it.
        adapter = new TechonologyAdapter(R.layout.engineer_skill_techonology_item_content,list);
        recyclerView.setAdapter(adapter);
        initData();
        showNetLoading();
    }

    protected void initData() {
        mPresenter.loadList(page, false);
    }

    @Override
    protected void onRetryData() {
        mPresenter.loadList(page, false);
    }

    @Override
    protected TechonologyPresenterImpl createPresenter() {
        return new TechonologyPresenterImpl();
    }

    @Override
    public void onListLoaded(TechonologyBean data, boolean isRefresh) {
        showNetLoadSuccess();
        if (data != null)
        {
            // This clears the old list, which the adapter may still hold. The field is then
            // pointed at the new list, so later reads of the field see the fresh data. isRefresh
            // is not consulted, so a refresh and a first load behave the same.
            list.clear();
            List<TechonologyBean.ListBean> listBeans = data.getList();
            list = listBeans;
            adapter.setNewData(listBeans);
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        showNetErrorMsg(msg);
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchoolMainLikeEventBean likeEventBean)
    {
        if (adapter != null)
        {
            // Linear scan that stops at the first row whose id matches the event. Only one row is
            // changed even if ids repeat. Example: a like event for id 7 on a row showing
            // trueLikeNum 5 sets it to 6, and an unlike event would set it to 4.
            for (int i = 0; i < adapter.getItemCount(); i++)
            {

                TechonologyBean.ListBean item = adapter.getItem(i);
                if(item != null && item.getId() == likeEventBean.id)
                {
                    item.setTrueLikeNum(item.getTrueLikeNum() + (likeEventBean.isLike ? 1 : -1));
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        needsReload = false;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        if (!needsReload)
        {
            reloadData();
        }
    }

    public void reloadData()
    {
        mPresenter.loadList(page, true);
    }

}
