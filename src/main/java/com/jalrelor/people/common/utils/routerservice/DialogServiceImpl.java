/*
 * Exposes the app's dialogs to other modules through the router, building them with DialogUtils,
 * CommonDialog, MapNavigator and CouponDialog. Dialog events are turned into the service's own
 * callback types. A clicked view id becomes a confirmed flag, coupon beans are serialized back to
 * JSON strings, and a dismiss is forwarded to the DismissCallback. Null callbacks are accepted and
 * simply skipped.
 */
package com.jalrelor.people.common.utils.routerservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.MapNavigator;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.util.CouponDialog;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.evrirex.arouter.service.DialogService;

import display.IntentUtils;

/**
 * Dialog 类 routerService
 */
@Route(path ="/service/dialog")
public class DialogServiceImpl implements DialogService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void showImTipDialog(AppCompatActivity activity) {
        DialogUtils.createNameplateTipsDialog(activity) .show();

    }

    @Override
    public void showPhoneTipDialog(AppCompatActivity activity) {
        DialogUtils.createLicenseExampleDialog(activity).show();

    }

    @Override
    public void showCallPhoneDialog(AppCompatActivity activity,String phoneNo,DismissCallback cancelListener) {

        // The right button dials phoneNo through IntentUtils.dialPhone, and the dismiss listener
        // forwards to cancelListener when it is not null.
        new CommonDialog.CommonDialogBuilder()
                .setTitleVisible(false)   // 设置 标题 是否可见
                .setContent("请确认当前APP登录账号为本机号码，联系我时请说明是在示例平台看到的，谢谢！")
                .setRightText("拨打")
                .setLeftText("取消")
                .setCancelableOnTouchOutside(false)
                .setBackKeyBlocked(false)
                .setRightListener(( dialog) -> callPhoneNumber(activity,phoneNo,dialog))   // 事件监听
                .setDismissListener(() -> dismissServiceDialog(cancelListener))
                .createForActivity(activity)
                .showWithTag("asd");
    }

    @Override
    public Dialog showCommonDialog(Context activity, String message, CharSequence data, String left, String right, boolean showClose, ConfirmCallback click) {

        // showCommonDialog and showConfirmDialog build the same two-button dialog and map clicks
        // in the same way. The dialog is already showing when it is returned, so callers can keep
        // the reference to dismiss it later.
        Dialog dialog =  DialogUtils.createDoubleRightDialog(activity, message, data, left, right,  showClose,  (objects, o) -> notifyConfirmResultFromWrapper(click, objects, o) );
        dialog.show();
        return dialog;
    }

    @Override
    public Dialog showConfirmDialog(Context activity, String message, CharSequence data, String left, String right, boolean showClose, ConfirmCallback click) {

        Dialog dialog =  DialogUtils.createDoubleRightDialog(activity, message, data, left, right,  showClose,  (objects, o) -> notifyConfirmResult(click, objects, o) );
        dialog.show();
        return dialog;
    }



    /**
     * 将点击的控件 id 转换为是否确认后回调
     * @param click 点击事件
     * @param object 点击的控件 id
     * @param mPrePosition 回传的数值
     */
    private static void notifyConfirmResultFromWrapper(ConfirmCallback click, int object, int mPrePosition) {
        // The flag is true only when the clicked view id is R.id.confirm, and any other id reports
        // false. The second value is passed through untouched.
        if (click != null){
            click.onResult(object == R.id.confirm, mPrePosition);
        }
    }

    /**
     * 将点击的控件 id 转换为是否确认后回调
     * @param click 点击事件
     * @param object 点击的控件 id
     * @param mPrePosition 回传的数值
     */
    private static void notifyConfirmResult(ConfirmCallback click, int object, int mPrePosition) {
        if (click != null){
            click.onResult(object == R.id.confirm, mPrePosition);
        }
    }


    private static void callPhoneNumber(AppCompatActivity activity, String phoneNumber, CommonDialog dialog) {

        IntentUtils.dialPhone(activity, phoneNumber);
    }

    private static void dismissServiceDialog(DismissCallback dismissListener) {
        if (dismissListener != null) {
            dismissListener.dismiss();
        }

    }

    @Override
    public void showNavigationDialog(Context activity, String endAddress, double endLat, double endLng) {

        MapNavigator.showNavigationDialog(activity,endAddress,endLat, endLng);
    }

    @Override
    public void showShareDialog(Activity activity, String title, String url, String content, String imgUrl,boolean isShareTaskNeedLogin, boolean close, ShareListener callBack) {
        if (url != null && !url.startsWith("http")) {
            url = "http://" + url;
        }
        DialogUtils.showShareDialog(activity,title,url,content,imgUrl,isShareTaskNeedLogin,close,callBack);

    }

    @Override
    public void showDefaultShareDialog(Activity activity, String title, String url, String content, String imgUrl,boolean isNeedLogin, ShareListener callBack) {
        // Delegates with close set to false, so the same url handling applies.
        DialogServiceImpl.this.showShareDialog(activity, title, url, content, imgUrl, isNeedLogin,false, callBack);

    }

    @Override
    public void showCouponDialog(String couponTarget, int couponTargetId, String couponData, Fragment fragment, Callback listener) {
        // couponData must be JSON that fastjson can map onto CouponsBean. The parsed bean and the
        // target id, turned into a string, go to CouponDialog along with the fixed values "1" and
        // "coupon_dialog".
        CouponsBean bean = com.alibaba.fastjson.JSON.parseObject(couponData,CouponsBean.class);
        CouponDialog.showTabsInFragment("1", couponTarget, String.valueOf(couponTargetId),bean, fragment, "coupon_dialog", new CouponDialog.OnCouponSelectListener() {
            @Override
            public void onCouponMissing(CouponsBean bean) {
                if(listener != null){
                    // Beans are sent back to the listener as JSON strings, or as null when the
                    // dialog supplies no bean.
                    listener.onCouponCleared(bean != null?com.alibaba.fastjson.JSON.toJSON(bean).toString():null);
                }
            }

            @Override
            public void onCouponSelected(int tab, Fragment fragment, CouponsBean bean) {
                if(listener != null){
                    listener.onCouponSelected(tab,fragment,bean != null? com.alibaba.fastjson.JSON.toJSON(bean).toString():null);
                }
            }
        });


    }
}
