/*
 * Declares typed handles for the activity_tender_details layout and one nested binding for an
 * included layout. The handles are text views, call and message buttons, a banner, a rating bar,
 * two title layouts and a loading view. Instances come from inflating the layout, detached or into
 * a parent, or from binding an existing root. Each shorter factory fills in DataBindingUtil's
 * default component and forwards. The implementation subclass looks up every view and hands it to
 * the protected constructor, which just stores it.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;
import com.youth.banner.Banner;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.RatingBar;

public abstract class ActivityTenderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandName;

  /**
   * Looked up under the call_phone id, while messageButton uses the message id.
   */
  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final TextView intro;

  /**
   * This one is looked up under the common module's mAppTitleLayout id, while
   * machineDetailTitleLayout comes from machine_detail_titlebar.
   */
  @NonNull
  public final AppTitleLayout titleLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final NetLoadView netLoadView;

  /**
   * A child binding, not a view; reach the included layout's views through its fields.
   */
  @NonNull
  public final MachineIncludeDetailMoreBinding machineDetailMoreBinding;

  @NonNull
  public final AppTitleLayout machineDetailTitleLayout;

  /**
   * This is the RatingBar from net.evrirex.custom, not android.widget.RatingBar.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView manHourCost;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tenderAddress;

  @NonNull
  public final TextView tenderDetails;

  @NonNull
  public final TextView typeName;

  /**
   * Parameters must arrive in exactly this order, and the subclass passes a local field count of 1
   * for the single nested binding.
   */
  protected ActivityTenderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView brandName, Button callButton, TextView deliveryTime,
      TextView intro, AppTitleLayout titleLayout, Banner banner, NetLoadView netLoadView,
      MachineIncludeDetailMoreBinding machineDetailMoreBinding,
      AppTitleLayout machineDetailTitleLayout, RatingBar ratingBar, TextView manHourCost,
      Button messageButton, TextView status, TextView tenderAddress, TextView tenderDetails,
      TextView typeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandName = brandName;
    this.callButton = callButton;
    this.deliveryTime = deliveryTime;
    this.intro = intro;
    this.titleLayout = titleLayout;
    this.banner = banner;
    this.netLoadView = netLoadView;
    this.machineDetailMoreBinding = machineDetailMoreBinding;
    this.machineDetailTitleLayout = machineDetailTitleLayout;
    this.ratingBar = ratingBar;
    this.manHourCost = manHourCost;
    this.messageButton = messageButton;
    this.status = status;
    this.tenderAddress = tenderAddress;
    this.tenderDetails = tenderDetails;
    this.typeName = typeName;
  }

  @NonNull
  public static ActivityTenderDetailsBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTenderDetailsBinding inflateViewWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTenderDetailsBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (ActivityTenderDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_tender_details, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTenderDetailsBinding inflateViewDetached(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToParent false, the root is returned detached, and no parent
    // supplies layout params for it.
    return (ActivityTenderDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_tender_details, null, false, component);
  }

  public static ActivityTenderDetailsBinding bindView(@NonNull View view) {
    // Expects the root of an already inflated activity_tender_details tree.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTenderDetailsBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTenderDetailsBinding)ViewDataBinding.bind(component, view, R.layout.activity_tender_details);
  }
}
