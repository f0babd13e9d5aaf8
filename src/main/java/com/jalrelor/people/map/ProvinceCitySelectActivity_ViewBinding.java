/*
 * Connects ProvinceCitySelectActivity to its layout in the ButterKnife style. It looks up each
 * view by id, assigns it to the activity's field, and sends clicks on the reset, confirm and back
 * views to onViewClicked through debouncing listeners. The clicked views are kept so that unbind
 * can detach their listeners. unbind works once, and afterwards the activity's view fields are
 * null.
 */
package com.jalrelor.people.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class ProvinceCitySelectActivity_ViewBinding implements Unbinder
{
    private ProvinceCitySelectActivity target;

    private View resetView, confirmView, backView;

    @UiThread
    public ProvinceCitySelectActivity_ViewBinding(ProvinceCitySelectActivity target)
    {
        // The one-argument form binds against the window's decor view, so the activity's content
        // view must already be set.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public ProvinceCitySelectActivity_ViewBinding(final ProvinceCitySelectActivity target,
            View source)
    {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // quoted string names the field in the error message.
        target.mAreaRegionRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAreaListRecyclerView,
                "field 'mAreaRegionRecyclerView'", RecyclerView.class);
        target.mAreaAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAreaAddressRecyclerView,
                "field 'mAreaAddressRecyclerView'", RecyclerView.class);
        View view;
        // One lookup supplies both the field and the click target.
        view = Utils.findRequiredView(source, R.id.mResetTv, "field 'mResetTv' and method 'onViewClicked'");
        target.mResetTv = Utils.castView(view, R.id.mResetTv, "field 'mResetTv'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mCityConfirmTv, "field 'mCityConfirmTv' and method 'onViewClicked'");
        target.mCityConfirmTv = Utils.castView(view, R.id.mCityConfirmTv, "field 'mCityConfirmTv'",
                TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.mAppTitleTv = Utils.findRequiredViewAsType(source, R.id.mAppTitleTv, "field 'mAppTitleTv'",
                TextView.class);
        // The back button only gets a listener, since the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.mAppBackIb, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ProvinceCitySelectActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAreaRegionRecyclerView = null;
        target.mAreaAddressRecyclerView = null;
        target.mResetTv = null;
        target.mCityConfirmTv = null;
        target.mAppTitleTv = null;

        // Listeners are removed so the views stop holding the anonymous listeners, which refer to
        // the activity.
        resetView.setOnClickListener(null);
        resetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
