/*
 * Renders one group of classifications, where each row shows an optional title and a nested
 * RecyclerView of child entries. Each nested list is a ChildAdapter, which highlights an entry
 * when its row and child index appear in the shared SelectMapProvider under this item's
 * parentPosition. A tap on a child reports three indices through OnSelectListener. setSelectState
 * and setParentPosition should be called before rows are bound, because ChildViewHolder.bind reads
 * both.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.classify.SelectMapProvider
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationSelectBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import display.DensityUtils

class ClassificationChildSelectItem : BaseMultiAdapter<ClassificationSelectBean, BaseViewHolder>() {

    /**
     * When null, bind only sets the name text, so colour, background and tag keep whatever a
     * recycled view last had.
     */
    private var selectState: SelectMapProvider? = null
    private var showTitle = false
    /**
     * Starts at -1. onCreateViewHolder loads both colours from resources while normalColor is -1
     * or below.
     */
    private var normalColor = -1
    private var selectedColor = -1

    /**
     * 所属上级分类的索引位置
     */
    private var parentPosition = RecyclerView.NO_POSITION

    private var onSelectListener: OnSelectListener? = null


    interface OnSelectListener {
        fun onSelect(parentParentPosition: Int, parentPosition: Int, position: Int)
    }

    override fun getViewHolderLayoutId() = R.layout.auth_item_classification_child_select

    /**
     * The listener reads the two tags that ChildAdapter.onBindViewHolder writes: tag_eight holds
     * the outer row position and the plain tag holds the child index.
     */
    private fun createChildAdapter() = ChildAdapter().apply {
        mOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The click is dropped when ClickGuardListener's lastViewId is zero or below, or
                // when no view is passed.
                if (lastViewId <= 0) {
                    return
                }
                if (v == null) {
                    return
                }
                val parentPosition = v.getTag(R.id.tag_eight) as Int
                val position = v.tag as Int
                // For example, a tap on child 3 in row 1 of an item whose parentPosition is 2
                // calls onSelect(2, 1, 3).
                onSelectListener?.onSelect(this@ClassificationChildSelectItem.getParentPosition(), parentPosition, position)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: ClassificationSelectBean?, position: Int) {
        holder!!
        data!!
        // Marks whether this is the last row. With 3 rows, only position 2 gets true.
        holder.itemView.setTag(R.id.tag_nine, (position == itemCount - 1))
        val title = holder.getView<TextView>(R.id.title)
        if (showTitle) {
            title.visibility = View.VISIBLE
            title.text = data.typeName
        } else {
            title.visibility = View.GONE
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // A child adapter is created only the first time a holder is bound. Later binds of the
        // recycled holder reuse it and replace its contents.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = createChildAdapter()
        }
        val childAdapter = recyclerView.adapter as ChildAdapter
        childAdapter.parentPosition = position
        // The old list is cleared before the new one is added, so a row with null childs shows an
        // empty list.
        childAdapter.items.clear()
        data.childs?.let { childs ->
            childAdapter.items.addAll(childs)
        }
        childAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        if (normalColor <= -1) {
            val resources = context!!.resources
            normalColor = ResourcesCompat.getColor(resources, R.color.color_333333, null)
            selectedColor = ResourcesCompat.getColor(resources, R.color.color_0a7efc, null)
        }
        val holder = super.onCreateViewHolder(context, parent)
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // The decoration is added here rather than in onBindViewHolder, so each holder gets it
        // only once and offsets do not stack up on rebinding.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private var spacing: Int = 0

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val context = view.context
                // spacing is computed lazily as 10dp on the first offset request and then kept.
                if (spacing == 0) {
                    spacing = DensityUtils.dp2px(context, 10f)
                }

                // Even indices get spacing on left, top and right, with zero bottom. Odd indices
                // get top = spacing and right = 2 × spacing. At a spacing of 30px that gives
                // (30,30,30,0) and (0,30,60,0). A NO_POSITION view gives -1 % 2 = -1, so it
                // matches neither branch.
                when (recyclerView.getChildAdapterPosition(view) % 2) {
                    0 -> {
                        outRect.set(spacing, spacing, spacing, 0)
                    }
                    1 -> {
                        outRect.right = spacing * 2
                        outRect.top = spacing
                    }
                }
            }
        })
        return holder
    }

    inner class ChildAdapter : RecyclerView.Adapter<ChildAdapter.ChildViewHolder>() {
        var mOnClickListener: View.OnClickListener? = null
        val items = ArrayList<ClassificationSelectBean>()

        /**
         * 所在分类的索引位置
         */
        var parentPosition = RecyclerView.NO_POSITION

        inner class ChildViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
            private val nameView: TextView = rootView.findViewById(R.id.name)
            private val selectTagView = rootView.findViewById<View>(R.id.selectTag)

            fun bind(bean: ClassificationSelectBean, position: Int) {
                nameView.text = bean.typeName
                getSelectStateProvider()?.also { selectState ->
                    val selectChildPositions = selectState.selectMap[this@ClassificationChildSelectItem.getParentPosition()]!!
                    var isSelected = false
                    for (pair in selectChildPositions) {
                        val trueParentPosition = pair[0] // 真实所在的分类索引位置

                        val trueChildPosition = pair[1] // 真实所在的child索引位置
                        // The entry is selected only when both indices match. For example, pair
                        // [1, 3] highlights child 3 in row 1 only.
                        if (trueParentPosition == parentPosition && trueChildPosition == position) {
                            isSelected = true
                        }
                    }
                    if (isSelected) {
                        nameView.setTextColor(selectedColor)
                        nameView.setBackgroundResource(R.drawable.corners_e6f2fe_solid5)
                        selectTagView.visibility = View.VISIBLE
                    } else {
                        nameView.setTextColor(normalColor)
                        nameView.setBackgroundResource(R.drawable.corners_f8f8f8_solid5)
                        selectTagView.visibility = View.GONE
                    }
                }


            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.auth_item_classification_child_item_select, parent, false)
            // mOnClickListener must already be set when holders are created. createChildAdapter
            // does this inside apply, before the adapter is attached.
            return ChildViewHolder(view).also { holder ->
                holder.itemView.setOnClickListener(mOnClickListener)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
            // Both tags are rewritten on every bind, so a recycled view reports its current
            // positions when clicked.
            holder.itemView.tag = position
            holder.itemView.setTag(R.id.tag_eight, parentPosition)
            holder.bind(items[position], position)
        }
    }

    fun getParentPosition(): Int {
        return parentPosition
    }

    fun getSelectStateProvider(): SelectMapProvider? {
        return selectState
    }

    fun setSelectState(selectState: SelectMapProvider?) {
        this.selectState = selectState
    }

    fun isShowTitle(): Boolean {
        return showTitle
    }

    fun setShowTitle(showTitle: Boolean) {
        this.showTitle = showTitle
    }

    /**
     * This value is read both by the click path and by the selection lookup in
     * ChildViewHolder.bind.
     */
    fun setParentPosition(parentPosition: Int) {
        this.parentPosition = parentPosition
    }

    fun getOnSelectListener(): OnSelectListener? {
        return onSelectListener
    }

    fun setMOnSelectListener(listener: OnSelectListener?) {
        this.onSelectListener = listener
    }
}
