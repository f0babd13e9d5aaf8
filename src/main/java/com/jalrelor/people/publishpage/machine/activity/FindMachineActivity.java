/*
 * Runs a form for publishing a request for machinery: address with coordinates, start and end
 * days, description, contact phone and a list of machine demands. initView reads routing extras,
 * then either asks the presenter to load one record for a special mode (one-to-one, company
 * one-to-one, repeat order, new order) or restores a local draft under three days old. Presenter
 * callbacks fill the form; submitOrder validates it and passes a parameter map to the presenter,
 * whose success callback opens a prepayment page. Child pages report back through
 * onActivityResult, and leaving the default mode with input offers to save a draft.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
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
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.MachinePublishPresenterImpl;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.google.android.material.imageview.ShapeableImageView;

import app.publish.view.OrderDetailView;

import app.login.LoginRequiredClickListener;
import app.listeners.ClickGuardListener;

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
 * 发布找机械
 */
@Route(path = "/publish/FindMachineActivity")
public class FindMachineActivity extends BaseStateBarActivity<MachinePublishPresenterImpl> implements OrderDetailView {
    /**
     * Log tag passed to every Logger.info call in this class.
     */
    private static final String TAG = "com.jalrelor.people.publishpage.machine.activity.FindMachineActivity";
    /**
     * 全部需求列表，key
     */
    public static final String PROJECT_ALL = "project_all";
    /**
     * 一对一详情
     */
    public static final String ONE_TO_ONE_DETAILS = "one_to_one_details";
    /**
     * 当前地址经纬度，key
     */
    public static final String EDIT_ADDRESS_LAT = "edit_address_lat";
    /**
     * Latitude and longitude are sent to the machine editor only as a pair, by openEditMachine,
     * and both as strings.
     */
    public static final String EDIT_ADDRESS_LON = "edit_address_lon";
    /**
     * 是否是一对一，key
     */
    public static final String IS_ONE_TO_ONE_KEY = "isOneToOne";
    /**
     * 一对一，机械id，key
     */
    public static final String MACHINE_ID_KEY = "machineId";
    /**
     * 是否是企业一对一，key
     */
    public static final String IS_COMPANY_ONE_TO_ONE_KEY = "isCompanyOneToOne";
    /**
     * 企业一对一，机械种类id，key
     */
    public static final String MACHINE_TYPE_ID_KEY = "machineTypeId";
    /**
     * 企业一对一，createdBy，key
     */
    public static final String CREATED_BY_KEY = "createdBy";
    /**
     * 是否是再来一单，key
     */
    public static final String IS_AGAIN_KEY = "isAgain";
    /**
     * 是否为新订单，key
     */
    public static final String IS_NEW_ORDER_KEY = "isNewOrder";
    /**
     * 新订单类型：1-按orderId，2-按projectId，key
     */
    public static final String NEW_ORDER_TYPE_KEY = "newOrderType";
    /**
     * 订单id，key
     */
    public static final String ORDER_ID_KEY = "orderId";
    /**
     * 项目id，key
     */
    public static final String PROJECT_ID_KEY = "projectId";
    /**
     * 编辑项目描述
     */
    private static final int REQUEST_EDIT_DES = 1111;
    /**
     * 编辑机械
     */
    private static final int REQUEST_EDIT_MACHINE = 2222;
    /**
     * 定位页面
     */
    private static final int REQUEST_LOCATION = 3333;
    /**
     * 常用地址
     */
    private static final int REQUEST_COMMONLY_USED_ADDRESS = 4444;

    /**
     * 项目在数组中的位置，key
     */
    public static final String ADD_PROJECT_POSITION_KEY = "add_project_position";
    /**
     * 合并相同机械后，返回原先的机械位置
     */
    public static final String MERGE_PROJECT_POSITION_KEY = "merge_project_position";
    /**
     * 编辑后的项目对象，key
     */
    public static final String ADD_PROJECT_KEY = "add_project";

    /**
     * Title bar whose back view is wired in setClick to confirmExit, the same path the system back
     * button takes.
     */
    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;

    /**
     * Banner image, made visible only when a URL is stored in preferences (see loadBanner).
     */
    @BindView(R.id.me_banner_life_img)
    ShapeableImageView meBannerLifeImg;
    /**
     * Demand list; its adapter holds machine demands (type 2) and at most one add row (type 1),
     * and several methods read it back by casting getAdapter() to DemandAdapter.
     */
    @BindView(R.id.demandRecyclerView)
    SlideRecyclerView demandRecyclerView;
    /**
     * Displayed start day; kept in step with startDate and checked again as text in submitOrder.
     */
    @BindView(R.id.tv_start_date_value)
    TextView tvStartDateValue;
    @BindView(R.id.tv_end_date_value)
    TextView tvEndDateValue;
    @BindView(R.id.tv_des_value)
    TextView tvDesValue;
    /**
     * Contact phone; each method that fills it moves the cursor to the end of the new text.
     */
    @BindView(R.id.ev_phone_value)
    AppCompatEditText evPhoneValue;
    /**
     * Address text, with latitude and longitude kept as string tags under ID_latitude and
     * ID_longitude; openEditMachine, buildCacheBean and submitOrder read those tags.
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Either this text or the image next to it opens the saved-address list.
     */
    @BindView(R.id.commonlyUsedAddressContent)
    TextView commonlyUsedAddressContent;
    @BindView(R.id.commonlyUsedAddressImage)
    ImageView commonlyUsedAddressImage;
    /**
     * Publish button; it submits with isVerifyWorkHours 0.
     */
    @BindView(R.id.tv_release)
    TextView tvRelease;

    /**
     * Chosen dates as Date objects; submitOrder compares their millisecond values, and
     * buildCacheBean stores them as millisecond strings.
     */
    private Date startDate, endDate;
    /**
     * Draft record of type 1 found by loadCache, or created when a draft is saved on exit; reusing
     * it makes a later save update the same record, and a confirmed payment deletes it.
     */
    private CacheReleaseBean cacheRelease;

    /**
     * Routing extras filled by ARouter inject in checkIntentParams; the boolean flags pick the
     * mode in initView, checked in the order one-to-one, company one-to-one, repeat order, new
     * order.
     */
    @Autowired(name = IS_ONE_TO_ONE_KEY)
    public boolean isOneToOne = false;
    @Autowired(name = MACHINE_ID_KEY)
    public String machineId;
    @Autowired(name = IS_COMPANY_ONE_TO_ONE_KEY)
    public boolean isCompanyOneToOne = false;
    @Autowired(name = MACHINE_TYPE_ID_KEY)
    public String machineTypeId;
    @Autowired(name = CREATED_BY_KEY)
    public String createdBy;
    @Autowired(name = IS_AGAIN_KEY)
    public boolean isAgain = false;
    @Autowired(name = IS_NEW_ORDER_KEY)
    public boolean isNewOrder = false;
    /**
     * 1 loads by orderId and 2 by projectId; the initializer is the value used when the extra is
     * absent.
     */
    @Autowired(name = NEW_ORDER_TYPE_KEY)
    public int newOrderType = 1;
    @Autowired(name = ORDER_ID_KEY)
    public String orderId;
    @Autowired(name = PROJECT_ID_KEY)
    public String projectId;

    /**
     * Set by onAuthLoaded or onAuthUpdated; sent to the machine editor as JSON, and its createdBy
     * becomes designatedUser on submit.
     */
    private MachineAuthenticationBean machineAuthentication;
    /**
     * 机械总订单
     */
    private ProjectOrderInformationBean projectOrderInformation;

    @Override
    protected MachinePublishPresenterImpl createPresenter() {
        return new MachinePublishPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_machine;
    }

    /**
     * Restores the last chosen address from the JSON map that onActivityResult saves under
     * find_address_map, setting the text and both coordinate tags; does nothing when no map was
     * saved.
     */
    private void loadSavedAddress() {
        String prevAddressMapValue = SpUtils.getObject("find_address_map", String.class);
        if (TextUtils.isEmpty(prevAddressMapValue)) {
            return;
        }
        Map<String, String> prevAddressMap = JSON.parseObject(prevAddressMapValue, Map.class);
        tvAddress.setText(prevAddressMap.get("find_address"));
        tvAddress.setTag(R.id.ID_latitude, prevAddressMap.get("find_address_lat"));
        tvAddress.setTag(R.id.ID_longitude, prevAddressMap.get("find_address_lon"));
    }

    /**
     * 填充项目地址
     *
     * @param order 订单详情
     */
    private void fillAddress(ProjectOrderInformationBean order) {
        // Coordinates are stored as strings, the same form the location results use, so later
        // String casts and Double parsing read them alike.
        tvAddress.setText(order.getAddress());
        tvAddress.setTag(R.id.ID_latitude, String.valueOf(order.getLat()));
        tvAddress.setTag(R.id.ID_longitude, String.valueOf(order.getLon()));
    }

    private void setAddress(String address, double lat, double lon) {
        tvAddress.setText(address);
        tvAddress.setTag(R.id.ID_latitude, String.valueOf(lat));
        tvAddress.setTag(R.id.ID_longitude, String.valueOf(lon));
    }

    /**
     * Stores the loaded project order, which openEditMachine turns into a prefilled demand and
     * submitOrder reads for designatedUser, then fills address, phone, today's dates when both are
     * blank, and description.
     */
    private void fillOrderDetail(ProjectOrderInformationBean projectOrderInformationBean) {
        this.projectOrderInformation = projectOrderInformationBean;
        fillAddress(projectOrderInformationBean);
        fillPhone(projectOrderInformationBean);
        fillDefaultDates();
        tvDesValue.setText(projectOrderInformationBean.getDescription());
    }

    /**
     * Uses the order's phone when present, otherwise the logged-in user's.
     */
    private void fillPhone(ProjectOrderInformationBean order) {
        String orderPhone = order.getMobile();
        if (!TextUtils.isEmpty(orderPhone)) {
            evPhoneValue.setText(orderPhone);
            evPhoneValue.setSelection(orderPhone.length());
        } else {
            fillLoginPhone();
        }
    }

    /**
     * Same fallback as fillPhone, for the bare phone string that onOrderIssued passes.
     */
    private void setPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            evPhoneValue.setText(phone);
            evPhoneValue.setSelection(phone.length());
        } else {
            fillLoginPhone();
        }
    }

    /**
     * Closes the page with a toast when a chosen mode lacks its id: one-to-one needs machineId,
     * company one-to-one needs both machineTypeId and createdBy, repeat needs orderId. For a new
     * order the id must match the type: newOrderType 2 with a projectId or 1 with an orderId
     * passes, while 2 with only an orderId, or any other type value, fails.
     */
    private void checkIntentParams() {
        // Must run before the checks below and before initView reads the flags, since until then
        // the fields hold only their initializers.
        ARouter.getInstance().inject(this);
        if (isOneToOne && TextUtils.isEmpty(machineId)) {
            ToastUtils.showGrayMessage("界面参数不合法");
            finish();
            return;
        }
        if (isCompanyOneToOne && (TextUtils.isEmpty(machineTypeId) || TextUtils.isEmpty(createdBy))) {
            ToastUtils.showGrayMessage("界面参数不合法");
            finish();
            return;
        }
        if (isAgain && TextUtils.isEmpty(orderId)) {
            ToastUtils.showGrayMessage("界面参数不合法");
            finish();
            return;
        }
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

    /**
     * Restores the newest local draft of type 1 if it was updated less than 259200000 ms (3 × 24 ×
     * 3600 × 1000) ago; otherwise only the login phone is filled. In both cases blank date fields
     * get today and the saved address is applied, since the draft's own address fields are not
     * read back here.
     */
    private void loadCache() {
        Logger.info(TAG, "configData==");
        cacheRelease = CacheReleaseManager.loadLatestByType(1);
        if (cacheRelease != null) {
            long updateTime = cacheRelease.getUpdateTime();
            long now = System.currentTimeMillis();
            // Example: a draft updated 2 days ago gives 172800000 ms, under the limit, so it is
            // restored; 4 days gives 345600000 ms and goes to the else branch.
            long duration = now - updateTime;
            //3天有效
            if (duration < 259200000L) {
                DemandCacheBean demandCacheBean = JSON.parseObject(cacheRelease.getValue(), DemandCacheBean.class);
                tvDesValue.setText(demandCacheBean.getDes());
                String phoneValue = demandCacheBean.getPhone();
                if (TextUtils.isEmpty(phoneValue)) {
                    // A draft without a phone falls back to the login phone.
                    phoneValue = LoginUtils.getMobile2();
                }
                evPhoneValue.setText(phoneValue);
                evPhoneValue.setSelection(phoneValue.length());
                String demandStr = demandCacheBean.getDemandStr();
                if (!TextUtils.isEmpty(demandStr)) {
                    List<DemandBean> demandCacheBeans = JSON.parseArray(demandStr, DemandBean.class);
                    if (demandCacheBeans.size() > 0) {
                        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
                        // Cached demands go in front of the add row that createAdapter placed at
                        // index 0.
                        adapter.addData(0, demandCacheBeans);
                    }
                }
            } else {
                //自动填充手机号
                fillLoginPhone();
            }
        } else {
            //自动填充手机号
            fillLoginPhone();
        }
        fillDefaultDates();
        loadSavedAddress();
    }

    /**
     * Leaves the field untouched when no login phone is known.
     */
    private void fillLoginPhone() {
        String phone = LoginUtils.getMobile2();
        if (!TextUtils.isEmpty(phone)) {
            evPhoneValue.setText(phone);
            evPhoneValue.setSelection(phone.length());
        }
    }

    /**
     * Sets both dates to today only when both fields are blank, so dates already filled by a
     * picker or an order are kept; a single blank field is left as it is.
     */
    private void fillDefaultDates() {
        String start = tvStartDateValue.getText().toString().trim();
        String end = tvEndDateValue.getText().toString().trim();
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            //默认当天
            Date now = new Date();
            String date = DateUtils.formatDay(now);
            startDate = now;
            endDate = now;
            tvStartDateValue.setText(date);
            tvEndDateValue.setText(date);
        }
    }

    /**
     * Applies dates from an issued order only when both are non-null; otherwise the current values
     * stay.
     */
    private void setDates(Date start, Date end) {
        if (start == null) {
            return;
        }
        if (end == null) {
            return;
        }
        startDate = start;
        String startText = DateUtils.formatDay(start);
        tvStartDateValue.setText(startText);

        endDate = end;
        String endText = DateUtils.formatDay(end);
        tvEndDateValue.setText(endText);
    }

    /**
     * Upper bound on adapter items, counting the add row; Integer.MAX_VALUE keeps the add row
     * shown, while 1 in the single-machine modes lets one demand replace it.
     */
    private int maxItemCount = Integer.MAX_VALUE;

    /**
     * 更新、插入加号item
     *
     * @param adapter 需求列表适配器
     */
    private void updateAddDemandItem(DemandAdapter adapter) {
        //是否要显示加号item
        int itemCount = adapter.getItemCount();
        // Example with maxItemCount 1: [demand, add] has 2 items, so showAdd is false and the add
        // row is removed, leaving [demand]; after that demand is deleted, [] has 0 items and an
        // add row is appended.
        boolean showAdd = itemCount < maxItemCount;
        DemandBean addInboundBean = null;
        List<DemandBean> demands = adapter.getData();
        // Scanning from the end downward, the last assignment wins, so addInboundBean ends as the
        // lowest-index type-1 item.
        for (int c = itemCount - 1; c >= 0; c--) {
            DemandBean outboundBean = demands.get(c);
            if (outboundBean.getType() == 1) {
                addInboundBean = outboundBean;
            }
        }
        //计算出要更新的动作
        if (showAdd) {
            if (addInboundBean == null) {
                int position = itemCount;
                // The add row is appended at the end, which keeps it after every demand.
                adapter.addData(position, createAddDemandBean());
            }
        } else {
            if (addInboundBean != null) {
                // Removed by the bean's index because the loop kept the bean, not its position.
                int position = demands.indexOf(addInboundBean);
                adapter.remove(position);
            }
        }
    }

    /**
     * Starts the list with only the add row, sets category mechanical, and routes row clicks to
     * the editor and child clicks to the slide menu and delete handling.
     */
    private DemandAdapter createAdapter() {
        Logger.info(TAG, "createAdapter==");
        List<DemandBean> demands = new ArrayList<>();
        demands.add(createAddDemandBean());
        DemandAdapter adapter = new DemandAdapter(demands);
        adapter.setCategory("mechanical");
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openEditMachine(adapter, quickAdapter, view, position));
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onDemandChildClick(adapter, quickAdapter, view, position));
        return adapter;
    }

    /**
     * Type 1 marks the add row; submitOrder sends only type 2 items.
     */
    private DemandBean createAddDemandBean() {
        Logger.info(TAG, "createAddDemandBean==");
        DemandBean model = new DemandBean();
        model.setType(1);
        return model;
    }

    /**
     * Snapshots the form into a draft: blank texts become empty strings, dates become millisecond
     * strings, coordinates are stored only with a non-empty address, and demands are serialized as
     * JSON.
     */
    private DemandCacheBean buildCacheBean() {
        DemandCacheBean cacheBean = new DemandCacheBean();
        String addressText = tvAddress.getText().toString().trim();
        String desText = tvDesValue.getText().toString().trim();
        String startTime = (startDate == null) ? null : String.valueOf(startDate.getTime());
        String endTime = (endDate == null) ? null : String.valueOf(endDate.getTime());
        String phone = evPhoneValue.getText().toString().trim();
        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
        List<DemandBean> demands = new ArrayList<>();
        int count = adapter.getItemCount();
        // Copies every item except the last, leaving out the add row kept at the end in the
        // default mode; with [A, B, add], indexes 0 and 1 are copied.
        for (int c = 0; c < count; c++) {
            if (c < count - 1) {
                demands.add(adapter.getItem(c));
            }
        }
        String demandStr = JSON.toJSONString(demands);

        if (TextUtils.isEmpty(addressText)) {
            cacheBean.setAddr("");
        } else {
            cacheBean.setAddr(addressText);
            cacheBean.setLat(String.valueOf(tvAddress.getTag(R.id.ID_latitude)));
            cacheBean.setLon(String.valueOf(tvAddress.getTag(R.id.ID_longitude)));
        }
        cacheBean.setDes(TextUtils.isEmpty(desText) ? "" : desText);
        cacheBean.setCreateTime(TextUtils.isEmpty(startTime) ? "" : startTime);
        cacheBean.setEndTime(TextUtils.isEmpty(endTime) ? "" : endTime);
        cacheBean.setPhone(TextUtils.isEmpty(phone) ? "" : phone);
        cacheBean.setDemandStr(TextUtils.isEmpty(demandStr) ? "" : demandStr);
        return cacheBean;
    }

    /**
     * 项目不可空
     *
     * @param projectName 待检查的内容
     * @param msg         为空时的提示
     * @return 为空时返回true
     */
    private boolean checkNotEmpty(String projectName, String msg) {
        if (TextUtils.isEmpty(projectName)) {
            ToastUtils.showGrayMessage(msg);
            return true;
        }
        return false;
    }

    /**
     * 点击合并、新增单个机械
     */
    private void openEditMachine(DemandAdapter adapter, BaseQuickAdapter quickAdapter, View view, int position) {
        // Sends the whole list, which the editor may answer with a merge position, plus the tapped
        // item and its position, or position -1 for the add row.
        Bundle bundle = new Bundle();
        ArrayList<DemandBean> allDemands = (ArrayList<DemandBean>) adapter.getData();
        bundle.putParcelableArrayList(PROJECT_ALL, allDemands);
        DemandBean demandBean = adapter.getItem(position);
        if (demandBean.getType() == 1) {
            bundle.putInt(ADD_PROJECT_POSITION_KEY, -1);
            // For the add row, a loaded project order is converted into a prefilled demand.
            if (projectOrderInformation != null) {
                DemandBean add = mPresenter.convertOrderToDemand(projectOrderInformation);
                bundle.putParcelable(ADD_PROJECT_KEY, add);
            }
        } else {
            bundle.putInt(ADD_PROJECT_POSITION_KEY, position);
            bundle.putParcelable(ADD_PROJECT_KEY, demandBean);
        }
        // An empty string, not null, is sent when no authentication is loaded.
        String authJson = machineAuthentication == null ? "" : JSON.toJSONString(machineAuthentication);
        bundle.putString(ONE_TO_ONE_DETAILS, authJson);
        bundle.putBoolean(IS_AGAIN_KEY, isAgain);
        Object lat = tvAddress.getTag(R.id.ID_latitude);
        Object lon = tvAddress.getTag(R.id.ID_longitude);
        // Coordinates go only as a pair; each setTag in this class stores a String or null, which
        // the casts rely on.
        if (lat != null && lon != null) {
            bundle.putString(EDIT_ADDRESS_LAT, (String) lat);
            bundle.putString(EDIT_ADDRESS_LON, (String) lon);
        }
        NavigationHelper.startActivityWithBundleForResult(this, "/publish/EditMachineActivity", bundle, REQUEST_EDIT_MACHINE);
    }

    /**
     * The minus icon opens the slide menu; its delete button removes the row, then
     * updateAddDemandItem brings the add row back if the count dropped under maxItemCount.
     */
    private void onDemandChildClick(DemandAdapter adapter, BaseQuickAdapter quickAdapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.im_subtract) {
            demandRecyclerView.openMenu();
        } else if (id == R.id.tv_delete) {
            adapter.remove(position);
            updateAddDemandItem(adapter);
        }
    }

    private void onEndDatePicked(Date date, View view) {
        // Keeps the Date field and the shown day text in step.
        endDate = date;
        tvEndDateValue.setText(DateUtils.formatDay(date));
    }

    private void onStartDatePicked(Date date, View view) {
        startDate = date;
        tvStartDateValue.setText(DateUtils.formatDay(date));
    }

    /**
     * True only during onReleaseConfirmed's submit, so that submit leaves designatedUser out of
     * the request.
     */
    private boolean skipDesignatedUser = false;

    /**
     * Resubmits after a release failure with isVerifyWorkHours 1 and no designated user; the flag
     * is reset right after submitOrder returns, so it affects only the params built inside that
     * call.
     */
    private void onReleaseConfirmed(CommonDialog commonDialog) {
        skipDesignatedUser = true;
        submitOrder(1);
        skipDesignatedUser = false;
    }

    /**
     * The special modes close at once without saving. In the default mode the page also closes
     * directly when address, both dates and description are blank and the list holds only the add
     * row; otherwise a dialog asks, and confirming saves a draft.
     */
    private void confirmExit() {
        if (isOneToOne) {
            finish();
            return;
        }
        if (isCompanyOneToOne) {
            finish();
            return;
        }
        if (isAgain) {
            finish();
            return;
        }
        if (isNewOrder) {
            finish();
            return;
        }
        // An item count of 1 means only the add row remains.
        if (TextUtils.isEmpty(tvAddress.getText().toString().trim())
                && TextUtils.isEmpty(tvStartDateValue.getText().toString().trim())
                && TextUtils.isEmpty(tvEndDateValue.getText().toString().trim())
                && TextUtils.isEmpty(tvDesValue.getText().toString().trim())
                && demandRecyclerView.getAdapter().getItemCount() <= 1) {
            finish();
            return;
        }
        showConfirmDialog(DLG_CANCEL_EXIT, "您的订单还未发布，确定取消发布吗？", "取消", "确定");
    }

    /**
     * 配置机械列表
     */
    private void configRecyclerView() {
        Logger.info(TAG, "configRecyclerView==");
        DemandAdapter adapter = createAdapter();
        demandRecyclerView.setAdapter(adapter);
    }

    /**
     * The end date needs a start date first; startDate is passed to the picker where the start
     * picker passes null.
     */
    private void selectEndDate() {
        Logger.info(TAG, "selectEndDate==");
        if (startDate == null) {
            ToastUtils.showGrayMessage("请先选择开始日期");
            return;
        }
        PickerDialogs.showRangeDatePicker(this,
                (ViewGroup) getWindow().getDecorView(),
                "结束日期",
                startDate,
                null,
                1,
                (date, view) -> onEndDatePicked(date, view));
    }

    private void selectStartDate() {
        Logger.info(TAG, "selectStartDate==");
        PickerDialogs.showRangeDatePicker(this,
                (ViewGroup) getWindow().getDecorView(),
                "开始日期",
                null,
                null,
                1,
                (date, view) -> onStartDatePicked(date, view));
    }

    /**
     * Maps release errors: 12 opens a two-button dialog whose positive button resubmits with
     * isVerifyWorkHours 1; 24 opens a single-button dialog whose click only dismisses it, since
     * the positive handler has no DLG_SUBMIT_DESIG branch; five other codes open the failure
     * dialog; anything else is a toast.
     */
    private void handleErrorResp(BaseResp baseResp) {
        showNetLoadSuccess();
        if (12 == baseResp.code) {
            showConfirmDialog(DLG_SUBMIT_AUTH, baseResp.msg, "修改", "确定");
            return;
        }
        if (24 == baseResp.code) {
            showConfirmDialog(DLG_SUBMIT_DESIG, baseResp.msg, "", "修改");
            return;
        }
        if (600205 == baseResp.code) {
            showReleaseFailDialog(baseResp.msg);
            return;
        }
        if (600208 == baseResp.code) {
            showReleaseFailDialog(baseResp.msg);
            return;
        }
        if (7000002 == baseResp.code) {
            showReleaseFailDialog(baseResp.msg);
            return;
        }
        if (600209 == baseResp.code) {
            showReleaseFailDialog(baseResp.msg);
            return;
        }
        if (600300 == baseResp.code) {
            showReleaseFailDialog(baseResp.msg);
            return;
        }
        ToastUtils.showGrayMessage(baseResp.msg);
    }

    /**
     * Request code for the prepayment page; a RESULT_OK reply deletes the draft and closes this
     * page.
     */
    private static final int REVIEW_ORDER_PAY = 10001;

    /**
     * Passes the release result and the adapter's full list to the presenter, and opens the
     * prepayment page with the resulting map under release_order_details.
     */
    private void handleReleaseSuccess(BaseResp<ReleaseResultBean> resultBeanBaseResp) {
        showNetLoadSuccess();
        ReleaseResultBean releaseResultBean = resultBeanBaseResp.data;
        //跳转预付页面
        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
        List<DemandBean> demands = adapter.getData();
        Map<String, Object> jsxPay = mPresenter.buildSubmitParams(releaseResultBean, demands);
        //跳转页面
        Bundle jsxBundle = BundleUtils.bundleOf("release_order_details", jsxPay);
        NavigationHelper.startActivityWithBundleForResult(this, "/publish/OrderPresetPayActivity", jsxBundle, REVIEW_ORDER_PAY);
    }

    /**
     * Checks the Date fields first, then the text fields, the phone format and at least one type 2
     * demand; each failure shows a toast and returns before the loading view appears.
     */
    private void submitOrder(int isVerifyWorkHours) {
        if (startDate == null) {
            ToastUtils.showGrayMessage("请选择项目开始时间。");
            return;
        }
        if (endDate == null) {
            ToastUtils.showGrayMessage("请选择项目结束时间。");
            return;
        }
        // Equal dates pass; only a start later than the end fails.
        if (startDate.getTime() > endDate.getTime()) {
            ToastUtils.showGrayMessage("项目开始时间不能晚于结束时间。");
            return;
        }
        String addressText = tvAddress.getText().toString().trim();
        // These locals shadow the Date fields, so startTime and endTime are sent as the displayed
        // day text, not milliseconds.
        String startDate = tvStartDateValue.getText().toString().trim();
        String endDate = tvEndDateValue.getText().toString().trim();
        String mobileText = evPhoneValue.getText().toString().trim();
        if (checkNotEmpty(addressText, "请选择地址")) {
            return;
        }
        if (checkNotEmpty(startDate, "请选择项目开始时间")) {
            return;
        }
        if (checkNotEmpty(endDate, "请选择项目结束时间")) {
            return;
        }
        if (checkNotEmpty(mobileText, "请输入手机号")) {
            return;
        }
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(mobileText)) {
            ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
            return;
        }
        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
        List<DemandBean> demandBeans = adapter.getData();
        List<Object> machineOrder = new ArrayList<>();
        // Only type 2 items become order entries; the add row is skipped.
        for (int index = 0; index < demandBeans.size(); index++) {
            DemandBean demandBean = demandBeans.get(index);
            if (demandBean.getType() != 2) {
                continue;
            }
            Object mechanicalItem = demandBean.createMachineOrder();
            machineOrder.add(mechanicalItem);
        }
        if (machineOrder.size() <= 0) {
            ToastUtils.showGrayMessage("请添加机械");
            return;
        }
        String desText = tvDesValue.getText().toString().trim();
        setNetLoadingBackgroundColor(Color.TRANSPARENT);
        showNetLoading();
        Map<String, Object> params = new HashMap<>(18);
        params.put("itemsType", "1");
        //项目、机械地址
        params.put("address", addressText);
        params.put("mobile", mobileText);
        //可选项
        params.put("description", TextUtils.isEmpty(desText) ? "" : desText);
        //项目开始结束时间
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        //纬度
        params.put("lat", Double.valueOf(String.valueOf(tvAddress.getTag(R.id.ID_latitude))));
        //经度
        params.put("lon", Double.valueOf(String.valueOf(tvAddress.getTag(R.id.ID_longitude))));
        //具体要什么机械
        params.put("machineOrder", machineOrder);
        // 0 from the publish button, 1 after a confirmed failure dialog or the dialog for code 12.
        params.put("isVerifyWorkHours", isVerifyWorkHours);
        // When both beans are loaded, the project order's designatedUser is written second and
        // replaces the authentication's createdBy.
        if (!skipDesignatedUser) {
            //指派单时，传指派的用户id
            if (machineAuthentication != null) {
                params.put("designatedUser", machineAuthentication.getCreatedBy());
            }
        }
        if (!skipDesignatedUser) {
            if (projectOrderInformation != null) {
                params.put("designatedUser", projectOrderInformation.getDesignatedUser());
            }
        }
        mPresenter.onSubmitDone(params);
    }

    /**
     * Leaves the banner hidden unless a URL is saved; Glide caches on disk and shows a thumbnail
     * at 10% size first.
     */
    private void loadBanner() {
        String url = (String) PrefsUtils.getPrefsValue(this, "gjr_help_pay_banner_url", "");
        if (!TextUtils.isEmpty(url)) {
            meBannerLifeImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(meBannerLifeImg);
        }
    }

    /**
     * Dialog kinds; onPositiveClick acts on DLG_CANCEL_EXIT and DLG_SUBMIT_AUTH only.
     */
    private static final int DLG_CANCEL_EXIT = 1, DLG_SUBMIT_DESIG = 2, DLG_SUBMIT_AUTH = 3;

    /**
     * Builds a centered dialog whose buttons are added only for non-empty labels, the negative
     * first with last argument 0 and the positive with 1.
     */
    private void showConfirmDialog(final int type, String des, String negtive, String positive) {
        DialogBean bean = new DialogBean();
        bean.title = des;
        bean.desType = 0;
        bean.desGravity = Gravity.CENTER_HORIZONTAL;
        bean.dialogType = 1;
        bean.buttons = new ArrayList<>();
        if (!TextUtils.isEmpty(negtive)) {
            bean.buttons.add(new DialogBean.DialogButton(negtive, "", 0, "", 0));
        }
        if (!TextUtils.isEmpty(positive)) {
            bean.buttons.add(new DialogBean.DialogButton(positive, "", 0, "", 1));
        }
        CommonDialog2 customDialog = new CommonDialog2(getContext());
        customDialog.setDialogBean(bean).setListener(new CommonDialog2.DialogClickListener() {
            @Override
            public void onPositiveClick(DialogBean.DialogButton positiveBtn) {
                customDialog.dismiss();
                if (type == DLG_CANCEL_EXIT) {
                    // Saves a draft by updating time and value on the existing record, or creating
                    // one of type 1, then inserting it and finishing; the value is
                    // cacheBean.toString(), which loadCache parses as JSON.
                    DemandCacheBean cacheBean = buildCacheBean();
                    if (cacheRelease == null) {
                        cacheRelease = CacheReleaseBean.createInstance(1, cacheBean.toString());
                    } else {
                        cacheRelease.setUpdateTime(System.currentTimeMillis());
                        cacheRelease.setValue(cacheBean.toString());
                    }
                    CacheReleaseManager.insert(cacheRelease);
                    finish();
                } else if (type == DLG_SUBMIT_AUTH) {
                    submitOrder(1);
                }
            }

            @Override
            public void onNegtiveClick(DialogBean.DialogButton negativeBtn) {
                customDialog.dismiss();
            }
        }).show();
    }

    /**
     * Failure dialog; only the right button has a listener, which calls onReleaseConfirmed.
     */
    private void showReleaseFailDialog(String msg) {
        new CommonDialog.CommonDialogBuilder()
                .setTitle("发单失败")
                .setContent(msg)
                .setRightText("确定")
                .setLeftText("取消")
                .setRightVisible(true)
                .setLeftVisible(true)
                .setRightListener(dialog -> onReleaseConfirmed(dialog))
                .createForActivity(this)
                .showWithTag("unify_ask");
    }

    /**
     * Every form view shares clickListener; back in the title bar goes through confirmExit.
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
                // Does nothing when the superclass's onClick leaves lastViewId at zero or below.
                if (lastViewId <= 0) {
                    return;
                }
                confirmExit();
            }
        });
    }

    /**
     * Dispatches on lastViewId, set by the LoginRequiredClickListener superclass, rather than on
     * v.getId(); the date cases hide the keyboard before opening a picker.
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.tv_start_date_value:
                    KeyboardUtils.hideKeyboard(v, mContext);
                    selectStartDate();
                    break;
                case R.id.tv_release:
                    submitOrder(0);
                    break;
                case R.id.tv_end_date_value:
                    KeyboardUtils.hideKeyboard(v, mContext);
                    selectEndDate();
                    break;
                case R.id.tv_des_value:
                    String des = tvDesValue.getText().toString();
                    Bundle jsxBundle = new Bundle();
                    jsxBundle.putString("title", "填写项目描述");
                    jsxBundle.putString("button_name", "保存");
                    jsxBundle.putString("edit_hidden", "对项目简单说明");
                    // An existing description is passed to the editor only when non-empty.
                    if (!TextUtils.isEmpty(des)) {
                        jsxBundle.putString("edit_des", des);
                    }
                    NavigationHelper.startActivityWithBundleForResult(FindMachineActivity.this,
                            "/publish/EditDesActivity", jsxBundle, REQUEST_EDIT_DES);
                    break;
                case R.id.tv_address:
                    // Asks the location picker to show its saved-address option; its result is
                    // handled under REQUEST_LOCATION.
                    Bundle addressBundle = BundleUtils.bundleOf("isShowCommonlyUsedAddress", Boolean.TRUE);
                    NavigationHelper.startActivityWithBundleForResult(FindMachineActivity.this, "/map/LocationAddressActivity", addressBundle, REQUEST_LOCATION);
                    break;
                case R.id.commonlyUsedAddressContent:
                case R.id.commonlyUsedAddressImage:
                    NavigationHelper.startActivityWithBundleForResult(FindMachineActivity.this, "/map/CommonlyUsedAddressActivity", null, REQUEST_COMMONLY_USED_ADDRESS);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Extras are injected and checked before any branch reads them, and the adapter exists before
     * loads or the draft fill it. Each special mode shows a white loading view and asks the
     * presenter for its data, with maxItemCount 1 for one-to-one, company one-to-one and repeat
     * orders; new orders keep the unlimited list.
     */
    @Override
    protected void initView() {
        checkIntentParams();
        setClick();
        loadBanner();
        configRecyclerView();
        if (isOneToOne) {
            //一对一
            maxItemCount = 1;
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            mPresenter.showSubmitMessage(machineId);
            return;
        }
        if (isCompanyOneToOne) {
            //企业一对一 - createdBy machineTypeId
            maxItemCount = 1;
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            mPresenter.showSubmitTip(machineTypeId, createdBy);
            return;
        }
        if (isAgain) {
            //再来一单
            maxItemCount = 1;
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            mPresenter.showSubmitError(orderId);
            return;
        }
        if (isNewOrder) {
            setNetLoadingBackgroundColor(Color.WHITE);
            showNetLoading();
            // Type 2 loads by projectId with "1", any other type by orderId with "2".
            if (newOrderType == 2) {
                mPresenter.showSubmitResult(projectId, "1");
            } else {
                mPresenter.showSubmitResult(orderId, "2");
            }
            return;
        }
        //自动填充上一次填写数据
        loadCache();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Each branch runs only for RESULT_OK with a non-null Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult==");
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_EDIT_DES) {
            String editDesValue = data.getStringExtra("edit_des");
            if (editDesValue != null) {
                tvDesValue.setText(editDesValue);
            }
        } else if (requestCode == REVIEW_ORDER_PAY) {
            CacheReleaseManager.delete(cacheRelease);
            finish();
        } else if (requestCode == REQUEST_EDIT_MACHINE) {
            // Positions are turned into beans before any removal, because removing the edited row
            // first would shift the merge position; each bean is then removed by its current
            // index.
            int addPosition = data.getIntExtra(ADD_PROJECT_POSITION_KEY, -1);
            int mergePosition = data.getIntExtra(MERGE_PROJECT_POSITION_KEY, -1);
            DemandBean addDemandBean = data.getParcelableExtra(ADD_PROJECT_KEY);
            DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
            DemandBean addProjectBean = null;
            if (addPosition != -1) {
                //编辑项目
                addProjectBean = adapter.getItem(addPosition);
            }
            DemandBean mergeProjectBean = null;
            if (mergePosition != -1) {
                mergeProjectBean = adapter.getItem(mergePosition);
            }
            if (addProjectBean != null) {
                int editProjectPosition = adapter.getData().indexOf(addProjectBean);
                adapter.remove(editProjectPosition);
            }
            if (mergeProjectBean != null) {
                int mergeProjectPosition = adapter.getData().indexOf(mergeProjectBean);
                adapter.remove(mergeProjectPosition);
            }
            // The returned demand goes to the top and the add row is re-evaluated; in one-to-one
            // mode [add] becomes [demand, add] and then [demand].
            adapter.addData(0, addDemandBean);
            updateAddDemandItem(adapter);
        } else if (requestCode == REQUEST_LOCATION) {
            //详细地址
            String provinceName = data.getStringExtra("proviceName");
            String cityName = data.getStringExtra("cityName");
            String areaName = data.getStringExtra("areaName");
            String address = data.getStringExtra("address");
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");
            String provinceCode = data.getStringExtra("proviceCode");
            String cityCode = data.getStringExtra("cityCode");
            String areaCode = data.getStringExtra("areaCode");
            // The city is left out when it equals the province: province A, city A, area B,
            // address C gives ABC, while city D gives ADBC.
            String shouldRemove = TextUtils.equals(cityName, provinceName) ? "" : cityName;
            String addressText = provinceName + shouldRemove + areaName + address;
            tvAddress.setText(addressText);
            tvAddress.setTag(R.id.ID_latitude, latitude);
            tvAddress.setTag(R.id.ID_longitude, longitude);
            Map<String, String> addressMap = MapBuilder.stringMapOf(
                    "find_address", addressText,
                    "find_address_lat", latitude
                    , "find_address_lon", longitude);
            // Saved so loadSavedAddress can restore it on the next visit.
            SpUtils.putValue("find_address_map", JSON.toJSONString(addressMap));
        } else if (requestCode == REQUEST_COMMONLY_USED_ADDRESS) {
            String addressName = data.getStringExtra("address");
            String lon = data.getStringExtra("lon");
            String lat = data.getStringExtra("lat");
            tvAddress.setText(addressName);
            tvAddress.setTag(R.id.ID_latitude, lat);
            tvAddress.setTag(R.id.ID_longitude, lon);
            Map<String, String> addressMap = MapBuilder.stringMapOf(
                    "find_address", addressName,
                    "find_address_lat", lat
                    , "find_address_lon", lon);
            SpUtils.putValue("find_address_map", JSON.toJSONString(addressMap));
        }
    }

    /**
     * Repeats the same presenter load as initView for the current mode; the default mode loads
     * nothing.
     */
    @Override
    protected void onRetryData() {
        super.onRetryData();
        if (isOneToOne) {
            mPresenter.showSubmitMessage(machineId);
            return;
        }
        if (isCompanyOneToOne) {
            mPresenter.showSubmitTip(machineTypeId, createdBy);
            return;
        }
        if (isAgain) {
            mPresenter.showSubmitError(orderId);
            return;
        }
        if (isNewOrder) {
            if (newOrderType == 2) {
                mPresenter.showSubmitResult(projectId, "1");
            } else {
                mPresenter.showSubmitResult(orderId, "2");
            }
        }
    }

    @Override
    public void onNetFailed(String msg) {
    }

    @Override
    public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> listBaseResp) {
    }

    @Override
    public void onUnitsLoaded(BaseResp<List<SelectUnitBean>> listBaseResp, int unitType) {
    }

    /**
     * Keeps the authentication for submit and editing, then fills the login phone, the saved
     * address and blank dates.
     */
    @Override
    public void onAuthLoaded(MachineAuthenticationBean bean) {
        showNetLoadSuccess();
        machineAuthentication = bean;
        fillLoginPhone();
        loadSavedAddress();
        fillDefaultDates();
    }

    @Override
    public void onAuthUpdated(MachineAuthenticationBean bean) {
        showNetLoadSuccess();
        machineAuthentication = bean;
        fillLoginPhone();
        loadSavedAddress();
        fillDefaultDates();
    }

    @Override
    public void onSaveFailed(BaseResp baseResp) {
    }

    @Override
    public void onFriendDetailLoaded(FriendsLookDetailsBean bean) {
    }

    /**
     * Load failures show an error state with true as the last argument, as onInfoError and
     * onDetailProgress also do.
     */
    @Override
    public void onUploadFailed(String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onContentLoaded(BaseResp<PublishContentBean> baseResp) {
    }

    /**
     * Submit failures go through the same code mapping as onDetailFailed.
     */
    @Override
    public void onSubmitFailed(BaseResp baseResp) {
        handleErrorResp(baseResp);
    }

    @Override
    public void onInfoError(String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onDetailProgress(int code, String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onDetailFailed(BaseResp baseResp) {
        handleErrorResp(baseResp);
    }

    @Override
    public void onDetailError(String msg) {

    }

    /**
     * Both release callbacks lead to the prepayment page.
     */
    @Override
    public void onResultReceived(BaseResp<ReleaseResultBean> resultBeanBaseResp) {
        handleReleaseSuccess(resultBeanBaseResp);
    }

    @Override
    public void onReleaseSuccess(BaseResp<ReleaseResultBean> resultBeanBaseResp) {
        handleReleaseSuccess(resultBeanBaseResp);
    }

    @Override
    public void onIssueProgress(int code, String msg) {
        // 600203 shows the empty_three image and passes false instead of true.
        if (code == 600203) {
            showNetLoadEmpty(msg, R.mipmap.empty_three, false);
        } else {
            showNetLoadEmpty(msg, R.mipmap.net_error, true);
        }
    }

    @Override
    public void onCountError(String msg, int code) {

    }

    /**
     * Accepts only item type "1", the value submitOrder sends; the order fills address, phone, a
     * non-empty description, both dates, and its demands ahead of the add row.
     */
    @Override
    public void onOrderIssued(IssueNewOrderBean bean) {
        if (!TextUtils.equals(bean.getItemsType(), "1")) {
            showNetLoadEmpty("请求类型错误", R.mipmap.net_error, false);
            return;
        }
        showNetLoadSuccess();
        setAddress(bean.getAddress(), bean.getLat(), bean.getLon());
        setPhone(bean.getMobile());
        String desText = bean.getDescription();
        if (!TextUtils.isEmpty(desText)) {
            tvDesValue.setText(desText);
        }
        setDates(bean.getStartTime(), bean.getEndTime());
        List<DemandBean> demands = mPresenter.buildDemandsFromOrder(bean);
        DemandAdapter adapter = (DemandAdapter) demandRecyclerView.getAdapter();
        adapter.addData(0, demands);
    }

    /**
     * Clears the loading view and fills the form from the project order.
     */
    @Override
    public void onProjectInfoLoaded(ProjectOrderInformationBean data) {
        showNetLoadSuccess();
        fillOrderDetail(data);
    }
}
