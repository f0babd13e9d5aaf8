/*
 * Binds VipCenterActivity's views. It assigns fourteen view fields, including two RecyclerViews, a
 * tag flow layout, a switch and several text and image views. It also attaches debouncing click
 * listeners to five views: the people-pay row, coupon row, WeChat row, Alipay row and pay-confirm
 * button, all forwarding to onViewClicked. Those five views are kept in private fields so unbind
 * can detach their listeners after it clears the activity fields. Every lookup is required, so the
 * layout must contain each id with a compatible type, and unbind works only once.
 */
package com.jalrelor.people.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  private View peoplePayView;

  private View couponView;

  private View weChatPayView;

  private View aliPayView;

  private View confirmView;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    // The local view is declared ahead of the field lookups because it is reused for each
    // clickable view below.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.mTagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // This RecyclerView id comes from the common base module's R class, so the layout must include
    // a view with that module's id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", ConstraintLayout.class);
    target.mWeChatPayIv = Utils.findRequiredViewAsType(source, R.id.mWeChatPayIv, "field 'mWeChatPayIv'", ImageView.class);
    target.mAliPayIv = Utils.findRequiredViewAsType(source, R.id.mAliPayIv, "field 'mAliPayIv'", ImageView.class);
    target.mPeoplePaySwitch = Utils.findRequiredViewAsType(source, R.id.mPeoplePaySwitch, "field 'mPeoplePaySwitch'", Switch.class);
    target.mPayTotalCountTv = Utils.findRequiredViewAsType(source, R.id.mPayTotalCountTv, "field 'mPayTotalCountTv'", TextView.class);
    // The people-pay row is both a field and a click target: it is found once as a plain View,
    // then cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.mPeoplePayRl, "field 'mPeoplePayRl' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so a type change in the layout
    // fails here rather than at first use.
    target.mPeoplePayRl = Utils.castView(view, R.id.mPeoplePayRl, "field 'mPeoplePayRl'", RelativeLayout.class);
    // Stored so unbind can remove this listener; the activity field alone would be nulled before
    // that step.
    peoplePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPeoplePayTv = Utils.findRequiredViewAsType(source, R.id.mPeoplePayTv, "field 'mPeoplePayTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCoinDeductionTv = Utils.findRequiredViewAsType(source, R.id.mCoinDeductionTv, "field 'mCoinDeductionTv'", TextView.class);
    target.mCouponDeductionTv = Utils.findRequiredViewAsType(source, R.id.mCouponDeductionTv, "field 'mCouponDeductionTv'", TextView.class);
    target.mBidRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBidRecyclerView, "field 'mBidRecyclerView'", RecyclerView.class);
    // The coupon row follows the same find, cast, store and listen steps as the people-pay row.
    view = Utils.findRequiredView(source, R.id.mCouponRl, "field 'mCouponRl' and method 'onViewClicked'");
    target.mCouponRl = Utils.castView(view, R.id.mCouponRl, "field 'mCouponRl'", RelativeLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat and Alipay rows get listeners but no activity field, so the activity sees them
    // only through the clicked view's id.
    view = Utils.findRequiredView(source, R.id.mWeChatPayRl, "method 'onViewClicked'");
    weChatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAliPayRl, "method 'onViewClicked'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button's id is mPayConfirmTv, so any id check in onViewClicked has to use that
    // id.
    view = Utils.findRequiredView(source, R.id.mPayConfirmTv, "method 'onViewClicked'");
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
    VipCenterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Activity fields are cleared first, and the stored click views follow, so no view reference
    // survives in either object.
    target.mTagFlowLayout = null;
    target.mRecyclerView = null;
    target.mRootView = null;
    target.mWeChatPayIv = null;
    target.mAliPayIv = null;
    target.mPeoplePaySwitch = null;
    target.mPayTotalCountTv = null;
    target.mPeoplePayRl = null;
    target.mPeoplePayTv = null;
    target.mProgressBar = null;
    target.mCoinDeductionTv = null;
    target.mCouponDeductionTv = null;
    target.mBidRecyclerView = null;
    target.mCouponRl = null;

    // Each listener is detached before its reference is dropped, because the views may outlive
    // this binding.
    peoplePayView.setOnClickListener(null);
    peoplePayView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    weChatPayView.setOnClickListener(null);
    weChatPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
