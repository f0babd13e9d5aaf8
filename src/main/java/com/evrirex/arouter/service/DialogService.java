/*
 * Declares the app module's dialogs as an ARouter IProvider, so modules that cannot see the app's
 * classes get them through the router. Results come back through the nested callback interfaces
 * rather than return values, apart from the two methods that return a Dialog.
 */
package com.evrirex.arouter.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's dialogs for code outside the app module.
 */
public interface DialogService extends IProvider {

    void showImTipDialog(AppCompatActivity activity);

    void showPhoneTipDialog(AppCompatActivity activity);

    /** Asks before dialling phoneNo. */
    void showCallPhoneDialog(AppCompatActivity activity, String phoneNo, DismissCallback cancelListener);

    /**
     * Returns the Dialog so the caller can keep and later dismiss it; showConfirmDialog takes the
     * same arguments.
     */
    Dialog showCommonDialog(Context activity, String message, CharSequence data, String left, String right, boolean showClose, ConfirmCallback click);

    Dialog showConfirmDialog(Context activity, String message, CharSequence data, String left, String right, boolean showClose, ConfirmCallback click);

    /** Map navigation to the address. */
    void showNavigationDialog(Context activity, String endAddress, double endLat, double endLng);

    void showShareDialog(Activity activity, String title, String url, String content, String imgUrl, boolean isShareTaskNeedLogin, boolean close, ShareListener callBack);

    void showDefaultShareDialog(Activity activity, String title, String url, String content, String imgUrl, boolean isNeedLogin, ShareListener callBack);

    /** Coupon picker; the coupons travel as JSON. */
    void showCouponDialog(String couponTarget, int couponTargetId, String couponData, Fragment fragment, Callback listener);

    /**
     * Given as the cancelListener of showCallPhoneDialog.
     */
    interface DismissCallback {
        void dismiss();
    }

    interface ConfirmCallback {
        /** confirm: the confirm button was pressed. */
        void onResult(boolean confirm, int position);
    }

    /**
     * Share progress reported per platform, passed as an int code.
     */
    interface ShareListener {
        void onShareStart(int platform);

        void onShareFinish(int platform);
    }

    /**
     * Coupon results arrive as Strings, matching the JSON form the coupon data is given in.
     */
    interface Callback {
        void onCouponSelected(int position, Fragment fragment, String couponBean);

        void onCouponCleared(String couponBean);
    }
}
