/*
 * Builds and fills the detail block under the header: a top group inserted at index 0 of the root
 * LinearLayout, followed by an introduction text. setLayoutType must run first with 1 or 2,
 * because it creates the lateinit firstGroupView that bindCraftsman uses; for any other value
 * bindCraftsman does nothing. Mode 1 builds the group in code and fills it with one row per worker
 * and craftsman skill category, giving each row's title the widest title's width. Mode 2 inflates
 * a fixed layout and fills its type, distance, ID code, proficiency and price fields. bindMachine
 * only writes the introduction and removes the root's padding.
 */
package com.jalrelor.people.site.moudel

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import display.DensityUtils
import kotlin.math.ceil

class WorkerDetailSection(val rootView: View) {

    private lateinit var firstGroupView: ViewGroup //可能是 LinearLayout 或 ViewGroup
    /**
     * Set by setLayoutType; bindCraftsman branches on it.
     */
    private var layoutType = 0

    //简介
    private val introductionView by lazy {
        rootView.findViewById<TextView>(R.id.contentIntroduction)
    }

    //简介分隔线
    private val introductionLineView by lazy {
        rootView.findViewById<View>(R.id.contentIntroductionLine)
    }

    /**
     * rootView must be a LinearLayout; the cast runs on first use and throws otherwise.
     */
    private val containerLayout by lazy {
        rootView as LinearLayout
    }

    fun setLayoutType(type: Int) {
        layoutType = type
        when (type) {
            1 -> {
                // Mode 1 adds 5dp top padding to the root and a vertical group with 15dp side
                // margins.
                containerLayout.setPadding(0, DensityUtils.dp2px(containerLayout.context, 5f), 0, 0)
                firstGroupView = LinearLayout(containerLayout.context).also {
                    it.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val marginPx = DensityUtils.dp2px(it.context, 15f)
                        setMargins(marginPx, 0, marginPx, 0)
                    }
                    it.orientation = LinearLayout.VERTICAL
                }
                containerLayout.addView(firstGroupView, 0)
            }
            2 -> {
                firstGroupView = LayoutInflater.from(containerLayout.context)
                    .inflate(R.layout.cam_worker_content_one, null) as ViewGroup
                containerLayout.addView(firstGroupView, 0)
            }
        }
    }

    fun bindMachine(info: MachineDetailsBean) {
        val machine = info.machine
        // Clears all padding, including the 5dp top padding that mode 1 sets.
        rootView.setPadding(0, 0, 0, 0)
        introductionView.text = if (TextUtils.isEmpty(machine.description)) {
            "暂无简介"
        } else {
            machine.description
        }

    }

    fun bindCraftsman(craftsman: SiteCraftsmanDetailBean) {
        when (layoutType) {
            1 -> {
                (introductionLineView.layoutParams as LinearLayout.LayoutParams)
                    .setMargins(0, DensityUtils.dp2px(introductionLineView.context, 15f), 0, 0)
                // Rows are rebuilt on every bind, so clearing first keeps a second bind from
                // duplicating them.
                firstGroupView.removeAllViews()
                // The two lists stay index-aligned: entry i of the names is row i's title and
                // entry i of the texts is its body. Worker entries come first, then craftsman
                // entries, and a null list adds nothing.
                val workTypeNameList = mutableListOf<String>()
                val workTypeTextList = mutableListOf<String>()

                //工人的分类
                craftsman.workerInfo?.forEach {
                    workTypeNameList.add(workerTypeLabel(it))
                    workTypeTextList.add(workerSkillText(it))
                }
                //工匠的分类
                craftsman.craftsmanInfo?.forEach {
                    workTypeNameList.add(craftTypeLabel(it))
                    workTypeTextList.add(craftsmanSkillText(it))
                }

                val context = firstGroupView.context
                // Every title gets the widest title's width so the text column lines up. Widths of
                // 42.6 and 60.2 px give every row 61 after rounding up.
                var maxTextWidth = 0f

                // 计算标题文本的最大宽度，创建一个临时 TextView 来测量文本
                val tempTextView = TextView(context).apply {
                    // The temporary view is never attached; it only supplies a Paint with 15sp
                    // bold settings, and measureText returns pixels, the unit createRow uses for
                    // the width.
                    textSize = 15f
                    typeface = Typeface.DEFAULT_BOLD
                }
                // With an empty list maxTextWidth stays 0, but then no rows are created either.
                workTypeNameList.forEach { name ->
                    val width = tempTextView.paint.measureText(name)
                    if (width > maxTextWidth) {
                        maxTextWidth = width
                    }
                }

                workTypeNameList.forEachIndexed { index, name ->
                    val addView = createRow(ceil(maxTextWidth).toInt(), name, workTypeTextList[index])
                    firstGroupView.addView(addView)
                }

                introductionView.text =
                    if (TextUtils.isEmpty(craftsman.intro)) "暂无简介" else craftsman.intro

            }
            2 -> {
                (introductionLineView.layoutParams as LinearLayout.LayoutParams)
                    .setMargins(0, DensityUtils.dp2px(introductionLineView.context, 15f), 0, 0)
                //类型名称、公里
                val type = firstGroupView.findViewById<TextView>(R.id.contentTypeName)
                // Equal names show once; otherwise first "A" and last "B" give "A:B" with an ASCII
                // colon.
                type.text = if (craftsman.firstTypeName == craftsman.lastTypeName) {
                    craftsman.lastTypeName
                } else {
                    craftsman.firstTypeName + ":" + craftsman.lastTypeName
                }
                val km = firstGroupView.findViewById<TextView>(R.id.contentKm)
                km.text = craftsman.distance

                val code = firstGroupView.findViewById<TextView>(R.id.contentCode)
                // An empty code leaves the view visible with empty text rather than hiding it.
                code.text = if (TextUtils.isEmpty(craftsman.authenticationCode)) {
                    ""
                } else {
                    "(ID:" + craftsman.authenticationCode + ")"
                }

                val proficiency = firstGroupView.findViewById<TextView>(R.id.contentProficiency)
                // Only "3" and "2" map to the higher levels; any other value, null included, shows
                // 初级.
                proficiency.text = when (craftsman.capacity) {
                    "3" -> "高级"
                    "2" -> "中级"
                    else -> "初级"
                }

                val hopePrice = firstGroupView.findViewById<TextView>(R.id.contentHopePrice)
                hopePrice.text = craftsman.manHourCost

                introductionView.text =
                    if (TextUtils.isEmpty(craftsman.intro)) "暂无简介" else craftsman.intro
            }
        }
    }

    /**
     * 工人的分类
     */
    private fun workerTypeLabel(bean: SiteCraftsmanDetailBean.WorkerInfoBean): String {
        // A category with sub-skills gets a full-width colon after its name because its body lists
        // them; a null name becomes empty.
        return if (bean.workSkillChildVos.isNullOrEmpty()) {
            bean.thirdCraftTypeName ?: ""
        } else {
            "${bean.thirdCraftTypeName ?: ""}："
        }
    }

    /**
     * 工人的文本
     */
    private fun workerSkillText(bean: SiteCraftsmanDetailBean.WorkerInfoBean): String {
        // Without sub-skills the body is the category's own skillCapacity; with them, each
        // sub-skill is one "name-capacity" line, e.g. (a,x) and (b,y) give "a-x\nb-y".
        return if (bean.workSkillChildVos.isNullOrEmpty()) {
            bean.skillCapacity ?: ""
        } else {
            val text = StringBuilder()
            bean.workSkillChildVos.forEach { sub ->
                if (text.isNotEmpty()) text.append("\n")
                text.append(sub.workSkillChildName ?: "")
                text.append("-")
                text.append(sub.skillChildCapacityName ?: "")
            }
            text.toString()
        }
    }

    /**
     * 工匠的分类
     */
    private fun craftTypeLabel(bean: SiteCraftsmanDetailBean.CraftsmanInfoBean): String {
        // Same colon rule as workerTypeLabel, keyed on skillSecondVos and using the first-level
        // name.
        return if (bean.skillSecondVos.isNullOrEmpty()) {
            bean.firstCraftTypeName ?: ""
        } else {
            "${bean.firstCraftTypeName ?: ""}："
        }
    }

    /**
     * 工匠的文本
     */
    private fun craftsmanSkillText(bean: SiteCraftsmanDetailBean.CraftsmanInfoBean): String {
        val text = StringBuilder()
        // A second-level item without thirds gives one line with its name; otherwise each third
        // gives "second-third". S with T1, T2 followed by R with none gives "S-T1\nS-T2\nR"; a
        // null skillSecondVos gives "".
        bean.skillSecondVos?.forEach { second ->
            if (second.thirdList.isNullOrEmpty()) {
                if (text.isNotEmpty()) text.append("\n")
                text.append(second.workSkillChildName ?: "")
            } else {
                second.thirdList.forEach { third ->
                    if (text.isNotEmpty()) text.append("\n")
                    text.append(second.workSkillChildName ?: "")
                    text.append("-")
                    text.append(third.workSkillChildName ?: "")
                }
            }
        }
        return text.toString()
    }

    /**
     * titleWidth is in pixels and fixes the title column, so every row's body starts at the same
     * x.
     */
    private fun createRow(titleWidth: Int, title: String, subTitle: String): View {
        val context = containerLayout.context
        val row =
            LayoutInflater.from(context).inflate(R.layout.cam_worker_content_two, null) as View
        val title1 = row.findViewById<TextView>(R.id.contentClassTitle)
        val content = row.findViewById<TextView>(R.id.contentClass)
        title1.text = title
        // Set before the row is attached, so the first layout pass already uses this width.
        title1.layoutParams.width = titleWidth
        content.text = subTitle
        return row
    }

}
