/*
 * Wires LoginNewActivity's views and click handling. The constructor looks up each required view
 * under a root view and assigns it to the activity's field. For ten of those views it also sets a
 * debouncing click listener that calls onViewClicked. unbind reverses this by nulling the
 * activity's fields and removing each listener. The constructor must run before unbind, and unbind
 * may be called only once.
 */
package com.jalrelor.people.minepage.logincenter.loginnew;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; the null left afterwards is what makes a second
   * unbind fail.
   */
  private LoginNewActivity target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener after the activity's
   * field is nulled.
   */
  private View finishIconView;

  private View loginUserAgreementView;

  private View loginQqView;

  private View loginWeiXinView;

  private View loginPrivacyAgreementView;

  private View tvLoginView;

  private View tvForgetPasswordView;

  private View loginButtonView;

  private View thridAgreementView;

  private View clearEditView;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and target receives the found views.
   */
  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method, which switches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, since the phone field has no click handling; its typing is handled
    // by the activity's watcher.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // The QQ icon follows the same find, cast, store and listen sequence as finishIcon; castView
    // fails when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wei_xin, "field 'loginWeiXin' and method 'onViewClicked'");
    target.loginWeiXin = Utils.castView(view, R.id.login_wei_xin, "field 'loginWeiXin'", ImageView.class);
    loginWeiXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_user_agreement, "field 'loginUserAgreement' and method 'onViewClicked'");
    target.loginUserAgreement = Utils.castView(view, R.id.login_user_agreement, "field 'loginUserAgreement'", TextView.class);
    loginUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_privacy_agreement, "field 'loginPrivacyAgreement' and method 'onViewClicked'");
    target.loginPrivacyAgreement = Utils.castView(view, R.id.login_privacy_agreement, "field 'loginPrivacyAgreement'", TextView.class);
    loginPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thrid_agreement, "field 'thridAgreement' and method 'onViewClicked'");
    target.thridAgreement = Utils.castView(view, R.id.thrid_agreement, "field 'thridAgreement'", TextView.class);
    thridAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_edit, "field 'clearEdit' and method 'onViewClicked'");
    target.clearEdit = Utils.castView(view, R.id.clear_edit, "field 'clearEdit'", ImageView.class);
    clearEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textTip is likewise bound without a listener; the activity only adjusts its margin.
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second unbind throws IllegalStateException instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding holds no reference to the activity afterwards.
    this.target = null;

    // Nulls every bound field on the activity, so any read of them after unbind yields null.
    target.finishIcon = null;
    target.etPhoneNumber = null;
    target.loginQq = null;
    target.loginWeiXin = null;
    target.loginUserAgreement = null;
    target.loginPrivacyAgreement = null;
    target.loginButton = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
    target.thridAgreement = null;
    target.clearEdit = null;
    target.textTip = null;

    // Each listener captures target, so removing it drops the view's reference to the activity;
    // the stored views are then released too.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWeiXinView.setOnClickListener(null);
    loginWeiXinView = null;
    loginUserAgreementView.setOnClickListener(null);
    loginUserAgreementView = null;
    loginPrivacyAgreementView.setOnClickListener(null);
    loginPrivacyAgreementView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    thridAgreementView.setOnClickListener(null);
    thridAgreementView = null;
    clearEditView.setOnClickListener(null);
    clearEditView = null;
  }
}
