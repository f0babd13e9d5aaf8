/*
 * Loads the machine types through the presenter and shows each one's icon and name in a
 * RecyclerView, with 1dp dividers set out in groups of four. initData calls request, which shows
 * the loading state and asks the presenter. The success callback flags the type whose id matches
 * the argument bean's mechanicalTypeId and hands the beans to the adapter, while the error and
 * empty paths show placeholder states. A retry reloads without the loading state. Tapping a type
 * moves the highlight to it and opens "/auth/certification_selector" for a result, passing a new
 * MechanicalSharedBean as JSON that joins the chosen type with details copied from the incoming
 * bean.
 */
package com.jalrelor.people.authentication.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.BundleUtils
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.mvp.classfication.MachineTypeContract
import com.jalrelor.people.authentication.mvp.classfication.MachineTypePresenter
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.jacenmultiadapter.OnItemClickListener
import display.DensityUtils
import imageurl.ImageUrls
import java.util.ArrayList

class MechanicalTypeSelectFragment : BaseMvpFragment<MachineTypePresenter>(),
    MachineTypeContract.View2 {

    companion object {
        /**
         * Request code passed to navigateForResult; anything matching that result must compare
         * against this value.
         */
        const val SKIP_SELECT_BRANCH: Int = 1010
    }

    /**
     * Read lazily from the arguments; it is used in the success callback, to preselect a type, and
     * in the click handler, to copy details forward.
     */
    private val mMechanicalSharedBean: MechanicalSharedBean by lazy {
        MechanicalSharedBean.getBundleBean(arguments)
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_frag_mechanical_type_select
    }

    override fun createPresenter(): MachineTypePresenter {
        return MachineTypePresenter()
    }

    override fun initView() {
        configRecyclerView()
    }

    override fun initData() {
        request()
    }

    private fun configRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val paint = Paint()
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
                    // For example, positions 0, 1, 2, 4, 5 and 6 get a 1dp right gap, while
                    // positions 3 and 7 get none; every item gets a 1dp bottom gap.
                    when (parent.getChildAdapterPosition(view) % 4) {
                        0, 1, 2 -> {//前三个右侧留白1
                            outRect.right = mDip2px1
                        }
                    }
                    outRect.bottom = mDip2px1
                }

                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDraw(c, parent, state)
                    val childCount = parent.childCount
                    for (i in 0 until childCount) {
                        val view = parent.getChildAt(i)
                        val l = view.left.toFloat()
                        val r = view.right.toFloat()
                        val t = view.top.toFloat()
                        val b = view.bottom.toFloat()
                        // Groups by child index among the attached views; the bottom strip of the
                        // first three extends 1dp to the right, so it covers the corner under the
                        // right strip.
                        when (i % 4) {
                            0, 1, 2 -> {//前三个右侧留白1
                                c.drawRect(r, t, r + mDip2px1, b, paint)
                                //下面
                                c.drawRect(l, b, r + mDip2px1, b + mDip2px1, paint)
                            }
                            else -> {
                                c.drawRect(l, b, r, b + mDip2px1, paint)
                            }
                        }
                    }
                }
            })
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .setAdapter(createAdapter())
    }

    private fun createAdapter(): JacenMultiAdapter<MachineTypeBean> {
        val itemAdapter = object : BaseMultiAdapter<MachineTypeBean, BaseViewHolder>() {

            private var mColor_f5f5f5 = 0
            private var mColor_transparent = 0
            // A quarter of the screen width in pixels, used as the requested image width;
            // mColor_f5f5f5 being 0 marks that none of these have been loaded yet.
            private var mScreen4 = 0

            override fun onCreateViewHolder(
                context: Context?,
                parent: ViewGroup?,
            ): BaseViewHolder {
                if (mColor_f5f5f5 == 0) {
                    context!!
                    val resources = context.resources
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
                    // The adapter's context must be an Activity, or this cast throws; with a 1080
                    // px screen the value is 270.
                    mScreen4 = DensityUtils.getScreenWidth(context as Activity) / 4
                }
                return super.onCreateViewHolder(context, parent)
            }

            override fun onBindViewHolder(
                holder: BaseViewHolder,
                data: MachineTypeBean,
                position: Int,
            ) {
                (holder.getView(R.id.name) as TextView).text = data.name
                GlideUtils.loadImage(
                    null,
                    ImageUrls.getWidthUrl(mScreen4, data.iocPath),
                    holder.getView(R.id.src) as ImageView
                )
                // The selection changes only the row background, not the text or the image.
                if (data.isSelect) {
                    holder.itemView.setBackgroundColor(mColor_f5f5f5)
                } else {
                    holder.itemView.setBackgroundColor(mColor_transparent)
                }
            }

            override fun getViewHolderLayoutId(): Int {
                return R.layout.auth_item_mechanical_type_select
            }
        }
        // Starts empty; machineTypeMachineTypesSuccess fills it later through setData.
        val adapter = JacenMultiAdapter(this.context, ArrayList<MachineTypeBean>(), itemAdapter)
        itemAdapter.setAdapter(adapter)
        adapter.setOnClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, i: Int) {
                // Clears the flag on every bean in the adapter's list before setting it on the
                // tapped one, then redraws, so at most one type is highlighted.
                val data = adapter.getItem(i) as MachineTypeBean
                val iterable = adapter.list
                for (map in iterable) {
                    map.isSelect = false
                }
                data.apply { isSelect = true }
                adapter.notifyDataSetChanged()

                // The fragment's context is cast to Activity, so this throws if the fragment is
                // detached; unlike the year screen, this one does not finish.
                NavigationHelper.navigateForResult(
                    context as Activity,
                    "/auth/certification_selector",
                    BundleUtils.bundleOf(
                        "isShowSearch", true,
                        "type", 3,
                        "mechanicalTypeId", data.id.toString(),
                        "mechanical_details_key", JSON.toJSONString(
                            MechanicalSharedBean().apply {
                                // Only these six fields are set, so no other field of the incoming
                                // bean is carried forward.
                                mechanicalTypeId = data.id.toString()
                                mechanicalTypeName = data.name
                                gpsCode = mMechanicalSharedBean.gpsCode
                                name = mMechanicalSharedBean.name
                                nowCertificationCount = mMechanicalSharedBean.nowCertificationCount
                                editId = mMechanicalSharedBean.editId
                            }),
                        "aloneType", arguments?.getString("aloneType")
                    ),
                    SKIP_SELECT_BRANCH
                )
            }
        })
        return adapter
    }

    /**
     * Defaults to showing the loading state; the retry path passes false.
     */
    private fun request(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            showNetLoading()
        }
        mPresenter.getMachineTypes()
    }

    /**
     * Asks the presenter again without calling showNetLoading.
     */
    override fun onRetryData() {
        super.onRetryData()
        request(false)
    }

    override fun machineTypeMachineTypesError(msg: String?) {
        // Shows the presenter's message with the error image, passing true as the third argument,
        // whereas the empty-data path passes false.
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    override fun machineTypeMachineTypesSuccess(beans: List<MachineTypeBean>?) {
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter.also { adapter ->
            @Suppress("UNCHECKED_CAST")
            adapter as JacenMultiAdapter<MachineTypeBean>
            // A null or empty result clears the adapter and shows the empty-data placeholder
            // instead of the list.
            if (beans.isNullOrEmpty()) {
                adapter.setData(ArrayList())
                showNetLoadEmpty("暂无数据", R.mipmap.empty_ten, false)
            } else {
                val iterator = beans.iterator()
                while (iterator.hasNext()) {
                    val machineTypeBean = iterator.next()
                    // Ids are compared as strings, so every bean whose id matches is flagged, and
                    // no bean is flagged when the bean's mechanicalTypeId is null or does not
                    // match.
                    if (machineTypeBean.id.toString() == mMechanicalSharedBean.mechanicalTypeId) {
                        machineTypeBean.isSelect = true
                    }
                }
                // The adapter takes these beans, so the click handler later changes their isSelect
                // flags directly.
                adapter.setData(beans)
                showNetLoadSuccess()
            }
        }
    }

    /**
     * Only delegates to the base class and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
