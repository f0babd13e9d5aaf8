/*
 * Looks up eleven views of FindWorkersActivity's layout by id, stores each in the matching
 * activity field, and nulls them all on unbind. Construction and unbind are the only two steps,
 * and unbind may run only once per binding. The private target field links the two steps: it is
 * set when the views are bound and cleared when they are released.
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

public class FindWorkersActivity_ViewBinding implements Unbinder {
  private FindWorkersActivity target;

  @UiThread
  public FindWorkersActivity_ViewBinding(FindWorkersActivity target) {
    // Delegates with the window's decor view as the root, which holds the content view only after
    // the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindWorkersActivity_ViewBinding(FindWorkersActivity target, View source) {
    this.target = target;

    // Any id missing from source, or a view of a different class, makes the lookup throw
    // IllegalStateException with the quoted field name in its message. The layout must therefore
    // provide every id listed here with a matching view type.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStartDateValue = Utils.findRequiredViewAsType(source, R.id.tv_start_date_value, "field 'tvStartDateValue'", TextView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tv_end_date_value, "field 'tvEndDateValue'", TextView.class);
    target.evPhoneValue = Utils.findRequiredViewAsType(source, R.id.ev_phone_value, "field 'evPhoneValue'", AppCompatEditText.class);
    target.tvDesValue = Utils.findRequiredViewAsType(source, R.id.tv_des_value, "field 'tvDesValue'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.demandRecyclerView = Utils.findRequiredViewAsType(source, R.id.demandRecyclerView, "field 'demandRecyclerView'", SlideRecyclerView.class);
    // This id belongs to the common base module's R, so it is written out in full rather than
    // through the imported people R.
    target.mAppTitleLayout = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
    target.commonlyUsedAddressContent = Utils.findRequiredViewAsType(source, R.id.commonlyUsedAddressContent, "field 'commonlyUsedAddressContent'", TextView.class);
    target.commonlyUsedAddressImage = Utils.findRequiredViewAsType(source, R.id.commonlyUsedAddressImage, "field 'commonlyUsedAddressImage'", ImageView.class);
    // Bound as a Material ShapeableImageView, so a plain image view at this id would fail the cast
    // check.
    target.meBannerLifeImg = Utils.findRequiredViewAsType(source, R.id.me_banner_life_img, "field 'meBannerLifeImg'", ShapeableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindWorkersActivity target = this.target;
    // Example: the first unbind finds target set and proceeds; a second finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so a field added there needs a
    // matching line in this method.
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
