/*
 * Exposes the root LinearLayout of the activity_main_dialogs layout as a typed binding, with
 * static entry points for getting one. The inflate methods build a fresh view tree from that
 * layout, either detached or under a parent. The bind methods wrap a view tree that already
 * exists. Each shorter variant fills in DataBindingUtil's default component and forwards to the
 * variant that takes one. The concrete subclass supplies the view through the protected
 * constructor.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;

public abstract class ActivityMainDialogsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogLayout;

  protected ActivityMainDialogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLayout = dialogLayout;
  }

  @NonNull
  public static ActivityMainDialogsBinding inflateView(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is left detached and the caller must add it to a
    // hierarchy itself.
    return inflateViewDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainDialogsBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainDialogsBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActivityMainDialogsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_dialogs, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainDialogsBinding inflateViewDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMainDialogsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_dialogs, null, false, component);
  }

  /**
   * Expects the root of an already inflated activity_main_dialogs tree rather than inflating a new
   * one; the result is cast to this type.
   */
  public static ActivityMainDialogsBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainDialogsBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMainDialogsBinding)ViewDataBinding.bind(component, view, R.layout.activity_main_dialogs);
  }
}
