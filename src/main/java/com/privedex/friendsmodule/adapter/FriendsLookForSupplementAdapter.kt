/*
 * Drives a three-column photo-upload grid made of a head row (a title and an optional selector),
 * picture tiles, an add tile and a foot row with a submit button. The row kind comes from each
 * ItemViewTypeBean's itemViewType. Each root view is tagged under R.id.tag_nine with its view
 * type, and each picture and close button with its position, so the shared listeners and the drag
 * callback can read them. The attached ItemTouchHelper lets only picture tiles be dragged. onMove
 * only moves views on screen; itemList itself is reordered when the drop animation ends or when
 * the next drag begins. The listeners and headType are read when holders are created, so they must
 * be set before the first layout.
 */
package com.privedex.friendsmodule.adapter

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.FriendsPicBean
import com.privedex.friendsmodule.bean.FriendsSupplementBean
import com.privedex.friendsmodule.bean.ItemViewTypeBean
import com.jalrelor.common.utils.GlideUtils
import display.DensityUtils
import imageurl.ImageUrls
import app.listeners.ClickGuardListener
import net.evrirex.custom.component.SubmitButton

class FriendsLookForSupplementAdapter : RecyclerView.Adapter<FriendsLookForSupplementAdapter.ViewHolder>() {

    companion object {
        const val TYPE_HEAD = 1
        const val TYPE_FOOT = 2
        const val TYPE_BODY = 3
        const val TYPE_BODY_ADD = 4
        const val SPAN_COUNT = 3
    }

    /**
     * Zero until the first onCreateViewHolder call. It serves both as the once-only setup flag and
     * as the tile side in pixels, which is also the image width requested in picture URLs.
     */
    var itemWidth = 0
    lateinit var mContext: Context
    var mConfirmListener: ClickGuardListener? = null
    var mSelectListener: ClickGuardListener? = null
    var mAddPicListener: ClickGuardListener? = null
    var mPicItemListener: ClickGuardListener? = null
    var mDeleteListener: ClickGuardListener? = null
    /**
     * Read only when the head holder is created; the values 1 to 3 choose the title and whether
     * the selector group is shown.
     */
    var headType = TYPE_HEAD
    /**
     * Head, foot, add and picture entries share this one list, and its order is the display order.
     */
    private var itemList = ArrayList<ItemViewTypeBean>()

    /**
     * Returns the live list, so drag reorders applied to it are visible to the caller.
     */
    fun getItemList(): ArrayList<ItemViewTypeBean> = itemList

    /**
     * The given list itself is stored and no notify is made, so the caller must refresh the
     * adapter.
     */
    fun setItemList(list: ArrayList<ItemViewTypeBean>) {
        itemList = list
    }

    /**
     * Tags the picture and its close button with the position and loads the picture.
     */
    private fun bindBodyItem(viewHolder: BodyViewHolder, position: Int) {
        // These position tags go stale after a drag until the full rebind that follows the drop.
        viewHolder.picView.setTag(R.id.tag_nine, position)
        viewHolder.closeView.setTag(R.id.tag_nine, position)
        // Body positions must hold FriendsPicBean entries, or this cast throws.
        val bean = itemList[position] as FriendsPicBean
        GlideUtils.loadRoundedCornerImage(
            viewHolder.picView.context,
            ImageUrls.getWidthUrl(itemWidth, bean.url),
            viewHolder.picView,
            R.mipmap.res_default_ico,
            2
        )
    }

    private fun bindBodyAddItem(viewHolder: BodyAddViewHolder, position:Int) {

    }

    private fun bindHeadItem(viewHolder: HeadViewHolder, position: Int) {
        // The head position must hold a FriendsSupplementBean.
        val bean = itemList[position] as FriendsSupplementBean
        viewHolder.selectView.text = bean.value
    }

    private fun bindFootItem(viewHolder: FootViewHolder, position: Int) {

    }

    /**
     * Lets picture items be dragged; the list is reordered once the drop animation ends.
     */
    val mItemTouchHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        // selectedHolder is the tile being scaled. fromPosition is its adapter position when the
        // drag starts. toPosition is the last picture target, with -1 meaning none. needsRebind
        // holds back a rebind owed by a reorder applied early.
        var selectedHolder: RecyclerView.ViewHolder? = null
        var fromPosition = -1
        var toPosition = -1
        var needsRebind = false
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            var dragFlags = 0
            var swipeFlags = 0
            // Reads the view-type tag on the root view: only TYPE_BODY tiles get drag flags, and
            // no tile is swipeable, so the head, foot and add tiles cannot be picked up.
            val type = viewHolder.itemView.getTag(R.id.tag_nine) as Int
            when (type) {
                TYPE_BODY -> {
                    dragFlags =ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                }
            }
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Targets that are not picture tiles are skipped, so a picture never moves onto the
            // head, foot or add tile.
            val type = target.itemView.getTag(R.id.tag_nine) as Int
            when (type) {
                TYPE_BODY -> {
                    // Only the last target is kept. Dragging from 1 over 2 and then over 3 records
                    // 3, and since the chained notifyItemMoved calls end at 3, one
                    // remove-and-insert from 1 to 3 gives the same order.
                    toPosition = target.adapterPosition
                    notifyItemMoved(viewHolder.adapterPosition, toPosition)
                }
            }
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        /**
         * Scales the dragged item up while held and back down when released.
         * @param viewHolder
         * @param actionState
         */
        override fun onSelectedChanged(
            viewHolder: RecyclerView.ViewHolder?,
            actionState: Int
        ) {
            super.onSelectedChanged(viewHolder, actionState)
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    if (viewHolder != null) {
                        // A drop still scaling back has its reorder applied now; the rebind waits
                        // for the next drop animation to end.
                        selectedHolder?.itemView?.animate()?.setListener(null)
                        if (applyMove()) needsRebind = true
                        // Because the pending move was applied just above, this adapter position
                        // matches the index in itemList.
                        fromPosition = viewHolder.adapterPosition
                        toPosition = -1
                        selectedHolder = viewHolder
                        selectedHolder?.itemView?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(100)?.start()
                    }
                }
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    // The listener is attached only when the tile is released, so the list is
                    // reordered after it has scaled back.
                    selectedHolder?.itemView?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(300)?.setListener(animatorListener)?.start()
                }
            }
        }

        /**
         * Applies the recorded drop to itemList once and tells whether the list changed. No target
         * means the item was never moved over another picture tile. Remove then insert: moving
         * from 1 to 3 in [H, A, B, C, D] first gives [H, B, C, D] and then [H, B, C, A, D],
         * matching the earlier notifyItemMoved calls.
         */
        private fun applyMove(): Boolean {
            if (toPosition == -1 || fromPosition == toPosition) return false
            val picBean = itemList[fromPosition]
            itemList.removeAt(fromPosition)
            itemList.add(toPosition, picBean)
            // Clearing the target makes a second call, such as onAnimationEnd after an early
            // apply, return false instead of moving the item again.
            toPosition = -1
            return true
        }

        private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                // Detaching the listener stops later animations on the same view from running this
                // callback again.
                selectedHolder?.itemView?.animate()?.setListener(null)
                // The full rebind refreshes the position tags on every tile.
                if (applyMove() || needsRebind) {
                    needsRebind = false
                    notifyDataSetChanged()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        }
    })
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Dragging works only once the adapter is attached to a RecyclerView.
        mItemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (viewHolder is HeadViewHolder) {
            bindHeadItem(viewHolder, position)
        } else if (viewHolder is FootViewHolder) {
            bindFootItem(viewHolder, position)
        }  else if (viewHolder is BodyAddViewHolder) {
            bindBodyAddItem(viewHolder, position)
        } else {
            bindBodyItem(viewHolder as BodyViewHolder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Computed once: the screen width minus 20 dp margins on both sides and two 10 dp gaps,
        // divided by 3. For example, a 1080 px screen with 20 dp = 60 px and 10 dp = 30 px gives
        // (1080 − 120 − 60) / 3 = 300 px. The context must be an Activity.
        if (itemWidth == 0) {
            mContext = viewGroup.context
            itemWidth = (DensityUtils.getScreenWidth(mContext as Activity) - DensityUtils.dp2px(
                mContext,
                20f
            ) * 2 - DensityUtils.dp2px(mContext, 10f) * (SPAN_COUNT - 1)) / SPAN_COUNT
        }
        val viewHolder: ViewHolder
        when (viewType) {
            TYPE_HEAD -> {
                // Views are inflated without a parent, so picture tiles get their layout params
                // set by hand below.
                val view = LayoutInflater.from(
                    viewGroup.context
                ).inflate(
                    R.layout.adapter_friends_look_for_supplement_head,
                    null,
                    false
                )
                viewHolder = HeadViewHolder(view)
                viewHolder.itemView.setTag(R.id.tag_nine, TYPE_HEAD)
                // Only 2 shows the selector group, and 2 and 3 share a title; any other value
                // leaves the layout's own defaults.
                when(headType) {
                    1 -> {
                        viewHolder.selectGroupView.visibility = View.GONE
                        viewHolder.titleView.text = "上传个人工作照"
                    }
                    2 -> {
                        viewHolder.selectGroupView.visibility = View.VISIBLE
                        viewHolder.titleView.text = "上传工作地照片"
                    }
                    3 -> {
                        viewHolder.selectGroupView.visibility = View.GONE
                        viewHolder.titleView.text = "上传工作地照片"
                    }
                }
            }
            TYPE_FOOT -> {
                val view = LayoutInflater.from(
                    viewGroup.context
                ).inflate(
                    R.layout.adapter_friends_look_for_supplement_foot,
                    null,
                    false
                )
                viewHolder = FootViewHolder(view)
                viewHolder.itemView.setTag(R.id.tag_nine, TYPE_FOOT)
            }
            TYPE_BODY_ADD -> {
                val view = LayoutInflater.from(
                    viewGroup.context
                ).inflate(
                    R.layout.adapter_friends_look_for_supplement_body,
                    null,
                    false
                )
                viewHolder = BodyAddViewHolder(view)
                // Square tiles, itemWidth on each side, line up with the three-column math above.
                viewHolder.itemView.layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemWidth)
                viewHolder.itemView.setTag(R.id.tag_nine, TYPE_BODY_ADD)
                // The add tile reuses the picture layout with the close button hidden and a fixed
                // add icon, and nothing is bound to it.
                viewHolder.itemView.findViewById<View>(R.id.close).visibility = View.INVISIBLE
                GlideUtils.loadResourceImage(viewHolder.itemView.context, R.mipmap.icon_pic_nine_add, viewHolder.itemView.findViewById(R.id.src))
            }
            else -> {
                val view = LayoutInflater.from(
                    viewGroup.context
                ).inflate(
                    R.layout.adapter_friends_look_for_supplement_body,
                    null,
                    false
                )
                viewHolder = BodyViewHolder(view)
                viewHolder.itemView.layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemWidth)
                viewHolder.itemView.setTag(R.id.tag_nine, TYPE_BODY)
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return if (itemList == null) 0 else itemList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each bean reports its own type, which must be one of the companion constants for the
        // bind casts to hold.
        return itemList[position].itemViewType
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeadViewHolder(itemView: View) : ViewHolder(itemView) {
        val selectView: TextView = itemView.findViewById(R.id.select)
        val selectGroupView: Group = itemView.findViewById(R.id.selectGroup)
        val titleView: TextView = itemView.findViewById(R.id.picTitleContent)
        init {
            // The listener is read when the holder is built, so setting mSelectListener later does
            // not reach existing rows.
            selectView.setOnClickListener(mSelectListener)
        }
    }

    inner class FootViewHolder(itemView: View) : ViewHolder(itemView) {
        val submitButton: SubmitButton = itemView.findViewById(R.id.add)
        init {
            /**
             * 按钮状态的改变监听
             */
            submitButton.setConditionListener { true }
            /**
             * 按钮状态的单击监听
             */
            submitButton.setOnClickListener(mConfirmListener)
        }
    }

    inner class BodyViewHolder(itemView: View) : ViewHolder(itemView) {
        val picView: ImageView = itemView.findViewById(R.id.src)
        val closeView: ImageView = itemView.findViewById(R.id.close)
        init {
            // The picture and close listeners both read the R.id.tag_nine position set in
            // bindBodyItem.
            picView.setOnClickListener(mPicItemListener)
            closeView!!.setOnClickListener(mDeleteListener)
        }
    }

    inner class BodyAddViewHolder(itemView: View) : ViewHolder(itemView) {
        val picView: ImageView = itemView.findViewById(R.id.src)
        init {
            // Only the add tile's image is clickable, and it uses mAddPicListener as it stood when
            // the holder was created.
            picView.setOnClickListener(mAddPicListener)
        }
    }
}
