// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map controller of a map view. Nothing is drawn: markers, shapes and the camera are kept in
 * memory and camera listeners are told about every camera change.
 */
public class AMap {
    private boolean buildingsShown = true;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int MAP_TYPE_BUS = 5;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Text> texts = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private float maxZoomLevel = CameraUpdateFactory.MAX_ZOOM;
    private float minZoomLevel = CameraUpdateFactory.MIN_ZOOM;
    private OnCameraChangeListener onCameraChangeListener;
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapClickListener onMapClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private AMapGestureListener gestureListener;
    private CustomRenderer customRenderer;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private int pointToCenterX = -1;
    private int pointToCenterY = -1;

    public AMap(View view) {
        this.view = view;
    }

    int getWidth() {
        return view == null ? 0 : view.getWidth();
    }

    int getHeight() {
        return view == null ? 0 : view.getHeight();
    }

    /** Screen x of the camera target. */
    double centerX() {
        return pointToCenterX >= 0 ? pointToCenterX : getWidth() / 2.0;
    }

    /** Screen y of the camera target. */
    double centerY() {
        return pointToCenterY >= 0 ? pointToCenterY : getHeight() / 2.0;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        setCamera(update.apply(cameraPosition, getWidth(), getHeight()));
        notifyCameraChangeFinish();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /** Applies the update at once; listeners and the callback are told on the main looper. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        if (update == null) {
            return;
        }
        // The duration is ignored. The camera jumps to its new position and onCameraChange fires
        // once, right away, whereas the SDK moves the camera over durationMs and reports the
        // changes along the way. Only onFinish is ever called, never onCancel.
        setCamera(update.apply(cameraPosition, getWidth(), getHeight()));
        mainHandler.post(() -> {
            notifyCameraChangeFinish();
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    /**
     * Empty here, because animateCamera has already applied its update; a finish notice and
     * onFinish that are already posted still arrive.
     */
    public void stopAnimation() {
    }

    private void setCamera(CameraPosition position) {
        if (position == null) {
            return;
        }
        LatLng target = position.target != null ? position.target : cameraPosition.target;
        float zoom = Math.max(minZoomLevel, Math.min(maxZoomLevel, position.zoom));
        cameraPosition = new CameraPosition(target, zoom, position.tilt, position.bearing);
        for (OnCameraChangeListener l : cameraListenersSnapshot()) {
            l.onCameraChange(cameraPosition);
        }
    }

    private void notifyCameraChangeFinish() {
        for (OnCameraChangeListener l : cameraListenersSnapshot()) {
            l.onCameraChangeFinish(cameraPosition);
        }
    }

    private List<OnCameraChangeListener> cameraListenersSnapshot() {
        List<OnCameraChangeListener> all = new ArrayList<>();
        if (onCameraChangeListener != null) {
            all.add(onCameraChangeListener);
        }
        all.addAll(cameraListeners);
        return all;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        if (listener != null && !cameraListeners.contains(listener)) {
            cameraListeners.add(listener);
        }
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    public void setMaxZoomLevel(float zoom) {
        this.maxZoomLevel = zoom;
    }

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public void setMinZoomLevel(float zoom) {
        this.minZoomLevel = zoom;
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public void resetMinMaxZoomPreference() {
        maxZoomLevel = CameraUpdateFactory.MAX_ZOOM;
        minZoomLevel = CameraUpdateFactory.MIN_ZOOM;
    }

    /** Metres per screen pixel at the camera target. */
    public float getScalePerPixel() {
        double lat = Math.toRadians(cameraPosition.target.latitude);
        return (float) (Math.cos(lat) * 2 * Math.PI * 6378137.0 / (256.0 * Math.pow(2, cameraPosition.zoom)));
    }

    public Projection getProjection() {
        return projection;
    }

    /** The screen point that the camera target is shown at. */
    public void setPointToCenter(int x, int y) {
        this.pointToCenterX = x;
        this.pointToCenterY = y;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        Marker[] holder = new Marker[1];
        Marker marker = new Marker(options, () -> markers.remove(holder[0]));
        holder[0] = marker;
        markers.add(marker);
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> result = new ArrayList<>();
        if (options == null) {
            return result;
        }
        com.amap.api.maps.model.LatLngBounds.Builder builder = new com.amap.api.maps.model.LatLngBounds.Builder();
        for (MarkerOptions o : options) {
            Marker m = addMarker(o);
            if (m != null) {
                result.add(m);
                builder.include(m.getPosition());
            }
        }
        if (moveToCenter && !result.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
        }
        return result;
    }

    /** Markers currently on the map. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public Circle addCircle(CircleOptions options) {
        Circle[] holder = new Circle[1];
        Circle circle = new Circle(options, () -> circles.remove(holder[0]));
        holder[0] = circle;
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] holder = new Polyline[1];
        Polyline line = new Polyline(options, () -> polylines.remove(holder[0]));
        holder[0] = line;
        polylines.add(line);
        return line;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon[] holder = new Polygon[1];
        Polygon polygon = new Polygon(options, () -> polygons.remove(holder[0]));
        holder[0] = polygon;
        polygons.add(polygon);
        return polygon;
    }

    public Text addText(TextOptions options) {
        Text[] holder = new Text[1];
        Text text = new Text(options, () -> texts.remove(holder[0]));
        holder[0] = text;
        texts.add(text);
        return text;
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** Removes every marker and shape. */
    public void clear() {
        clear(false);
    }

    /** Removes every marker and shape; the own-location marker is not kept as a marker here. */
    public void clear(boolean keepMyLocationOverlay) {
        // The keepMyLocationOverlay argument is ignored, so both clear overloads do the same.
        for (Marker m : new ArrayList<>(markers)) {
            m.remove();
        }
        for (Circle c : new ArrayList<>(circles)) {
            c.remove();
        }
        for (Polyline p : new ArrayList<>(polylines)) {
            p.remove();
        }
        for (Polygon p : new ArrayList<>(polygons)) {
            p.remove();
        }
        for (Text t : new ArrayList<>(texts)) {
            t.remove();
        }
    }

    // ---- appearance ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Empty here: nothing is drawn, so there is nothing to reload.
     */
    public void reloadMap() {
    }

    /** Buildings are not drawn by this stand-in; the choice is only kept. */
    public void showBuildings(boolean enabled) {
        buildingsShown = enabled;
    }

    /**
     * The renderer is only stored and never called here, unlike the SDK, which calls it for each
     * frame it draws.
     */
    public void setCustomRenderer(CustomRenderer renderer) {
        this.customRenderer = renderer;
    }

    // ---- my location ----

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /**
     * Only the flag is stored. No location layer is shown, and the location source is activated by
     * setLocationSource whatever this flag is, unlike the SDK, where enabling shows the
     * my-location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last location reported through the location source, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    /** The map takes its own location from this source; each fix goes to the my-location listener. */
    public void setLocationSource(LocationSource source) {
        if (locationSource != null) {
            locationSource.deactivate();
        }
        this.locationSource = source;
        if (source != null) {
            source.activate(location -> {
                myLocation = location;
                if (onMyLocationChangeListener != null && location != null) {
                    onMyLocationChangeListener.onMyLocationChange(location);
                }
            });
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    // ---- listeners ----

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    /** The map is ready at once; the listener is told on the main looper. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
        if (listener != null) {
            mainHandler.post(() -> {
                if (onMapLoadedListener == listener) {
                    listener.onMapLoaded();
                }
            });
        }
    }

    /**
     * Kept but never called. This stub has no tap handling, so map clicks, marker clicks, info
     * window views and gestures never reach their listeners or adapter, whereas the SDK reports
     * each of them.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        this.gestureListener = listener;
    }

    /** Passes a touch on the map view to the touch listener. */
    void dispatchTouch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
