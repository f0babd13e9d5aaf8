/*
 * Binds one order's equipment details into views passed in by the caller: a title, an optional
 * certification id, the info text, an optional description and a list of pictures. The constructor
 * installs an OrderEquipmentAdapter with an empty list first, so both setData overloads can cast
 * the RecyclerView's adapter and swap in the pictures. Tapping a picture collects the full and
 * small urls of every picture and passes them, with the tapped position, to the activity bridge's
 * popup. addScrollListener adds a one-shot listener that clears the adapter's prompt on the first
 * large enough scroll.
 */
package com.jalrelor.ordermodule.ui_utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bridge.ServiceRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrelor.ordermodule.adapter.OrderEquipmentAdapter
import com.jalrelor.ordermodule.bean.ItemPicturesBean
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean

class OrderDetailsEquipmentLayout(
    var moduleOrderEquipmentTitle: TextView,
    var moduleOrderEquipmentCertificationCode: TextView,
    var moduleOrderEquipmentMsg: TextView,
    var moduleOrderEquipmentRecyclerView: RecyclerView,
    var moduleOrderEquipmentDes: TextView,
    var orderId: String? = null
) {
    /**
     * The views' context is cast to Activity, so building this with a view whose context is not an
     * Activity throws during construction.
     */
    private val activity = moduleOrderEquipmentMsg.context as Activity
    /**
     * Only the OrderDetailsBean overload of setData assigns this; the received-bean overload
     * leaves it as it was.
     */
    private var basicMsg: OrderDetailsBean.BasicMsgBean? = null

    init {
        // The adapter must be installed before the next line, because that line casts the
        // RecyclerView's adapter to a non-null type.
        setupRecycler()
        (moduleOrderEquipmentRecyclerView.adapter as BaseQuickAdapter<String, *>).replaceData(arrayListOf<String>())
    }

    private fun createAdapter(list: List<ItemPicturesBean>): BaseQuickAdapter<ItemPicturesBean, *> {
        val adapter = OrderEquipmentAdapter(list, activity)
        adapter.setOnItemClickListener { _, view, position ->
            // Collect full-size and thumbnail urls of all pictures for the preview
            val imageUrls = mutableListOf<Map<String, String>>()
            adapter.data.forEach {
                imageUrls.add(hashMapOf(
                    "url" to (it.path.takeUnless { it.isNullOrEmpty() } ?: ""),
                    "smallUrl" to (it.smallPath.takeUnless { it.isNullOrEmpty() } ?: "")
                ))
            }
            // The position matches the list built above, because both follow the order of
            // adapter.data.
            ServiceRegistry.activityBridge.showPopup(view, ArrayList(imageUrls), position)
        }
        return adapter
    }

    /**
     * Views are only ever switched to VISIBLE here, so a later call with a blank intro or no
     * pictures leaves the earlier description and pictures showing.
     */
    fun setData(bean: OrderDetailsBean.BasicMsgBean, status: Int? = -1) {
        basicMsg = bean
        moduleOrderEquipmentTitle.text = bean.name
        setCertification(bean)
        moduleOrderEquipmentMsg.text = bean.basicInfo
        // The description appears only when intro has a non-whitespace character; for example, "
        // " leaves it unchanged.
        if (!bean.intro.isNullOrBlank() && !bean.intro!!.trim().isEmpty()) {
            moduleOrderEquipmentDes.visibility = View.VISIBLE
            moduleOrderEquipmentDes.text = bean.intro
        }
        // A null or empty picture list keeps the recycler's current visibility and data.
        if (bean.pictures != null && bean.pictures!!.isNotEmpty()) {
            moduleOrderEquipmentRecyclerView.visibility = View.VISIBLE
            (moduleOrderEquipmentRecyclerView.adapter as BaseQuickAdapter<ItemPicturesBean, *>).replaceData(bean.pictures!!)
        }
    }


    /**
     * Unlike the other overload, this one does not touch the certification view or basicMsg.
     */
    fun setData(bean: OrderDetailsReceivedBean.BasicMsgBean, status: Int? = -1) {
        moduleOrderEquipmentTitle.text = bean.name
        moduleOrderEquipmentMsg.text = bean.basicInfo
        if (!bean.intro.isNullOrBlank() && !bean.intro!!.trim().isEmpty()) {
            moduleOrderEquipmentDes.visibility = View.VISIBLE
            moduleOrderEquipmentDes.text = bean.intro
        }

        if (bean.pictures != null && bean.pictures!!.isNotEmpty()) {
            moduleOrderEquipmentRecyclerView.visibility = View.VISIBLE
            (moduleOrderEquipmentRecyclerView.adapter as BaseQuickAdapter<ItemPicturesBean, *>).replaceData(bean.pictures!!)
        }
    }
    

    private fun setupRecycler() {
        moduleOrderEquipmentRecyclerView.adapter = createAdapter(mutableListOf())
    }

    fun addScrollListener() {
        moduleOrderEquipmentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The sign of dx is ignored: a value of -12 passes, but 8 does not.
                if (Math.abs(dx) > 10) {
                    // The listener removes itself, so each addScrollListener call clears the
                    // prompt at most once.
                    this@OrderDetailsEquipmentLayout.moduleOrderEquipmentRecyclerView.removeOnScrollListener(this)
                    val adapter =
                        this@OrderDetailsEquipmentLayout.moduleOrderEquipmentRecyclerView.adapter as OrderEquipmentAdapter
                    adapter.clearPrompt()
                }
            }
        })
    }

    private fun setCertification(bean: OrderDetailsBean.BasicMsgBean) {
        val code = bean.authenticationCode
        // Both null and "" hide the view with GONE, so it takes no layout space.
        if (code.isNullOrEmpty()) {
            moduleOrderEquipmentCertificationCode.visibility = View.GONE
        } else {
            moduleOrderEquipmentCertificationCode.visibility = View.VISIBLE
            // For example, the code "A1" is shown as "(ID:A1)".
            moduleOrderEquipmentCertificationCode.text = "(ID:$code)"
        }
    }
}
