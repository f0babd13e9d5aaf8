/*
 * Binds TrackPlaybackActivity's view fields by looking up each required view by id in the given
 * root and casting it to the field's type. Three views, the close icon, play button and track
 * record text, get debouncing click listeners that forward to onViewClicked. The view objects are
 * kept so that unbind can detach those listeners. unbind nulls every bound field and listener and
 * may run only once.
 */
package com.jalrelor.people.vehiclemanagement.trackplayback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.jalrelor.people.R;

import net.evrirex.custom.NetLoadView;

public class TrackPlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private TrackPlaybackActivity target;

  /**
   * Each field holds one clickable view, so unbind can remove its listener.
   */
  private View view2131296764;
  private View view2131297765;
  private View view2131297770;

  @UiThread
  public TrackPlaybackActivity_ViewBinding(TrackPlaybackActivity target) {
    // Uses the activity window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackPlaybackActivity_ViewBinding(final TrackPlaybackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the description string in the error
    // message. The view is cast to ImageView and also kept for its click listener.
    target.finishIcon = Utils.castView((view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'")), R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    view2131296764 = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call and are not kept here.
    target.engineerHeaderTitle = Utils.findRequiredViewAsType(source, R.id.engineer_header_title, "field 'engineerHeaderTitle'", RelativeLayout.class);
    target.trackStatusLinear = Utils.findRequiredViewAsType(source, R.id.track_satus_linear, "field 'trackStatusLinear'", LinearLayout.class);
    target.startEndLayout = Utils.findRequiredViewAsType(source, R.id.start_end_layout, "field 'startEndLayout'", LinearLayout.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    target.track_start_play = Utils.castView((view = Utils.findRequiredView(source, R.id.track_start_play, "field 'track_start_play' and method 'onViewClicked'")), R.id.track_start_play, "field 'track_start_play'", ImageView.class);
    view2131297770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.maxiSpeed = Utils.findRequiredViewAsType(source, R.id.maxi_speed, "field 'maxiSpeed'", TextView.class);
    target.stallingFrequency = Utils.findRequiredViewAsType(source, R.id.stalling_frequency, "field 'stallingFrequency'", TextView.class);
    target.timeInterval = Utils.findRequiredViewAsType(source, R.id.time_interval, "field 'timeInterval'", TextView.class);
    // The track record text is bound the same way as the two image buttons, since it also routes
    // to onViewClicked.
    target.trackRecord = Utils.castView((view = Utils.findRequiredView(source, R.id.track_record, "field 'trackRecord' and method 'onViewClicked'")), R.id.track_record, "field 'trackRecord'", TextView.class);
    view2131297765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNetLoadView = Utils.findRequiredViewAsType(source, R.id.mNetLoadView, "field 'mNetLoadView'", NetLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackPlaybackActivity target = this.target;
    // A second call fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishIcon = null;
    target.engineerHeaderTitle = null;
    target.trackStatusLinear = null;
    target.startEndLayout = null;
    target.map = null;
    target.track_start_play = null;
    target.startAddress = null;
    target.endAddress = null;
    target.maxiSpeed = null;
    target.stallingFrequency = null;
    target.timeInterval = null;
    target.trackRecord = null;
    target.mNetLoadView = null;

    // Removing the listeners means these views no longer hold a reference to the activity through
    // the forwarding callbacks.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131297770.setOnClickListener(null);
    view2131297770 = null;
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
  }
}
