/*
 * Turns app requests into screen navigation. Most methods pack their arguments into a Bundle under
 * the keys the target page reads and pass a route path to NavigationHelper, either from a given
 * Activity, sometimes for a result, or globally from the Application. Link strings go through
 * openLink or openLinkGlobal, which send anything beginning with "http" to the in-app web page and
 * everything else to routeByUrl or routeByUrlGlobal. Those two treat the home route specially and
 * otherwise parse the string as a Uri. Several Activity-taking methods fall back to their global
 * twin when the Activity is null, and many short methods only fix some arguments of a fuller one.
 */
package com.jalrelor.people.common.utils;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ServerUrls;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.DeviceInfo;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.main.MainDialogActivity;
import com.jalrelor.people.main.MainDialogBean;
import com.evrirex.arouter.NavigationHelper;

import app.util.BundleUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class PageRouter {

    private final static String TAG = "PageRouter";

    /**
     * volatile makes the write of the new instance visible to other threads under double-checked
     * locking, so a thread that skips the lock never sees a half-built object.
     */
    private volatile static PageRouter instance = null;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test inside the lock stops two threads that both saw null from each creating one.
     */
    public static PageRouter getInstance() {
        if (instance == null) {
            synchronized (PageRouter.class) {
                if (instance == null) {
                    instance = new PageRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转地图详情页
     *
     * @param context     上下文
     * @param mList       地图页展示数据
     * @param searchTitle 搜索框展示标题
     * @param mapType     地图类型
     * @param intentTitle 地图页面title
     * @param mLatitude   开始地图定位的纬度
     * @param mLongitude  开始地图定位的经度
     * @param zoom        开始地图定位的放大等级
     */
    public void openMapDetail(Activity context, ArrayList<MachineRecycleBeen> mList, String searchTitle,
                              int mapType, String intentTitle, double mLatitude, double
                                      mLongitude, float zoom, int requestCode) {
        // The target page reads these keys: "list" holds the serialized rows, "type" the map type,
        // and "lat", "lng" and "zoom" the starting camera position.
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", mList);
        bundle.putString("searchTitle", searchTitle);
        bundle.putInt("type", mapType);
        bundle.putString("title", intentTitle);
        bundle.putDouble("lat", mLatitude);
        bundle.putDouble("lng", mLongitude);
        bundle.putFloat("zoom", zoom);
        // Opened for a result, with the caller's requestCode forwarded unchanged.
        NavigationHelper.navigateForResult(context, "/homepage/MapDetailActivity", bundle, requestCode);
    }

    /**
     * 打开开通 GPS 会员页
     *
     * @param context 上下文
     * @param type    支付类型
     */
    public void openLanveNor(Activity context, int type) {
        LogUtils.logInfo(TAG, "intentOpenLanveNorUi==type==" + type);
        Bundle bundle = new Bundle();
        bundle.putInt("payType", type);
        NavigationHelper.navigateWithFlags(context, "/vip/OpenLanveNorPage", 0, bundle);
    }

    /**
     * 跳转订单详情
     *
     * @param context 上下文
     * @param orderId 订单ID
     */
    public void openOrderDetail(Activity context, long orderId) {
        LogUtils.logInfo(TAG, "intentOrderDetailUi==orderId==" + orderId);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        NavigationHelper.navigateWithFlags(context, "/orderdetail/OrderDetailActivity", 0, bundle);
    }

    /**
     * 根据跳转规则打开页面，没有上下文时走全局跳转
     *
     * @param context     上下文
     * @param intentPage: 跳转页面规则
     */
    private void routeToPage(Activity context, int requestCode, String intentPage) {
        LogUtils.logInfo(TAG, "intentPage==" + intentPage);
        if (TextUtils.isEmpty(intentPage)) {
            return;
        }
        // With no Activity the rule is routed from the application context, and requestCode is
        // dropped there.
        if (context == null) {
            routeToPageGlobal(intentPage);
            return;
        }
        // isHandlingCancel is always false on this path.
        routeByUrl(context, requestCode, intentPage, false);
    }

    /**
     * 全局跳转到该页面
     *
     * @param intentPage: 跳转页面规则
     */
    private void routeToPageGlobal(String intentPage) {
        LogUtils.logInfo(TAG, "intentPage==" + intentPage);
        if (TextUtils.isEmpty(intentPage)) {
            return;
        }
        routeByUrlGlobal(intentPage, false);
    }

    /**
     * @param context          上下文
     * @param requestCode      请求码
     * @param intentPage       跳转页面规则
     * @param isHandlingCancel 是否取消跳转时间拦截
     */
    public void routeByUrl(Activity context, int requestCode, String intentPage, boolean isHandlingCancel) {
        // Empty or null rules are ignored; a null Activity switches to routeByUrlGlobal, which
        // keeps isHandlingCancel but drops requestCode.
        if (TextUtils.isEmpty(intentPage)) {
            return;
        }
        if (context == null) {
            routeByUrlGlobal(intentPage, isHandlingCancel);
            return;
        }
        // The outer catch keeps any parse or navigation exception from reaching the caller; a bad
        // link only prints a stack trace.
        try {
            if (!TextUtils.isEmpty(intentPage)) {
                if (intentPage.startsWith("gjrrouter:///homepage/Home")) {
                    // The inner catch means a failure here does not fall back to the Uri branch;
                    // the navigation is simply abandoned.
                    try {
                        Bundle bundle = BundleUtils.parseQueryToBundle(intentPage);
                        NavigationHelper.navigateForResultCancelable(context, "/homepage/Home", bundle, requestCode,
                                isHandlingCancel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Uri.parse does not validate its input, so a malformed string usually fails
                    // later inside navigateByUri rather than here.
                    Uri uri = Uri.parse(intentPage);
                    NavigationHelper.navigateByUri(context, uri, requestCode, isHandlingCancel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param intentPage       跳转页面规则
     * @param isHandlingCancel 是否取消跳转时间拦截
     */
    public void routeByUrlGlobal(String intentPage, boolean isHandlingCancel) {
        // Same split as routeByUrl but with no Activity or requestCode: the home route opens from
        // the Application, and other links open from the top Activity or directly through ARouter.
        if (TextUtils.isEmpty(intentPage)) {
            return;
        }
        try {
            if (intentPage.startsWith("gjrrouter:///homepage/Home")) {
                try {
                    Bundle bundle = BundleUtils.parseQueryToBundle(intentPage);
                    NavigationHelper.navigateGlobalCancelable(BaseApplication.getApplication(),
                            "/homepage/Home", bundle, isHandlingCancel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Uri uri = Uri.parse(intentPage);
                //栈顶页面未结束时由它跳转，否则直接用 ARouter 跳转
                if (!ActivityStackManager.getInstance().getTopActivity().isFinishing()) {
                    // Passes -1 as the request code, since this path has no caller requestCode to
                    // forward.
                    NavigationHelper.navigateByUri(ActivityStackManager.getInstance().getTopActivity(), uri, -1,
                            isHandlingCancel);
                } else {
                    // When the top Activity is finishing it is not used, and ARouter navigates
                    // without a context. The tag "cancel_time_blocking" is set only when
                    // isHandlingCancel is true; otherwise it is null.
                    ARouter.getInstance().build(uri).setTag(isHandlingCancel? "cancel_time_blocking":null).navigation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开精选列表页
     *
     * @param mActivity   上下文
     * @param latitude    纬度
     * @param longitude   经度
     * @param categoryId  类别id
     * @param recommendId 4 : houseKeeping  1:machine 2:worker 3:shop
     */
    public void openPaidList(Activity mActivity, double latitude, double longitude, int categoryId,
                             int recommendId) {
        // "machine" is the default, so recommendId 1 and any unlisted value such as 0 or 5 both
        // yield "machine", while 2, 3 and 4 give "worker", "shop" and "houseKeeping".
        String commendedType = "machine";
        switch (recommendId) {
            case 4:
                commendedType = "houseKeeping";
                break;
            case 3:
                commendedType = "shop";
                break;
            case 2:
                commendedType = "worker";
                break;

            case 1:
                commendedType = "machine";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", categoryId);
        bundle.putDouble("lat", latitude);
        // Longitude goes under "lon" here, whereas openMapDetail uses "lng"; each key has to match
        // what its own target page reads.
        bundle.putDouble("lon", longitude);
        bundle.putString("commendedType", commendedType);
        NavigationHelper.navigate(mActivity, "/paidList/PaidListUI", bundle);
    }

    /**
     * 打开添加置顶企业页面
     *
     * @param context
     * @param position 跳到的 tab
     * @param cardId   类别id
     * @param title    类别名称
     * @param mType    父级id
     */
    public void openAddTopEnterprise(Activity context, int position, int cardId, String title, int mType) {
        // Argument names differ from bundle keys: position is stored as "type", cardId as
        // "categoryId", mType as "parentId" and title as "categoryName".
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        bundle.putInt("categoryId", cardId);
        bundle.putInt("parentId", mType);
        bundle.putString("categoryName", title);
        NavigationHelper.navigate(context, "/paidList/AddTopEnterprise", bundle);
    }

    /**
     * 打开图片选择界面
     *
     * @param context     上下文
     * @param needToast   是否需要显示提示
     * @param cutStyle    裁剪方式
     * @param requestCode 请求码
     */
    public void openPictureSelect(Activity context, boolean needToast, int cutStyle, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("needToast", needToast);
        // cutStyle is stored under "cropStatus".
        bundle.putInt("cropStatus", cutStyle);
        NavigationHelper.navigateForResult(context, "/photo/PictureSelectPage", bundle, requestCode);
    }

    /**
     * @param accountUiType 交易账户页面类型
     */
    public void openTradingAccount(int accountUiType) {
        // Navigates from the Application, so no Activity is needed.
        Bundle bundle = new Bundle();
        bundle.putInt("accountUiType", accountUiType);
        NavigationHelper.navigateGlobal(BaseApplication.getApplication(), "/trading/TradingAccountPage", bundle);
    }

    /**
     * @param recordTypeId  记录类型id
     * @param canChangeType true 可以切换类型 false 不可以切换
     */
    public void openTradingRecord(int recordTypeId, boolean canChangeType) {
        Bundle bundle = new Bundle();
        // The int is widened and stored as a long, so the target page must read it with getLong;
        // getInt on this key would return its default.
        bundle.putLong("recordTypeId", recordTypeId);
        bundle.putBoolean("canChangeType", canChangeType);
        NavigationHelper.navigateGlobal(BaseApplication.getApplication(), "/trading/TradingRecordPage", bundle);
    }

    /**
     * 显示更新弹框
     *
     * @param isForce        是否强制
     * @param updateContent  更新内容
     * @param requestAddress 更新地址
     */
    public void showUpdateDialog(int isForce, String updateContent, String requestAddress) {
        // Builds the response wrapper locally, as if it had come from the server, fills only its
        // update content, and hands it to MainDialogActivity to show the dialog.
        BaseResp<MainDialogBean> baseResp = new BaseResp<>();
        baseResp.data = new MainDialogBean();
        MainDialogBean.UpdateContentBean updateContentBean = new MainDialogBean.UpdateContentBean();
        // Linking the bean before setting its fields works because baseResp.data holds the same
        // object the setters then change.
        baseResp.data.setUpdateContent(updateContentBean);
        updateContentBean.setForce(isForce);
        updateContentBean.setDescribe(updateContent);
        updateContentBean.setRequestAddress(requestAddress);
        MainDialogActivity.startMainDialogActivity(baseResp);
    }

    /**
     * 跳转会员中心
     */
    public void openVipMember() {
        Bundle bundle = new Bundle();
        // centerType is always 1 for this entry point.
        bundle.putInt("centerType", 1);
        NavigationHelper.navigateGlobal(BaseApplication.getApplication(), "/member/VipMemberPage", bundle);
    }

    /**
     * @param needCode  是否需要自动登录，"1" 或 "0"
     * @param showTitle 是否需要显示导航栏
     * @param showBack  是否需要关闭按钮
     */
    public void openWebView(Activity context, int requestCode, String url, String needCode,
                            boolean showTitle, boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putString("url_intent", url);
        bundle.putString("isLogin", needCode);
        // The two flags use different types: showNav is an int and isShowBack a string, so
        // showTitle true and showBack false give showNav 1 and isShowBack "0".
        bundle.putInt("showNav", showTitle ? 1 : 0);
        bundle.putString("isShowBack", showBack ? "1" : "0");
        // A null Activity falls back to openWebViewGlobal, which takes no requestCode.
        if (context == null) {
            openWebViewGlobal(url, needCode, showTitle, showBack);
            return;
        }
        // Starts the web page for a result with the caller's requestCode.
        NavigationHelper.navigateForResult(context, "/homepage/LuchCircleWebViewActivity", bundle, requestCode);
    }

    public void openWebViewGlobal(String url, String needCode, boolean showTitle, boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putString("url_intent", url);
        bundle.putString("isLogin", needCode);
        bundle.putInt("showNav", showTitle ? 1 : 0);
        bundle.putString("isShowBack", showBack ? "1" : "0");
        NavigationHelper.navigateGlobal(BaseApplication.getApplication(), "/homepage/LuchCircleWebViewActivity",
                bundle);
    }

    /**
     * 通过加载链接打开相应的，自己的或者外部的页面
     * http 开头的链接走内置浏览器，其它按跳转规则打开
     *
     * @param context    上下文
     * @param linkUrl    链接地址
     * @param requestMsg 请求码
     */
    public void openLink(Activity context, String linkUrl, int requestMsg) {
        // Empty or null links do nothing. Any link starting with "http", including "https", opens
        // in the in-app web page with isLogin "0", no navigation bar and no back button; anything
        // else is treated as a page rule.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        if (linkUrl.startsWith("http")) {
            openWebView(context, requestMsg, linkUrl, "0", false, false);
        } else {
            routeToPage(context, requestMsg, linkUrl);
        }
    }

    public void openLinkGlobal(String linkUrl) {
        // Same split as openLink, but always global, so no requestCode is involved.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        if (linkUrl.startsWith("http")) {
            openWebViewGlobal(linkUrl, "0", false, false);
        } else {
            routeToPageGlobal(linkUrl);
        }
    }

    /**
     * 打开找机械界面
     *
     * @param context
     * @param machineTypeId 需要的机械类型id
     * @param createdBy     创建人id
     */
    public void openFindMachine(Activity context, String machineTypeId, String createdBy) {
        // bundleOf takes alternating key and value arguments; isCompanyOneToOne is always true
        // here, as it is in openFindWorkers.
        NavigationHelper.navigate(context, "/publish/FindMachineActivity",
                BundleUtils.bundleOf("isCompanyOneToOne", true, "machineTypeId", machineTypeId, "createdBy",
                        createdBy));
    }

    public void openFindWorkers(Activity context,String craftTypeId, String createdBy){
        NavigationHelper.navigate(context, "/publish/FindWorkersActivity",
                BundleUtils.bundleOf("isCompanyOneToOne", true, "craftTypeId", craftTypeId, "createdBy",
                        createdBy));
    }

    /**
     * 跳转投诉页面
     *
     * @param context
     * @param entityId   投诉对象id
     * @param entityType 投诉对象类型
     */
    public void openComplaint(Activity context, int entityId, int entityType) {
        LogUtils.logInfo(TAG, "intentComplaitUi==type==" + entityType + "==complaintId==" + entityId);
        Bundle bundle = new Bundle();
        bundle.putInt("entityId", entityId);
        bundle.putInt("entityType", entityType);
        NavigationHelper.navigateWithFlags(context, "/complaint/ComplaintActivity", 0, bundle);
    }

    /**
     * 打开flutter个人信息页
     *
     * @param context      上下文
     * @param userId       用户id
     * @param selectedType 选中类型
     */
    public void openFlutterUserInfo(Activity context, String userId, int selectedType) {
        // Opens a shared Flutter host route: "routePath" picks "UserInfoPage" inside it, and
        // userId and selectedType are passed alongside.
        NavigationHelper.navigate(context, "/flutter/GjrFlutterUI",
                BundleUtils.bundleOf("routePath", "UserInfoPage", "userId", userId, "selectedType",
                        selectedType));
    }

    /**
     * 打开支付 dashboard 页面
     *
     * @param requestCode 请求码
     * @param params      附加到链接上的参数
     * @param orderType   订单类型
     */
    public void openDashboard(Activity context, final int requestCode, Map<String, Object> params, int orderType) {
        // Does nothing when the Activity is null or finishing, so nothing is opened and params is
        // left unchanged.
        if (context != null && !context.isFinishing()) {
            // Example: orderType 2 and params {orderId=9} give the payment URL plus
            // "#/dashboard?orderType=2&orderId=9&versionCode=N", with the extra pairs in the map's
            // iteration order.
            StringBuilder linkParams = new StringBuilder(ServerUrls.UrlBuilder.getPaymentUrl());
            linkParams.append("#/dashboard?orderType=").append(orderType);
            Application application = BaseApplication.getApplication();
            // Throws NullPointerException when no Application is available, before the link is
            // opened.
            Objects.requireNonNull(application);
            // This writes into the caller's map: a caller entry named versionCode is overwritten,
            // a read-only map throws, and a null map throws NullPointerException.
            params.put("versionCode", DeviceInfo.getVersionCodeOrZero());
            // Each value is appended through its string form, so a null value appears as "null" in
            // the query.
            for (String key : params.keySet()) {
                linkParams.append('&').append(key).append('=').append(params.get(key));
            }
            // openLink uses the "http" prefix to decide whether the payment URL opens in the web
            // page or as a page rule.
            openLink(context, linkParams.toString(), requestCode);
        }
    }

    /**
     * 打开支付 dashboard 页面
     *
     * @param orderId
     * @param payMoney
     */
    public void openDashboardWithOrder(String orderId, String payMoney, int orderType) {
        // Query order is fixed as orderId, payMoney, orderType, then versionCode, all appended as
        // given; e.g. orderId "7", payMoney "1.5" and orderType 1 give
        // "#/dashboard?orderId=7&payMoney=1.5&orderType=1&versionCode=N" after the base URL.
        String baseUrl = ServerUrls.UrlBuilder.getPaymentUrl();
        Application application = BaseApplication.getApplication();
        Objects.requireNonNull(application);
        String linkParams = baseUrl + "#/dashboard?orderId=" + orderId +
                "&payMoney=" + payMoney +
                "&orderType=" + orderType +
                "&versionCode=" + DeviceInfo.getVersionCodeOrZero();
        // Global routing lets this run without an Activity; the "http" check in openLinkGlobal
        // picks the web page or a page rule.
        openLinkGlobal(linkParams);
    }

    /**
     * 打开虚拟号码页面
     *
     * @param encryptNo 加密号码
     */
    public void openVirtualNumber(String encryptNo) {
        String baseUrl = ServerUrls.UrlBuilder.getOrderUrl();
        // encryptNo is appended as given, after the fixed type=3 and virtualNumber=1 parameters.
        String linkParams = baseUrl + "?type=3&virtualNumber=1&encryptNo=" + encryptNo;
        openLinkGlobal(linkParams);
    }

    /**
     * 打开地址选择页
     *
     * @param countyCode 城市代码
     * @param cityId     区域代码
     * @param isCityMap  是否城市地图选择
     * @param isReturn   是否可以选择省份
     */
    public void openLocationSelectWithCity(int countyCode, int cityId, boolean isCityMap,
                                           boolean isReturn) {
        // Keys cross the parameter names: isReturn goes to "canSelectProvince", countyCode to
        // "cityCode" and cityId to "areaCode".
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCityMapSelected", isCityMap);
        bundle.putBoolean("canSelectProvince", isReturn);
        bundle.putInt("cityCode", countyCode);
        bundle.putInt("areaCode", cityId);
        NavigationHelper.navigateGlobal(BaseApplication.getApplication(), "/homepage/LocationSelectActivity", bundle);
    }

    /**
     * @param context
     * @param countyCode 城市代码
     * @param cityId     区域代码
     * @param requestMsg 请求码
     */
    public void openLocationSelect(Activity context, int countyCode, int cityId, int requestMsg) {
        // isReturnSetResult is set to true on this for-result path.
        NavigationHelper.navigateForResult(context, "/homepage/LocationSelectActivity",
                BundleUtils.bundleOf("cityCode", countyCode, "areaCode", cityId, "isReturnSetResult", true),
                requestMsg);
    }

    /**
     * @param context
     * @param countyCode
     * @param cityId
     * @param isMultiSelectArea
     * @param areaCodeList
     * @param isCityMapSelected 是否城市地图选择
     * @param canSelectProvince 是否可以选择省份
     * @param isShowPositioning true 展示定位 false 不展示
     * @param isShowHistory     true 展示历史记录 false 不展示
     * @param requestMsg        大于 -1 时需要获取结果，否则不需要
     */
    public void openLocationSelectMulti(Activity context, int countyCode, int cityId, boolean isMultiSelectArea,
                                        ArrayList<Integer> areaCodeList, boolean isCityMapSelected,
                                        boolean canSelectProvince, boolean isShowPositioning, boolean isShowHistory,
                                        boolean isShow, int requestMsg) {
        // Any requestMsg above -1, including 0, opens the page for a result and adds
        // isReturnSetResult true; -1 or lower opens it normally without that key. In both cases
        // isShow is stored as "isShowAll".
        if (requestMsg > -1) {
            NavigationHelper.navigateForResult(context, "/homepage/LocationSelectActivity",
                    BundleUtils.bundleOf("cityCode", countyCode, "areaCode", cityId, "areaCodeList", areaCodeList,
                            "isMultiSelectArea", isMultiSelectArea, "isCityMapSelected", isCityMapSelected,
                            "canSelectProvince", canSelectProvince, "isShowPositioning", isShowPositioning,
                            "isShowAll", isShow, "isShowHistory", isShowHistory, "isReturnSetResult",
                            true), requestMsg);
        } else {
            NavigationHelper.navigate(context, "/homepage/LocationSelectActivity",
                    BundleUtils.bundleOf("cityCode", countyCode, "areaCode", cityId, "areaCodeList", areaCodeList,
                            "isMultiSelectArea", isMultiSelectArea, "isCityMapSelected", isCityMapSelected,
                            "canSelectProvince", canSelectProvince, "isShowPositioning", isShowPositioning,
                            "isShowAll", isShow, "isShowHistory", isShowHistory));
        }
    }


    /**
     * @param activity
     * @param machineCategoryId 机械类型code
     * @param requestCode       需要返回值的code
     */
    public void openMachineBrand(Activity activity, int machineCategoryId, int requestCode) {
        // machineCategoryId is stored as "machineTypeId", and the page is opened for a result with
        // flags 0.
        Bundle bundle = new Bundle();
        bundle.putInt("machineTypeId", machineCategoryId);
        NavigationHelper.navigateWithFlagsForResult(activity, "/publish/MachineBrandActivity", 0, bundle,
                requestCode);
    }

    /**
     * @param context
     * @param mList     列表数据
     * @param mapType   地图类型
     * @param mTitle    title
     * @param latitude  开始地图定位的纬度
     * @param longitude 开始地图定位的经度
     * @param requestCode
     */
    public void openMapDetailDefault(Activity context, ArrayList<MachineRecycleBeen> mList, int mapType,
                                     String mTitle, double latitude, double longitude, float zoom,
                                     int requestCode) {
        // Same as openMapDetail, but with no search title.
        openMapDetail(context, mList, null, mapType, mTitle, latitude, longitude, zoom, requestCode);
    }

    public void openMessageList(int messageType) {
        NavigationHelper.navigateGlobal(BaseApplication.getApplication(), "/message/MessageListPage",
                BundleUtils.bundleOf("messageType", messageType));
    }

    public void openAddTopEnterpriseDefault(Activity context, int position, int cardId, String title) {
        // parentId is fixed at 0.
        openAddTopEnterprise(context, position, cardId, title, 0);

    }

    /**
     * 跳转实名编辑页面
     */
    public void openRealNameEdit() {
        NavigationHelper.navigateGlobalPath(BaseApplication.getApplication(), "/minepage/MineRealNameEditPage");
    }

    /**
     * Opens the app's default page, the home page.
     */
    public void openDefaultPage() {
        NavigationHelper.navigateGlobalPath(BaseApplication.getApplication(), "/homepage/Home");
    }

    public void openSettings() {
        NavigationHelper.navigateGlobalPath(BaseApplication.getApplication(), "/login/SettingUI");
    }

    public void openTradingRecordDefault() {
        // Record type 1, with type switching allowed.
        openTradingRecord(1, true);
    }


    /**
     * 不显示导航打开网页
     *
     * @param url       地址
     * @param needLogin 是否需要自动登录
     */
    public void openWebViewDefault(String url, String needLogin) {
        openWebViewGlobal(url, needLogin, false, false);
    }

    public void openWebViewWithNav(String url, String needLogin, boolean showNav) {
        openWebViewGlobal(url, needLogin, showNav, false);
    }

    /**
     * 不显示导航打开网页
     *
     * @param url       地址
     * @param isLogined true：需要自动登录 false：不需要自动登录
     */
    public void openWebViewLoggedIn(String url, boolean isLogined) {
        // Maps the boolean to the "1" or "0" string that isLogin takes elsewhere in this class.
        openWebViewGlobal(url, isLogined ? "1" : "0", false, false);
    }

    public void openWebViewWithBack(String url, boolean isLogined, boolean needBack) {
        openWebViewGlobal(url, isLogined ? "1" : "0", false, needBack);
    }

    /**
     * 跳转绑定银行卡列表页面
     */
    public void openBankList() {
        NavigationHelper.navigateGlobalPath(BaseApplication.getApplication(), "/bank/BankListPage");
    }

    public void openServiceUrl() {
        // The URL goes through openLinkGlobal, so it opens in the web page only if it starts with
        // "http"; openPrivacyUrl and openNotices route the same way.
        openLinkGlobal(ServerUrls.UrlBuilder.getCenterUrl());
    }

    /**
     * @param activity
     * @param requestCode 返回requestCode
     */
    public void openCoinRecharge(Activity activity, int requestCode) {
        // Opened for a result with a null bundle, so the page gets no arguments.
        NavigationHelper.navigateForResult(activity, "/pay/CoinRechargeUI", null, requestCode);
    }

    public void openPrivacyUrl() {
        openLinkGlobal(ServerUrls.UrlBuilder.getCouponWebUrl());
    }

    /**
     * 打开flutter个人信息页
     *
     * @param context 上下文
     * @param userId  用户id
     */
    public void openFlutterUserInfoDefault(Activity context, String userId) {
        openFlutterUserInfo(context, userId, 0);

    }

    public void openWebViewHome() {
        // Unlike the fixed-URL helpers that go through openLinkGlobal, these two open the web page
        // directly with the navigation bar shown and skip the "http" check.
        openWebViewGlobal(ServerUrls.UrlBuilder.getCardsUrl(), "0", true, false);
    }

    public void openWebViewById(long id) {
        openWebViewGlobal(ServerUrls.UrlBuilder.getErrorMachineUrl(id), "0", true, false);
    }

    public void openNotices() {
        openLinkGlobal(ServerUrls.UrlBuilder.getPayListUrl());
    }

    public void openLocationSelectDefault() {
        NavigationHelper.navigateGlobalPath(BaseApplication.getApplication(), "/homepage/LocationSelectActivity");
    }

    public void openLocationSelectNoArgs() {
        // Chain: openLocationSelectWithCodes(0, 0), then openLocationSelectCityMap(0, 0, false),
        // then openLocationSelectWithCity(0, 0, true, false), giving isCityMapSelected true and
        // canSelectProvince false.
        openLocationSelectWithCodes(0, 0);
    }

    public void openLocationSelectWithCodes(int cityCode, int areaCode) {
        openLocationSelectCityMap(cityCode, areaCode, false);
    }

    public void openLocationSelectCityMap(int cityCode, int areaCode, boolean isCityMap) {
        // isCityMap lands in the isReturn slot, so it sets "canSelectProvince", while
        // "isCityMapSelected" is always true on this path; e.g. (5, 6, true) sends cityCode 5,
        // areaCode 6 and both flags true.
        openLocationSelectWithCity(cityCode, areaCode, true, isCityMap);
    }
}
