/*
 * Binds the title text and back button views of OrderPayActivity from a root view and nulls them
 * again on unbind.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

/**
 * Binding for OrderPayActivity; both ids come from com.jalrelor.people.R.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {
    /**
     * Null after the first unbind, which marks the binding as used up.
     */
    private OrderPayActivity activity;

    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Both views are required, so a layout without either id throws IllegalStateException.
     */
    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity activity, View view) {
        this.activity = activity;
        activity.mAppTitleTv = Utils.findRequiredViewAsType(view, R.id.mAppTitleTv, "field 'mAppTitleTv'", TextView.class);
        activity.mAppBackIb = Utils.findRequiredViewAsType(view, R.id.mAppBackIb, "field 'mAppBackIb'", ImageButton.class);
    }

    /**
     * Must be called once; subclasses overriding it have to call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderPayActivity activity = this.activity;
        if (activity != null) {
            this.activity = null;
            activity.mAppTitleTv = null;
            activity.mAppBackIb = null;
        } else {
            // Only a second unbind reaches this branch.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
