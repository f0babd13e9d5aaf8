/*
 * Attaches the views of NewBuyMachineActivity's form to its fields and detaches them again. The
 * two-argument constructor looks up nineteen views by id under a root view and assigns each to the
 * activity, and unbind sets the same nineteen fields back to null. Between these calls the binding
 * holds the activity in target, and unbind clears target first, so the bindings can be released
 * only once.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.common.base.R;

import net.evrirex.custom.AppTitleLayout;

public class NewBuyMachineActivity_ViewBinding implements Unbinder {
  private NewBuyMachineActivity target;

  @UiThread
  public NewBuyMachineActivity_ViewBinding(NewBuyMachineActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its layout before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBuyMachineActivity_ViewBinding(NewBuyMachineActivity target, View source) {
    // Kept so that unbind can reach the activity later. It stays non-null until unbind runs, which
    // is what the guard there checks.
    this.target = target;

    // Only the title bar id comes from the common base resources; all other ids below are
    // qualified with com.jalrelor.people.R.
    target.mAppTitleLayout = Utils.findRequiredViewAsType(source, R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
    // Every lookup here throws IllegalStateException, naming the quoted field, when the id is
    // absent from source or the view is not of the stated class. A layout change that drops or
    // retypes any of these ids therefore fails at bind time.
    target.tvAddress = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    // tvPhone, and tvCostPrice below, are bound as editable AppCompatEditText views, so the layout
    // must declare edit text views at these ids.
    target.tvPhone = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_phone, "field 'tvPhone'", AppCompatEditText.class);
    // btVoice is bound as a LinearLayout, so its id must name that layout type.
    target.btVoice = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.bt_voice, "field 'btVoice'", LinearLayout.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_cost_price, "field 'tvCostPrice'", AppCompatEditText.class);
    target.tvMechanicsType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_mechanics_type, "field 'tvMechanicsType'", AppCompatTextView.class);
    target.tvBrandType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_brand_type, "field 'tvBrandType'", AppCompatTextView.class);
    target.tvYearType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_year_type, "field 'tvYearType'", AppCompatTextView.class);
    target.tvCostPriceType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_cost_price_type, "field 'tvCostPriceType'", AppCompatTextView.class);
    target.icNext = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_next, "field 'icNext'", AppCompatImageView.class);
    target.taImageAddress = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ta_image_address, "field 'taImageAddress'", AppCompatImageView.class);
    // icAddressNext is bound as an AppCompatTextView, while icNext and icNextVertical are image
    // views; the layout must match each type.
    target.icAddressNext = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_address_next, "field 'icAddressNext'", AppCompatTextView.class);
    target.icNextVertical = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_next_vertical, "field 'icNextVertical'", AppCompatImageView.class);
    target.tagCostPrice = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tag_cost_price, "field 'tagCostPrice'", AppCompatTextView.class);
    // The three ConstraintLayout containers are bound as views in their own right, separate from
    // the type text views above.
    target.layoutMechanicsType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.layout_mechanics_type, "field 'layoutMechanicsType'", ConstraintLayout.class);
    target.layoutBrandType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.layout_brand_type, "field 'layoutBrandType'", ConstraintLayout.class);
    target.layoutYearType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.layout_year_type, "field 'layoutYearType'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuyMachineActivity target = this.target;
    // Example: the first unbind finds target set and continues; a repeated unbind finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field bound in the constructor so the activity keeps no references to its views.
    // A field added to the constructor needs a matching line here.
    target.mAppTitleLayout = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.btVoice = null;
    target.tvRelease = null;
    target.edContent = null;
    target.tvCostPrice = null;
    target.tvMechanicsType = null;
    target.tvBrandType = null;
    target.tvYearType = null;
    target.tvCostPriceType = null;
    target.icNext = null;
    target.taImageAddress = null;
    target.icAddressNext = null;
    target.icNextVertical = null;
    target.tagCostPrice = null;
    target.layoutMechanicsType = null;
    target.layoutBrandType = null;
    target.layoutYearType = null;
  }
}
