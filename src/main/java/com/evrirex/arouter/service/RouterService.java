/*
 * ARouter provider through which code outside the app module reaches that module's pages, dialogs,
 * share sheets and chat without depending on it. Callers fetch the implementation by this
 * interface, as UpdatePresenterImpl does with NavigationHelper.getService(RouterService.class),
 * and then call its methods directly. Methods that take an Activity and a requestCode are the
 * variants whose caller waits for an answer, and the bind methods take the view they belong to
 * along with the data their plain counterparts take.
 */
package com.evrirex.arouter.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Pages, popups and chat of the app module for code outside it.
 */
public interface RouterService extends IProvider {

    /**
     * Activity and requestCode variant of openVirtualMobileTwo, for a caller that waits for the
     * page's answer under that requestCode.
     */
    void openVirtualMobileTwoForResult(Activity activity, String articleUrl, String sourceType, int coin, boolean showVirtualProtocol, int requestCode);

    void postCitySearchAddress(double lat, double lng, String address, int requestCode);

    void showWelcomeDialog();

    /**
     * Takes any Context, although the parameter is named activity, and has no requestCode, unlike
     * the ForResult variant above.
     */
    void openVirtualMobileTwo(Context activity, String articleUrl, String sourceType, int coin, boolean showVirtualProtocol);

    void openNews(Activity activity, int newsId, int requestCode);

    void openWatchPage(long id, String watchUuid, String adcode, String categoryName);

    void openAddressPage(Activity activity, String code, String address);

    void openOrderDetail(Activity activity, String orderId);

    /**
     * Takes the number in its encrypted form; bindCallPhone takes the same value plus a view and
     * the isBusy flag.
     */
    void callPhone(Context activity, String encryptedNumber);

    void openVirtualMobileWithWarning(Context activity, String encryptedNumber);

    void openDefaultPage();

    /**
     * UpdatePresenterImpl calls this only when the backend's version code is above the installed
     * one, passing the answer's enforcement as isForce, its content as updateContent and its path
     * as requestAddress.
     */
    void showVersionUpdateDialog(int isForce, String updateContent, String requestAddress);

    void openArticle(long articleId);

    void showDescribePopup(Context context, boolean isParty, View parent, String cancelTitle, String lightText, String describeText);

    void showVipLevelDialog(Context context, TextView view, boolean isVip, String level);

    void showArticleShareDialog(long articleId, View parent);

    void showLocationShareDialog(Context context, String shareUrl, double lat, double lng, View parent);

    void showOrderShareDialog(String orderId, View parent);

    /** Opens a user's home page. */
    void startUserHomePage(Activity activity, String userUid);

    /** Opens the friends-circle posts of a user (empty uid: the signed-in user). */
    void openMyFriends(Activity activity, String userUid);

    /**
     * The argument is passed through as the string the caller holds.
     */
    void openDornerPage(String dornerNum);

    void openVirtualNumber(String bindPhone);

    /** Opens a link (web or app route). */
    void openUrl(String url);

    void openImagePicker(Activity activity, boolean needCrop, int ratio, int requestCode);

    void openDashboardWithOrder(String orderId, String code, int type);

    void openAddressSelectPage(Activity activity, String code, String address);

    void startImChat(String targetUid, String targetName);

    boolean isWeChatPaySupported();

    void openChat(Context context, boolean isBusy, View view, String userUnique, String nickName, String realName);

    void openMachineOrder(Context context, String typeId, String userId);

    void openWorkerOrder(Context context, String typeId, String userId);

    /** True in the WeChat mini-program build, which asks for its own purchase address. */
    boolean isWeixinApplet();

    void openMachineEdit(long machineId);

    void startMachineTrack(long machineId);

    void openMachineTask(long machineId);

    void openMachineParams(long machineTypeId, String typeName, String brandName, String modelName);

    /**
     * Same encryptedNumber as callPhone, plus the view it is bound to and the isBusy flag that
     * openChat also takes.
     */
    void bindCallPhone(Context context, View view, boolean isBusy, String encryptedNumber);

    /**
     * The coordinates are named lat and lon here, while showLocationShareDialog names them lat and
     * lng.
     */
    void bindNavigation(Context context, String address, double lat, double lon, View view);

    /**
     * Uses the same long machine id as openMachineEdit, openMachineTask and startMachineTrack.
     */
    void bindMachineOrder(long machineId, View view);

    void bindWorkerOrder(String craftsmanId, View view);
}
