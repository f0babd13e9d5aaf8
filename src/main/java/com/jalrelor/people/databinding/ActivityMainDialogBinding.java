/*
 * Holds two views of activity_main_dialog: include, typed only as View, and rootLayout, the
 * LinearLayout at the top of the layout. The factories pass this fixed layout id to
 * ViewDataBinding for inflating or binding and cast the result to this type.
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

public abstract class ActivityMainDialogBinding extends ViewDataBinding {
  @NonNull
  public final View include;

  @NonNull
  public final LinearLayout rootLayout;

  protected ActivityMainDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View include, LinearLayout rootLayout) {
    // The implementation passes 0 for _localFieldCount, since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityMainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached from any parent, so the caller must add getRoot() to a hierarchy.
    return (ActivityMainDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_dialog,
        null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // A non-null root supplies layout params; the view is added to root only when attachToRoot is
    // true.
    return (ActivityMainDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_dialog,
        root, attachToRoot, bindingComponent);
  }

  public static ActivityMainDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects view to be the root of an activity_main_dialog layout, since that layout id is
    // always passed.
    return (ActivityMainDialogBinding)bind(bindingComponent, view, R.layout.activity_main_dialog);
  }
}
