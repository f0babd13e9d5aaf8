/*
 * Loads the machine brands for one machine type through the presenter and shows them in an indexed
 * list, keeping one brand selected and passing that choice to a child fragment below it. initView
 * attaches the child, sets up the list and sends the request. When the list finishes building, a
 * callback picks the starting brand. After that, list clicks and onItemClick from search move the
 * selection. The entry with id -1 opens a dialog where a brand and model are typed in by hand.
 * That result is either returned straight to the host activity or sent on to
 * MechanicalBasisEditActivity, whose result can close the host.
 */
package com.jalrelor.people.authentication.ui.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.classify.ClassifySelectListener
import app.listeners.ClickGuardListener
import app.util.ActivityUtil
import app.util.BundleUtils
import app.util.IntentRouter

import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.mvp.classfication.ClassificationMachineBrandContract
import com.jalrelor.people.authentication.mvp.classfication.ClassificationMachineBrandPresenter
import com.jalrelor.people.authentication.ui.MechanicalBasisEditActivity
import com.jalrelor.toolslib.dialog.CustomViewDialog

import me.yokeyword.indexablerv.EntityWrapper
import me.yokeyword.indexablerv.IndexableAdapter
import me.yokeyword.indexablerv.IndexableLayout

/**
 * 选择机械分类  - 品牌
 */
class MechanicalClassificationSelectFragment
    : BaseMvpFragment<ClassificationMachineBrandPresenter>(),
    ClassificationMachineBrandContract.View2,
    ClassifySelectListener {
    // Read from arguments once, on first use. Both the request and the default selection depend on
    // its mechanicalTypeId and mechanicalBranchId.
    private val mMechanicalSharedBean: MechanicalSharedBean by lazy {
        MechanicalSharedBean.getBundleBean(arguments)
    }
    // Set this before initView runs, because mFragment copies its value when it is first built and
    // won't see later changes.
    internal var mIsSeparateSelect = false// 是否分离数据，分离后直接返回
    // The same code is given to the child, passed to startActivityForResult, and checked in
    // onActivityResult, so these three must stay equal.
    private val SKIP_REQUEST_CODE = 1019

    // Built on first access in initView. It copies the shared bean, the separate-select flag, the
    // request code and this fragment's "aloneType" argument, all as they are at that moment.
    private val mFragment: MechanicalClassificationSelectChildFragment by lazy {
        MechanicalClassificationSelectChildFragment().apply {
            this.mMechanicalSharedBean = this@MechanicalClassificationSelectFragment.mMechanicalSharedBean
            this.mIsSeparateSelect = this@MechanicalClassificationSelectFragment.mIsSeparateSelect
            this.mSkipRequestCode = this@MechanicalClassificationSelectFragment.SKIP_REQUEST_CODE
            this.arguments = BundleUtils.bundleOf("aloneType", this@MechanicalClassificationSelectFragment.arguments?.getString("aloneType"))
        }
    }

    private val mAdapter: IndexAdapter by lazy {
        IndexAdapter()
    }

    override fun createPresenter(): ClassificationMachineBrandPresenter {
        return ClassificationMachineBrandPresenter()
    }

    override fun initData() {

    }

    // A null or empty result clears the adapter so old brands don't linger, then shows the empty
    // state. Otherwise each bean is turned into an Index with only id, name and typeId.
    override fun getListMachineBrandSuccess(beans: List<ClassificationMechanicalSelectBean>?) {
        showNetLoadSuccess()
        if (beans.isNullOrEmpty()) {
            mAdapter.setDatas(mutableListOf())
            showNetLoadEmpty("暂无品牌", R.mipmap.empty_ten, false)
            return
        }
        val datas = beans.map { ClassificationMechanicalSelectBean().Index(it.id, it.name, it.typeId) }
        mAdapter.setDatas(datas.toMutableList())
    }

    // Errors reuse the empty-state view with the error icon and the message; a retry goes through
    // onRetryData.
    override fun getListMachineBrandError(msg: String?) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    // Holds the wrappers built by IndexableLayout, which can include title rows. It stays empty
    // until the first onDataFinish, so onItemClick finds nothing before then.
    private var mDatas = ArrayList<EntityWrapper<ClassificationMechanicalSelectBean.Index>>()

    // configRecyclerView runs before request so the adapter and the data-finish listener are
    // already in place when the presenter answers.
    override fun initView() {
        setNowShowFragment(R.id.classificationModel, mFragment)
        configRecyclerView()
        request()
    }

    // Turns off the full letter bar and sticky headers. Only the centered letter overlay stays.
    private fun configRecyclerView() {
        val mLLIndex: IndexableLayout = requireView().findViewById(R.id.ll_index)
        mLLIndex.setLayoutManager(LinearLayoutManager(mContext))
        mLLIndex.setAdapter(mAdapter)
        mLLIndex.showAllLetter(false)
        mLLIndex.setOverlayStyle_Center()
        mLLIndex.setStickyEnable(false)
        mLLIndex.setOnDataFinishListener(object : IndexableLayout.OnDataFinishListener<ClassificationMechanicalSelectBean.Index> {
            override fun onDataFinish(datas: ArrayList<EntityWrapper<ClassificationMechanicalSelectBean.Index>>) {
                mDatas = datas
                // Falls back to the wrapper at position 1 when no brand matches
                // mechanicalBranchId; with fewer than two wrappers nothing is selected.
                var defaultIndex: ClassificationMechanicalSelectBean.Index = mDatas.getOrNull(1)?.data ?: return
                // Pixel offset passed to scrollToPositionWithOffset, so the chosen row lands at
                // the top.
                var index = 0
                // Starts at 1 to match the fallback wrapper taken from position 1.
                var defaultIndex2 = 1
                // Ids are compared as strings, so id 12 matches mechanicalBranchId "12". If
                // several wrappers match, the last one wins.
                datas.forEachIndexed { i, wrapper ->
                    val bean = wrapper.data
                    if (bean?.id.toString() == mMechanicalSharedBean.mechanicalBranchId) {
                        defaultIndex = bean!!
                        defaultIndex2 = i
                    }
                }

                // The setter already calls notifyDataSetChanged, so the highlight redraws here.
                mAdapter.selected = defaultIndex.id.toString()
                val mRecyclerView = requireView().findViewById<IndexableLayout>(R.id.ll_index).recyclerView
                (mRecyclerView.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(defaultIndex2, index)
                // If the chosen brand is the manual entry, the child is cleared and the dialog
                // opens right away instead of loading models.
                if (defaultIndex.id == -1) {
                    mFragment.clearData()
                    showOtherSelectDialog()
                } else {
                    mFragment.update(defaultIndex.id, defaultIndex.name, defaultIndex.typeId)
                }
            }
        })
        // Clicking the manual entry always opens the dialog, but it only reselects and clears the
        // child when it wasn't selected already. Clicking a brand that is already selected is
        // ignored, so the child isn't reloaded.
        mAdapter.setOnItemContentClickListener { v, originalPosition, currentPosition, entity ->
            if (entity.id == -1) {
                if (mAdapter.selected != entity.id.toString()) {
                    updateSelected(entity)
                    mFragment.clearData()
                }
                showOtherSelectDialog()
                return@setOnItemContentClickListener
            }

            if (mAdapter.selected == entity.id.toString()) {
                return@setOnItemContentClickListener
            }

            updateSelected(entity)
            mFragment.update(entity.id, entity.name, entity.typeId)

        }
    }

    // Shows the manual-entry dialog under the tag "other_edit_dialog". The left view closes it.
    // The right view checks the inputs and then returns or forwards the typed values.
    private fun showOtherSelectDialog() {
        CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.auth_dialog_machanical_edit_brand_model)
            .setViewCreatedListener { dialog, customView ->

                val onClickListener = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        // Nothing happens unless lastViewId is positive after super.onClick.
                        if (lastViewId <= 0) {
                            return
                        }
                        if (lastViewId == R.id.left) {
                            dialog.dismiss()
                        } else if (lastViewId == R.id.right) {
                            // Both fields are trimmed and must not be blank. On a blank field a
                            // toast shows and the dialog stays open with what was typed.
                            val brand = customView.findViewById<EditText>(R.id.branch).text.toString().trim()
                            if (TextUtils.isEmpty(brand)) {
                                ToastUtils.showGrayMessage("请输入品牌")
                                return
                            }
                            val modelName = customView.findViewById<EditText>(R.id.model).text.toString().trim()
                            if (TextUtils.isEmpty(modelName)) {
                                ToastUtils.showGrayMessage("请输入型号")
                                return
                            }
                            dialog.dismiss()
                            // Both beans get id -1 to mark hand-typed values. The brand goes in
                            // name and the model goes in modelName.
                            val mechanicalBranch = ClassificationMechanicalSelectBean()
                            mechanicalBranch.id = -1
                            mechanicalBranch.name = brand

                            val mechanicalSpecifications = ClassificationMechanicalSelectBean()
                            mechanicalSpecifications.id = -1
                            mechanicalSpecifications.modelName = modelName
                            // 分离数据 直接返回，不再跳转
                            if (mIsSeparateSelect) {
                                separateSelectResult(mechanicalBranch, mechanicalSpecifications)
                                return
                            }
                            skipMechanicalBasisEdit(mechanicalBranch, mechanicalSpecifications)
                        }
                    }
                }

                customView.findViewById<View>(R.id.left).setOnClickListener(onClickListener)
                customView.findViewById<View>(R.id.right).setOnClickListener(onClickListener)
            }
            .createForFragment(this).showWithTag("other_edit_dialog")

    }

    /**
     * 跳转机械编辑页面
     */
    internal fun skipMechanicalBasisEdit(mechanicalBranch: ClassificationMechanicalSelectBean,
                                         mechanicalSpecifications: ClassificationMechanicalSelectBean) {
        // Changes are made on the clone, not on mMechanicalSharedBean. Ids become strings, so a
        // manual entry is stored as "-1".
        val mechanicalDetails = mMechanicalSharedBean.clone()
        mechanicalDetails.mechanicalBranchId = mechanicalBranch.id.toString()
        mechanicalDetails.mechanicalBranchName = mechanicalBranch.name

        mechanicalDetails.mechanicalSpecificationsId = mechanicalSpecifications.id.toString()
        mechanicalDetails.mechanicalSpecificationsName = mechanicalSpecifications.modelName

        // The details go as JSON under "mechanical_details_key", together with "aloneType".
        val intent = Intent(context, MechanicalBasisEditActivity::class.java)
        intent.putExtras(BundleUtils.bundleOf("mechanical_details_key",
                JSON.toJSONString(mechanicalDetails),
                "aloneType", arguments?.getString("aloneType")))

        // Started from the host activity with SKIP_REQUEST_CODE. If the fragment is detached and
        // activity is null, nothing is launched.
        activity?.startActivityForResult(intent, SKIP_REQUEST_CODE)
    }

    /**
     * 分离结果，只保留存储不进行跳转
     */
    internal fun separateSelectResult(mechanicalBranch: ClassificationMechanicalSelectBean,
                                      mechanicalSpecifications: ClassificationMechanicalSelectBean) {
        // Builds the same details as skipMechanicalBasisEdit, but returns them as JSON with
        // RESULT_OK and finishes the host. A detached fragment does nothing.
        activity?.let {
            val mechanicalDetails = mMechanicalSharedBean.clone()
            mechanicalDetails.mechanicalBranchId = mechanicalBranch.id.toString()
            mechanicalDetails.mechanicalBranchName = mechanicalBranch.name

            mechanicalDetails.mechanicalSpecificationsId = mechanicalSpecifications.id.toString()
            mechanicalDetails.mechanicalSpecificationsName = mechanicalSpecifications.modelName

            it.setResult(Activity.RESULT_OK,
                    IntentRouter.buildIntent("mechanical_details_key", JSON.toJSONString(mechanicalDetails)))
            it.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data for SKIP_REQUEST_CODE counts. Only an "isClose" extra set to
        // true closes the host with a result.
        if (resultCode == Activity.RESULT_OK
            && data != null
            && requestCode == SKIP_REQUEST_CODE) {
            val isClose = data.getBooleanExtra("isClose", false)
            // 关闭该Activity
            if (isClose) {
                ActivityUtil.closeWithResult(activity)
            }
        }
    }

    private fun updateSelected(bean: ClassificationMechanicalSelectBean.Index) {
        // Refreshes the highlight. The setter already triggers a refresh, and this call refreshes
        // again.
        mAdapter.selected = bean.id.toString()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 刷新选择的状态
     */
    override fun onItemClick(bean: ClassificationSelectSearchBean): Boolean {
        // Looks up the brand from the search result by id in mDatas, taking the last match. It
        // scrolls there with no offset, selects it and loads its models, then returns true. If no
        // brand matches, it shows a toast and returns false.
        var findBean: ClassificationMechanicalSelectBean.Index? = null
        var index = -1
        mDatas.forEachIndexed { i, wrapper ->
            val brand = wrapper.data
            if (brand != null && brand.id == bean.id) {
                findBean = brand
                index = i
            }
        }
        if (findBean != null) {
            mAdapter.selected = bean.id.toString()
            val mRecyclerView = requireView().findViewById<IndexableLayout>(R.id.ll_index).recyclerView
            (mRecyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(index, 0)
            mFragment.update(bean.id, bean.name, bean.typeId)
            return true
        }else {
            ToastUtils.showGrayMessage("没有找到对应的品牌")
        }
        return false
    }

    // Title rows are plain empty Views, so letter headings take no visible space. mLetters maps
    // each bound title position to its letter.
    private class IndexAdapter : IndexableAdapter<ClassificationMechanicalSelectBean.Index>() {
        private var mSelected: String? = null
        private val mLetters = LinkedHashMap<Int, String>()

        var selected: String?
            get() = mSelected
            set(value) {
                mSelected = value
                notifyDataSetChanged()
            }

        override fun onCreateTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

        override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.auth_item_classification_mechanical_select, parent, false)) {}
        }

        override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder, indexTitle: String) {
            mLetters.put(holder.adapterPosition, indexTitle)
        }

        /**
         * The selected row gets color -1, which is opaque white as an Android color int. Every
         * other row gets 0, which is transparent.
         */
        override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, entity: ClassificationMechanicalSelectBean.Index) {
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = entity.name
            holder.itemView.findViewById<TextView>(R.id.tv_name).setBackgroundColor(
                    if (mSelected == entity.id.toString()) -1 else 0)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.auth_layout_frag_mechanical_classification_select
    }

    // Retrying sends the request again without the loading view, because the retry comes from the
    // empty or error state.
    override fun onRetryData() {
        super.onRetryData()
        request(false)
    }

    // With no arguments nothing is requested and the list stays empty. Otherwise brands are
    // fetched for the shared bean's mechanicalTypeId.
    private fun request(isShowLoading: Boolean = true) {
        if (arguments != null) {
            if (isShowLoading) {
                showNetLoading()
            }
            mPresenter.getListMachineBrand(mMechanicalSharedBean.mechanicalTypeId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
