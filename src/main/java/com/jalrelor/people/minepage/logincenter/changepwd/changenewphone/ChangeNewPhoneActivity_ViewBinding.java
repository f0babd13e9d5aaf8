/*
 * Connects ChangeNewPhoneActivity to its layout. The constructor looks up the four annotated views
 * by id, stores them in the activity's fields, and routes clicks on the resend label and the
 * submit button to onViewClicked. unbind reverses this exactly once, clearing both the fields and
 * the listeners; a second call throws.
 */
package com.jalrelor.people.minepage.logincenter.changepwd.changenewphone;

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

public class ChangeNewPhoneActivity_ViewBinding implements Unbinder {
  private ChangeNewPhoneActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View mesHaveView;
  private View registButtonView;

  @UiThread
  public ChangeNewPhoneActivity_ViewBinding(ChangeNewPhoneActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNewPhoneActivity_ViewBinding(final ChangeNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws here instead of leaving a null field.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.emsNumber = Utils.findRequiredViewAsType(source, R.id.ems_number, "field 'emsNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mes_have, "field 'mesHave' and method 'onViewClicked'");
    target.mesHave = Utils.castView(view, R.id.mes_have, "field 'mesHave'", TextView.class);
    mesHaveView = view;
    // Both listeners call the same method, and onViewClicked tells them apart by view id. The
    // debouncing listener filters out rapid repeat clicks.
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
    ChangeNewPhoneActivity target = this.target;
    // Because target is cleared first, unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.emsNumber = null;
    target.mesHave = null;
    target.registButton = null;

    mesHaveView.setOnClickListener(null);
    mesHaveView = null;
    registButtonView.setOnClickListener(null);
    registButtonView = null;
  }
}
