/*
 * Binds the forgot-password screen's six views, found under a root view, into
 * ForgetPwdNewActivity's fields. Clicks on the close icon, tv_login, the login button and the
 * clear icon go to target.onViewClicked, matching that method's @OnClick ids. The four clicked
 * views are kept so that unbind can remove their listeners after clearing the activity's fields.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.jalrelor.people.minepage.logincenter.forgetpwdnew;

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

public class ForgetPwdNewActivity_ViewBinding implements Unbinder {
  private ForgetPwdNewActivity target;

  private View finishIconView;

  private View tvLoginView;

  private View loginButtonView;

  private View phoneClearView;

  @UiThread
  public ForgetPwdNewActivity_ViewBinding(ForgetPwdNewActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this
    // constructor runs or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdNewActivity_ViewBinding(final ForgetPwdNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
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
    // etPhoneNumber and textTip get no listener, so no view field is kept for them.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneClear, "field 'phoneClear' and method 'onViewClicked'");
    target.phoneClear = Utils.castView(view, R.id.phoneClear, "field 'phoneClear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdNewActivity target = this.target;
    // A null target means unbind already ran, and calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishIcon = null;
    target.tvLogin = null;
    target.etPhoneNumber = null;
    target.loginButton = null;
    target.phoneClear = null;
    target.textTip = null;

    // Detaching the listeners drops the captured target, so the views no longer reach the activity
    // after unbind.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
  }
}
