/*
 * Binds TrackReplayActivity's map, playback controls, time labels, background frame and progress
 * seek bar from a root view. Clicks on the finish icon, play button and speed toggle go to the
 * activity's onViewClicked. The other six fields are only looked up and cast, so they get no
 * listener. unbind nulls all nine fields and detaches the three listeners, and it can succeed only
 * once per binding.
 */
package com.jalrelor.people.vehiclemanagement.trackplayback.trackreplay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.jalrelor.people.R;

public class TrackReplayActivity_ViewBinding implements Unbinder {
  private TrackReplayActivity target;

  private View finishIconView;

  private View trackStartPlayView;

  private View doubleSpeedView;

  @UiThread
  public TrackReplayActivity_ViewBinding(TrackReplayActivity target) {
    // Looks up views under the decor view, so it only finds them after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackReplayActivity_ViewBinding(final TrackReplayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step and throws if the id is absent or the
    // view has another type; no View is kept because there is no listener to remove later.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", TextureMapView.class);
    target.runningSpeed = Utils.findRequiredViewAsType(source, R.id.running_speed, "field 'runningSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.track_start_play, "field 'trackStartPlay' and method 'onViewClicked'");
    target.trackStartPlay = Utils.castView(view, R.id.track_start_play, "field 'trackStartPlay'", ImageView.class);
    trackStartPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.double_speed, "field 'doubleSpeed' and method 'onViewClicked'");
    target.doubleSpeed = Utils.castView(view, R.id.double_speed, "field 'doubleSpeed'", TextView.class);
    doubleSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here startTime and endTime are TextViews, unlike the String extras of the same names in
    // TrackRecordActivity.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.trackBackgroundFl = Utils.findRequiredViewAsType(source, R.id.track_background_fl, "field 'trackBackgroundFl'", FrameLayout.class);
    target.trackProgressBar = Utils.findRequiredViewAsType(source, R.id.track_progress_bar, "field 'trackProgressBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackReplayActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishIcon = null;
    target.map = null;
    target.runningSpeed = null;
    target.trackStartPlay = null;
    target.doubleSpeed = null;
    target.startTime = null;
    target.endTime = null;
    target.trackBackgroundFl = null;
    target.trackProgressBar = null;

    // Only the three clickable views are held, so theirs are the only listeners to clear.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    trackStartPlayView.setOnClickListener(null);
    trackStartPlayView = null;
    doubleSpeedView.setOnClickListener(null);
    doubleSpeedView = null;
  }
}
