/*
 * Declares typed handles for the activity_shop_details_new layout: a title layout, a loading view,
 * a divider line, a report area, and two nested bindings for included layouts. The report area is
 * made of a Group, an image, an icon view and a text. Callers get an instance by inflating the
 * layout, detached or under a parent, or by binding an existing root. The short forms pass
 * DataBindingUtil's default component on to the longer ones. The implementation subclass resolves
 * each view and passes it to the protected constructor, which only stores them.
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

public abstract class ActivityShopDetailsNewBinding extends ViewDataBinding {
  @NonNull
  public final LineView lineView;

  @NonNull
  public final AppTitleLayout titleLayout;

  @NonNull
  public final NetLoadView netLoadView;

  /**
   * A child binding for an included layout, not a view; its own fields reach the views inside that
   * include.
   */
  @NonNull
  public final CertificationDetailsOperationBottomViewBinding bottomViewBinding;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references as a whole.
   */
  @NonNull
  public final Group reportGroup;

  @NonNull
  public final AppCompatImageView reportImage;

  /**
   * Typed only as View, so callers needing a specific widget type must cast it.
   */
  @NonNull
  public final View reportIcon;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final ShopDetailBaseinfoBinding baseinfoBinding;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the subclass passes
   * 2, one for each nested binding.
   */
  protected ActivityShopDetailsNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineView lineView, AppTitleLayout titleLayout,
      NetLoadView netLoadView, CertificationDetailsOperationBottomViewBinding bottomViewBinding,
      Group reportGroup, AppCompatImageView reportImage, View reportIcon, TextView reportText,
      ShopDetailBaseinfoBinding baseinfoBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.titleLayout = titleLayout;
    this.netLoadView = netLoadView;
    this.bottomViewBinding = bottomViewBinding;
    this.reportGroup = reportGroup;
    this.reportImage = reportImage;
    this.reportIcon = reportIcon;
    this.reportText = reportText;
    this.baseinfoBinding = baseinfoBinding;
  }

  @NonNull
  public static ActivityShopDetailsNewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShopDetailsNewBinding inflateViewWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true; when it is false, parent can
    // still supply layout params.
    return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopDetailsNewBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (ActivityShopDetailsNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_shop_details_new, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityShopDetailsNewBinding inflateViewDetached(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityShopDetailsNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_shop_details_new, null, false, component);
  }

  public static ActivityShopDetailsNewBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopDetailsNewBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityShopDetailsNewBinding)ViewDataBinding.bind(component, view, R.layout.activity_shop_details_new);
  }
}
