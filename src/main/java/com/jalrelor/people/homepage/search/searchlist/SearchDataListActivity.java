/*
 * Shows a paged search result list for the keyword and tab passed in the launching intent. One
 * request map, built in initView, is reused for every request; refresh, load-more and retries
 * change only its pageNum entry. The presenter answers through onSearchSuccess or onSearchError.
 * Results build up in dataList, which the tab-specific adapter holds by reference, so appending
 * and notifying redraws the list. Item taps open a detail page chosen by the tab, and two bus
 * events either redraw rows or mark matching rows as paid.
 */
package com.jalrelor.people.homepage.search.searchlist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseActionBarActivity;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.eventbugmsg.TextEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.search.searchlist.adapter.SearchHouseKeepingDataRecycleAdapter;
import com.jalrelor.people.homepage.search.searchlist.adapter.SearchMachineDataRecycleAdapter;
import com.jalrelor.people.homepage.search.searchlist.adapter.SearchMerchantDataRecycleAdapter;
import com.jalrelor.people.homepage.search.searchlist.adapter.SearchWorkerDataRecycleAdapter;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;
import com.evrirex.arouter.NavigationHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.util.BundleUtils;
import app.util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened by this route path; initView reads the extras SERCHNAME (the keyword) and TABINDEX.
 */
@Route(path = "/homepage/SearchDataListActivity")
public class SearchDataListActivity extends BaseActionBarActivity<SearchPresenter>
        implements SearchContract.SearchViewContract {

    @BindView(R.id.hand_view_line)
    View handViewLine;
    @BindView(R.id.mGoodsTv)
    TextView mGoodsTv;
    @BindView(R.id.items_notice)
    TextView itemsNotice;
    @BindView(R.id.basic_no_data_text)
    TextView mBasicNoDataText;
    @BindView(R.id.search_recycle)
    RecyclerView searchRecycle;
    @BindView(R.id.search_refresh)
    SmartRefreshLayout searchRefresh;
    @BindView(R.id.basic_no_data_image)
    ImageView basicNoDataImage;
    @BindView(R.id.basic_empty_data)
    LinearLayout basicEmptyData;
    @BindView(R.id.basic_no_data_button)
    Button basic_no_data_button;
    @BindView(R.id.mGoodsLinear)
    LinearLayout mGoodsLinear;

    /**
     * Request body for every search call. It is built once in initView and changed in place, so it
     * holds the page number of the last request sent, not of the last page received.
     */
    private Map<String, Object> requestParams;
    /**
     * Backing list shared by reference with listAdapter. It is cleared only when a page-1 response
     * arrives, and the item click handlers index into it by adapter position.
     */
    private List<SearchPageBean.ListBean> dataList = new ArrayList<>();
    /**
     * Created on the first successful response, with its class chosen by tabIndex, and reused
     * after that. It stays null when tabIndex is outside 0 to 3.
     */
    private BaseQuickAdapter listAdapter;
    /**
     * Tab from the intent, defaulting to 0. It picks the endpoint in SearchModel and the adapter
     * and detail page here, and is not changed after initView.
     */
    private int tabIndex;

    //商品地址
    private String goodsAddress = "";
    private String searchText = "";

    /**
     * Page number the server reported in the last successful response; load-more asks for one more
     * than this.
     */
    private int pageNum = 1;
    /**
     * Page count from the last successful response. Starting at 1 means a load-more before any
     * response stops at once, since 2 > 1.
     */
    private int totalPages = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_data;
    }

    @Override
    protected boolean isVisibleRootBg() {
        return false;
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }


    @Override
    protected void initView() {

        Intent intent = getIntent();
        String serch = intent.getStringExtra("SERCHNAME");
        tabIndex = intent.getIntExtra("TABINDEX", 0);

        // The keyword goes under the key antistop and the location comes from the selected
        // location in BaseApplication; pageNum starts at 1.
        requestParams = MapBuilder.mapOf(
                "antistop", serch,
                "pageNum", pageNum,
                "cityId", BaseApplication.selectLocationBean.getCityCode(),
                "lon", BaseApplication.selectLocationBean.getLongitude(),
                "lat", BaseApplication.selectLocationBean.getLatitude(),
                "provinceId", BaseApplication.selectLocationBean.getProvinceCode(),
                "areaId", BaseApplication.selectLocationBean.getDistrictCode());
        showNetLoading();
        // The first page is requested before the title and listeners are set up. Its response is
        // delivered on the main thread, so the setup below still finishes first.
        mPresenter.requestSearchList(requestParams, tabIndex);

        configTitle();

        mGoodsTv.setOnClickListener(this::onGoodsClick);

        //上拉加载下拉刷新
        searchRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 so that onSearchSuccess clears dataList before
                // adding the new results.
                pageNum = 1;
                requestParams.put("pageNum", pageNum);
                mPresenter.requestSearchList(requestParams, tabIndex);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is worked out before the check. With totalPages 3 and pageNum 3,
                // this gives 4 > 3, so no request is sent.
                int nextPage = pageNum + 1;
                LogUtils.logInfo(" pageNo " + nextPage + " totalPages " + totalPages);
                if (nextPage > totalPages) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Only the map changes here. The pageNum field is updated from the response in
                    // onSearchSuccess, so a failed load leaves it at the last loaded page.
                    requestParams.put("pageNum", nextPage);
                    mPresenter.requestSearchList(requestParams, tabIndex);
                }
            }
        });
        searchRecycle.setLayoutManager(new LinearLayoutManager(this));

        //空白页重新加载
        basic_no_data_button.setOnClickListener(this::onEmptyButtonClick);
    }

    private void onEmptyButtonClick(View view) {
        // Resends the request map as it stands, so this retries whichever page number was last
        // sent.
        showLoading();
        mPresenter.requestSearchList(requestParams, tabIndex);
    }

    @Override
    public void onSearchSuccess(SearchPageBean entity) {
        // Skips all view updates once the activity is finishing, because the response can arrive
        // after the user has left.
        if (isFinishing()) {
            return;
        }
        showNetLoadSuccess();
        dismissLoading();

        //关闭刷新
        searchRefresh.finishLoadMore();
        searchRefresh.finishRefresh();

        List<SearchPageBean.ListBean> list = entity.getList();
        // This checks the page that was requested, not the page returned. A first load or refresh
        // puts an Integer 1 in the map and replaces the list; page 2 or later appends.
        if (Integer.valueOf(1).equals(requestParams.get("pageNum"))) {
            dataList.clear();
        }
        // Each tab branch builds its adapter once, on the first response. Later responses only
        // append and notify, so the adapter type never changes for this activity.
        if (tabIndex == 0) {   //    0 机械
            if (listAdapter == null) {
                dataList.addAll(list);
                listAdapter = new SearchMachineDataRecycleAdapter(this, R.layout.item_search_data_list, dataList);
                searchRecycle.setAdapter(listAdapter);
                listAdapter.setOnItemClickListener(this::onMachineItemClick);
            } else {
                dataList.addAll(list);
                listAdapter.notifyDataSetChanged();
            }
        } else if (tabIndex == 1) {
            //工匠
            if (listAdapter == null) {
                dataList.addAll(list);
                listAdapter = new SearchWorkerDataRecycleAdapter(R.layout.item_search_data_list, dataList);
                searchRecycle.setAdapter(listAdapter);
                listAdapter.setOnItemClickListener(this::onWorkerItemClick);
            } else {
                dataList.addAll(list);
                listAdapter.notifyDataSetChanged();
            }
        } else if (tabIndex == 2) {
            if (listAdapter == null) {
                dataList.addAll(list);
                listAdapter = new SearchMerchantDataRecycleAdapter(R.layout.item_search_data_list, dataList);
                searchRecycle.setAdapter(listAdapter);

                listAdapter.setOnItemClickListener(this::onMerchantItemClick);
            } else {
                dataList.addAll(list);
                listAdapter.notifyDataSetChanged();
            }
        } else if (tabIndex == 3) {
            if (listAdapter == null) {
                dataList.addAll(list);
                listAdapter = new SearchHouseKeepingDataRecycleAdapter(R.layout.item_search_data_list, dataList);
                searchRecycle.setAdapter(listAdapter);
                listAdapter.setOnItemClickListener(this::onHouseKeepingItemClick);
            } else {
                dataList.addAll(list);
                listAdapter.notifyDataSetChanged();
            }
        }

        // Page state comes from the server after the list is updated. With pageNum 2 and pages 5,
        // the next load-more asks for page 3.
        pageNum = entity.getPageNum();
        totalPages = entity.getPages();

        final SearchPageBean.SearchGoodsInfoBean searchGoodsInfo = entity.getSearchGoodsInfo();
        // The goods entry needs the goods info to be present and its switch to equal 1.
        final boolean isShow = searchGoodsInfo != null && searchGoodsInfo.getSearchGoodsSwitch() == 1;


        // The empty state follows the accumulated list, so an empty later page keeps the rows
        // already on screen.
        if (dataList.size() == 0) {
            basicEmptyData.setVisibility(View.VISIBLE);
            mBasicNoDataText.setText(R.string.basic_no_data_text);
        } else {
            basicEmptyData.setVisibility(View.GONE);
            //商品展示只要第一页才有，只有第一页存在商品信息
            if (pageNum == 1) {
                //是否展示商品信息 1 为开启，其他为关闭
                if (isShow && tabIndex == 2) {
                    // The goods entry is made visible here and hidden again when page 1 turns it
                    // off.
                    goodsAddress = searchGoodsInfo.getSearchGoodsAddress();
                    mGoodsLinear.setVisibility(View.VISIBLE);
                } else {
                    mGoodsLinear.setVisibility(View.GONE);
                }
            }
        }

    }

    private void onMachineItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position maps straight into dataList because the adapter was built on that same
        // list.
        SearchPageBean.ListBean bean = dataList.get(position);
        NavigationHelper.startActionFromContextWithBundle(getContext(),
                "/homepage/MachineDetailsActivity",
                BundleUtils.bundleOf(
                        "id", bean.getId(),
                        "nickName", bean.getNickName(),
                        "userUniqu", bean.getUserUnique()
                )
        );
    }

    private void onWorkerItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchPageBean.ListBean bean = dataList.get(position);
        // Unlike the search request, which uses the selected location, the worker page gets its
        // coordinates from sMainGpsBean.
        NavigationHelper.startActionFromContextWithBundle(getContext(),
                "/homepage/WorkerDetailsActivity",
                BundleUtils.bundleOf(
                        "id", bean.getId(),
                        "nickName", bean.getNickName(),
                        "userUniqu", bean.getUserUnique(),
                        "lon", BaseApplication.sMainGpsBean.getLongitude(),
                        "lat", BaseApplication.sMainGpsBean.getLatitude()
                )
        );
    }

    private void onMerchantItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchPageBean.ListBean bean = dataList.get(position);
        NavigationHelper.startActionFromContextWithBundle(getContext(),
                "/homepage/MaterialsDetailsActivity",
                BundleUtils.bundleOf(
                        "id", bean.getId(),
                        "nickName", bean.getNickName(),
                        "userUniqu", bean.getUserUnique()
                )
        );
    }

    private void onHouseKeepingItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchPageBean.ListBean bean = dataList.get(position);
        NavigationHelper.startActionFromContextWithBundle(getContext(),
                "/auth/HouseKeepingOtherDetailPage",
                BundleUtils.bundleOf(
                        "id", bean.getId(),
                        "nickName", bean.getNickName(),
                        "userUniqu", bean.getUserUnique()
                )
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after super.onBackPressed has handled the back press.
        KeyboardUtils.hideSoftKeyboard(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedEvent event) {

        // Redraws all rows; listAdapter is null until the first successful response.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSearchError(String msg) {
        // Rows already loaded are kept. The empty view shows the error message only when nothing
        // has loaded yet.
        showNetErrorMsg(msg);
        dismissLoading();
        //如果是第一页没数据
        if (dataList.size() == 0) {
            basicEmptyData.setVisibility(View.VISIBLE);
            mBasicNoDataText.setText(msg);
        } else {
            basicEmptyData.setVisibility(View.GONE);
        }

        //关闭刷新
        searchRefresh.finishRefresh(false);
        searchRefresh.finishLoadMore(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextEvent event) {
        if (listAdapter != null && dataList != null) {
            // Walks the adapter's item count and indexes dataList with it. Every row whose
            // encryptNo equals the event text is marked paid (payStatus 1), and the list is
            // redrawn after each match.
            for (int i = 0; i < listAdapter.getItemCount(); i++) {
                SearchPageBean.ListBean bean = dataList.get(i);
                if (TextUtils.equals(bean.getEncryptNo(), event.text)) {
                    bean.setPayStatus(1);
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void configTitle() {
        setTitleWithColor("搜索结果", R.color.black_text);
        setLeftAction(1, R.mipmap.black_back_icon, null, R.color.black_text);
        getActionLine().setBackgroundColor(getResources().getColor(R.color.white));
        ((RelativeLayout) findViewById(R.id.basic_action_left)).setOnClickListener(this::onBackClick);
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onGoodsClick(View view) {
//        跳转至商品列表页面
        PageRouter.getInstance().openWebViewWithBack(goodsAddress, true, true);
    }

    @Override
    protected void onRetryData() {
        // Resends the current request map for the same tab.
        mPresenter.requestSearchList(requestParams, tabIndex);
    }
}
