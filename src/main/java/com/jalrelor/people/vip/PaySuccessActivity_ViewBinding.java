/*
 * Binds PaySuccessActivity's views: it fills the title TextView field and attaches debouncing
 * click listeners to the back and confirm views, each forwarding the clicked view to
 * onViewClicked. The two views are kept in fields so unbind can clear their listeners, and unbind
 * throws if it is called a second time.
 */
package com.jalrelor.people.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View backView;

  private View confirmView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    // Throws if the title view is missing or is not a TextView, so a layout without it fails at
    // bind time.
    target.mAppTitleTv = Utils.findRequiredViewAsType(source, R.id.mAppTitleTv, "field 'mAppTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mAppBackIb, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mConfirmTv, "method 'onViewClicked'");
    confirmView = view;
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
    PaySuccessActivity target = this.target;
    // target is null only after an earlier unbind, which is why a repeat call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAppTitleTv = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
