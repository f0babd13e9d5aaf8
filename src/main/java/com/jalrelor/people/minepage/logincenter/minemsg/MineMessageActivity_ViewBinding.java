/*
 * Binds MineMessageActivity's six annotated view fields to views found by id and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root.
 */
package com.jalrelor.people.minepage.logincenter.minemsg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.common.base.R;

import net.evrirex.custom.AppTitleLayout;

public class MineMessageActivity_ViewBinding implements Unbinder {
  private MineMessageActivity target;

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so a layout change fails here rather than later. The title layout id comes
    // from the common module's R, the rest from com.jalrelor.people.R.
    target.mAppTitleLayout = Utils.findRequiredViewAsType(source, R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
    target.realName = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.real_name, "field 'realName'", EditText.class);
    target.idNumber = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.id_number, "field 'idNumber'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.submit, "field 'submit'", TextView.class);
    target.declareShieldCotent = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.declareShieldCotent, "field 'declareShieldCotent'", TextView.class);
    target.numberCamera = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.numberCamera, "field 'numberCamera'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppTitleLayout = null;
    target.realName = null;
    target.idNumber = null;
    target.submit = null;
    target.declareShieldCotent = null;
    target.numberCamera = null;
  }
}
