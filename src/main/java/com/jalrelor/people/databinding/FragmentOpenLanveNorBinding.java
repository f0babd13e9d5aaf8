/*
 * Holds typed references to the views of the fragment_open_gps_vip layout, plus static helpers
 * that inflate that layout or bind an inflated view to it. The ids mapped by
 * FragmentOpenLanveNorBindingImpl show several groups of fields: a selected machine section,
 * package and package rights lists, a pay type list, coupon and people pay rows with their own
 * progress bars, and a total bar. Each inflateView or bindView form without a component forwards
 * DataBindingUtil's default component. The constructor only stores the views passed in by the
 * subclass, which picks them from the layout by slot.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;

import net.evrirex.custom.NetLoadView;

public abstract class FragmentOpenLanveNorBinding extends ViewDataBinding {

    /**
     * Filled from mCoinDeductionTv, slot 26, which the id table lists with the people pay views;
     * couponDeductionTv comes from mCouponDeductionTv, slot 22, with the coupon views.
     */
    @NonNull
    public final TextView coinDeductionTv;

    @NonNull
    public final TextView couponDeductionTv;

    @NonNull
    public final RelativeLayout couponLayout;

    @NonNull
    public final TextView couponTv;

    @NonNull
    public final NetLoadView netLoadView;

    @NonNull
    public final RelativeLayout peoplePayLayout;

    @NonNull
    public final Switch peoplePaySwitch;

    @NonNull
    public final TextView peoplePayTv;

    /**
     * Filled from the view with id mProgressBar, which the id table places among the people pay
     * row's views.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from mProgressCouponRlBar, next to the coupon row views, so it is a separate bar from
     * progressBar.
     */
    @NonNull
    public final ProgressBar couponProgressBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final View packagesLine;

    @NonNull
    public final View packagesRightsLine;

    @NonNull
    public final RecyclerView packagesRightsRecycler;

    @NonNull
    public final TextView packagesRightsTitle;

    @NonNull
    public final RecyclerView packagesRecycler;

    @NonNull
    public final TextView packagesTitle;

    @NonNull
    public final ConstraintLayout payLayout;

    /**
     * Unlike the field of the same name in FragmentLanveNorBinding, contentLayout here is a
     * LinearLayout, and the root is rootLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView payFailedTip;

    @NonNull
    public final View payLine;

    @NonNull
    public final TextView payTotalName;

    @NonNull
    public final TextView payTotalUnit;

    @NonNull
    public final TextView payTotalValue;

    /**
     * FragmentLanveNorBinding uses the same id, open_gps_vip_pay_total_value_confirm, for its field
     * of this name. The two layouts share it.
     */
    @NonNull
    public final TextView payTotalValueConfirm;

    @NonNull
    public final RecyclerView payTypeRecycler;

    @NonNull
    public final ConstraintLayout selectedMachineLayout;

    @NonNull
    public final TextView selectedMachineCount;

    @NonNull
    public final TextView selectedMachineGo;

    @NonNull
    public final View selectedMachineLine;

    @NonNull
    public final RecyclerView selectedMachineRecycler;

    /**
     * Filled from the id open_gps_vip_selected_machine_rw_fg, slot 5, not from the recycler's own
     * id.
     */
    @NonNull
    public final FrameLayout selectedMachineFrame;

    @NonNull
    public final TextView selectedMachineTip;

    /**
     * Filled from the id open_gps_vip_selected_manich_title, spelled manich unlike the other
     * selected machine ids.
     */
    @NonNull
    public final TextView selectedMachineTitle;

  /**
   * The parameter order is a contract with FragmentOpenLanveNorBindingImpl's super call and does not
   * follow field order. Changing either side alone puts views into the wrong fields or fails the
   * casts at runtime.
   */
  protected FragmentOpenLanveNorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coinDeductionTv, TextView couponDeductionTv, RelativeLayout couponLayout,
      TextView couponTv, NetLoadView netLoadView, RelativeLayout peoplePayLayout,
      Switch peoplePaySwitch, TextView peoplePayTv, ProgressBar progressBar,
      ProgressBar couponProgressBar, ConstraintLayout rootLayout,
      NestedScrollView contentScrollView, View packagesLine, View packagesRightsLine,
      RecyclerView packagesRightsRecycler, TextView packagesRightsTitle,
      RecyclerView packagesRecycler, TextView packagesTitle, ConstraintLayout payLayout,
      LinearLayout contentLayout, TextView payFailedTip, View payLine, TextView payTotalName,
      TextView payTotalUnit, TextView payTotalValue, TextView payTotalValueConfirm,
      RecyclerView payTypeRecycler, ConstraintLayout selectedMachineLayout,
      TextView selectedMachineCount, TextView selectedMachineGo, View selectedMachineLine,
      RecyclerView selectedMachineRecycler, FrameLayout selectedMachineFrame,
      TextView selectedMachineTip, TextView selectedMachineTitle) {
    // FragmentOpenLanveNorBindingImpl passes 0 for _localFieldCount, as the layout observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.coinDeductionTv = coinDeductionTv;
    this.couponDeductionTv = couponDeductionTv;
    this.couponLayout = couponLayout;
    this.couponTv = couponTv;
    this.netLoadView = netLoadView;
    this.peoplePayLayout = peoplePayLayout;
    this.peoplePaySwitch = peoplePaySwitch;
    this.peoplePayTv = peoplePayTv;
    this.progressBar = progressBar;
    this.couponProgressBar = couponProgressBar;
    this.rootLayout = rootLayout;
    this.contentScrollView = contentScrollView;
    this.packagesLine = packagesLine;
    this.packagesRightsLine = packagesRightsLine;
    this.packagesRightsRecycler = packagesRightsRecycler;
    this.packagesRightsTitle = packagesRightsTitle;
    this.packagesRecycler = packagesRecycler;
    this.packagesTitle = packagesTitle;
    this.payLayout = payLayout;
    this.contentLayout = contentLayout;
    this.payFailedTip = payFailedTip;
    this.payLine = payLine;
    this.payTotalName = payTotalName;
    this.payTotalUnit = payTotalUnit;
    this.payTotalValue = payTotalValue;
    this.payTotalValueConfirm = payTotalValueConfirm;
    this.payTypeRecycler = payTypeRecycler;
    this.selectedMachineLayout = selectedMachineLayout;
    this.selectedMachineCount = selectedMachineCount;
    this.selectedMachineGo = selectedMachineGo;
    this.selectedMachineLine = selectedMachineLine;
    this.selectedMachineRecycler = selectedMachineRecycler;
    this.selectedMachineFrame = selectedMachineFrame;
    this.selectedMachineTip = selectedMachineTip;
    this.selectedMachineTitle = selectedMachineTitle;
  }

  @NonNull
  public static FragmentOpenLanveNorBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is not attached to any parent.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpenLanveNorBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates fragment_open_gps_vip with no parent and attachToRoot false, then casts the general
    // ViewDataBinding that inflateInternal returns.
    return (FragmentOpenLanveNorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_open_gps_vip, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOpenLanveNorBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the inflater-only form, but the caller can give a parent for layout parameters and
    // choose whether to attach to it.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpenLanveNorBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true the layout is added to root, yet the returned binding still belongs
    // to the inflated layout rather than to root.
    return (FragmentOpenLanveNorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_open_gps_vip, root, attachToRoot, bindingComponent);
  }

  public static FragmentOpenLanveNorBinding bindView(@NonNull View view) {
    // Wraps a view already inflated from fragment_open_gps_vip, using the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenLanveNorBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // bind looks up the binding by the layout id, so view must come from fragment_open_gps_vip.
    return (FragmentOpenLanveNorBinding)bind(bindingComponent, view, R.layout.fragment_open_gps_vip);
  }
}
