/*
 * Binds the activity's fields to views found by id under a root view and routes clicks on the
 * finish icon and the add text to onViewClicked. The one-argument constructor uses the window's
 * decor view as root. unbind reverses this by clearing the fields and the click listeners.
 */
package com.jalrelor.people.minepage.identity_certification.machin.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 认证设备列表
 */
public class VehicleCertificationListActivity_ViewBinding implements Unbinder {
    private VehicleCertificationListActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View viewFinishIcon;
    private View viewAddText;

    @UiThread
    public VehicleCertificationListActivity_ViewBinding(VehicleCertificationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleCertificationListActivity_ViewBinding(final VehicleCertificationListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        viewFinishIcon = view;
        // A debouncing listener ignores a click that arrives after another click before the next
        // frame is posted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
        target.addText = Utils.castView(view, R.id.add_text, "field 'addText'", TextView.class);
        viewAddText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onViewClicked(v);
            }
        });
        target.empty_data = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'empty_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleCertificationListActivity target = this.target;
        // unbind can run only once; a second call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so the binding no longer refers to the activity once unbind has
        // run.
        this.target = null;

        target.finishIcon = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.publishRelate = null;
        target.addText = null;
        target.empty_data = null;

        viewFinishIcon.setOnClickListener(null);
        viewFinishIcon = null;
        viewAddText.setOnClickListener(null);
        viewAddText = null;
    }
}
