/*
 * ButterKnife binding for MachineFragmentNew: the constructor finds each required view in source
 * and stores it into the fragment's fields. It also gives five views a debouncing click listener
 * that forwards to onViewClicked. It must run before the fragment touches those views. unbind
 * reverses this once by nulling the fragment's fields and removing every listener; a second unbind
 * throws.
 */
package com.jalrelor.people.homepage.machine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.view.MarqueeTextView;

public class MachineFragmentNew_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MachineFragmentNew target;
    /**
     * The five clickable views are kept only so unbind can remove their listeners.
     */
    private View viewGrabSingle;
    private View viewLiftMachineSeeImg;
    private View viewReturnLocation;
    private View viewNetWorkWarningTv;
    private View viewLiftMachineSee;

    @UiThread
    public MachineFragmentNew_ViewBinding(final MachineFragmentNew target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the view is absent or of another
        // type.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
        target.marqueeLayout = Utils.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'marqueeLayout'", RelativeLayout.class);
        View view;
        // This view is both a field and a click source, so the error text names both.
        view = Utils.findRequiredView(source, R.id.lift_machine_see_img, "field 'mPullDownListIv' and method 'onViewClicked'");
        target.mPullDownListIv = Utils.castView(view, R.id.lift_machine_see_img, "field 'mPullDownListIv'", ImageView.class);
        viewLiftMachineSeeImg = view;
        // The debouncing listener suppresses rapid repeats before calling onViewClicked, which
        // applies its own throttle too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.liftMachineRecyclerview = Utils.findRequiredViewAsType(source, R.id.lift_machine_recyclerview, "field 'liftMachineRecyclerview'", RecyclerView.class);
        target.grabNum = Utils.findRequiredViewAsType(source, R.id.grab_num, "field 'grabNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.grab_single, "field 'grabSingle' and method 'onViewClicked'");
        target.grabSingle = Utils.castView(view, R.id.grab_single, "field 'grabSingle'", LinearLayout.class);
        viewGrabSingle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.mMarqueeTextView, "field 'mMarqueeTextView'", MarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.mNetWorkWarningTv, "field 'mNetWorkWarningTv' and method 'onViewClicked'");
        target.mNetWorkWarningTv = Utils.castView(view, R.id.mNetWorkWarningTv, "field 'mNetWorkWarningTv'", TextView.class);
        viewNetWorkWarningTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // return_location and lift_machine_see only get listeners, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.return_location, "method 'onViewClicked'");
        viewReturnLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lift_machine_see, "method 'onViewClicked'");
        viewLiftMachineSee = view;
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
        MachineFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws before touching anything.
        this.target = null;

        // The fragment holds no views after unbind; its code reading these fields afterwards gets
        // null.
        target.mMapView = null;
        target.marqueeLayout = null;
        target.mPullDownListIv = null;
        target.liftMachineRecyclerview = null;
        target.grabNum = null;
        target.grabSingle = null;
        target.mMarqueeTextView = null;
        target.mNetWorkWarningTv = null;

        // Removing listeners stops these views from holding a reference to the fragment.
        viewLiftMachineSeeImg.setOnClickListener(null);
        viewLiftMachineSeeImg = null;
        viewGrabSingle.setOnClickListener(null);
        viewGrabSingle = null;
        viewNetWorkWarningTv.setOnClickListener(null);
        viewNetWorkWarningTv = null;
        viewReturnLocation.setOnClickListener(null);
        viewReturnLocation = null;
        viewLiftMachineSee.setOnClickListener(null);
        viewLiftMachineSee = null;
    }
}
