/*
 * Holds typed references to the fourteen views of the dispatch_order_detail_item_base_old layout
 * and gives static ways to obtain an instance. Its fields match
 * DispatchOrderDetailItemBaseDetailBinding by name, and only orderInfo differs in type. inflate
 * creates the views from that layout via ViewDataBinding.inflateInternal, bind wraps views already
 * inflated from it, and the overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(). Field values are fixed once the protected constructor,
 * called by a concrete subclass, has run.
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
import com.jalrelor.toolslib.view.flow.FlowTextView;

/**
 * Views of the older order detail base block (dispatch_order_detail_item_base_old).
 */
public abstract class DispatchOrderDetailItemBaseOldBinding extends ViewDataBinding {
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
     * A FlowTextView here, where the detail variant uses FlowTextViewEnd.
     */
    @NonNull
    public final FlowTextView orderInfo;

    @NonNull
    public final TextView itemsDate;

    @NonNull
    public final TextView navigation;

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
    public final RelativeLayout typeNameLayout;

  /**
   * Parameter order must match the order in which the subclass passes its views; two TextViews
   * passed in swapped order would compile but land in the wrong fields.
   */
  protected DispatchOrderDetailItemBaseOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address,
      TextView addressLabel,
      ConstraintLayout rootLayout,
      TextView itemsDateLabel,
      TextView income,
      FlowTextView orderInfo,
      TextView itemsDate,
      TextView navigation,
      TextView incomeLabel,
      TextView deliveryMethod,
      TextView transactionType,
      TextView transactionTypeLabel,
      TextView typeName,
      RelativeLayout typeNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressLabel = addressLabel;
    this.rootLayout = rootLayout;
    this.itemsDateLabel = itemsDateLabel;
    this.income = income;
    this.orderInfo = orderInfo;
    this.itemsDate = itemsDate;
    this.navigation = navigation;
    this.incomeLabel = incomeLabel;
    this.deliveryMethod = deliveryMethod;
    this.transactionType = transactionType;
    this.transactionTypeLabel = transactionTypeLabel;
    this.typeName = typeName;
    this.typeNameLayout = typeNameLayout;
  }

  @NonNull
  public static DispatchOrderDetailItemBaseOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot true adds the new view to root, while false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DispatchOrderDetailItemBaseOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dispatch_order_detail_item_base_old and returns the binding made for the
    // new view tree.
    return ViewDataBinding.<DispatchOrderDetailItemBaseOldBinding>inflateInternal(inflater, R.layout.dispatch_order_detail_item_base_old, root, attachToRoot, component);
  }

  @NonNull
  public static DispatchOrderDetailItemBaseOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DispatchOrderDetailItemBaseOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<DispatchOrderDetailItemBaseOldBinding>inflateInternal(inflater, R.layout.dispatch_order_detail_item_base_old, null, false, component);
  }

  public static DispatchOrderDetailItemBaseOldBinding bind(@NonNull View view) {
    // For a view tree from this layout that was inflated without data binding, such as by a plain
    // LayoutInflater call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DispatchOrderDetailItemBaseOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the lookup builds; the cast assumes the view came
    // from that layout.
    return (DispatchOrderDetailItemBaseOldBinding)bind(component, view, R.layout.dispatch_order_detail_item_base_old);
  }
}
