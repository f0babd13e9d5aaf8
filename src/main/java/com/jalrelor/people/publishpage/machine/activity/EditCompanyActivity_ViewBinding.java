/*
 * Connects six layout views to EditCompanyActivity's fields. The one-argument constructor searches
 * the window's decor view, while the two-argument one looks up each id in the given view and
 * assigns it to its field. unbind nulls those fields along with the stored target, and calling it
 * a second time throws IllegalStateException.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class EditCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private EditCompanyActivity target;

  @UiThread
  public EditCompanyActivity_ViewBinding(EditCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCompanyActivity_ViewBinding(EditCompanyActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message used when the view is missing or has another
    // type.
    target.tvSpecies = Utils.findRequiredViewAsType(source, R.id.tv_species_value, "field 'tvSpecies'", TextView.class);
    target.tvDeliveryWay = Utils.findRequiredViewAsType(source, R.id.tv_delivery_way_value, "field 'tvDeliveryWay'", TextView.class);
    target.evCount = Utils.findRequiredViewAsType(source, R.id.ev_count_value, "field 'evCount'", AppCompatEditText.class);
    target.evProduceName = Utils.findRequiredViewAsType(source, R.id.ev_produce_name_value, "field 'evProduceName'", AppCompatEditText.class);
    target.tvProduceUnit = Utils.findRequiredViewAsType(source, R.id.tv_produce_unit_value, "field 'tvProduceUnit'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.tvSpecies = null;
    target.tvDeliveryWay = null;
    target.evCount = null;
    target.evProduceName = null;
    target.tvProduceUnit = null;
    target.tvSubmit = null;
  }
}
