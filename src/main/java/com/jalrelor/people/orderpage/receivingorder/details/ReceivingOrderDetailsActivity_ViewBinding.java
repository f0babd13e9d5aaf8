/*
 * Connects ReceivingOrderDetailsActivity's annotated fields to the views in its layout and sends
 * two clicks to onViewClicked, in the ButterKnife Unbinder form. The constructor looks up each
 * view by id under a source view and keeps the two clickable views so unbind can detach their
 * listeners. unbind nulls every field and throws on a second call, so the activity must not touch
 * these fields after unbinding.
 */
package com.jalrelor.people.orderpage.receivingorder.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

import net.evrirex.custom.RatingBar;

public class ReceivingOrderDetailsActivity_ViewBinding implements Unbinder {
    private ReceivingOrderDetailsActivity target;

    /**
     * Kept only so unbind can clear the click listeners set in the constructor.
     */
    private View callPhoneView;
    private View addressView;

    @UiThread
    public ReceivingOrderDetailsActivity_ViewBinding(ReceivingOrderDetailsActivity target) {
        // Uses the window's decor view as the source, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceivingOrderDetailsActivity_ViewBinding(final ReceivingOrderDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing or the view has another type.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.pic, "field 'headImg'", ImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.name, "field 'nickName'", TextView.class);
        target.grade = Utils.findRequiredViewAsType(source, R.id.machine_rating, "field 'grade'",
                RatingBar.class);
        View view;
        // Found once and cast separately because the same view serves as both the callPhoneBtn
        // field and a click target.
        view = Utils.findRequiredView(source, R.id.call_phone, "field 'callPhoneBtn' and method 'onViewClicked'");
        target.callPhoneBtn = Utils.castView(view, R.id.call_phone, "field 'callPhoneBtn'", Button.class);
        this.callPhoneView = view;
        // The debouncing listener collapses rapid repeat taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.titles, "field 'title'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.pro_address, "field 'mAddressTv'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.address_iv, "field 'addressImage' and method 'onViewClicked'");
        target.addressImage = Utils.castView(view, R.id.address_iv, "field 'addressImage'", ImageView.class);
        this.addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startwork_time, "field 'startTime'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.pro_dettails, "field 'description'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'recyclerView'",
                RecyclerView.class);
        target.orderDetailsSv = Utils.findRequiredViewAsType(source, R.id.order_details_sv, "field 'orderDetailsSv'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind hits the null check and throws.
        ReceivingOrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImg = null;
        target.nickName = null;
        target.grade = null;
        target.callPhoneBtn = null;
        target.title = null;
        target.mAddressTv = null;
        target.addressImage = null;
        target.startTime = null;
        target.description = null;
        target.recyclerView = null;
        target.orderDetailsSv = null;

        // The listeners capture target, so clearing them stops the views from holding on to the
        // activity.
        this.callPhoneView.setOnClickListener(null);
        this.callPhoneView = null;
        this.addressView.setOnClickListener(null);
        this.addressView = null;
    }
}
