/*
 * Runs one screen that creates or edits a single worker or craftsman certification entry. A
 * firstCraftTypeId of zero selects the worker form: a two-level multi-select work type, working
 * years and photos. Any other value selects the craftsman form: a three-level profession plus
 * certificate images. initView wires the listeners and starts the first presenter request. The
 * WorkerSkillView callbacks store the returned lists in fields and reopen the matching picker, so
 * each picker loads its data the first time it opens. Picker choices live in bean fields and index
 * lists, and submitContent turns them into a parameter map. Unsaved-change detection compares a
 * text snapshot (modifyContent) taken after loading with a fresh one built by getDefaultContent.
 */
package com.jalrelor.people.authentication.ui.worker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.bean.WorkerAgeBean
import com.jalrelor.people.authentication.bean.WorkerCraftsmanTypeBean
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.bean.WorkerTypeBean
import com.jalrelor.people.authentication.item.ImageAdapter
import com.jalrelor.people.authentication.mvp.work.WorkerCraftPresenter
import com.jalrelor.people.authentication.mvp.work.WorkerSkillContract
import com.jalrelor.people.customdialog.PickerDialogs
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.view.LevelSelectView
import com.jalrelor.toolslib.view.dialog.LevelSelectDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.auth_layout_worker_auth_edit.*
import net.evrirex.custom.pickerview.view.OptionsPickerView
import org.greenrobot.eventbus.EventBus
import events.InsertCraftEvent
import events.MachineDeletedEvent
import events.MachineInfoChangedEvent
import events.RefreshCraftEvent
import java.io.File

/**
 * @Describe 工人认证信息编辑页
 */
@Route(path = "/auth/WorkerAuthInfoEditPage")
class WorkerAuthInfoEditActivity : BaseStateBarActivity<WorkerCraftPresenter>(),
    WorkerSkillContract.WorkerSkillView {

    /**
     * 认证信息提示
     */
    @Autowired
    @JvmField
    var authInfo: String? = null;

    /**
     * 编辑职业id
     */
    @Autowired
    @JvmField
    var craftId: Long = 0;

    /**
     * 编辑 大分类id
     */
    @Autowired
    @JvmField
    var firstCraftTypeId: Long = 0;


    /**
     * 工种id
     */
    var craftTypeId: Long? = null

    /**
     * 是否编辑模式
     */
    @Autowired
    @JvmField
    var isEdit = false
    /**
     * 照片Adapter
     */
    var mWorkerPhotoAdapter: JacenMultiAdapter<String>? = null

    /**
     * 证书Adapter
     */
    var mWorkerCertificateAdapter: JacenMultiAdapter<String>? = null

    /**
     * 需要网络请求 false 不请求
     */
    @Autowired
    @JvmField
    var needRequestInfo = true

    /**
     * 单价高低检测
     */
    var needPrice = false

    /**
     * 工种
     */
    var workerTypeList: List<WorkerTypeBean>? = null
    /**
     * Current work-type choice. In multi-select its list holds the chosen child types, and
     * submitContent sends its id, typeName and list. It is rebuilt from server data in
     * showCraftsmanInfo or by the multi-select listener.
     */
    var workerTypeBean: WorkerTypeBean? = null
    /**
     * Each inner list is either [parentIndex, childIndex] or just [parentIndex], in the form
     * passed to LevelSelectDialog.setMultiIndexes. It stays null until a selection is made or
     * distantWorkerTypeListIndexsRecord derives it from workerTypeBean.
     */
    var workerTypeListIndexs: List<List<Int>>? = null

    /**
     * Built on the first call to showWorkerTypeDialog from the workerTypeList present at that
     * time. Later calls only call show() on it again.
     */
    var workTypePopupWindow: OptionsPickerView<*>? = null

    /**
     * 工龄
     */
    var workerAgeList: List<WorkerAgeBean>? = null
    /**
     * Chosen working-years entry. It is set by the age dialog, or rebuilt in showCraftsmanInfo
     * with the server id converted to text.
     */
    var workerAgeBean: WorkerAgeBean? = null
    /**
     * A one-element index list for the single-column age dialog.
     */
    var workerAgeListIndexs: List<Int>? = null


    /**
     * 多级职业
     */
    var workerCraftsmanTypeList: List<WorkerCraftsmanTypeBean>? = null
    /**
     * The first-level profession choice. submitContent's craftsman branch reads id and typeName
     * from all three level fields.
     */
    var workerCraftsmanTypeBean: WorkerCraftsmanTypeBean? = null
    /**
     * The second-level choice, taken from workerCraftsmanTypeBean.list at the selected second
     * index.
     */
    var workerCraftsmanTypeTwoBean: WorkerCraftsmanTypeBean.ListBeanX? = null
    /**
     * The third-level choice, taken from workerCraftsmanTypeTwoBean.list at the selected third
     * index.
     */
    var workerCraftsmanTypeThreeBean: WorkerCraftsmanTypeBean.ListBeanX.ListBean? = null
    /**
     * Holds [firstIndex, secondIndex, thirdIndex] for the three-column profession dialog, or a
     * shorter list when a lower level could not be matched.
     */
    private var workerCraftsmanTypeListIndexs: List<Int>? = null

    /**
     * 二级临时数据
     */
    var workerCraftsmanTypeTwoList: MutableList<List<WorkerCraftsmanTypeBean.ListBeanX>> =
        mutableListOf()

    /**
     * 三级临时数据
     */
    var workerCraftsmanTypeThreeList: MutableList<MutableList<List<WorkerCraftsmanTypeBean.ListBeanX.ListBean>>>? =
        mutableListOf()

    /**
     * 工人信息
     */
    val MACHINE_INTRO_REQUEST_CODE = 10002

    /**
     * 相册选取图片
     */
    val MACHINE_PICTURE_REQUEST_CODE = 10003

    /**
     * Request code for certificate images. onActivityResult uses it to route the picked file to
     * the certificate adapter and map.
     */
    val MACHINE_PICTURE_CERTIFICATE_REQUEST_CODE = 10004

    /**
     * These maps link the local file path shown in an adapter to the ossUrl the image picker
     * returned. getImageList uses the mapped URL when building the submit lists.
     */
    var mWorkerPhotoMap: HashMap<String, String>? = null
    var mWorkerCertificateMap: HashMap<String, String>? = null

    /**
     * Snapshot of the form taken after setup and after data loads. isModifyContent reports a
     * change whenever getDefaultContent no longer equals it.
     */
    var modifyContent: String? = ""

    override fun createPresenter(): WorkerCraftPresenter {
        return WorkerCraftPresenter()
    }


    override fun getLayoutId(): Int = R.layout.auth_layout_worker_auth_edit

    override fun isStatusBar(): Boolean {
        return false
    }

    /**
     * Setup order matters here: injection first, then mode-dependent layout, then listeners and
     * adapters, then the first network request, and the change snapshot last.
     */
    override fun initView() {

        // Fills authInfo, craftId, firstCraftTypeId, isEdit and needRequestInfo from the route
        // extras. Every branch below reads those fields, so this call has to come first.
        ARouter.getInstance().inject(this)
        StatusBarUtils.setStatusBarPadding(mAppTitleLayout)

        // Zero means the worker layout; any other id means the craftsman layout. submitContent
        // branches on the same test.
        if (firstCraftTypeId == 0L) {
            mAppTitleLayout.getTitleTextView().text = getString(R.string.auth_worker_info)
            mWorkerGroup.visibility = View.VISIBLE
            mCraftsmanGroup.visibility = View.GONE
        } else {
            mAppTitleLayout.getTitleTextView().text = getString(R.string.auth_engineer_info)
            mWorkerGroup.visibility = View.GONE
            mCraftsmanGroup.visibility = View.VISIBLE
        }


        // Returning false leaves the touch unconsumed, so the scroll view still scrolls while the
        // keyboard is dismissed.
        mNestedScrollView.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(this)
            false
        }

        // The right title button deletes the entry. It is labelled in edit mode, kept INVISIBLE,
        // and only made visible in showUserCraftInfoGet once an entry has loaded.
        mAppTitleLayout.getAppRightTv().setOnClickListener {
            KeyboardUtils.hideKeyboard(this@WorkerAuthInfoEditActivity)
            NavigationHelper.getService(DialogService::class.java).showConfirmDialog(
                this@WorkerAuthInfoEditActivity,
                "",
                getString(R.string.auth_delete_msg),
                "取消",
                "确定",
                true
            ) { closeMode, _ ->
                if (closeMode) {
                    // The delete request is sent only when the confirm dialog reports closeMode
                    // true. The outcome arrives in showDelUserCraftInfoSuccess or
                    // showDelUserCraftInfoFailed.
                    mPresenter.deleteUserCraftInfo(craftId)
                }
            }

        }
        // The back view goes through onBackPressed, so the unsaved-change prompt applies here as
        // well.
        mAppTitleLayout.getAppBackView().setOnClickListener {
            onBackPressed()
        }

        // 工种
        mAuthWorkerTypeContentTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@WorkerAuthInfoEditActivity)
            // While editing, the type picker opens only if the loaded type carries child types.
            // This relies on showCraftsmanInfo having already filled workerTypeBean. New entries
            // always open the picker.
            if (isEdit) {
                if (workerTypeBean!!.list != null && workerTypeBean!!.list.size > 0) {
                    showListUnauthorizedWorksSkillsDialog()
                }
            } else {
                showListUnauthorizedWorksSkillsDialog()
            }

        }

        // 工龄
        mAuthWorkerAgeContentTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@WorkerAuthInfoEditActivity)
            showWorkerAgeDialog()
        }

        //个人介绍/价格
        mAuthWorkerRecordContentTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@WorkerAuthInfoEditActivity)
            // authInfo is overwritten with a fixed notice before launching the intro page, and
            // passed along as the "authInfo" extra.
            authInfo = "信息仅用于工人/匠人认证，平台将保证你的信息安全。"
            val bundle = Bundle()
            bundle.putString("content", mAuthWorkerRecordContentTv.text.toString())
            bundle.putString("authInfo", authInfo)
            bundle.putString("title", getString(R.string.auth_worker_intro_input_title))
            bundle.putString("inputHint", getString(R.string.auth_worker_intro_input_hint))
            // The edited text comes back in onActivityResult under MACHINE_INTRO_REQUEST_CODE as
            // the "content" extra.
            NavigationHelper.startActivityWithBundleForResult(
                this@WorkerAuthInfoEditActivity,
                "/auth/MachineAuthIntroPage",
                bundle,
                MACHINE_INTRO_REQUEST_CODE
            )
        }

        // 多级工种
        mAuthWorkerProfessionContentTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@WorkerAuthInfoEditActivity)
            // The profession can only be chosen for a new entry. In edit mode showCraftsmanInfo
            // greys the label and taps do nothing.
            if (!isEdit) {
                showWorkerCraftsmanTypeDialog()
            }
        }

        // 提交
        mSubmitTv.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@WorkerAuthInfoEditActivity)
            // Passing isEdit as needPrice sends edits through the recommended-price check before
            // saving. New entries are submitted straight away.
            submitContent(isEdit)
        }

        // The photo strip scrolls horizontally and shows one ImageAdapter cell per path string.
        val photoManager = LinearLayoutManager(this)
        photoManager.orientation = LinearLayoutManager.HORIZONTAL
        mPhotoRecyclerView.layoutManager = photoManager
        mWorkerPhotoAdapter = JacenMultiAdapter(this, null, ImageAdapter())
        mPhotoRecyclerView.adapter = mWorkerPhotoAdapter
        // The "add" string is a placeholder tile that opens the image picker. Item counts include
        // it, getImageList skips it, and it sits at index 0 whenever present.
        mWorkerPhotoAdapter?.addData("add")

        mWorkerPhotoMap = HashMap()
        mWorkerPhotoAdapter?.setOnClickListener { view, position ->
            KeyboardUtils.hideKeyboard(this)
            // Deleting removes the map entry before the item, because the item's path is the map
            // key. The "add" tile is then put back at index 0 if missing, since a full strip has
            // it replaced by a photo (see onActivityResult).
            if (view.id == R.id.mDelIv) {
                mWorkerPhotoMap?.remove(mWorkerPhotoAdapter?.getItem(position))
                mWorkerPhotoAdapter?.removeItem(position)
                if (mWorkerPhotoAdapter?.getItem(0) != "add") {
                    mWorkerPhotoAdapter?.insertItem("add", 0)
                }
            } else {
                if (mWorkerPhotoAdapter?.getItem(position) == "add") {
                    // The picked image returns through onActivityResult under
                    // MACHINE_PICTURE_REQUEST_CODE with "filePath" and "ossUrl" extras.
                    NavigationHelper.getService(RouterService::class.java)
                        .openImagePicker(this, true, 2, MACHINE_PICTURE_REQUEST_CODE)
                }
            }
        }

        val certificateManager = LinearLayoutManager(this)
        certificateManager.orientation = LinearLayoutManager.HORIZONTAL
        mCertificateRecyclerView.layoutManager = certificateManager
        mWorkerCertificateAdapter = JacenMultiAdapter(this, null, ImageAdapter())
        mCertificateRecyclerView.adapter = mWorkerCertificateAdapter
        // The certificate strip follows the same placeholder rule as the photo strip.
        mWorkerCertificateAdapter?.addData("add")

        mWorkerCertificateMap = HashMap()
        mWorkerCertificateAdapter?.setOnClickListener { view, position ->
            KeyboardUtils.hideKeyboard(this)
            // This follows the same delete-and-restore-placeholder rule as the photo strip,
            // applied to mWorkerCertificateMap.
            if (view.id == R.id.mDelIv) {
                mWorkerCertificateMap?.remove(mWorkerCertificateAdapter?.getItem(position))
                mWorkerCertificateAdapter?.removeItem(position)
                if (mWorkerCertificateAdapter?.getItem(0) != "add") {
                    mWorkerCertificateAdapter?.insertItem("add", 0)
                }
            } else {
                if (mWorkerCertificateAdapter?.getItem(position) == "add") {
                    KeyboardUtils.hideKeyboard(this)
                    // Results are routed by MACHINE_PICTURE_CERTIFICATE_REQUEST_CODE to the
                    // certificate adapter and map.
                    NavigationHelper.getService(RouterService::class.java)
                        .openImagePicker(
                            this,
                            true,
                            2,
                            MACHINE_PICTURE_CERTIFICATE_REQUEST_CODE
                        )
                }
            }
        }

        // When needRequestInfo is false, nothing is loaded up front. The form starts empty and
        // each picker loads its data when first opened.
        if (needRequestInfo) {
            showNetLoading()
            // Edit mode loads the existing entry by craftId, relabels the title and buttons, and
            // keeps delete hidden until the data arrives.
            if (isEdit) {
                mEditGroup.visibility = View.VISIBLE
                mPresenter.getUserCraftInfo(craftId)
                if (firstCraftTypeId == 0L) {
                    mAppTitleLayout.getTitleTextView().text = "工人编辑"
                } else {
                    mAppTitleLayout.getTitleTextView().text = "匠人编辑"
                }
                mSubmitTv.text = "提交"
                mAppTitleLayout.getAppRightTv().text = "删除"
                mAppTitleLayout.getAppRightTv().visibility = View.INVISIBLE
            } else {
                // A new entry starts by listing craft types for firstCraftTypeId, with the first
                // argument fixed at 1.
                mPresenter.listCraftTypes(1, firstCraftTypeId)
            }
        }
        // This snapshot covers the empty or placeholder form. In edit mode showCraftsmanInfo takes
        // it again once the loaded values are shown.
        modifyContent = getDefaultContent()
        LogUtils.logInfo("wsc", "isEdit = $isEdit needRequestInfo = $needRequestInfo")
        EditTextUtils.setCursorToEnd(mAuthPriceContentEt)
    }

    /**
     * Handles three request codes: intro text, photo and certificate. Cancelled results and
     * results without data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == MACHINE_INTRO_REQUEST_CODE) {
                val content = data.getStringExtra("content")
                mAuthWorkerRecordContentTv.text = content
            } else if (requestCode == MACHINE_PICTURE_REQUEST_CODE) {
                val filePath = data.getStringExtra("filePath")
                val ossUrl = data.getStringExtra("ossUrl")
                // The count includes the "add" tile, and the cap is six cells. For example, with
                // "add" plus 4 photos the count is 5, so the new path goes in at index 1, giving
                // add + 5. On the next pick the count is 6, so "add" at index 0 is replaced and
                // the strip holds 6 photos. With 6 photos and no "add" tile, a further result is
                // dropped.
                val count = mWorkerPhotoAdapter!!.itemCount
                if (count < 6) {
                    mWorkerPhotoAdapter?.insertItem(filePath, 1)
                    // A missing path or URL is stored as an empty string, so the map never holds
                    // null keys or values.
                    mWorkerPhotoMap?.put(filePath ?: "", ossUrl ?: "")
                } else {
                    if (mWorkerPhotoAdapter?.getItem(0) == "add") {
                        mWorkerPhotoAdapter?.replaceItem(filePath, 0)
                        mWorkerPhotoMap?.put(filePath ?: "", ossUrl ?: "")
                    }
                }
            } else if (requestCode == MACHINE_PICTURE_CERTIFICATE_REQUEST_CODE) {
                val filePath = data.getStringExtra("filePath")
                val ossUrl = data.getStringExtra("ossUrl")
                // The same six-cell rule applies to certificates. A count of 1 here means only the
                // "add" tile is present, which submitContent treats as no certificate.
                val count = mWorkerCertificateAdapter!!.itemCount
                if (count < 6) {
                    mWorkerCertificateAdapter?.insertItem(filePath, 1)
                    mWorkerCertificateMap?.put(filePath ?: "", ossUrl ?: "")
                } else {
                    if (mWorkerCertificateAdapter?.getItem(0) == "add") {
                        mWorkerCertificateAdapter?.replaceItem(filePath, 0)
                        mWorkerCertificateMap?.put(filePath ?: "", ossUrl ?: "")
                    }
                }
            }
        }
    }

    /**
     * If the snapshot differs from the current form, a confirm dialog is shown first. Otherwise
     * the screen closes at once.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this@WorkerAuthInfoEditActivity)
        if (isModifyContent()) {
            NavigationHelper.getService(DialogService::class.java).showConfirmDialog(
                this@WorkerAuthInfoEditActivity,
                "",
                getString(R.string.auth_edit_give_up),
                "取消",
                "确定",
                true
            ) { closeMode, _ ->
                if (closeMode) {
                    // The screen closes only when the user confirms giving up the edits.
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this@WorkerAuthInfoEditActivity)
    }

    /**
     * Retry repeats the request that initView made for the current mode.
     */
    override fun onRetryData() {
        if (isEdit) {
            mPresenter.getUserCraftInfo(craftId)
        } else {
            mPresenter.listCraftTypes(1, firstCraftTypeId)
        }
    }

    /**
     * Builds two helper lists in parallel with data. workerCraftsmanTypeTwoList[i] holds the
     * children of first-level item i, and workerCraftsmanTypeThreeList[i][j] holds the children of
     * its j-th child. data must not be null because of the !!.
     */
    override fun showCraftsmanType(data: List<WorkerCraftsmanTypeBean>?) {
        workerCraftsmanTypeList = data

        // 二级数据
        for (index in data!!.indices) {
            val workerCraftsmanTypeBean = workerCraftsmanTypeList!![index]
            workerCraftsmanTypeTwoList.add(workerCraftsmanTypeBean.list)

            // 三级默认数据
            val workerCraftsmanTypeTwoAdapterList =
                mutableListOf<List<WorkerCraftsmanTypeBean.ListBeanX.ListBean>>()
            for (i in workerCraftsmanTypeBean.list.indices) {
                val workerCraftsmanTypeTwoAdapterBean = workerCraftsmanTypeBean.list[i]
                workerCraftsmanTypeTwoAdapterList.add(workerCraftsmanTypeTwoAdapterBean.list)
            }

            workerCraftsmanTypeThreeList!!.add(workerCraftsmanTypeTwoAdapterList)
        }
        // workerCraftsmanTypeList is now set, so this call shows the dialog instead of requesting
        // data again.
        showWorkerCraftsmanTypeDialog()
    }

    /**
     * Posts MachineDeletedEvent carrying the deleted id, shows a toast, and closes the screen.
     */
    override fun showDelUserCraftInfoSuccess(craftId: Long) {
        EventBus.getDefault().post(MachineDeletedEvent(craftId))
        ToastUtils.showGrayMessage("删除成功")
        finish()
    }

    override fun showDelUserCraftInfoFailed(msg: String) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Posts both events and closes the screen. The success toast appears only when the screen
     * loaded data on entry.
     */
    override fun showInsertUserCraftInfoSuccess() {
        //修改认证信息
        EventBus.getDefault().post(InsertCraftEvent())
        EventBus.getDefault().post(RefreshCraftEvent())

        if (needRequestInfo) {
            ToastUtils.showGrayMessage("修改成功")
        }

        finish()
    }

    override fun showInsertUserCraftInfoFailed(msg: String) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Wraps the returned child types under one parent built from the current workerTypeBean. The
     * parent keeps id, iocPath, parentId and sort, and its typeName is cut at the first full-width
     * colon; for example, "X：Y/Z" becomes "X".
     */
    override fun showListAllChildWorkSkillsByParentId(data: List<WorkerTypeBean>?) {
        val workerTypeBean = WorkerTypeBean()
        workerTypeBean.list = data
        this@WorkerAuthInfoEditActivity.workerTypeBean?.let {
            workerTypeBean.typeName = it.typeName.split("：")[0]
            workerTypeBean.id = it.id
            workerTypeBean.iocPath = it.iocPath
            workerTypeBean.parentId = it.parentId
            workerTypeBean.sort = it.sort
        }

        // A one-element list gives the two-column dialog a single parent, whose children are the
        // returned list. The dialog is then reopened.
        workerTypeList = arrayListOf(workerTypeBean)
        showListUnauthorizedWorksSkillsDialog()
    }

    override fun showListAllChildWorkSkillsByParentIdFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Replaces any cached type list, so the next dialog shows these entries.
     */
    override fun showListUnauthorizedWorksSkills(data: List<WorkerTypeBean>?) {
        workerTypeList = data
        showListUnauthorizedWorksSkillsDialog()
    }

    override fun showListUnauthorizedWorksSkillsFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Calls reSubmit first, so a pending price-checked submission continues. The returned text is
     * then shown as HTML in the top prompt.
     */
    override fun showRecommendPriceInfo(requestData: String?) {
        reSubmit()

        if (requestData != null) {
            topPromptView.setText(Html.fromHtml(requestData))
            topPromptView.visibility = View.VISIBLE
        }
    }

    /**
     * A failed price lookup hides the prompt and still calls reSubmit, so submission is not
     * blocked by the lookup.
     */
    override fun showRecommendPriceInfoFailed(msg: String?) {
        topPromptView.visibility = View.GONE
        reSubmit()
    }

    /**
     * Offers two choices. The left button submits without another price check, and the right
     * button returns focus to the price field.
     */
    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
        showOrderPricing(
            if (priceIsHigh) "单价有点高了" else "单价有点低了",
            msg,
            "继续提交",
            "修改单价"
        )
    }

    /**
     * Posts MachineInfoChangedEvent and RefreshCraftEvent, shows a toast, and closes the screen.
     */
    override fun showUpdateUserCraftInfoSuccess() {
        // 修改认证信息成功事件
        EventBus.getDefault().post(MachineInfoChangedEvent())
        EventBus.getDefault().post(RefreshCraftEvent())

        ToastUtils.showGrayMessage("修改成功")
        finish()
    }

    override fun showUpdateUserCraftInfoFailed(msg: String) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Clears the loading state and fills the form from the returned entry, the same way
     * showUserCraftInfoGet does.
     */
    override fun showUserCraftInfoBakInfo(data: WorkerDetailBean?) {
        showNetLoadSuccess()
        showCraftsmanInfo(data)
    }

    override fun showUserCraftInfoBakInfoFailed(msg: String) {
        showNetErrorMsg(msg)
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * A non-null entry reveals the delete button and fills the form. It then requests the
     * recommended price with needPrice false, so only the prompt text is shown and reSubmit does
     * nothing.
     */
    override fun showUserCraftInfoGet(data: WorkerDetailBean?) {
        showNetLoadSuccess()
        if (data != null) {
            mAppTitleLayout.getAppRightTv().visibility = View.VISIBLE
            showCraftsmanInfo(data)
            requestRecommendPriceInfo(false)
        }
        LogUtils.logInfo("wsc", "data = $data")
    }

    override fun showUserCraftInfoGetFailed(msg: String) {
        showNetErrorMsg(msg)
    }

    /**
     * Caches the age list and re-enters showWorkerAgeDialog, which now takes its dialog branch.
     */
    override fun showWorkerAgeList(data: List<WorkerAgeBean>?) {
        workerAgeList = data
        showWorkerAgeDialog()
    }

    override fun showWorkerAgeListFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Caches the list for showWorkerTypeDialog. Its picker is built only once, so this list
     * matters only until the first build.
     */
    override fun showWorkerTypeList(data: List<WorkerTypeBean>?) {
        workerTypeList = data
        showWorkerTypeDialog()
    }

    override fun showWorkerTypeListFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * 编辑内容是否有变化
     */
    private fun isModifyContent(): Boolean {
        // TextUtils.equals also handles a null snapshot.
        return !TextUtils.equals(getDefaultContent(), modifyContent)
    }

    /**
     * Joins the five field texts and every adapter item, including the "add" tile, with no
     * separators. Adding, removing or reordering an image therefore counts as a change, and so
     * does the placeholder appearing or disappearing. Both adapters must already exist.
     */
    private fun getDefaultContent(): String {
        val builderContent = StringBuilder()
        builderContent.append(mAuthWorkerTypeContentTv.text)
        builderContent.append(mAuthWorkerAgeContentTv.text)
        builderContent.append(mAuthWorkerProfessionContentTv.text)
        builderContent.append(mAuthWorkerRecordContentTv.text)
        builderContent.append(mAuthPriceContentEt.text)
        val photoNum = mWorkerPhotoAdapter!!.itemCount
        for (index in 0 until photoNum) {
            val photoItem = mWorkerPhotoAdapter?.getItem(index)
            builderContent.append(photoItem)
        }
        val certificateNum = mWorkerCertificateAdapter!!.itemCount
        for (index in 0 until certificateNum) {
            val photoItem = mWorkerCertificateAdapter?.getItem(index)
            builderContent.append(photoItem)
        }
        LogUtils.logInfo("wsc", "getDefaultContent $builderContent")
        return builderContent.toString()
    }

    /**
     * 提交单价重新提交
     */
    private fun reSubmit() {
        // Acts only while needPrice was set by requestRecommendPriceInfo(true). The flag is
        // cleared before calling submitContent(false), and that call skips the price step, so the
        // submission runs once.
        if (needPrice) {
            needPrice = false
            submitContent(false)
        }
    }

    /**
     * 推荐单价
     */
    private fun requestRecommendPriceInfo(needPrice: Boolean) {
        // authType and timeType are fixed values sent with every recommendation request.
        val recommendPriceBean = RequestRecommendPriceBean()
        recommendPriceBean.authType = 2
        recommendPriceBean.timeType = 2

        // craftType is set only once an entry or selection has provided craftTypeId.
        craftTypeId?.let {
            recommendPriceBean.craftType = craftTypeId
        }

        // Records whether the response should trigger a submission through reSubmit.
        this.needPrice = needPrice
        if (needPrice) {
            val content = mAuthPriceContentEt.text.toString()
            if (!TextUtils.isEmpty(content)) {
                // The unit price is parsed as an integer first, then as a float truncated toward
                // zero; for example, "12" gives 12 and "12.8" gives 12. An empty field leaves
                // unitPrice unset.
                try {
                    recommendPriceBean.unitPrice = Integer.parseInt(content)
                } catch (e: Exception) {
                    recommendPriceBean.unitPrice = content.toFloat().toInt()
                }
            }
        }
        mPresenter.requestRecommendPrice(recommendPriceBean)
    }

    /**
     * 显示工种改动前信息
     * 刚获取单个工种信息时显示作为编辑参考
     */
    private fun showCraftsmanInfo(data: WorkerDetailBean?) {
        // Branches on the entry's own firstCraftTypeId: zero fills the worker fields, anything
        // else fills the three profession levels and certificates. Price, intro and photos are
        // filled in both cases. A null entry only retakes the snapshot.
        data?.let {
            if (data.firstCraftTypeId == 0L) {

                data.craftTypeName?.let {
                    // Rebuilds workerTypeBean with the chosen child types. If editing and the type
                    // has no children, the label is greyed, matching the picker guard in initView
                    // that then keeps the picker closed.
                    if (data.craftTypeId != 0L) {
                        craftTypeId = data.craftTypeId
                        workerTypeBean = WorkerTypeBean()
                        workerTypeBean?.id = data.craftTypeId
                        workerTypeBean?.typeName = data.craftTypeName
                        workerTypeBean?.list = data.list
                        mAuthWorkerTypeContentTv.text = data.showCraftName
                        if (isEdit && (data.list == null || data.list!!.size <= 0)) {
                            mAuthWorkerTypeContentTv.setTextColor(resources.getColor(R.color.color_999999))
                        }
                    }
                }

                // The id is converted to text so distantWorkerAgeListIndexsRecord can match it
                // against the ids in the age list.
                if (data.workingYearsId != 0L) {
                    data.workingYearsTypeName?.let {

                        workerAgeBean = WorkerAgeBean()
                        workerAgeBean?.id = "" + data.workingYearsId
                        workerAgeBean?.name = data.workingYearsTypeName
                        mAuthWorkerAgeContentTv.text = data.workingYearsTypeName
                    }
                }
            } else {

                // Each level bean is rebuilt only when its id is non-zero and its name is
                // non-null. A level that fails this test keeps its previous value.
                data.firstCraftTypeName?.let {
                    if (data.firstCraftTypeId != 0L) {
                        workerCraftsmanTypeBean = WorkerCraftsmanTypeBean()
                        workerCraftsmanTypeBean?.id = data.firstCraftTypeId
                        workerCraftsmanTypeBean?.typeName = data.firstCraftTypeName
                    }
                }
                if (data.secondCraftTypeId != 0L) {
                    data.secondCraftTypeName?.let {
                        workerCraftsmanTypeTwoBean = WorkerCraftsmanTypeBean.ListBeanX()
                        workerCraftsmanTypeTwoBean?.id = data.secondCraftTypeId
                        workerCraftsmanTypeTwoBean?.typeName = data.secondCraftTypeName

                    }
                }

                if (data.craftTypeId != 0L) {
                    data.craftTypeName?.let {
                        workerCraftsmanTypeThreeBean =
                            WorkerCraftsmanTypeBean.ListBeanX.ListBean()
                        workerCraftsmanTypeThreeBean?.id = data.craftTypeId
                        workerCraftsmanTypeThreeBean?.typeName = data.craftTypeName
                        craftTypeId = data.craftTypeId
                    }
                }

                // The label is filled only when all three levels exist. showCraftName2, when
                // present, is appended after a colon, and the label is greyed in edit mode because
                // the profession can no longer be changed.
                if (workerCraftsmanTypeBean != null && workerCraftsmanTypeTwoBean != null && workerCraftsmanTypeThreeBean != null) {
                    if (TextUtils.isEmpty(data.showCraftName2)) {
                        mAuthWorkerProfessionContentTv.text = data.showCraftName
                    } else {
                        mAuthWorkerProfessionContentTv.text =
                            "${data.showCraftName}:${data.showCraftName2}"
                    }
                    if (isEdit) {
                        mAuthWorkerProfessionContentTv.setTextColor(
                            resources.getColor(R.color.color_999999)
                        )
                    }
                }

                // Server certificate URLs replace the adapter contents. The "add" tile is put back
                // at index 0 only if there are fewer than six, matching the cap in
                // onActivityResult.
                mWorkerCertificateAdapter?.setData(data.imgUrls)
                if (mWorkerCertificateAdapter!!.itemCount < 6) {
                    mWorkerCertificateAdapter?.insertItem("add", 0)
                }
            }

            mAuthPriceContentEt.setText(data.manHourCost)
            mAuthWorkerRecordContentTv.text = data.intro

            mWorkerPhotoAdapter?.setData(data.workPictures)
            // Photos follow the same six-cell rule as certificates.
            if (mWorkerPhotoAdapter!!.itemCount < 6) {
                mWorkerPhotoAdapter?.insertItem("add", 0)
            }
        }
        // Retaking the snapshot after filling means the loaded values are not treated as user
        // edits.
        modifyContent = getDefaultContent()
    }


    /**
     * Steps run in a fixed order: mode-specific validation, a required price when editing, an
     * early finish if nothing changed, an optional price-check detour, and finally the insert or
     * update request.
     */
    private fun submitContent(needPrice: Boolean) {

        if (firstCraftTypeId == 0L) {
            if (workerTypeBean == null) {
                ToastUtils.showGrayIfNotEmpty("请选择工种")
                return
            }

            if (workerAgeBean == null) {
                ToastUtils.showGrayIfNotEmpty("请选择工龄")
                return
            }
        } else {
            if (workerCraftsmanTypeBean == null) {
                ToastUtils.showGrayIfNotEmpty("请选择专业")
                return
            }

            // An item count of 1 means the strip holds only the "add" tile, so no certificate has
            // been chosen.
            if (mWorkerCertificateAdapter?.itemCount == 1) {
                ToastUtils.showGrayIfNotEmpty("请上传专业证书")
                return
            }
        }

        // A price is required only when editing, because only the update request sends
        // manHourCost.
        if (isEdit && TextUtils.isEmpty(mAuthPriceContentEt.text.toString().trim())) {
            ToastUtils.showGrayIfNotEmpty("请输入价格")
            return
        }

        // An unchanged form closes the screen without a request.
        if (!isModifyContent()) {
            finish()
            return
        }

        // The detour ends here. The price response's reSubmit, or the "continue" button in
        // showOrderPricing, calls submitContent(false) to finish the save.
        if (needPrice) {
            requestRecommendPriceInfo(true)
            return
        }

        val params = HashMap<String, Any>()

        if (firstCraftTypeId == 0L) {
            // The worker mode sends zero for the first- and second-level ids.
            params["firstCraftTypeId"] = 0L

            params["secondCraftTypeId"] = 0

            params["craftTypeId"] = workerTypeBean!!.id
            params["craftTypeName"] = workerTypeBean!!.typeName

            params["workingYearsId"] = workerAgeBean!!.id
            params["workingYearsTypeName"] = workerAgeBean!!.name

            // "list" is included only when child types were chosen in the multi-select dialog.
            if (workerTypeBean!!.list != null && workerTypeBean!!.list.size > 0) {
                params["list"] = workerTypeBean!!.list
            }
        } else {

            // Certificate images are sent only in craftsman mode. Photos, added below, are sent in
            // both modes.
            params["imgUrls"] = getImageList(
                mWorkerCertificateAdapter,
                mWorkerCertificateMap
            )

            params["firstCraftTypeId"] = workerCraftsmanTypeBean!!.id
            params["firstCraftTypeName"] = workerCraftsmanTypeBean!!.typeName

            params["secondCraftTypeId"] = workerCraftsmanTypeTwoBean!!.id
            params["secondCraftTypeName"] = workerCraftsmanTypeTwoBean!!.typeName

            params["craftTypeId"] = workerCraftsmanTypeThreeBean!!.id
            params["craftTypeName"] = workerCraftsmanTypeThreeBean!!.typeName
        }

        params["intro"] = mAuthWorkerRecordContentTv.text.toString()
        params["workPictures"] = getImageList(mWorkerPhotoAdapter, mWorkerPhotoMap)

        LogUtils.logInfo("wsc", "params = $params")
        // A new entry is inserted with status 1. An update also carries the trimmed price and the
        // entry id craftId.
        if (!isEdit) {
            params["status"] = 1
            mPresenter.insertUserCraftInfo(params)
        } else {
            params["manHourCost"] = mAuthPriceContentEt.text.toString().trim()
            params["id"] = craftId
            mPresenter.updateUserCraftInfo(params)
        }
    }

    /**
     * Walks the adapter in display order. An item with a mapped upload URL contributes that URL.
     * An item that is not an existing local file and is not "add" is treated as a server URL and
     * kept. Both kinds pass through OssUploader.stripOssHost, and a local file with no mapped URL
     * is left out.
     */
    private fun getImageList(
        multiAdapter: JacenMultiAdapter<String>?,
        uploadedUrls: HashMap<String, String>?
    ): ArrayList<String> {
        val imageList = ArrayList<String>()
        for (index in 0 until multiAdapter!!.itemCount) {
            val path = multiAdapter.getItem(index)
            val ossUrl = uploadedUrls?.get(path)
            if (ossUrl != null) {
                imageList.add(OssUploader.stripOssHost(ossUrl))
            } else if (path != null && !File(path).isFile && !TextUtils.equals(path, "add")) {
                imageList.add(OssUploader.stripOssHost(path))
            }
        }
        return imageList
    }

    /**
     * 展示工人工种检测单价高低
     */
    private fun showOrderPricing(
        title: String?,
        message: String?,
        leftText: String?,
        rightText: String?
    ) {
        // Both buttons are visible, and the dialog is not dismissed by touches outside it.
        CommonDialog.Builder()
            .setTitle(title)
            .setContent(message)
            .setLeftText(leftText)
            .setRightText(rightText)
            .setTitleVisible(true)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setBackKeyBlocked(false)
            .setCancelableOnTouchOutside(false)
            .setLeftListener {
                // Submits without another price check.
                submitContent(false)
            }
            .setRightListener {
                // Returns the user to the price field with the keyboard shown and the cursor at
                // the end.
                mAuthPriceContentEt.requestFocus()
                KeyboardUtils.showKeyboard(mAuthPriceContentEt, this)
                mAuthPriceContentEt.setSelection(mAuthPriceContentEt.text.length) //将光标移至文字末尾
            }
            .createForActivity(this)
            .showWithTag("order_pricing")
    }

    /**
     * 显示工龄
     */
    private fun showWorkerAgeDialog() {
        // When no list is cached, pending presenter requests are cancelled and the age list is
        // loaded. showWorkerAgeList stores it and calls back into this method.
        if (workerAgeList == null) {

            mPresenter.cancelRequests()
            mPresenter.loadWorkerAgeList()
        } else {
            // Restores the previous selection, or derives it from workerAgeBean on the first open.
            workerAgeListIndexs =
                distantWorkerAgeListIndexsRecord(workerAgeList, workerAgeListIndexs, workerAgeBean)
            LevelSelectDialog.Builder()
                .setTitle("工龄")
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(workerAgeListIndexs)
                .setDatas(workerAgeList)
                .setSingleListener { _, selectedIndexes ->
                    workerAgeBean = workerAgeList?.get(selectedIndexes[0])
                    // The selected age is stored together with its index, so reopening the dialog
                    // shows the same row.
                    mAuthWorkerAgeContentTv.text = workerAgeBean?.selectName
                    workerAgeListIndexs = selectedIndexes
                }
                .build(this)
                .show()
        }
    }

    /**
     * 显示工人工种
     */
    private fun showWorkerTypeDialog() {
        // Follows the same lazy-load pattern: a null list triggers loadWorkerTypeList, and
        // showWorkerTypeList re-enters here.
        if (workerTypeList == null) {

            mPresenter.cancelRequests()
            mPresenter.loadWorkerTypeList()
        } else {
            if (workTypePopupWindow == null) {
                workTypePopupWindow = PickerDialogs.showSingleOptionPicker(
                    this,
                    mRootView,
                    "选择工种",
                    workerTypeList
                ) { index ->
                    workerTypeList?.let {
                        // Guards against an empty list before indexing with the picked position.
                        if (!workerTypeList.isNullOrEmpty()) {
                            mAuthWorkerTypeContentTv.text = workerTypeList?.get(index)?.pickerViewText
                            workerTypeBean = workerTypeList?.get(index)
                        }
                    }
                }
            } else {
                workTypePopupWindow?.show()
            }
        }
    }

    /**
     * 显示未认证工种
     */
    private fun showListUnauthorizedWorksSkillsDialog() {
        // Loads data on demand. Edit mode asks for the children of the current type by its id; new
        // entries list craftsman types. Both responses set workerTypeList and re-enter this
        // method.
        if (workerTypeList == null) {
            mPresenter.cancelRequests()
            if (isEdit) {
                mPresenter.listChildWorkSkills("${workerTypeBean?.id}")
            } else {
                mPresenter.listCraftsmanTypes()
            }
        } else {
            // Restores the previous selection, or derives it from the loaded workerTypeBean on the
            // first open.
            workerTypeListIndexs = distantWorkerTypeListIndexsRecord(
                workerTypeList,
                workerTypeListIndexs,
                workerTypeBean
            )
            // Two columns: parent types and their child types.
            LevelSelectDialog.Builder()
                .setTitle("工种")
                .setColumnCount(2)
                .setImmersive(true)
                .setMaxCount(10)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setMultiSelect(2, arrayListOf(1))
                .setDatas(workerTypeList)
                .setMultiIndexes(workerTypeListIndexs)
                .setMultiListener { _, selectedIndexes ->
                    workerTypeList?.let {
                        if (!workerTypeList.isNullOrEmpty()) {
                            val typeBean = WorkerTypeBean()
                            // Every selected pair is looked up among the children of the first
                            // pair's parent. For example, parent "A" with children "b" and "c"
                            // picked builds "A：b/c/", and dropping the last character shows
                            // "A：b/c". With only the parent picked, "A：" becomes "A".
                            val bean = workerTypeList!![selectedIndexes[0][0]]
                            val buffer = StringBuffer(bean.selectName)
                            buffer.append('：')

                            if (selectedIndexes[0].size > 1) {
                                val typeBeans = mutableListOf<WorkerTypeBean>()
                                selectedIndexes.forEach { outerItem ->
                                    val selectable: LevelSelectView.SelectableItem =
                                        bean.childSelectMoudles[outerItem[1]]
                                    buffer.append(selectable.selectName).append('/')
                                    // The cast requires each child selectable item to be a
                                    // WorkerTypeBean.
                                    typeBeans.add(selectable as WorkerTypeBean)
                                }
                                typeBean.list = typeBeans
                            }
                            mAuthWorkerTypeContentTv.text =
                                buffer.toString().substring(0, buffer.length - 1)
                            // The new bean carries the parent's id and name, plus the chosen
                            // children when there are any. It replaces the previous choice.
                            typeBean.typeName = bean.typeName
                            typeBean.id = bean.id
                            workerTypeBean = typeBean
                            workerTypeListIndexs = selectedIndexes
                        }
                    }
                }
                .build(this)
                .show()
        }
    }

    /**
     * 显示工人职业
     */
    private fun showWorkerCraftsmanTypeDialog() {
        // Requests data through getUserCraftInfoBak. workerCraftsmanTypeList itself is set only in
        // showCraftsmanType, which then reopens this dialog.
        if (workerCraftsmanTypeList == null) {
            mPresenter.cancelRequests()
            mPresenter.getUserCraftInfoBak()
        } else {
            workerCraftsmanTypeListIndexs = distantWorkerCraftsmanTypeListIndexsRecord(
                workerCraftsmanTypeList!!,
                workerCraftsmanTypeListIndexs
            )
            // A three-column single select over the nested profession lists.
            LevelSelectDialog.Builder()
                .setSelectedIndexes(workerCraftsmanTypeListIndexs)
                .setDatas(workerCraftsmanTypeList)
                .setColumnCount(3)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setTitle("专业")
                .setSingleListener { _, selectedIndexes ->
                    workerCraftsmanTypeBean = workerCraftsmanTypeList?.get(selectedIndexes[0])
                    // Each lower level is read from the children of the level selected above it.
                    workerCraftsmanTypeTwoBean = workerCraftsmanTypeBean?.list?.get(selectedIndexes[1])
                    workerCraftsmanTypeThreeBean =
                        workerCraftsmanTypeTwoBean?.list?.get(selectedIndexes[2])

                    // 忽略子级时不再拼接下一级名称
                    val builder = StringBuilder(workerCraftsmanTypeBean!!.typeName)
                    // With ignore flags, the label stops early. With none set it reads "A：B-C";
                    // "A" alone if the first level ignores its children; "A：B" if the second level
                    // does. All three beans are stored either way.
                    if (!workerCraftsmanTypeBean!!.isIgnoreChilds) {
                        builder.append("：")
                        builder.append(workerCraftsmanTypeTwoBean!!.typeName)
                        if (!workerCraftsmanTypeTwoBean!!.isIgnoreChilds) {
                            builder.append("-")
                            builder.append(workerCraftsmanTypeThreeBean!!.typeName)
                        }
                    }
                    mAuthWorkerProfessionContentTv.text = builder.toString()

                    // Kept so reopening the dialog shows the same three positions.
                    workerCraftsmanTypeListIndexs = selectedIndexes
                }
                .build(this)
                .show()
        }
    }

    /**
     * 记录工种原始位置
     */
    private fun distantWorkerTypeListIndexsRecord(
        workerTypeList: List<WorkerTypeBean>?,
        workerTypeListIndexs: List<List<Int>>?,
        workerTypeBean: WorkerTypeBean?,
    ): List<List<Int>>? {
        // Reuses existing indexes when present; returns null when no type is chosen. Otherwise it
        // finds the parent with the same id and pairs it with each previously chosen child by id.
        // For example, with the bean at id 7, children 21 and 23, and list index 2 holding id 7
        // with child ids 20, 21, 22, 23, the result is [[2,1],[2,3]].
        if (workerTypeListIndexs == null) {
            if (workerTypeBean == null) {
                return null
            }

            val selectedIndexsList = ArrayList<List<Int>>()
            workerTypeList?.let { _workerTypeList ->
                for (index1 in _workerTypeList.indices) {
                    val item1 = _workerTypeList[index1]
                    if (item1 != null && item1.id == workerTypeBean.id) {
                        val childSelectMoudles1 =
                            item1.childSelectMoudles
                        val childSelectMoudles2 =
                            workerTypeBean.childSelectMoudles
                        if (childSelectMoudles1 != null && childSelectMoudles2 != null) {
                            for (item2 in childSelectMoudles2 as List<WorkerTypeBean>) {
                                // 记录 item2 在 childSelectMoudles1 中的位置
                                for (index2 in childSelectMoudles1.indices) {
                                    val item3 = childSelectMoudles1[index2] as WorkerTypeBean
                                    if (item2.id == item3.id) {
                                        selectedIndexsList.add(
                                            arrayListOf(
                                                index1,
                                                index2
                                            )
                                        )
                                    }
                                }
                            }

                        }
                        // If no child matched, the parent alone is selected as [parentIndex].
                        if (selectedIndexsList.size <= 0) {
                            selectedIndexsList.add(arrayListOf(index1))
                        }
                    }
                }
            }

            // Returns an empty list when no parent id matches.
            return selectedIndexsList

        } else {

            return workerTypeListIndexs
        }
    }

    /**
     * 记录工龄原始位置
     */
    private fun distantWorkerAgeListIndexsRecord(
        workerAgeList: List<WorkerAgeBean>?,
        workerAgeListIndexs: List<Int>?,
        workerAgeBean: WorkerAgeBean?,
    ): List<Int>? {
        // Reuses existing indexes when present; returns null when no age is chosen. Otherwise it
        // collects every list position whose id equals the chosen id, which gives an empty list if
        // none match.
        if (workerAgeListIndexs == null) {
            if (workerAgeBean == null) {
                return null
            }

            val selectedIndexsList = ArrayList<Int>()
            workerAgeList?.let { _workerAgeList ->
                for (index1 in _workerAgeList.indices) {
                    val item1 = _workerAgeList[index1]
                    if (item1 != null && item1.id == workerAgeBean.id) {
                        selectedIndexsList.add(index1)
                    }
                }
            }

            return selectedIndexsList

        } else {
            return workerAgeListIndexs
        }
    }

    /**
     * 记录工人职业原始位置
     *
     */
    private fun distantWorkerCraftsmanTypeListIndexsRecord(
        workerCraftsmanTypeList: List<WorkerCraftsmanTypeBean>,
        workerCraftsmanTypeListIndexs: List<Int>?
    ): List<Int>? {
        // Reuses existing indexes when present. Otherwise it walks down the levels, searching each
        // one only among the children of the match above. For example, first-level match 1, second
        // 0 and third 2 gives [1,0,2]. A missing match shortens the list, and a null first-level
        // bean returns an empty list rather than null.
        if (workerCraftsmanTypeListIndexs == null) {

            val selectedIndexsList = mutableListOf<Int>()

            var twoBeanList: List<WorkerCraftsmanTypeBean.ListBeanX>? = null
            var threeBeanList: List<WorkerCraftsmanTypeBean.ListBeanX.ListBean>? = null

            workerCraftsmanTypeBean?.let { _workerBean ->
                for (index1 in workerCraftsmanTypeList.indices) {
                    val item1 = workerCraftsmanTypeList[index1]
                    if (item1 != null) {
                        // Keeps the matched item's children as the search space for the second
                        // level.
                        if (item1.id == _workerBean.id){

                            twoBeanList = item1.list
                            selectedIndexsList.add(index1)
                        }
                    }
                }

                // The second level is searched only if the first level found a match and supplied
                // twoBeanList.
                workerCraftsmanTypeTwoBean?.let { _workerTwoBean ->
                    twoBeanList?.let { _workerTwoBeanList ->
                        for (index2 in _workerTwoBeanList.indices) {
                            val item2 = _workerTwoBeanList[index2]
                            if (item2.id == _workerTwoBean.id) {
                                threeBeanList = item2.list
                                selectedIndexsList.add(index2)
                            }
                        }
                    }

                    // The third level is searched only within the children of the matched
                    // second-level item.
                    workerCraftsmanTypeThreeBean?.let { _workerThreeBean ->
                        threeBeanList?.let { _workerThreeBeanList ->
                            for (index3 in _workerThreeBeanList.indices) {
                                val item3 = _workerThreeBeanList[index3]
                                if (item3.id == _workerThreeBean.id)
                                    selectedIndexsList.add(index3)
                            }
                        }
                    }
                }
            }

            return selectedIndexsList
        } else {
            return workerCraftsmanTypeListIndexs
        }
    }
}
