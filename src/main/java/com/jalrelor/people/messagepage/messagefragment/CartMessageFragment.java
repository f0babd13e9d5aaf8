/*
 * Lists alarm entries in a RecyclerView, with pull-to-refresh and load-more. Each request goes
 * through the presenter's loadAlarms with a method code: 0 for the first, retry or re-shown load
 * with a full-page loading state, 1 for pull-to-refresh, and 2 for loading more after the last
 * item's id and creation time. Results arrive in onAlarmsLoaded or onAlarmsError along with a
 * method code, which picks between replacing and appending rows and between a full-page state and
 * a toast. Load-more stays off until a non-empty list replaces the rows, and the letter, delete
 * and clear callbacks do nothing.
 */
package com.jalrelor.people.messagepage.messagefragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.CodeEvent;
import com.jalrelor.people.R;
import com.jalrelor.people.messagepage.adapter.CartMessageAdapter;
import com.jalrelor.people.messagepage.bean.AlarmListBean;
import com.jalrelor.people.messagepage.bean.StandInsideLetterBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CartMessageFragment extends BaseMvpFragment<MessageFragmentPresenter>
        implements MessageFragmentContract.View2, OnRefreshLoadMoreListener {
    private SmartRefreshLayout refreshLayout;
    /**
     * Set to true by the first non-empty result and never reset, so onDestroy posts the CodeEvent
     * even if the list was cleared again afterwards.
     */
    private boolean hasData = false;
    private RecyclerView recyclerView;

    /**
     * Stops both indicators, since a result does not say which one started it; the null check
     * covers callbacks that arrive before initView has found the layout.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void setClick() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until onAlarmsLoaded replaces the rows with a non-empty list, so
        // there is always a last item to page from.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * With method 0 the list has not been shown yet, so the page is swapped for an error state;
     * with 1 or 2 the rows already on screen stay and only a toast appears.
     */
    @Override
    public void onAlarmsError(String msg, int method) {
        showNetLoadSuccess();
        if (method == 0) {
            showNetLoadEmpty(msg, R.mipmap.net_error, true);
        } else {
            ToastUtils.showGrayMessage(msg);
        }
        finishRefresh();
    }

    @Override
    protected void initData() {
        // An empty adapter goes in before the first request, so the casts to CartMessageAdapter in
        // the load callbacks never see a null adapter.
        recyclerView.setAdapter(createAdapter(new ArrayList<AlarmListBean>()));

        setClick();

        showNetLoading();
        mPresenter.loadAlarms(null, null, 0);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rcv);
        refreshLayout = findViewById(R.id.sw_srl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hasData) {
            EventBus.getDefault().post(new CodeEvent(10021));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (null != recyclerView) {
            List<AlarmListBean> oldData = ((CartMessageAdapter) recyclerView.getAdapter()).getData();
            if (oldData.size() > 0) {
                AlarmListBean lastBean = oldData.get(oldData.size() - 1);
                mPresenter.loadAlarms(lastBean.getId(), lastBean.getCreatedTime(), 2);
            }
        } else {
            finishRefresh();
        }
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        mPresenter.loadAlarms(null, null, 0);
    }

    @Override
    public void setVisibleOrGone(boolean visibility) {
        super.setVisibleOrGone(visibility);
        if (mIsRefreashTag && visibility) {
            mIsRefreashTag = false;
            if (null != recyclerView) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (null != adapter) {
                    ((CartMessageAdapter) adapter).getData().clear();
                    adapter.notifyDataSetChanged();
                }
            } else {
                return;
            }
            showNetLoading();

            mPresenter.loadAlarms(null, null, 0);
        }

    }

    @Override
    public void onDeleteSuccess(int position) {

    }

    @Override
    public void onLettersLoaded(List<StandInsideLetterBean> list) {
    }

    /**
     * Example: method 2 with 20 rows appends them, method 0 or 1 replaces all rows and turns
     * load-more on, an empty method-0 result shows the empty page, and an empty method-1 or
     * method-2 result shows the "no more data" toast.
     */
    @Override
    public void onAlarmsLoaded(List<AlarmListBean> list, int method) {
        showNetLoadSuccess();
        CartMessageAdapter adapter = (CartMessageAdapter) recyclerView.getAdapter();
        if (null != list && list.size() > 0) {
            hasData = true;
            if (method == 2) {
                adapter.addData(list);
            } else {
                adapter.replaceData(list);
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (method == 0) {
                showNetLoadEmpty(getResources().getString(R.string.basic_no_msg_text),
                        R.mipmap.empty_seven, false);
            } else {
                ToastUtils.showGrayMessage("没有更多数据");
            }
        }
        finishRefresh();
    }

    @Override
    public void onDeleteError(String msg) {

    }

    @Override
    public void onClearSuccess() {

    }

    @Override
    public void onLettersError(String msg) {

    }

    @Override
    public void onRequestError(int resID, String msg) {

    }

    @Override
    protected MessageFragmentPresenter createPresenter() {
        return new MessageFragmentPresenter();
    }


    private CartMessageAdapter createAdapter(List<AlarmListBean> list) {
        return new CartMessageAdapter(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_message;
    }

    /**
     * Pull-to-refresh uses method 1, so no full-page loading state is shown, and a non-empty
     * result replaces the rows instead of appending them.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadAlarms(null, null, 1);
    }
}
