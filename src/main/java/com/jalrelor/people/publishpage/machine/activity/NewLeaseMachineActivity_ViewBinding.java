/*
 * Fills the view fields of NewLeaseMachineActivity with fifteen required views looked up under one
 * root view, and clears them again on unbind. One constructor takes the root directly; the other
 * uses the activity window's decor view, which spans the whole window hierarchy. The activity's
 * fields are the shared state: the constructor writes every one, and unbind nulls the same set
 * once, after which the binding is spent.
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

public class NewLeaseMachineActivity_ViewBinding implements Unbinder {
    /**
     * Target whose fields are written; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private NewLeaseMachineActivity activity;

    /**
     * Convenience form for binding from the activity itself; the layout must already be set on the
     * window, because every lookup is required.
     */
    @UiThread
    public NewLeaseMachineActivity_ViewBinding(NewLeaseMachineActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Writes the fields one after another, so an exception part-way leaves the earlier fields
     * assigned and the later ones untouched.
     */
    @UiThread
    public NewLeaseMachineActivity_ViewBinding(NewLeaseMachineActivity activity, View view) {
        this.activity = activity;
        // Only this id comes from the imported base-module R; every other id is qualified with
        // com.jalrelor.people.R. A missing view, or one of another class, throws
        // IllegalStateException naming the quoted field.
        activity.mAppTitleLayout = Utils.findRequiredViewAsType(view, R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
        activity.tvAddress = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        // The declared classes must match the layout: tvPhone and edContent are edit texts and
        // btVoice is a LinearLayout, so changing a widget in the XML means changing its class here
        // too.
        activity.tvPhone = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_phone, "field 'tvPhone'", AppCompatEditText.class);
        activity.btVoice = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.bt_voice, "field 'btVoice'", LinearLayout.class);
        activity.tvRelease = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_release, "field 'tvRelease'", TextView.class);
        activity.edContent = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        activity.taImageAddress = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ta_image_address, "field 'taImageAddress'", AppCompatImageView.class);
        activity.tvAddM = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_add_m, "field 'tvAddM'", AppCompatTextView.class);
        activity.taImageDelete = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ta_image_delete, "field 'taImageDelete'", AppCompatImageView.class);
        activity.taImageAdd = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ta_image_add, "field 'taImageAdd'", AppCompatImageView.class);
        activity.layoutM = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.layout_m, "field 'layoutM'", ConstraintLayout.class);
        activity.tvMechanicsTitle = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_title, "field 'tvMechanicsTitle'", AppCompatTextView.class);
        activity.tvMechanicsType = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_type, "field 'tvMechanicsType'", AppCompatTextView.class);
        activity.tvMechanicsDes = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_des, "field 'tvMechanicsDes'", AppCompatTextView.class);
        activity.tvMechanicsPrice = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_price, "field 'tvMechanicsPrice'", AppCompatTextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        NewLeaseMachineActivity activity = this.activity;
        if (activity != null) {
            // Clearing the target first makes any later call fall through to the throw below.
            this.activity = null;
            // Nulls exactly the fields the constructor wrote, so the activity stops holding the
            // views.
            activity.mAppTitleLayout = null;
            activity.tvAddress = null;
            activity.tvPhone = null;
            activity.btVoice = null;
            activity.tvRelease = null;
            activity.edContent = null;
            activity.taImageAddress = null;
            activity.tvAddM = null;
            activity.taImageDelete = null;
            activity.taImageAdd = null;
            activity.layoutM = null;
            activity.tvMechanicsTitle = null;
            activity.tvMechanicsType = null;
            activity.tvMechanicsDes = null;
            activity.tvMechanicsPrice = null;
            return;
        }
        // Reached only when unbind runs again after a successful unbind, since both constructors
        // leave a non-null target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
