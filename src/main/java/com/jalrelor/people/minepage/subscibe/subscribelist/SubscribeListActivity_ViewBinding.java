/*
 * Connects SubscribeListActivity's annotated fields and click handler to its layout. The
 * constructor looks up three views by id and assigns them to the activity. It also puts debounced
 * click listeners on the back icon and the add-subscription button, and both listeners call
 * onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.jalrelor.people.minepage.subscibe.subscribelist;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeListActivity_ViewBinding implements Unbinder {
    private SubscribeListActivity target;

    private View finishIconView;

    private View addSubscribeView;

    @UiThread
    public SubscribeListActivity_ViewBinding(SubscribeListActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeListActivity_ViewBinding(final SubscribeListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view has another type.
        target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'searchRecycle'", RecyclerView.class);
        target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'searchRefresh'", SmartRefreshLayout.class);
        target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.mEmptyRl, "field 'mEmptyRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.finish_icon, "method 'onViewClicked'");
        finishIconView = view;
        // DebouncingOnClickListener drops clicks that follow right after one it just handled, so a
        // rapid double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mAddSubscribeTv, "method 'onViewClicked'");
        addSubscribeView = view;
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
        SubscribeListActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a second call
        // throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchRecycle = null;
        target.searchRefresh = null;
        target.mEmptyRl = null;

        // Listeners are removed before the view references are dropped, so these views no longer
        // call back into the activity.
        finishIconView.setOnClickListener(null);
        finishIconView = null;
        addSubscribeView.setOnClickListener(null);
        addSubscribeView = null;
    }
}
