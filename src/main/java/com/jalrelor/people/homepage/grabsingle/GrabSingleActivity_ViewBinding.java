/*
 * Binds GrabSingleActivity's list, empty-state container, retry button and refresh layout to views
 * found by id, and clears these four fields on unbind. findRequiredViewAsType throws an exception
 * naming the field when an id is missing or has the wrong type, so the layout must contain all
 * four views. A binding can be unbound only once; a second call throws IllegalStateException.
 */
package com.jalrelor.people.homepage.grabsingle;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrabSingleActivity_ViewBinding implements Unbinder {
  private GrabSingleActivity target;

  @UiThread
  public GrabSingleActivity_ViewBinding(GrabSingleActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabSingleActivity_ViewBinding(GrabSingleActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_grab_single, "field 'recyclerView'", RecyclerView.class);
    target.basic_fragment_empty_data = Utils.findRequiredViewAsType(source, R.id.basic_fragment_empty_data, "field 'basic_fragment_empty_data'", LinearLayout.class);
    target.basic_fragment_no_data_button = Utils.findRequiredViewAsType(source, R.id.basic_fragment_no_data_button, "field 'basic_fragment_no_data_button'", Button.class);
    target.gradRefresh = Utils.findRequiredViewAsType(source, R.id.grad_refresh, "field 'gradRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.basic_fragment_empty_data = null;
    target.basic_fragment_no_data_button = null;
    target.gradRefresh = null;
  }
}
