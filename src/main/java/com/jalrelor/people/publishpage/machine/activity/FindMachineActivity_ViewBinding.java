/*
 * Connects eleven views of FindMachineActivity's layout to its fields and lets them go again
 * through unbind. The two-argument constructor does the lookups against one root view, and the
 * one-argument form only supplies that root. The binding keeps the activity in target between the
 * two calls, and a null target means the bindings are already cleared.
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
import com.google.android.material.imageview.ShapeableImageView;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.component.SlideRecyclerView;

public class FindMachineActivity_ViewBinding implements Unbinder {
  private FindMachineActivity target;

  @UiThread
  public FindMachineActivity_ViewBinding(FindMachineActivity target) {
    // The decor view is only a useful root once the activity's content view has been set, so this
    // must run after the layout is installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMachineActivity_ViewBinding(FindMachineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent under source or the view cannot be cast to the class. Views are assigned in this
    // order, so a failure leaves the later fields unassigned.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStartDateValue = Utils.findRequiredViewAsType(source, R.id.tv_start_date_value, "field 'tvStartDateValue'", TextView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tv_end_date_value, "field 'tvEndDateValue'", TextView.class);
    target.evPhoneValue = Utils.findRequiredViewAsType(source, R.id.ev_phone_value, "field 'evPhoneValue'", AppCompatEditText.class);
    target.tvDesValue = Utils.findRequiredViewAsType(source, R.id.tv_des_value, "field 'tvDesValue'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.demandRecyclerView = Utils.findRequiredViewAsType(source, R.id.demandRecyclerView, "field 'demandRecyclerView'", SlideRecyclerView.class);
    // Resolved through the common base module's R, unlike the other ids here.
    target.mAppTitleLayout = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
    target.commonlyUsedAddressContent = Utils.findRequiredViewAsType(source, R.id.commonlyUsedAddressContent, "field 'commonlyUsedAddressContent'", TextView.class);
    target.commonlyUsedAddressImage = Utils.findRequiredViewAsType(source, R.id.commonlyUsedAddressImage, "field 'commonlyUsedAddressImage'", ImageView.class);
    // The one view bound as a ShapeableImageView; the view at this id must be that class or a
    // subclass, or the cast check throws.
    target.meBannerLifeImg = Utils.findRequiredViewAsType(source, R.id.me_banner_life_img, "field 'meBannerLifeImg'", ShapeableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMachineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the field clears means the guard above rejects any later call.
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
    target.meBannerLifeImg = null;
  }
}
