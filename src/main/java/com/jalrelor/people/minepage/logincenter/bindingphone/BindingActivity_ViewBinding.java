/*
 * Connects BindingActivity to its layout. It finds the two input fields and the two clickable
 * views by id, stores them in the activity's fields, and routes clicks on both clickable views to
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners as
 * well as clear the activity's fields; unbind may run only once.
 */
package com.jalrelor.people.minepage.logincenter.bindingphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  private View mesHaveView;

  private View registButtonView;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // The one-argument form searches the activity's whole window, using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.emsNumber = Utils.findRequiredViewAsType(source, R.id.ems_number, "field 'emsNumber'", EditText.class);
    View view;
    // The error message names both the field and the method, since a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.mes_have, "field 'mesHave' and method 'onViewClicked'");
    target.mesHave = Utils.castView(view, R.id.mes_have, "field 'mesHave'", TextView.class);
    mesHaveView = view;
    // The debouncing listener ignores extra taps that arrive before the main thread has finished
    // handling the first one. onViewClicked then tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_button, "field 'registButton' and method 'onViewClicked'");
    target.registButton = Utils.castView(view, R.id.regist_button, "field 'registButton'", Button.class);
    registButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind call fails at the check above.
    this.target = null;

    target.phoneNumber = null;
    target.emsNumber = null;
    target.mesHave = null;
    target.registButton = null;

    // Listeners are removed so that, after unbind, the views no longer reach the activity through
    // this binding.
    mesHaveView.setOnClickListener(null);
    mesHaveView = null;
    registButtonView.setOnClickListener(null);
    registButtonView = null;
  }
}
