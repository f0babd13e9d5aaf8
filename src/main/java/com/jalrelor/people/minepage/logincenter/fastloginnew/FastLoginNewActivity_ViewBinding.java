/*
 * Binds the fast-login screen's views, found under a root view, into the matching fields of a
 * FastLoginNewActivity, and sends clicks on eight of them to target.onViewClicked. The constructor
 * does all the binding, and unbind undoes it. The binding keeps the target and each clicked view
 * so that unbind can clear the activity's fields and detach those listeners. unbind may run only
 * once after construction; a second call throws.
 */
package com.jalrelor.people.minepage.logincenter.fastloginnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.github.gongw.VerifyCodeView;

public class FastLoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings were already
   * cleared.
   */
  private FastLoginNewActivity target;

  /**
   * Only views that get a click listener are kept in fields like this one. tvVerificationPhone and
   * textTip have no field, because unbind has no listener to remove from them.
   */
  private View finishIconView;

  private View countDownVerificationCodeView;

  private View loginQqView;

  private View loginWeiXinView;

  private View loginUserAgreementView;

  private View loginPrivacyAgreementView;

  private View verifyCodeViewClickTarget;

  private View thridAgreementView;

  @UiThread
  public FastLoginNewActivity_ViewBinding(FastLoginNewActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    // ButterKnife's findRequiredView throws IllegalStateException when an id is not found under
    // the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastLoginNewActivity_ViewBinding(final FastLoginNewActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the view is missing or
    // castView finds the wrong type.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has posted its re-enable step. That gate is shared by all debounced listeners, so quick
    // double taps on any of these views produce one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_down_verification_code, "field 'countDownVerificationCode' and method 'onViewClicked'");
    target.countDownVerificationCode = Utils.castView(view, R.id.count_down_verification_code, "field 'countDownVerificationCode'", TextView.class);
    countDownVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Bound as a field only, with no listener, so no view reference is kept for unbind.
    target.tvVerificationPhone = Utils.findRequiredViewAsType(source, R.id.tv_verification_phone, "field 'tvVerificationPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView' and method 'onViewClicked'");
    // VerifyCodeView comes from the com.github.gongw library; castView checks the found view
    // against that class.
    target.verifyCodeView = Utils.castView(view, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    verifyCodeViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thrid_agreement, "field 'thridAgreement' and method 'onViewClicked'");
    target.thridAgreement = Utils.castView(view, R.id.thrid_agreement, "field 'thridAgreement'", TextView.class);
    thridAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastLoginNewActivity target = this.target;
    // Throws on a second unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its references to the views.
    target.finishIcon = null;
    target.countDownVerificationCode = null;
    target.loginQq = null;
    target.loginWeiXin = null;
    target.loginUserAgreement = null;
    target.loginPrivacyAgreement = null;
    target.tvVerificationPhone = null;
    target.verifyCodeView = null;
    target.textTip = null;
    target.thridAgreement = null;

    // Each listener is an anonymous class that captures target. Removing it stops the views from
    // keeping the activity reachable or calling into it after unbind.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    countDownVerificationCodeView.setOnClickListener(null);
    countDownVerificationCodeView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWeiXinView.setOnClickListener(null);
    loginWeiXinView = null;
    loginUserAgreementView.setOnClickListener(null);
    loginUserAgreementView = null;
    loginPrivacyAgreementView.setOnClickListener(null);
    loginPrivacyAgreementView = null;
    verifyCodeViewClickTarget.setOnClickListener(null);
    verifyCodeViewClickTarget = null;
    thridAgreementView.setOnClickListener(null);
    thridAgreementView = null;
  }
}
