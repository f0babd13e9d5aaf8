/*
 * Shows a paged, pull-to-refresh list of project entries, filtered by values passed in the
 * starting Intent. initView reads the filters and starts the first page request. loadData builds a
 * filter map and a page URL and hands them to SubscribeListPresenter, whose result comes back
 * through showSubscribeList or showError. pageNum, totalPages and isLoadingMore are shared between
 * these steps: loadData records whether the request appends or replaces, and the response handler
 * uses that flag and the server's page numbers to update items.
 */
package com.jalrelor.people.minepage.subscibe.subscribelist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.utils.DeviceInfo;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.minepage.subscibe.adapter.SubscribeListDataRecycleAdapter;
import com.evrirex.arouter.NavigationHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeListActivity
        extends BaseStateBarActivity<SubscribeListPresenter> implements
        SubscribeListContract.View2 {
    /**
     * The same list instance is given to the adapter in initView; showSubscribeList changes it and
     * then calls notifyDataSetChanged.
     */
    private List<EngineerCommendBeen.ListBean> items = new ArrayList<>();
    private SubscribeListDataRecycleAdapter adapter;
    /**
     * Mode of the latest request: true for a load-more that appends, false for a first load or
     * refresh that replaces items.
     */
    private boolean isLoadingMore;
    /**
     * Page number sent in the URL, starting at 1; overwritten with the server's pageNum after each
     * response accepted in showSubscribeList.
     */
    private int pageNum = 1;

    private int totalPages;

    @BindView(R.id.search_recycle)
    RecyclerView searchRecycle;

    @BindView(R.id.mEmptyRl)
    RelativeLayout mEmptyRl;

    @BindView(R.id.search_refresh)
    SmartRefreshLayout searchRefresh;
    /**
     * Filter values from the Intent; any that is null or empty is left out of the request map.
     */
    String typeId;
    String provinceId;
    String cityId;
    String areaId;
    String queryTime;
    String queryValue;
    String moneyValue;

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a detail requires login; without it the user is sent to the login flow
                // and nothing else happens.
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                    return;
                }
                Bundle bundle = new Bundle();
                // Bundle keys are detailId, subscribeId (filled from the item's typeId) and title.
                bundle.putInt("detailId", items.get(position).getId());
                bundle.putInt("subscribeId", items.get(position).getTypeId());
                bundle.putString("title", items.get(position).getTitle());
                NavigationHelper.startActivityWithBundle(SubscribeListActivity.this,
                        "/homepage/EngineerInfoDetailActivity",
                        bundle);
            }
        });

        searchRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check: with pageNum 2 and totalPages 3, page 3
                // is requested; from pageNum 3 the value 4 exceeds 3, so the footer switches to
                // no-more-data and no request is sent.
                pageNum = pageNum + 1;
                LogUtils.logInfo(" pageNum " + pageNum + " totalPages " + totalPages);
                if (pageNum <= totalPages) {
                    loadData(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh passes false, so loadData resets pageNum to 1 and the response
                // replaces items.
                loadData(false);
            }
        });
    }

    private void loadData(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
        LogUtils.logInfo(" queryValue " + queryValue);
        Map params = new HashMap<>();
        // Only non-empty filters are added; TextUtils.isEmpty treats a missing extra (null) the
        // same as an empty string.
        if (!TextUtils.isEmpty(provinceId)) {
            params.put("provinceId", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.put("areaId", areaId);
        }

        if (!TextUtils.isEmpty(typeId)) {
            params.put("typeId", typeId);
        }

        if (!TextUtils.isEmpty(queryTime)) {
            params.put("queryTime", queryTime);
        }
        if (!TextUtils.isEmpty(queryValue)) {
            params.put("queryValue", queryValue);
        }
        if (!TextUtils.isEmpty(moneyValue)) {
            params.put("moneyValue", moneyValue);
        }

        // Any request that does not append restarts from page 1, whatever page was loaded before.
        if (!isLoadingMore) {
            pageNum = 1;
        }

        // The page number goes in the path and the app version in the query, e.g. page 2 gives
        // project/projectList/2?version= followed by DeviceInfo.getVersionName().
        String url = "project/projectList/" + pageNum + "?version=" + DeviceInfo.getVersionName();
        mPresenter.requestSubscribeList(url, params);
    }

    private void readIntentParams() {
        Intent params = getIntent();
        typeId = params.getStringExtra("typeId");
        provinceId = params.getStringExtra("provinceId");
        cityId = params.getStringExtra("cityId");
        areaId = params.getStringExtra("areaId");
        queryTime = params.getStringExtra("queryTime");
        moneyValue = params.getStringExtra("moneyValue");
        queryValue = params.getStringExtra("queryValue");
        // Every filter is read before this first loadData, since loadData reads the fields
        // directly.
        loadData(false);
    }

    @OnClick({R.id.finish_icon, R.id.mAddSubscribeTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            case R.id.mAddSubscribeTv:

                NavigationHelper.startActionFromContext(getContext(),
                        "/minepage/AddSubscribeActivity");

                break;

        }
    }

    @Override
    protected void initView() {
        searchRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before readIntentParams starts the first request, because the
        // response handler calls adapter.notifyDataSetChanged.
        adapter = new SubscribeListDataRecycleAdapter(R.layout.item_subscribelist_new_layout, items);
        searchRecycle.setAdapter(adapter);
        readIntentParams();
        initListener();
        showNetLoading();
    }

    @Override
    public void showSubscribeList(BaseResp<EngineerCommendBeen> resp) {
        EngineerCommendBeen data;
        List<EngineerCommendBeen.ListBean> list;
        showNetLoadSuccess();
        if (ApiErrorHandler.checkResponse(resp)) {
            data = resp.data;
            // pageNum and totalPages are taken from the server reply; onLoadMore compares the next
            // page against this totalPages.
            pageNum = data.getPageNum();
            totalPages = data.getPages();
            list = data.getList();
            // A refresh or first load clears before adding; a load-more appends, e.g. 10 shown
            // items plus a 10-item page give 20.
            if (!isLoadingMore) {
                items.clear();
            }
            if (list != null && !list.isEmpty()) {
                items.addAll(list);
            }

            adapter.notifyDataSetChanged();
            searchRefresh.finishLoadMore();
            searchRefresh.finishRefresh();
        } else {
            // When ApiErrorHandler.checkResponse rejects the reply, items stay unchanged and both
            // refresh and load-more end as failed.
            searchRefresh.finishLoadMore(false);
            searchRefresh.finishRefresh(false);
        }

        // With nothing to show, the empty layout appears and both pull gestures are turned off.
        if (adapter.getItemCount() == 0) {
            mEmptyRl.setVisibility(View.VISIBLE);
            searchRefresh.setEnableRefresh(false);
            searchRefresh.setEnableLoadMore(false);
        } else {
            mEmptyRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // The presenter sends failed responses here, not to showSubscribeList: a failed load-more
        // gives its page number back.
        if (isLoadingMore) {
            // For example, a failed request for page 3 resets pageNum to 2, so the next load-more
            // asks for page 3 again.
            pageNum = pageNum - 1;
        }
        searchRefresh.finishLoadMore(false);
        showNetErrorMsg(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onRetryData() {
        // Retry always reloads from page 1 with the current filters.
        loadData(false);
    }

    @Override
    protected SubscribeListPresenter createPresenter() {
        return new SubscribeListPresenter();
    }
}
