/*
 * Replays a recorded GPS track on an AMap map by moving a marker along it with a
 * MovingPointOverlay. onCreate takes the shared point list from TrackPlaybackActivity, derives a
 * playback duration from the first and last timestamps, and calls drawTrack. drawTrack shows a
 * preview line with start and end markers and builds the overlay through zoomToRoute, initOverlay
 * and setupOverlay. The first play flies the camera in, and onFinish or onCancel then starts the
 * overlay, while a custom renderer extends the played line, updates the seek bar and detects the
 * end on each frame. Seeking redraws the played part and makes the rest a new overlay route, with
 * the seeking flag and seekOffset mapping overlay indices back to trackPoints.
 */
package com.jalrelor.people.vehiclemanagement.trackplayback.trackreplay;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.ViewPositionUtils;
import com.jalrelor.people.vehiclemanagement.trackplayback.TrackPlaybackActivity;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.LocationGpsHistoryBean;

import app.util.DateUtils;
import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 轨迹回放
 */
@Route(path = "/vehiclemanagement/TrackReplayActivity")
public class TrackReplayActivity extends BaseMvpActivity<TrackReplayPresenter>
        implements TrackReplayContract.TrackReplayView, AMap.CancelableCallback {
    @BindView(R.id.map)
    TextureMapView map;
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.running_speed)
    TextView runningSpeed;
    @BindView(R.id.double_speed)
    TextView doubleSpeed;
    @BindView(R.id.track_progress_bar)
    SeekBar trackProgressBar;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.track_start_play)
    ImageView trackStartPlay;
    @BindView(R.id.track_background_fl)
    FrameLayout trackBackgroundFl;
    /**
     * Same list object as the static TrackPlaybackActivity.trackPoints. It is read in onCreate and
     * again on replay, and set to null in onDestroy. Its first and last entries are indexed
     * directly, so it must not be empty.
     */
    ArrayList<LocationGpsHistoryBean.ListBean> trackPoints;
    private AMap aMap;
    private Polyline playedPolyline;
    private Marker trackMarker;
    private LatLngBounds routeBounds;
    /**
     * Last vertex the overlay has reached within its current route; after a seek the matching
     * trackPoints index is offset by seekOffset.
     */
    private int currentIndex = 0;
    /**
     * Whole-track duration at 1x, derived in onCreate from the timestamp span.
     */
    private int totalSegments;
    /**
     * Vertices of the short piece of played line drawn each frame: the last vertex reached, plus
     * the marker positions added since then.
     */
    private List<LatLng> drawnPoints = new ArrayList<>();
    private  Marker endMarker;
    /**
     * While true, drawTrack draws the full preview line and end marker, and startPlayback removes
     * them and flies the camera in instead of resuming.
     */
    private boolean firstPlay = true;
    private MovingPointOverlay movingOverlay;
    private int speedMultiplier = 1;
    private PopupWindow speedPopup;
    /**
     * 1x duration left from the last seek or replay. It is divided by speedMultiplier only when
     * handed to the overlay, and it is not reduced as playback runs.
     */
    private int remainingDuration;
    /**
     * Set by seekTo and cleared when a seeked run reaches its end. While it is set, the overlay's
     * route is a tail of trackPoints, so the callbacks add seekOffset to its indices.
     */
    private boolean seeking = false;
    /**
     * Index in trackPoints where the current seeked run starts, 0 when there is none.
     */
    private int seekOffset = 0;
    private boolean finished = false;
    private int progressPercent;
    /**
     * Route the overlay follows: the whole track, or after a seek the remaining tail; drawTrack
     * replaces its contents.
     */
    private List<LatLng> routePoints = new ArrayList<>();
    private boolean playing = false;

    /**
     * Needs at least one point, since points.get(0) throws on an empty list. Only with two or more
     * points does it add the moving marker and rebuild the overlay; with one point any existing
     * overlay is left as it was. The bounds come from the first and second-to-last points.
     */
    private void zoomToRoute(List<LatLng> points) {


        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        builder.include(points.get(0));
        if (points.size() > 1) {
            builder.include(points.get(points.size() - 2));
            routeBounds = builder.build();
            trackMarker = addTrackMarker();
            initOverlay(trackMarker);
        }

    }
    /**
     * Rebuilds routePoints from the given points, draws the preview only while firstPlay is set,
     * then hands routePoints to zoomToRoute. The preview's start and end markers are taken from
     * trackPoints, not from the argument, so they mark the whole track's ends.
     */
    private void drawTrack(List<LocationGpsHistoryBean.ListBean> pathPoint){
        routePoints.clear();
        // 将轨迹点转换为坐标
        for (int i = 0; i <= pathPoint.size()-1; i++) {
            routePoints.add(new LatLng(pathPoint.get(i).getLat(),pathPoint.get(i).getLon()));
        }
        if (firstPlay) {
            MarkerOptions endMarker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_end)).position(
                    new LatLng(trackPoints.get(trackPoints.size() - 1).getLat(),trackPoints.get(trackPoints.size() - 1).getLon()));
            this.endMarker=aMap.addMarker(endMarker);

            MarkerOptions startMarker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_start)).position(
                    new LatLng(trackPoints.get(0).getLat(),trackPoints.get(0).getLon()));
            aMap.addMarker(startMarker);
            // 画轨迹
            playedPolyline = aMap.addPolyline(new PolylineOptions().addAll(routePoints).color(Color.parseColor("#0A7EFC")).width(10f));
       }
        zoomToRoute(routePoints);
    }

    /**
     * A new popup is built on each tap. The option for the current multiplier starts in the
     * highlight colour 10,126,252; the local named red holds 255,255,255, the colour for the other
     * options.
     */
    private void showSpeedPopup() {
        View content = LayoutInflater.from(this).inflate(R.layout.add_speed_window_layout, null, false);
        speedPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView speed1 = content.findViewById(R.id.add_speed1);
        TextView speed2 = content.findViewById(R.id.add_speed2);
        TextView speed3 = content.findViewById(R.id.add_speed3);
        int red = Color.rgb(255, 255, 255);
        int green = Color.rgb(10, 126, 252);
        // Only 1, 2 and 3 are ever assigned to speedMultiplier, so one of these cases always
        // matches.
        switch (speedMultiplier){
            case 1:
                speed1.setTextColor(green);
                break;
            case 2:
                speed2.setTextColor(green);
                break;
            case 3:
                speed3.setTextColor(green);
                break;
        }

        speedPopup.setOutsideTouchable(true);
        // An empty background drawable, together with setOutsideTouchable, lets a tap outside the
        // popup dismiss it.
        speedPopup.setBackgroundDrawable(new BitmapDrawable());
        final int whiteColor = red;
        final int blueColor = green;
        speed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing 1x pauses first. Lowering from 2 or 3 re-seeks to the bar's current
                // position, so the overlay is rebuilt with the new duration, and seekTo starts
                // playing again. At 100 the track is done and nothing is rebuilt; when already at
                // 1x, playback simply stays paused.
                pausePlayback();
                if(speedMultiplier>1){
                    speedMultiplier=1;
                    if(trackProgressBar.getProgress()<100)
                        seekTo(trackProgressBar.getProgress());
                }
                speed1.setTextColor(blueColor);
                speed2.setTextColor(whiteColor);
                speed3.setTextColor(whiteColor);
                speedPopup.dismiss();
            }
        });
        speed2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowering from 3 re-seeks as 1x does, but without pausing first. From 1 or 2 it
                // only changes the running overlay's duration: a remainingDuration of 20 becomes
                // 20 / 2 = 10.
                if(speedMultiplier>2){
                    speedMultiplier=2;
                    if(trackProgressBar.getProgress()<100)
                        seekTo(trackProgressBar.getProgress());
                }else {
                    speedMultiplier=2;
                    if(movingOverlay!=null)
                        movingOverlay.setTotalDuration(remainingDuration/ speedMultiplier);
                }

                speed1.setTextColor(whiteColor);
                speed2.setTextColor(blueColor);
                speed3.setTextColor(whiteColor);
                speedPopup.dismiss();
            }
        });
        speed3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raising to 3x never re-seeks; it only passes remainingDuration / 3 to the
                // overlay, so 20 becomes 6 by integer division.
                speedMultiplier=3;
                speed1.setTextColor(whiteColor);
                speed2.setTextColor(whiteColor);
                speed3.setTextColor(blueColor);
                if(movingOverlay!=null)
                    movingOverlay.setTotalDuration(remainingDuration/ speedMultiplier);
                speedPopup.dismiss();
            }
        });
        // The popup is placed relative to the double-speed button and shifted 17 dp to the left.
        int[] xy = ViewPositionUtils.calculatePopupPosition(doubleSpeed, content);

        int offsetWx= DensityUtils.dp2px(17f);

        speedPopup.showAtLocation(doubleSpeed, Gravity.TOP | Gravity.START, xy[0]-offsetWx, xy[1]);
    }

    /**
     * The icon is centred on its point (anchor 0.5, 0.5). No position is set here, because the
     * overlay moves the marker.
     */
    private Marker addTrackMarker(){
        MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_replay_mark))
                .anchor(0.5f, 0.5f);

        return aMap.addMarker(markerOption);
    }

    /**
     * On the first play the camera flies in with this activity as the callback, and the overlay
     * starts only once onFinish or onCancel fires. Later calls resume the overlay directly.
     */
    private void startPlayback(){
        playing=true;

        trackStartPlay.setImageResource(R.mipmap.track_pause);
        if(firstPlay){
            // These two objects come from drawTrack's preview, which was drawn while firstPlay was
            // true.
            endMarker.remove();
            playedPolyline.remove();
            MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_start)).position(
                    new LatLng(trackPoints.get(0).getLat(),trackPoints.get(0).getLon()));
            aMap.addMarker(marker);

            // Zoom 18, tilt 45 and bearing 0 at the route's first point.
            animateCamera( CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(routePoints.get(0), 18, 45, 0)),this);
            firstPlay=false;
        }else {
            if(movingOverlay!=null)
                movingOverlay.startSmoothMove();
        }


    }

    private void pausePlayback(){
        playing=false;
        trackStartPlay.setImageResource(R.mipmap.track_play);
        // movingOverlay exists only when the route has at least two points.
        if(movingOverlay!=null)
            movingOverlay.stopMove();
    }

    /**
     * If the map view gives no AMap, a toast is shown and the activity closes, so nothing below
     * runs.
     */
    @Override
    protected void initView() {
        if (aMap == null) {
            aMap = map.getMap();
        }
        if(aMap==null){
            ToastUtils.show("地图加载失败，请重试");
            finish();
            return;
        }
        UiSettings settings = aMap.getUiSettings();
        // 不显示缩放按钮
        settings.setZoomControlsEnabled(false);
        // 禁止旋转手势
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        // Touching the bar pauses playback. Releasing it either shows the finished state at 100 or
        // seeks anywhere else.
        trackProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {



            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                pausePlayback();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress=seekBar.getProgress();
                // At 100 the whole track is shown as finished. routePoints is refilled with every
                // point and the map is cleared, which also removes the moving marker. The start
                // marker, end marker and full line are then drawn again, and finished makes the
                // next play tap replay from the start.
                if(progress == 100){
                    finished = true;
                    playing = false;
                    routePoints.clear();
                    // 将轨迹点转换为坐标
                    for (int i = 0; i <= trackPoints.size()-1; i++) {
                        routePoints.add(new LatLng(trackPoints.get(i).getLat(),trackPoints.get(i).getLon()));
                    }
                    pausePlayback();
                    aMap.clear();
                    MarkerOptions endMarkerOpt = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_end)).position(
                            new LatLng(trackPoints.get(trackPoints.size() - 1).getLat(),trackPoints.get(trackPoints.size() - 1).getLon()));
                    endMarker=aMap.addMarker(endMarkerOpt);

                    MarkerOptions startMarkerOpt = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_start)).position(
                            new LatLng(trackPoints.get(0).getLat(),trackPoints.get(0).getLon()));
                    aMap.addMarker(startMarkerOpt);
                    playedPolyline=aMap.addPolyline(new PolylineOptions().addAll(routePoints)
                            .color(Color.parseColor("#0A7EFC")).width(10f));
                }else {
                    seekTo(progress);
                }
            }
        });
        trackProgressBar.setProgress(0);
    }

    /**
     * Camera animation callback for startPlayback and seekTo. onCreate passes null, so its initial
     * zoom starts nothing, and a cancelled fly-in still starts the overlay, the same as onFinish.
     */
    @Override
    public void onCancel() {
        if(movingOverlay!=null)
            movingOverlay.startSmoothMove();
        // During a seek, seekTo has already placed the start marker.
        if(!seeking) {
            MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_start)).position(
                    new LatLng(trackPoints.get(0).getLat(), trackPoints.get(0).getLon()));
            aMap.addMarker(marker);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Must be non-empty, because the first and last entries are read right below.
        trackPoints = TrackPlaybackActivity.trackPoints;
        map.onCreate(savedInstanceState);

        long startTimes = com.jalrelor.people.mypayacount.utils.DateUtils.INSTANCE.parseTime(trackPoints.get(0).getCreatedTime(), DateUtils.SECOND_PATTERN);
        long endTimes = com.jalrelor.people.mypayacount.utils.DateUtils.INSTANCE.parseTime(trackPoints.get(trackPoints.size() - 1).getCreatedTime(), DateUtils.SECOND_PATTERN);
        // The parsed span between the first and last times, divided by 30000 and truncated; abs
        // makes their order irrelevant. A span of 600000 gives 20, and any span under 30000 gives
        // 0.
        totalSegments =Math.abs((int) ((startTimes-endTimes)/30000));
        remainingDuration=totalSegments;
        drawTrack(trackPoints);
        // The control panel appears one second after creation, unless the activity is already
        // finishing.
        map.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing())
                    trackBackgroundFl.setVisibility(View.VISIBLE);
            }
        },1000);


        // Shows the formatted time with its first ten characters dropped.
        startTime.setText(DateUtils.formatDateTime(trackPoints.get(0).getCreatedTime()).substring(10));
        endTime.setText(DateUtils.formatDateTime(trackPoints.get(trackPoints.size() - 1).getCreatedTime()).substring(10));
        // The initial zoom comes from preferences, 11 by default. The null callback keeps this
        // animation from starting playback.
        int mapZoomSize = AppSystemPrefs.getInstance()
                .getIntOrDefault("MAP_ZOOM_MACHINE_SIZE", 11);
        animateCamera( CameraUpdateFactory.newCameraPosition(
                new CameraPosition(routePoints.get(0), mapZoomSize, 0, 0)),null);
    }



    /**
     * The overlay is destroyed and the custom renderer detached before map.onDestroy, so
     * onDrawFrame is unhooked before the map is torn down. trackPoints is dropped only after
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (movingOverlay != null) {
            movingOverlay.destroy();
        }
        if (aMap != null) {
            aMap.clear();
            aMap.setCustomRenderer(null);
            aMap = null;
        }
        if (map != null) {
            // aMap was just set to null, so the map is fetched from the view again here.
            if (map.getMap() != null) {
                map.getMap().clear();
                map.getMap().setCustomRenderer(null);
            }
            map.onDestroy();
        }

        super.onDestroy();
        trackPoints=null;
    }

    /**
     * Works like onCancel: when the fly-in ends the overlay starts moving, and outside a seek the
     * start marker is added again.
     */
    @Override
    public void onFinish() {
        if(movingOverlay!=null)
            movingOverlay.startSmoothMove();
        if(!seeking) {
            MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_start)).position(
                    new LatLng(trackPoints.get(0).getLat(), trackPoints.get(0).getLon()));
            aMap.addMarker(marker);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when playing, so the button icon is not reset otherwise. onResume does not
        // restart playback.
        if(playing)
            pausePlayback();
        map.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.track_replay;
    }

    @OnClick({R.id.finish_icon, R.id.track_start_play, R.id.double_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.track_start_play:
                if (playing) {
                    pausePlayback();
                } else {
                    // After the end, a tap replays: the map, played points, bar and offset are
                    // reset and the route is rebuilt. firstPlay is set only after drawTrack, so no
                    // preview line is drawn, but startPlayback still takes its fly-in path.
                    if (!finished)
                        startPlayback();
                    else{//重新播放
                        aMap.clear();
                        drawnPoints.clear();
                        trackProgressBar.setProgress(0);
                        seekOffset=0;
                        showLoading();
                        trackPoints=TrackPlaybackActivity.trackPoints;
                        // Replay duration at 1x; setupOverlay divides it by the current multiplier.
                        remainingDuration=totalSegments;
                        drawTrack(trackPoints);
                        finished = false;
                        firstPlay=true;
                        startPlayback();
                    }
                }
                break;
            case R.id.finish_icon:
               finish();
                break;
            case R.id.double_speed:
                showSpeedPopup();
                break;
        }
    }

    /**
     * Needs an overlay, so a one-point track cannot seek. The method clears the map and draws the
     * played part up to seekOffset as a thinner line. drawTrack then makes the rest the new
     * overlay route, and the camera fly-in callback starts the overlay.
     */
    private void seekTo(int progress){
        if(movingOverlay==null)
            return;
        // At 0 no played line remains, so the collected points are dropped.
        if(progress==0)
            drawnPoints.clear();
        finished = false;
        // Only the unplayed part is drawn, without the preview line and end marker.
        firstPlay = false;
        seeking=true;
        aMap.clear();
        double i=progress/100.0;
        // Maps the seek percentage onto a point index and the remaining duration. For example,
        // with 101 points, progress 40, totalSegments 20 and speed 2: seekOffset = 100 * 0.4 = 40,
        // and remainingDuration = 20 * 0.6 = 12, which runs as 12 / 2 = 6.
        seekOffset= (int) (Double.valueOf(trackPoints.size()-1)*i);
        remainingDuration= (int) ((Double.valueOf(totalSegments))*(1-i)) ;
        // Both lists are views into trackPoints. This one holds indices 0 to seekOffset - 1 and is
        // empty when seekOffset is 0.
        List<LocationGpsHistoryBean.ListBean> rightList =trackPoints.subList(0, seekOffset);
        List<LocationGpsHistoryBean.ListBean> leftList;
        // With seekOffset 40 the new route is indices 39 to size - 2, so it shares its first point
        // with the played line's last point. When seekOffset is 1 or less, the route starts at 0.
        // The last point is left out of both ranges.
        if((seekOffset-1)>0)
            leftList=trackPoints.subList(seekOffset-1,trackPoints.size()-1);
        else
            leftList=trackPoints.subList(0,trackPoints.size()-1);
        List<LatLng> rightPoints=new ArrayList<>();
        for(LocationGpsHistoryBean.ListBean listBean:rightList){
            rightPoints.add(new LatLng(listBean.getLat(),listBean.getLon()));
        }
        aMap.addPolyline(new PolylineOptions().addAll(rightPoints)
                .color(Color.parseColor("#0A7EFC")).width(8f));
        drawTrack(leftList);
        MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_start)).position(
                new LatLng(trackPoints.get(0).getLat(),trackPoints.get(0).getLon()));
        aMap.addMarker(marker);
        // 启动播放
        trackStartPlay.setImageResource(R.mipmap.track_pause);
        // playing is set before the overlay starts, so until onFinish or onCancel fires,
        // onDrawFrame already runs its checks against the new route.
        playing = true;
        animateCamera( CameraUpdateFactory.newCameraPosition(
                new CameraPosition(routePoints.get(0), 18, 45, 0)),TrackReplayActivity.this);
    }
    @Override
    protected TrackReplayPresenter createPresenter() {
        return new TrackReplayPresenter();
    }

    /**
     * Any previous overlay is destroyed first, so only one overlay drives the marker.
     */
    private void initOverlay(BasePointOverlay depotMarker) {
        if (movingOverlay != null)
            movingOverlay.destroy();
        movingOverlay = new MovingPointOverlay(aMap, depotMarker);
        setupOverlay(movingOverlay, routePoints);
    }
    /**
     * Every camera move made through this method lasts 1000 ms.
     */
    private void animateCamera(CameraUpdate cameraUpdate, AMap.CancelableCallback cancelableCallback) {
        aMap.animateCamera(cameraUpdate, 1000, cancelableCallback);
    }
    /**
     * Resets currentIndex because the new route's indices start over, then sets the duration to
     * remainingDuration / speedMultiplier by integer division. The move listener shows the speed
     * at the reached point and pans to the next point. The renderer extends the played line on
     * each map frame while playing.
     */
    private void setupOverlay(MovingPointOverlay overlay, List<LatLng> points) {

        currentIndex=0;
        overlay.setPoints(points);
        overlay.setTotalDuration(remainingDuration/speedMultiplier);
        overlay.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(final double number) {
                // UI work stops once the activity is finishing.
                if(isFinishing())
                    return;
                 // View changes are posted to the UI thread through runOnUiThread.
                 runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    if(!seeking){
                        runningSpeed.setText(trackPoints.get(currentIndex).getSpeed() + "");
                    }else {
                        // In a seeked run the speed is read from trackPoints at seekOffset +
                        // currentIndex - 2, and only when that index is above 0. With seekOffset
                        // 40 and currentIndex 5 it is index 43.
                        if((seekOffset+currentIndex-2)>0)
                    runningSpeed.setText(trackPoints.get(seekOffset+currentIndex-2).getSpeed() + "");
                }

            }
        });
                // Camera panning is skipped once finished.
                if(!seeking){
                    if(!finished)
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(points.get(currentIndex+1)));
                }else {
                    // Pans to trackPoints at currentIndex + seekOffset + 1, which is 46 for the
                    // numbers above.
                    if(!finished)
                     aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(trackPoints.get(currentIndex+seekOffset+1).getLat(),trackPoints.get(currentIndex+seekOffset+1).getLon()))
                     );
                }
            }
        });
        aMap.setCustomRenderer(new CustomRenderer() {
            @Override
            public void OnMapReferencechanged() {
            }
            @Override
            public void onDrawFrame(GL10 gl) {
                // Runs on every map frame but does work only while playing.
                if(playing) {
                    LatLng end = new LatLng(trackPoints.get(trackPoints.size() - 1).getLat(), trackPoints.get(trackPoints.size() - 1).getLon());
                    if (!seeking) {

                        // The unseeked run ends when the overlay's index reaches the start of the
                        // last segment, trackPoints.size() - 2. It then draws the last piece to
                        // the end point, adds the end marker, removes the moving marker and
                        // returns before the other updates.
                        if (overlay.getIndex() == trackPoints.size() - 2) {
                            dismissLoading();
                            MarkerOptions endMarkerOpt = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_end)).position(
                                    end);
                            finished = true;
                            playing = false;
                            aMap.addMarker(endMarkerOpt);
                            trackMarker.remove();
                            drawnPoints.add(end);
                            aMap.addPolyline(new PolylineOptions().addAll(drawnPoints)
                                    .color(Color.parseColor("#0A7EFC")).width(10f)
                            );
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    trackStartPlay.setImageResource(R.mipmap.track_play);
                                    trackProgressBar.setProgress(100);
                                }
                            });
                            return;
                        }
                        // When the overlay passes a new vertex, only the previous last point is
                        // kept, which keeps each drawn piece short, and the new vertex is
                        // appended.
                        if (overlay.getIndex() > currentIndex) {
                            if (drawnPoints.size() - 1 > 0) {
                                LatLng latLng = drawnPoints.get(drawnPoints.size() - 1);
                                drawnPoints.clear();
                                drawnPoints.add(latLng);
                            }
                            currentIndex = overlay.getIndex();
                            // 重新绘制折线
                            drawnPoints.add(points.get(currentIndex));
                            dismissLoading();
                        }

                        // Progress is currentIndex relative to the route size: vertex 50 of 101
                        // points gives 5000 / 101 = 49.
                        progressPercent = (int) (currentIndex * 100.00 / points.size());
                        trackProgressBar.setProgress(progressPercent);

                        drawnPoints.add(overlay.getPosition());
                        // A new polyline is added on each frame. Earlier ones stay on the map and
                        // together form the trail.
                        playedPolyline = aMap.addPolyline(new PolylineOptions().addAll(drawnPoints)
                                .color(Color.parseColor("#0A7EFC")).width(10f));
                        if (overlay.getPosition() == points.get(points.size() - 1)) {
                            drawnPoints.clear();
                        }
                    } else {
                        // The seeked run ends at points.size() - 2 of its own tail route. This
                        // branch also clears seeking, and unlike the branch above it does not
                        // return.
                        if (overlay.getIndex() == points.size() - 2) {
                            dismissLoading();
                            MarkerOptions endMarkerOpt = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_play_back_end)).position(
                                    end);
                            seeking = false;
                            finished = true;
                            playing = false;

                            drawnPoints.add(end);
                            aMap.addMarker(endMarkerOpt);
                            aMap.addPolyline(new PolylineOptions().addAll(drawnPoints)
                                    .color(Color.parseColor("#0A7EFC")).width(10f)
                            );
                            trackMarker.remove();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    trackStartPlay.setImageResource(R.mipmap.track_play);
                                    trackProgressBar.setProgress(100);
                                }
                            });

                        }
                        if (overlay.getIndex() > currentIndex) {
                            LatLng latLng = drawnPoints.get(drawnPoints.size() - 1);
                            drawnPoints.clear();
                            drawnPoints.add(latLng);
                            currentIndex = overlay.getIndex();
                            // 重新绘制折线
                            drawnPoints.add(points.get(currentIndex));
                        }

                        // Progress is computed over the whole track: with seekOffset 40,
                        // currentIndex 10 and 101 points, 50 * 100 / 99 gives 50.
                        progressPercent = (int) ((currentIndex + seekOffset) * 100.00 / (trackPoints.size() - 2));
                        trackProgressBar.setProgress(progressPercent);


                        drawnPoints.add(overlay.getPosition());
                        playedPolyline = aMap.addPolyline(new PolylineOptions().addAll(drawnPoints)
                                .color(Color.parseColor("#0A7EFC")).width(10f));
                        if (overlay.getPosition() == points.get(points.size() - 1)) {
                            drawnPoints.clear();
                        }
                    }
                }

            }
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {

            }
        });
        // Called whenever an overlay is built, so a loading indicator shown before drawTrack is
        // dismissed here.
        dismissLoading();
    }

}
