/*
 * Binds TrackRecordActivity's three view fields from a root view, routes clicks on each of them to
 * onViewClicked, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as that root. The views are kept in fields so their listeners can be removed later.
 */
package com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrackRecordActivity_ViewBinding implements Unbinder {
  private TrackRecordActivity target;

  private View finishIconView;

  private View trackRecordRecycleView;

  private View trackRecordRefreshView;

  @UiThread
  public TrackRecordActivity_ViewBinding(TrackRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackRecordActivity_ViewBinding(final TrackRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // has another type; the quoted text names the field in that message.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // The debouncing listener ignores extra clicks until the main thread re-enables it, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_record_recycle, "field 'trackRecordRecycle' and method 'onViewClicked'");
    target.trackRecordRecycle = Utils.castView(view, R.id.track_record_recycle, "field 'trackRecordRecycle'", RecyclerView.class);
    trackRecordRecycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_record_refresh, "field 'trackRecordRefresh' and method 'onViewClicked'");
    target.trackRecordRefresh = Utils.castView(view, R.id.track_record_refresh, "field 'trackRecordRefresh'", SmartRefreshLayout.class);
    trackRecordRefreshView = view;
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
    TrackRecordActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishIcon = null;
    target.trackRecordRecycle = null;
    target.trackRecordRefresh = null;

    // Removing the listeners drops their reference to the activity, so the views no longer point
    // back to it.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    trackRecordRecycleView.setOnClickListener(null);
    trackRecordRecycleView = null;
    trackRecordRefreshView.setOnClickListener(null);
    trackRecordRefreshView = null;
  }
}
