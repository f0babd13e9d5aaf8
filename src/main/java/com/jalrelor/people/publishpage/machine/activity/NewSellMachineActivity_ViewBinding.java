/*
 * Binds twenty required views from one root into the fields of NewSellMachineActivity and clears
 * them on unbind. Binding happens entirely in the two-argument constructor; the one-argument
 * constructor just supplies the window's decor view as that root. The stored activity links the
 * two phases: unbind nulls the same fields, then the binding cannot be used again.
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

public class NewSellMachineActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null value means the views were
     * already released.
     */
    private NewSellMachineActivity activity;

    /**
     * Needs the activity's content to be set already, since the lookups search the decor view and
     * none are optional.
     */
    @UiThread
    public NewSellMachineActivity_ViewBinding(NewSellMachineActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Assignments are sequential, so an exception on one lookup leaves the earlier fields filled
     * and the rest unset.
     */
    @UiThread
    public NewSellMachineActivity_ViewBinding(NewSellMachineActivity activity, View view) {
        this.activity = activity;
        // The title id is taken from the imported base-module R; all other ids are qualified with
        // com.jalrelor.people.R. Any missing or mistyped view throws IllegalStateException naming
        // the quoted field.
        activity.mAppTitleLayout = Utils.findRequiredViewAsType(view, R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
        activity.tvAddress = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        // tvPhone, edContent and tvCostPrice are bound as edit texts and btVoice as a
        // LinearLayout, so the layout widgets must be of those classes.
        activity.tvPhone = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_phone, "field 'tvPhone'", AppCompatEditText.class);
        activity.btVoice = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.bt_voice, "field 'btVoice'", LinearLayout.class);
        activity.tvRelease = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_release, "field 'tvRelease'", TextView.class);
        activity.edContent = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        activity.tvCostPrice = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_cost_price, "field 'tvCostPrice'", AppCompatEditText.class);
        activity.tvMechanicsType = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_type, "field 'tvMechanicsType'", AppCompatTextView.class);
        activity.tvCostPriceType = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_cost_price_type, "field 'tvCostPriceType'", AppCompatTextView.class);
        activity.taImageAddress = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ta_image_address, "field 'taImageAddress'", AppCompatImageView.class);
        // icAddressNext is bound as a text view, not an image view, and the layout must match
        // that.
        activity.icAddressNext = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ic_address_next, "field 'icAddressNext'", AppCompatTextView.class);
        activity.tvAddM = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_add_m, "field 'tvAddM'", AppCompatTextView.class);
        activity.taImageDelete = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ta_image_delete, "field 'taImageDelete'", AppCompatImageView.class);
        activity.taImageAdd = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ta_image_add, "field 'taImageAdd'", AppCompatImageView.class);
        activity.icNextVertical = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ic_next_vertical, "field 'icNextVertical'", AppCompatImageView.class);
        activity.tvMechanicsTitle = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_title, "field 'tvMechanicsTitle'", AppCompatTextView.class);
        activity.tvMechanicsDes = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_des, "field 'tvMechanicsDes'", AppCompatTextView.class);
        activity.tvMechanicsPrice = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_price, "field 'tvMechanicsPrice'", AppCompatTextView.class);
        // tagCostPrice is a separate text view from tvCostPrice and tvCostPriceType, with its own
        // id.
        activity.tagCostPrice = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tag_cost_price, "field 'tagCostPrice'", AppCompatTextView.class);
        activity.layoutM = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.layout_m, "field 'layoutM'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared while the views are nulled through the
        // copy.
        NewSellMachineActivity activity = this.activity;
        if (activity != null) {
            // Clearing the target first sends any later call to the exception below.
            this.activity = null;
            // Mirrors the constructor field for field; a binding added there must be cleared here
            // too.
            activity.mAppTitleLayout = null;
            activity.tvAddress = null;
            activity.tvPhone = null;
            activity.btVoice = null;
            activity.tvRelease = null;
            activity.edContent = null;
            activity.tvCostPrice = null;
            activity.tvMechanicsType = null;
            activity.tvCostPriceType = null;
            activity.taImageAddress = null;
            activity.icAddressNext = null;
            activity.tvAddM = null;
            activity.taImageDelete = null;
            activity.taImageAdd = null;
            activity.icNextVertical = null;
            activity.tvMechanicsTitle = null;
            activity.tvMechanicsDes = null;
            activity.tvMechanicsPrice = null;
            activity.tagCostPrice = null;
            activity.layoutM = null;
            return;
        }
        // Only reachable on a repeated unbind, because construction never leaves the target null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
