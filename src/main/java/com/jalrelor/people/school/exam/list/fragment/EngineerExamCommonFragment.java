/*
 * Shows one exam category's question list in a RecyclerView and keeps each item's like count in
 * step with like events. The fragment is built with an EngineerExamBean and asks
 * EngineerExamPresenter for page 1 in initView. The presenter answers through showList or onError.
 * dataList is the backing list that the fragment and the adapter share. Returning to the fragment
 * after a pause triggers a refresh request.
 */
package com.jalrelor.people.school.exam.list.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.SchoolMainLikeEventBean;
import com.jalrelor.people.school.exam.adapter.EngineerExamAdapter;
import com.jalrelor.people.school.exam.list.activity.bean.EngineerExamBean;
import com.jalrelor.people.school.exam.list.fragment.bean.EngineerExamAdapterBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class EngineerExamCommonFragment extends BaseMvpFragment<EngineerExamPresenter> implements EngineerExamContract.View2 {
    private int page = 1;//默认第一页
    private RecyclerView recyclerView;
    private EngineerExamAdapter adapter;
    /**
     * Starts true and is cleared in onPause, so onStart can tell the first start from a return
     * after a pause.
     */
    private boolean resumed = true;
    List<EngineerExamAdapterBean.ListBean> dataList = new ArrayList<>();

    private EngineerExamBean examBean;//考试分类


    public EngineerExamCommonFragment(EngineerExamBean engineerExamBean) {
        super();
        examBean = engineerExamBean;
    }

    /**
     * The no-argument form leaves examBean null, which makes initView finish the host activity
     * instead of loading.
     */
    public EngineerExamCommonFragment() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.engineering_fragment_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EngineerExamAdapter(R.layout.engineer_exam_item_content, dataList);
        recyclerView.setAdapter(adapter);

        showNetLoading();

        /**
         * 获取考试内容根据考试分类id
         */
        if (examBean == null) {
            getActivity().finish();
        } else {
            fetchList(examBean.getId(), page);
        }
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    /**
     * Walks the adapter's items to the first one whose id matches the event id and changes its
     * like count by one: 5 becomes 6 when isLike is true and 4 when it is false. Later items with
     * the same id are left alone, and nothing happens before initView has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchoolMainLikeEventBean eventBean) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                EngineerExamAdapterBean.ListBean item = adapter.getItem(i);
                if (item != null && item.getId() == eventBean.id) {
                    item.setTrueLikeNum(item.getTrueLikeNum() + (eventBean.isLike ? 1 : -1));
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onRetryData() {
        page = 1;
        fetchList(examBean.getId(), page);
    }

    @Override
    public void onStart() {
        super.onStart();

        // After any earlier pause, each start requests the current page with refresh set to true.
        if (!resumed) {
            refreshList(examBean.getId(), page);
        }
    }

    @Override
    public void showList(EngineerExamAdapterBean bean, boolean refresh) {
        showNetLoadSuccess();
        // A null bean keeps the current rows. Otherwise the rows are replaced, not appended,
        // whatever the refresh flag says.
        if (bean != null) {
            dataList.clear();
            List<EngineerExamAdapterBean.ListBean> mList = bean.getList();
            dataList.addAll(mList);
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Puts the fragment into its network-error state, and onRetryData restarts from page 1.
        showNetErrorMsg(msg);
    }

    /**
     * fetchList and refreshList differ only in the refresh flag passed to the presenter.
     */
    private void fetchList(long id, int page) {
        mPresenter.requestList(id, page, false);
    }

    private void refreshList(long id, int page) {
        mPresenter.requestList(id, page, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.engineer_common_recycleview;
    }

    @Override
    protected EngineerExamPresenter createPresenter() {
        return new EngineerExamPresenter();
    }
}
