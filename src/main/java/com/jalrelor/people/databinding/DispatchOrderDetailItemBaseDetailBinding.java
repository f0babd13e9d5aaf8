/*
 * Holds typed references to the fourteen views of the dispatch_order_detail_item_base_detail
 * layout that callers reach by field, and gives static ways to obtain an instance. The inflate
 * overloads build the view tree from that layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view tree already inflated from it. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its twin that takes one. A concrete subclass finds the
 * views and passes them to the protected constructor, after which the public final fields never
 * change.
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
 * Views of the order detail base block (dispatch_order_detail_item_base_detail); the order detail screen fills them.
 */
public abstract class DispatchOrderDetailItemBaseDetailBinding extends ViewDataBinding {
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
     * Typed as FlowTextViewEnd, whereas the field of the same name in
     * DispatchOrderDetailItemBaseOldBinding is a FlowTextView.
     */
    @NonNull
    public final FlowTextViewEnd orderInfo;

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

  protected DispatchOrderDetailItemBaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address,
      TextView addressLabel,
      ConstraintLayout rootLayout,
      TextView itemsDateLabel,
      TextView income,
      FlowTextViewEnd orderInfo,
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
  public static DispatchOrderDetailItemBaseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DispatchOrderDetailItemBaseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dispatch_order_detail_item_base_detail and returns the
    // binding created for that tree.
    return ViewDataBinding.<DispatchOrderDetailItemBaseDetailBinding>inflateInternal(inflater, R.layout.dispatch_order_detail_item_base_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DispatchOrderDetailItemBaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DispatchOrderDetailItemBaseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root view detached, so the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<DispatchOrderDetailItemBaseDetailBinding>inflateInternal(inflater, R.layout.dispatch_order_detail_item_base_detail, null, false, component);
  }

  public static DispatchOrderDetailItemBaseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DispatchOrderDetailItemBaseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells the lookup which binding class to create; the cast holds for a
    // view inflated from this layout.
    return (DispatchOrderDetailItemBaseDetailBinding)bind(component, view, R.layout.dispatch_order_detail_item_base_detail);
  }
}
