/*
 * Binds fifteen view fields of EditWorkersActivity to views found by id and nulls the same fifteen
 * on unbind. The ids match those in EditMachineActivity_ViewBinding, so both screens expect
 * layouts with the same ids. One constructor searches the activity's decor view and the other
 * searches a given root. Because every lookup is required, a missing id or a wrong view class
 * fails at bind time instead of leaving a null field.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.jalrelor.toolslib.view.ScrollViewFitsWindows;

import net.evrirex.custom.component.TopPromptView;

public class EditWorkersActivity_ViewBinding implements Unbinder {

    private EditWorkersActivity target;

    @UiThread
    public EditWorkersActivity_ViewBinding(EditWorkersActivity target) {

        // Delegates with the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditWorkersActivity_ViewBinding(EditWorkersActivity target, View source) {

        this.target = target;

        // Each required lookup throws IllegalStateException on a missing id or a mismatched type,
        // naming the quoted field in the message.
        target.tvSpecies = Utils.findRequiredViewAsType(source, R.id.tv_species_value, "field 'tvSpecies'", TextView.class);
        target.evCount = Utils.findRequiredViewAsType(source, R.id.ev_count_value, "field 'evCount'", AppCompatEditText.class);
        target.evProjectTime = Utils.findRequiredViewAsType(source, R.id.ev_project_time_value, "field 'evProjectTime'",
                AppCompatEditText.class);
        target.evCost = Utils.findRequiredViewAsType(source, R.id.ev_cost_value, "field 'evCost'", AppCompatEditText.class);
        // Bound as plain View, so only the presence of the id is checked.
        target.llProjectTimeUnit = Utils.findRequiredView(source, R.id.ll_project_time_unit, "field 'llProjectTimeUnit'");
        target.rlProjectTime = Utils.findRequiredView(source, R.id.rl_project_time, "field 'rlProjectTime'");
        target.tvProjectTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_project_time_unit, "field 'tvProjectTimeUnit'", TextView.class);
        // The field assigned here is tvWorkingHours, read from tv_working_hours_way, while the
        // message label reads tvWorkingHoursWay. That label only appears if this lookup fails.
        target.tvWorkingHours = Utils.findRequiredViewAsType(source, R.id.tv_working_hours_way, "field 'tvWorkingHoursWay'", Button.class);
        target.tvPriceWay = Utils.findRequiredViewAsType(source, R.id.tv_price_way, "field 'tvPriceWay'", Button.class);
        target.tvFaceToFaceWay = Utils.findRequiredViewAsType(source, R.id.tv_face_to_face_way, "field 'tvFaceToFaceWay'", Button.class);
        target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
        target.tvCostUnit = Utils.findRequiredViewAsType(source, R.id.tv_cost_unit, "field 'tvCostUnit'", TextView.class);
        // Custom view classes are type-checked the same way as framework views.
        target.mTopPromptView = Utils.findRequiredViewAsType(source, R.id.topPromptView, "field 'mTopPromptView'", TopPromptView.class);
        target.mScrollViewFitsWindows = Utils.findRequiredViewAsType(source, R.id.scrollViewFitsWindows, "field 'mScrollViewFitsWindows'",
                ScrollViewFitsWindows.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        final EditWorkersActivity target = this.target;
        // A second unbind throws IllegalStateException, and target is cleared before the fields so
        // no activity reference remains.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSpecies = null;
        target.evCount = null;
        target.evProjectTime = null;
        target.evCost = null;
        target.llProjectTimeUnit = null;
        target.rlProjectTime = null;
        target.tvProjectTimeUnit = null;
        target.tvWorkingHours = null;
        target.tvPriceWay = null;
        target.tvFaceToFaceWay = null;
        target.rlMoney = null;
        target.tvCostUnit = null;
        target.mTopPromptView = null;
        target.mScrollViewFitsWindows = null;
        target.tvSubmit = null;
    }
}
