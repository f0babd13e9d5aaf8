package com.jalrelor.people.machinemanager.ui

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.DrivingListBean
import com.jalrelor.people.machinemanager.bean.DrivingListBean.TracksBean
import com.jalrelor.people.machinemanager.bean.TrackInfoBean
import com.jalrelor.people.machinemanager.mvp.TrackContract
import com.jalrelor.people.machinemanager.mvp.TrackPresenterImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder
import net.evrirex.custom.pickerview.view.OptionsPickerView
import provider.TrackItemProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Driving data of one machine: its track segments day by day, one page per request, each opening
 * the replay screen. "Custom track" picks a start and an end time (at most trackQueryIntervalValue
 * days apart) and replays the machine's track over that range.
 */
class DrivingDataListUI : BaseStateBarActivity<TrackPresenterImpl>(), TrackContract.TrackView {

  var machineId: Long? = null
  /** When the machine was added ("yyyy-MM-dd HH:mm:ss"); the custom range starts no earlier. */
  var machineCreateTime: String? = null
  /** Longest custom range in days, as the machine detail gives it. */
  var trackQueryIntervalValue = 15
  var mAdapter: JacenMultiAdapter<TracksBean>? = null
  var page = 1

  private var pickerView: OptionsPickerView<String>? = null
  /** The date and time views of the picker row being set (start or end). */
  private var selectedDateTv: TextView? = null
  private var selectedTimeTv: TextView? = null
  private val dates = arrayListOf<String>()
  private val hours = arrayListOf<String>()
  private val minutes = arrayListOf<String>()
  /** Shown dates and times: "yyyy.MM.dd HH:mm". */
  private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
  /** What the confirm button parses, after the dots of the date became dashes. */
  private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

  override fun getLayoutId(): Int = R.layout.m_m_ui_driving_data_list

  override fun createPresenter(): TrackPresenterImpl = TrackPresenterImpl()

  override fun initView() {
    findViewById<AppTitleLayout>(R.id.mAppTitleLayout).setTitleText("行驶数据")
    machineId = intent.getLongExtra("machineId", 0)
    machineCreateTime = intent.getStringExtra("machineCreateTime")
    trackQueryIntervalValue = intent.getIntExtra("trackQueryIntervalValue", trackQueryIntervalValue)

    mAdapter = JacenMultiAdapter(this, null, TrackItemProvider(false))
    mAdapter?.setOnClickListener { view, position -> onItemClick(view, position) }
    findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
    findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(object :
        RecyclerView.ItemDecoration() {
      val padding = DensityUtils.dp2px(12f)
      override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        outRect.left = padding
        outRect.right = padding
        outRect.top = padding
      }
    })

    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(object :
        OnRefreshLoadMoreListener {
      override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        mPresenter.queryDrivingList(machineId, page, null)
      }

      override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        mPresenter.queryDrivingList(machineId, page, null)
      }
    })

    findViewById<TextView>(R.id.mCustomTrackTv).visibility = View.VISIBLE
    findViewById<TextView>(R.id.mCustomTrackTv).setOnClickListener { showTimePicker() }

    showNetLoading()
    mPresenter.queryDrivingList(machineId, page, null)
  }

  private fun onItemClick(view: View, position: Int) {
    if (ClickUtils.isFastClick()) {
      return
    }
    val intent = Intent(this, TrackReplayUI::class.java)
    intent.putExtra("machineId", machineId!!)
    intent.putExtra("split_id", mAdapter?.getItem(position)?.split_id)
    startActivity(intent)
  }

  private fun showTimePicker() {
    if (ClickUtils.isFastClick()) {
      return
    }
    val now = System.currentTimeMillis()
    fillPickerLists(now)
    val picker = OptionsPickerBuilder(this) { options1, options2, options3, _ ->
      // The picked wheels go into the row being set.
      selectedDateTv?.text = dates.getOrNull(options1)
      selectedTimeTv?.text = "${hours.getOrNull(options2)}:${minutes.getOrNull(options3)}"
    }
        .setLayoutRes(
            R.layout.m_m_pickerview_driving_time,
            TimePickerListener(this, dateFormat, now, dates, hours, minutes, timeFormat)
        )
        .build<String>()
    picker.setPicker(dates, dates.map { ArrayList(hours) }, dates.map { hours.map { ArrayList(minutes) } })
    pickerView = picker
    // The start row is the one being set when the picker opens.
    selectedDateTv?.let { updateTrackRange("${it.text} ${selectedTimeTv?.text}", dates, hours, minutes) }
    picker.show()
  }

  /** Dates from the machine's creation day (at most a year back) to today, every hour and minute. */
  private fun fillPickerLists(now: Long) {
    dates.clear()
    hours.clear()
    minutes.clear()
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = now
    val first = Calendar.getInstance()
    first.timeInMillis = now
    first.add(Calendar.YEAR, -1)
    val created = parseCreateTime()
    if (created != null && created.after(first.time)) {
      first.time = created
    }
    val dayFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
    val day = first.clone() as Calendar
    val lastDay = dayFormat.format(calendar.time)
    while (true) {
      val text = dayFormat.format(day.time)
      dates.add(text)
      if (text == lastDay || day.after(calendar)) break
      day.add(Calendar.DAY_OF_MONTH, 1)
    }
    for (h in 0..23) hours.add(String.format(Locale.CHINA, "%02d", h))
    for (m in 0..59) minutes.add(String.format(Locale.CHINA, "%02d", m))
  }

  private fun parseCreateTime(): Date? {
    if (TextUtils.isEmpty(machineCreateTime)) return null
    return try {
      timeFormat.parse(machineCreateTime!!)
    } catch (e: Exception) {
      null
    }
  }

  fun getPickerView(): OptionsPickerView<String>? = pickerView

  /** Longest range of one custom query, in days. */
  fun maxQueryDays(): Int = trackQueryIntervalValue

  fun millisPerDay(): Long = 24L * 60 * 60 * 1000

  /** Marks the date view of the row being set. */
  fun resetDateStyle(textView: TextView?) {
    selectedDateTv = textView
  }

  /** Marks the time view of the row being set. */
  fun resetTimeStyle(textView: TextView?) {
    selectedTimeTv = textView
  }

  /** Turns the wheels to the row's "yyyy.MM.dd HH:mm". */
  fun updateTrackRange(
      text: String,
      dates: ArrayList<String>,
      hours: ArrayList<String>,
      minutes: ArrayList<String>
  ) {
    val parts = text.split(" ", ":")
    if (parts.size < 3) return
    val i = dates.indexOf(parts[0]).coerceAtLeast(0)
    val j = hours.indexOf(parts[1]).coerceAtLeast(0)
    val k = minutes.indexOf(parts[2]).coerceAtLeast(0)
    pickerView?.setSelectOptions(i, j, k)
  }

  /** The range starts one day before now. */
  fun initStartDate(textView: TextView?) {
    textView?.text = dateFormat.format(System.currentTimeMillis() - millisPerDay()).split(" ")[0]
  }

  fun initStartTime(textView: TextView?) {
    textView?.text = dateFormat.format(System.currentTimeMillis() - millisPerDay()).split(" ")[1]
  }

  fun initEndDate(textView: TextView?) {
    textView?.text = dateFormat.format(System.currentTimeMillis()).split(" ")[0]
  }

  fun initEndTime(textView: TextView?) {
    textView?.text = dateFormat.format(System.currentTimeMillis()).split(" ")[1]
  }

  /** Replays the machine's track from start to end (milliseconds). */
  fun queryDrivingTrack(timeFormat: SimpleDateFormat, start: Long, end: Long) {
    val intent = Intent(this, TrackReplayUI::class.java)
    intent.putExtra("machineId", machineId!!)
    intent.putExtra("startTime", start)
    intent.putExtra("endTime", end)
    startActivity(intent)
  }

  override fun showDrivingList(data: List<DrivingListBean>?) {
    val tracks = ArrayList<TracksBean>()
    data?.forEach { day ->
      day.tracks?.forEach { track ->
        if (TextUtils.isEmpty(track.date_str)) {
          track.date_str = "${day.date} ${day.week ?: ""}".trim()
        }
        tracks.add(track)
      }
    }
    val refreshLayout = findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
    if (data == null || data.isEmpty()) {
      refreshLayout.finishLoadMoreWithNoMoreData()
    } else {
      refreshLayout.setNoMoreData(false)
    }
    refreshLayout.finishRefresh()
    refreshLayout.finishLoadMore()
    if (page == 1) {
      mAdapter?.setData(tracks)
    } else {
      mAdapter?.insertItems(tracks, mAdapter?.itemCount ?: 0)
    }
    if (mAdapter?.itemCount == 0) {
      showNetLoadEmpty("暂无行驶数据", R.mipmap.m_m_icon_track_empty, false)
    } else {
      showNetLoadSuccess()
    }
  }

  override fun showDrivingListError(msg: String?) {
    showNetErrorMsg(msg)
    if (page > 1) page--
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(false)
    findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(false)
  }

  override fun showDrivingTracks(data: List<TracksBean>?) {
  }

  override fun showDrivingTracksError(msg: String?) {
  }

  override fun showTrackInfo(data: TrackInfoBean?) {
  }

  override fun showTrackError(msg: String?) {
  }

  override fun onRetryData() {
    page = 1
    mPresenter.queryDrivingList(machineId, page, null)
  }
}
