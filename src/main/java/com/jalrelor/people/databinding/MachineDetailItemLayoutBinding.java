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
 * Binding of the machine item block of a tender detail page (machine_detail_item_layout); no caller reads a view of it by name.
 */
public abstract class MachineDetailItemLayoutBinding extends ViewDataBinding {
  protected MachineDetailItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MachineDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MachineDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MachineDetailItemLayoutBinding>inflateInternal(inflater, R.layout.machine_detail_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MachineDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MachineDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MachineDetailItemLayoutBinding>inflateInternal(inflater, R.layout.machine_detail_item_layout, null, false, component);
  }

  public static MachineDetailItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MachineDetailItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MachineDetailItemLayoutBinding)bind(component, view, R.layout.machine_detail_item_layout);
  }
}
