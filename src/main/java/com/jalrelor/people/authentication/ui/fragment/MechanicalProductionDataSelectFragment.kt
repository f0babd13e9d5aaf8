/*
 * Builds a list of twenty-one year entries, from the device's current calendar year back twenty
 * years, and shows them in a RecyclerView drawn with 1dp grey divider strips. The entry whose year
 * string equals the time in the argument bean starts out highlighted. Tapping an entry moves the
 * highlight to it, returns that year string under the "time" extra with RESULT_OK to the hosting
 * activity, and finishes the activity. The presenter is created, but initData makes no request, so
 * the list comes only from createDataList.
 */
package com.jalrelor.people.authentication.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.IntentRouter
import app.util.MapBuilder
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.mvp.classfication.ClassificationEmptyContract
import com.jalrelor.people.authentication.mvp.classfication.ClassificationEmptyPresenter
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.jacenmultiadapter.OnItemClickListener
import display.DensityUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * 机械设备选择生产日期
 */
@kotlin.Suppress("DEPRECATION")
class MechanicalProductionDataSelectFragment : BaseMvpFragment<ClassificationEmptyPresenter>(),
    ClassificationEmptyContract.View2 {

    /**
     * Read lazily from the fragment arguments on first access, which happens in createDataList
     * while initView runs, so the arguments must already be set by then.
     */
    private val mMechanicalSharedBean: MechanicalSharedBean by lazy {
        MechanicalSharedBean.getBundleBean(arguments)
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_frag_mechanical_production_data_select
    }

    override fun createPresenter(): ClassificationEmptyPresenter {
        return ClassificationEmptyPresenter()
    }

    override fun initView() {
        configRecyclerView()
    }

    override fun initData() {

    }

    /**
     * Uses view!!, so it throws if it is called before the fragment's view exists.
     */
    private fun configRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val paint = Paint()
                // Zero means not yet measured; the 1dp size and the paint colour are set on the
                // first getItemOffsets call, because that is where a child context is first
                // available.
                private var mDip2px1 = 0

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (mDip2px1 == 0) {
                        mDip2px1 = DensityUtils.dip2px(view.context, 1f)
                        paint.color = ResourcesCompat.getColor(
                            view.context.resources,
                            R.color.color_e5e5e5,
                            null
                        )
                    }
                    // Positions 1, 4, 7 and so on, the middle of each group of three, get 1dp on
                    // both sides, so their neighbours need no side gap; every item gets a 1dp gap
                    // at the bottom.
                    val layoutPosition = parent.getChildAdapterPosition(view)
                    if (layoutPosition % 3 == 1) {//第二个 左右留白1
                        outRect.right = mDip2px1
                        outRect.left = mDip2px1
                    }
                    outRect.bottom = mDip2px1
                }

                // Fills the gaps reserved in getItemOffsets with the grey paint, working through
                // the attached children by their index.
                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDraw(c, parent, state)
                    val childCount = parent.childCount
                    for (i in 0 until childCount) {
                        val view = parent.getChildAt(i)
                        val l = view.left.toFloat()
                        val r = view.right.toFloat()
                        val t = view.top.toFloat()
                        val b = view.bottom.toFloat()
                        // The bottom strip of a middle item is widened by 1dp on each side, so it
                        // also covers the corners under its side strips.
                        if (i % 3 == 1) {//第二个 左右留白1
                            //左边
                            c.drawRect(l - mDip2px1, t, l, b, paint)
                            //右边
                            c.drawRect(r, t, r + mDip2px1, b, paint)
                            //下面
                            c.drawRect(l - mDip2px1, b, r + mDip2px1, b + mDip2px1, paint)
                        } else {
                            c.drawRect(l, b, r, b + mDip2px1, paint)
                        }
                    }
                }
            })
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .setAdapter(createAdapter())
    }

    @Suppress("UNCHECKED_CAST")
    private fun createAdapter(): JacenMultiAdapter<HashMap<String, Any>> {
        val itemAdapter = object : BaseMultiAdapter<HashMap<String, Any>, BaseViewHolder>() {

            // Colours are resolved once, on the first view holder, and the black value doubles as
            // the not-yet-loaded flag; resolved black is never 0 because its alpha is opaque.
            private var mColor_000000 = 0
            private var mColor_0a7efc = 0
            private var mColor_f5f5f5 = 0
            private var mColor_transparent = 0

            override fun onCreateViewHolder(
                context: Context?,
                parent: ViewGroup?,
            ): BaseViewHolder {
                if (mColor_000000 == 0) {
                    // Asserts a non-null context, so the smart cast lets the resources be read.
                    context!!
                    val resources = context.resources
                    mColor_000000 = ResourcesCompat.getColor(
                        resources,
                        R.color.black,
                        null
                    )
                    mColor_0a7efc = ResourcesCompat.getColor(
                        resources,
                        R.color.color_0a7efc,
                        null
                    )
                    mColor_f5f5f5 = ResourcesCompat.getColor(
                        resources,
                        R.color.color_f5f5f5,
                        null
                    )
                    mColor_transparent = ResourcesCompat.getColor(
                        resources,
                        R.color.transparent,
                        null
                    )
                }
                return super.onCreateViewHolder(context, parent)
            }

            override fun onBindViewHolder(
                holder: BaseViewHolder,
                data: HashMap<String, Any>,
                position: Int,
            ) {
                // The item layout's root must be a TextView, or the cast throws; a name of N is
                // shown as "N年".
                val textView = holder.itemView as TextView
                textView.text = "${data["name"] as String}年"
                // Every map must hold a Boolean under "isSelect", or the cast throws.
                val isSelect = data["isSelect"] as Boolean
                if (isSelect) {
                    textView.setBackgroundColor(mColor_f5f5f5)
                    textView.setTextColor(mColor_0a7efc)
                    textView.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    textView.setBackgroundColor(mColor_transparent)
                    textView.setTextColor(mColor_000000)
                    textView.setTypeface(Typeface.DEFAULT)
                }
            }

            override fun getViewHolderLayoutId(): Int {
                return R.layout.auth_item_mechanical_production_data_select
            }
        }
        // The data list is built only once, when the adapter is created.
        val adapter =
            JacenMultiAdapter<HashMap<String, Any>>(this.context, createDataList(), itemAdapter)
        itemAdapter.setAdapter(adapter)
        adapter.setOnClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, i: Int) {
                // Clears the flag on every entry before setting it on the clicked one, so at most
                // one entry stays highlighted.
                val data = adapter.getItem(i) as HashMap<String, Any>
                val iterable = adapter.list
                for (map in iterable) {
                    map["isSelect"] = false
                }
                data["isSelect"] = true
                adapter.notifyDataSetChanged()
                // If the fragment is no longer attached to an activity, no result is set and
                // nothing finishes.
                activity?.also {
                    it.setResult(
                        Activity.RESULT_OK,
                        IntentRouter.buildIntent("time", data["name"] as String)
                    )
                    it.finish()
                }
            }
        })
        return adapter
    }

    @Suppress("UNCHECKED_CAST")
    private fun createDataList(): List<HashMap<String, Any>> {
        val result = ArrayList<HashMap<String, Any>>()
        // With a current year of Y, the loop yields Y, Y-1, … down to Y-20, newest first.
        val anchor = Calendar.getInstance().get(Calendar.YEAR)
        for (i in 0..20) {//展示在21年之内
            val year = anchor - i
            // The selection compares strings exactly, so a null or out-of-range time leaves no
            // entry selected.
            val map = MapBuilder.mapOf(
                "isSelect", mMechanicalSharedBean.time == "$year",
                "name", "$year"
            )
            // The cast relies on MapBuilder.mapOf returning a HashMap; any other map type makes it
            // throw.
            result.add(map as HashMap<String, Any>)
        }
        return result
    }

    /**
     * Only delegates to the base class and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
