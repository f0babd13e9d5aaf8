/*
 * Declares typed handles for the activity_tender_details_new layout: a title layout, a loading
 * view, a divider line, a report area, and two nested bindings for included layouts. The report
 * area is a Group, an image, an icon view and a text, and the two includes are the bottom
 * operation view and the machine detail item. Callers get an instance by inflating the layout,
 * detached or into a parent, or by binding an existing root; the short factories supply
 * DataBindingUtil's default component. The field set matches activity_shop_details_new, except
 * that the detail include is a MachineDetailItemLayoutBinding in place of
 * ShopDetailBaseinfoBinding.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.component.LineView;

public abstract class ActivityTenderDetailsNewBinding extends ViewDataBinding {
  @NonNull
  public final LineView lineView;

  @NonNull
  public final AppTitleLayout titleLayout;

  @NonNull
  public final NetLoadView netLoadView;

  /**
   * A nested binding of the same type the shop details screen uses; reach its views through its
   * fields.
   */
  @NonNull
  public final CertificationDetailsOperationBottomViewBinding bottomViewBinding;

  @NonNull
  public final Group reportGroup;

  @NonNull
  public final AppCompatImageView reportImage;

  /**
   * Typed as plain View, so cast it before using widget-specific methods.
   */
  @NonNull
  public final View reportIcon;

  @NonNull
  public final TextView reportText;

  /**
   * Another child binding rather than a view.
   */
  @NonNull
  public final MachineDetailItemLayoutBinding machineDetailItemBinding;

  protected ActivityTenderDetailsNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineView lineView, AppTitleLayout titleLayout,
      NetLoadView netLoadView, CertificationDetailsOperationBottomViewBinding bottomViewBinding,
      Group reportGroup, AppCompatImageView reportImage, View reportIcon, TextView reportText,
      MachineDetailItemLayoutBinding machineDetailItemBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.titleLayout = titleLayout;
    this.netLoadView = netLoadView;
    this.bottomViewBinding = bottomViewBinding;
    this.reportGroup = reportGroup;
    this.reportImage = reportImage;
    this.reportIcon = reportIcon;
    this.reportText = reportText;
    this.machineDetailItemBinding = machineDetailItemBinding;
  }

  @NonNull
  public static ActivityTenderDetailsNewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTenderDetailsNewBinding inflateViewWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent; with false, parent only
    // supplies layout params.
    return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTenderDetailsNewBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (ActivityTenderDetailsNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_tender_details_new, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTenderDetailsNewBinding inflateViewDetached(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityTenderDetailsNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_tender_details_new, null, false, component);
  }

  public static ActivityTenderDetailsNewBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTenderDetailsNewBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTenderDetailsNewBinding)ViewDataBinding.bind(component, view, R.layout.activity_tender_details_new);
  }
}
