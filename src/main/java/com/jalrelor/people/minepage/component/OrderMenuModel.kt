/*
 * Drives the order section of a profile page. attach binds the views under a root view, takes that
 * view's context as the activity, and fills a four-cell RecyclerView with fixed menu entries whose
 * badges are filled in by updateCounts. A separate pending-payment hint shows the order type, the
 * order count and a per-second countdown. A main-looper Handler runs that countdown by reposting
 * the remaining milliseconds minus 1000 each second; once the value drops below -1000 the hint
 * hides and the RequestListener is asked to reload. attach must run before updateCounts,
 * updateWaitHint or stopCountdown, because the lateinit views and activity are set there.
 */
package com.jalrelor.people.minepage.component

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.UseTimeGuard
import bridge.ServiceRegistry
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.network.normal.UpdatePresenterImpl
import com.jalrelor.people.R
import com.jalrelor.people.minepage.bean.MineInfoBean
import com.jalrelor.people.minepage.bean.MineOrderWaitBean
import com.jalrelor.people.minepage.bean.OrderMenuBean
import com.jalrelor.people.paidlist.ui.TopEnterpriseListActivity
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.jacenmultiadapter.OnItemClickListener
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import display.DensityUtils

class OrderMenuModel {

    /**
     * Type codes identify items in buildMenuItems, updateCounts and OrderMenuClickListener, so
     * behaviour follows the item's type, not its position.
     */
    private val receivedType = 1

    private val issuedType = 2

    private val topType = 3

    private val norsaNixType = 4

    /**订单菜单 */
    private lateinit var orderRecyclerView: RecyclerView
    /**待支付订单提示 */
    private lateinit var bidsHintName: TextView
    private lateinit var bidsHintTime: TextView
    private lateinit var bidsHintCount: TextView
    /**
     * Group that shows or hides the whole pending-payment hint at once.
     */
    private lateinit var bidsHintGroup: Group

    /**
     * Called when a countdown runs out; when null, nothing is reloaded.
     */
    private var requestListener: RequestListener? = null
    private lateinit var activity: AppCompatActivity

    private var rootView: View? = null
    /**
     * Lazy so it is built only after attach sets activity; it runs updateCountdown on the main
     * thread.
     */
    private val handler: CountdownHandler by lazy { CountdownHandler(activity.mainLooper, this) }

    /**
     * Only messages with what == 1 are handled; their obj carries the remaining milliseconds as a
     * Long, set in updateCountdown.
     */
    private class CountdownHandler(looper: Looper, private val model: OrderMenuModel) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                val time = msg.obj
                model.updateCountdown(time as Long)
            }
        }
    }

    /**倒计时结束超过1秒后触发请求*/
    fun setRequestListener(listener: RequestListener?) {
        this.requestListener = listener
    }

    fun getRequestListener(): RequestListener? = requestListener

    private fun configRecyclerView() {
        orderRecyclerView.adapter = createAdapter()
        orderRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val linePaint = Paint()
            private var density = 0

            init {
                linePaint.color = Color.parseColor("#e5e5e5")
                linePaint.isAntiAlias = true
                linePaint.strokeWidth = 2f
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Pixels per 1dp, cached on the first offset call; until then it is 0, and
                // onDrawOver would draw from y = 0.
                if (density == 0) density = DensityUtils.dpToPx(view.context,1f)
                val position = parent.getChildAdapterPosition(view)
                // Adapter positions 0 to 3 form the first row and get 17dp on top, later rows get
                // 5dp; with a density of 3 that is 51px against 15px.
                if (position <= 3) {
                    outRect.top = 17 * density
                    return
                }
                outRect.top = 5 * density
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDrawOver(c, parent, state)
                // Three dividers at 1/4, 2/4 and 3/4 of the width, each shifted 1px left; a
                // 1080px-wide list gets lines at x = 269, 539 and 809, running from 17dp below the
                // top to 15dp above the bottom.
                val itemWidth = (parent.width / 4).toFloat()
                val top = (17 * density).toFloat()
                val bottom = parent.height - 15 * density.toFloat()
                c.drawLine(itemWidth - 1f, (top), (itemWidth - 1f), (bottom), linePaint)
                c.drawLine(2 * itemWidth - 1f, (top), (2 * itemWidth - 1f), (bottom), linePaint)
                c.drawLine(3 * itemWidth - 1f, (top), (3 * itemWidth - 1f), (bottom), linePaint)
            }
        })
    }

    private fun createAdapter(): RecyclerView.Adapter<*> {
        val menuAdapter = createMenuAdapter()
        val list = buildMenuItems()
        // The same multi adapter is handed to the menu adapter and to the click listener, which
        // looks items up by position through it.
        val multiAdapter = JacenMultiAdapter(activity,list as MutableList<OrderMenuBean>?, menuAdapter)
        menuAdapter.setAdapter(multiAdapter)
        multiAdapter.setOnClickListener(OrderMenuClickListener(multiAdapter, this))
        return multiAdapter
    }

    private fun createMenuAdapter(): BaseMultiAdapter<OrderMenuBean,*> {
        return OrderMenuAdapter()
    }

    /**
     * Insertion order sets the grid order: received, issued, top, then the type-4 entry.
     */
    private fun buildMenuItems(): List<OrderMenuBean> {
        val list = ArrayList<OrderMenuBean>()
        val receivedBean = OrderMenuBean()
        receivedBean.type = receivedType
        receivedBean.name = "已接订单"
        receivedBean.drawId = R.mipmap.icon_order_menu_received
        list.add(receivedBean)

        val issueBean = OrderMenuBean()
        issueBean.type = issuedType
        issueBean.name = "已发订单"
        issueBean.drawId = R.mipmap.icon_order_menu_send
        list.add(issueBean)

        val topBean = OrderMenuBean()
        topBean.type = topType
        topBean.name = "置顶订单"
        topBean.drawId = R.mipmap.icon_order_menu_top
        list.add(topBean)

        val norsaNix = OrderMenuBean()
        norsaNix.type = norsaNixType
        norsaNix.name = "云盒订单"
        norsaNix.drawId = R.mipmap.icon_order_menu_cloud_box
        list.add(norsaNix)
        return list
    }

    /**
     * Views are bound first, then the context is cast; it must be an AppCompatActivity or the cast
     * throws. configRecyclerView comes last because the adapter needs activity.
     */
    fun attach(rootView: View) {
        bindViews(rootView)
        activity = rootView.context as AppCompatActivity
        configRecyclerView()
    }

    private fun bindViews(rootView: View) {
        this.rootView = rootView
        orderRecyclerView = rootView.findViewById(R.id.orderRecyclerView)
        bidsHintName = rootView.findViewById(R.id.bidsHintName)
        bidsHintTime = rootView.findViewById(R.id.bidsHintTime)
        bidsHintCount = rootView.findViewById(R.id.bidsHintCount)
        bidsHintGroup = rootView.findViewById(R.id.bidsHintGroup)
        rootView.findViewById<View>(R.id.bidsHint).setOnClickListener(BidsHintClickListener())
    }

    fun updateCounts(bean: MineInfoBean.SccMapBean?) {
        // Assumes the adapter set in createAdapter, so this fails if attach has not run.
        val adapter = orderRecyclerView.adapter as JacenMultiAdapter<OrderMenuBean>
        // A null bean clears every badge to 0.
        if (bean == null) {
            val items = adapter.getList()
            for (item in items) {
                item.count = 0
            }
        } else {
            val items = adapter.getList()
            for (item in items) {
                val type = item.type
                // Only received and issued take counts from the bean; top and type 4 always get 0,
                // so their badges stay hidden.
                val count = when (type) {
                    receivedType -> bean.receivedOrders
                    issuedType -> bean.issuedOrders
                    topType -> 0
                    else -> 0
                }
                item.count = count
            }
        }
        // Full refresh, since any item's count may have changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * 待支付订单提示
     */
    fun updateWaitHint(info: MineOrderWaitBean?) {
        // Drops pending ticks first so a new call never runs two countdowns at once.
        handler.removeCallbacksAndMessages(null)
        // A null info, a count of 0 or less, or an empty type hides the hint, and no countdown
        // starts.
        if (info == null || info.orderCount <= 0 || TextUtils.isEmpty(info.orderType)) {
            bidsHintGroup.visibility = View.GONE
            return
        }
        bidsHintGroup.visibility = View.VISIBLE
        val format1 = String.format("%s ：待支付，剩 ", info.orderType)
        bidsHintName.text = format1
        val format2 = String.format("%s单待付", info.orderCount)
        bidsHintCount.text = format2
        // remainingTime is in milliseconds.
        updateCountdown(info.remainingTime)
    }

    private fun updateCountdown(remainingTime: Long) {
        // Starting from 3000, the ticks show 3, 2, 1, 0 and then -1 (from -1000); the next value,
        // -2000, ends the countdown.
        if (remainingTime < -1000) {
            handler.removeCallbacksAndMessages(null)
            // Hiding goes through updateWaitHint(null), which also clears the handler again before
            // the reload request.
            updateWaitHint(null)
            requestListener?.request()
            return
        }
        // Whole seconds by integer division, which truncates toward zero, so -500 shows as 0.
        bidsHintTime.text = DateTimeUtil.formatSeconds1(remainingTime / 1000)
        val sendMessage = handler.obtainMessage()
        sendMessage.obj = remainingTime - 1000
        sendMessage.what = 1
        // Each tick posts the next one second later with 1000 less; the delay is not corrected for
        // drift.
        handler.sendMessageDelayed(sendMessage, 1000)
    }

    /**
     * Drops every pending tick; the hint keeps its last shown time until updateWaitHint runs
     * again.
     */
    fun stopCountdown() {
        handler.removeCallbacksAndMessages(null)
    }

    interface RequestListener {
        fun request()
    }

    class OrderMenuClickListener(private val adapter: JacenMultiAdapter<OrderMenuBean>, private val model: OrderMenuModel) :
        OnItemClickListener {

        override fun onItemClick(view: View?, position: Int) {
            // Rapid repeat taps are ignored before the login check.
            if (UseTimeGuard.isFastClick()) return
            // A user who is not logged in is sent to login instead of any order page.
            if (!ServiceRegistry.statusProvider.isLoggedIn()) {
                ServiceRegistry.statusProvider.toLogin()
                return
            }
            val item = adapter.getItem(position)
            val bean = item as OrderMenuBean
            val type = bean.type
            // Received and issued open the same route and differ only in pageIndex (0 or 1). Type
            // 4 uses an action route, and top starts TopEnterpriseListActivity directly. The else
            // branch runs an update check, but none of the four built items reaches it.
            when (type) {
                model.receivedType -> {
                    NavigationHelper.startActivityWithBundle(model.activity,
                        "/ordermodule/OrderActivtiy",
                        BundleUtils.bundleOf("pageIndex", 0, "pageChildIndex", -1)
                    )
                }
                model.issuedType -> {
                    NavigationHelper.startActivityWithBundle(model.activity,
                        "/ordermodule/OrderActivtiy",
                        BundleUtils.bundleOf("pageIndex", 1, "pageChildIndex", -1)
                    )
                }
                model.norsaNixType -> {
                    NavigationHelper.startActivityByAction(model.activity, "/ordermodule/NorsaNixOrderActivity")
                }
                model.topType -> {
                    val intent = Intent(model.activity, TopEnterpriseListActivity::class.java)
                    model.activity.startActivity(intent)
                }
                else -> {
                    UpdatePresenterImpl.getInstance().cancelRequests()
                    UpdatePresenterImpl.getInstance().checkUpdate()
                }
            }
        }
    }

    class OrderMenuAdapter : BaseMultiAdapter<OrderMenuBean, BaseViewHolder>() {
        /**
         * Computed once, as 2dp, from the context of the first holder created.
         */
        private var badgePadding = 0

        override fun getViewHolderLayoutId(): Int {
            return R.layout.order_menu_item
        }

        override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
            if (badgePadding == 0)
                badgePadding = DensityUtils.dpToPx(context, 2f)
            return super.onCreateViewHolder(context, parent)
        }

        /**
         * Null data leaves the holder unchanged.
         */
        override fun onBindViewHolder(holder: BaseViewHolder?, data: OrderMenuBean?, position: Int) {
            if (data == null) return
            holder?.setText(R.id.name, data.name)
                ?.setImageResource(R.id.src, data.drawId)
            val view = holder?.getView<TextView>(R.id.badger)
            view?.let { updateBadge(it, data.count) }
        }

        /**
         * A count of 0 or less makes the badge INVISIBLE, which keeps its layout space. Above 99
         * it shows "..."; 10 to 99 adds 2dp side padding; 1 to 9 has none. So 150 shows "..." and
         * 42 shows "42" with padding.
         */
        private fun updateBadge(badgerView: TextView, count: Int) {
            if (count <= 0) {
                badgerView.visibility = View.INVISIBLE
                return
            }
            badgerView.visibility = View.VISIBLE
            if (count > 99) {
                badgerView.setPadding(0, 0, 0, 0)
                badgerView.text = "..."
            } else if (count > 9) {
                badgerView.setPadding(badgePadding, 0, badgePadding, 0)
                badgerView.text = count.toString()
            } else {
                badgerView.setPadding(0, 0, 0, 0)
                badgerView.text = count.toString()
            }
        }
    }

    private class BidsHintClickListener : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            // Notices open only when the base class's lastViewId is positive after super.onClick.
            if (lastViewId <= 0) return
            com.jalrelor.people.common.utils.PageRouter.getInstance().openNotices()
        }
    }
}
