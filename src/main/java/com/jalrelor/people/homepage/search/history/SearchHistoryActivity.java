/*
 * Runs the search entry screen: a text box, the user's search history as tags and a set of hot
 * terms, each chosen by the tab index passed in the TABINDEX extra. initView picks the history and
 * delete endpoints and seeds the hot terms for that tab. For a logged-in user it then asks the
 * presenter for history while hiding the input, and onHistoryLoaded or onError bring the input
 * back. A typed search, a history tag or a hot tag each ends in a navigation to the results screen
 * with the selected city, tab and keyword, after which this screen finishes. The clear button asks
 * for confirmation, then requests deletion, and onHistoryDeleted empties the local list.
 */
package com.jalrelor.people.homepage.search.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.flowlayout.FlowLayout;
import com.jalrelor.people.common.ui.flowlayout.TagAdapter;
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.people.homepage.search.CityMapSearchUI;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
@Route(path = "/homepage/SearchHistoryActivity")
public class SearchHistoryActivity extends BaseStateBarActivity<SearchHistoryPresenter> implements SearchHistoryContract.SearchHistoryView {
    private static final String TAG = SearchHistoryActivity.class.getSimpleName();
    /**
     * Backs historyAdapter. It is filled by onHistoryLoaded, reordered by performSearch and
     * emptied by onHistoryDeleted, and each change is followed by notifyDataChanged.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Hot terms shown in recommendLayout. They are seeded per tab in initView and replaced by
     * onHotSearchLoaded; the tag click listener reads this field, so it always indexes the current
     * list.
     */
    private List<String> hotList = new ArrayList<>();
    private TagAdapter<String> historyAdapter;
    private TagFlowLayout historyTagLayout;
    private LinearLayout moreLayout, hotSearchLayout;
    private ImageView backImage;
    private TextView cleanTv;
    private EditText searchEdit;
    private TextView searchTv;
    private TextView cityMapTv;
    /**
     * Read from the TABINDEX extra, 0 when absent. It selects the endpoints and hot terms and is
     * passed on to the results screen.
     */
    private int tabIndex;
    private TagAdapter<String> hotAdapter;
    private TagFlowLayout recommendLayout;

    //搜索历史URL+删除历史URL
    String searchHistoryUrl = "machine/listMachineSearchHistory", deleteHistoryUrl = "machine/deleteMachineSearchHistory";

    @Override
    protected boolean isVisibleRootBg() {
        return false;
    }

    /**
     * Finds views, reads the tab, wires listeners and builds both tag adapters. The switch must
     * run before the history request so that the request uses the tab's URL.
     */
    @Override
    protected void initView() {
        cityMapTv = findViewById(R.id.mSearchAddressTv);
        historyTagLayout = findViewById(R.id.fl_search_records);
        moreLayout = findViewById(R.id.history_more);
        backImage = findViewById(R.id.history_back_image);
        searchEdit = findViewById(R.id.history_edit);
        searchTv = findViewById(R.id.history_search);
        hotSearchLayout = findViewById(R.id.hot_search);
        recommendLayout = findViewById(R.id.recommend_records);
        cleanTv = findViewById(R.id.history_clean);
        // The clear button starts hidden and is shown only once loaded history is non-empty.
        cleanTv.setVisibility(View.GONE);

        if (getIntent() != null) {
            tabIndex = getIntent().getIntExtra("TABINDEX", 0);
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The search button and the keyboard's enter action both pass the raw box text to
        // performSearch, which trims and checks it.
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performSearch(searchEdit.getText().toString());
            }
        });
        // Focus and the soft keyboard are requested at once; a logged-in user gets them again 500
        // ms after history arrives.
        searchEdit.requestFocus();
        KeyboardUtils.showKeyboard(searchEdit, this);

        searchEdit.setHint("请搜索您感兴趣的内容");

        // Tab 0 maps to the machine endpoints, 1 to craftsman, 2 to business and 3 to household.
        // Any other index keeps the field defaults, which match tab 0, and leaves hotList empty.
        switch (tabIndex) {

            case 2:
                searchHistoryUrl ="business/listBusinessSearchHistory";
                deleteHistoryUrl ="business/deleteBusinessSearchHistory";
                hotList.add("苗木");
                hotList.add("石材");
                hotList.add("金属");
                hotList.add("水泥");
                hotList.add("砂石");
                break;
            case 3:
                searchHistoryUrl ="household/houseSearchHistory/searchHistory";
                deleteHistoryUrl ="household/houseSearchHistory/delHistory";
                hotList.clear();
                hotList.add("保洁清洗");
                hotList.add("保姆月嫂");
                hotList.add("家电修装");
                hotList.add("管道疏通");
                hotList.add("家居修装");
                hotList.add("搬家运输");
                hotList.add("企业服务");
                break;
            case 1:
                searchHistoryUrl ="craftsman/listCraftSearchHistory";
                deleteHistoryUrl ="craftsman/deleteCraftSearchHistory";
                hotList.add("建造师");
                hotList.add("工程师");
                hotList.add("施工员");
                hotList.add("质检员");
                hotList.add("材料员");
                hotList.add("资料员");
                hotList.add("安全员");
                hotList.add("监理员");
                hotList.add("劳务员");
                hotList.add("机械员");
                hotList.add("瓦工");
                hotList.add("木工");
                hotList.add("钢筋工");
                hotList.add("电焊工");
                hotList.add("安装工");
                hotList.add("混凝土工");
                hotList.add("装卸工");
                hotList.add("油漆工");
                hotList.add("绿化工");
                hotList.add("水电工");
                hotList.add("零工");
                hotList.add("管道工");
                break;
            case 0:
                searchHistoryUrl ="machine/listMachineSearchHistory";
                deleteHistoryUrl ="machine/deleteMachineSearchHistory";
                hotList.add("挖掘机");
                hotList.add("装载机");
                hotList.add("起重机");
                hotList.add("叉车");
                hotList.add("渣土车");
                break;
            default:
                break;

        }
        // A logged-in user gets the edit box and search button hidden until onHistoryLoaded or
        // onError makes them visible again. Without a login no history is requested and the box
        // stays usable.
        if (LoginUtils.isLoggedIn()) {
            showNetLoading();
            mPresenter.loadSearchHistory(searchHistoryUrl);
            searchEdit.setVisibility(View.INVISIBLE);
            searchTv.setVisibility(View.INVISIBLE);
        }
        LogUtils.logError("搜索历史URL== "+searchHistoryUrl);
        for (int i=0;i<historyList.size();i++){
            SpUtils.appendValue("HistoryQueryActivity",historyList.get(i));
        }

        cleanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError(tabIndex+ "删除历史URL== "+deleteHistoryUrl);
                // The delete request is sent only when the dialog reports remark 1; any other
                // choice leaves history untouched.
                DialogUtils.createDoubleLiftDialog(SearchHistoryActivity.this, " ", "确定删除全部历史记录吗", "确定", "取消", true, new DialogUtils.ItemSelectListener() {
                    @Override
                    public void onSelect(int id, int remark) {
                        if (remark == 1) {
                            mPresenter.deleteSearchHistory(deleteHistoryUrl);
                        }
                    }
                }).show();
            }
        });

        // The label text comes from an HTML string resource, rendered through Html.fromHtml.
        cityMapTv.setText(Html.fromHtml(getResources().getString(R.string.search_city_map)));
        cityMapTv.setOnClickListener(view -> {
            openCityMap(view);
        });

        /**
         * 添加历史数据
         */
        historyAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchHistoryActivity.this).inflate(R.layout.tv_history, historyTagLayout, false);
                tv.setPadding(10,0,10,0);
                tv.setText(s);
                return tv;
            }
        };
        historyTagLayout.setAdapter(historyAdapter);
        // Runs after every layout pass, so the more row is shown only while the tag layout is
        // limited and its tags overflow.
        historyTagLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                boolean hasOverflow = historyTagLayout.hasOverflow();
                if (historyTagLayout.isLimit() && hasOverflow) {
                    moreLayout.setVisibility(View.VISIBLE);
                } else {
                    moreLayout.setVisibility(View.GONE);
                }

            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lifting the limit shows all history tags; the next layout pass then hides the
                // more row because isLimit is now false.
                historyTagLayout.setLimit(false);
                historyAdapter.notifyDataChanged();
            }
        });

        historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes historyList because historyAdapter was built over that
                // list.
                searchEdit.setText(historyList.get(position));

                // History taps go through jumpToSearchResult, which skips the length check and the
                // reordering done by performSearch.
                jumpToSearchResult(historyList.get(position));
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An ENTER key-down, or an editor action delivered with a null event from the soft
                // keyboard, starts a search.
                if (event == null || (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    performSearch(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });


        // Builds the hot adapter over the tab's seeded terms; onHotSearchLoaded may rebuild it
        // later with server terms.
        setupHotSearch();
        // A hot tag fills the box and runs the full performSearch path, including the 15-character
        // check.
        recommendLayout.setOnTagClickListener((view, position, parent) -> {
            searchEdit.setText(hotList.get(position));
            performSearch(hotList.get(position));
        });
    }

    /**
     * 添加热搜数据
     */
    private void setupHotSearch() {
        // Each call creates a new adapter over the current hotList and attaches it to
        // recommendLayout, replacing any earlier one.
        hotAdapter = new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against historyTagLayout only for layout parameters, since attachToRoot
                // is false.
                TextView tv = (TextView) LayoutInflater.from(SearchHistoryActivity.this)
                        .inflate(R.layout.tv_history, historyTagLayout, false);

                tv.setText(s);
                return tv;
            }
        };
        recommendLayout.setAdapter(hotAdapter);
    }

    @Override
    protected void onRetryData() {
        // Retries with the URL picked for the current tab in initView.
        mPresenter.loadSearchHistory(searchHistoryUrl);
    }

    /**
     * 搜索
     */
    private void performSearch(String name) {
        // Trims the keyword and rejects empty input or more than 15 characters with a toast. A
        // valid keyword is recorded, moved to the front of history and sent to the results screen
        // with the selected city, tab and keyword, and then this screen finishes.
        LogUtils.logInfo(TAG, "search==" + name + "end");
        if (name != null) {
            name = name.trim();
        }
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 15) {
                ToastUtils.showGrayIfNotEmpty("请输入15个以内的关键字");
                return;
            }
            SpUtils.appendValue("HistoryQueryActivity", name);

            // Removing first keeps a single copy: with history [a, b], searching b gives [b, a],
            // and then a new term c gives [c, b, a].
            historyList.remove(name);
            historyList.add(0, name);
            historyAdapter.notifyDataChanged();
            // The city name and code come from the shared BaseApplication.selectLocationBean;
            // concatenation turns the code into a string for the bundle.
            String computingMcity = BaseApplication.selectLocationBean.getCityName();
            String computingMCode = BaseApplication.selectLocationBean.getCityCode() + "";

            Bundle bundle = new Bundle();
            bundle.putString("name", computingMcity);
            bundle.putString("CITYCODE", computingMCode);
            bundle.putInt("TABINDEX", tabIndex);
            bundle.putString("SERCHNAME", name);
            NavigationHelper.startActivityWithBundle(this,
                    "/homepage/SearchDataListActivity", bundle);
            // Finishing here takes this screen off the back stack, so leaving the results screen
            // does not return to it.
            finish();
        } else {
            ToastUtils.showGrayIfNotEmpty("搜索的内容不能为空");
        }
    }

    private void jumpToSearchResult(String name) {
        // Follows the same navigation as performSearch, but without the 15-character limit and
        // without changing historyList.
        LogUtils.logInfo(TAG, "histortSearch==" + name);
        if (name != null) {
            name = name.trim();
        }
        if (!TextUtils.isEmpty(name)) {
            SpUtils.appendValue("HistoryQueryActivity", name);
            String computingMcity = BaseApplication.selectLocationBean.getCityName();
            String computingMCode = BaseApplication.selectLocationBean.getCityCode() + "";

            Bundle bundle = new Bundle();
            bundle.putString("name", computingMcity);
            bundle.putString("CITYCODE", computingMCode);
            bundle.putInt("TABINDEX", tabIndex);
            bundle.putString("SERCHNAME", name);
            NavigationHelper.startActivityWithBundle(this,
                    "/homepage/SearchDataListActivity", bundle);
            finish();
        } else {
            ToastUtils.showGrayIfNotEmpty("搜索的内容不能为空");
        }
    }

    /**
     * Posted by onHistoryLoaded so the keyboard opens only after the input has become visible
     * again.
     */
    private void showKeyboard() {
        searchEdit.requestFocus();
        KeyboardUtils.showKeyboard(searchEdit, this);
    }

    @Override
    public void onError(String e) {
        LogUtils.logInfo(TAG, "onError==" + e);
        super.onError(e);
        showNetErrorMsg(e);
        // Restores the input hidden during the history request, so the user can still search after
        // a failure.
        searchEdit.setVisibility(View.VISIBLE);
        searchTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {

        // The keyboard is hidden after the default back handling has run.
        super.onBackPressed();
        //收起键盘
        KeyboardUtils.hideSoftKeyboard(SearchHistoryActivity.this);
    }

    /**
     * @desc 触发地图搜索
     */
    private void openCityMap(View view) {
        // Opens CityMapSearchUI and closes this screen.
        startActivity(new Intent(SearchHistoryActivity.this, CityMapSearchUI.class));
        finish();
    }

    @Override
    public void onHistoryLoaded(List<String> datas) {
        LogUtils.logInfo(TAG, "searchHistorySuccess==" + datas);
        // datas must be non-null, since addAll throws on a null collection.
        historyList.clear();
        historyList.addAll(datas);
        // The clear button is visible only while history is non-empty.
        if (historyList.size() > 0) {
            historyAdapter.notifyDataChanged();
            cleanTv.setVisibility(View.VISIBLE);
        } else {
            cleanTv.setVisibility(View.GONE);

        }
        if (historyList.size() == 0) {
            cleanTv.setVisibility(View.GONE);
        } else {
            cleanTv.setVisibility(View.VISIBLE);
        }
        // Ends the loading state and restores the input hidden in initView; the keyboard follows
        // 500 ms later.
        showNetLoadSuccess();
        searchEdit.setVisibility(View.VISIBLE);
        searchTv.setVisibility(View.VISIBLE);
        searchEdit.postDelayed(this::showKeyboard, 500);
    }

    @Override
    public void onHotSearchLoaded(List<String> datas) {
        LogUtils.logInfo(TAG, "searchHot==" + datas);
        // New terms replace hotList and setupHotSearch builds a fresh adapter over them. A null or
        // empty result, or no adapter built yet, hides the hot section instead.
        if (datas != null && datas.size() > 0) {
            if (hotAdapter != null) {
                hotList = new ArrayList<>();
                hotList.addAll(datas);
                setupHotSearch();
                setHotSearchVisibility(View.VISIBLE);
            } else {
                setHotSearchVisibility(View.GONE);
            }
        } else {
            setHotSearchVisibility(View.GONE);
        }
    }

    @Override
    public void onHotSearchFailed(String e) {
        LogUtils.logInfo(TAG, "searchHotFailed==" + e);
        setHotSearchVisibility(View.GONE);
    }

    private void setHotSearchVisibility(int visibility) {
        LogUtils.logInfo(TAG, "showHotSearch==");
        // The hot section title and its tag layout are always shown or hidden together.
        hotSearchLayout.setVisibility(visibility);
        recommendLayout.setVisibility(visibility);
    }

    @Override
    public void onHistoryDeleted(List<String> datas) {
        // The returned list is only logged; local history is emptied and the clear button hidden.
        LogUtils.logInfo(TAG, "deleteSuccess==" + datas);
        historyList.clear();
        historyAdapter.notifyDataChanged();
        cleanTv.setVisibility(View.GONE);
    }

    @Override
    protected SearchHistoryPresenter createPresenter() {
        return new SearchHistoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_query;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground, and again on onStop.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtils.hideKeyboard(this);
    }
}
