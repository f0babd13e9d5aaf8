/*
 * Binds fifteen view fields of EditMachineActivity to views found by id and sets the same fifteen
 * back to null on unbind. The fields are assigned directly from this class, so they cannot be
 * private in the activity. One constructor searches the activity's decor view and the other
 * searches a given root. Every lookup is required, so the layout must already contain each id with
 * a matching type.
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

public class EditMachineActivity_ViewBinding implements Unbinder {

    private EditMachineActivity target;

    @UiThread
    public EditMachineActivity_ViewBinding(EditMachineActivity target) {

        // Delegates with the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMachineActivity_ViewBinding(EditMachineActivity target, View source) {

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not the requested class. The quoted field name is only used in that message.
        target.tvSpecies = Utils.findRequiredViewAsType(source, R.id.tv_species_value, "field 'tvSpecies'", TextView.class);
        target.evCount = Utils.findRequiredViewAsType(source, R.id.ev_count_value, "field 'evCount'", AppCompatEditText.class);
        target.evProjectTime = Utils.findRequiredViewAsType(source, R.id.ev_project_time_value, "field 'evProjectTime'",
                AppCompatEditText.class);
        target.evCost = Utils.findRequiredViewAsType(source, R.id.ev_cost_value, "field 'evCost'", AppCompatEditText.class);
        // These two are bound as plain View, so any view type passes as long as the id exists.
        target.llProjectTimeUnit = Utils.findRequiredView(source, R.id.ll_project_time_unit, "field 'llProjectTimeUnit'");
        target.rlProjectTime = Utils.findRequiredView(source, R.id.rl_project_time, "field 'rlProjectTime'");
        target.tvProjectTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_project_time_unit, "field 'tvProjectTimeUnit'", TextView.class);
        // The three option views are checked as Button, so the layout must use Button or a
        // subclass for each of them.
        target.tvWorkingHoursWay = Utils.findRequiredViewAsType(source, R.id.tv_working_hours_way, "field 'tvWorkingHoursWay'", Button.class);
        target.tvPriceWay = Utils.findRequiredViewAsType(source, R.id.tv_price_way, "field 'tvPriceWay'", Button.class);
        target.tvFaceToFaceWay = Utils.findRequiredViewAsType(source, R.id.tv_face_to_face_way, "field 'tvFaceToFaceWay'", Button.class);
        target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
        target.tvCostUnit = Utils.findRequiredViewAsType(source, R.id.tv_cost_unit, "field 'tvCostUnit'", TextView.class);
        // The custom TopPromptView and ScrollViewFitsWindows types are checked the same way as
        // framework views.
        target.mTopPromptView = Utils.findRequiredViewAsType(source, R.id.topPromptView, "field 'mTopPromptView'", TopPromptView.class);
        target.mScrollViewFitsWindows = Utils.findRequiredViewAsType(source, R.id.scrollViewFitsWindows, "field 'mScrollViewFitsWindows'",
                ScrollViewFitsWindows.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        final EditMachineActivity target = this.target;
        // A second unbind throws. Clearing target first leaves this binding with no hold on the
        // activity.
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
        target.tvWorkingHoursWay = null;
        target.tvPriceWay = null;
        target.tvFaceToFaceWay = null;
        target.rlMoney = null;
        target.tvCostUnit = null;
        target.mTopPromptView = null;
        target.mScrollViewFitsWindows = null;
        target.tvSubmit = null;
    }
}
