/*
 * Connects the fragment's views to their fields and routes five click targets to onViewClicked
 * through DebouncingOnClickListener. The constructor looks up and stores each view, and unbind
 * reverses it by nulling those fields and detaching the listeners. Calling unbind a second time
 * throws.
 */
package com.jalrelor.people.homepage.worker;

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

public class NearWorkerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private NearWorkerFragment target;

  /**
   * The five clickable views are kept so unbind can detach their listeners.
   */
  private View viewLiftMachineSeeImg;

  private View viewGrabSingle;

  private View viewNetWorkWarningTv;

  private View viewReturnLocation;

  private View viewLiftMachineSee;

  @UiThread
  public NearWorkerFragment_ViewBinding(final NearWorkerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // description is what appears in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.marqueeLayout = Utils.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'marqueeLayout'", RelativeLayout.class);
    // This view is both a field and a click target, so one lookup serves both and castView checks
    // the type.
    view = Utils.findRequiredView(source, R.id.lift_machine_see_img, "field 'mPullDownListIv' and method 'onViewClicked'");
    target.mPullDownListIv = Utils.castView(view, R.id.lift_machine_see_img, "field 'mPullDownListIv'", ImageView.class);
    viewLiftMachineSeeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liftMachineRecyclerview = Utils.findRequiredViewAsType(source, R.id.lift_machine_recyclerview, "field 'liftMachineRecyclerview'", RecyclerView.class);
    target.grabNum = Utils.findRequiredViewAsType(source, R.id.grab_num, "field 'grabNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.grab_single, "field 'grabSingle' and method 'onViewClicked'");
    target.grabSingle = Utils.castView(view, R.id.grab_single, "field 'grabSingle'", LinearLayout.class);
    viewGrabSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.mMarqueeTextView, "field 'mMarqueeTextView'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.mNetWorkWarningTv, "field 'mNetWorkWarningTv' and method 'onViewClicked'");
    target.mNetWorkWarningTv = Utils.castView(view, R.id.mNetWorkWarningTv, "field 'mNetWorkWarningTv'", TextView.class);
    viewNetWorkWarningTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // return_location and lift_machine_see have no field; they are looked up only to receive
    // clicks.
    view = Utils.findRequiredView(source, R.id.return_location, "method 'onViewClicked'");
    viewReturnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lift_machine_see, "method 'onViewClicked'");
    viewLiftMachineSee = view;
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
    NearWorkerFragment target = this.target;
    // Reading target first makes a second call fail here instead of on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding none of the views after unbinding.
    target.mMapView = null;
    target.marqueeLayout = null;
    target.mPullDownListIv = null;
    target.liftMachineRecyclerview = null;
    target.grabNum = null;
    target.grabSingle = null;
    target.mMarqueeTextView = null;
    target.mNetWorkWarningTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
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
