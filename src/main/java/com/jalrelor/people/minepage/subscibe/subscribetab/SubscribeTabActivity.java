/*
 * Shows the user's subscriptions as coloured tags in a flow layout, loaded page by page from
 * "project/subscribe/list/<page>" through the presenter. initView wires pull-to-refresh and
 * load-more and then requests page 1. showSubscribe stops the indicators, and 500 ms later
 * onSubscribeLoaded merges the page into subscribeList, rebuilds subscribeItems and rebinds the
 * tags. A tag's close icon leads through a confirmation dialog to deleteSubscribe;
 * showSubscribeResult then removes the entry from both lists and posts a SubscribeMsgEventBean.
 * pageNo is shared by load-more, the error path and retry, which keep it pointing at the last page
 * that succeeded or is pending.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.been.CityBean;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.flowlayout.TagAdapter;
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout;
import com.jalrelor.people.common.ui.view.CustomGridLayoutManager;
import com.jalrelor.people.common.ui.view.SpaceItemDecoration;
import com.jalrelor.people.common.utils.AddressPickerHelper;
import com.jalrelor.people.eventbusmsg.RefreshSubscribeEventBean;
import com.jalrelor.people.eventbusmsg.SubscribeMsgEventBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.search.engineerinfolist.adapter.SearchTimeAdapter;
import com.jalrelor.people.minepage.subscibe.subscribetab.bean.SubScribeBean;
import com.evrirex.arouter.NavigationHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.view.OptionsPickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/minepage/SubscribeTabActivity")
public class SubscribeTabActivity extends BaseStateBarActivity<SubscribePresenter> implements SubscribeContract.View2 {
    /**
     * Page number used by refresh and retry; showSubscribeError compares pageNo against it to tell
     * a first-page failure from a later-page one.
     */
    private static final int FIRST_PAGE = 1;
    @BindView(R.id.reContentLayout)
    RelativeLayout reContentLayout;

    @BindView(R.id.subscribeLayout)
    RelativeLayout subscribeLayout;

    @BindView(R.id.reRootLayout)
    RelativeLayout reRootLayout;

    @BindView(R.id.no_data)
    RelativeLayout noData;


    @BindView(com.jalrelor.common.base.R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.classify_line)
    RelativeLayout classifyLine;

    @BindView(R.id.time_line)
    RelativeLayout timeLine;

    @BindView(R.id.construction_line)
    RelativeLayout constructionLine;

    @BindView(R.id.time_name_text)
    TextView timeNameText;

    @BindView(R.id.construction_name_text)
    TextView constructionNameText;

    @BindView(R.id.time_name)
    TextView timeName;

    @BindView(R.id.construction_name)
    TextView constructionName;

    @BindView(R.id.classify_text)
    TextView classifyText;

    @BindView(R.id.classify_name)
    TextView classifyName;

    @BindView(R.id.area_line)
    RelativeLayout areaLine;

    @BindView(R.id.publishRelate)
    RelativeLayout publishRelate;

    @BindView(R.id.area_name)
    TextView areaName;

    @BindView(R.id.area_name_text)
    TextView areaNameText;

    @BindView(R.id.decorView)
    RelativeLayout decorView;

    @BindView(R.id.add_new_subscribe)
    Button addNewSubscribe;

    @BindView(R.id.finish_icon)
    ImageView finishIcon;


    @BindView(R.id.cancel)
    Button cancel;

    @BindView(R.id.confirm)
    Button confirm;



    /**
     * Raw type list from the last successful showEngineers response; typeItems is built from it.
     */
    private List<EngineerHandBeen> engineerTypes;

    /**
     * Codes from the last area-picker choice; each becomes an empty string when its level has no
     * data in the picker source.
     */
    String selectedProvinceCode;
    String selectedCityCode;
    String selectedAreaCode;
    /**
     * Codes written by the type, time and money popups when an item is tapped.
     */
    String selectedTypeCode, selectedTimeCode, selectedMoneyCode;
    /**
     * Stays null until showEngineers receives a non-empty list; until then a click on
     * classify_line requests the types instead of opening the popup.
     */
    List<CityBean> typeItems;
    List<CityBean> timeItems;
    List<CityBean> moneyItems;
    /**
     * Last page requested. Load-more pre-increments it before requesting, and a later-page failure
     * decrements it again.
     */
    int pageNo = 1;
    /** Set when the last failed request was a later page, so the retry asks for that page again. */
    private boolean laterPageFailed;
    /**
     * Position of the currently marked item in each popup list, -1 when none; used to clear the
     * old item's selected flag on a new choice.
     */
    private int selectedTypeIndex = -1, selectedTimeIndex = -1, selectedMoneyIndex = -1;

    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;

    /**
     * Replaced by a new SubscribeTagAdapter on every rebuild and null until the first page has
     * loaded; showSubscribeResult and showSubmitResult call it.
     */
    private TagAdapter<SubScribeBean.ListBean> tagAdapter;
    /**
     * subscribeList holds the server rows of every loaded page. subscribeItems is rebuilt from it
     * on each load and is what the tags show. A delete removes the entry from both lists.
     */
    private List<SubScribeBean.ListBean> subscribeList;
    /**
     * Index-aligned with subscribeList, because buildSubscribeItems copies rows in order;
     * showSubscribeResult depends on that alignment to remove the same position from both lists.
     */
    private List<SubScribeBean.ListBean> subscribeItems;

    /**
     * Sets a fresh adapter instead of notifying the old one, so every tag view is inflated again;
     * does nothing while subscribeItems is null.
     */
    private void showSubscribeTags() {
        if (subscribeItems != null) {
            tagAdapter = new SubscribeTagAdapter(this, subscribeItems);
            mFlowLayout.setAdapter(tagAdapter);
        }

    }

    /**
     * Reached from DeleteConfirmListener. The row id is appended to the delete path, and the bean
     * goes along with it, so showSubscribeResult receives the same object to remove.
     */
    final void deleteSubscribe(SubScribeBean.ListBean data) {
        LogUtils.logInfo(" id " + data.getId());
        String url = "project/subscribe/del/" + data.getId();
        mPresenter.updateSubscribe(url, data);
    }

    /**
     * data is the page number; the response arrives in showSubscribe or showSubscribeError.
     */
    private void loadSubscribeList(int data) {
        String url = "project/subscribe/list/" + data;
        mPresenter.loadSubscribe(url);
    }

  
    /**
     * Opens a three-level province/city/area picker over decorView and writes the chosen text into
     * resultText.
     */
    private void showAreaPicker(RelativeLayout decorView, TextView resultText) {
        // The callback gets the selected index at each of the three levels and reads text and code
        // from the shared address data in AppComplication.mSaveBeen.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                // Each level is guarded by size checks so that missing data gives an empty string
                // instead of an index into an empty list.
                String province = AppComplication.mSaveBeen.getProvinceText().size() > 0 ?
                        AppComplication.mSaveBeen.getProvinceText().get(options1) : "";
                selectedProvinceCode = AppComplication.mSaveBeen.getProvinceBeen().size() > 0 ? AppComplication.mSaveBeen.getProvinceBeen().get(options1).getCode() : "";

                String city = AppComplication.mSaveBeen.getCityText().size() > 0 && AppComplication.mSaveBeen.getCityText().get(options1).size() > 0 ? AppComplication.mSaveBeen.getCityText().get(options1).get(option2) : "";
                selectedCityCode = AppComplication.mSaveBeen.getCityBeen().size() > 0 && AppComplication.mSaveBeen.getCityBeen().get(options1).size() > 0 ? AppComplication.mSaveBeen.getCityBeen().get(options1).get(option2).getCode() : "";

                String area = AppComplication.mSaveBeen.getAreaText().size() > 0 && AppComplication.mSaveBeen.getAreaText().get(options1).size() > 0 && AppComplication.mSaveBeen.getAreaText().get(options1).get(option2).size() > 0 ? AppComplication.mSaveBeen.getAreaText().get(options1).get(option2).get(options3) : "";
                selectedAreaCode = AppComplication.mSaveBeen.getAreaBeen().size() > 0 && AppComplication.mSaveBeen.getAreaBeen().get(options1).size() > 0 && AppComplication.mSaveBeen.getAreaBeen().get(options1).get(option2).size() > 0 ? AppComplication.mSaveBeen.getAreaBeen().get(options1).get(option2).get(options3).getCode() : "";

                // Only province and city are shown, for example "ProvinceA/CityB"; the area is
                // kept solely as selectedAreaCode.
                tx = province + "/" + city;
                resultText.setText(tx);

            }
        }).setTitleText("城市选择")
                .setTitleColor(this.getResources().getColor(R.color.black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(this.getResources().getColor(R.color.black_text_four))
                .setSubmitText("确定")
                .setSubmitColor(this.getResources().getColor(R.color.blue_line))
                .setTextColorCenter(this.getResources().getColor(R.color.black_text))
                .setLineSpacingMultiplier(2.0f)
                .setDecorView(decorView)
                .setDividerColor(this.getResources().getColor(R.color.black_line_one))
                .build();
        AddressPickerHelper.setPickerData(pickerView);

        if (!pickerView.isShowing()) {
            pickerView.show();
        }
        // Brings back the add button that the area_line click hides before opening this picker.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                addNewSubscribe.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The list order follows HashMap iteration, not the order of the put calls. Codes 1 to 4 are
     * the same values that buildSubscribeItems turns back into labels.
     */
    private void initMoneyItems() {
        Map<String, String> data = new HashMap<>();
        data.put("1", "0~100万");
        data.put("2", "100~500万");
        data.put("3", "500~1000万");
        data.put("4", "1000万以上");
        moneyItems = new ArrayList<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            CityBean cityBean = new CityBean();
            cityBean.setSelectItems(false);
            cityBean.setCode(entry.getKey());
            cityBean.setName(entry.getValue());
            moneyItems.add(cityBean);
        }

    }

    /**
     * Codes are the day counts that buildSubscribeItems maps back to these labels: 7, 30, 90 and
     * 183.
     */
    private void initTimeItems() {
        timeItems = new ArrayList<>();

        CityBean temp = new CityBean();
        temp.setCode("7");
        temp.setName("近7天");
        timeItems.add(temp);

        temp = new CityBean();
        temp.setCode("30");
        temp.setName("近1月");
        timeItems.add(temp);

        temp = new CityBean();
        temp.setCode("90");
        temp.setName("近3月");
        timeItems.add(temp);

        temp = new CityBean();
        temp.setCode("183");
        temp.setName("近半年");
        timeItems.add(temp);

    }

    /**
     * Runs 500 ms after showSubscribe, so it first returns if the activity is finishing and its
     * views may be gone.
     */
    private void onSubscribeLoaded(SubScribeBean data) {

        if (isFinishing()) {
            return;
        }
        // Tells the refresh layout to stop offering load-more once the server flags the last page.
        if (data.isIsLastPage()) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (subscribeList == null) {
            subscribeList = new ArrayList<>();
        }
        // Page 1 replaces the list with the server's list object, which drops stale rows after a
        // refresh; later pages append. For example, pages 1 and 2 of 10 rows each give 20 rows.
        if (pageNo == 1) {
            subscribeList = data.getList();
        } else {
            subscribeList.addAll(data.getList());
        }
        buildSubscribeItems();

        // The empty view tracks the merged list, not just the current page.
        if (subscribeList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * Copies each server row and gives it a display label and a map of filter values that
     * TagItemClickListener passes on. The label is the parts joined with no separator: type name,
     * province, city, time label, money label. For example, type "Road", province "P", city "C"
     * and queryTime 30 give "RoadPC近1月", with map {typeId, provinceId, cityId, queryTime=30}.
     */
    private void buildSubscribeItems() {
        subscribeItems = new ArrayList<>();
        for (int ii = 0; ii < subscribeList.size(); ii++) {
            SubScribeBean.ListBean originData = subscribeList.get(ii);
            SubScribeBean.ListBean temp = new SubScribeBean.ListBean();
            temp.setId(originData.getId());
            temp.setTypeId(originData.getTypeId());
            temp.setTypeName(originData.getTypeName());
            temp.setProvinceId(originData.getProvinceId());
            temp.setProvinceName(originData.getProvinceName());
            temp.setCityId(originData.getCityId());
            temp.setCityName(originData.getCityName());
            temp.setAreaId(originData.getAreaId());
            temp.setAreaName(originData.getAreaName());
            StringBuffer name = new StringBuffer();
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(originData.getTypeName())) {
                name.append(originData.getTypeName());
                params.put("typeId", "" + originData.getTypeId());
            }
            // Province and city are included only when provinceId is non-zero; cityId is then
            // added even if its name is empty.
            if (originData.getProvinceId() != 0) {
                if (!TextUtils.isEmpty(originData.getProvinceName())) {
                    name.append(originData.getProvinceName());
                }
                if (!TextUtils.isEmpty(originData.getCityName())) {
                    name.append(originData.getCityName());
                }
                params.put("provinceId", "" + originData.getProvinceId());
                params.put("cityId", "" + originData.getCityId());
            }

            if (originData.getQueryTime() != 0) {
                int data = originData.getQueryTime();
                // A queryTime outside 7/30/90/183 adds no label text, but its value is still put
                // into the map.
                String timeName = data == 7 ? "近7天" : data == 30 ? "近1月" : data == 90 ? "近3月" : data == 183 ? "近半年" : "";
                name.append(timeName);
                params.put("queryTime", "" + data);
            }

            if (originData.getMoneyValue() != 0) {
                int data = originData.getMoneyValue();
                String moneyName = data == 1 ? "0~100万" : data == 2 ? "100~500万" : data == 3 ? "500~1000万" : data == 4 ? " 1000万以上" : "";
                name.append(moneyName);
                params.put("moneyValue", "" + data);
            }
            temp.setScribeName(name.toString());
            temp.setScribeIds(params);
            subscribeItems.add(temp);
        }
        showSubscribeTags();

    }

    /**
     * Opens a full-width bottom dialog with a non-scrolling 4-column grid of typeItems. Tapping an
     * item records its code, marks it selected, writes its name into textView and closes the
     * dialog. The selected flags live in typeItems, so the previous choice stays marked the next
     * time the popup opens. The caller must make sure typeItems is non-empty.
     */
    private void showTypePopup(TextView textView) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.search_select_layout, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        RecyclerView recyclerView = contentView.findViewById(R.id.classify_recycle);
        contentView.findViewById(R.id.classify_popup_shadow).setVisibility(View.GONE);

        // Scrolling is turned off on both axes, so every item has to fit in the grid's laid-out
        // height.
        recyclerView.setLayoutManager(new CustomGridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(5.0F)));
        SearchTimeAdapter mSearchTypeAdapter = new SearchTimeAdapter(R.layout.location_history, typeItems);
        recyclerView.setAdapter(mSearchTypeAdapter);
        mSearchTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String timeName = typeItems.get(position).getName();
                selectedTypeCode = typeItems.get(position).getCode();
                typeItems.get(position).setSelectItems(true);
                // The old item is cleared only when it differs from the new one, so tapping the
                // same item again leaves it marked.
                if (selectedTypeIndex != -1 && selectedTypeIndex != position) {
                    typeItems.get(selectedTypeIndex).setSelectItems(false);
                }
                selectedTypeIndex = position;
                textView.setText(timeName);
                mSearchTypeAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same bottom-dialog grid as showTypePopup, over moneyItems; the choice goes to
     * selectedMoneyCode and selectedMoneyIndex.
     */
    private void showMoneyPopup(TextView textView) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.search_select_layout, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        RecyclerView recyclerView = contentView.findViewById(R.id.classify_recycle);
        contentView.findViewById(R.id.classify_popup_shadow).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new CustomGridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(5.0F)));
        SearchTimeAdapter mSearchTypeAdapter = new SearchTimeAdapter(R.layout.location_history, moneyItems);
        recyclerView.setAdapter(mSearchTypeAdapter);
        mSearchTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String moneyName = moneyItems.get(position).getName();
                selectedMoneyCode = moneyItems.get(position).getCode();
                if (selectedMoneyIndex != -1 && selectedMoneyIndex != position) {
                    moneyItems.get(selectedMoneyIndex).setSelectItems(false);
                }
                selectedMoneyIndex = position;

                moneyItems.get(position).setSelectItems(true);
                textView.setText(moneyName);
                mSearchTypeAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same bottom-dialog grid as showTypePopup, over timeItems; the choice goes to
     * selectedTimeCode and selectedTimeIndex.
     */
    private void showTimePopup(TextView textView) {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.search_select_layout, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        RecyclerView recyclerView = contentView.findViewById(R.id.classify_recycle);
        contentView.findViewById(R.id.classify_popup_shadow).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new CustomGridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(5.0F)));
        SearchTimeAdapter mSearchTypeAdapter = new SearchTimeAdapter(R.layout.location_history, timeItems);
        recyclerView.setAdapter(mSearchTypeAdapter);
        mSearchTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String timeName = timeItems.get(position).getName();
                selectedTimeCode = timeItems.get(position).getCode();
                if (selectedTimeIndex != -1 && selectedTimeIndex != position) {
                    timeItems.get(selectedTimeIndex).setSelectItems(false);
                }
                selectedTimeIndex = position;
                timeItems.get(position).setSelectItems(true);
                textView.setText(timeName);
                mSearchTypeAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Answer to requestClassifyData. A null or failed response, or an empty list, leaves typeItems
     * as it was. Otherwise typeItems is rebuilt from each type's id and name. The popup is not
     * opened here; the user taps classify_line again.
     */
    @Override
    public void showEngineers(BaseResp<List<EngineerHandBeen>> data) {
        if (data == null) {
            return;
        }
        if (ApiErrorHandler.checkResponse(data)) {
            engineerTypes = data.data;
            LogUtils.logInfo(" jie classifyData " + engineerTypes);
            if (engineerTypes != null && engineerTypes.size() != 0) {
                typeItems = new ArrayList<>();
                for (int ii = 0; ii < engineerTypes.size(); ii++) {
                    EngineerHandBeen oData = engineerTypes.get(ii);
                    String code = oData.getId();
                    String name = oData.getName();
                    CityBean cityBean = new CityBean();
                    cityBean.setCode(code);
                    cityBean.setName(name);
                    typeItems.add(cityBean);
                }

            }
        }
    }


    /**
     * Example: a load-more for page 3 fails, so laterPageFailed becomes true and pageNo drops back
     * to 2; onRetryData then asks for page 3 again. A page-1 failure leaves pageNo at 1.
     */
    @Override
    public void showSubscribeError(String data) {
        showNetErrorMsg(data);
        dismissLoading();
        laterPageFailed = pageNo > FIRST_PAGE;
        if (laterPageFailed) {
            pageNo--;
        }
        // Both indicators are stopped because either a refresh or a load-more may be the one
        // pending.
        mSmartRefreshLayout.finishRefresh(false);
        mSmartRefreshLayout.finishLoadMore(false);
        // With nothing loaded, the empty view is shown; otherwise the existing tags stay and the
        // message is also toasted.
        if (subscribeList == null || subscribeList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showGrayIfNotEmpty(data);
            noData.setVisibility(View.GONE);
        }
    }


    /**
     * The indicators stop at once, while the list update is posted 500 ms later on a new Handler.
     */
    @Override
    public void showSubscribe(SubScribeBean data) {
        dismissLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        new Handler().postDelayed(() -> onSubscribeLoaded(data), 500);

        showNetLoadSuccess();

    }

    /**
     * Order: register the refresh listener, build the fixed time and money lists, then request
     * page 1.
     */
    @Override
    protected void initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increments, so the request is for the next page; showSubscribeError undoes
                // this if it fails.
                loadSubscribeList(++pageNo);
            }


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSubscribeLoaded replace the list instead of
                // appending.
                pageNo = FIRST_PAGE;
                loadSubscribeList(pageNo);
            }
        });

        initTimeItems();
        initMoneyItems();
        showNetLoading();
        loadSubscribeList(pageNo);
    }

    @Override
    public void onError(String responseThrowable) {
        super.onError(responseThrowable);

        ToastUtils.showGrayIfNotEmpty(responseThrowable);
    }

    /**
     * Reloads the first page when the activity is launched again, resetting pageNo to it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showLoading();
        pageNo = FIRST_PAGE;
        loadSubscribeList(pageNo);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logInfo(" onResume ");

    }

    /**
     * One handler for the close icon, the add button and the four filter rows, dispatched by view
     * id.
     */
    @OnClick({R.id.finish_icon, R.id.classify_line, R.id.construction_line, R.id.time_line,
            R.id.area_line, R.id.add_new_subscribe})
    public void onViewClicked(View data) {
        switch (data.getId()) {
            case R.id.finish_icon:
                finish();
                break;

            case R.id.add_new_subscribe:
                NavigationHelper.startActionFromContext(getContext(), "/minepage/AddSubscribeActivity");
                break;
            // With no types loaded yet, this only requests them and returns; the popup needs a
            // second tap once showEngineers has filled typeItems.
            case R.id.classify_line:
                if (typeItems == null || typeItems.size() <= 0) {
                    requestClassifyData();
                    return;
                }
                showTypePopup(classifyText);
                break;
            case R.id.time_line:
                showTimePopup(timeNameText);
                break;
            case R.id.construction_line:
                showMoneyPopup(constructionNameText);
                break;

            case R.id.area_line:
                // Hidden while the area picker is open; the picker's dismiss listener shows it
                // again.
                addNewSubscribe.setVisibility(View.GONE);
                showAreaPicker(publishRelate, areaNameText);
                break;
            default:
                break;
        }
    }

    /**
     * item is the same object the tag was bound to, so indexOf finds its position in
     * subscribeItems, and the same position in subscribeList holds the matching server row.
     */
    @Override
    public void showSubscribeResult(BaseResp data, SubScribeBean.ListBean item) {
        ToastUtils.showGrayIfNotEmpty("删除订阅成功");
        int index = subscribeItems.indexOf(item);
        if (index >= 0) {
            subscribeList.remove(index);
        }
        subscribeItems.remove(item);
        tagAdapter.notifyDataChanged();
        // When the last tag is removed, an automatic refresh reloads page 1, which then shows the
        // empty view.
        if (tagAdapter.getCount() == 0) {
            mSmartRefreshLayout.autoRefresh();
        }
        // Tells other event subscribers about the deleted subscription's type and province ids.
        EventBus.getDefault().post(new SubscribeMsgEventBean(item.getTypeId(), item.getProvinceId(), 0L));
    }

    /**
     * The result arrives in showEngineers.
     */
    private void requestClassifyData() {
        mPresenter.loadEngineers();
    }

    @Override
    protected SubscribePresenter createPresenter() {
        return new SubscribePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_tab;
    }


    @Override
    protected boolean regEvent() {
        return true;
    }


    /**
     * Sent from elsewhere after the subscription set changes; autoRefresh goes through onRefresh
     * and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSubscribeEventBean login) {
        mSmartRefreshLayout.autoRefresh();
    }


    /**
     * Retries the page that failed, not the first page.
     */
    @Override
    protected void onRetryData() {
        // Undoes the rollback made in showSubscribeError, so the failed page is requested rather
        // than the last one that succeeded.
        if (laterPageFailed) {
            laterPageFailed = false;
            pageNo++;
        }
        loadSubscribeList(pageNo);

    }

    /**
     * Only re-renders the current tags; the lists are not changed.
     */
    @Override
    public void showSubmitResult(BaseResp data) {
        tagAdapter.notifyDataChanged();
    }

}
