/*
 * Populates eighteen view fields of NewEmployerFindPeopleActivity from its layout and later
 * releases them. Either constructor ends in the two-argument one, which stores the activity and
 * assigns every field from a single root view. unbind is the only other entry point and may run
 * once. The stored target is both the handle unbind needs and the marker that unbinding has not
 * yet happened.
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
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.common.base.R;

import net.evrirex.custom.AppTitleLayout;

/**
 * Binds the employer's worker-search form and empties the fields on unbind. The imported R is the
 * common base module's, so ids from this module carry the full com.jalrelor.people.R prefix.
 */
public class NewEmployerFindPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it and then nulls it.
   */
  private NewEmployerFindPeopleActivity target;

  @UiThread
  public NewEmployerFindPeopleActivity_ViewBinding(NewEmployerFindPeopleActivity target) {
    // The decor view contains the form only after the activity's layout is installed on its
    // window, so this call must come after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEmployerFindPeopleActivity_ViewBinding(NewEmployerFindPeopleActivity target,
      View source) {
    this.target = target;

    // Fields are assigned in order, and a failed lookup throws IllegalStateException at once. For
    // example, if tv_phone were missing, mAppTitleLayout and tvAddress would already be set when
    // the exception propagates, and every later field would stay unassigned.
    target.mAppTitleLayout = Utils.findRequiredViewAsType(source, R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    // tvPhone, tvCostPrice and tvEmployerNum are bound as editable AppCompatEditText views; the
    // layout must declare edit text views at all three ids.
    target.tvPhone = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_phone, "field 'tvPhone'", AppCompatEditText.class);
    // btVoice is bound as a LinearLayout, so the view at its id must be a LinearLayout or
    // subclass.
    target.btVoice = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.bt_voice, "field 'btVoice'", LinearLayout.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_cost_price, "field 'tvCostPrice'", AppCompatEditText.class);
    target.tvEmployerNum = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_employer_num, "field 'tvEmployerNum'", AppCompatEditText.class);
    target.tvMechanicsType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_mechanics_type, "field 'tvMechanicsType'", AppCompatTextView.class);
    target.tvExperienceType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_experience_type, "field 'tvExperienceType'", AppCompatTextView.class);
    target.tvCostPriceType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_cost_price_type, "field 'tvCostPriceType'", AppCompatTextView.class);
    target.icNext = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_next, "field 'icNext'", AppCompatImageView.class);
    target.taImageAddress = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ta_image_address, "field 'taImageAddress'", AppCompatImageView.class);
    // icAddressNext is cast to AppCompatTextView, unlike the two image views bound just above it.
    target.icAddressNext = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_address_next, "field 'icAddressNext'", AppCompatTextView.class);
    // The three ConstraintLayout containers are bound as separate views, apart from the text
    // fields bound above.
    target.layoutMechanicsType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.layout_mechanics_type, "field 'layoutMechanicsType'", ConstraintLayout.class);
    target.layoutExperienceType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.layout_experience_type, "field 'layoutExperienceType'", ConstraintLayout.class);
    target.layoutEmployerNum = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.layout_employer_num, "field 'layoutEmployerNum'", ConstraintLayout.class);
    // The scroll container is bound like the rest; the view at this id must be a NestedScrollView
    // or a subclass.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEmployerFindPeopleActivity target = this.target;
    // First call: target is set and the guard passes. Second call: target is null and
    // IllegalStateException is thrown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the eighteen fields assigned in the constructor is reset here. Adding a binding
    // there without a matching line here leaves the activity holding that view after unbind.
    target.mAppTitleLayout = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.btVoice = null;
    target.tvRelease = null;
    target.edContent = null;
    target.tvCostPrice = null;
    target.tvEmployerNum = null;
    target.tvMechanicsType = null;
    target.tvExperienceType = null;
    target.tvCostPriceType = null;
    target.icNext = null;
    target.taImageAddress = null;
    target.icAddressNext = null;
    target.layoutMechanicsType = null;
    target.layoutExperienceType = null;
    target.layoutEmployerNum = null;
    target.nestedScrollView = null;
  }
}
