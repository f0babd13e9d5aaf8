/*
 * Binds PayFailedActivity's views: it fills the title TextView field and gives the back, confirm
 * and cancel views debouncing click listeners that all pass the clicked view to onViewClicked. It
 * keeps those three views in fields so unbind can detach their listeners. Construction wires
 * everything at once, and unbind may run once per binding.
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

public class PayFailedActivity_ViewBinding implements Unbinder {
  private PayFailedActivity target;

  private View backView;

  private View confirmView;

  private View cancelView;

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailedActivity_ViewBinding(final PayFailedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the layout or the
    // view is not a TextView, rather than leaving the field null.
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
    // The cancel view's id is taken from the order module's R class, so the inflated layout must
    // contain a view with that id.
    view = Utils.findRequiredView(source, com.jalrelor.ordermodule.R.id.mCancelTv, "method 'onViewClicked'");
    cancelView = view;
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
    PayFailedActivity target = this.target;
    // A second unbind call lands here, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAppTitleTv = null;

    // Listeners are removed before the view references are dropped, so a later click on a retained
    // view cannot reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
