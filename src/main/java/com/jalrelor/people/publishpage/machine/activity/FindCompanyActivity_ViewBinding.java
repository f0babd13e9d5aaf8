/*
 * Wires the views of FindCompanyActivity's layout into its fields and later releases them. A
 * constructor finds each view by id under a root view and assigns it to the activity, and unbind
 * clears those fields again. The target field holds the activity until unbind and also records
 * whether unbind has already run.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.component.SlideRecyclerView;

public class FindCompanyActivity_ViewBinding implements Unbinder {
  private FindCompanyActivity target;

  @UiThread
  public FindCompanyActivity_ViewBinding(FindCompanyActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set on its
    // window or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCompanyActivity_ViewBinding(FindCompanyActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. A missing id or
    // a wrong type throws IllegalStateException quoting the field name, so the layout must contain
    // all ten ids.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStartDateValue = Utils.findRequiredViewAsType(source, R.id.tv_start_date_value, "field 'tvStartDateValue'", TextView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tv_end_date_value, "field 'tvEndDateValue'", TextView.class);
    target.evPhoneValue = Utils.findRequiredViewAsType(source, R.id.ev_phone_value, "field 'evPhoneValue'", AppCompatEditText.class);
    target.tvDesValue = Utils.findRequiredViewAsType(source, R.id.tv_des_value, "field 'tvDesValue'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.demandRecyclerView = Utils.findRequiredViewAsType(source, R.id.demandRecyclerView, "field 'demandRecyclerView'", SlideRecyclerView.class);
    // The title bar id comes from the common base module's R, not from the imported people R.
    target.mAppTitleLayout = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
    target.commonlyUsedAddressContent = Utils.findRequiredViewAsType(source, R.id.commonlyUsedAddressContent, "field 'commonlyUsedAddressContent'", TextView.class);
    target.commonlyUsedAddressImage = Utils.findRequiredViewAsType(source, R.id.commonlyUsedAddressImage, "field 'commonlyUsedAddressImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCompanyActivity target = this.target;
    // On a second call target is already null, so this throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvStartDateValue = null;
    target.tvEndDateValue = null;
    target.evPhoneValue = null;
    target.tvDesValue = null;
    target.tvRelease = null;
    target.demandRecyclerView = null;
    target.mAppTitleLayout = null;
    target.commonlyUsedAddressContent = null;
    target.commonlyUsedAddressImage = null;
  }
}
