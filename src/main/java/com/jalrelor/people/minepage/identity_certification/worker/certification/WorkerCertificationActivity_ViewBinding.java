/*
 * Connects WorkerCertificationActivity's four view fields to views found by id in the window's
 * decor view. It throws at once if a view is missing or of the wrong type, and it routes
 * finish_icon clicks to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

/**
 * 工人和匠人的认证
 */
public class WorkerCertificationActivity_ViewBinding implements Unbinder {
  private WorkerCertificationActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View finishIconView;

  @UiThread
  public WorkerCertificationActivity_ViewBinding(WorkerCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerCertificationActivity_ViewBinding(final WorkerCertificationActivity target, View source) {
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
    target.commonSelect = Utils.findRequiredViewAsType(source, R.id.common_select, "field 'commonSelect'", TextView.class);
    target.specializedSelect = Utils.findRequiredViewAsType(source, R.id.specialized_select, "field 'specializedSelect'", TextView.class);
    target.fragmentContentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentContentLayout, "field 'fragmentContentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerCertificationActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishIcon = null;
    target.commonSelect = null;
    target.specializedSelect = null;
    target.fragmentContentLayout = null;

    finishIconView.setOnClickListener(null);
    finishIconView = null;
  }
}
