/*
 * Connects mIndexableLayout to the layout's position_index_able view and fails if that view is
 * missing or is not an IndexableLayout. unbind clears the field and may be called only once.
 */
package com.jalrelor.people.publishpage.machine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class MachineBrandActivity_ViewBinding implements Unbinder {
  private MachineBrandActivity target;

  @UiThread
  public MachineBrandActivity_ViewBinding(MachineBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MachineBrandActivity_ViewBinding(MachineBrandActivity target, View source) {
    this.target = target;

    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.position_index_able, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineBrandActivity target = this.target;
    // The first call clears target, so a second call throws instead of clearing the binding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexableLayout = null;
  }
}
