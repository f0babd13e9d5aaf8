/*
 * Binds a MaterialsShopFragment to its inflated layout. The constructor finds each required view
 * in the source tree, stores it in the fragment's fields and attaches click listeners. unbind
 * undoes all of that. All five clickable views call the same target.onViewClicked(v), so the
 * fragment must tell them apart by the clicked view. Call the constructor once per inflated layout
 * and unbind once afterwards; a second unbind throws.
 */
package com.jalrelor.people.homepage.materials;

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

public class MaterialsShopFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the bindings. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private MaterialsShopFragment target;
    /**
     * These fields hold the views that got click listeners, kept only so unbind can detach them.
     * Two of them (return_location and lift_machine_see) have no matching field on the fragment.
     */
    private View grabSingleView;
    private View netWorkWarningView;
    private View liftMachineSeeView;
    private View returnLocationView;
    private View liftMachineSeeImgView;

    @UiThread
    public MaterialsShopFragment_ViewBinding(final MaterialsShopFragment target, View source) {
        this.target = target;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
        target.marqueeLayout = Utils.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'marqueeLayout'", RelativeLayout.class);
        // This view is both the mPullDownListIv field and a click source. It is found once, then
        // cast for the field, and the untyped reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.lift_machine_see_img, "field 'mPullDownListIv' and method 'onViewClicked'");
        target.mPullDownListIv = Utils.castView(view, R.id.lift_machine_see_img, "field 'mPullDownListIv'", ImageView.class);
        this.liftMachineSeeImgView = view;
        // The debouncing listener filters rapid repeat taps before calling the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.liftMachineRecyclerview = Utils.findRequiredViewAsType(source, R.id.lift_machine_recyclerview, "field 'liftMachineRecyclerview'", RecyclerView.class);
        target.grabNum = Utils.findRequiredViewAsType(source, R.id.grab_num, "field 'grabNum'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.grab_single, "field 'grabSingle' and method 'onViewClicked'");
        target.grabSingle = Utils.castView(view2, R.id.grab_single, "field 'grabSingle'", LinearLayout.class);
        this.grabSingleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.mMarqueeTextView, "field 'mMarqueeTextView'", MarqueeTextView.class);
        View view3 = Utils.findRequiredView(source, R.id.mNetWorkWarningTv, "field 'mNetWorkWarningTv' and method 'onViewClicked'");
        target.mNetWorkWarningTv = Utils.castView(view3, R.id.mNetWorkWarningTv, "field 'mNetWorkWarningTv'", TextView.class);
        this.netWorkWarningView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for clicks only; the fragment gets no field for this view.
        View returnLocation = Utils.findRequiredView(source, R.id.return_location, "method 'onViewClicked'");
        this.returnLocationView = returnLocation;
        returnLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View liftMachineSee = Utils.findRequiredView(source, R.id.lift_machine_see, "method 'onViewClicked'");
        this.liftMachineSeeView = liftMachineSee;
        liftMachineSee.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so the fragment's fields can still be cleared after this.target
        // is nulled.
        MaterialsShopFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this before anything else makes any later unbind hit the exception above.
        this.target = null;
        target.mMapView = null;
        target.marqueeLayout = null;
        target.mPullDownListIv = null;
        target.liftMachineRecyclerview = null;
        target.grabNum = null;
        target.grabSingle = null;
        target.mMarqueeTextView = null;
        target.mNetWorkWarningTv = null;
        // Each listener captures the fragment, so it is removed from its view before the view
        // reference is dropped.
        this.liftMachineSeeImgView.setOnClickListener(null);
        this.liftMachineSeeImgView = null;
        this.grabSingleView.setOnClickListener(null);
        this.grabSingleView = null;
        this.netWorkWarningView.setOnClickListener(null);
        this.netWorkWarningView = null;
        this.returnLocationView.setOnClickListener(null);
        this.returnLocationView = null;
        this.liftMachineSeeView.setOnClickListener(null);
        this.liftMachineSeeView = null;
    }
}
