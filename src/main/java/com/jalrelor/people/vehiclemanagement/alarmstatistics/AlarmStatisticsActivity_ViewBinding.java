/*
 * Binds the activity's four view fields to the views with matching ids, and clears those fields
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one accepts any root view. Every lookup is required, so a missing id or a wrong
 * view class fails at bind time with the field's name in the message.
 */
package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.evrirex.custom.NetLoadView;

public class AlarmStatisticsActivity_ViewBinding implements Unbinder {
  private AlarmStatisticsActivity target;

  @UiThread
  public AlarmStatisticsActivity_ViewBinding(AlarmStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmStatisticsActivity_ViewBinding(AlarmStatisticsActivity target, View source) {
    this.target = target;

    target.alarmStatisticsRecycle = Utils.findRequiredViewAsType(source, R.id.alarm_statistics_recycle, "field 'alarmStatisticsRecycle'", RecyclerView.class);
    target.alarmStatisticsRefresh = Utils.findRequiredViewAsType(source, R.id.alarm_statistics_refresh, "field 'alarmStatisticsRefresh'", SmartRefreshLayout.class);
    target.finishIcon = Utils.findRequiredViewAsType(source, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    target.mNetLoadView = Utils.findRequiredViewAsType(source, R.id.mNetLoadView, "field 'mNetLoadView'", NetLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmStatisticsActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call finds nothing left to unbind.
    this.target = null;

    target.alarmStatisticsRecycle = null;
    target.alarmStatisticsRefresh = null;
    target.finishIcon = null;
    target.mNetLoadView = null;
  }
}
