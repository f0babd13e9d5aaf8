/*
 * Connects the activity's annotated fields to the views in its layout and routes taps back to it.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id under source, fails if a required view is missing or has the wrong type, and assigns it
 * to the matching field. Five clickable views get a debouncing listener that calls onViewClicked,
 * and those views are kept here so unbind can detach them. unbind clears every bound field and
 * listener and works only once.
 */
package com.jalrelor.people.minepage.logincenter.forgetvercode;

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
import com.github.gongw.VerifyCodeView;

public class ForgetVerCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private ForgetVerCodeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other four
   * View fields.
   */
  private View finishIconView;

  private View countDownView;

  private View loginView;

  private View padClearView;

  private View verifyPadClearView;

  @UiThread
  public ForgetVerCodeActivity_ViewBinding(ForgetVerCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetVerCodeActivity_ViewBinding(final ForgetVerCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and this description names the field and
    // method in the message; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // processed, so a quick double tap on login or resend calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers need only the combined lookup and type check.
    target.tvVerificationPhone = Utils.findRequiredViewAsType(source, R.id.tv_verification_phone, "field 'tvVerificationPhone'", TextView.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.count_down_verification_code, "field 'countDownVerificationCode' and method 'onViewClicked'");
    target.countDownVerificationCode = Utils.castView(view, R.id.count_down_verification_code, "field 'countDownVerificationCode'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPad = Utils.findRequiredViewAsType(source, R.id.et_pad, "field 'etPad'", EditText.class);
    target.etVerifyPad = Utils.findRequiredViewAsType(source, R.id.et_verify_pad, "field 'etVerifyPad'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.padClear, "field 'padClear' and method 'onViewClicked'");
    target.padClear = Utils.castView(view, R.id.padClear, "field 'padClear'", ImageView.class);
    padClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifyPadClear, "field 'verifyPadClear' and method 'onViewClicked'");
    target.verifyPadClear = Utils.castView(view, R.id.verifyPadClear, "field 'verifyPadClear'", ImageView.class);
    verifyPadClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetVerCodeActivity target = this.target;
    // The target is cleared before anything else, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and isInputValid returns false when etPad is
    // null.
    target.finishIcon = null;
    target.tvVerificationPhone = null;
    target.verifyCodeView = null;
    target.countDownVerificationCode = null;
    target.etPad = null;
    target.etVerifyPad = null;
    target.loginButton = null;
    target.padClear = null;
    target.verifyPadClear = null;
    target.textTip = null;

    // Removes the listeners so a tap on a view that is still attached no longer calls into the
    // activity.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    padClearView.setOnClickListener(null);
    padClearView = null;
    verifyPadClearView.setOnClickListener(null);
    verifyPadClearView = null;
  }
}
