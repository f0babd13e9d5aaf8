/*
 * Lists the machine models of one brand and lets the user pick one. A brand set through update()
 * is loaded by the presenter, and the answer comes back through getListMachineModelV2Success or
 * getListMachineModelV2Error. Rows are laid out with two-column spacing. Picking a row either
 * returns the choice to the host activity or opens MechanicalBasisEditActivity, passing the shared
 * bean as JSON. The row with id -1 opens a dialog where the user types a model name.
 * mMechanicalSharedBean must be assigned before any load result or click arrives.
 */
package com.jalrelor.people.authentication.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.IntentRouter
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.item.ClassificationMechanicalSelectAdapter2
import com.jalrelor.people.authentication.mvp.classfication.ClassificationMachineModelContract
import com.jalrelor.people.authentication.mvp.classfication.ClassificationMachineModelPresenter
import com.jalrelor.people.authentication.ui.MechanicalBasisEditActivity
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import kotlinx.android.synthetic.main.auth_layout_frag_machanical_classification_select_child.*

/**
 * 选择机械分类 -> 选择品牌下的型号
 *
 */
class MechanicalClassificationSelectChildFragment : BaseMvpFragment<ClassificationMachineModelPresenter>(), ClassificationMachineModelContract.View2 {

    // While this is 0 no brand is chosen, and request() returns without loading anything.
    private var mBrandId: Int = 0
    private var mBrandName: String = ""
    // When true, a pick sets the host activity's result and finishes it instead of opening the
    // edit screen.
    internal var mIsSeparateSelect: Boolean = false
    private var mMachineType: Int = 0
    // Read by the success callback and by every pick, so reaching either before assignment throws
    // UninitializedPropertyAccessException.
    internal lateinit var mMechanicalSharedBean: MechanicalSharedBean
    // Used with the activity's startActivityForResult, so the edit screen's result is delivered to
    // the host activity, not to this fragment.
    internal var mSkipRequestCode = 1010

    override fun createPresenter(): ClassificationMachineModelPresenter = ClassificationMachineModelPresenter()

    override fun getLayoutId(): Int = R.layout.auth_layout_frag_machanical_classification_select_child

    override fun initData() {
        request()
    }

    override fun initView() {
        configRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRetryData() {
        super.onRetryData()
        // A retry reloads the same brand without showing the loading indicator first.
        request(false)
    }

    private fun configRecyclerView() {
        val adapter = createAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // Filled on the first offset call and reused after that, so 5dp is converted to pixels
            // only once.
            var mDip2px5: Int = 0

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (mDip2px5 == 0) {
                    mDip2px5 = DensityUtils.dp2px(view.context, 5f)
                }

                val itemChildPosition: Int = parent.getChildAdapterPosition(view)
                var itemCount: Int = adapter.itemCount
                // Even positions are the left column and odd ones the right. The first row gets
                // 5dp on top and later rows get 10dp. Outer edges get 10dp and inner edges 5dp, so
                // the gap between columns is 10dp. A detached view reports position -1, and since
                // -1 % 2 is -1, neither branch runs.
                when (itemChildPosition % 2) {
                    0 -> {
                        outRect.top = if (itemChildPosition > 1) mDip2px5 * 2 else mDip2px5
                        outRect.left = mDip2px5 * 2
                        outRect.right = mDip2px5
                        // Adds 10dp under the last row. With 6 items, position 4 passes (4 >= 4).
                        // With 5 items, position 4 also passes because it is the last item.
                        if (itemChildPosition >= itemCount - 2) {
                            outRect.bottom = mDip2px5 * 2
                        }
                    }
                    1 -> {
                        outRect.top = if (itemChildPosition > 1) mDip2px5 * 2 else mDip2px5
                        outRect.left = mDip2px5
                        outRect.right = mDip2px5 * 2
                        // The right cell gets bottom space only as the very last item. With 5
                        // items, position 3 gets none because position 4 sits below it.
                        if (itemCount - 1 == itemChildPosition) {
                            outRect.bottom = mDip2px5 * 2
                        }
                    }
                }
            }

        })
    }

    private fun createAdapter(): JacenMultiAdapter<ClassificationMechanicalSelectBean> {
        val itemRenderer = ClassificationMechanicalSelectAdapter2()
        val adapter = JacenMultiAdapter(context, ArrayList<ClassificationMechanicalSelectBean>(), itemRenderer)
        // The id -1 row marks itself selected and then opens the input dialog. In separate mode a
        // normal row returns at once without changing the highlight. Otherwise the row is
        // highlighted and the edit screen opens.
        adapter.setOnClickListener { _, position ->
            val bean = adapter.getItem(position)
            if (bean.id == -1) {
                if (!bean.isSelect) {
                    updateSelected(adapter, bean)
                }
                showOtherSelectDialog()
                return@setOnClickListener
            }
            if (mIsSeparateSelect) {
                separateSelectResult(bean)
                return@setOnClickListener
            }
            if (!bean.isSelect) {
                updateSelected(adapter, bean)
            }
            skipMechanicalBasisEdit(bean)
        }
        return adapter
    }

    fun update(brandId: Int, brandName: String, typeId: Int) {
        mBrandId = brandId
        mBrandName = brandName
        mMachineType = typeId
        // The synthetic recyclerView is null until the view exists. In that case only the fields
        // are stored, and initData performs the load later.
        if (recyclerView != null) {
            clearData()
            request()
        }
    }

    private fun request(isShowLoading: Boolean = true) {
        if (mBrandId == 0) return
        if (isShowLoading) showNetLoading()
        // Pending presenter requests are cancelled before the new brand's list is requested.
        mPresenter.cancelRequests()
        mPresenter.getListMachineModelV2(mBrandId)
    }

    override fun getListMachineModelV2Success(beans: List<ClassificationMechanicalSelectBean>?) {
        showNetLoadSuccess()
        // A null or empty list clears any old rows and shows the empty state with its retry flag
        // set to false.
        if (beans.isNullOrEmpty()) {
            clearData()
            showNetLoadEmpty("暂无数据", R.mipmap.empty_ten, false)
            return
        }
        var selectIndex = -1
        // Preselection happens only when the shared bean already belongs to this brand, and ids
        // are compared as strings. For example, with brand 12, branch "12" and specification
        // "305", the model with id 305 is flagged and scrolled to. If several ids match, all are
        // flagged and the last index is used.
        if (mMechanicalSharedBean.mechanicalBranchId == mBrandId.toString()) {
            for ((i, v) in beans.withIndex()) {
                if (v.id.toString() == mMechanicalSharedBean.mechanicalSpecificationsId){
                    v.isSelect = true
                    selectIndex = i
                }
            }
        }
        // This cast relies on configRecyclerView having installed this adapter type.
        val adapter = recyclerView.adapter as JacenMultiAdapter<ClassificationMechanicalSelectBean>
        adapter.setData(beans)

        if (selectIndex > -1) {
            recyclerView.scrollToPosition(selectIndex)
        }
    }

    override fun getListMachineModelV2Error(msg: String?) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    fun clearData() {
        // Needs the view to exist, because recyclerView is read without a null check.
        val adapter = recyclerView.adapter as JacenMultiAdapter<ClassificationMechanicalSelectBean>
        adapter.setData(ArrayList())
    }

    // Keeps a single selection by clearing every flag before setting the clicked one, then redraws
    // the whole list.
    private fun updateSelected(adapter: JacenMultiAdapter<ClassificationMechanicalSelectBean>, bean: ClassificationMechanicalSelectBean) {
        val dataSource = adapter.getList()
        for (item in dataSource) {
            item.isSelect = false
        }
        bean.isSelect = true
        adapter.notifyDataSetChanged()
    }

    private fun showOtherSelectDialog() {
        CustomViewDialog
            .CustomViewBuilder()
            .setLayoutRes(R.layout.auth_dialog_machanical_edit_brand_model)
            .setViewCreatedListener { dialog, view ->
                val onClickListener = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        // Only the dialog's left and right button ids are handled, and a
                        // lastViewId of 0 or less is ignored.
                        if (lastViewId <= 0) return
                        when (lastViewId) {
                            R.id.left -> {
                                dialog.dismiss()
                            }
                            R.id.right -> {
                                val modelName = view.findViewById<EditText>(R.id.model).text.toString().trim()
                                // Blank or whitespace-only input shows a toast and leaves the
                                // dialog open.
                                if (TextUtils.isEmpty(modelName)) {
                                    ToastUtils.showGrayMessage("请输入型号")
                                    return
                                }
                                dialog.dismiss()
                                // A typed model is sent onward with id -1 and the entered name, so
                                // receivers see the specification id as "-1".
                                val bean = ClassificationMechanicalSelectBean().apply {
                                    this.modelName = modelName
                                    id = -1
                                }
                                if (mIsSeparateSelect) {
                                    separateSelectResult(bean)
                                    return
                                }
                                skipMechanicalBasisEdit(bean)
                            }
                        }
                    }
                }
                view.findViewById<View>(R.id.left).setOnClickListener(onClickListener)
                view.findViewById<View>(R.id.right).setOnClickListener(onClickListener)
                // The branch field is hidden, so the dialog asks only for a model name.
                view.findViewById<View>(R.id.branch).visibility = View.GONE
            }
            .createForFragment(this)
            .showWithTag("other_edit_dialog")
    }

    private fun skipMechanicalBasisEdit(bean: ClassificationMechanicalSelectBean) {
        // The clone receives the current brand id as a string, the brand name, and the picked
        // model's id and name.
        val clone = mMechanicalSharedBean.clone()
        clone.mechanicalBranchId = mBrandId.toString()
        clone.mechanicalBranchName = mBrandName
        clone.mechanicalSpecificationsId = bean.id.toString()
        clone.mechanicalSpecificationsName = bean.modelName
        val intent = Intent(context, MechanicalBasisEditActivity::class.java)
        // The bundle holds the JSON under "mechanical_details_key" plus the fragment's "aloneType"
        // argument, which is null when the fragment has no arguments.
        intent.putExtras(BundleUtils.bundleOf("mechanical_details_key", JSON.toJSONString(clone), "aloneType", arguments?.getString("aloneType")))
        activity?.startActivityForResult(intent, mSkipRequestCode)
    }

    // Does nothing once the fragment is detached. Otherwise it fills the clone like
    // skipMechanicalBasisEdit, returns it as JSON under RESULT_OK, and finishes the activity.
    internal fun separateSelectResult(bean: ClassificationMechanicalSelectBean) {
        val activity = activity
        activity?.let {
            val clone = mMechanicalSharedBean.clone()
            clone.mechanicalBranchId = mBrandId.toString()
            clone.mechanicalBranchName = mBrandName
            clone.mechanicalSpecificationsId = bean.id.toString()
            clone.mechanicalSpecificationsName = bean.modelName
            activity.setResult(Activity.RESULT_OK, IntentRouter.buildIntent("mechanical_details_key", JSON.toJSONString(clone)))
            activity.finish()
        }
    }

}
