/*
 * Connects VipRightsFragment's annotated fields to views in the inflated layout and routes clicks
 * on the back, open-more and renew views to onViewClicked. The constructor looks up each id in
 * source and casts the view to the field's type. unbind later nulls those fields and detaches the
 * three click listeners. The binder holds the fragment until unbind, and unbind may run only once.
 */
package com.jalrelor.people.vip.viprights;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class VipRightsFragment_ViewBinding implements Unbinder {
  private VipRightsFragment target;

  /**
   * The three clickable views are kept here, apart from the fragment fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View mAppBackIbView;

  private View mOpenMoreVipView;

  private View mVipRenewView;

  @UiThread
  public VipRightsFragment_ViewBinding(final VipRightsFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife fails with the quoted description if the id is missing from the layout, and
    // castView checks that the view really is an ImageButton.
    view = Utils.findRequiredView(source, R.id.mAppBackIb, "field 'mAppBackIb' and method 'onViewClicked'");
    target.mAppBackIb = Utils.castView(view, R.id.mAppBackIb, "field 'mAppBackIb'", ImageButton.class);
    mAppBackIbView = view;
    // The debouncing listener ignores further clicks until the current one has been processed.
    // This is in addition to the fragment's own ClickUtils guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mAppRightTv = Utils.findRequiredViewAsType(source, R.id.mAppRightTv, "field 'mAppRightTv'", TextView.class);
    target.paySuccessLayout = Utils.findRequiredViewAsType(source, R.id.pay_success_layout, "field 'paySuccessLayout'", LinearLayout.class);
    target.tvVipArea = Utils.findRequiredViewAsType(source, R.id.tv_vip_area, "field 'tvVipArea'", TextView.class);
    // Uses the id from the common base module's R class, matching the field's annotation.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.noBusinessVip = Utils.findRequiredViewAsType(source, R.id.fragment_business_vip_open_title_default, "field 'noBusinessVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_more_vip, "field 'mOpenMoreVipTv' and method 'onViewClicked'");
    target.mOpenMoreVipTv = Utils.castView(view, R.id.open_more_vip, "field 'mOpenMoreVipTv'", TextView.class);
    mOpenMoreVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBidInfo = Utils.findRequiredViewAsType(source, R.id.mBidInfo, "field 'mBidInfo'", TextView.class);
    target.mVipRenewGroup = Utils.findRequiredViewAsType(source, R.id.mVipRenewGroup, "field 'mVipRenewGroup'", Group.class);
    target.mRenewContentTv = Utils.findRequiredViewAsType(source, R.id.mRenewContentTv, "field 'mRenewContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mVipRenewTv, "field 'mVipRenewTv' and method 'onViewClicked'");
    target.mVipRenewTv = Utils.castView(view, R.id.mVipRenewTv, "field 'mVipRenewTv'", TextView.class);
    mVipRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", ConstraintLayout.class);
    target.mBidRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBidRecyclerView, "field 'mBidRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRightsFragment target = this.target;
    // A second unbind throws instead of doing nothing. target is nulled first, so the binder stops
    // referencing the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBackIb = null;
    target.mScrollView = null;
    target.mAppRightTv = null;
    target.paySuccessLayout = null;
    target.tvVipArea = null;
    target.mRecyclerView = null;
    target.noBusinessVip = null;
    target.mOpenMoreVipTv = null;
    target.mBidInfo = null;
    target.mVipRenewGroup = null;
    target.mRenewContentTv = null;
    target.mVipRenewTv = null;
    target.rela = null;
    target.mBidRecyclerView = null;

    // Listeners are removed through the stored views, because the fragment fields are already null
    // at this point.
    mAppBackIbView.setOnClickListener(null);
    mAppBackIbView = null;
    mOpenMoreVipView.setOnClickListener(null);
    mOpenMoreVipView = null;
    mVipRenewView.setOnClickListener(null);
    mVipRenewView = null;
  }
}
