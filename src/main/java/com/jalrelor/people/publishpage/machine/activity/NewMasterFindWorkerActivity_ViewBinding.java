/*
 * Fills eighteen view fields of NewMasterFindWorkerActivity from one root view and releases them
 * on unbind. The single-argument constructor passes the window's decor view to the two-argument
 * one, which does every lookup; nothing is looked up lazily afterwards. unbind nulls the same
 * fields and the stored target, so a binding serves one bind and one unbind in that order.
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
import net.evrirex.custom.NestedExpandableListView;

public class NewMasterFindWorkerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, so it doubles as the already-unbound
     * flag.
     */
    private NewMasterFindWorkerActivity activity;

    /**
     * Uses the whole window as the search root, so the layout must already be inflated into it
     * when this runs.
     */
    @UiThread
    public NewMasterFindWorkerActivity_ViewBinding(NewMasterFindWorkerActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Lookups run in source order; if one throws, the fields assigned before it stay set.
     */
    @UiThread
    public NewMasterFindWorkerActivity_ViewBinding(NewMasterFindWorkerActivity activity, View view) {
        this.activity = activity;
        // Only this id resolves through the imported base-module R; the rest use
        // com.jalrelor.people.R. A lookup that finds no view, or a view of another class, throws
        // IllegalStateException with the quoted field description.
        activity.mAppTitleLayout = Utils.findRequiredViewAsType(view, R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
        activity.tvAddress = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        // tvPhone and edContent are bound as edit texts and btVoice as a LinearLayout; the
        // declared class must match the layout or the lookup fails.
        activity.tvPhone = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_phone, "field 'tvPhone'", AppCompatEditText.class);
        activity.btVoice = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.bt_voice, "field 'btVoice'", LinearLayout.class);
        activity.tvRelease = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_release, "field 'tvRelease'", TextView.class);
        activity.edContent = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
        activity.tvMechanicsType = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_type, "field 'tvMechanicsType'", AppCompatTextView.class);
        activity.tvExperienceType = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_experience_type, "field 'tvExperienceType'", AppCompatTextView.class);
        activity.icNext = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ic_next, "field 'icNext'", AppCompatImageView.class);
        activity.taImageAddress = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ta_image_address, "field 'taImageAddress'", AppCompatImageView.class);
        // Despite its name, icAddressNext is bound as a text view, so the view with this id must
        // be one.
        activity.icAddressNext = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ic_address_next, "field 'icAddressNext'", AppCompatTextView.class);
        activity.taImageAddWork = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.ta_image_add_work, "field 'taImageAddWork'", AppCompatImageView.class);
        activity.tvAddWork = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_add_work, "field 'tvAddWork'", AppCompatTextView.class);
        // The field name and the id differ here: tvWishCity reads tv_mechanics_wish_city, and
        // layoutWishCity below reads layout_mechanics_wish_city, so renaming either side needs
        // both edited.
        activity.tvWishCity = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.tv_mechanics_wish_city, "field 'tvWishCity'", AppCompatTextView.class);
        activity.layoutMechanicsType = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.layout_mechanics_type, "field 'layoutMechanicsType'", ConstraintLayout.class);
        activity.layoutExperienceType = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.layout_experience_type, "field 'layoutExperienceType'", ConstraintLayout.class);
        activity.layoutWishCity = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.layout_mechanics_wish_city, "field 'layoutWishCity'", ConstraintLayout.class);
        // Bound as the project's NestedExpandableListView; a plain ExpandableListView in the
        // layout would not match this class.
        activity.expandableListView = Utils.findRequiredViewAsType(view, com.jalrelor.people.R.id.expandableListView, "field 'expandableListView'", NestedExpandableListView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Local copy lets the field be nulled while the views are still reachable for clearing.
        NewMasterFindWorkerActivity activity = this.activity;
        if (activity != null) {
            // Nulling the target before anything else makes a second call take the throwing path.
            this.activity = null;
            // Every field written in the constructor is cleared here; a field added there needs a
            // matching line here.
            activity.mAppTitleLayout = null;
            activity.tvAddress = null;
            activity.tvPhone = null;
            activity.btVoice = null;
            activity.tvRelease = null;
            activity.edContent = null;
            activity.tvMechanicsType = null;
            activity.tvExperienceType = null;
            activity.icNext = null;
            activity.taImageAddress = null;
            activity.icAddressNext = null;
            activity.taImageAddWork = null;
            activity.tvAddWork = null;
            activity.tvWishCity = null;
            activity.layoutMechanicsType = null;
            activity.layoutExperienceType = null;
            activity.layoutWishCity = null;
            activity.expandableListView = null;
            return;
        }
        // Only a repeated unbind gets here, since construction always stores a non-null activity.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
