/*
 * Replays a machine's recorded driving track on an AMap map. The activity reads the machine,
 * order, split and time range from its intent and asks TrackPresenterImpl for the track. The
 * result arrives in showTrackInfo, which draws a speed-coloured polyline with start, end and dwell
 * markers and a MovingPointOverlay that moves along it. The first showTrackInfo call builds
 * points, colorValues, segmentMap, bounds and totalDuration, and later calls only redraw from
 * them. The play button starts, pauses and resumes the overlay and, on the first start, launches
 * followJob to keep the camera on the marker. The overlay's move callback updates the readouts,
 * and a zero value resets the screen through resetPlaybackUi.
 */
package com.jalrelor.people.machinemanager.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import app.storage.KvStore
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.DrivingListBean
import com.jalrelor.people.machinemanager.bean.TrackInfoBean
import com.jalrelor.people.machinemanager.mvp.TrackContract
import com.jalrelor.people.machinemanager.mvp.TrackPresenterImpl
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.elleren.view.animation.ViewAnimator2
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Serves as the TrackContract.TrackView for TrackPresenterImpl; the track query is answered
 * through showTrackInfo or showTrackError.
 */
class TrackReplayUI : BaseAMapActivity<TrackPresenterImpl>(),
    TrackContract.TrackView {

    /**
     * Filled from the launching intent in initView. A missing Long extra reads as 0, and initView
     * turns only orderId's 0 into null.
     */
    var orderId: Long? = null
    var machineId: Long? = null
    var splitId: String? = null
    var startTime: Long? = null
    var endTime: Long? = null
    /**
     * Kept so resetPlaybackUi can hand it back to showTrackInfo to redraw the map.
     */
    var trackInfo: TrackInfoBean? = null
    /**
     * A new overlay is created on each successful showTrackInfo call; resetPlaybackUi and
     * onDestroy destroy it.
     */
    var smoothMarker: MovingPointOverlay? = null
    var bounds: LatLngBounds? = null
    /**
     * isPlaying is false while paused; isStopped is true before the first start and after the move
     * callback reports 0.0.
     */
    var isPlaying = false
    /**
     * Passed to queryTrackInfo and never changed here; updateMarkerOnUi declares a local of the
     * same name that shadows it.
     */
    var index = -1

    //动画时长 秒
    var totalDuration = 5
    /**
     * Multiplies totalDuration to give the overlay's run time, so a larger factor means a slower
     * replay.
     */
    var speedFactor = 1.0f
    var isStopped = true
    /**
     * One LatLng per trajectory entry, parallel to colorValues and to data.trajectory, so the
     * overlay's index also indexes the trajectory.
     */
    val points = arrayListOf<LatLng>()
    private val colorValues = arrayListOf<Int>()
    /**
     * Groups trajectory entries by their rounded "lat,lon" text, so repeated entries at one spot
     * share a list.
     */
    val segmentMap = hashMapOf<String, MutableList<TrackInfoBean.TrajectoryBean>>()
    /**
     * Pads each part of formatDuration's output to at least two digits.
     */
    var decimalFormat = DecimalFormat("00")
    /**
     * Started on the main dispatcher of GlobalScope, which is not tied to the activity, so it is
     * cancelled before replacement and in onDestroy.
     */
    private var followJob: Job? = null

    override fun getLayoutId(): Int = R.layout.m_m_ui_track_replay

    override fun createPresenter(): TrackPresenterImpl {
        return TrackPresenterImpl()
    }

    override fun initView() {
        super.initView()
        // All of these extras feed the presenter query, and machineId, startTime, endTime and
        // orderId are also forwarded to the list screen.
        orderId = intent.getLongExtra("orderId", 0L)
        machineId = intent.getLongExtra("machineId", 0L)
        splitId = intent.getStringExtra("split_id")
        startTime = intent.getLongExtra("startTime", 0L)
        endTime = intent.getLongExtra("endTime", 0L)
        LogUtils.logInfo(
            "jdoe",
            "machineId = ${machineId} split_id = ${splitId} startTime = ${startTime} endTime = ${endTime}"
        )
        if (orderId == 0L) {
            orderId = null
        }
        showNetLoading()
        // The loading view stays until showTrackInfo or showTrackError replaces it.
        mPresenter.queryTrackInfo(machineId, splitId, index, startTime, endTime, orderId)
        findViewById<View>(R.id.mUnClickView).setOnClickListener { onUnClickViewClick(it) }
        findViewById<ImageView>(R.id.mTrackPlayIv).setOnClickListener { onPlayButtonClick(it) }
        // When a split is given, the list link stays hidden here and in resetPlaybackUi.
        if (!TextUtils.isEmpty(splitId)) {
            findViewById<TextView>(R.id.mCheckTrackListTv).visibility = View.GONE
        }
        findViewById<TextView>(R.id.mCheckTrackListTv).setOnClickListener { onCheckTrackListClick(it) }
        findViewById<TextView>(R.id.mOutTrackPlayTv).setOnClickListener { onStopPlayClick(it) }
        findViewById<RadioGroup>(R.id.mSpeedGroupRg).setOnCheckedChangeListener { group, checkedId ->
            onSpeedChecked(group, checkedId)
        }
        // The stored coverage flag defaults to false when the key is absent.
        val roadCondition = KvStore.getBoolean("machine_manager_map_coverage_type", false)
        NavigationHelper.getService(AMapUtilsService::class.java)
            .applyMapCoverage(roadCondition, 1, null, aMap)
    }

    override fun onDestroy() {
        // The listener is detached first so the overlay cannot call back into a finishing activity
        // while it is destroyed.
        smoothMarker?.setMoveListener(null)
        smoothMarker?.destroy()
        isStopped = true
        // Ends the camera-follow loop, whose own exit needs both isStopped and isFinishing.
        followJob?.cancel()
        super.onDestroy()
    }

    override fun onRetryData() {
        mPresenter.queryTrackInfo(machineId, splitId, index, startTime, endTime, orderId)
    }

    // 仅拦截点击，不做处理
    private fun onUnClickViewClick(view: View) {

    }

    private fun onPlayButtonClick(view: View) {
        // Taps within 200 ms of a previous one are ignored, so a double tap cannot pause and
        // resume at once.
        if (ClickUtils.isFastClick(200)) {
            return
        }
        // Pausing only stops the overlay. The exit button stays visible, so the next tap takes the
        // resume path below.
        if (isPlaying) {
            smoothMarker?.stopMove()
            findViewById<ImageView>(R.id.mTrackPlayIv).setImageResource(R.mipmap.m_m_icon_track_stop)
            isPlaying = false
        } else {
            isStopped = false
            isPlaying = true
            // A visible exit button means a replay session is already open and the tap is a
            // resume. Only a fresh start hides the speed picker, restarts the follow job and
            // switches the panel to per-point readouts.
            if (findViewById<TextView>(R.id.mOutTrackPlayTv).visibility != View.VISIBLE) {
                ViewAnimator2.hideWithAnimation(this, findViewById<RadioGroup>(R.id.mSpeedGroupRg), View.GONE)
                // 播放时让地图视角跟随小车移动
                followJob?.cancel()
                // Idles in 30 ms steps until isPlaying is true. It then recentres the camera on
                // the marker at the current zoom about every 30 ms while playing, and just keeps
                // polling while paused.
                followJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(100)
                    while (true) {
                        if (isStopped && isFinishing) {
                            LogUtils.logInfo("jdoe", "activity = ${isStopped}")
                            return@launch
                        } else {
                            delay(30)
                            if (isPlaying) {
                                break
                            }
                        }
                    }
                    // Position and zoom are read fresh each time, so a zoom the user pinches
                    // during replay is kept.
                    while (true) {
                        val latlng = smoothMarker?.`object`?.position
                        LogUtils.logInfo("jdoe", "latlng = ${latlng}")
                        val zoom = aMap?.cameraPosition?.zoom
                        LogUtils.logInfo("jdoe", "zoom = ${zoom}")
                        zoom?.let {
                            aMap?.moveCamera(
                                CameraUpdateFactory.newCameraPosition(
                                    CameraPosition(latlng, it, 0f, 0f)
                                )
                            )
                        }
                        while (true) {
                            if (isStopped && isFinishing) {
                                LogUtils.logInfo("jdoe", "activity = ${isStopped}")
                                return@launch
                            } else {
                                delay(30)
                                if (isPlaying) {
                                    break
                                }
                            }
                        }
                    }
                }
                // Shows the first trajectory entry's values until the first move callback replaces
                // them.
                if (trackInfo != null && !trackInfo?.trajectory.isNullOrEmpty()) {
                    val bean = trackInfo?.trajectory!![0]
                    findViewById<TextView>(R.id.mDrivingSpeedTv).text = "${bean.speed}"
                    findViewById<TextView>(R.id.mDrivingDistanceTv).text = bean.first_n
                    findViewById<TextView>(R.id.mDrivingTimeTv).text = formatDuration(bean.first_time!!)
                    findViewById<TextView>(R.id.mStartTimeTv).text = bean.createdTime
                    findViewById<TextView>(R.id.mAvgSpeedTextTv).text = "行驶速度(km/h)"
                }
                findViewById<TextView>(R.id.mEndTimeTv).visibility = View.GONE
                findViewById<TextView>(R.id.mDrivingStopTv).visibility = View.GONE
                findViewById<TextView>(R.id.mDrivingMaxSpeedTv).visibility = View.GONE
                findViewById<TextView>(R.id.mCheckTrackListTv).visibility = View.GONE
                findViewById<TextView>(R.id.mOutTrackPlayTv).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv).visibility = View.GONE
            }
            // Runs for both fresh start and resume.
            findViewById<ImageView>(R.id.mTrackPlayIv).setImageResource(R.mipmap.m_m_icon_track_play)
            smoothMarker?.startSmoothMove()
        }
    }

    private fun onCheckTrackListClick(view: View) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        val intent = Intent(this, DrivingCustomDataListUI::class.java)
        // The !! calls hold after initView, since getLongExtra always yields a value.
        intent.putExtra("machineId", machineId!!)
        intent.putExtra("startTime", startTime!!)
        intent.putExtra("endTime", endTime!!)
        intent.putExtra("orderId", orderId)
        startActivity(intent)
    }

    private fun onSpeedChecked(group: RadioGroup?, checkedId: Int) {
        // Maps the radio buttons to factors: mSpeed_10x gives 10, mSpeed_50x gives 2 and
        // mSpeed_100x gives 1. With totalDuration 5 these become 50, 10 and 5.
        if (checkedId == R.id.mSpeed_10x) {
            speedFactor = 10f
        } else if (checkedId == R.id.mSpeed_50x) {
            speedFactor = 2f
        } else if (checkedId == R.id.mSpeed_100x) {
            speedFactor = 1f
        }
        // Applies to the current overlay at once; showTrackInfo reapplies the factor to each new
        // overlay.
        smoothMarker?.setTotalDuration((totalDuration * speedFactor).toInt())
    }

    private fun onStopPlayClick(view: View) {
        resetPlaybackUi()
    }

    private fun hideUnClickView() {
        val view = findViewById<View>(R.id.mUnClickView)
        view?.visibility = View.GONE
    }

//播放过程中及时更新轨迹页面的行驶信息
    private fun onMoveTick(data: TrackInfoBean, duration: Double) {
        // The move listener may be called off the main thread, so all view work is posted to the
        // UI thread.
        runOnUiThread { updateMarkerOnUi(data, duration) }
    }

    @SuppressLint("SetTextI18n", "NewApi")
    private fun updateMarkerOnUi(data: TrackInfoBean, duration: Double) {
        // Because points and trajectory are parallel, the overlay's position index picks the
        // matching trajectory entry.
        val index = smoothMarker?.index ?: 0
        LogUtils.logInfo("jdoe", "smoothMarker?.index = ${index} data.trajectory.size = ${data.trajectory?.size}")
        // A value of exactly 0.0 is treated as the end of the move. The last trajectory entry is
        // then shown and resetPlaybackUi restores the summary view.
        isPlaying = duration != 0.0
        isStopped = duration == 0.0
        var bean = data.trajectory!![index]
        if (!isPlaying) {
            findViewById<ImageView>(R.id.mTrackPlayIv).setImageResource(R.mipmap.m_m_icon_track_stop)
            bean = data.trajectory!![data.trajectory!!.size - 1]
        }
        findViewById<TextView>(R.id.mAvgSpeedTextTv).text = "行驶速度(km/h)"
        findViewById<TextView>(R.id.mDrivingSpeedTv).text = "${bean.speed}"
        findViewById<TextView>(R.id.mDrivingDistanceTv).text = bean.first_n
        findViewById<TextView>(R.id.mDrivingTimeTv).text = formatDuration(bean.first_time!!)
        findViewById<TextView>(R.id.mStartTimeTv).text = bean.createdTime
        if (isStopped) {
            resetPlaybackUi()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showTrackInfo(data: TrackInfoBean?) {
        this.trackInfo = data
        val timeMillis = System.currentTimeMillis()
        // Until this runs, the clickable cover view swallows taps so the controls under it cannot
        // be used during the first half second.
        findViewById<View>(R.id.mUnClickView).postDelayed(
            { hideUnClickView() },
            500
        )
        // Fewer than two entries cannot form a line, so an empty state is shown and nothing is
        // drawn.
        if (data == null || data.trajectory == null || data.trajectory?.size!! < 2) {
            showNetLoadEmpty("暂无数据", R.mipmap.m_m_icon_track_empty, false)
            return
        }
        showNetLoadSuccess()
        findViewById<TextView>(R.id.mStartTimeTv).text = data.startDate
        findViewById<TextView>(R.id.mEndTimeTv).text = data.endDate
        findViewById<TextView>(R.id.mDrivingSpeedTv).text = data.averageVelocity
        findViewById<TextView>(R.id.mDrivingTimeTv).text = data.travelTime
        findViewById<TextView>(R.id.mDrivingDistanceTv).text = data.mileage
        findViewById<TextView>(R.id.mDrivingMaxSpeedTv).text =
            Html.fromHtml(resources.getString(R.string.m_m_fast_speed, data.topSpeed))
        findViewById<TextView>(R.id.mDrivingStopTv).text =
            Html.fromHtml(
                resources.getString(
                    R.string.m_m_driving_stop, data.timesFlameout.toString() + " "
                )
            )
        // Clearing first keeps redraws from resetPlaybackUi from stacking duplicate markers and
        // lines.
        aMap?.clear()
        // Geometry, colours, dwell groups, bounds and totalDuration are built only once. Later
        // calls reuse them, so a later response cannot change them.
        if (points.isEmpty()) {
            val builder = LatLngBounds.Builder()
            for (bean in data.trajectory!!) {
                //保留 小数位后5位
                val decimalFormat = DecimalFormat("#.#####", DecimalFormatSymbols(Locale.US))
                val lat = decimalFormat.format(bean.lat).toDouble()
                val lon = decimalFormat.format(bean.lon).toDouble()
                val point = LatLng(lat, lon)
                builder.include(point)
                points.add(point)
                // Colour buckets by speed: up to 30 blue, up to 60 green, up to 100 yellow, above
                // that red. A speed of 45 gives green.
                if (bean.speed!! <= 30) {
                    colorValues.add(resources.getColor(R.color.m_m_track_blue))
                } else if (bean.speed!! <= 60) {
                    colorValues.add(resources.getColor(R.color.m_m_track_green))
                } else if (bean.speed!! <= 100) {
                    colorValues.add(resources.getColor(R.color.m_m_track_yellow))
                } else {
                    colorValues.add(resources.getColor(R.color.m_m_track_red))
                }
                // Entries that round to the same five-decimal position land in the same list,
                // which addClusterMarkers counts.
                val distanceKey = "${lat},${lon}"
                if (segmentMap.containsKey(distanceKey)) {
                    val arrays = segmentMap[distanceKey]
                    arrays!!.add(bean)
                } else {
                    val beanList = arrayListOf<TrackInfoBean.TrajectoryBean>()
                    beanList.add(bean)
                    segmentMap[distanceKey] = beanList
                }
            }
            // travelTime is read as "h:m:s" and divided by 280. For example, "01:10:00" is 4200 s,
            // giving 15 seconds of replay.
            val duration = data.travelTime!!.split(":")
            try {
                totalDuration = (duration[0].toInt() * 3600 + duration[1].toInt() * 60
                        + duration[2].toInt()) / 280
            } catch (e: Exception) {
                e.printStackTrace()
                // If parsing fails, for example with fewer than three parts or a non-number, the
                // point count is used instead: 450 points give 4.
                totalDuration = points.size / 100
            }
            // Short trips are clamped, so "00:05:00" (300 / 280 = 1) still plays for 3 seconds.
            if (totalDuration < 3) {
                totalDuration = 3
            }
            bounds = builder.build()
        }
        LogUtils.logInfo("jdoe", "total points = ${points.size} colorValues.size = ${colorValues.size}")
        val padding = DensityUtils.dp2px(100f)
        // Fits the whole track in view with 100 dp padding on each side.
        aMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
        val marker = aMap?.addMarker(
            MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.m_m_icon_track)
            ).anchor(0.5f, 0.5f)
        )
        smoothMarker = MovingPointOverlay(aMap, marker)
        val startPoint = points[0]
        //轨迹轨迹有起点和终点的概念，所以设置你的轨迹轨迹起点为小车的初始位置
        val calShortestDistancePoint =
            SpatialRelationUtil.calShortestDistancePoint(points, startPoint)
        // Writes startPoint into the index that calShortestDistancePoint reports as nearest to it,
        // so that route point equals the start marker's position.
        points.set(calShortestDistancePoint.first!!, startPoint)
        //设置终点Marker
        aMap?.addMarker(
            MarkerOptions()
                .icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.m_m_icon_track_end)
                )
                .position(points[points.size - 1])
        )
        //设置起点Marker
        aMap?.addMarker(
            MarkerOptions()
                .icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.m_m_icon_track_start)
                )
                .position(startPoint)
        )
        // Dwell markers are drawn before the polyline.
        addClusterMarkers()
        aMap?.addPolyline(
            PolylineOptions()
                .addAll(points)
                .colorValues(colorValues)
                .useGradient(true).width(12f)
        )
        // The duration uses the current speedFactor, so a speed picked before a reset carries into
        // the rebuilt overlay.
        smoothMarker?.setPoints(points)
        smoothMarker?.setTotalDuration((totalDuration * speedFactor).toInt())
        // The listener captures this call's data, which updateMarkerOnUi indexes by the overlay's
        // position.
        smoothMarker?.setMoveListener { duration ->
            onMoveTick(data, duration)
        }
        LogUtils.logInfo("jdoe", "time = ${System.currentTimeMillis() - timeMillis}")
    }

    /**
     * Splits whole seconds into hours, minutes and seconds: 3725 gives "01:02:05", 65 gives
     * "00:01:05" and 7 gives "00:00:07". An hour count above 99 keeps all its digits.
     */
    fun formatDuration(mss: Int): String? {
        val h = (mss / 3600)
        val m = (mss % 3600 / 60)
        val s = (mss % 60)
        return if (h > 0) {
            "${decimalFormat.format(h)}:${decimalFormat.format(m)}:${decimalFormat.format(s)}"
        } else {
            if (m > 0) {
                "00:${decimalFormat.format(m)}:${decimalFormat.format(s)}"
            } else "00:00:${decimalFormat.format(s)}"
        }
    }

    // 同一位置停留点数不少于10个时，在该处加停留标记
    private fun addClusterMarkers() {
        // Only positions holding ten or more trajectory entries get a dwell marker.
        val filterList = segmentMap.filterValues { it.size >= 10 }
        for (area in filterList.iterator()) {
            // Rebuilds the position from the key; the Locale.US formatting guarantees one comma
            // between two parseable numbers.
            val latlng = area.key.split(",")
            aMap?.addMarker(
                MarkerOptions()
                    .icon(
                        BitmapDescriptorFactory.fromView(
                            LayoutInflater.from(mContext)
                                .inflate(R.layout.m_m_include_track_replay_marker, null)
                        )
                    )
                    .anchor(0.5f, 1f)
                    .position(
                        LatLng(
                            latlng[0].toDouble(),
                            latlng[1].toDouble()
                        )
                    )
            )
        }
    }

    /**
     * The cover view is removed at once so the error view's controls can be tapped.
     */
    override fun showTrackError(msg: String?) {
        showNetErrorMsg(msg)
        findViewById<View>(R.id.mUnClickView).visibility = View.GONE
    }

    @SuppressLint("NewApi")
    private fun resetPlaybackUi() {
        // Any exception during the reset is printed and swallowed, so a failed redraw leaves the
        // screen as it was at that point.
        try {
            findViewById<TextView>(R.id.mCheckTrackListTv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.mTrackPlayIv).setImageResource(R.mipmap.m_m_icon_track_stop)
            if (!TextUtils.isEmpty(splitId)) {
                findViewById<TextView>(R.id.mCheckTrackListTv).visibility = View.GONE
            }
            findViewById<TextView>(R.id.mOutTrackPlayTv).visibility = View.GONE
            findViewById<TextView>(R.id.mEndTimeTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mDrivingStopTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mDrivingMaxSpeedTv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
            // The old overlay is destroyed here because showTrackInfo creates a new one at the
            // start of the track.
            smoothMarker?.destroy()
            findViewById<TextView>(R.id.mAvgSpeedTextTv).text = "平均速度(km/h)"
            // Redraws map and summary from the stored track, reusing the points and bounds built
            // on the first call.
            showTrackInfo(trackInfo)
            isPlaying = false
            ViewAnimator2.showWithAnimation(this, findViewById<RadioGroup>(R.id.mSpeedGroupRg), View.VISIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This screen uses only the track callbacks of TrackContract.TrackView, so the list callbacks
     * do nothing.
     */
    override fun showDrivingList(data: List<DrivingListBean>?) {
    }

    override fun showDrivingListError(msg: String?) {
    }

    override fun showDrivingTracks(data: List<DrivingListBean.TracksBean>?) {
    }

    override fun showDrivingTracksError(msg: String?) {
    }

    /**
     * The map view comes from this screen's layout.
     */
    override fun createMapView(): TextureMapView {
        return findViewById<TextureMapView>(R.id.mTextureMapView)
    }

    fun needInitMap(): Boolean {
        return true
    }
}
