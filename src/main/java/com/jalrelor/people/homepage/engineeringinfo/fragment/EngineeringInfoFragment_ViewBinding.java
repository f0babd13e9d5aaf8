/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found under the given
 * root view. Binding fails if either view is missing or of the wrong type, and unbind sets both
 * fields back to null.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.common.base.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EngineeringInfoFragment_ViewBinding implements Unbinder {
  private EngineeringInfoFragment target;

  @UiThread
  public EngineeringInfoFragment_ViewBinding(EngineeringInfoFragment target, View source) {
    this.target = target;

    // The RecyclerView id comes from the common base module's resources, while the refresh layout
    // id comes from this app module.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.engineeringRefresh = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.engineering_refresh, "field 'engineeringRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringInfoFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.engineeringRefresh = null;
  }
}
