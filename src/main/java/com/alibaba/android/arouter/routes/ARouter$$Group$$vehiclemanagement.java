/*
 * Registers the vehiclemanagement route group. loadInto fills the atlas with one RouteMeta per
 * activity, keyed by the path callers navigate to. Each entry gives the route type, the target
 * class, a lowercased path, the group name, and a map from each extra name to the type code used
 * when injecting extras. The priority -1 and the extra flag Integer.MIN_VALUE are the same for all
 * six routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.vehiclemanagement.VehicleManagementActivity;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsActivity;
import com.jalrelor.people.vehiclemanagement.electronicfence.ElectronicFenceActivity;
import com.jalrelor.people.vehiclemanagement.trackplayback.TrackPlaybackActivity;
import com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.TrackRecordActivity;
import com.jalrelor.people.vehiclemanagement.trackplayback.trackreplay.TrackReplayActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The @Route classes of vehiclemanagement, which no committed table held.
 */
public class ARouter$$Group$$vehiclemanagement implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vehiclemanagement/AlarmStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmStatisticsActivity.class, "/vehiclemanagement/alarmstatisticsactivity", "vehiclemanagement", new HashMap<String, Integer>() {{put("machineId", 4); }}, -1, Integer.MIN_VALUE));
    // Type codes must match what callers put in. gpsId carries the same code here as in the
    // playback and record routes, and lat and lon share one code.
    atlas.put("/vehiclemanagement/ElectronicFenceActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronicFenceActivity.class, "/vehiclemanagement/electronicfenceactivity", "vehiclemanagement", new HashMap<String, Integer>() {{put("enclosureAddress", 8); put("lon", 7); put("gpsId", 8); put("radius", 3); put("lat", 7); }}, -1, Integer.MIN_VALUE));
    atlas.put("/vehiclemanagement/TrackPlaybackActivity", RouteMeta.build(RouteType.ACTIVITY, TrackPlaybackActivity.class, "/vehiclemanagement/trackplaybackactivity", "vehiclemanagement", new HashMap<String, Integer>() {{put("gpsId", 8); put("time", 8); }}, -1, Integer.MIN_VALUE));
    // The lookup key is spelled TrackReCordActivity with a capital C, so callers must use that
    // exact spelling; the lowercased path beside it differs.
    atlas.put("/vehiclemanagement/TrackReCordActivity", RouteMeta.build(RouteType.ACTIVITY, TrackRecordActivity.class, "/vehiclemanagement/trackrecordactivity", "vehiclemanagement", new HashMap<String, Integer>() {{put("startTime", 8); put("gpsId", 8); put("endTime", 8); }}, -1, Integer.MIN_VALUE));
    // The parameter map is null, so this route declares no extras to inject.
    atlas.put("/vehiclemanagement/TrackReplayActivity", RouteMeta.build(RouteType.ACTIVITY, TrackReplayActivity.class, "/vehiclemanagement/trackreplayactivity", "vehiclemanagement", null, -1, Integer.MIN_VALUE));
    atlas.put("/vehiclemanagement/VehicleManagementActivity", RouteMeta.build(RouteType.ACTIVITY, VehicleManagementActivity.class, "/vehiclemanagement/vehiclemanagementactivity", "vehiclemanagement", new HashMap<String, Integer>() {{put("orderId", 4); put("createdUser", 4); put("machineId", 4); put("realName", 8); put("pageNum", 3); put("type", 3); put("platformId", 4); }}, -1, Integer.MIN_VALUE));
  }
}
