/*
 * Screen for posting a request for workers: it gathers an address with coordinates, a start and
 * end date, a contact phone, a description and a list of worker demands held in a DemandAdapter,
 * then sends them through PublishPresenter. Route extras choose one of five start modes in
 * initView; four ask the presenter for prefill data, which returns through the WorkersAuthView
 * callbacks, and the normal mode restores a local draft instead. Child screens for address,
 * description and worker editing report back through onActivityResult using the REQUEST_ codes.
 * Only the normal mode asks before leaving and saves an unfinished form as a draft, which is
 * deleted once the pay-preset screen returns OK.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.app.Activity;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.dblib.bean.CacheReleaseBean;
import com.jalrelor.dblib.db.CacheReleaseManager;
import com.jalrelor.people.R;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.customdialog.PickerDialogs;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.publishpage.machine.adapter.DemandAdapter;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.DemandCacheBean;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.WorkersAuthenticationBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.PublishPresenter;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.google.android.material.imageview.ShapeableImageView;

import app.listeners.ClickGuardListener;
import app.login.LoginRequiredClickListener;
import app.publish.view.WorkersAuthView;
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

/**
 * Description:寻找工人
 */
@Route(path = "/publish/FindWorkersActivity")
public class FindWorkersActivity extends BaseStateBarActivity<PublishPresenter> implements WorkersAuthView {

    /**
     * Bundle key for the DemandBean passed to and returned from the worker editing screen, both
     * ways.
     */
    public static final String ADD_PROJECT_KEY = "add_project";
    public static final String PROJECT_ALL_KEY = "project_all";
    public static final String ONE_TO_ONE_DETAILS_KEY = "one_to_one_details";
    public static final String EDIT_ADDRESS_LAT_KEY = "edit_address_lat";
    public static final String EDIT_ADDRESS_LON_KEY = "edit_address_lon";
    /**
     * Route extra keys; the ARouter syringe reads extras under exactly these names, so each must
     * match what callers put in the Intent.
     */
    public static final String IS_ONE_TO_ONE_KEY = "isOneToOne";
    public static final String WORKER_ID_KEY = "workerId";
    public static final String SECOND_LEVEL_ID_KEY = "secondLevelId";
    public static final String IS_COMPANY_ONE_TO_ONE_KEY = "isCompanyOneToOne";
    public static final String CRAFT_TYPE_ID_KEY = "craftTypeId";
    public static final String CREATED_BY_KEY = "createdBy";
    public static final String IS_AGAIN_KEY = "isAgain";
    public static final String IS_NEW_ORDER_KEY = "isNewOrder";
    public static final String NEW_ORDER_TYPE_KEY = "newOrderType";
    public static final String ORDER_ID_KEY = "orderId";
    public static final String PROJECT_ID_KEY = "projectId";
    private static final String TAG = FindWorkersActivity.class.getName();

    /**
     * Request codes used to tell apart the results in onActivityResult; the pay-preset screen uses
     * the literal 10001 instead of a constant here.
     */
    private static final int REQUEST_EDIT_DES = 1111;
    private static final int REQUEST_EDIT_WORKERS = 2222;
    private static final int REQUEST_LOCATION_ADDRESS = 3333;
    private static final int REQUEST_COMMONLY_USED_ADDRESS = 4444;

    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_start_date_value)
    TextView tvStartDateValue;
    @BindView(R.id.tv_end_date_value)
    TextView tvEndDateValue;
    @BindView(R.id.ev_phone_value)
    AppCompatEditText evPhoneValue;
    @BindView(R.id.demandRecyclerView)
    SlideRecyclerView demandRecyclerView;
    @BindView(R.id.tv_des_value)
    TextView tvDesValue;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.commonlyUsedAddressContent)
    TextView commonlyUsedAddressContent;
    @BindView(R.id.commonlyUsedAddressImage)
    ImageView commonlyUsedAddressImage;
    @BindView(R.id.me_banner_life_img)
    ShapeableImageView meBannerLifeImg;

    /**
     * Positions sent back by the worker editing screen; -1 means no existing row to replace or
     * merge.
     */
    public static final String ADD_PROJECT_POSITION_KEY = "add_project_position";
    public static final String MERGE_PROJECT_POSITION_KEY = "merge_project_position";
    /**
     * Set only through the date pickers, fillDefaultDates or setDateRange, and checked in
     * submitOrder before the label text is.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Draft row of cache type 2, loaded in loadCachedDemand and reused on save so the stored draft
     * is updated instead of duplicated; stays null in non-normal modes until a save creates one.
     */
    private CacheReleaseBean cacheRelease;

    // 一对一参数
    @Autowired(name = WORKER_ID_KEY)
    public String workerId;
    @Autowired(name = SECOND_LEVEL_ID_KEY)
    public String secondLevelId;

    /**
     * The one-to-one, company and order/project ids are validated per mode in validateArguments
     * and passed to the presenter in initView and onRetryData.
     */
    public
    @Autowired(name = CRAFT_TYPE_ID_KEY)
    String craftTypeId;
    public
    @Autowired(name = CREATED_BY_KEY)
    String createdBy;

    public
    @Autowired(name = ORDER_ID_KEY)
    String orderId;
    public
    @Autowired(name = PROJECT_ID_KEY)
    String projectId;

    /**
     * Prefill data from the presenter; either one, when present, supplies the designatedUser sent
     * by submitOrder.
     */
    private WorkersAuthenticationBean workersAuthentication;
    private ProjectOrderInformationBean projectOrderInfo;

    public
    @Autowired(name = IS_ONE_TO_ONE_KEY)
    boolean oneToOne = false;

    public
    @Autowired(name = IS_COMPANY_ONE_TO_ONE_KEY)
    boolean companyOneToOne = false;

    public
    @Autowired(name = IS_AGAIN_KEY)
    boolean again = false;

    public
    @Autowired(name = IS_NEW_ORDER_KEY)
    boolean newOrder = false;

    /**
     * 2 means the new order comes from a project (projectId), 1 from an existing order (orderId);
     * validateArguments rejects any other value when newOrder is set.
     */
    public
    @Autowired(name = NEW_ORDER_TYPE_KEY)
    int newOrderType = 1;

    /**
     * Shared by every tappable field on the form; the superclass handles the login requirement
     * before this body runs.
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);

            // Dispatches on lastViewId as set by the superclass call, not on v.getId(), so nothing
            // here runs unless the superclass recorded an id.
            switch (lastViewId) {
                case R.id.commonlyUsedAddressContent:
                case R.id.commonlyUsedAddressImage: {
                    // Both the text and the icon of the common-address row open the same picker;
                    // its result is handled under REQUEST_COMMONLY_USED_ADDRESS.
                    NavigationHelper.startActivityWithBundleForResult(FindWorkersActivity.this,
                            "/map/CommonlyUsedAddressActivity", null, REQUEST_COMMONLY_USED_ADDRESS);
                }
                break;

                case R.id.tv_address: {
                    NavigationHelper.startActivityWithBundleForResult(FindWorkersActivity.this,
                            "/map/LocationAddressActivity", BundleUtils.bundleOf("isShowCommonlyUsedAddress", true),
                            REQUEST_LOCATION_ADDRESS);
                }
                break;
                case R.id.tv_start_date_value: {
                    // The keyboard is hidden first because the phone field may have focus and
                    // would cover the picker attached to the decor view.
                    KeyboardUtils.hideKeyboard(v, mContext);
                    selectStartDate();
                }
                break;

                case R.id.tv_end_date_value: {
                    KeyboardUtils.hideKeyboard(v, mContext);
                    selectEndDate();
                }
                break;

                case R.id.tv_des_value: {
                    String des = tvDesValue.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "填写项目描述");
                    bundle.putString("button_name", "保存");
                    bundle.putString("edit_hidden", "对项目简单说明");
                    // The current text is passed back only when non-empty so the editor opens
                    // blank rather than with an empty prefill.
                    if (!TextUtils.isEmpty(des)) {
                        bundle.putString("edit_des", des);
                    }

                    NavigationHelper.startActivityWithBundleForResult(FindWorkersActivity.this,
                            "/publish/EditDesActivity", bundle, REQUEST_EDIT_DES);
                }
                break;

                case R.id.tv_release: {
                    // 0 is the first attempt; resubmissions from the error dialogs pass 1 for
                    // isVerifyWorkHours.
                    submitOrder(0);
                }
                break;
            }
        }
    };
    /**
     * Upper bound on adapter rows, counting the add placeholder; stays unbounded in the normal and
     * new-order modes and becomes 1 in the one-to-one, company and again modes.
     */
    private int demandLimit = Integer.MAX_VALUE;

    /**
     * 设置点击监听
     */
    private void setClick() {
        Logger.info(TAG, "setClick==");
        tvAddress.setOnClickListener(clickListener);
        tvStartDateValue.setOnClickListener(clickListener);
        tvEndDateValue.setOnClickListener(clickListener);
        tvDesValue.setOnClickListener(clickListener);
        tvRelease.setOnClickListener(clickListener);
        commonlyUsedAddressContent.setOnClickListener(clickListener);
        commonlyUsedAddressImage.setOnClickListener(clickListener);

        mAppTitleLayout.getAppBackView().setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The guard's lastViewId must be positive, otherwise the tap is ignored and the
                // exit prompt is not shown.
                if (lastViewId <= 0) {
                    return;
                }

                confirmExit();
            }
        });
    }

    /**
     * 获取内容布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_workers;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // 注入并校验参数
        validateArguments();
        // 设置点击
        setClick();
        // 加载图片
        loadBanner();
        // 设置recyclerView
        configRecyclerView();

        // Modes are checked in this order, so when several flags are set the first one wins and
        // later ones are ignored; onRetryData repeats the same order.
        if (oneToOne) { // 一对一
            // With a limit of 1, refreshAddDemandItem drops the add placeholder once a single
            // demand exists, keeping one worker row.
            demandLimit = 1;
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            mPresenter.showConfirmTip(workerId, secondLevelId);
        } else if (companyOneToOne) { // 公司一对一
            demandLimit = 1;
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            mPresenter.showConfirm(craftTypeId, createdBy);
        } else if (again) { // 再下一单
            demandLimit = 1;
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            mPresenter.showSubmitFailure(orderId);
        } else if (newOrder) { // 同项目下单
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            // The second argument tells the presenter which id kind it receives: "1" for a project
            // id, "2" for an order id.
            if (newOrderType == 2) { // 从项目添加下单
                mPresenter.showSubmitNote(projectId, "1");
            } else { // 从订单添加下单
                mPresenter.showSubmitNote(orderId, "2");
            }
        } else { // 正常流程
            // Only this mode reads the local draft; the other modes wait for presenter callbacks
            // to fill the form.
            loadCachedDemand();
        }
    }

    /**
     * 校验参数合法性
     */
    private void validateArguments() {
        // Injection must come before every check below, since the fields still hold their
        // initializers until it runs.
        ARouter.getInstance().inject(this);
        // An empty secondLevelId or the literal "0" is normalized to null before it is passed to
        // showConfirmTip.
        if (TextUtils.isEmpty(secondLevelId)
                || TextUtils.equals(secondLevelId, "0")) {
            secondLevelId = null;
        }

        if (oneToOne && TextUtils.isEmpty(workerId)) {
            ToastUtils.showGrayMessage("界面参数不合法");
            finish();
            return;
        }

        if (companyOneToOne && (TextUtils.isEmpty(craftTypeId)
                || TextUtils.isEmpty(createdBy))) {
            ToastUtils.showGrayMessage("界面参数不合法");
            finish();
            return;
        }

        if (again && TextUtils.isEmpty(orderId)) {
            ToastUtils.showGrayMessage("界面参数不合法");
            finish();
            return;
        }

        // Exactly two combinations pass: type 2 with a projectId, or type 1 with an orderId; each
        // returns early so the toast and finish below are skipped.
        if (newOrder) {
            if (!TextUtils.isEmpty(projectId) && newOrderType == 2) {
                return;
            } else if (!TextUtils.isEmpty(orderId) && newOrderType == 1) {
                return;
            }

            ToastUtils.showGrayMessage("界面参数不合法");
            finish();
        }
    }

    /**
     * 加载缓存的需求
     */
    private void loadCachedDemand() {
        Logger.info(TAG, "configData==");
        // Reads the newest draft stored under type 2, the same type showConfirmDialog writes when
        // saving.
        cacheRelease = CacheReleaseManager.loadLatestByType(2);

        if (cacheRelease != null) {

            long updateTime = cacheRelease.getUpdateTime();
            long diff = System.currentTimeMillis() - updateTime;
            // The window is 1000*60*60*24*3 = 259,200,000 ms, three days, which still fits in an
            // int; an older draft is ignored and only the login phone is filled.
            if (diff < 1000 * 60 * 60 * 24 * 3) {  // 3天内
                DemandCacheBean demandCache = JSON.parseObject(cacheRelease.getValue(), DemandCacheBean.class);
                tvDesValue.setText(demandCache.getDes());

                String phone = demandCache.getPhone();
                if (TextUtils.isEmpty(phone)) {
                    // When the draft had no phone the login mobile is used instead, and
                    // setSelection below uses its length.
                    phone = LoginUtils.getMobile2();
                }

                evPhoneValue.setText(phone);
                evPhoneValue.setSelection(phone.length());

                String demandStr = demandCache.getDemandStr();
                if (!TextUtils.isEmpty(demandStr)) {
                    List<DemandBean> demands = JSON.parseArray(demandStr, DemandBean.class);
                    // Draft demands go in at index 0, ahead of the add placeholder that
                    // createAdapter placed, so the placeholder stays last.
                    if (demands.size() > 0) {
                        ((DemandAdapter) demandRecyclerView.getAdapter()).addData(0, demands);
                    }
                }

            } else {
                fillPhoneFromLogin();
            }
        } else {
            fillPhoneFromLogin();
        }

        // Dates are not restored from the draft; fillDefaultDates sets today only if both labels
        // are still blank.
        fillDefaultDates();

        // 填充地址
        fillAddressFromCache();
    }

    /**
     * 填充用户登录的手机号
     */
    private void fillPhoneFromLogin() {
        String mobile = LoginUtils.getMobile2();
        if (!TextUtils.isEmpty(mobile)) {
            evPhoneValue.setText(mobile);
            evPhoneValue.setSelection(mobile.length());
        }
    }

    /**
     * 填充默认日期
     */
    private void fillDefaultDates() {
        String startDateStr = tvStartDateValue.getText().toString().trim();
        String endDateStr = tvEndDateValue.getText().toString().trim();
        // Both labels must be empty; if either already has text neither is changed, so dates set
        // by the user or by setDateRange are kept.
        if (TextUtils.isEmpty(startDateStr) &&
                TextUtils.isEmpty(endDateStr)) {

            Date date = new Date();
            String dateStr = DateUtils.formatDay(date);

            startDate = date;
            endDate = date;

            tvStartDateValue.setText(dateStr);
            tvEndDateValue.setText(dateStr);
        }
    }

    /**
     * 设置时间范围
     */
    private void setDateRange(Date startDateStr, Date endDateStr) {
        // Either null date leaves both dates and labels unchanged, so the form never gets a start
        // without an end from this path.
        if (startDateStr == null) return;
        if (endDateStr == null) return;
        startDate = startDateStr;
        tvStartDateValue.setText(DateUtils.formatDay(startDateStr));

        endDate = endDateStr;
        tvEndDateValue.setText(DateUtils.formatDay(endDateStr));
    }

    /**
     * Preference slot holding the last picked address as a JSON map with these three keys; written
     * in onActivityResult and read by fillAddressFromCache.
     */
    private static final String SP_FIND_ADDRESS_MAP = "find_address_map";
    private static final String MAP_FIND_ADDRESS = "find_address";
    private static final String MAP_FIND_ADDRESS_LAT = "find_address_lat";
    private static final String MAP_FIND_ADDRESS_LON = "find_address_lon";

    /**
     * 填充地址
     */
    private void fillAddress(ProjectOrderInformationBean projectOrder) {
        String address = projectOrder.getAddress();
        tvAddress.setText(address);
        // Coordinates travel as strings in view tags on tvAddress; submitOrder parses them back to
        // Double and onDemandItemClick casts them to String.
        tvAddress.setTag(R.id.ID_latitude, String.valueOf(projectOrder.getLat()));
        tvAddress.setTag(R.id.ID_longitude, String.valueOf(projectOrder.getLon()));
    }

    /**
     * 从缓存中填充地址
     */
    private void fillAddressFromCache() {
        String mapStr = SpUtils.getObject(SP_FIND_ADDRESS_MAP, String.class);
        if (!TextUtils.isEmpty(mapStr)) {
            // The map is parsed back from the JSON written in onActivityResult, where all three
            // values were stored as strings.
            Map map = JSON.parseObject(mapStr, Map.class);
            CharSequence address = (CharSequence) map.get(MAP_FIND_ADDRESS);
            Object latitudeStr = map.get(MAP_FIND_ADDRESS_LAT);
            Object longitudeStr = map.get(MAP_FIND_ADDRESS_LON);

            tvAddress.setText(address);
            tvAddress.setTag(R.id.ID_latitude, latitudeStr);
            tvAddress.setTag(R.id.ID_longitude, longitudeStr);
        }
    }

    /**
     * 配置RecyclerView
     */
    private void configRecyclerView() {
        Logger.info(TAG, "configRecyclerView==");
        demandRecyclerView.setAdapter(createAdapter());
    }


    /**
     * 选择结束日期
     */
    private void selectEndDate() {
        Logger.info(TAG, "selectEndDate==");

        if (startDate == null) {
            ToastUtils.showGrayMessage("请先选择开始日期");
            return;
        }

        // The start date is passed as the picker's lower bound, which is why an end date cannot be
        // picked before a start date exists.
        PickerDialogs.showRangeDatePicker(this, (ViewGroup) getWindow().getDecorView(),
                "结束日期",
                startDate,
                null,
                1,
                (startDate, view) -> onEndDateSelected(startDate, view)
        );
    }

    /**
     * 选择开始日期
     */
    private void selectStartDate() {
        Logger.info(TAG, "selectStartDate==");
        PickerDialogs.showRangeDatePicker(this, (ViewGroup) getWindow().getDecorView(),
                "开始日期",
                null,
                null,
                1,
                (startDate, view) -> onStartDateSelected(startDate, view)
        );
    }

    /**
     * 跳过指定信息
     */
    private boolean skipDesignated = false;

    /**
     * 提交异常处理
     */
    private void handleReleaseError(BaseResp baseResp) {
        showNetLoadSuccess();
        int code = baseResp.code;
        // 12 offers a dialog whose confirm button resubmits with isVerifyWorkHours 1; 24 shows a
        // single button that only closes; 600205, 600207 and 7000002 show a dialog whose right
        // button resubmits without designatedUser; any other code is just toasted.
        if (12 == code) {
            showConfirmDialog(3, baseResp.msg, "修改", "确定");
        } else if (24 == code) {
            showConfirmDialog(2, baseResp.msg, "", "修改");
        } else if (600205 == code) {
            showReleaseFailDialog(baseResp.msg);
        } else if (600207 == code) {
            showReleaseFailDialog(baseResp.msg);
        } else if (7000002 == code) {
            showReleaseFailDialog(baseResp.msg);
        } else {
            ToastUtils.showGrayMessage(baseResp.msg);
        }
    }

    /**
     * 提交成功处理
     */
    private void handleReleaseSuccess(BaseResp<ReleaseResultBean> baseResp) {
        showNetLoadSuccess();
        List<DemandBean> demands;
        ReleaseResultBean resultBean = baseResp.data;
        // The adapter list may still contain the add placeholder; buildConfirmParams receives it
        // as is.
        demands = ((DemandAdapter) demandRecyclerView.getAdapter()).getData();
        Map<String, Object> releaseOrderDetails = mPresenter.buildConfirmParams(resultBean, demands);
        Bundle bundle = BundleUtils.bundleOf("release_order_details", releaseOrderDetails);
        // Request 10001 is handled in onActivityResult, where an OK result deletes the draft and
        // closes this screen.
        NavigationHelper.startActivityWithBundleForResult(this, "/publish/OrderPresetPayActivity", bundle, 10001);
    }

    /**
     * 创建适配器
     */
    private DemandAdapter createAdapter() {
        Logger.info(TAG, "createAdapter==");
        List<DemandBean> demandBeans = new ArrayList<>();
        // Every adapter starts with one type 1 row, the add placeholder that opens the worker
        // editor for a new demand.
        demandBeans.add(createAddDemandBean());
        DemandAdapter demandAdapter = new DemandAdapter(demandBeans);
        demandAdapter.setCategory("workers");
        demandAdapter.setOnItemClickListener((adapter, view, position) -> onDemandItemClick(demandAdapter, adapter, view, position));
        demandAdapter.setOnItemChildClickListener((adapter, view, position) -> onDemandItemChildClick(demandAdapter, adapter, view, position));
        return demandAdapter;
    }

    private DemandBean createAddDemandBean() {
        Logger.info(TAG, "createAddDemandBean==");
        DemandBean demandBean = new DemandBean();
        // Type 1 marks the placeholder row; type 2 marks a real demand that submitOrder turns into
        // a craftsman order.
        demandBean.setType(1);
        return demandBean;
    }

    /**
     * 创建需求缓存实例对象
     */
    private DemandCacheBean buildDemandCache() {
        DemandCacheBean demandCacheBean = new DemandCacheBean();

        String address = tvAddress.getText().toString().trim();
        String des = tvDesValue.getText().toString().trim();
        String startDateValue = null;
        if (startDate != null) {
            // Dates are stored as epoch milliseconds in string form, not as the formatted label
            // text.
            startDateValue = String.valueOf(startDate.getTime());
        }

        String endDateValue = null;
        if (endDate != null) {
            endDateValue = String.valueOf(endDate.getTime());
        }

        String phone = evPhoneValue.getText().toString().trim();

        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
        List<DemandBean> demands = new ArrayList<>();
        int itemCount = adapter.getItemCount();
        for (int idx = 0; idx < itemCount; idx++) {
            // Skips the last row; in the normal mode, the only one that saves drafts, that row is
            // the add placeholder kept by createAdapter and refreshAddDemandItem.
            if (idx < itemCount - 1) {
                demands.add(adapter.getItem(idx));
            }
        }

        String demandJson = JSON.toJSONString(demands);

        if (TextUtils.isEmpty(address)) {
            demandCacheBean.setAddr("");
        } else {
            demandCacheBean.setAddr(address);
            // Lat and lon are written only with a non-empty address; String.valueOf turns a
            // missing tag into "null".
            demandCacheBean.setLat(String.valueOf(tvAddress.getTag(R.id.ID_latitude)));
            demandCacheBean.setLon(String.valueOf(tvAddress.getTag(R.id.ID_longitude)));
        }

        demandCacheBean.setDes(TextUtils.isEmpty(des) ? "" : des);
        demandCacheBean.setCreateTime(TextUtils.isEmpty(startDateValue) ? "" : startDateValue);
        demandCacheBean.setEndTime(TextUtils.isEmpty(endDateValue) ? "" : endDateValue);
        demandCacheBean.setPhone(TextUtils.isEmpty(phone) ? "" : phone);
        demandCacheBean.setDemandStr(TextUtils.isEmpty(demandJson) ? "" : demandJson);

        return demandCacheBean;
    }

    /**
     * Returns true when the text is empty, after showing the given message, so callers use it as
     * an early-exit test.
     */
    private boolean checkNotEmpty(String text, String insteadText) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showGrayMessage(insteadText);
            return true;
        }

        return false;
    }


    /**
     * 点击需求项，跳转到编辑工人页面
     */
    private void onDemandItemClick(DemandAdapter demandAdapter, BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The full adapter list, placeholder included, goes to the editor so it can compare
        // against existing demands and report a merge position.
        bundle.putParcelableArrayList(PROJECT_ALL_KEY, (ArrayList<? extends Parcelable>) demandAdapter.getData());
        DemandBean item = demandAdapter.getItem(position);
        // The placeholder opens the editor in add mode with position -1, prefilled from the
        // project info when some was loaded; any other row is sent with its own position for
        // editing.
        if (item.getType() == 1) {
            bundle.putInt(ADD_PROJECT_POSITION_KEY, -1);
            /**
             * 填充之前的信息
             */
            if (projectOrderInfo != null) {
                bundle.putParcelable(ADD_PROJECT_KEY, mPresenter.toDemand(projectOrderInfo));
            }
        } else {
            bundle.putInt(ADD_PROJECT_POSITION_KEY, position);
            bundle.putParcelable(ADD_PROJECT_KEY, item);
        }

        // Sent as JSON or as an empty string, never null.
        bundle.putString(ONE_TO_ONE_DETAILS_KEY, workersAuthentication == null
                ? "" : JSON.toJSONString(workersAuthentication));
        bundle.putBoolean(IS_AGAIN_KEY, again);

        Object edit_address_lat = tvAddress.getTag(R.id.ID_latitude);
        Object edit_address_lon = tvAddress.getTag(R.id.ID_longitude);
        // Coordinates go only when both tags exist, so an address picked before this tap lets the
        // editor use its location.
        if (edit_address_lat != null && edit_address_lon != null) {
            bundle.putString(EDIT_ADDRESS_LAT_KEY, (String) edit_address_lat);
            bundle.putString(EDIT_ADDRESS_LON_KEY, (String) edit_address_lon);
        }

        NavigationHelper.startActivityWithBundleForResult(FindWorkersActivity.this, "/publish/EditWorkersActivity",
                bundle, REQUEST_EDIT_WORKERS);
    }

    /**
     * 刷新添加需求的位置
     */
    private void refreshAddDemandItem(DemandAdapter adapter) {
        // itemCount counts the placeholder, so with demandLimit 1 a list of [demand, placeholder]
        // has 2 rows and the placeholder is removed.
        int itemCount = adapter.getItemCount();

        boolean needAdd = itemCount < demandLimit;

        DemandBean demandBean = null;
        List<DemandBean> list = adapter.getData();
        // Walking from the end down to 0 and overwriting on each match leaves the lowest-index
        // placeholder in demandBean.
        for (int idx = itemCount - 1; idx >= 0; idx--) {
            DemandBean item = list.get(idx);
            if (item.getType() == 1) {
                demandBean = item;
            }
        }

        // Example in the normal mode: limit is Integer.MAX_VALUE, so needAdd is always true and a
        // placeholder is appended only when none exists; with limit 1, deleting the only demand
        // leaves 0 rows and a placeholder is added at index 0.
        if (needAdd) {
            if (demandBean == null) {
                adapter.addData(itemCount, createAddDemandBean());
            }
        } else {
            if (demandBean != null) {
                adapter.remove(list.indexOf(demandBean));
            }
        }
    }

    private void onDemandItemChildClick(DemandAdapter demandAdapter, BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // The minus icon opens the swipe menu of the SlideRecyclerView; the delete button in that
        // menu removes the row, and the list is then rebalanced against demandLimit.
        if (viewId == R.id.im_subtract) {
            demandRecyclerView.openMenu();
        } else if (viewId == R.id.tv_delete) {
            demandAdapter.remove(position);
            refreshAddDemandItem(demandAdapter);
        }
    }

    /**
     * The parameter is the picked end date despite its name; no check against startDate happens
     * here, submitOrder does that later.
     */
    private void onEndDateSelected(Date startDate, View view) {
        endDate = startDate;
        tvEndDateValue.setText(DateUtils.formatDay(startDate));
    }

    private void onStartDateSelected(Date startDate, View view) {
        this.startDate = startDate;
        tvStartDateValue.setText(DateUtils.formatDay(startDate));
    }

    /**
     * Resubmits with isVerifyWorkHours 1 and without designatedUser; the flag is cleared right
     * after because submitOrder reads it before the presenter call returns.
     */
    private void releaseWithoutDesignated(CommonDialog dialog) {
        skipDesignated = true;
        submitOrder(1);
        skipDesignated = false;
    }

    private void confirmExit() {
        // Every prefill mode closes at once with no prompt and no draft save.
        if (oneToOne) {
            finish();
            return;
        }

        if (companyOneToOne) {
            finish();
            return;
        }

        if (again) {
            finish();
            return;
        }

        if (newOrder) {
            finish();
            return;
        }

        // The normal mode closes silently only when every field is blank and the list holds at
        // most one row, that is just the placeholder.
        if (TextUtils.isEmpty(tvAddress.getText().toString().trim())
                && TextUtils.isEmpty(tvStartDateValue.getText().toString().trim())
                && TextUtils.isEmpty(tvEndDateValue.getText().toString().trim())
                && TextUtils.isEmpty(tvDesValue.getText().toString().trim())
                && demandRecyclerView.getAdapter().getItemCount() <= 1) {
            finish();
            return;
        }

        // Type 1 makes the confirm button save the draft and close; cancel only dismisses the
        // dialog.
        showConfirmDialog(1, "您的订单还未发布，确定取消发布吗？", "取消", "确定");
    }

    /**
     * 提交订单
     */
    private void submitOrder(int isVerifyWorkHours) {
        // Date objects are checked before the label strings; equal start and end pass, as only a
        // start strictly later than the end is rejected.
        if (startDate == null) {
            ToastUtils.showGrayMessage("请选择项目开始时间。");
            return;
        }

        if (endDate == null) {
            ToastUtils.showGrayMessage("请选择项目结束时间。");
            return;
        }

        if (startDate.getTime() > endDate.getTime()) {
            ToastUtils.showGrayMessage("项目开始时间不能晚于结束时间。");
            return;
        }

        String startDateStr = tvStartDateValue.getText().toString().trim();
        String endDateStr = tvEndDateValue.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        String phone = evPhoneValue.getText().toString().trim();
        if (checkNotEmpty(address, "请选择地址")) return;
        if (checkNotEmpty(startDateStr, "请选择项目开始时间")) return;
        if (checkNotEmpty(endDateStr, "请选择项目结束时间")) return;
        if (checkNotEmpty(phone, "请输入手机号")) return;
        // Format is checked only after the emptiness check, so an empty phone gets the "enter
        // phone" message instead.
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phone)) {
            ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
            return;
        }

        DemandAdapter demandAdapter = (DemandAdapter) demandRecyclerView.getAdapter();
        List<DemandBean> demands = demandAdapter.getData();
        List<Object> craftsmanOrders = new ArrayList<>();
        for (int idx = 0; idx < demands.size(); idx++) {
            DemandBean demandBean = demands.get(idx);
            // Only type 2 rows become craftsman orders; the type 1 placeholder is skipped, so a
            // list with just the placeholder fails the check below.
            if (demandBean.getType() == 2) {
                craftsmanOrders.add(demandBean.createCraftsmanOrder());
            }
        }

        if (craftsmanOrders.size() <= 0) {
            ToastUtils.showGrayMessage("请添加工人");
            return;
        }

        String des = tvDesValue.getText().toString().trim();

        // Transparent loading background here, unlike the white one used during the initView
        // prefill loads.
        setNetLoadingBackgroundColor(Color.TRANSPARENT);
        showNetLoading();

        HashMap<String, Object> map = new HashMap<>(20);
        map.put("itemsType", "2");
        map.put("address", address);
        map.put("mobile", phone);
        map.put("description", TextUtils.isEmpty(des) ? "" : des);
        map.put("startTime", startDateStr);
        map.put("endTime", endDateStr);
        // Coordinates are parsed from the tag strings; a missing tag becomes "null" through
        // String.valueOf.
        map.put("lat", Double.valueOf(String.valueOf(tvAddress.getTag(R.id.ID_latitude))));
        map.put("lon", Double.valueOf(String.valueOf(tvAddress.getTag(R.id.ID_longitude))));
        map.put("craftsmanOrder", craftsmanOrders);
        map.put("isVerifyWorkHours", isVerifyWorkHours);

        // When both prefill sources exist the project order's designated user is written second
        // and replaces the worker's; skipDesignated suppresses both.
        if (!skipDesignated && workersAuthentication != null) {
            map.put("designatedUser", workersAuthentication.getCreateBy());
        }

        if (!skipDesignated && projectOrderInfo != null) {
            map.put("designatedUser", projectOrderInfo.getDesignatedUser());
        }

        mPresenter.onConfirmDone(map);
    }


    private static final String BANNER_URL_KEY = "gjr_help_pay_banner_url";

    /**
     * 加载图片
     */
    private void loadBanner() {
        // The banner view becomes visible only when a URL is stored; otherwise it keeps its layout
        // visibility.
        String url = (String) PrefsUtils.getPrefsValue(this, BANNER_URL_KEY, "");
        if (!TextUtils.isEmpty(url)) {
            meBannerLifeImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1F)
                    .into(meBannerLifeImg);
        }
    }

    /**
     * 1：保存草稿并退出； 3：重新提交； 其他：仅关闭弹窗
     */
    private void showConfirmDialog(int type, String title, String cancelButtonText, String confirmButtonText) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.title = title;
        dialogBean.desType = 0;
        dialogBean.desGravity = 1;
        dialogBean.dialogType = 1;
        dialogBean.buttons = new ArrayList<>();
        if (!TextUtils.isEmpty(cancelButtonText)) {
            dialogBean.buttons.add(new DialogBean.DialogButton(cancelButtonText, "", 0, "", 0));
        }

        if (!TextUtils.isEmpty(confirmButtonText)) {
            dialogBean.buttons.add(new DialogBean.DialogButton(confirmButtonText, "", 0, "", 1));
        }
        CommonDialog2 dialog = new CommonDialog2(getContext());
        dialog.setDialogBean(dialogBean).setListener(new CommonDialog2.DialogClickListener() {
            @Override
            public void onNegtiveClick(DialogBean.DialogButton button) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DialogBean.DialogButton button) {
                dialog.dismiss();
                if (type == 1) {
                    // The draft is stored under type 2, the type loadCachedDemand reads, and its
                    // string form is later parsed with JSON.parseObject there.
                    DemandCacheBean demandCache = buildDemandCache();

                    // Reusing the loaded row updates it in place with a fresh update time, which
                    // restarts the three-day window checked in loadCachedDemand.
                    if (cacheRelease == null) {
                        cacheRelease = CacheReleaseBean.createInstance(2, demandCache.toString());
                    } else {
                        cacheRelease.setUpdateTime(System.currentTimeMillis());
                        cacheRelease.setValue(demandCache.toString());
                    }

                    CacheReleaseManager.insert(cacheRelease);
                    finish();
                } else if (type == 3) {
                    submitOrder(1);
                }
            }
        }).show();
    }

    /**
     * 展示提交失败
     */
    private void showReleaseFailDialog(String title) {
        // Shown for codes 600205, 600207 and 7000002; only the right button resubmits, without the
        // designated user.
        new CommonDialog.CommonDialogBuilder()
                .setTitle("发单失败")
                .setContent(title)
                .setRightText("确定")
                .setLeftText("取消")
                .setRightVisible(true)
                .setLeftVisible(true)
                .setRightListener(dialog -> releaseWithoutDesignated(dialog))
                .createForActivity(this)
                .showWithTag("unify_ask");
    }

    /**
     * Filling runs after the prefill loaded; fillDefaultDates changes nothing if dates already
     * have text.
     */
    @Override
    public void onWorkerAuthLoaded(WorkersAuthenticationBean t) {
        showNetLoadSuccess();
        workersAuthentication = t;
        fillPhoneFromLogin();
        fillAddressFromCache();
        fillDefaultDates();
    }

    @Override
    public void onWorkerWarning(String tip) {
        // Shows the message in the empty state with retry enabled, which leads to onRetryData.
        showNetLoadEmpty(tip, R.mipmap.net_error, true);
    }

    @Override
    public void onWorkerInfoError(String tip) {
        showNetLoadEmpty(tip, R.mipmap.net_error, true);
    }

    /**
     * Same steps as onWorkerAuthLoaded; the stored authentication is replaced by the new object.
     */
    @Override
    public void onWorkerAuthUpdated(WorkersAuthenticationBean t) {
        showNetLoadSuccess();
        workersAuthentication = t;
        fillPhoneFromLogin();
        fillAddressFromCache();
        fillDefaultDates();
    }

    /**
     * 填充地址，经纬度
     */
    private void setAddressLocation(String address, double latitude, double longitude) {
        tvAddress.setText(address);
        // Coordinates are kept as strings in the tags so they match what the address pickers
        // store.
        tvAddress.setTag(R.id.ID_latitude, String.valueOf(latitude));
        tvAddress.setTag(R.id.ID_longitude, String.valueOf(longitude));
    }

    /**
     * 填充手机号码
     */
    private void fillPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            evPhoneValue.setText(phone);
            evPhoneValue.setSelection(phone.length());
        } else {
            fillPhoneFromLogin();
        }
    }

    @Override
    public void onOrderIssued(IssueNewOrderBean t) {
        // Only items type "2" is accepted, the same value submitOrder sends; any other type shows
        // an error without retry.
        if (!TextUtils.equals(t.getItemsType(), "2")) {
            showNetLoadEmpty("请求类型错误", R.mipmap.net_error, false);
            return;
        }

        showNetLoadSuccess();
        setAddressLocation(t.getAddress(), t.getLat(), t.getLon());
        fillPhone(t.getMobile());
        String descriptionStr = t.getDescription();
        if (!TextUtils.isEmpty(descriptionStr)) {
            tvDesValue.setText(descriptionStr);
        }
        // setDateRange ignores the pair if either date is null, so defaults are not applied here.
        setDateRange(t.getStartTime(), t.getEndTime());

        List<DemandBean> demands = mPresenter.toDemands(t);
        DemandAdapter demandAdapter = (DemandAdapter) demandRecyclerView.getAdapter();
        // Prefilled demands go before the placeholder, and with demandLimit 1 in the again mode
        // the placeholder stays until refreshAddDemandItem runs after an edit or delete.
        demandAdapter.addData(0, demands);
    }

    /**
     * 填充预填单项目数据
     */
    private void bindProjectOrder(ProjectOrderInformationBean projectOrder) {
        // Kept so onDemandItemClick can prefill new demands and submitOrder can send its
        // designated user.
        projectOrderInfo = projectOrder;
        // 填充地址
        fillAddress(projectOrder);
        fillPhoneFromBean(projectOrder);
        fillDefaultDates();

        // 填充项目备注信息
        tvDesValue.setText(projectOrder.getDescription());

    }

    /**
     * 填充手机号
     */
    private void fillPhoneFromBean(ProjectOrderInformationBean projectOrder) {
        String mobile = projectOrder.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            evPhoneValue.setText(mobile);
            evPhoneValue.setSelection(mobile.length());
        } else {
            fillPhoneFromLogin();
        }
    }

    @Override
    public void onReleaseProgress(int stage, String tip) {
        // Stage 600203 shows a different image with retry disabled; every other stage offers
        // retry.
        if (stage == 600203) {
            showNetLoadEmpty(tip, R.mipmap.empty_three, false);
        } else {
            showNetLoadEmpty(tip, R.mipmap.net_error, true);
        }
    }

    @Override
    public void onProjectInfoLoaded(ProjectOrderInformationBean t) {
        showNetLoadSuccess();
        bindProjectOrder(t);
    }

    @Override
    public void onReleaseSuccess(BaseResp<ReleaseResultBean> t) {
        handleReleaseSuccess(t);
    }

    @Override
    public void onStepProgress(int stage, String tip) {
        showNetLoadEmpty(tip, R.mipmap.net_error, true);
    }

    @Override
    public void onReleaseFailed(BaseResp t) {
        handleReleaseError(t);
    }

    /**
     * Handled the same way as onReleaseSuccess.
     */
    @Override
    public void onResultReceived(BaseResp<ReleaseResultBean> t) {
        handleReleaseSuccess(t);
    }

    @Override
    public void onSubmitFailed(BaseResp t) {
        handleReleaseError(t);
    }

    /**
     * Repeats the initView mode choice in the same order but without resetting the loading view;
     * the normal mode has nothing to reload.
     */
    @Override
    protected void onRetryData() {
        super.onRetryData();
        if (oneToOne) { // 一对一
            mPresenter.showConfirmTip(workerId, secondLevelId);
        } else if (companyOneToOne) { // 公司一对一
            mPresenter.showConfirm(craftTypeId, createdBy);
        } else if (again) { // 再下一单
            mPresenter.showSubmitFailure(orderId);
        } else if (newOrder) { // 同项目下单
            if (newOrderType == 2) { // 从项目添加下单
                mPresenter.showSubmitNote(projectId, "1");
            } else { // 从订单添加下单
                mPresenter.showSubmitNote(orderId, "2");
            }
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult==");

        // Cancelled results and results without data are dropped for all request codes, including
        // 10001.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;

        switch (requestCode) {
            case REQUEST_EDIT_DES: {
                String editDes = data.getStringExtra("edit_des");
                if (editDes != null) {
                    tvDesValue.setText(editDes);
                }
            }
            break;

            case REQUEST_EDIT_WORKERS: {
                int addProjectPosition = data.getIntExtra(ADD_PROJECT_POSITION_KEY, -1);
                int mergeProjectPosition = data.getIntExtra(MERGE_PROJECT_POSITION_KEY, -1);
                DemandBean addProject = data.getParcelableExtra(ADD_PROJECT_KEY);
                DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
                // Both rows are resolved before any removal, because removing the first shifts the
                // positions of later rows; removal then goes by indexOf. Example: [A, B,
                // placeholder] with edit 0 and merge 1 removes A, then B, then adds the new demand
                // at index 0.
                DemandBean edit = addProjectPosition == -1 ? null : adapter.getItem(addProjectPosition);
                DemandBean merge = mergeProjectPosition == -1 ? null : adapter.getItem(mergeProjectPosition);

                if (edit != null) {
                    adapter.remove(adapter.getData().indexOf(edit));
                }

                if (merge != null) {
                    adapter.remove(adapter.getData().indexOf(merge));
                }

                // The returned demand always goes to the top, then the placeholder is added or
                // removed to respect demandLimit.
                adapter.addData(0, addProject);
                refreshAddDemandItem(adapter);
            }
            break;

            case REQUEST_LOCATION_ADDRESS: {
                String proviceName = data.getStringExtra("proviceName");
                String cityName = data.getStringExtra("cityName");
                String areaName = data.getStringExtra("areaName");
                String address = data.getStringExtra("address");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");

                // Example: province P, city P, area R, street S gives "PRS"; a city different from
                // the province is inserted after it.
                address = proviceName
                        + (TextUtils.equals(cityName, proviceName) ? "" : cityName)
                        + areaName + address;
                tvAddress.setText(address);
                tvAddress.setTag(R.id.ID_latitude, latitude);
                tvAddress.setTag(R.id.ID_longitude, longitude);

                // The picked address is also stored for fillAddressFromCache, so later opens start
                // with it.
                SpUtils.putValue(SP_FIND_ADDRESS_MAP, JSON.toJSONString(MapBuilder.stringMapOf(MAP_FIND_ADDRESS, address,
                        MAP_FIND_ADDRESS_LAT, latitude, MAP_FIND_ADDRESS_LON, longitude)));
            }
            break;

            case REQUEST_COMMONLY_USED_ADDRESS: {
                String address = data.getStringExtra("address");
                String lon = data.getStringExtra("lon");
                String lat = data.getStringExtra("lat");
                tvAddress.setText(address);
                tvAddress.setTag(R.id.ID_latitude, lat);
                tvAddress.setTag(R.id.ID_longitude, lon);
                SpUtils.putValue(SP_FIND_ADDRESS_MAP, JSON.toJSONString(MapBuilder.stringMapOf(MAP_FIND_ADDRESS, address,
                        MAP_FIND_ADDRESS_LAT, lat, MAP_FIND_ADDRESS_LON, lon)));
            }
            break;
            case 10001: {
                // Deletes the draft row, which is null if no draft was loaded or saved in this
                // session.
                CacheReleaseManager.delete(cacheRelease);
                finish();
            }
            break;
        }
    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }
}
