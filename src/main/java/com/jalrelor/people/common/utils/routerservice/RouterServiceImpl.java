/*
 * Implements the cross-module RouterService so other modules can open pages, dialogs and chats of
 * this app by calling a router service. Most methods forward directly to PageRouter,
 * NavigationHelper, DialogUtils or an EventBus post. The few with logic check their inputs before
 * navigating, assemble a Bundle of route extras, or check login and network before starting a
 * chat. The class has no fields, so calls share no state.
 */
package com.jalrelor.people.common.utils.routerservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ServerUrls;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.eventbusmsg.CityMapSearchAddressEventBean;
import com.jalrelor.people.eventbusmsg.ShowWelComeDialogEventBean;
import com.jalrelor.people.vip.util.WeChatPayUtils;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;

import app.network.NetworkUtils;
import app.util.BundleUtils;
import routes.MachineManagerRoutes;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/service/RouterService")
public class RouterServiceImpl implements RouterService {


    @Override
    public void init(Context context) {

    }

    @Override
    public void openVirtualMobileTwoForResult(Activity activity, String articleUrl, String sourceType, int coin, boolean showVirtualProtocol, int requestCode) {

        // A null activity or an empty articleUrl only logs and returns, without navigating.
        if(activity == null || TextUtils.isEmpty(articleUrl)){
            LogUtils.logInfo("kxm", "intentVirtualMobileTwoUi failed ");
            return;
        }
        // Keys and arguments differ in name: sourceType is stored under "encryptNo" and articleUrl
        // under "articleId", alongside showWarning and coin. These keys are what the
        // "/virtual/VirtualMobileTwoUI" route receives, and openVirtualMobileTwo builds the same
        // bundle.
        Bundle bundle  = BundleUtils.bundleOf("encryptNo", sourceType,"articleId",articleUrl,"showWarning",showVirtualProtocol,"coin",coin);
        NavigationHelper.navigateForResult(activity, "/virtual/VirtualMobileTwoUI", bundle, requestCode);

    }

    @Override
    public void postCitySearchAddress(double lat, double lng, String address, int requestCode) {
        CityMapSearchAddressEventBean.post(lat,lng,address,requestCode);
    }

    @Override
    public void showWelcomeDialog() {
        EventBus.getDefault().post(new ShowWelComeDialogEventBean());
    }

    @Override
    public void openVirtualMobileTwo(Context activity, String articleUrl, String sourceType, int coin, boolean showVirtualProtocol) {
        if(activity == null || TextUtils.isEmpty(articleUrl)){
            LogUtils.logInfo("kxm", "intentVirtualMobileTwoUi failed ");
            return;
        }
        Bundle bundle  = BundleUtils.bundleOf("encryptNo", sourceType,"articleId",articleUrl,"showWarning",showVirtualProtocol,"coin",coin);
        // Uses the same extras as the for-result variant but a plain navigation from any Context,
        // with no request code.
        NavigationHelper.navigate(activity, "/virtual/VirtualMobileTwoUI", bundle);
    }

    /**
     * Shared by callPhone and openVirtualMobileWithWarning, which differ only in showWarning. It
     * opens a different route from the two methods above and sends only encryptNo and showWarning.
     */
    private void openVirtualMobileUi(Context context, String encryptedNumber, boolean showWarning) {

        if(context == null || TextUtils.isEmpty(encryptedNumber)){
            LogUtils.logInfo("pqr", "intentVirtualMobileUi failed ");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("encryptNo", encryptedNumber);
        bundle.putBoolean("showWarning", showWarning);

        NavigationHelper.navigate(context, "/virtual/VirtualMobileUI", bundle);

    }


    @Override
    public void openNews(Activity activity, int newsId,int requestCode) {
        // newsId and requestCode are passed unchanged as the id and request code of
        // PageRouter.openMachineBrand.
        PageRouter.getInstance().openMachineBrand(activity,newsId,requestCode);
    }

    @Override
    public void openWatchPage(long id, String watchUuid, String adcode, String categoryName) {

        // The watch page URL is built from the four values and opened through openWebViewLoggedIn with
        // false.
        PageRouter.getInstance().openWebViewLoggedIn(ServerUrls.UrlBuilder.getMoreParamsUrl(id,watchUuid,adcode,categoryName),false);
    }
    @Override
    public void openAddressPage(Activity activity , String code, String address) {
        // openAddressPage and openAddressSelectPage take the same arguments, but the first opens
        // openFindMachine and the second openFindWorkers.
        PageRouter.getInstance().openFindMachine(activity, code, address);

    }

    @Override
    public void openOrderDetail(Activity activity, String orderId) {
        // orderId must be a decimal long, since Long.parseLong throws NumberFormatException for
        // null or any other text.
        PageRouter.getInstance().openOrderDetail(activity,Long.parseLong(orderId));

    }

    @Override
    public void callPhone(Context activity, String encryptedNumber) {
        openVirtualMobileUi(activity, encryptedNumber, false);
    }

    @Override
    public void openVirtualMobileWithWarning(Context activity, String encryptedNumber) {
        openVirtualMobileUi(activity, encryptedNumber, true);

    }

    @Override
    public void openDefaultPage() {
        PageRouter.getInstance().openDefaultPage();

    }

    @Override
    public void showVersionUpdateDialog(int isForce, String updateContent, String requestAddress) {
        PageRouter.getInstance().showUpdateDialog(isForce, updateContent, requestAddress);

    }

    @Override
    public void openArticle(long articleId) {
        PageRouter.getInstance().openWebViewById(articleId);
    }

    @Override
    public void showDescribePopup(Context context, boolean isParty,View parent, String cancelTitle, String lightText, String describeText) {
        // Every bind call in this class passes null as the second DialogUtils argument.
        // showDescribePopup and openChat both reach bindMessageClick, and showVipLevelDialog and
        // bindCallPhone both reach bindCallClick.
        DialogUtils.bindMessageClick(context, null , isParty, parent,  cancelTitle,  lightText,  describeText);

    }

    @Override
    public void showVipLevelDialog(Context context, TextView view, boolean isVip, String level) {

        DialogUtils.bindCallClick(context, null, view, isVip, level);
    }

    @Override
    public void showArticleShareDialog(long articleId, View parent) {

        DialogUtils.bindMachineOrderClick( articleId, null, parent);

    }

    @Override
    public void showLocationShareDialog(Context context, String shareUrl, double lat,  double lng, View parent) {

        DialogUtils.bindNavigateClick( context, shareUrl,  lat,   lng, null,parent);

    }

    @Override
    public void showOrderShareDialog(String orderId, View parent) {

        DialogUtils.bindWorkerOrderClick( orderId, null, parent);
    }

    @Override
    public void startUserHomePage(Activity activity, String userUid) {
        PageRouter.getInstance().openFlutterUserInfoDefault(activity, userUid);
    }

    @Override
    public void openMyFriends(Activity activity, String userUid) {
        NavigationHelper.navigate(activity, "/friends/MineCraftsmanFriendsActivity");
    }

    @Override
    public void openDornerPage(String dornerNum){
        // The values "0", true and false are passed to openWebViewGlobal as given, just as in
        // openMachineParams.
        PageRouter.getInstance().openWebViewGlobal(dornerNum,"0",true,false);
    }

    @Override
    public void openVirtualNumber(String bindPhone) {
        PageRouter.getInstance().openVirtualNumber(bindPhone);
    }

    @Override
    public void openUrl(String url) {

        PageRouter.getInstance().openLinkGlobal(url);
    }


    @Override
    public void openImagePicker(Activity activity, boolean needCrop, int ratio, int requestCode) {

        PageRouter.getInstance().openPictureSelect(activity,needCrop,ratio,requestCode);
    }

    @Override
    public void openDashboardWithOrder(String orderId, String code, int type) {
        PageRouter.getInstance().openDashboardWithOrder(orderId,code,type);
    }

    @Override
    public void openAddressSelectPage(Activity activity, String code, String address) {
        PageRouter.getInstance().openFindWorkers(activity, code, address);
    }

    @Override
    public void startImChat(String targetUid, String targetName) {
        // Login is checked before network. A logged-out user is sent to login even when offline,
        // while a logged-in user without network gets a toast and no chat is opened.
        if (LoginUtils.isLoggedIn()) {
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                ToastUtils.show(BaseApplication.getApplication().getString(R.string.network_not_available));
                return;
            }
            ImManager.getInstance().loginAndOpenChat(targetUid, targetName);
        } else {
            LoginUtils.jumpToLogin();
        }
    }

    @Override
    public boolean isWeChatPaySupported() {
        return WeChatPayUtils.isWeChatInstalled();
    }

    @Override
    public void openChat(Context context, boolean isBusy, View view, String userUnique, String nickName, String realName) {
        DialogUtils.bindMessageClick(context, null, isBusy, view, userUnique, nickName, realName);
    }

    @Override
    public void bindCallPhone(Context context, View view, boolean isBusy, String encryptedNumber) {
        // view must be a TextView, because any other View makes the cast throw ClassCastException.
        DialogUtils.bindCallClick(context, null, (TextView) view, isBusy, encryptedNumber);
    }

    @Override
    public void bindNavigation(Context context, String address, double lat, double lon, View view) {
        DialogUtils.bindNavigateClick(context, address, lat, lon, null, view);
    }

    @Override
    public void bindMachineOrder(long machineId, View view) {
        DialogUtils.bindMachineOrderClick(machineId, null, view);
    }

    @Override
    public void bindWorkerOrder(String craftsmanId, View view) {
        DialogUtils.bindWorkerOrderClick(craftsmanId, null, view);
    }

    @Override
    public void openMachineOrder(Context context, String typeId, String userId) {
        // context must be an Activity or the cast throws ClassCastException. typeId and userId
        // fill the code and address arguments of openFindMachine.
        PageRouter.getInstance().openFindMachine((Activity) context, typeId, userId);
    }

    @Override
    public void openWorkerOrder(Context context, String typeId, String userId) {
        PageRouter.getInstance().openFindWorkers((Activity) context, typeId, userId);
    }

    @Override
    public boolean isWeixinApplet() {
        // This is the Android app, not the WeChat mini-program.
        return false;
    }

    @Override
    public void openMachineEdit(long machineId) {
        // Navigates from the application context through navigateGlobal, so no Activity is needed.
        // The bundle carries machineId with isEdit and needRequestInfo both set to true.
        NavigationHelper.navigateGlobal(BaseApplication.getApplication(), "/auth/MachineAuthInfoEditPage",
                BundleUtils.bundleOf("machineId", machineId, "isEdit", true, "needRequestInfo", true));
    }

    @Override
    public void startMachineTrack(long machineId) {
        NavigationHelper.navigateGlobal(BaseApplication.getApplication(), MachineManagerRoutes.machineManagerUi,
                BundleUtils.bundleOf("machineId", machineId));
    }

    @Override
    public void openMachineTask(long machineId) {
        // Uses the same openWebViewById call as openArticle, with machineId as the id.
        PageRouter.getInstance().openWebViewById(machineId);
    }

    @Override
    public void openMachineParams(long machineTypeId, String typeName, String brandName, String modelName) {
        // Builds its url with the same getMoreParamsUrl as openWatchPage, but opens it through
        // openWebViewGlobal instead of openWebViewLoggedIn.
        PageRouter.getInstance().openWebViewGlobal(ServerUrls.UrlBuilder.getMoreParamsUrl(machineTypeId, typeName, brandName, modelName), "0", true, false);
    }

}
