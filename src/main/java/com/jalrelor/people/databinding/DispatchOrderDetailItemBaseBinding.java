/*
 * Typed holder for the views of the dispatch_order_detail_item_base layout, built on
 * ViewDataBinding. The static inflate overloads inflate that layout through inflateInternal, and
 * bind wraps a view that is already inflated; the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrelor.people.R;
import com.jalrelor.toolslib.view.flow.FlowTextViewEnd;

/**
 * Views of the order item base layout (dispatch_order_detail_item_base), in the generated constructor order.
 */
public abstract class DispatchOrderDetailItemBaseBinding extends ViewDataBinding {
    /**
     * All fourteen view fields are final and set only in the constructor, so a binding never
     * points to other views later.
     */
    @NonNull
    public final TextView address;

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView itemsDateLabel;

    @NonNull
    public final TextView income;

    /**
     * Typed as FlowTextViewEnd, so callers reach its own API rather than only TextView's.
     */
    @NonNull
    public final FlowTextViewEnd orderInfo;

    @NonNull
    public final TextView itemsDate;

    @NonNull
    public final TextView incomeLabel;

    @NonNull
    public final TextView deliveryMethod;

    @NonNull
    public final TextView transactionType;

    @NonNull
    public final TextView transactionTypeLabel;

    @NonNull
    public final TextView typeName;

    @NonNull
    public final View typeNameLine;

    @NonNull
    public final RelativeLayout typeNameLayout;

  /**
   * Hands _root and _localFieldCount to ViewDataBinding and stores each view in the field of the
   * same name; several parameters share the TextView type, so a swapped argument would still
   * compile.
   */
  protected DispatchOrderDetailItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address,
      TextView addressLabel,
      ConstraintLayout rootLayout,
      TextView itemsDateLabel,
      TextView income,
      FlowTextViewEnd orderInfo,
      TextView itemsDate,
      TextView incomeLabel,
      TextView deliveryMethod,
      TextView transactionType,
      TextView transactionTypeLabel,
      TextView typeName,
      View typeNameLine,
      RelativeLayout typeNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressLabel = addressLabel;
    this.rootLayout = rootLayout;
    this.itemsDateLabel = itemsDateLabel;
    this.income = income;
    this.orderInfo = orderInfo;
    this.itemsDate = itemsDate;
    this.incomeLabel = incomeLabel;
    this.deliveryMethod = deliveryMethod;
    this.transactionType = transactionType;
    this.transactionTypeLabel = transactionTypeLabel;
    this.typeName = typeName;
    this.typeNameLine = typeNameLine;
    this.typeNameLayout = typeNameLayout;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static DispatchOrderDetailItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DispatchOrderDetailItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding of this type for it.
    return ViewDataBinding.<DispatchOrderDetailItemBaseBinding>inflateInternal(inflater, R.layout.dispatch_order_detail_item_base, root, attachToRoot, component);
  }

  @NonNull
  public static DispatchOrderDetailItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DispatchOrderDetailItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DispatchOrderDetailItemBaseBinding>inflateInternal(inflater, R.layout.dispatch_order_detail_item_base, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static DispatchOrderDetailItemBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DispatchOrderDetailItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding made for this layout id, so the view should come from
    // dispatch_order_detail_item_base.
    return (DispatchOrderDetailItemBaseBinding)bind(component, view, R.layout.dispatch_order_detail_item_base);
  }
}
