/*
 * Gives typed access to four views of the activity_machine_select layout: a FrameLayout container,
 * a title bar, a plain View named line, and the root LinearLayout. The static factories pass that
 * layout id to ViewDataBinding to inflate or bind, then cast the result to this type. Each field
 * is final and set once in the constructor.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;

import net.evrirex.custom.AppTitleLayout;

public abstract class ActivityVelvaRioBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppTitleLayout titlebar;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout rootLayout;

  protected ActivityVelvaRioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppTitleLayout titlebar, View line, LinearLayout rootLayout) {
    // The implementation passes 0 for _localFieldCount, since no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titlebar = titlebar;
    this.line = line;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityVelvaRioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVelvaRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return (ActivityVelvaRioBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_machine_select, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityVelvaRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVelvaRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The root supplies layout params and receives the view only when attachToRoot is true.
    return (ActivityVelvaRioBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_machine_select, root, attachToRoot, bindingComponent);
  }

  public static ActivityVelvaRioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVelvaRioBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects view to be the root of an activity_machine_select layout, since that id is always
    // passed.
    return (ActivityVelvaRioBinding)bind(bindingComponent, view, R.layout.activity_machine_select);
  }
}
