/*
 * Holds typed references to four views of layout_machine_selecte_list (a NetLoadView, a
 * RecyclerView, a SmartRefreshLayout and a TextView) and gives static ways to obtain an instance.
 * inflate creates the views through ViewDataBinding.inflateInternal, and bind wraps an existing
 * tree from that layout. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.evrirex.custom.NetLoadView;

/**
 * Base binding for layout_machine_selecte_list: the machine picker's list, its refresh layout,
 * the confirm button and the load view.
 */
public abstract class LayoutMachineSelecteListBinding extends ViewDataBinding {

    @NonNull
    public final NetLoadView mNetLoadView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView selectedCountView;

  /**
   * Takes the views in field order, which is not the slot order
   * LayoutMachineSelecteListBindingImpl uses; that subclass reorders them when calling this.
   */
  protected LayoutMachineSelecteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NetLoadView mNetLoadView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView selectedCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mNetLoadView = mNetLoadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.selectedCountView = selectedCountView;
  }

  @NonNull
  public static LayoutMachineSelecteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMachineSelecteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_machine_selecte_list and returns the binding made for it.
    return ViewDataBinding.<LayoutMachineSelecteListBinding>inflateInternal(inflater, R.layout.layout_machine_selecte_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMachineSelecteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMachineSelecteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives a detached result, so the caller adds the returned root to a parent.
    return ViewDataBinding.<LayoutMachineSelecteListBinding>inflateInternal(inflater, R.layout.layout_machine_selecte_list, null, false, component);
  }

  public static LayoutMachineSelecteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMachineSelecteListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast holds for a view from this layout.
    return (LayoutMachineSelecteListBinding)bind(component, view, R.layout.layout_machine_selecte_list);
  }
}
