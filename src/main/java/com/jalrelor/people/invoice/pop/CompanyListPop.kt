/*
 * Shows a dropdown of companies (name and tax number) below an anchor view and reports the tapped
 * company to the caller's listener. Each show call checks the visible flag and the list, builds
 * the popup once, sizes it on first display and resubmits the list to the adapter. As a lifecycle
 * observer it also relays the host Activity's soft keyboard status to
 * mOnSoftKeyboardStatusListener.
 */
package com.jalrelor.people.invoice.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import com.jalrelor.common.utils.SoftKeyboardHelper
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.CompanyBean
import com.jalrelor.toolslib.window.BasePopup
import display.DensityUtils

class CompanyListPop: LifecycleObserver {
    private var popupWindow: BasePopup? = null
    interface OnItemClickListener {
        fun onItemClick(bean: CompanyBean)
    }

    /**
     * Replaced on every show call, even one that then closes for an empty list, so clicks go to
     * the latest caller.
     */
    private var itemClickListener: OnItemClickListener? = null
    var mOnSoftKeyboardStatusListener: SoftKeyboardHelper.OnSoftKeyboardStatusListener? = null
    /**
     * The anchor's context must be an Activity or the cast throws. Width copies the anchor's
     * width, and the 200dp height is only a starting value because show resets it before the first
     * display.
     */
    private fun createCustomPopupWindow(view: View): BasePopup {
        val context = view.context as Activity
        val builder = BasePopup.PopupBuilder(context)
        builder.setLayoutId(R.layout.im_pop_even_want)
        builder.setWidth(view.width) // 根据需要设置宽度
        builder.setDimAmount(1.0f)
        builder.setHeight(DensityUtils.dipToPx(context, 200f)) // 根据需要设置高度
        val gPopupWindow = BasePopup(builder)
        val popView: View? = gPopupWindow.findViewById(R.id.even_want)
        // The layout must hold a RecyclerView with this id, or this cast throws.
        val recyclerView = popView as RecyclerView

        // Both checks return false, so every submitList treats all rows as new and rebinds them.
        val callback = object : DiffUtil.ItemCallback<CompanyBean>() {
            override fun areItemsTheSame(oldItem: CompanyBean, newItem: CompanyBean): Boolean {
                return false
            }
            override fun areContentsTheSame(oldItem: CompanyBean, newItem: CompanyBean): Boolean {
                return false
            }
        }
        val adapter = object : ListAdapter<CompanyBean, RecyclerView.ViewHolder>(callback) {

            private val clickListener = object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    // The click is dropped when ClickGuardListener leaves lastViewId non-positive
                    // after super.onClick.
                    if (lastViewId <= 0) return
                    // The tag is the adapter position set in onBindViewHolder, and a view without
                    // a tag is ignored.
                    val data = (v?.tag ?: return) as Int
                    val content = getItem(data)
                    itemClickListener?.onItemClick(content)
                }
            }


            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.im_item_even_want, parent, false)
                return object : RecyclerView.ViewHolder(view) {}.apply {
                    itemView.setOnClickListener(clickListener)
                }
            }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView).also {
                    val bean = getItem(position)
                    (it.findViewById<TextView>(R.id.address)). text = bean.companyName
                    (it.findViewById<TextView>(R.id.code)). text = bean.taxNum
                    it.tag = position
                }
            }
        }
        recyclerView.adapter = adapter
        return gPopupWindow

    }

    fun dismissPopup() {
        popupWindow?.takeIf { it.isShowing }?.let {
            it.dismiss()
        }
    }

    var visible = true

    fun show(view: View, list: List<CompanyBean>?, onItemClick: OnItemClickListener) {
        // When visible is false, the popup is closed whatever the list holds.
        if (!visible) dismissPopup().also { return }
        itemClickListener = onItemClick
        // A null or empty list closes an open popup instead of showing it empty.
        if (list.isNullOrEmpty()) {
            dismissPopup().also { return }
        }
        val window = popupWindow ?: createCustomPopupWindow(view)
        popupWindow = window
        // Size and position are set only while the window is hidden, and an open popup just gets
        // its list replaced.
        if (!window.isShowing) {
            val activity = view.context as Activity
            val root =
                activity.findViewById<View>(android.R.id.content) as FrameLayout
            val rootView = root.getChildAt(0)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val height = rootView.height
            // Despite its name, this holds the anchor's top on screen. For example, content height
            // 1920, anchor top 300 and anchor height 100 give 1920 - 300 - 100 = 1520.
            val statusBarHeight = location[1]
            val textViewHeight = view.height
            window.setHeight(height - statusBarHeight - textViewHeight)

            window.show(view, location[0], 0)
        }
        val popView: View? = window.findViewById(R.id.even_want)
        val recyclerView = popView as RecyclerView

        (recyclerView.adapter as ListAdapter<CompanyBean, RecyclerView.ViewHolder>).submitList(list)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner?) {
        // The owner must be an Activity, or this cast throws.
        val activity = owner as Activity
        SoftKeyboardHelper.attach(activity)
            .setOnSoftKeyboardStatusListener {
                notifySoftKeyboardStatus(it)
            }

    }
    private fun notifySoftKeyboardStatus(status: Boolean) {
        mOnSoftKeyboardStatusListener?.onSoftKeyboardStatusChanged(status)
    }
}
