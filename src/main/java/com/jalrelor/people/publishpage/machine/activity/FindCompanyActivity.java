/*
 * Drives a screen where the user builds an order of items type "3" from an address, start and end
 * dates, a phone number, a description and a list of demand items, then hands it to the presenter.
 * initView picks one of three starts from the injected flags: reload an existing order (isAgain),
 * prefill from a project or order (isNewOrder), or restore the local draft. Presenter results come
 * back through the OrderReleaseView callbacks, which fill the views or report failures. The demand
 * list mixes add placeholders (type 1) with real items (type 2), and only type 2 items are
 * submitted. Leaving a fresh order can save the form as a draft.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.dblib.bean.CacheReleaseBean;
import com.jalrelor.dblib.db.CacheReleaseManager;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.customdialog.PickerDialogs;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.publishpage.machine.adapter.DemandAdapter;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.DemandCacheBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.MerchantPublishPresenter2;
import com.jalrelor.toolslib.dialog.CommonDialog;

import app.listeners.ClickGuardListener;
import app.login.LoginRequiredClickListener;
import app.publish.view.OrderReleaseView;
import app.util.BundleUtils;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.MapBuilder;

import com.evrirex.arouter.NavigationHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.component.SlideRecyclerView;

@Route(path = "/publish/FindCompanyActivity")
public class FindCompanyActivity extends BaseStateBarActivity<MerchantPublishPresenter2> implements OrderReleaseView {
    private static final String TAG = FindCompanyActivity.class.getName();

    /**
     * Request codes are distinct so onActivityResult can tell which launched screen is returning;
     * each one is paired with a single startActivityWithBundleForResult call in this class.
     */
    private static final int REQUEST_EDIT_DES = 1111;
    private static final int REQUEST_EDIT_COMPANY = 2222;
    private static final int REQUEST_LOCATION_ADDRESS = 3333;
    private static final int REQUEST_COMMONLY_USED_ADDRESS = 4444;

    /**
     * Bundle keys exchanged with the demand editor: the full list, the edited item, its position
     * (-1 for a new item) and a position to merge away, all read back in onActivityResult.
     */
    public static final String KEY_ADD_PROJECT_POSITION = "add_project_position";
    public static final String KEY_MERGE_PROJECT_POSITION = "merge_project_position";
    public static final String KEY_ADD_PROJECT = "add_project";
    public static final String KEY_PROJECT_ALL = "project_all";
    public static final String KEY_IS_AGAIN = "isAgain";
    public static final String KEY_IS_NEW_ORDER = "isNewOrder";
    public static final String KEY_NEW_ORDER_TYPE = "newOrderType";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_PROJECT_ID = "projectId";

    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    @BindView(R.id.demandRecyclerView)
    SlideRecyclerView demandRecyclerView;
    //项目地址
    @BindView(R.id.tv_address)
    TextView tvAddress;
    //项目开始时间
    @BindView(R.id.tv_start_date_value)
    TextView tvStartDateValue;
    //项目结束时间
    @BindView(R.id.tv_end_date_value)
    TextView tvEndDateValue;
    //项目描述
    @BindView(R.id.tv_des_value)
    TextView tvDesValue;
    //提交
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.commonlyUsedAddressContent)
    TextView commonlyUsedAddressContent;
    @BindView(R.id.commonlyUsedAddressImage)
    ImageView commonlyUsedAddressImage;

    @BindView(R.id.ev_phone_value)
    AppCompatEditText evPhoneValue;

    /**
     * 项目开始时间
     */
    private Date startDate;
    /**
     * 项目结束时间
     */
    private Date endDate;
    /**
     * Draft record found by restoreDraft; when present, saving on exit updates this record instead
     * of creating a new one.
     */
    private CacheReleaseBean cacheRelease;
    /**
     * Set once project or order info arrives; while non-null it supplies the suggested item for a
     * new demand and the designatedUser sent on submit.
     */
    private ProjectOrderInformationBean projectOrderInfo;

    /**
     * 是否重新编辑之前的订单
     */
    @Autowired(name = KEY_IS_AGAIN)
    public boolean isAgain = false;
    /**
     * 是否下新单
     */
    @Autowired(name = KEY_IS_NEW_ORDER)
    public boolean isNewOrder = false;
    /**
     * 新单类型
     */
    @Autowired(name = KEY_NEW_ORDER_TYPE)
    public int newOrderType = 1;
    /**
     * 订单id
     */
    @Autowired(name = KEY_ORDER_ID)
    public String orderId;

    /**
     * Needed only with isNewOrder and newOrderType 2; type 1 needs orderId instead, as
     * checkArguments enforces.
     */
    @Autowired(name = KEY_PROJECT_ID)
    public String projectId;

    /**
     * 发布成功后返回首页订单列表
     */
    protected void jumpToHome() {
        // Reports RESULT_OK with perform_status 1 to the caller before finishing. It then opens
        // the home page through the global router with the order tab selected and a refresh
        // requested.
        Intent intent = new Intent();
        intent.putExtra("perform_status", 1);
        setResult(RESULT_OK, intent);
        finish();
        PageRouter.getInstance().openLinkGlobal(new StringBuilder("gjrrouter:///homepage/Home?")
                .append("pageType")
                .append("=")
                .append("order")
                .append("&orderType=")
                .append(1)
                .append("&status=")
                .append(0)
                .append("&isRefresh=")
                .append(1)
                .append("&isLogin=")
                .append(1)
                .toString());

    }

    @Override
    public void onOrderIssued(IssueNewOrderBean demand) {
        // Only items type "3", the same type submitOrder sends, is accepted; any other shows a
        // non-retryable error state and leaves the form untouched.
        if (!TextUtils.equals(demand.getItemsType(), "3")) {
            showNetLoadEmpty("请求类型错误", R.mipmap.net_error, false);
            return;
        }
        showNetLoadSuccess();
        //地址
        setAddress(demand.getAddress(), demand.getLat(), demand.getLon());
        //手机号码
        fillPhone(demand.getMobile());
        //项目介绍
        String description = demand.getDescription();
        if (!TextUtils.isEmpty(description)) {
            tvDesValue.setText(description);
        }
        //项目开始时间、项目结束时间
        setDates(demand.getStartTime(), demand.getEndTime());
        // Converted demands go in front of the existing items. updateAddDemandItem then keeps or
        // drops the placeholder against demandLimit: with limit 1, the list [d1, add] has 2 items,
        // so the placeholder is removed.
        List<DemandBean> demandBeans = mPresenter.convertMerchantsToDemands(demand);
        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
        adapter.addData(0, demandBeans);
        updateAddDemandItem(adapter);
    }

    @Override
    public void onStepProgress(int code, String msg) {
        // Load failures show the error state with retry enabled, which leads to onRetryData.
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onReleaseProgress(int progress, String msg) {
        // Code 600203 gets a different image and no retry; every other code is retryable.
        if (progress == 600203) {
            showNetLoadEmpty(msg, R.mipmap.empty_three, false);
        } else {
            showNetLoadEmpty(msg, R.mipmap.net_error, true);
        }
    }

    @Override
    public void onReleaseSuccess(BaseResp<ReleaseResultBean> baseResp) {
        showNetLoadSuccess();
        ToastUtils.showGrayMessage("发布成功");
        jumpToHome();
    }

    @Override
    public void onProjectInfoLoaded(ProjectOrderInformationBean resultBean) {
        showNetLoadSuccess();
        projectOrderInfo = resultBean;
        fillProjectInfo(resultBean);
    }

    @Override
    public void onReleaseFailed(BaseResp baseResp) {
        showNetLoadSuccess();
        int code = baseResp.code;
        // 600206 and 600205 open the failure dialog, whose confirm button resubmits without
        // designatedUser; other codes only show the message.
        if (code == 600206) {
            showCreateFailDialog(baseResp.msg);
        } else if (600205 == code) {
            showCreateFailDialog(baseResp.msg);
        } else {
            ToastUtils.showGrayMessage(baseResp.msg);
        }
    }

    private void restoreAddressFromCache() {
        // Reads back the address saved in onActivityResult under find_address_map, a JSON map of
        // string values, so the tags receive the same string coordinates the pickers set.
        String findAddressJson = SpUtils.getObject("find_address_map", String.class);
        if (!TextUtils.isEmpty(findAddressJson)) {
            Map findAddressMap = JSON.parseObject(findAddressJson, Map.class);
            tvAddress.setText((CharSequence) findAddressMap.get("find_address"));
            tvAddress.setTag(R.id.ID_latitude, findAddressMap.get("find_address_lat"));
            tvAddress.setTag(R.id.ID_longitude, findAddressMap.get("find_address_lon"));
        }
    }

    /**
     * 填充地址
     */
    private void fillAddress(ProjectOrderInformationBean projectOrderInfo) {
        //地址
        tvAddress.setText(projectOrderInfo.getAddress());
        // Coordinates live as strings in view tags; submitOrder and buildDraftBean read them back
        // through String.valueOf.
        tvAddress.setTag(R.id.ID_latitude, String.valueOf(projectOrderInfo.getLat()));
        tvAddress.setTag(R.id.ID_longitude, String.valueOf(projectOrderInfo.getLon()));
    }

    /**
     * 设置地址信息
     *
     * @param address 地址
     * @param lat     纬度
     * @param lon     经度
     */
    private void setAddress(String address, double lat, double lon) {
        tvAddress.setText(address);
        tvAddress.setTag(R.id.ID_latitude, String.valueOf(lat));
        tvAddress.setTag(R.id.ID_longitude, String.valueOf(lon));
    }

    /**
     * 填充项目信息
     */
    private void fillProjectInfo(ProjectOrderInformationBean projectOrderInfo) {
        this.projectOrderInfo = projectOrderInfo;
        fillAddress(projectOrderInfo);
        fillPhoneFromProject(projectOrderInfo);
        // Dates are not taken from the project; initDefaultDates sets today only if both date
        // fields are still blank.
        initDefaultDates();
        //项目介绍
        tvDesValue.setText(projectOrderInfo.getDescription());
    }

    private void fillPhoneFromProject(ProjectOrderInformationBean projectOrderInfo) {
        // Prefers the project's phone and moves the cursor to its end; a blank project phone falls
        // back to the logged-in user's phone.
        String projectPhone = projectOrderInfo.getMobile();
        //如果项目中有默认填写手机号
        if (!TextUtils.isEmpty(projectPhone)) {
            evPhoneValue.setText(projectPhone);
            evPhoneValue.setSelection(projectPhone.length());
        } else {
            //如果项目中没有在下单默认填手机号，吧当前登录用户的手机号填入
            fillDefaultPhone();
        }
    }

    /**
     * 填充手机号码
     *
     * @param phone 手机号码
     */
    private void fillPhone(String phone) {
        // Same fallback as fillPhoneFromProject, but for a phone taken from a loaded order.
        if (!TextUtils.isEmpty(phone)) {
            evPhoneValue.setText(phone);
            evPhoneValue.setSelection(phone.length());
        } else {
            //没有默认手机号时，把当前登录用户的手机号填入
            fillDefaultPhone();
        }
    }

    /**
     * 页面要打开，判断下是否是非法打开
     */
    private void checkArguments() {
        // Injection must come first, because the flags and ids checked below come only from the
        // launch extras.
        ARouter.getInstance().inject(this);
        // Re-editing needs an orderId; without it the screen shows a toast and closes.
        if (isAgain) {
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.showGrayMessage("界面参数不合法");
                finish();
                return;
            }
        }
        // A new order needs the id that matches its type: projectId with type 2 or orderId with
        // type 1. For example, type 1 with only a projectId fails both checks and closes the
        // screen.
        if (isNewOrder) {
            if (!TextUtils.isEmpty(projectId) && newOrderType == 2) {
                return;
            }
            if (!TextUtils.isEmpty(orderId) && newOrderType == 1) {
                return;
            }
            ToastUtils.showGrayMessage("界面参数不合法");
            finish();
        }
    }

    private void restoreDraft() {
        Logger.info(TAG, "configData==");
        //取出草稿箱的数据
        cacheRelease = CacheReleaseManager.loadLatestByType(3);
        if (cacheRelease != null) {
            long updateTime = cacheRelease.getUpdateTime();
            //当前时间 毫秒
            long currentTime = System.currentTimeMillis();
            // Drafts expire after 3 days: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. A draft
            // updated 2 days ago (172,800,000 ms) is restored, while one updated 4 days ago falls
            // through to the default phone.
            long config = 3 * 24 * 60 * 60 * 1000L;
            //如果当前时间  距离 保存时间大于3天 那么就不显示草稿箱
            if ((currentTime - updateTime) < config) {
                // Only the description, phone and demand list come back from the draft. Dates are
                // reset to today below, and the address comes from the separate find_address_map
                // store.
                DemandCacheBean cacheData = JSON.parseObject(cacheRelease.getValue(), DemandCacheBean.class);
                tvDesValue.setText(cacheData.getDes());
                String phone = cacheData.getPhone();
                if (TextUtils.isEmpty(phone)) {
                    phone = LoginUtils.getMobile2();
                }
                evPhoneValue.setText(phone);
                evPhoneValue.setSelection(phone.length());
                String demandStr = cacheData.getDemandStr();
                if (!TextUtils.isEmpty(demandStr)) {
                    List<DemandBean> demandList = JSON.parseArray(demandStr, DemandBean.class);
                    if (demandList.size() > 0) {
                        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
                        // Restored items are inserted before the placeholder that createAdapter
                        // added, so the placeholder stays last.
                        adapter.addData(0, demandList);
                    }
                }
            } else {
                fillDefaultPhone();
            }
        } else {
            fillDefaultPhone();
        }

        initDefaultDates();
        restoreAddressFromCache();
    }

    private void fillDefaultPhone() {
        String mobile = LoginUtils.getMobile2();
        if (!TextUtils.isEmpty(mobile)) {
            evPhoneValue.setText(mobile);
            evPhoneValue.setSelection(mobile.length());
        }
    }

    private void initDefaultDates() {
        // Acts only when both fields are blank, so a date already shown is kept; both Date fields
        // get the same instant.
        String startTime = tvStartDateValue.getText().toString().trim();
        String endTime = tvEndDateValue.getText().toString().trim();
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            Date currentDate = new Date();
            String currentDateString = DateUtils.formatDay(currentDate);
            startDate = currentDate;
            endDate = currentDate;
            tvStartDateValue.setText(currentDateString);
            tvEndDateValue.setText(currentDateString);
        }
    }

    private void setDates(Date startTime, Date endTime) {
        // Needs both dates; if either is null, the fields and Date values keep what they had.
        if (startTime == null) {
            return;
        }
        if (endTime == null) {
            return;
        }
        this.startDate = startTime;
        tvStartDateValue.setText(DateUtils.formatDay(startTime));
        this.endDate = endTime;
        tvEndDateValue.setText(DateUtils.formatDay(endTime));
    }

    /**
     * Item count, placeholder included, below which an add placeholder is kept; initView lowers it
     * to 1 when re-editing.
     */
    private int demandLimit = Integer.MAX_VALUE;

    private void updateAddDemandItem(DemandAdapter adapter) {
        // The count includes any placeholder, so the comparison with demandLimit counts it as
        // well.
        int itemCount = adapter.getItemCount();
        boolean isInsert = itemCount < demandLimit;
        DemandBean tempDemandItem = null;
        List<DemandBean> origin = adapter.getData();
        // Walks down from the end, so the match kept is the lowest-index placeholder.
        for (int i = itemCount - 1; i >= 0; i--) {
            DemandBean demandBean = origin.get(i);
            if (demandBean.getType() == 1) {
                tempDemandItem = demandBean;
            }
        }

        // Below the limit, a placeholder is appended only if none exists; at or above it, an
        // existing one is removed. With limit 1, deleting d1 from [d1] leaves 0 items, and since 0
        // < 1 a fresh placeholder is added.
        if (isInsert) {
            if (tempDemandItem == null) {
                adapter.addData(itemCount, createAddDemandBean());
            }
        } else if (tempDemandItem != null) {
            adapter.remove(origin.indexOf(tempDemandItem));
        }
    }

    /**
     * 创建一个demandBean 适配器
     */
    private DemandAdapter createAdapter() {
        Logger.info(TAG, "createAdapter==");
        // The list starts with one placeholder, so an empty form still offers the add entry.
        List<DemandBean> origin = new ArrayList<>();
        DemandBean demandBean = createAddDemandBean();
        origin.add(demandBean);
        DemandAdapter adapter = new DemandAdapter(origin);
        adapter.setCategory("produce");
        //单击跳转到EditCompanyActivity编辑需求
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onDemandItemClick(adapter, baseQuickAdapter, view, position));
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onDemandChildClick(adapter, baseQuickAdapter, view, position));
        return adapter;
    }

    /**
     * 点击需求项，跳转到EditCompanyActivity页面进行编辑
     * 点击的是添加项时位置传-1
     */
    private void onDemandItemClick(DemandAdapter prevAdapter, BaseQuickAdapter adapter, View view, int position) {
        Bundle mBundle = new Bundle();
        // The whole list, placeholders included, is sent to the editor.
        mBundle.putParcelableArrayList(KEY_PROJECT_ALL, (ArrayList<? extends Parcelable>) prevAdapter.getData());
        // Tapping a placeholder opens the editor for a new item (position -1), prefilled from
        // projectOrderInfo when that was loaded. Tapping a real item sends it with its position,
        // so the result replaces it.
        if (prevAdapter.getItem(position).getType() == 1) {
            mBundle.putInt(KEY_ADD_PROJECT_POSITION, -1);
            //如果是下新单
            if (projectOrderInfo != null) {
                DemandBean suggestProject = mPresenter.convertOrderToDemand(projectOrderInfo);
                mBundle.putParcelable(KEY_ADD_PROJECT, suggestProject);
            }
        } else {
            mBundle.putInt(KEY_ADD_PROJECT_POSITION, position);
            mBundle.putParcelable(KEY_ADD_PROJECT, prevAdapter.getItem(position));
        }
        mBundle.putBoolean(KEY_IS_AGAIN, isAgain);
        NavigationHelper.startActivityWithBundleForResult(this, "/publish/EditCompanyActivity", mBundle, REQUEST_EDIT_COMPANY);
    }

    /**
     * 需求项子控件点击：展开侧滑菜单或删除需求
     */
    private void onDemandChildClick(DemandAdapter prevAdapter, BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // im_subtract opens the swipe menu. tv_delete removes the item and re-syncs the
        // placeholder, which comes back once the count drops below demandLimit.
        if (id == R.id.im_subtract) {
            demandRecyclerView.openMenu();
        } else if (id == R.id.tv_delete) {

            prevAdapter.remove(position);
            updateAddDemandItem(prevAdapter);
        }
    }

    private DemandBean createAddDemandBean() {
        Logger.info(TAG, "createAddDemandBean==");
        DemandBean demandBean = new DemandBean();
        // Type 1 marks a placeholder; submitOrder skips it and sends only type 2 items.
        demandBean.setType(1);
        return demandBean;
    }

    private View.OnClickListener clickListener = new LoginRequiredClickListener() {

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // The switch reads lastViewId from the login-checking base listener rather than v.
            switch (lastViewId) {
                case R.id.tv_address:
                    //地图定位
                    Bundle mBundle = BundleUtils.bundleOf("isShowCommonlyUsedAddress", Boolean.TRUE);
                    NavigationHelper.startActivityWithBundleForResult(FindCompanyActivity.this, "/map/LocationAddressActivity", mBundle, REQUEST_LOCATION_ADDRESS);
                    break;
                case R.id.commonlyUsedAddressContent:
                case R.id.commonlyUsedAddressImage:
                    //常用地址
                    NavigationHelper.startActivityWithBundleForResult(FindCompanyActivity.this, "/map/CommonlyUsedAddressActivity", null, REQUEST_COMMONLY_USED_ADDRESS);
                    break;
                case R.id.tv_start_date_value:
                    // The keyboard, possibly open for the phone field, is hidden before the picker
                    // is shown.
                    KeyboardUtils.hideKeyboard(v, FindCompanyActivity.this.mContext);
                    showStartDatePicker();
                    break;
                case R.id.tv_end_date_value:
                    KeyboardUtils.hideKeyboard(v, FindCompanyActivity.this.mContext);
                    showEndDatePicker();
                    break;
                case R.id.tv_des_value:
                    String oldValue = tvDesValue.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "填写项目描述");
                    bundle.putString("button_name", "保存");
                    bundle.putString("edit_hidden", "对项目简单说明");
                    // The current text goes in as edit_des so the editor opens prefilled; blank
                    // text is not sent.
                    if (!TextUtils.isEmpty(oldValue)) {
                        bundle.putString("edit_des", oldValue);
                    }
                    NavigationHelper.startActivityWithBundleForResult(FindCompanyActivity.this, "/publish/EditDesActivity", bundle, REQUEST_EDIT_DES);
                    break;
                case R.id.tv_release:
                    // A normal submit passes 1 for isVerifyWorkHours.
                    submitOrder(1);
                    break;
            }
        }
    };

    /**
     * True only for the duration of the resubmit from the failure dialog.
     */
    private boolean skipDesignatedUser = false;

    private void onCreateFailRetry(CommonDialog mCommonDialog) {
        // submitOrder reads the flag while building its parameters, so that one request omits
        // designatedUser; clearing it straight afterwards restores it for later submits.
        skipDesignatedUser = true;
        submitOrder(1);
        skipDesignatedUser = false;
    }

    private void onEndDatePicked(Date date, View v) {
        // Picker callbacks keep each Date field and its shown text in step; submitOrder checks
        // both the Dates and the texts.
        endDate = date;
        tvEndDateValue.setText(DateUtils.formatDay(date));
    }

    private void onStartDatePicked(Date date, View v) {
        startDate = date;
        tvStartDateValue.setText(DateUtils.formatDay(date));
    }

    /**
     * 退出页面，有未发布的内容时询问是否保存草稿
     */
    private void confirmExit() {
        // Re-edits and new orders close without a draft prompt; drafts are offered only for fresh
        // orders.
        if (isAgain) {
            finish();
            return;
        }
        if (isNewOrder) {
            finish();
            return;
        }
        boolean noAddress = TextUtils.isEmpty(tvAddress.getText().toString().trim());
        boolean noStartTime = TextUtils.isEmpty(tvStartDateValue.getText().toString().trim());
        boolean noEndTime = TextUtils.isEmpty(tvEndDateValue.getText().toString().trim());
        boolean noDes = TextUtils.isEmpty(tvDesValue.getText().toString().trim());
        // A count of 1 or less counts as empty, since the one remaining item in draft mode is the
        // add placeholder.
        boolean demandListEmpty = demandRecyclerView.getAdapter().getItemCount() <= 1;
        if (noAddress && noStartTime && noEndTime && noDes && demandListEmpty) {
            finish();
            return;
        }
        // Confirming this dialog saves a draft before closing.
        showExitDialog(JUST_SHOW_EXIT, "您的订单还未发布，确定取消发布吗？", "取消", "确定");
    }

    private void configRecyclerView() {
        Logger.info(TAG, "configRecyclerView==");
        demandRecyclerView.setAdapter(createAdapter());
    }


    private void showEndDatePicker() {
        Logger.info(TAG, "selectEndDate==");
        // An end date needs a start date first; startDate is passed into the picker call.
        if (startDate == null) {
            ToastUtils.showGrayMessage("请先选择开始日期");
            return;
        }
        PickerDialogs.showRangeDatePicker(this, (ViewGroup) getWindow().getDecorView(), "结束日期",
                startDate, null, 1, this::onEndDatePicked);
    }

    private void showStartDatePicker() {
        Logger.info(TAG, "selectStartDate==");
        PickerDialogs.showRangeDatePicker(this, (ViewGroup) getWindow().getDecorView(), "开始日期",
                null, null, 1, this::onStartDatePicked);
    }

    /**
     * @param isVerifyWorkHours 是否验证工时
     */
    private void submitOrder(int isVerifyWorkHours) {
        /*******校验项目开始时间和项目结束时间********/
        //1、项目开始时间
        if (startDate == null) {
            ToastUtils.showGrayMessage("请选择项目开始时间。");
            return;
        }
        //2、项目结束时间
        if (endDate == null) {
            ToastUtils.showGrayMessage("请选择项目结束时间。");
            return;
        }
        // Dates are compared as epoch milliseconds, so equal start and end dates, such as both
        // today, pass.
        long startTime = startDate.getTime();
        long endTime = endDate.getTime();
        //3、对比项目开始时间和结束时间
        if (startTime > endTime) {
            ToastUtils.showGrayMessage("项目开始时间不能晚于结束时间。");
            return;
        }

        /*******校验地址和手机号码********/
        //1、地址
        String address = tvAddress.getText().toString().trim();
        //2、项目开始时间
        String startTimeString = tvStartDateValue.getText().toString().trim();
        //3、项目结束时间
        String endTimeString = tvEndDateValue.getText().toString().trim();
        //4、甲方手机号
        String phone = evPhoneValue.getText().toString().trim();
        // checkNotEmpty returns true after its toast, so validation stops at the first missing
        // field, in the order address, start, end, phone.
        if (checkNotEmpty(address, "请选择地址")) {
            return;
        }
        if (checkNotEmpty(startTimeString, "请选择项目开始时间")) {
            return;
        }

        if (checkNotEmpty(endTimeString, "请选择项目结束时间")) {
            return;
        }
        if (checkNotEmpty(phone, "请输入手机号")) {
            return;
        }

        // The format is checked only once the phone is known to be non-empty.
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phone)) {
            ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
            return;
        }
        /**
         * 必须选择了商户订单
         */
        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();

        List<DemandBean> data = adapter.getData();
        List<Object> demandBeans = new ArrayList<>();
        // Only type 2 items become merchant orders, so a list holding just [add] hits the empty
        // check below.
        for (int i = 0; i < data.size(); i++) {
            DemandBean demandBean = data.get(i);
            if (demandBean.getType() == 2) {
                demandBeans.add(demandBean.createMerchantOrder());
            }
        }
        //商户订单对象集合
        if (demandBeans.size() <= 0) {
            ToastUtils.showGrayMessage("请添加采购需求");
            return;
        }
        String des = tvDesValue.getText().toString().trim();


        // The loading overlay is transparent here, keeping the form visible during the request.
        setNetLoadingBackgroundColor(Color.TRANSPARENT);
        showNetLoading();
        HashMap<String, Object> publishParams = new HashMap<>(20);
        //订单类型
        publishParams.put("itemsType", "3");
        //项目地址
        publishParams.put("address", address);
        //甲方手机号
        publishParams.put("mobile", phone);
        //项目描述
        if (TextUtils.isEmpty(des)) {
            publishParams.put("description", "");
        } else {
            publishParams.put("description", des);
        }
        //项目开始时间
        publishParams.put("startTime", startTimeString);
        //项目结束时间
        publishParams.put("endTime", endTimeString);
        //项目纬度
        publishParams.put("lat", Double.valueOf(String.valueOf(tvAddress.getTag(R.id.ID_latitude))));
        //项目经度
        publishParams.put("lon", Double.valueOf(String.valueOf(tvAddress.getTag(R.id.ID_longitude))));
        //商户订单对象集合
        publishParams.put("merchantOrder", demandBeans);
        //是否验证工时
        publishParams.put("isVerifyWorkHours", isVerifyWorkHours);
        // designatedUser comes from the loaded project info and is left out on the retry from the
        // failure dialog.
        if (!skipDesignatedUser && projectOrderInfo != null) {
            publishParams.put("designatedUser", projectOrderInfo.getDesignatedUser());
        }
        // The assembled map goes to the presenter; the loading overlay shown above is cleared by
        // the callbacks that call showNetLoadSuccess.
        mPresenter.onDraftLoaded(publishParams);
    }

    private DemandCacheBean buildDraftBean() {
        //地点
        String address = tvAddress.getText().toString().trim();
        //描述 在客户看来是描述该订单的信息
        String des = tvDesValue.getText().toString().trim();
        //开始时间
        String createTime = startDate == null ? null : String.valueOf(startDate.getTime());
        //结束时间
        String endTime = endDate == null ? null : String.valueOf(endDate.getTime());
        //手机号码
        String phone = evPhoneValue.getText().toString().trim();
        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();

        List<DemandBean> demandList = new ArrayList<>();
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            // Every item except the last is stored, taking the last to be the placeholder: [d1,
            // d2, add] saves d1 and d2.
            if (i < itemCount - 1) {
                DemandBean demandBean = adapter.getItem(i);
                demandList.add(demandBean);
            }
        }
        // The list is saved as a JSON array string, the form restoreDraft reads back with
        // JSON.parseArray.
        String demandString = JSON.toJSONString(demandList);
        /*******设置数据********/
        DemandCacheBean demandCacheBean = new DemandCacheBean();
        // Coordinates are saved only with a non-empty address; otherwise the address is stored as
        // an empty string.
        if (TextUtils.isEmpty(address)) {
            demandCacheBean.setAddr("");
        } else {
            demandCacheBean.setAddr(address);
            demandCacheBean.setLat(String.valueOf(tvAddress.getTag(R.id.ID_latitude)));
            demandCacheBean.setLon(String.valueOf(tvAddress.getTag(R.id.ID_longitude)));
        }
        if (TextUtils.isEmpty(des)) {
            demandCacheBean.setDes("");
        } else {
            demandCacheBean.setDes(des);
        }
        // Dates are kept as epoch-millisecond strings, or as empty strings when they were never
        // picked.
        if (TextUtils.isEmpty(createTime)) {
            demandCacheBean.setCreateTime("");
        } else {
            demandCacheBean.setCreateTime(createTime);
        }
        if (TextUtils.isEmpty(endTime)) {
            demandCacheBean.setEndTime("");
        } else {
            demandCacheBean.setEndTime(endTime);
        }
        if (TextUtils.isEmpty(phone)) {
            demandCacheBean.setPhone("");
        } else {
            demandCacheBean.setPhone(phone);
        }
        if (TextUtils.isEmpty(demandString)) {
            demandCacheBean.setDemandStr("");
        } else {
            demandCacheBean.setDemandStr(demandString);
        }
        return demandCacheBean;
    }

    /**
     * Returns true when text is empty, after showing tip. Callers stop on true.
     */
    private boolean checkNotEmpty(String text, String tip) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showGrayMessage(tip);
            return true;
        }
        return false;
    }

    /**
     * The only dialog type handled by showExitDialog's confirm branch; any other type just
     * dismisses.
     */
    private static final int JUST_SHOW_EXIT = 1;

    /**
     * 展示退出确认对话框，确定时保存草稿并退出
     */
    private void showExitDialog(int dialogType, String title, String leftStr,
                                String rightStr) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.title = title;
        dialogBean.desType = 0;
        dialogBean.desGravity = 1;
        dialogBean.dialogType = 1;
        dialogBean.buttons = new ArrayList<>();
        if (!TextUtils.isEmpty(leftStr)) {
            dialogBean.buttons.add(new DialogBean.DialogButton(leftStr, "", 0, "", 0));
        }
        if (!TextUtils.isEmpty(rightStr)) {
            dialogBean.buttons.add(new DialogBean.DialogButton(rightStr, "", 0, "", 1));
        }
        CommonDialog2 commonDialog = new CommonDialog2(getContext());
        commonDialog.setDialogBean(dialogBean).setListener(new CommonDialog2.DialogClickListener() {
            @Override
            public void onPositiveClick(DialogBean.DialogButton dialogButton) {
                commonDialog.dismiss();
                switch (dialogType) {
                    case JUST_SHOW_EXIT:
                        // Saves under origin code 3, the type restoreDraft loads. An existing
                        // record gets a fresh update time, restarting its 3-day window; otherwise
                        // a new record is created, and insert stores either one.
                        DemandCacheBean draftBean = buildDraftBean();
                        int originCode = 3;
                        if (cacheRelease == null) {
                            cacheRelease = CacheReleaseBean.createInstance(originCode, draftBean.toString());
                        } else {
                            cacheRelease.setUpdateTime(System.currentTimeMillis());
                            cacheRelease.setValue(draftBean.toString());
                        }
                        CacheReleaseManager.insert(cacheRelease);
                        finish();
                        break;

                }
            }

            @Override
            public void onNegtiveClick(DialogBean.DialogButton dialogButton) {
                commonDialog.dismiss();
            }
        }).show();
    }

    private void showCreateFailDialog(String message) {
        // The confirm button retries the submit once without designatedUser.
        CommonDialog mCommonDialog = new CommonDialog.CommonDialogBuilder()
                .setTitle("发单失败")
                .setContent(message)
                .setRightText("确定")
                .setLeftText("取消")
                .setRightVisible(true)
                .setLeftVisible(true)
                .setRightListener((dialog) -> {
                    onCreateFailRetry(dialog);
                })
                .createForActivity(this);
        mCommonDialog.showWithTag("unify_ask");
    }


    private void setClick() {
        Logger.info(TAG, "setClick==");
        // All form fields share one listener. The title-bar back arrow uses a guard listener that
        // ignores the click while its lastViewId is not positive, and otherwise goes through
        // confirmExit like the system back key.
        tvAddress.setOnClickListener(clickListener);
        tvStartDateValue.setOnClickListener(clickListener);
        tvEndDateValue.setOnClickListener(clickListener);
        tvDesValue.setOnClickListener(clickListener);
        tvRelease.setOnClickListener(clickListener);
        commonlyUsedAddressContent.setOnClickListener(clickListener);
        commonlyUsedAddressImage.setOnClickListener(clickListener);
        mAppTitleLayout.getAppBackView().setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (lastViewId <= 0) {
                    return;
                }
                confirmExit();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_company;
    }

    @Override
    protected void initView() {
        Logger.info(TAG, "initView==");
        /**
         *  页面要打开，判断下是否是非法打开
         */
        checkArguments();
        // Order matters: arguments are injected and checked before the flags are read, and the
        // adapter must exist before any load adds demands to it.
        setClick();
        configRecyclerView();
        if (isAgain) {
            // Re-editing allows one item, placeholder included, so the placeholder disappears once
            // a real item is present.
            demandLimit = 1;
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            mPresenter.showDraftError(orderId);
        } else if (isNewOrder) {
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            // Type 2 loads by projectId and type 1 by orderId, each with its own second argument
            // to the presenter.
            if (newOrderType == 2) {
                mPresenter.showDraftSaved(projectId, "1");
            } else {
                mPresenter.showDraftSaved(orderId, "2");
            }
        } else {
            restoreDraft();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult==");

        // Cancelled results, or results without data, change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_DES: {
                String editDes = data.getStringExtra("edit_des");
                if (editDes != null) {
                    tvDesValue.setText(editDes);
                }
                break;
            }
            case REQUEST_COMMONLY_USED_ADDRESS: {
                String address = data.getStringExtra("address");
                String lon = data.getStringExtra("lon");
                String lat = data.getStringExtra("lat");
                tvAddress.setText(address);
                tvAddress.setTag(R.id.ID_latitude, lat);
                tvAddress.setTag(R.id.ID_longitude, lon);
                // The picked address is also persisted, so a later fresh order starts with it
                // through restoreAddressFromCache.
                SpUtils.putValue("find_address_map", JSON.toJSONString(MapBuilder.stringMapOf("find_address", address, "find_address_lat", lat, "find_address_lon", lon)));
                break;
            }
            case REQUEST_LOCATION_ADDRESS: {
                String proviceName = data.getStringExtra("proviceName");
                String cityName = data.getStringExtra("cityName");
                String areaName = data.getStringExtra("areaName");
                String address = data.getStringExtra("address");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");
                // The city is left out when it equals the province. Province A, city A, area B and
                // street C give "ABC"; with city D the result is "ADBC".
                StringBuilder addressString = new StringBuilder().append(proviceName)
                        .append(TextUtils.equals(cityName, proviceName) ? "" : cityName)
                        .append(areaName)
                        .append(address);
                tvAddress.setText(addressString.toString());
                tvAddress.setTag(R.id.ID_latitude, latitude);
                tvAddress.setTag(R.id.ID_longitude, longitude);
                SpUtils.putValue("find_address_map", JSON.toJSONString(MapBuilder.stringMapOf("find_address", addressString.toString(), "find_address_lat", latitude, "find_address_lon", longitude)));
                break;
            }
            case REQUEST_EDIT_COMPANY: {
                int addProjectPosition = data.getIntExtra(KEY_ADD_PROJECT_POSITION, -1);
                int mergeProjectPosition = data.getIntExtra(KEY_MERGE_PROJECT_POSITION, -1);
                DemandBean addProject = data.getParcelableExtra(KEY_ADD_PROJECT);
                DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
                DemandBean addProjectOrigin = null;
                // Both positions are resolved to items before anything is removed, because
                // removing one shifts the index of the other; -1 means nothing to replace or
                // merge.
                if (addProjectPosition != -1) {
                    addProjectOrigin = adapter.getItem(addProjectPosition);
                }
                DemandBean mergeProjectOrigin = null;
                if (mergeProjectPosition != -1) {
                    mergeProjectOrigin = adapter.getItem(mergeProjectPosition);
                }
                if (addProjectOrigin != null) {
                    int adapterPosition = adapter.getData().indexOf(addProjectOrigin);
                    adapter.remove(adapterPosition);
                }

                if (mergeProjectOrigin != null) {
                    int adapterPosition = adapter.getData().indexOf(mergeProjectOrigin);
                    adapter.remove(adapterPosition);
                }

                // The returned item goes to the top, then the placeholder is re-synced against
                // demandLimit.
                adapter.addData(0, addProject);
                updateAddDemandItem(adapter);
                break;
            }
            case 10001: {
                // Request code 10001 deletes the stored draft record and closes the screen.
                CacheReleaseManager.delete(cacheRelease);
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        // Repeats the same load as initView; draft mode has nothing to reload.
        if (isAgain) {
            mPresenter.showDraftError(orderId);
        } else if (isNewOrder) {
            if (newOrderType == 2) {
                mPresenter.showDraftSaved(projectId, "1");
            } else {
                mPresenter.showDraftSaved(orderId, "2");
            }
        }
    }

    @Override
    protected MerchantPublishPresenter2 createPresenter() {
        return new MerchantPublishPresenter2();
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same draft prompt as the title-bar back arrow.
        confirmExit();
    }
}
