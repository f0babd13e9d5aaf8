/*
 * Looks up each view one activity needs from an inflated view tree and stores it in that
 * activity's fields through Butter Knife's Utils helper, then clears them again under the Unbinder
 * contract. All lookups happen in construction, so the layout must exist first. The target
 * reference is the only state; it is emptied on the first unbind, so unbind works once.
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

public class NewFindMachineActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set from construction until unbind; null here means the bindings were
     * already cleared.
     */
    private NewFindMachineActivity target;

    @UiThread
    public NewFindMachineActivity_ViewBinding(NewFindMachineActivity activity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup below fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copying the field to a local lets the views below still be cleared after the field is
        // nulled, while a second call finds null and throws.
        NewFindMachineActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each of the fifteen fields assigned in the two-argument constructor is set back to null,
        // so the activity no longer holds these views.
        target.mAppTitleLayout = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.btVoice = null;
        target.tvRelease = null;
        target.edContent = null;
        target.tvCostPrice = null;
        target.tvNum = null;
        target.tvMechanicsType = null;
        target.tvCostPriceType = null;
        target.icNext = null;
        target.icNextVertical = null;
        target.taImageAddress = null;
        target.icAddressNext = null;
        target.layoutMechanicsType = null;
    }

    @UiThread
    public NewFindMachineActivity_ViewBinding(NewFindMachineActivity target, View source) {
        // The target is stored before any lookup so unbind can reach it; each
        // findRequiredViewAsType call throws if the id is absent under source or the view is not
        // of the given class, with the field name in the message.
        this.target = target;
        // Only this id comes from the common base module's R imported above; every other id uses
        // the people module's R, written out in full.
        target.mAppTitleLayout = Utils.findRequiredViewAsType(source, R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_phone, "field 'tvPhone'", AppCompatEditText.class);
        target.btVoice = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.bt_voice, "field 'btVoice'", LinearLayout.class);
        target.tvRelease = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_release, "field 'tvRelease'", TextView.class);
        target.edContent = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        target.tvCostPrice = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_cost_price, "field 'tvCostPrice'", AppCompatEditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_num, "field 'tvNum'", AppCompatEditText.class);
        target.tvMechanicsType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_mechanics_type, "field 'tvMechanicsType'", AppCompatTextView.class);
        target.tvCostPriceType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.tv_cost_price_type, "field 'tvCostPriceType'", AppCompatTextView.class);
        target.icNext = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_next, "field 'icNext'", AppCompatImageView.class);
        target.icNextVertical = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_next_vertical, "field 'icNextVertical'", AppCompatImageView.class);
        target.taImageAddress = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ta_image_address, "field 'taImageAddress'", AppCompatImageView.class);
        target.icAddressNext = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.ic_address_next, "field 'icAddressNext'", AppCompatTextView.class);
        target.layoutMechanicsType = Utils.findRequiredViewAsType(source, com.jalrelor.people.R.id.layout_mechanics_type, "field 'layoutMechanicsType'", ConstraintLayout.class);
    }
}
