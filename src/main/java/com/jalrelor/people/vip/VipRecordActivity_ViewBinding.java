/*
 * Binds VipRecordActivity's views. It fills the list, root, empty-state, refresh-layout and title
 * fields, and gives the back button a debouncing listener that calls the no-argument
 * onViewClicked. The unqualified R here is the common base module's R, so the people-module ids
 * are written out in full. Unbind clears the fields and the back listener once, and any later call
 * throws.
 */
package com.jalrelor.people.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.common.base.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipRecordActivity_ViewBinding implements Unbinder {
  private VipRecordActivity target;

  private View backView;

  @UiThread
  public VipRecordActivity_ViewBinding(VipRecordActivity target) {
    // Searches from the window's decor view, which requires the activity layout to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRecordActivity_ViewBinding(final VipRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The root and empty views are bound as plain View with no cast, matching the field types in
    // the activity.
    target.mRootView = Utils.findRequiredView(source, com.jalrelor.people.R.id.mRootView, "field 'mRootView'");
    target.mEmptyTv = Utils.findRequiredView(source, com.jalrelor.people.R.id.mEmptyTv, "field 'mEmptyTv'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mAppTitleTv = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.mAppTitleTv, "field 'mAppTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mAppBackIb, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRecordActivity target = this.target;
    // Set to null by the first unbind, so a repeat call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mRootView = null;
    target.mEmptyTv = null;
    target.mSmartRefreshLayout = null;
    target.mAppTitleTv = null;

    // The back listener is removed before its reference is dropped, so the view no longer reaches
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
