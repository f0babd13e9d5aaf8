/*
 * Connects CollectActivity's fields and click handler to the views of its layout. The constructor
 * looks up each view by id in source, casts it to the field's type and assigns it straight to the
 * activity's field. The five clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are kept in fields of their own. unbind reverses this: it nulls the
 * activity's fields, removes the listeners from the kept views and drops its own reference to the
 * activity.
 */
package com.jalrelor.people.minepage.collection;

import android.view.View;
import android.widget.Button;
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

public class CollectActivity_ViewBinding implements Unbinder {
    /**
     * target is null only after unbind, and unbind uses that to refuse a second call.
     */
    private CollectActivity target;

    /**
     * Only views given a click listener are kept, because unbind must clear those listeners; views
     * bound without one need no reference here.
     */
    private View backFinshView;

    private View collectEditView;

    private View allCancelBtnView;

    private View cancelCheckedBtnView;

    private View noDataButtonView;

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectActivity_ViewBinding(final CollectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // names the field and method in that error. castView likewise fails when the view is not
        // of the expected class.
        view = Utils.findRequiredView(source, R.id.back_finsh, "field 'backFinsh' and method 'onViewClicked'");
        target.backFinsh = Utils.castView(view, R.id.back_finsh, "field 'backFinsh'", ImageView.class);
        backFinshView = view;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself
        // after the previous one, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_edit, "field 'collectEdit' and method 'onViewClicked'");
        target.collectEdit = Utils.castView(view, R.id.collect_edit, "field 'collectEdit'", TextView.class);
        collectEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // recycler and refreshLayout take no click listener, so findRequiredViewAsType does the
        // lookup and the cast in one step.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.all_cancel_btn, "field 'allCancelBtn' and method 'onViewClicked'");
        target.allCancelBtn = Utils.castView(view, R.id.all_cancel_btn, "field 'allCancelBtn'", Button.class);
        allCancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_checked_btn, "field 'cancelCheckedBtn' and method 'onViewClicked'");
        target.cancelCheckedBtn = Utils.castView(view, R.id.cancel_checked_btn, "field 'cancelCheckedBtn'", Button.class);
        cancelCheckedBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnBottomLine = Utils.findRequiredViewAsType(source, R.id. btn_bottom_line, "field 'btnBottomLine'", LinearLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.rl_no_data_image, "field 'noData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.no_data_button, "field 'no_data_button' and method 'onViewClicked'");
        target.no_data_button = Utils.castView(view, R.id.no_data_button, "field 'no_data_button'", Button.class);
        noDataButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the method clear this.target early while still
        // nulling the activity's fields through the local.
        CollectActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backFinsh = null;
        target.collectEdit = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.allCancelBtn = null;
        target.cancelCheckedBtn = null;
        target. btnBottomLine = null;
        target.noData = null;
        target.no_data_button = null;

        // Listeners are removed from the kept views so those views no longer hold the anonymous
        // listeners, which reference the activity.
        backFinshView.setOnClickListener(null);
        backFinshView = null;
        collectEditView.setOnClickListener(null);
        collectEditView = null;
        allCancelBtnView.setOnClickListener(null);
        allCancelBtnView = null;
        cancelCheckedBtnView.setOnClickListener(null);
        cancelCheckedBtnView = null;
        noDataButtonView.setOnClickListener(null);
        noDataButtonView = null;
    }
}
