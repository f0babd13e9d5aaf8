/*
 * Fills fifteen view fields of a second activity from its layout through Butter Knife's Utils
 * helper and clears them again on unbind. The fields match the other binding's except that tvNum
 * and icNextVertical are absent and tvExperienceType and layoutExperienceType are added. Lookups
 * all run in the constructor, so the layout must be in place; the single target reference is the
 * only state and allows just one unbind.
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

public class NewFindMachineDriverActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are written; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private NewFindMachineDriverActivity target;

    @UiThread
    public NewFindMachineDriverActivity_ViewBinding(NewFindMachineDriverActivity target) {
        // Delegates with the decor view as the search root, which only finds these ids once the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The local copy lets the fields below be cleared after the member is nulled; a later call
        // sees null and throws IllegalStateException.
        NewFindMachineDriverActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field assigned in the two-argument constructor is nulled here, fifteen in all, so
        // no view stays referenced from the activity.
        target.mAppTitleLayout = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.btVoice = null;
        target.tvRelease = null;
        target.edContent = null;
        target.tvCostPrice = null;
        target.tvMechanicsType = null;
        target.tvExperienceType = null;
        target.tvCostPriceType = null;
        target.icNext = null;
        target.taImageAddress = null;
        target.icAddressNext = null;
        target.layoutMechanicsType = null;
        target.layoutExperienceType = null;
    }

    @UiThread
    public NewFindMachineDriverActivity_ViewBinding(NewFindMachineDriverActivity target, View source) {
        // Recording the target first is what lets unbind work later; a lookup that fails throws
        // before the remaining fields are filled, leaving earlier ones already set.
        this.target = target;
        // The title layout's id is read from the common base module's R, while all later ids use
        // the fully qualified people module R.
        target.mAppTitleLayout = Utils.findRequiredViewAsType(source, R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_phone, "field 'tvPhone'", AppCompatEditText.class);
        target.btVoice = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.bt_voice, "field 'btVoice'", LinearLayout.class);
        target.tvRelease = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_release, "field 'tvRelease'", TextView.class);
        target.edContent = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        target.tvCostPrice = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_cost_price, "field 'tvCostPrice'", AppCompatEditText.class);
        target.tvMechanicsType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_mechanics_type, "field 'tvMechanicsType'", AppCompatTextView.class);
        target.tvExperienceType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_experience_type, "field 'tvExperienceType'", AppCompatTextView.class);
        target.tvCostPriceType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_cost_price_type, "field 'tvCostPriceType'", AppCompatTextView.class);
        target.icNext = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_next, "field 'icNext'", AppCompatImageView.class);
        target.taImageAddress = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ta_image_address, "field 'taImageAddress'", AppCompatImageView.class);
        target.icAddressNext = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_address_next, "field 'icAddressNext'", AppCompatTextView.class);
        target.layoutMechanicsType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.layout_mechanics_type, "field 'layoutMechanicsType'", ConstraintLayout.class);
        // This experience layout and its text field above have no counterpart in the other
        // binding, so code shared between the two activities cannot rely on them.
        target.layoutExperienceType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.layout_experience_type, "field 'layoutExperienceType'", ConstraintLayout.class);
    }
}
