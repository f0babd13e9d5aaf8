/*
 * Binds VehicleManagementActivity's views to its fields by id and sends clicks on the finish icon
 * and alarm statistics to onViewClicked through debouncing listeners. The one-argument constructor
 * uses the window's decor view, so the content view must already be set. unbind reverses the
 * binding and fails if it has already been cleared.
 */
package com.jalrelor.people.vehiclemanagement;

import android.view.View;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VehicleManagementActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private VehicleManagementActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View finishIconView;
    private View alarmStatisticsView;

    @UiThread
    public VehicleManagementActivity_ViewBinding(VehicleManagementActivity vehicleManagementActivity) {
        this(vehicleManagementActivity, vehicleManagementActivity.getWindow().getDecorView());
    }

    @UiThread
    public VehicleManagementActivity_ViewBinding(
            final VehicleManagementActivity vehicleManagementActivity, View view) {
        this.target = vehicleManagementActivity;

        // findRequiredView throws if the id is not in the layout; the description string is used
        // in that error message.
        View view1 = Utils.findRequiredView(view, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        vehicleManagementActivity.finishIcon =
                Utils.castView(view1, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        finishIconView = view1;
        // The debouncing listener ignores a click that comes too soon after the previous one, so
        // rapid taps call onViewClicked once.
        view1.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        vehicleManagementActivity.onViewClicked(view);
                    }
                });
        View view2 =
                Utils.findRequiredView(view, R.id.alarm_statistics, "field 'alarmStatistics' and method 'onViewClicked'");
        vehicleManagementActivity.alarmStatistics =
                Utils.castView(view2, R.id.alarm_statistics, "field 'alarmStatistics'", TextView.class);
        alarmStatisticsView = view2;
        view2.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        vehicleManagementActivity.onViewClicked(view);
                    }
                });
        // These views are only bound, with no listeners attached.
        vehicleManagementActivity.engineerHeaderTitle =
                Utils.findRequiredViewAsType(view, R.id.engineer_header_title, "field 'engineerHeaderTitle'", RelativeLayout.class);
        vehicleManagementActivity.map =
                Utils.findRequiredViewAsType(view, R.id.map, "field 'map'", TextureMapView.class);
        vehicleManagementActivity.vehicleManagerRefresh =
                Utils.findRequiredViewAsType(view, R.id.vehicle_manager_refresh, "field 'vehicleManagerRefresh'", SmartRefreshLayout.class);
        vehicleManagementActivity.engineeringFragmentRecycle =
                Utils.findRequiredViewAsType(view, R.id.engineering_fragment_recycle, "field 'engineeringFragmentRecycle'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VehicleManagementActivity vehicleManagementActivity = this.target;
        if (vehicleManagementActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        vehicleManagementActivity.finishIcon = null;
        vehicleManagementActivity.alarmStatistics = null;
        vehicleManagementActivity.engineerHeaderTitle = null;
        vehicleManagementActivity.map = null;
        vehicleManagementActivity.vehicleManagerRefresh = null;
        vehicleManagementActivity.engineeringFragmentRecycle = null;

        // Removing the listeners stops these views from keeping a reference to the activity.
        finishIconView.setOnClickListener(null);
        finishIconView = null;
        alarmStatisticsView.setOnClickListener(null);
        alarmStatisticsView = null;
    }
}
