/*
 * Binds PublishOrderDetailActivity's views by id onto its fields and wires the call and location
 * views to its onViewClicked, then undoes all of this in unbind. The constructor runs on the UI
 * thread and fills every bound field before the activity uses them. unbind clears the fields and
 * detaches both click listeners, and it may run only once.
 */
package com.jalrelor.people.orderpage.publishorder.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.hedgehog.ratingbar.RatingBar;

/**
 * Unbinder：视图解绑的接口
 *
 **/
public class PublishOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PublishOrderDetailActivity target;
    /**
     * Kept only so unbind can detach the click listener.
     */
    private View callPhoneView;
    private View addressView;

    @UiThread
    public PublishOrderDetailActivity_ViewBinding(PublishOrderDetailActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishOrderDetailActivity_ViewBinding(final PublishOrderDetailActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequired helpers throw when the id is missing or the view has the
        // wrong type, naming the field in the message.
        target.head_img = Utils.findRequiredViewAsType(source, R.id.pic, "field 'head_img'", ImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.name, "field 'nickName'", TextView.class);
        target.grade = Utils.findRequiredViewAsType(source, R.id.machine_rating, "field 'grade'", RatingBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.call_phone, "field 'callPhoneBtn' and method 'onViewClicked'");
        target.callPhoneBtn = Utils.castView(view, R.id.call_phone, "field 'callPhoneBtn'", Button.class);
        callPhoneView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.titles, "field 'title'", TextView.class);

        target.address = Utils.findRequiredViewAsType(source, R.id.pro_address, "field 'address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_iv, "field 'addressImage' and method 'onViewClicked'");
        target.addressImage = Utils.castView(view, R.id.address_iv, "field 'addressImage'", ImageView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startwork_time, "field 'startTime'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.pro_dettails, "field 'description'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishOrderDetailActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_img = null;
        target.nickName = null;
        target.grade = null;
        target.callPhoneBtn = null;
        target.title = null;
        target.address = null;
        target.addressImage = null;
        target.startTime = null;
        target.description = null;
        target.recyclerView = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
