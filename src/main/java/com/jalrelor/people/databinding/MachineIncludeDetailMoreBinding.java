/*
 * Base binding type for the machine_include_detail_more layout, which turns the layout, or a view
 * already inflated from it, into a binding object. Each overload without a component passes
 * DataBindingUtil's default component to the overload that takes one. Those overloads then give
 * the layout id to ViewDataBinding, so every inflate and bind ends on the same layout.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrelor.people.R;

/**
 * Binding of the "more" block of a tender detail page (machine_include_detail_more); no caller reads a view of it by name.
 */
public abstract class MachineIncludeDetailMoreBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding watches; the subclass passes 0.
   */
  protected MachineIncludeDetailMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MachineIncludeDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater, root only lends layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MachineIncludeDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MachineIncludeDetailMoreBinding>inflateInternal(inflater, R.layout.machine_include_detail_more, root, attachToRoot, component);
  }

  @NonNull
  public static MachineIncludeDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MachineIncludeDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is not attached and gets no parent layout params.
    return ViewDataBinding.<MachineIncludeDetailMoreBinding>inflateInternal(inflater, R.layout.machine_include_detail_more, null, false, component);
  }

  public static MachineIncludeDetailMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MachineIncludeDetailMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to build for the view; the result is cast
    // to this type.
    return (MachineIncludeDetailMoreBinding)bind(component, view, R.layout.machine_include_detail_more);
  }
}
