/*
 * Backs an editable list of classification rows, where each row shows a name, a recommended or
 * bounding price, an editable price, a three-level proficiency picker and a grid of certificate
 * pictures. Every edited value is read from and written to the deepest bean in the row's
 * craftsQueryChildVo chain, found by findLeafBean. onCreateViewHolder attaches listeners once per
 * holder, and onBindViewHolder stores the row position in view tags that those listeners read on
 * each click or edit. The adapter held in mParticipateAdapter serves deletes and proficiency
 * refreshes, while price and picture handlers index the shared list directly.
 */
package com.jalrelor.people.authentication.item

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.Logger
import app.util.MapBuilder
import app.util.NumberFormatUtils
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.people.authentication.bean.ClassificationEditBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import imageurl.ImageUrls
import bridge.ServiceRegistry

/**
 * Row adapter whose holders each own a nested certificate grid. Positions reach the listeners
 * through the tag_nine and plain view tags rather than through captured variables, so a recycled
 * holder always acts on the row it last bound.
 */
class ClassificationEditItem : BaseMultiAdapter<ClassificationEditBean, BaseViewHolder>() {

    /**
     * These five values are resolved on the first holder creation; a gapSpacing of 0 means they
     * are not yet resolved.
     */
    private var gapSpacing = 0
    private var topSpacing = 0
    private var normalTextColor = 0
    private var accentColor = 0
    private var errorTextColor = 0
    /**
     * Receives the outer row position when the add placeholder in a certificate grid is tapped.
     */
    var mOnAddPicClickListener: OnAddPicClickListener? = null

    /**
     * 显示模式：1 为只读，隐藏熟练度
     */
    var displayMode: Int = 0

    override fun getViewHolderLayoutId(): Int = R.layout.auth_item_classification_edit

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // Requires a non-null context, because the colour lookups and the certificate adapter both
        // force-unwrap it.
        if (gapSpacing == 0) {
            gapSpacing = DensityUtils.dp2px(context, 6f)
            topSpacing = DensityUtils.dp2px(context, 10f)
            normalTextColor = ResourcesCompat.getColor(context!!.resources, R.color.color_333333, null)
            accentColor = ResourcesCompat.getColor(context.resources, R.color.color_0a7efc, null)
            errorTextColor = ResourcesCompat.getColor(context.resources, R.color.color_e64338, null)
        }
        val holder = super.onCreateViewHolder(context, parent)

        // ===== 删除按钮 =====
        holder.getView<View>(R.id.delete).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0 || v == null) return
                val pos = v.getTag(R.id.tag_nine) as Int? ?: return
                mParticipateAdapter?.removeItem(pos)
            }
        })

        // ===== 熟练度 1/2/3 =====
        holder.getView<View>(R.id.proficiencyOne).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0 || v == null) return
                val pos = v.getTag(R.id.tag_nine) as Int? ?: return
                val adapter = mParticipateAdapter ?: return
                val bean = adapter.getItem(pos) as ClassificationEditBean
                findLeafBean(bean).capacity = 1
                adapter.notifyItemChanged(pos)
            }
        })
        holder.getView<View>(R.id.proficiencyTwo).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0 || v == null) return
                val pos = v.getTag(R.id.tag_nine) as Int? ?: return
                val adapter = mParticipateAdapter ?: return
                val bean = adapter.getItem(pos) as ClassificationEditBean
                findLeafBean(bean).capacity = 2
                adapter.notifyItemChanged(pos)
            }
        })
        holder.getView<View>(R.id.proficiencyThree).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0 || v == null) return
                val pos = v.getTag(R.id.tag_nine) as Int? ?: return
                val adapter = mParticipateAdapter ?: return
                val bean = adapter.getItem(pos) as ClassificationEditBean
                findLeafBean(bean).capacity = 3
                adapter.notifyItemChanged(pos)
            }
        })

        // ===== 价格输入 =====
        val price = holder.getView(R.id.price) as EditText
        // Saves every edit as the leaf bean's price for the row stored in the field's plain tag.
        price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // Strips leading zeros; deleting inside afterTextChanged runs the watcher again on
                // the shorter text. For example, "007.5" becomes "7.5", "0.5" becomes ".5" and
                // still parses as 0.5, and "0" becomes empty.
                while (s.startsWith("0")) s.delete(0, 1)
                val pos = price.tag as Int? ?: return
                // Empty or unparseable text is saved as 0, which bindPrice later shows as an empty
                // field.
                val value = if (s.isNotEmpty()) s.toString().toFloatOrNull() ?: 0f else 0f
                val bean = list[pos] as ClassificationEditBean
                findLeafBean(bean).price = value
            }
        })
        // On gaining focus, sets isCursor on the focused row's leaf bean and clears it on every
        // other row, so a rebind moves focus back to this row only.
        price.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) return@OnFocusChangeListener
            val pos = v.tag as Int? ?: return@OnFocusChangeListener
            for (i in list.indices) {
                val bean = list[i] as ClassificationEditBean
                findLeafBean(bean).isCursor = pos == i
            }
        }

        // ===== 证书 RecyclerView =====
        val certRecycler = holder.getView(R.id.certificateRecyclerView) as RecyclerView
        // Lays the pictures out in three columns using the position in each child's tag_nine. For
        // example, position 4 gives 4 % 3 = 1, so it gets gapSpacing on both sides. A child
        // without that tag gets only the top spacing.
        certRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = topSpacing
                val position = view.getTag(R.id.tag_nine) as Int? ?: return
                when (position % 3) {
                    0 -> outRect.right = gapSpacing * 2
                    1 -> {
                        outRect.left = gapSpacing
                        outRect.right = gapSpacing
                    }
                    else -> outRect.left = gapSpacing * 2
                }
            }
        })
        certRecycler.adapter = createCertificateAdapter(holder, context!!)

        // 只读模式隐藏熟练度
        if (displayMode == 1) {
            holder.setVisibility(R.id.proficiencyGroup, View.GONE)
        } else {
            holder.setVisibility(R.id.proficiencyGroup, View.VISIBLE)
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: ClassificationEditBean?, position: Int) {
        // A null row bean throws here.
        val bean = data!!
        holder?.apply {
            // The item view's tag_nine holds a Boolean that marks the last row, while the buttons
            // below hold Int positions under the same key.
            itemView.setTag(R.id.tag_nine, position == itemCount - 1)
            getView<View>(R.id.delete).setTag(R.id.tag_nine, position)
            getView<View>(R.id.proficiencyOne).setTag(R.id.tag_nine, position)
            getView<View>(R.id.proficiencyTwo).setTag(R.id.tag_nine, position)
            getView<View>(R.id.proficiencyThree).setTag(R.id.tag_nine, position)
            bindName(this, bean, position)
            bindRecommendedPrice(this, bean, position)
            bindPrice(this, bean, position)
            bindProficiency(this, bean, position)
            bindCertificates(this, bean, position)
        }
    }

    /** 拼出"家具:沙发-皮艺沙发"这种格式 */
    private fun formatName(data: ClassificationEditBean): String {
        val sb = StringBuilder()
        sb.append(data.name)
        val l2 = data.craftsQueryChildVo
        // When the second level has the same name as the first, both lower levels are left out;
        // for example, "A" with a child "A" yields just "A". Levels below the third are never
        // shown.
        if (l2 != null && !TextUtils.equals(data.name, l2.name)) {
            sb.append(":").append(l2.name)
            val l3 = l2.craftsQueryChildVo
            if (l3 != null) {
                sb.append("-").append(l3.name)
            }
        }
        return sb.toString()
    }

    /** 一路往下找到最深一层 */
    private fun findLeafBean(data: ClassificationEditBean): ClassificationEditBean {
        // Follows craftsQueryChildVo recursively; a bean without a child is its own leaf.
        val child = data.craftsQueryChildVo
        return if (child == null) data else findLeafBean(child)
    }

    private fun bindName(holder: BaseViewHolder, data: ClassificationEditBean, position: Int) {
        holder.setText(R.id.name, formatName(data))
    }

    private fun bindRecommendedPrice(holder: BaseViewHolder, data: ClassificationEditBean, position: Int) {
        val bean = findLeafBean(data)
        // A positive manHourCost takes priority over any price error. Otherwise, a negative
        // priceErrorStatus shows the minimum bound, a positive one shows the maximum bound, and 0
        // hides the group. Each shown value is formatted and followed by dataUnit.
        when {
            bean.manHourCost > 0f -> {
                holder.setVisibility(R.id.recommendedPriceGroup, View.VISIBLE)
                    .setText(R.id.recommendedPricePrefix, "匠小宝推荐单价：")
                    .setText(R.id.recommendedPrice,
                        NumberFormatUtils.formatFloatStripped(bean.manHourCost) + bean.dataUnit)
            }
            bean.priceErrorStatus != 0 -> {
                holder.setVisibility(R.id.recommendedPriceGroup, View.VISIBLE)
                    .setText(
                        R.id.recommendedPricePrefix,
                        if (bean.priceErrorStatus < 0) "建议单价不低于：" else "建议单价不高于："
                    )
                    .setText(
                        R.id.recommendedPrice,
                        if (bean.priceErrorStatus < 0)
                            NumberFormatUtils.formatFloatStripped(bean.minManHourCost) + bean.dataUnit
                        else
                            NumberFormatUtils.formatFloatStripped(bean.maxManHourCost) + bean.dataUnit
                    )
            }
            else -> holder.setVisibility(R.id.recommendedPriceGroup, View.GONE)
        }
    }

    private fun bindPrice(holder: BaseViewHolder, data: ClassificationEditBean, position: Int) {
        val priceView = holder.getView(R.id.price) as EditText
        val bean = findLeafBean(data)
        val price = bean.price
        // The tag is set before setText because setText fires the price watcher, which uses this
        // tag to write the same value back into this row's bean.
        priceView.tag = position
        if (price > 0f) {
            val text = NumberFormatUtils.formatFloatStripped(price)
            priceView.setText(text)
            // Requests focus again for the row marked by the focus listener and puts the caret at
            // the end of the restored text.
            if (bean.isCursor) {
                priceView.requestFocus()
                priceView.setSelection(priceView.text.length)
            }
        } else {
            priceView.setText("")
            if (bean.isCursor) {
                priceView.requestFocus()
            }
        }
        Logger.info("dev", "<><${bean.isCursor}><>")
        // Any non-zero priceErrorStatus colours the price with the error colour.
        priceView.setTextColor(if (bean.priceErrorStatus == 0) normalTextColor else errorTextColor)
    }

    /**
     * 只读模式下不处理熟练度，其它模式按 capacity 高亮对应档位。
     */
    private fun bindProficiency(holder: BaseViewHolder, data: ClassificationEditBean, position: Int) {
        // In read-only mode the buttons are hidden at creation, so their backgrounds are left
        // unchanged.
        if (displayMode == 1) return
        val bean = findLeafBean(data)
        val capacity = bean.capacity

        val one = holder.getView<View>(R.id.proficiencyOne) as TextView
        val two = holder.getView<View>(R.id.proficiencyTwo) as TextView
        val three = holder.getView<View>(R.id.proficiencyThree) as TextView

        // Only the button that matches capacity gets the stroked background; a capacity outside 1
        // to 3, such as 0, leaves all three plain.
        one.setBackgroundResource(
            if (capacity == 1) R.drawable.corners_f2f2f2_0a7efc_stroke_solid40
            else R.drawable.corners_f2f2f2_solid_40
        )
        two.setBackgroundResource(
            if (capacity == 2) R.drawable.corners_f2f2f2_0a7efc_stroke_solid40
            else R.drawable.corners_f2f2f2_solid_40
        )
        three.setBackgroundResource(
            if (capacity == 3) R.drawable.corners_f2f2f2_0a7efc_stroke_solid40
            else R.drawable.corners_f2f2f2_solid_40
        )
    }

    private fun bindCertificates(holder: BaseViewHolder, data: ClassificationEditBean, position: Int) {
        val bean = findLeafBean(data)
        val pics = bean.picBeans
        // A null or empty picture list hides the whole certificate section.
        if (pics.isNullOrEmpty()) {
            holder.setVisibility(R.id.certificateGroup, View.GONE)
            return
        }
        holder.setVisibility(R.id.certificateGroup, View.VISIBLE)
        val rv = holder.getView(R.id.certificateRecyclerView) as RecyclerView
        // Records the outer row position on the grid so that the picture listeners can find the
        // bean at click time.
        rv.setTag(R.id.tag_nine, position)
        (rv.adapter as JacenMultiAdapter<CertificationPeopleBean.PicBean?>).setData(pics)
    }

    private fun createCertificateAdapter(
        holder: BaseViewHolder,
        context: Context
    ): JacenMultiAdapter<CertificationPeopleBean.PicBean?> {
        // Each holder gets its own adapter, which starts empty and is filled by bindCertificates.
        val multiHolder = CertificationPicAdapter()
        val adapter: JacenMultiAdapter<CertificationPeopleBean.PicBean?> =
            JacenMultiAdapter(context, ArrayList(), intArrayOf(7), multiHolder)

        // Taps on the add placeholder are forwarded with the row position. Taps on a real picture
        // open a popup built from every non-add picture, with both URLs sized to the screen width,
        // and the popup receives the tapped index.
        multiHolder.mPicOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0 || v == null) return
                val pos = v.getTag(R.id.tag_nine) as Int? ?: return
                val rv = holder.getView(R.id.certificateRecyclerView) as RecyclerView
                val tag = rv.getTag(R.id.tag_nine) as Int? ?: return

                val bean = list[tag] as ClassificationEditBean
                val pics = findLeafBean(bean).picBeans ?: return
                if (pics[pos].isAdd) {
                    mOnAddPicClickListener?.onClick(tag)
                } else {
                    val records = ArrayList<Map<String, String>>()
                    val density = DensityUtils.getScreenWidth(v.context as Activity)
                    pics.forEach { img ->
                        if (!img.isAdd) {
                            records += MapBuilder.stringMapOf(
                                "url", ImageUrls.getWidthUrl(density, img.imageUrl),
                                "smallUrl", ImageUrls.getWidthUrl(density, img.imageUrl)
                            )
                        }
                    }
                    ServiceRegistry.activityBridge.showPopup(v, records, pos)
                }
            }
        }

        // If the last entry in the bean's picture list is not an add placeholder, one is appended;
        // the tapped index is then removed through the grid adapter.
        multiHolder.mDeleteOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0 || v == null) return
                val pos = v.getTag(R.id.tag_nine) as Int? ?: return
                val rv = holder.getView(R.id.certificateRecyclerView) as RecyclerView
                val tag = rv.getTag(R.id.tag_nine) as Int? ?: return

                val bean = list[tag] as ClassificationEditBean
                val pics = findLeafBean(bean).picBeans ?: return
                if (!pics.last().isAdd) {
                    pics += CertificationPeopleBean.PicBean().apply { isAdd = true }
                }
                adapter.removeItem(pos)
            }
        }

        return adapter
    }

    /**
     * Called with the outer row position when a row's add-picture entry is tapped.
     */
    interface OnAddPicClickListener {
        fun onClick(position: Int)
    }
}
