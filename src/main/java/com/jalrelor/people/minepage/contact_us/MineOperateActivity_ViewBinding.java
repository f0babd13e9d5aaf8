/*
 * Connects the activity's finish icon to onViewClicked through a debouncing listener, and removes
 * that link in unbind.
 */
package com.jalrelor.people.minepage.contact_us;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class MineOperateActivity_ViewBinding implements Unbinder {
    private MineOperateActivity target;

    private View finishIconView;

    @UiThread
    public MineOperateActivity_ViewBinding(MineOperateActivity target) {
        // Binding against the window's decor view lets the lookup search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOperateActivity_ViewBinding(final MineOperateActivity target, View source) {
        this.target = target;

        View view;
        // The lookup is required, so a layout without finish_icon fails here, during binding,
        // rather than when the icon is tapped.
        view = Utils.findRequiredView(source, R.id.finish_icon, "method 'onViewClicked'");
        finishIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. Otherwise the target and the listener are cleared, so the view
        // no longer refers to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        finishIconView.setOnClickListener(null);
        finishIconView = null;
    }
}
