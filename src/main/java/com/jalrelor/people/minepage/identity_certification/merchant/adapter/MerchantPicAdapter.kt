/*
 * Shows a list of picture tiles plus an add tile, and edits that list in place in response to
 * taps. Tile sizes and paddings are computed once from the first parent's context, which must be
 * an Activity, and are then read by both holder types. Tapping the add tile opens an image picker
 * through the router service. Tapping a picture builds a preview list from the non-add beans.
 * Tapping delete removes a bean, makes sure an add bean ends the list, and rebinds everything. The
 * optional dataObserver is registered when it is set or when the adapter is attached, and
 * unregistered when it is replaced or the adapter is detached.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import app.listeners.ClickGuardListener
import bridge.ServiceRegistry
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.R
import com.jalrelor.people.minepage.identity_certification.merchant.bean.PicBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import display.DensityUtils

/**
 * beans is both the displayed data and the list the delete handler changes, so callers see those
 * removals. type selects the picker arguments.
 */
class MerchantPicAdapter(
    var beans: ArrayList<PicBean>,
    var type: Int,
    var maxCount: Int
) : RecyclerView.Adapter<MerchantPicAdapter.ViewHolder>() {
    private lateinit var context: Context
    /**
     * Pixel sizes start at 0 and are filled in only by the first onCreateViewHolder call, before
     * any holder reads them.
     */
    private var itemSize = 0
    private var itemHorizontalPadding = 0
    private var itemTopPadding = 0
    private var addHorizontalPadding = 0
    private var addTopPadding = 0

    // Re-registers the observer on this adapter whenever it is replaced
    var dataObserver: AdapterDataObserver? = null
        set(value) {
            // The previous observer is removed first so that replacing it never leaves two
            // observers registered.
            unregisterDataObserver()
            field = value
            if (value != null) {
                try {
                    // RecyclerView throws IllegalStateException when an observer is already
                    // registered. The exception is printed and the new value is still kept.
                    registerAdapterDataObserver(value)
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                }
            }
        }

    open class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class ViewItemHolder(itemView: View) : ViewHolder(itemView) {
        val picView: ImageView
        val deleteView: View

        init {
            // Height is itemSize plus top padding minus horizontal padding. For example, with
            // itemSize 240, top 18 and horizontal 9 the height is 249.
            itemView.layoutParams = LinearLayout.LayoutParams(
                itemSize,
                itemSize + itemTopPadding - itemHorizontalPadding
            )
            val linearLayout = itemView as LinearLayout
            // Only the top and right sides are padded, which offsets the picture inside its tile.
            linearLayout.setPadding(0, itemTopPadding, itemHorizontalPadding, 0)
            picView = linearLayout.findViewById(R.id.pic) as ImageView
            deleteView = linearLayout.findViewById(R.id.delete)
            picView.setOnClickListener(clickListener)
            deleteView.setOnClickListener(clickListener)
        }
    }

    inner class ViewAddHolder(itemView: View) : ViewHolder(itemView) {
        val addView: View

        init {
            itemView.layoutParams = LinearLayout.LayoutParams(
                itemSize,
                itemSize + itemTopPadding - itemHorizontalPadding
            )
            val linearLayout = itemView as LinearLayout
            linearLayout.setPadding(0, addTopPadding, addHorizontalPadding, 0)
            addView = linearLayout.findViewById(R.id.add)
            addView.setOnClickListener(clickListener)
        }
    }

    private val clickListener: ClickGuardListener = object : ClickGuardListener() {
        public override fun onClick(v: View?) {
            super.onClick(v)
            // The branch depends on lastViewId from the base listener, which is read after
            // super.onClick(v) has run.
            when (lastViewId) {
                R.id.add -> NavigationHelper.getService(RouterService::class.java)
                    .openImagePicker(
                        context as Activity,
                        true,
                        when (type) {
                            2 -> 2
                            else -> 0
                        },
                        when (type) {
                            1 -> 10010
                            2 -> 10020
                            else -> 0
                        }
                    )
                R.id.pic -> {
                    // The adapter position stored at bind time is used as the start index. It
                    // matches an index in paths only while add beans sit after every picture bean.
                    val position = v!!.getTag(R.id.tag_one) as Int
                    val paths = ArrayList<Map<String, String>>()
                    for (bean in beans) {
                        if (bean!!.isAdd) {
                            continue
                        }
                        val map = HashMap<String, String>()
                        // A local file is preferred for the full view, and urlPath is used when
                        // filePath is empty. smallUrl always takes filePath.
                        map["url"] =
                            if (TextUtils.isEmpty(bean.filePath)) bean.urlPath else bean.filePath
                        map["smallUrl"] = bean.filePath
                        paths.add(map)
                    }
                    ServiceRegistry.activityBridge.showPopup(v, paths, position)
                }
                R.id.delete -> {
                    val currentPos = v!!.getTag(R.id.tag_one) as Int
                    // For [A, B, add], deleting index 0 gives [B, add] and nothing is appended.
                    // For [A, B, C, D], deleting index 1 gives [A, C, D], and an add bean is then
                    // appended.
                    beans.removeAt(currentPos)
                    if (beans.size > 0) {
                        if (!beans[beans.size - 1]!!.isAdd) {
                            beans.add(createAddBean())
                        }
                    } else {
                        beans.add(createAddBean())
                    }
                    // A full rebind is needed because every later position tag has shifted.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The observer is registered again here because onDetachedFromRecyclerView unregisters it.
        if (dataObserver != null) {
            try {
                registerAdapterDataObserver(dataObserver!!)
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        unregisterDataObserver()
    }

    private fun unregisterDataObserver() {
        if (dataObserver != null) {
            try {
                unregisterAdapterDataObserver(dataObserver!!)
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = beans[position]
        // Add tiles need no binding, because their click listener is set in the holder's init.
        if (holder is ViewAddHolder) {
        } else if (holder is ViewItemHolder) {
            holder.deleteView.setTag(R.id.tag_one, position)
            holder.picView.setTag(R.id.tag_one, position)
            // Whether the delete control is shown depends only on the bean's isDelete flag.
            holder.deleteView.visibility = if (bean!!.isDelete) View.VISIBLE else View.GONE
            GlideUtils.loadImage(
                context,
                if (TextUtils.isEmpty(bean.filePath)) bean.urlPath else bean.filePath,
                holder.picView
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (!::context.isInitialized) {
            context = parent.context
            val margin = DensityUtils.dp2px(context, 20f)
            // Four tiles fit across the screen after a margin on each side. For example, a 1080 px
            // screen with a 60 px margin gives (1080 - 120) / 4 = 240.
            itemSize = (DensityUtils.getScreenWidth(context as Activity?) - margin * 2) / 4
            itemHorizontalPadding = DensityUtils.dp2px(context, 3f)
            itemTopPadding = DensityUtils.dp2px(context, 6f)
            addHorizontalPadding = DensityUtils.dp2px(context, 12f)
            addTopPadding = DensityUtils.dp2px(context, 15f)
        }
        // View type 2 inflates a picture tile. Any other type, including the 1 that
        // getItemViewType returns for add beans, inflates the add tile.
        val holder: ViewHolder = when (viewType) {
            2 -> {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.item_merchant_pic, parent, false)
                ViewItemHolder(itemView)
            }
            else -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_merchant_pic_add, parent, false)
                ViewAddHolder(itemView)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (beans[position]!!.isAdd) 1 else 2
    }

    /**
     * The add bean carries only the isAdd flag, and no paths are set.
     */
    private fun createAddBean(): PicBean {
        val bean = PicBean()
        bean.isAdd = true
        return bean
    }
}
