/*
 * Binds the views of the fragment's layout into MineFragment and sends their clicks back to it.
 * The constructor looks up each view in the given root by resource id and stores it in the
 * matching fragment field. For each clickable view it attaches a listener that calls
 * target.onViewClicked with the clicked view. The clickable views are also kept in this object's
 * own fields, because unbind needs them to detach those listeners. Build it on the UI thread once
 * the layout is inflated, and call unbind once when the views go away; a second call throws.
 */
package com.jalrelor.people.minepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.common.base.R;
import com.jalrelor.people.common.ui.view.MyBanner;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private MineFragment target;

  /**
   * This and the other View fields below are held only so that unbind can remove the click
   * listeners set in the constructor; nothing else reads them.
   */
  private View avatarView;

  private View userNameView;

  private View userInfoView;

  private View messageLayoutView;

  private View tvInView;

  private View tvOutView;

  private View tvBalanceView;

  private View collectionView;

  private View subscribeView;

  private View coinView;

  private View couponsView;

  private View userClickView;

  private View tvInTagView;

  private View tvOutTagView;

  private View tvBalanceTagView;

  private View vipLinearView;

  private View shareView;

  private View settingView;

  /**
   * source is the root to search. The lookups throw an exception naming the field or method if an
   * id is missing or the view has the wrong type. So a layout change that drops or retypes one of
   * these ids breaks construction, not just a later click.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // This id comes from com.jalrelor.common.base.R, while every other id here uses
    // com.jalrelor.people.R. The layout must contain the view under that resource id.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Reused for each view that is both a field and a click source: it is found once, cast for the
    // field, remembered for unbind, then given its listener.
    View view;
    // The description text is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mAvatarIv, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = Utils.castView(view, com.jalrelor.people.R.id.mAvatarIv, "field 'mAvatarIv'", ImageView.class);
    avatarView = view;
    // The debouncing listener ignores clicks that arrive before the main thread runs the re-enable
    // step posted by the previous accepted click, so a fast double tap reaches onViewClicked once.
    // It calls the captured constructor parameter target, not this.target, so nulling the field
    // alone would not stop clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class forwards to this same method, so onViewClicked can
        // tell the sources apart only from v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mUserNameTv, "field 'mUserNameTv' and method 'onViewClicked'");
    target.mUserNameTv = Utils.castView(view, com.jalrelor.people.R.id.mUserNameTv, "field 'mUserNameTv'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mUserInfoTv, "field 'mUserInfoTv' and method 'onViewClicked'");
    target.mUserInfoTv = Utils.castView(view, com.jalrelor.people.R.id.mUserInfoTv, "field 'mUserInfoTv'", TextView.class);
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mine_message, "field 'mMessageLayout' and method 'onViewClicked'");
    target.mMessageLayout = Utils.castView(view, com.jalrelor.people.R.id.mine_message, "field 'mMessageLayout'", LinearLayout.class);
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here through the count and level fields are only displayed, not clicked, so
    // each is looked up and cast in one step and gets no listener and no unbind field.
    target.mMessageIv = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.mine_message_dot, "field 'mMessageIv'", ImageView.class);
    target.mineCollectionCount = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.mineCollectionCount, "field 'mineCollectionCount'", TextView.class);
    target.mineSubscribeCount = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.mineSubscribeCount, "field 'mineSubscribeCount'", TextView.class);
    target.mineCoinCount = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.mineCoinCount, "field 'mineCoinCount'", TextView.class);
    target.mineCouponsCount = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.mineCouponsCount, "field 'mineCouponsCount'", TextView.class);
    target.tv_membership_level = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_membership_level, "field 'tv_membership_level'", TextView.class);
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.tv_in, "field 'tv_in' and method 'onViewClicked'");
    target.tv_in = Utils.castView(view, com.jalrelor.people.R.id.tv_in, "field 'tv_in'", TextView.class);
    tvInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.tv_out, "field 'tv_out' and method 'onViewClicked'");
    target.tv_out = Utils.castView(view, com.jalrelor.people.R.id.tv_out, "field 'tv_out'", TextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.tv_balance, "field 'tv_balance' and method 'onViewClicked'");
    target.tv_balance = Utils.castView(view, com.jalrelor.people.R.id.tv_balance, "field 'tv_balance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.mBanner, "field 'mBanner'", MyBanner.class);
    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.mMenuRecyclerView, "field 'mMenuRecyclerView'", RecyclerView.class);
    target.meBannerLifeImg = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.me_banner_life_img, "field 'meBannerLifeImg'", ShapeableImageView.class);
    // From here on the views are click sources only: the fragment has no field for them, so each
    // is kept just in its unbind field.
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mineCollection, "method 'onViewClicked'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mineSubscribe, "method 'onViewClicked'");
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mineCoin, "method 'onViewClicked'");
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mineCoupons, "method 'onViewClicked'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mUserClickView, "method 'onViewClicked'");
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.tv_in_tag, "method 'onViewClicked'");
    tvInTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.tv_out_tag, "method 'onViewClicked'");
    tvOutTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.tv_balance_tag, "method 'onViewClicked'");
    tvBalanceTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mineVipLinear, "method 'onViewClicked'");
    vipLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mShareIv, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.jalrelor.people.R.id.mSettingIv, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so a second call finds null and throws
    // here. Without this it would go on to call setOnClickListener on view fields that are already
    // null.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 17 fragment fields set in the constructor so the fragment stops holding the old
    // view hierarchy; fragment code must null-check them after this.
    target.mSmartRefreshLayout = null;
    target.mAvatarIv = null;
    target.mUserNameTv = null;
    target.mUserInfoTv = null;
    target.mMessageLayout = null;
    target.mMessageIv = null;
    target.mineCollectionCount = null;
    target.mineSubscribeCount = null;
    target.mineCoinCount = null;
    target.mineCouponsCount = null;
    target.tv_membership_level = null;
    target.tv_in = null;
    target.tv_out = null;
    target.tv_balance = null;
    target.mBanner = null;
    target.mMenuRecyclerView = null;
    target.meBannerLifeImg = null;

    // Each listener is removed before its reference is dropped, which breaks the view's link back
    // to the fragment through the captured target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    tvInView.setOnClickListener(null);
    tvInView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
    tvInTagView.setOnClickListener(null);
    tvInTagView = null;
    tvOutTagView.setOnClickListener(null);
    tvOutTagView = null;
    tvBalanceTagView.setOnClickListener(null);
    tvBalanceTagView = null;
    vipLinearView.setOnClickListener(null);
    vipLinearView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
