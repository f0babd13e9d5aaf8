/*
 * Connects the activity's view fields to the views in its layout, and routes taps on the finish
 * icon to onViewClicked through a debouncing listener. unbind later detaches that listener and
 * nulls the fields, and it may run only once.
 */
package com.jalrelor.people.school.skill.list;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolSkillActivity_ViewBinding implements Unbinder {
    private SchoolSkillActivity target;

    private View clickView;

    @UiThread
    public SchoolSkillActivity_ViewBinding(SchoolSkillActivity target) {
        // With no root given, views are looked up from the window's decor view, so the layout
        // needs to be in place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolSkillActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call fail with the exception above.
        this.target = null;

        target.finishIcon = null;
        target.schoolSkillRecycle = null;
        target.schoolSkillRefresh = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }

    @UiThread
    public SchoolSkillActivity_ViewBinding(final SchoolSkillActivity target, View view) {
        this.target = target;

        View view2;
        view2 = Utils.findRequiredView(view, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        target.finishIcon = Utils.castView(view2, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        // Kept so unbind can remove the click listener later.
        clickView = view2;
        // The debouncing base class filters out taps that come too close together before doClick
        // runs.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.schoolSkillRecycle = Utils.findRequiredViewAsType(view, R.id.school_skill_recycle, "field 'schoolSkillRecycle'", RecyclerView.class);
        target.schoolSkillRefresh = Utils.findRequiredViewAsType(view, R.id.school_skill_refresh, "field 'schoolSkillRefresh'", SmartRefreshLayout.class);
    }
}
