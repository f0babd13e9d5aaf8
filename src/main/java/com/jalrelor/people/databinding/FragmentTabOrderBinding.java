/*
 * Holds the six views of the fragment_tab_order layout: a loading view, refresh layout, recycler,
 * divider, empty text and bottom layout. It also provides static helpers that inflate that layout
 * or bind an already inflated view. The short helper forms forward DataBindingUtil's default
 * component to the long ones. Those pass R.layout.fragment_tab_order to inflateInternal or bind
 * and cast the result.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.evrirex.custom.NetLoadView;

public abstract class FragmentTabOrderBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final NetLoadView netLoadView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final View dividerView;

  /**
   * Parameter order differs from field order: netLoadView comes first and bottomLayout last, and a
   * subclass must pass views in exactly this order.
   */
  protected FragmentTabOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NetLoadView netLoadView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      View dividerView, TextView emptyTextView, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.netLoadView = netLoadView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.emptyTextView = emptyTextView;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  public static FragmentTabOrderBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabOrderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the inflated layout is returned unattached.
    return (FragmentTabOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_order, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTabOrderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabOrderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the layout is added to root, but the binding still wraps the
    // inflated layout.
    return (FragmentTabOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_order, root, attachToRoot, bindingComponent);
  }

  public static FragmentTabOrderBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabOrderBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // view must come from fragment_tab_order, since bind picks the binding by this layout id.
    return (FragmentTabOrderBinding)bind(bindingComponent, view, R.layout.fragment_tab_order);
  }
}
