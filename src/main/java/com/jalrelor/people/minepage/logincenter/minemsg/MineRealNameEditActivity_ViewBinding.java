/*
 * Binds MineRealNameEditActivity's title layout and call-phone text view by id, using the window's
 * decor view as root by default, and nulls both fields on unbind.
 */
package com.jalrelor.people.minepage.logincenter.minemsg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.common.base.R;

import net.evrirex.custom.AppTitleLayout;

public class MineRealNameEditActivity_ViewBinding implements Unbinder {
  private MineRealNameEditActivity target;

  @UiThread
  public MineRealNameEditActivity_ViewBinding(MineRealNameEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRealNameEditActivity_ViewBinding(MineRealNameEditActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws at bind time with the field name in the message.
    target.mAppTitleLayout = Utils.findRequiredViewAsType(source, R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
    target.mCallPhoneTv = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.mCallPhoneTv, "field 'mCallPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRealNameEditActivity target = this.target;
    // Guards against a second unbind, since the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppTitleLayout = null;
    target.mCallPhoneTv = null;
  }
}
