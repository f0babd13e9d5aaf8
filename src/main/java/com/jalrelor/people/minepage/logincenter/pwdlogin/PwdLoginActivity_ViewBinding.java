/*
 * Binds the password-login screen's views to the activity's fields and wires their clicks, then
 * undoes both on unbind. The constructor looks up each view under a root view and assigns twelve
 * of them to fields on the target. It gives ten views a debouncing click listener, and every one
 * of them forwards to the single target.onViewClicked(View). Views that carry a listener are also
 * kept in this object's own fields so unbind can detach the listener later. unbind may run at most
 * once, and after it the target's bound fields are null.
 */
package com.jalrelor.people.minepage.logincenter.pwdlogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class PwdLoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a second unbind is detected.
     */
    private PwdLoginActivity target;
    /**
     * This and the other view fields keep only the views that got a click listener, so unbind can
     * remove each listener.
     */
    private View viewFinishIcon;
    private View viewLoginButton;
    private View viewForgetPassword;
    private View viewLoginQq;
    private View viewLoginWeiXin;
    private View viewUserAgreement;
    private View viewPrivacyAgreement;
    private View viewPhoneClear;
    private View viewPawClear;
    private View viewLogin;

    /**
     * Uses the activity's decor view as the lookup root, so every id must exist somewhere in the
     * window's view tree.
     */
    @UiThread
    public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source; the description string names
        // the field and method so the error says which binding failed.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        // castView throws at bind time if the found view is not an ImageView, instead of failing
        // later on first use.
        target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        viewFinishIcon = view;
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // runs, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same method, so onViewClicked must tell the views
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // The input fields and textTip get only a field assignment and no listener;
        // findRequiredViewAsType does the lookup and the type check in one call.
        target.etPhoneNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etPaw = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_paw, "field 'etPaw'", EditText.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
        target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
        viewLoginButton = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        viewForgetPassword = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
        target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
        viewLoginQq = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.login_wei_xin, "field 'loginWeiXin' and method 'onViewClicked'");
        target.loginWeiXin = Utils.castView(view, R.id.login_wei_xin, "field 'loginWeiXin'", ImageView.class);
        viewLoginWeiXin = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.login_user_agreement, "field 'loginUserAgreement' and method 'onViewClicked'");
        target.loginUserAgreement = Utils.castView(view, R.id.login_user_agreement, "field 'loginUserAgreement'", TextView.class);
        viewUserAgreement = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.login_privacy_agreement, "field 'loginPrivacyAgreement' and method 'onViewClicked'");
        target.loginPrivacyAgreement = Utils.castView(view, R.id.login_privacy_agreement, "field 'loginPrivacyAgreement'", TextView.class);
        viewPrivacyAgreement = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.phoneClear, "field 'phoneClear' and method 'onViewClicked'");
        target.phoneClear = Utils.castView(view, R.id.phoneClear, "field 'phoneClear'", ImageView.class);
        viewPhoneClear = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.pawClear, "field 'pawClear' and method 'onViewClicked'");
        target.pawClear = Utils.castView(view, R.id.pawClear, "field 'pawClear'", ImageView.class);
        viewPawClear = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
        // tv_login has no field on the target and only its listener is bound; the view is kept in
        // viewLogin solely so unbind can clear that listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        this.viewLogin = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PwdLoginActivity target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops its references to the bound views; the activity must
        // not use these fields after unbind.
        target.finishIcon = null;
        target.etPhoneNumber = null;
        target.etPaw = null;
        target.loginButton = null;
        target.tvForgetPassword = null;
        target.loginQq = null;
        target.loginWeiXin = null;
        target.loginUserAgreement = null;
        target.loginPrivacyAgreement = null;
        target.phoneClear = null;
        target.pawClear = null;
        target.textTip = null;

        // Each anonymous listener captures target, so removing it breaks the path from the view
        // back to the activity.
        viewFinishIcon.setOnClickListener(null);
        this.viewFinishIcon = null;
        viewLoginButton.setOnClickListener(null);
        this.viewLoginButton = null;
        viewForgetPassword.setOnClickListener(null);
        this.viewForgetPassword = null;
        viewLoginQq.setOnClickListener(null);
        this.viewLoginQq = null;
        viewLoginWeiXin.setOnClickListener(null);
        this.viewLoginWeiXin = null;
        viewUserAgreement.setOnClickListener(null);
        this.viewUserAgreement = null;
        viewPrivacyAgreement.setOnClickListener(null);
        this.viewPrivacyAgreement = null;
        viewPhoneClear.setOnClickListener(null);
        this.viewPhoneClear = null;
        viewPawClear.setOnClickListener(null);
        this.viewPawClear = null;
        this.viewLogin.setOnClickListener(null);
        this.viewLogin = null;
    }
}
