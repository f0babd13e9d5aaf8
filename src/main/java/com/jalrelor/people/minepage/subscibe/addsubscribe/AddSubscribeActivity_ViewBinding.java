/*
 * Binds AddSubscribeActivity's annotated fields to views found under a root view and routes clicks
 * on the more, save and back views to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Each required lookup throws if the id is missing or the view
 * has the wrong type. unbind is meant to be called once: it nulls every bound field and click
 * listener, and a second call throws IllegalStateException.
 */
package com.jalrelor.people.minepage.subscibe.addsubscribe;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout;

public class AddSubscribeActivity_ViewBinding implements Unbinder {
  private AddSubscribeActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View typeMoreView;

  private View saveView;

  private View backView;

  @UiThread
  public AddSubscribeActivity_ViewBinding(AddSubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubscribeActivity_ViewBinding(final AddSubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.mTagFlowLayoutAddress = Utils.findRequiredViewAsType(source, R.id.mTagFlowLayoutAddress, "field 'mTagFlowLayoutAddress'", TagFlowLayout.class);
    target.mTagFlowLayoutType = Utils.findRequiredViewAsType(source, R.id.mTagFlowLayoutType, "field 'mTagFlowLayoutType'", TagFlowLayout.class);
    target.mTagFlowLayoutMoney = Utils.findRequiredViewAsType(source, R.id.mTagFlowLayoutMoney, "field 'mTagFlowLayoutMoney'", TagFlowLayout.class);
    target.mTagFlowLayoutTime = Utils.findRequiredViewAsType(source, R.id.mTagFlowLayoutTime, "field 'mTagFlowLayoutTime'", TagFlowLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.mTypeMoreTv, "field 'mTypeMoreTv' and method 'onViewClicked'");
    target.mTypeMoreTv = Utils.castView(view, R.id.mTypeMoreTv, "field 'mTypeMoreTv'", TextView.class);
    typeMoreView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. This adds to the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddSubTypeTv = Utils.findRequiredViewAsType(source, R.id.mAddSubTypeTv, "field 'mAddSubTypeTv'", TextView.class);
    target.mAppTitleTv = Utils.findRequiredViewAsType(source, R.id.mAppTitleTv, "field 'mAppTitleTv'", TextView.class);
    // The save and back views are looked up only for their clicks, so no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.mSaveTv, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAppBackIb, "method 'onViewClicked'");
    backView = view;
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
    AddSubscribeActivity target = this.target;
    // Clearing target first marks the binding as released, so a repeat unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagFlowLayoutAddress = null;
    target.mTagFlowLayoutType = null;
    target.mTagFlowLayoutMoney = null;
    target.mTagFlowLayoutTime = null;
    target.mProgressBar = null;
    target.mTypeMoreTv = null;
    target.mAddSubTypeTv = null;
    target.mAppTitleTv = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    typeMoreView.setOnClickListener(null);
    typeMoreView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
