/*
 * Shows a paged, filterable list of engineering records and lets the user narrow it by category,
 * publish time, price band, province or city, and free text. Every filter lives in a field;
 * requestList gathers the non-empty ones into a map and passes it, with pageNum, to the presenter,
 * which answers through showEngineerList or showListError. Each filter header builds its popup on
 * the first tap and reuses it afterwards. A pick in a popup updates the header label and the
 * matching field, then starts a first-page request. The area popup keeps a pending province and
 * city apart from the applied ones and copies them over only on confirm. Subscription marks on
 * list items are updated by the presenter's navigateToDetail callback and by SubscribeMsgEventBean
 * events.
 */
package com.jalrelor.people.homepage.search.engineerinfolist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.been.AppCompSaveBeen;
import com.jalrelor.people.been.CityBean;
import com.jalrelor.people.been.CitySelectTwoBeen;
import com.jalrelor.people.been.PostionBeen;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.people.common.ui.view.CustomGridLayoutManager;
import com.jalrelor.people.common.ui.view.SearchPopupWindow;
import com.jalrelor.people.common.ui.view.SpaceItemDecoration;
import com.jalrelor.people.eventbusmsg.SubscribeMsgEventBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.homepage.search.engineerinfolist.adapter.SearchCityAdapter;
import com.jalrelor.people.homepage.search.engineerinfolist.adapter.SearchClassifyAdapter;
import com.jalrelor.people.homepage.search.engineerinfolist.adapter.SearchEngineerDataRecycleAdapter;
import com.jalrelor.people.homepage.search.engineerinfolist.adapter.SearchPriceAdapter;
import com.jalrelor.people.homepage.search.engineerinfolist.adapter.SearchProvinceAdapter;
import com.jalrelor.people.homepage.search.engineerinfolist.adapter.SearchTimeAdapter;
import com.jalrelor.people.homepage.search.engineerinfolist.bean.EngineerInfoClassifyBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.jalrelor.people.vip.util.CityUtils;
import com.jalrelor.people.vip.util.VipDialogUtils;
import com.evrirex.arouter.NavigationHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Opened through ARouter at this path. initView takes the starting filters from the launching
 * intent's extras, and the presenter drives the screen through the EngineerSearchInfoListView
 * callbacks below.
 */
@Route(path = "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY")
public class EngineerSearchInfoListActivity extends BaseStateBarActivity<EngineerSearchInfoListPresenterImpl>
        implements EngineerSearchInfoListContract.EngineerSearchInfoListView {
    @BindView(R.id.search_back_image)
    ImageView searchBackImage;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_classify_image)
    ImageView searchClassifyImage;
    @BindView(R.id.search_classify_text)
    TextView searchClassifyText;
    @BindView(R.id.search_classify)
    LinearLayout searchClassify;
    @BindView(R.id.headerLayout)
    LinearLayout headerLayout;
    @BindView(R.id.search_time_image)
    ImageView searchTimeImage;
    @BindView(R.id.search_time_text)
    TextView searchTimeText;
    @BindView(R.id.search_time)
    LinearLayout searchTime;
    @BindView(R.id.search_price_image)
    ImageView searchPriceImage;
    @BindView(R.id.search_price_text)
    TextView searchPriceText;
    @BindView(R.id.search_price)
    LinearLayout searchPrice;
    @BindView(R.id.search_area_image)
    ImageView searchAreaImage;
    @BindView(R.id.search_area_text)
    TextView searchAreaText;
    @BindView(R.id.search_area)
    LinearLayout searchArea;
    @BindView(R.id.hand_view_line)
    View handViewLine;
    @BindView(R.id.search_recycle)
    RecyclerView searchRecycle;
    @BindView(R.id.basic_no_data_image)
    ImageView basicNoDataImage;
    @BindView(R.id.basic_no_data_text)
    TextView basicNoDataText;
    @BindView(R.id.basic_empty_data)
    LinearLayout basicEmptyData;
    @BindView(R.id.search_refresh)
    SmartRefreshLayout searchRefresh;
    @BindView(R.id.items_notice)
    TextView itemsNotice;
    /**
     * Grid inside the category popup, kept as a field, while the time and price popups hold their
     * grids locally.
     */
    private RecyclerView classifyRecycler;
    private SearchClassifyAdapter classifyAdapter;
    private SearchEngineerDataRecycleAdapter engineerAdapter;
    /**
     * Passed to the presenter, together with the three default header labels, at the end of
     * initView.
     */
    private List<String> searchFilters = new ArrayList<>();
    /**
     * Default labels for the category, time and price headers, handed to loadSearchFilters.
     * classifyName is replaced by the name of the category picked in the popup.
     */
    private String classifyName = "分类";
    private String timeName = "时间";
    private String priceName = "价格";
    /**
     * Filled by showKeyword with the time labels.
     */
    private List<String> timeLabels;
    /**
     * Province rows of the area popup, rebuilt on its first show with a nationwide row at index 0.
     * selectProvince and the dismiss listener change their selection marks in place.
     */
    private List<CitySelectTwoBeen> provinceItems = new ArrayList<>();
    /**
     * City rows of the currently marked province. selectProvince clears and refills this list, and
     * selectCity changes its marks, so the city adapter is notified after each change.
     */
    private List<CityBean> cityItems = new ArrayList<>();
    /**
     * Area name shown on the area header. The area popup compares it with province and city names
     * to decide which rows start marked, and confirm overwrites it with the header text.
     */
    private String cityName;// 地区
    private String typeId;// 分类id
    private String typeName;// 分类名称
    private SearchPopupWindow areaPopup;
    private SearchPopupWindow timePopup;
    private SearchPopupWindow pricePopup;
    private SearchPopupWindow classifyPopup;
    /**
     * Backing list of the result adapter. It is cleared when a first page arrives and appended to
     * for later pages.
     */
    private List<EngineerCommendBeen.ListBean> engineerList = new ArrayList<>();
    /**
     * Page count from the last reply, compared with pageNum to decide whether load-more can
     * continue.
     */
    private int totalPages;

    /**
     * 1-based page to request. A new search resets it to 1, load-more raises it, and each reply
     * overwrites it with the page number the server reports.
     */
    private int pageNum = 1;
    private List<EngineerHandBeen> handList;
    private Map<String, String> paramMap;
    /**
     * Category rows for the popup. It stays null until showClassify gets a non-empty reply; row 0
     * is the all-categories entry with an empty code.
     */
    private List<CityBean> classifyList;
    /**
     * Set by the popup's reset button and cleared by any province or city pick. While it is set,
     * confirm shows the nationwide label whatever rows are marked.
     */
    private boolean isReset;
    /**
     * Applied query filters. requestList sends only the non-empty ones, so both null and "" mean
     * no filter.
     */
    String provinceId;
    String cityId;
    String areaId;
    String queryTime;
    String queryValue;//查询内容
    String moneyValue;
    /**
     * Pending selection inside the area popup. Confirm copies the two codes into provinceId and
     * cityId, and the name reaches the area header.
     */
    private String selectedAreaName;
    private String selectedProvinceCode = "";
    private String selectedCityCode = "";
    /**
     * Province row the list should bring to the top. It works with needScroll, which the scroll
     * listener checks each time the list comes to rest.
     */
    private int scrollPosition;//省份列表待滚动到的位置
    private boolean needScroll = false;

    /**
     * Builds the query from the current filters and asks the presenter for one page. With loadMore
     * false it restarts at page 1. The load-more listener raises pageNum before calling with true,
     * so this method leaves the page alone in that case. Example: with only cityId "C" set and
     * "abc" typed, the map is {cityId=C, queryValue=abc} for page 1.
     */
    private void requestList(boolean loadMore) {
        // The search box is read on every call, so any request, including one started by a filter
        // pick, also carries whatever text is typed.
        queryValue = searchEdit.getText().toString();
        LogUtils.logInfo(" queryValue " + queryValue);
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(provinceId)) {
            map.put("provinceId", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(areaId)) {
            map.put("areaId", areaId);
        }
        if (!TextUtils.isEmpty(typeId)) {
            map.put("typeId", typeId);
        }
        if (!TextUtils.isEmpty(queryTime)) {
            map.put("queryTime", queryTime);
        }
        if (!TextUtils.isEmpty(queryValue)) {
            map.put("queryValue", queryValue);
        }
        if (!TextUtils.isEmpty(moneyValue)) {
            map.put("moneyValue", moneyValue);
        }
        if (!loadMore) {
            pageNum = 1;
        }
        // The reply comes back through showEngineerList or showListError.
        mPresenter.loadEngineerList(map, pageNum);
    }

    /**
     * 地区
     */
    private void showAreaPopup() {
        // The first open builds the whole popup. Later opens only show the existing popup again,
        // so both columns keep the marks left by the last dismiss.
        if (areaPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mPopView = inflater.inflate(R.layout.search_area_layout, null, false);
            //地区
            RecyclerView search_province = mPopView.findViewById(R.id.search_province);
            RecyclerView search_city = mPopView.findViewById(R.id.search_city);
            Button search_reset = mPopView.findViewById(R.id.search_reset);
            Button search_confirm = mPopView.findViewById(R.id.search_confirm);
            View v_popup_shadow = mPopView.findViewById(R.id.area_popup_shadow);

            search_reset.setVisibility(View.INVISIBLE);

            search_province.setLayoutManager(new LinearLayoutManager(this));
            search_city.setLayoutManager(new LinearLayoutManager(this));

            // Provinces come from AppComplication.mSaveBeen. Each province and city is copied into
            // a new bean, so marking rows here does not change the stored list.
            List<CitySelectTwoBeen> cityList = AppComplication.mSaveBeen.getSelectTwoBeens();
            provinceItems.clear();
            //先填入全国
            CitySelectTwoBeen citySelectedBean = new CitySelectTwoBeen();
            // The nationwide row goes first with an empty code. Picking it yields empty provinceId
            // and cityId, which requestList drops from the query.
            citySelectedBean.setName("全国");
            citySelectedBean.setCode("");
            citySelectedBean.setSelect("全国".equals(cityName));
            CitySelectTwoBeen.CityBean selectTwoBeen = new CitySelectTwoBeen.CityBean();
            selectTwoBeen.setName("全国");
            selectTwoBeen.setCode("");
            List<CitySelectTwoBeen.CityBean> cityBeans = new ArrayList<>();
            cityBeans.add(selectTwoBeen);
            citySelectedBean.setCity(cityBeans);
            provinceItems.add(citySelectedBean);
            for (int j = 0; j < cityList.size(); j++) {
                CitySelectTwoBeen twoBeen = cityList.get(j);
                List<CitySelectTwoBeen.CityBean> citySelectTwoBeens = twoBeen.getCity();
                CitySelectTwoBeen citySelectTwoBeen = new CitySelectTwoBeen();
                citySelectTwoBeen.setName(twoBeen.getName());
                citySelectTwoBeen.setCode(twoBeen.getCode());
                LogUtils.logInfo(" mCityName " + cityName);
                // A province row starts marked when cityName equals its own name or the name of
                // one of its cities. Only the first case records its code as the pending province
                // and the pending area name; a city match leaves selectedProvinceCode unchanged.
                if (TextUtils.equals(cityName, citySelectTwoBeen.getName())) {
                    citySelectTwoBeen.setSelect(true);
                    selectedProvinceCode = citySelectTwoBeen.getCode();
                    selectedAreaName = cityName;
                }
                List<CitySelectTwoBeen.CityBean> citys = new ArrayList<>();
                for (int k = 0; k < citySelectTwoBeens.size(); k++) {
                    CitySelectTwoBeen.CityBean cityBean = new CitySelectTwoBeen.CityBean();
                    CitySelectTwoBeen.CityBean oldCityBean = citySelectTwoBeens.get(k);
                    if (TextUtils.equals(cityName, oldCityBean.getName())) {
                        citySelectTwoBeen.setSelect(true);
                    }
                    cityBean.setName(oldCityBean.getName());
                    cityBean.setCode(oldCityBean.getCode());
                    citys.add(cityBean);
                }
                citySelectTwoBeen.setCity(citys);
                provinceItems.add(citySelectTwoBeen);
            }

            cityItems.clear();
            // Fills the city column from the marked province and keeps its index for the first
            // scroll. If rows in more than one province are marked, the cities of each are
            // appended and the last index wins. Example: cityName equal to a city of the province
            // at index 5 puts that province's cities in the column, marks the matching one and
            // stores its code as selectedCityCode.
            for (int k = 0; k < provinceItems.size(); k++) {//找出当前是哪里
                if (provinceItems.get(k).isSelect()) {
                    scrollPosition = k;
                    List<CitySelectTwoBeen.CityBean> citys = provinceItems.get(k).getCity();
                    for (int l = 0; l < citys.size(); l++) {
                        CitySelectTwoBeen.CityBean cityBean = citys.get(l);
                        CityBean appCompCity = new CityBean();
                        String cityCode = cityBean.getCode();
                        String name = cityBean.getName();
                        appCompCity.setCode(cityCode);
                        appCompCity.setName(name);
                        appCompCity.setSelectItems(false);
                        LogUtils.logInfo(" mCityName " + cityName + " oldCityBean oldCityName " + cityBean.getName());
                        if (TextUtils.equals(cityName, cityBean.getName())) {
                            LogUtils.logInfo(" test mCityName " + cityBean.getName());
                            appCompCity.setSelectItems(true);
                            selectedCityCode = cityCode;
                        }
                        cityItems.add(appCompCity);
                    }
                }
            }

            SearchProvinceAdapter searchProvinceAdapter = new SearchProvinceAdapter(R.layout.search_provice_items, provinceItems);
            search_province.setAdapter(searchProvinceAdapter);
            ((LinearLayoutManager) search_province.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, 0);

            // Both adapters share provinceItems and cityItems with the selection helpers, which
            // change those lists in place and then notify the adapters.
            SearchCityAdapter searchCityAdapter = new SearchCityAdapter(R.layout.search_city_items, cityItems);
            search_city.setAdapter(searchCityAdapter);

            //监听
            search_province.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The list opens at the selected province. scrollToPosition sets the flag
                    // when one pass is not enough, so the list moves again once it settles.
                    if (needScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        needScroll = false;
                        scrollToPosition(search_province, scrollPosition);
                    }
                }
            });

            // A province tap rebuilds the city column and then unmarks every city. The pending
            // choice becomes the whole province with an empty city code.
            searchProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectProvince(position, searchProvinceAdapter, searchCityAdapter);
                    selectCity(-1, searchCityAdapter);
                }
            });

            searchCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectCity(position, searchCityAdapter);
                }
            });

            // Anchored under the divider below the filter headers. The shadow view in the popup
            // layout closes it on tap, and closing restores the arrow icon through the dismiss
            // listener.
            areaPopup = new SearchPopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            areaPopup.setBackgroundDrawable(new ColorDrawable(AppComplication.mContext.getResources().getColor(R.color.transparent)));
            areaPopup.setOutsideTouchable(false);
            areaPopup.setFocusable(true);
            areaPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            areaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            areaPopup.showAsDropDown(handViewLine, 0, 0);
            searchAreaImage.setBackgroundResource(R.mipmap.home_position_select_up);
            v_popup_shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaPopup.dismiss();
                }
            });
            // Runs on every close, confirmed or not. It puts the popup's marks back to the applied
            // provinceId and cityId, so an unconfirmed pick is not shown on the next open. After a
            // confirm, the pending codes already equal the applied ones, so neither comparison
            // triggers a change.
            areaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (null != searchAreaImage) {
                        searchAreaImage.setBackgroundResource(R.mipmap.home_position_select);
                    }
                    if (provinceId == null) {
                        provinceId = "";
                    }
                    if (cityId == null) {
                        cityId = "";
                    }
                    if (TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {//只有城市时查找所属省份
                        // When only a city is applied, its province is looked up by cityName
                        // through CityUtils, and that province's id is used for the comparison
                        // below.
                        ProvinceCityBean cityBean = CityUtils.getProvinceCityByName(cityName);
                        provinceId = cityBean.getId() + "";
                    }
                    //省市与弹窗中选中项不一致时，恢复为当前生效的省市
                    if (!TextUtils.equals(provinceId, selectedProvinceCode)) {
                        for (int j = 0; j < provinceItems.size(); j++) {
                            CitySelectTwoBeen beenCheckCopy = provinceItems.get(j);
                            String code = beenCheckCopy.getCode();
                            if (TextUtils.equals(code, provinceId)) {
                                selectProvince(j, searchProvinceAdapter, searchCityAdapter);
                                break;
                            }
                        }
                    }
                    // An empty applied city unmarks every city row. Otherwise the row with the
                    // applied code is marked and becomes selectedCityCode again. A code not found
                    // in the current column leaves the rows as they are.
                    if (!TextUtils.equals(cityId, selectedCityCode)) {
                        if (!TextUtils.isEmpty(cityId)) {
                            for (int k = 0; k < cityItems.size(); k++) {
                                if (TextUtils.equals(cityItems.get(k).getCode(), cityId)) {
                                    selectCity(k, searchCityAdapter);
                                    break;
                                }
                            }
                        } else {
                            //都默认全国
                            selectCity(-1, searchCityAdapter);
                        }
                    }
                }
            });
            // The reset button is hidden above but still has a listener. It marks the nationwide
            // row, clears both pending codes and sets isReset, so confirm shows the nationwide
            // label.
            search_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//重置时也要重置掉选中的城市
                    selectProvince(0, searchProvinceAdapter, searchCityAdapter);
                    isReset = true;
                    selectedAreaName = "全国";
                    selectedProvinceCode = "";
                    selectedCityCode = "";
                }
            });

            search_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first marked city is collected, so at most one city name reaches
                    // the header. With no city marked, the header shows the pending province name,
                    // or "全国" when that name is empty or after a reset.
                    ArrayList<CityBean> mSlectCity = new ArrayList<>();//记录已选Adapter集合
                    for (int k = 0; k < cityItems.size(); k++) {//记录已选择的
                        if (cityItems.get(k).isSelectItems()) {
                            mSlectCity.add(cityItems.get(k));
                            break;
                        }
                    }
                    LogUtils.logInfo(" mSlectCity " + mSlectCity.size());
                    if (mSlectCity.size() == 0) {//没有选中的城市
                        if (isReset) { //重置后直接显示全国
                            searchAreaText.setText("全国");
                            searchAreaText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
                        } else {
                            if (TextUtils.isEmpty(selectedAreaName)) {
                                selectedAreaName = "全国";
                            }
                            searchAreaText.setText(selectedAreaName);
                        }
                    } else {
                        // The list holds at most one entry here, so the pending area name becomes
                        // that city's name.
                        for (int j = 0; j < mSlectCity.size(); j++) {
                            selectedAreaName = mSlectCity.get(j).getName();
                        }

                        if (isReset) { //重置后直接显示全国
                            searchAreaText.setText("全国");
                            searchAreaText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
                        } else {
                            searchAreaText.setText(selectedAreaName);
                        }
                        searchAreaText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
                    }
                    // The header text becomes the applied cityName, which later popup rebuilds and
                    // selectProvince match row names against.
                    cityName = searchAreaText.getText().toString();
                    // These assignments happen before dismiss(). The dismiss listener therefore
                    // finds the applied codes equal to the pending ones and keeps the confirmed
                    // marks. A first-page request with the new area follows.
                    provinceId = selectedProvinceCode;
                    cityId = selectedCityCode;
                    areaPopup.dismiss();
                    showLoading();
                    requestList(false);
                }
            });

        } else {
            searchAreaImage.setBackgroundResource(R.mipmap.home_position_select_up);
            areaPopup.showAsDropDown(handViewLine, 0, 0);
        }
    }

    /**
     * 分类
     */
    private void showClassifyPopup() {
        // Relies on classifyList, which onViewClicked checks before calling this method.
        if (classifyPopup == null) {
            View mPopView = View.inflate(this, R.layout.search_select_layout, null);
            classifyRecycler = mPopView.findViewById(R.id.classify_recycle);
            View v_popup_shadow = mPopView.findViewById(R.id.classify_popup_shadow);
            // Four columns with scrolling turned off, so all categories are laid out inside the
            // popup at once.
            CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(this, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            classifyRecycler.setLayoutManager(customGridLayoutManager);
            classifyRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(5.0F)));

            for (int i = 0; i < classifyList.size(); i++) {
                CityBean searchClassify = classifyList.get(i);
                searchClassify.setCode(classifyList.get(i).getCode());
                searchClassify.setName(classifyList.get(i).getName());
                // The header text is read into typeName on each pass. While it is empty or still
                // the default category label, the first row starts marked; that row is the
                // all-categories entry added by showClassify. Otherwise the row whose name equals
                // the header text is marked and the header turns blue.
                if (TextUtils.isEmpty(typeName = searchClassifyText.getText().toString()) || TextUtils.equals("分类", typeName)) {//首先没选择，初始赋值
                    if (i == 0) {
                        searchClassify.setSelectItems(true);
                    } else {
                        searchClassify.setSelectItems(false);
                    }
                } else {//选择之后
                    LogUtils.logInfo(" typeName " + typeName + " bean Name " + classifyList.get(i).getName());
                    if (typeName.equals(classifyList.get(i).getName())) {
                        searchClassify.setSelectItems(true);
                        searchClassifyText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
                    } else {
                        searchClassify.setSelectItems(false);
                    }
                }
            }
            classifyAdapter = new SearchClassifyAdapter(R.layout.location_history, classifyList);
            classifyRecycler.setAdapter(classifyAdapter);

            classifyPopup = new SearchPopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            classifyPopup.setBackgroundDrawable(new ColorDrawable(AppComplication.mContext.getResources().getColor(R.color.transparent)));
            classifyPopup.setOutsideTouchable(false);
            classifyPopup.setFocusable(true);
            classifyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            classifyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            classifyPopup.showAsDropDown(handViewLine, 0, 0);
            searchClassifyImage.setBackgroundResource(R.mipmap.home_position_select_up);
            v_popup_shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPopup.dismiss();
                }
            });
            classifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (null != searchClassifyImage) {
                        searchClassifyImage.setBackgroundResource(R.mipmap.home_position_select);
                    }
                }
            });

            classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Ignores taps that arrive while the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    for (CityBean searchClassify : classifyList) {
                        searchClassify.setSelectItems(false);
                    }
                    // Unmarks every row before marking the tapped one, so exactly one category is
                    // highlighted.
                    classifyName = classifyList.get(position).getName();
                    classifyList.get(position).setSelectItems(true);
                    classifyAdapter.notifyDataSetChanged();
                    searchClassifyText.setText(classifyName);
                    searchClassifyText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
                    classifyPopup.dismiss();
                    // The all-categories row has an empty code. Picking it clears typeId, and
                    // requestList then drops the category filter.
                    typeId = classifyList.get(position).getCode();
                    showLoading();
                    requestList(false);
                }
            });
        } else {
            searchClassifyImage.setBackgroundResource(R.mipmap.home_position_select_up);
            classifyPopup.showAsDropDown(handViewLine, 0, 0);
        }
    }

    /**
     * 价格
     */
    private void showPricePopup() {
        if (pricePopup == null) {
            View mPopView = View.inflate(this, R.layout.search_select_layout, null);
            RecyclerView recyclerView = mPopView.findViewById(R.id.classify_recycle);
            View v_popup_shadow = mPopView.findViewById(R.id.classify_popup_shadow);
            recyclerView.setLayoutManager(new CustomGridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(5.0F)));

            // Price bands keyed by code. The null key stands for all prices; picking it sets
            // moneyValue to null, which requestList leaves out of the query.
            Map<String, String> clockMap = new HashMap<>();
            clockMap.put(null, "全部价格");
            clockMap.put("1", "0~100万");
            clockMap.put("2", "100~500万");
            clockMap.put("3", "500~1000万");
            clockMap.put("4", "1000万以上");
            List<CityBean> priceList = new ArrayList<>();

            int j = 0;
            // The first entry the map iterates starts marked. A HashMap does not keep insertion
            // order, so the grid order and the first marked row follow the map's iteration order.
            for (Map.Entry<String, String> classify : clockMap.entrySet()) {
                CityBean price = new CityBean();
                if (j == 0) {
                    j = 1;
                    price.setSelectItems(true);
                } else {
                    price.setSelectItems(false);
                }
                price.setCode(classify.getKey());
                price.setName(classify.getValue());
                priceList.add(price);
            }
            SearchPriceAdapter searchPriceAdapter = new SearchPriceAdapter(R.layout.location_history, priceList);
            recyclerView.setAdapter(searchPriceAdapter);

            // Unlike the other popups, this one takes the full parent height.
            pricePopup = new SearchPopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            pricePopup.setBackgroundDrawable(new ColorDrawable(AppComplication.mContext.getResources().getColor(R.color.transparent)));
            pricePopup.setOutsideTouchable(false);
            pricePopup.setFocusable(true);
            pricePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            pricePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pricePopup.showAsDropDown(handViewLine, 0, 0);
            searchPriceImage.setBackgroundResource(R.mipmap.home_position_select_up);
            v_popup_shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pricePopup.dismiss();
                }
            });
            pricePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (null != searchPriceImage) {
                        searchPriceImage.setBackgroundResource(R.mipmap.home_position_select);
                    }
                }
            });
            // Marks the tapped band, stores its code in moneyValue and shows its label on the
            // price header, then reloads from page 1.
            searchPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (CityBean price : priceList) {
                        price.setSelectItems(false);
                    }
                    timeName = priceList.get(position).getName();
                    moneyValue = priceList.get(position).getCode();
                    priceList.get(position).setSelectItems(true);
                    searchPriceText.setText(timeName);
                    searchPriceText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
                    searchPriceAdapter.notifyDataSetChanged();
                    pricePopup.dismiss();
                    showLoading();
                    requestList(false);
                }
            });
        } else {
            pricePopup.showAsDropDown(handViewLine, 0, 0);
            searchPriceImage.setBackgroundResource(R.mipmap.home_position_select_up);
        }
    }

    /**
     * 时间
     */
    private void showTimePopup() {
        if (timePopup == null) {
            View mPopView = View.inflate(this, R.layout.search_select_layout, null);
            RecyclerView recyclerView = mPopView.findViewById(R.id.classify_recycle);
            View v_popup_shadow = mPopView.findViewById(R.id.classify_popup_shadow);
            recyclerView.setLayoutManager(new CustomGridLayoutManager(this, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(5.0F)));

            // The comparator parses both keys as integers, so day counts sort by value rather than
            // as text: comparing "30" with "7" gives 30 > 7, so it returns 1. If either key fails
            // to parse, including null, it returns 1, so each later key lands after the null
            // entry. The resulting order is null, 7, 30, 90, 183, and the comparator never returns
            // 0.
            Map<String, String> clockMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    try {
                        int numOne = Integer.parseInt(o1);
                        int numTwo = Integer.parseInt(o2);
                        return numOne > numTwo ? 1 : -1;
                    } catch (Exception e) {
                        return 1;
                    }
                }
            });
            clockMap.put(null, "全部时间");
            clockMap.put("7", "近7天");
            clockMap.put("30", "近1月");
            clockMap.put("90", "近3月");
            clockMap.put("183", "近半年");

            List<CityBean> timeList = new ArrayList<>();

            int j = 0;
            // The first entry, the null all-time key, starts marked.
            for (Map.Entry<String, String> classify : clockMap.entrySet()) {
                CityBean time = new CityBean();
                if (j == 0) {
                    j = 1;
                    time.setSelectItems(true);
                } else {
                    time.setSelectItems(false);
                }
                time.setCode(classify.getKey());
                time.setName(classify.getValue());
                LogUtils.logError(time.toString());
                timeList.add(time);
            }
            SearchTimeAdapter searchTimeAdapter = new SearchTimeAdapter(R.layout.location_history, timeList);
            recyclerView.setAdapter(searchTimeAdapter);

            timePopup = new SearchPopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            timePopup.setBackgroundDrawable(new ColorDrawable(AppComplication.mContext.getResources().getColor(R.color.transparent)));
            timePopup.setOutsideTouchable(false);
            timePopup.setFocusable(true);
            timePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            timePopup.showAsDropDown(handViewLine, 0, 0);
            searchTimeImage.setBackgroundResource(R.mipmap.home_position_select_up);
            v_popup_shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timePopup.dismiss();
                }
            });
            timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (null != searchTimeImage) {
                        searchTimeImage.setBackgroundResource(R.mipmap.home_position_select);
                    }
                }
            });
            // Stores the tapped row's day count in queryTime, or null for all time, which
            // requestList then omits. It updates the time header and reloads from page 1.
            searchTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (CityBean time : timeList) {
                        time.setSelectItems(false);
                    }
                    timeName = timeList.get(position).getName();
                    queryTime = timeList.get(position).getCode();
                    timeList.get(position).setSelectItems(true);
                    searchTimeText.setText(timeName);
                    searchTimeText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
                    searchTimeAdapter.notifyDataSetChanged();
                    timePopup.dismiss();
                    showLoading();
                    requestList(false);
                }
            });
        } else {
            searchTimeImage.setBackgroundResource(R.mipmap.home_position_select_up);
            timePopup.showAsDropDown(handViewLine, 0, 0);
        }
    }

    /**
     * 城市选择
     */
    private void selectCity(int position, SearchCityAdapter searchCityAdapter) {
        // Marks at most one city row as the pending choice. A position of -1 unmarks every row and
        // clears selectedCityCode, meaning the whole pending province. Any call also clears
        // isReset.
        for (int i = 0; i < cityItems.size(); i++) {
            CityBean cityBean = cityItems.get(i);
            cityBean.setSelectItems(false);
        }
        isReset = false;
        if (position != -1) {
            CityBean cityBean = cityItems.get(position);
            selectedCityCode = cityBean.getCode();
            cityBean.setSelectItems(true);
        } else {
            selectedCityCode = "";
        }
        searchCityAdapter.notifyDataSetChanged();
    }

    /**
     * 省选择
     */
    private void selectProvince(int position, SearchProvinceAdapter searchProvinceAdapter,
                                SearchCityAdapter searchCityAdapter) {
        // Marks only the row at position, refills cityItems from that province and records its
        // code and name as pending. A city whose name equals the applied cityName starts marked,
        // yet selectedCityCode is cleared, so the pending city code stays empty until selectCity
        // runs. If the province has no city list, the column is emptied and the pending values
        // keep their old contents.
        isReset = false;
        for (int i = 0; i < provinceItems.size(); i++) {
            CitySelectTwoBeen citySelectTwoBeen = provinceItems.get(i);
            if (i != position) {
                citySelectTwoBeen.setSelect(false);
            } else {
                citySelectTwoBeen.setSelect(true);
            }
        }
        searchProvinceAdapter.notifyDataSetChanged();

        cityItems.clear();
        List<CitySelectTwoBeen.CityBean> cityList = provinceItems.get(position).getCity();
        if (cityList == null) {
            return;
        }
        selectedProvinceCode = provinceItems.get(position).getCode();
        selectedAreaName = provinceItems.get(position).getName();
        selectedCityCode = "";
        for (int j = 0; j < cityList.size(); j++) {
            CityBean cityBean = new CityBean();
            CitySelectTwoBeen.CityBean oldCityBean = cityList.get(j);
            String cityCode = oldCityBean.getCode();
            String name = oldCityBean.getName();
            cityBean.setCode(cityCode);
            cityBean.setName(name);
            if (TextUtils.equals(cityName, oldCityBean.getName())) {
                cityBean.setSelectItems(true);
            } else {
                cityBean.setSelectItems(false);
            }
            cityItems.add(cityBean);
        }
        searchCityAdapter.notifyDataSetChanged();
    }

    /**
     * 省份列表滚动到指定位置
     */
    private void scrollToPosition(RecyclerView mRecyclerView, int n) {
        // Brings row n of the province list to the top in one or two passes, using the positions
        // of the first and last attached children. Example, with rows 3 to 10 on screen: n = 1
        // scrolls straight to it. n = 6 gives movePosition 3, and scrolling by that child's top
        // lifts it to the top edge. n = 20 first scrolls it into view and sets needScroll, so the
        // idle callback repeats the call to pin it.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (n < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前，就smoothScrollBy // 获取要置顶的项在当前屏幕的位置，mRecyclerView.getChildAt(index)
            int movePosition = n - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法，从而实现选中项的置顶
            mRecyclerView.smoothScrollToPosition(n);
            scrollPosition = n;
            needScroll = true;
        }
    }

    @Override
    public void showListError(String message) {
        // Shows the message, ends the loading state and marks both the refresh and the load-more
        // as failed. A failed load-more undoes the page raise made by onLoadMore, so the next pull
        // asks for the same page. Example: at page 2, pulling makes it 3, and the failure sets it
        // back to 2.
        showNetErrorMsg(message);
        dismissLoading();
        if (searchRefresh.getState() == RefreshState.Loading) {
            pageNum--;
        }
        searchRefresh.finishLoadMore(false);
        searchRefresh.finishRefresh(false);

        // With an empty list, the error text goes into the empty-state view. When results are
        // already shown, they stay on screen and the message appears as a toast.
        if (engineerAdapter.getItemCount() == 0) {
            basicEmptyData.setVisibility(View.VISIBLE);
            basicNoDataText.setText(message);
        } else {
            basicEmptyData.setVisibility(View.GONE);
            ToastUtils.show(message);
        }
    }

    @Override
    public void showClassify(List<EngineerInfoClassifyBean> mClassifys) {
        String mCityCode;
        String mCityName;
        if (mClassifys == null || mClassifys.size() == 0) {
            LogUtils.logError(" findClassifySucc fail ");
        } else {
            classifyList = new ArrayList<>();
            CityBean b = new CityBean();
            b.setCode("");
            b.setName("全部分类");
            classifyList.add(b);
            for (int i = 0; i < mClassifys.size(); i++) {
                EngineerInfoClassifyBean bean = mClassifys.get(i);
                mCityCode = bean.getId();
                mCityName = bean.getName();
                CityBean bs = new CityBean();
                bs.setCode(mCityCode);
                bs.setName(mCityName);
                classifyList.add(bs);
            }
        }
    }

    @Override
    protected EngineerSearchInfoListPresenterImpl createPresenter() {
        return new EngineerSearchInfoListPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_engineer_data;
    }

    @Override
    protected boolean isVisibleRootBg() {
        return false;
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        // The starting filters come from the launching intent. A category name passed in appears
        // on the header at once.
        cityName = intent.getStringExtra("name");
        typeId = intent.getStringExtra("typeId");
        typeName = intent.getStringExtra("typeName");
        if (!TextUtils.isEmpty(typeName)) {
            searchClassifyText.setText(typeName);
            searchClassifyText.setTextColor(getResources().getColor(R.color.blue_line));
        }
        provinceId = intent.getStringExtra("provinceId");
        cityId = intent.getStringExtra("cityId");
        areaId = intent.getStringExtra("areaId");
        queryTime = intent.getStringExtra("queryTime");
        moneyValue = intent.getStringExtra("moneyValue");
        queryValue = intent.getStringExtra("queryValue");
        searchEdit.setText(queryValue);

        String jumpType = intent.getStringExtra("jumpType");
        //jumpType为subscribeact时隐藏头部
        if("subscribeact".equals(jumpType)){
            headerLayout.setVisibility(View.GONE);
        }


        // The cityId read above is replaced by the CITYCODE extra. The SERCHNAME extra goes into
        // the search box only after the first request, so that request uses the queryValue extra
        // as its text.
        cityId = intent.getStringExtra("CITYCODE");
        String mCityName = intent.getStringExtra("SERCHNAME");

        // Categories and the first page are requested together. The search box is hidden here and
        // shown again by showEngineerList.
        showNetLoading();
        requestClassify();

        requestList(false);


        searchEdit.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mCityName)) {
            searchEdit.setText(mCityName);

        }
        // The area header name is found by matching cityId against the stored position list. With
        // no match, cityName keeps the name extra. With no cityId, the area is nationwide with an
        // empty code.
        if (!TextUtils.isEmpty(cityId)) {
            for (int i = 0; i < AppCompSaveBeen.getInstance().getPostionSele().size(); i++) {
                if (TextUtils.equals(AppCompSaveBeen.getInstance().getPostionSele().get(i).getCode(), cityId)) {
                    cityName = AppCompSaveBeen.getInstance().getPostionSele().get(i).getCity();
                    break;
                }
            }
        } else {
            cityName = "全国";
            cityId = "";
        }
        searchAreaText.setText(cityName);
        searchAreaText.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));

        // Load-more raises pageNum before requesting the next page. Pull-to-refresh restarts at
        // page 1 with the same filters.
        searchRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                requestList(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestList(false);
            }
        });
        searchRecycle.setLayoutManager(new LinearLayoutManager(this));
        timeLabels = new ArrayList<>();
        engineerAdapter = new SearchEngineerDataRecycleAdapter(R.layout.item_home_engineer_recommed, engineerList);
        searchRecycle.setAdapter(engineerAdapter);
        // Opens the detail screen for the tapped record, passing its id, its typeId as
        // subscribeId, and its title.
        engineerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int detailId;
                if(engineerList.size() > 0){
                    Bundle bundle = new Bundle();
                    detailId = engineerList.get(position).getId();
                    int typeId =  engineerList.get(position).getTypeId();
                    String title = engineerList.get(position).getTitle();
                    bundle.putInt("detailId", detailId);
                    bundle.putInt("subscribeId",typeId);
                    bundle.putString("title",title);
                    NavigationHelper.navigate(EngineerSearchInfoListActivity.this,  "/homepage/EngineerInfoDetailActivity", bundle);


                }
            }
        });
        engineerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child taps need a logged-in user; without one they open login and do nothing
                // else.
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                    return;
                }


                EngineerCommendBeen.ListBean list = engineerList.get(position);
                // Only records whose subscribeId is 0 ask the presenter for detail.
                if(engineerList.get(position).getSubscribeId() == 0L){//已经订阅了就不请求接口了
                    mPresenter.loadEngineerDetail(list);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action or an Enter key-down starts a search. Other IME actions
                // return false and are passed on.
                if (EditorInfo.IME_ACTION_SEARCH == actionId || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    showLoading();
                    requestList(false);
                    KeyboardUtils.hideKeyboard(EngineerSearchInfoListActivity.this);
                    return true;
                }
                return false;
            }
        });

        // Hands the default header labels and the filter list to the presenter.
        mPresenter.loadSearchFilters(this.searchFilters, this.classifyName, this.timeName, this.priceName);
    }

    @Override
    public void showDetailError(String mMsg) {
        ToastUtils.show(mMsg);
    }

    @Override
    public void showFilters(List<String> city, List<String> classify, List<String> time, List<String> price) {
        // Hides the notice line whatever lists are passed in.
        itemsNotice.setVisibility(View.GONE);
    }

    @Override
    public void showKeyword(String mMsg) {
        // Each call appends the six time labels to timeLabels again and redraws the result list.
        timeLabels.add("全部时间");
        timeLabels.add("近7天");
        timeLabels.add("近1月");
        timeLabels.add("近3月");
        timeLabels.add("近6月");
        timeLabels.add("近一年");
        engineerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRetryData() {
        // A retry repeats the first-page request with the current filters.
        requestList(false);
    }

    private void requestClassify() {
        mPresenter.loadClassify();
    }

    @Override
    public void showClassifyError(String mMsg) {

    }

    @Override
    public void showEngineerList(EngineerCommendBeen mEngineerCommend) {
        dismissLoading();
        showNetLoadSuccess();
        searchEdit.setVisibility(View.VISIBLE);
        // Uses the page number the server reports rather than the one requested. Page 1 replaces
        // the list, and later pages append to it.
        pageNum = mEngineerCommend.getPageNum();
        totalPages = mEngineerCommend.getPages();
        List<EngineerCommendBeen.ListBean> list = mEngineerCommend.getList();
        if (pageNum == 1) {
            engineerList.clear();
        }
        if (null != list && !list.isEmpty()) {
            engineerList.addAll(list);
        }
        engineerAdapter.notifyDataSetChanged();

        // An empty result after this reply shows the no-data view with its default text.
        if (engineerList.size() == 0) {
            basicEmptyData.setVisibility(View.VISIBLE);
            basicNoDataText.setText(R.string.basic_no_data_text);
        } else {
            basicEmptyData.setVisibility(View.GONE);
        }

        // The reported page at or past the page count, e.g. page 3 of 3 or page 1 of 0, counts as
        // the last page.
        if (pageNum >= totalPages) {
            searchRefresh.finishLoadMoreWithNoMoreData();
        } else {
            searchRefresh.setNoMoreData(false);
        }
        // Called after the no-more-data decision, so the load-more indicator stops in both
        // branches.
        searchRefresh.finishLoadMore();
        searchRefresh.finishRefresh();
    }

    @Override
    public void navigateToDetail(EngineerCommendBeen.ListBean mEngineerSearchBeen, int mSubscribe) {


        // Marks as subscribed every shown record that shares the tapped record's typeId and
        // cityId. It then posts an event keyed by typeId and provinceId with subscribeId 1.
        for (EngineerCommendBeen.ListBean engineerSearchBeen : engineerList) {
            if (engineerSearchBeen.getTypeId() ==mEngineerSearchBeen.getTypeId() && engineerSearchBeen.getCityId() == mEngineerSearchBeen.getCityId()) {
                engineerSearchBeen.setSubscribeId(1L);
            }
        }
        engineerAdapter.notifyDataSetChanged();


        EventBus.getDefault().post(new SubscribeMsgEventBean(mEngineerSearchBeen.getTypeId(), mEngineerSearchBeen.getProvinceId(), 1L));
    }

    @Override
    public void handleAuthRequired(BaseResp<EngineerDetailBean> mResult) {
       // Shows the VIP dialog with the reply's message and with the content and city list from its
       // data.
       VipDialogUtils.showOpenVipDialog(this,mResult.msg,mResult.data.getContent(),mResult.data.getCityList(),false);

    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden and finish() is called after the default back handling.
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    @Subscribe
    public void onEvent(SubscribeMsgEventBean eventBean) {
        // Copies the event's subscribeId onto every shown record that matches its typeId and
        // provinceId. This matches by province, while navigateToDetail matches by city.
        for (EngineerCommendBeen.ListBean engineerSearchBeen : engineerAdapter.getData()) {
            if (engineerSearchBeen.getTypeId() == eventBean.typeId && engineerSearchBeen.getProvinceId() == eventBean.provinceId) {
                engineerSearchBeen.setSubscribeId(eventBean.subscribeId);
            }
        }
        engineerAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.search_back_image, R.id.search_classify, R.id.search_time, R.id.search_price, R.id.search_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_image:
                onBackPressed();
                break;
            case R.id.search_classify:
                // The category popup needs classifyList. While it is empty, the tap only asks the
                // presenter for categories, and the popup opens on a later tap.
                if (classifyList == null || classifyList.size() <= 0) {
                    mPresenter.loadClassify();
                } else {
                    showClassifyPopup();
                }
                break;
            case R.id.search_time:
                showTimePopup();
                break;
            case R.id.search_price:

                showPricePopup();
                break;
            case R.id.search_area:
                showAreaPopup();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
