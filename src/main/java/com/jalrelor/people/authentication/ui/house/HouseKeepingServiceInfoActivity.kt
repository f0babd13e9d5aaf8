/*
 * Collects a housekeeping service profile (chosen service categories, a contact name, an intro
 * text and photos) and submits it through the presenter. initView wires both adapters and the
 * click handlers; the category picker, photo picker and intro editor all report back through
 * onActivityResult, keyed by the companion request codes. The photo adapter holds an "add"
 * placeholder plus local file paths, and mHousePhotoMap maps each path to its uploaded URL so that
 * submitContent can build the image list. A snapshot string from getDefaultContent, taken at the
 * end of initView, is compared on back press to decide whether to confirm discarding edits.
 */
package com.jalrelor.people.authentication.ui.house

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
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.jalrelor.people.authentication.bean.RegisterHouseKeepingPersonBean
import com.jalrelor.people.authentication.item.HouseTypeAddAdapter
import com.jalrelor.people.authentication.item.ImageAdapter
import com.jalrelor.people.authentication.mvp.house.HouseKeepingPresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RealNameCertificationService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import event.AuthSucceedEvent
import kotlinx.android.synthetic.main.auth_layout_house_keeping_auth_service.*
import app.network.NetworkUtils
import org.greenrobot.eventbus.EventBus

import java.io.File

@Route(path = "/auth/HouseKeepingServiceInfoPage")
open class HouseKeepingServiceInfoActivity :
    HouseKeepingBaseActivity() {

    /**
     * Filled from the "authInfo" intent extra by the ARouter injector; the intro click handler
     * overwrites it with a fixed notice before forwarding it.
     */
    @Autowired
    @JvmField
    var authInfo: String? = null

    var houseKeepingClassifyList: List<HouseTypeBean>? = null

    var mHouseClassifyAdapter: JacenMultiAdapter<HouseTypeBean>? = null

    var mHousePhotoAdapter: JacenMultiAdapter<String>? = null

    /**
     * Maps a local photo path, as held in the photo adapter, to the URL returned with it by the
     * picker; created in initView, so it is null before then.
     */
    var mHousePhotoMap: HashMap<String, String>? = null

    /**
     * When true, a successful submit also posts AuthSucceedEvent and opens HouseKeepingListUI; it
     * stays false unless the intent extra sets it.
     */
    @Autowired
    @JvmField
    var needIntentList = false

    var needPrice = false

    @Autowired
    @JvmField
    var needRequestInfo = true

    /**
     * Snapshot from getDefaultContent taken at the end of initView; isModifyContent compares a
     * fresh snapshot against it.
     */
    var modifyContent: String? = ""

    /**
     * 选择经营分类
     */
    private fun addHouseType() {
        val intent = Intent(this, HouseKeepingTypeUI::class.java)
        // The current selection is copied into an ArrayList so it can travel as a Serializable
        // extra; the picker returns the full list under "typeList", and that list replaces the
        // adapter data.
        val list = ArrayList<HouseTypeBean>()
        val iterable = mHouseClassifyAdapter?.getList() ?: null
        iterable?.let {
            it.forEach {
                list.add(it)
            }
        }
        intent.putExtra("typeList", list)
        startActivityForResult(intent, HOUSE_TYPE_REQUEST_CODE)
    }

    override fun getLayoutId() = R.layout.auth_layout_house_keeping_auth_service

    override fun createPresenter() = HouseKeepingPresenter()


    override fun initView() {
        // Must run before anything reads authInfo or the flags, because it fills them from the
        // intent extras.
        ARouter.getInstance().inject(this)

        mAppTitleLayout.appBackView.setOnClickListener {
            onBackPressed()
        }

        mHousePhotoMap = HashMap<String, String>()
        mHouseClassifyAdapter = JacenMultiAdapter(this, null, HouseTypeAddAdapter())
        mHouseTypeRecyclerView.layoutManager = LinearLayoutManager(this)
        mHouseTypeRecyclerView.adapter = mHouseClassifyAdapter
        // Tapping the remove icon deletes that category; any other tap in a row reopens the picker
        // with the current selection.
        mHouseClassifyAdapter?.setOnClickListener { view, position ->
            if (view?.id == R.id.mHouseTypeRemoveIv) {
                mHouseClassifyAdapter?.removeItem(position)
            } else {
                addHouseType()
            }
        }

        mHouseTypeAddTv.setOnClickListener {
            addHouseType()
        }

        mHousePhotoAdapter = JacenMultiAdapter(this, null, ImageAdapter())
        val layoutManagerPhoto = LinearLayoutManager(this)
        layoutManagerPhoto.orientation = LinearLayoutManager.HORIZONTAL
        mPhotoRecyclerView.layoutManager = layoutManagerPhoto
        mPhotoRecyclerView.adapter = mHousePhotoAdapter
        // "add" 为添加图片的占位项
        mHousePhotoAdapter?.addData("add")
        mHousePhotoAdapter?.setOnClickListener { view, position ->
            KeyboardUtils.hideSoftInput(this)
            if (view.id == R.id.mDelIv) {
                // The map entry is removed before the row, because the path is read from the
                // adapter at this position.
                mHousePhotoMap?.let {
                    mHousePhotoAdapter?.getItem(position)?.let { path ->
                        it.remove(path)
                    }
                }
                mHousePhotoAdapter?.removeItem(position)
                // The placeholder is missing only when six photos filled the list; after a
                // deletion it is put back at the front.
                if (mHousePhotoAdapter?.getItem(0) != "add") {
                    mHousePhotoAdapter?.insertItem("add", 0)
                }
            } else {
                // Only the placeholder opens the picker; tapping an existing photo does nothing.
                when (mHousePhotoAdapter?.getItem(position)) {
                    "add" -> {
                        NavigationHelper.startActivityWithBundleForResult(
                            this,
                            "/photo/PictureSelectPage", null,
                            IMAGE_SELECT_REQUEST_CODE
                        )
                    }
                }
            }
        }

        mHouseKeepingWorkerRecordContentTv.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            authInfo = "信息仅用于个人家政认证，平台将保证你的信息安全。"
            val bundle = Bundle()
            bundle.putString(
                "content",
                mHouseKeepingWorkerRecordContentTv.text.toString()
            )
            bundle.putString(
                "authInfo",
                authInfo
            )
            bundle.putString(
                "title",
                getString(R.string.auth_worker_intro_input_title)
            )
            bundle.putString(
                "inputHint",
                getString(R.string.auth_worker_intro_input_hint)
            )
            // The edited text comes back as "content" and replaces the intro text in
            // onActivityResult.
            NavigationHelper.startActivityWithBundleForResult(
                this,
                "/auth/MachineAuthIntroPage",
                bundle,
                WORKER_INTRO_REQUEST_CODE
            )
        }

        mSubmitTv.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Repeated fast taps are dropped, and an offline device only gets a toast, so the
            // presenter is never called twice or without a network.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }

            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showGrayIfNotEmpty(context.getString(R.string.net_error))
                return@setOnClickListener
            }

            // Passes 0 as the id; subclasses can override submitContent.
            submitContent(0L)
        }

        // 已实名认证时使用实名姓名，且不可编辑
        if (NavigationHelper.getService(RealNameCertificationService::class.java).isRealNameCertified()) {
            mContactNameEt.setText(
                NavigationHelper.getService(RealNameCertificationService::class.java).getRealName()
            )
            mContactNameEt.isEnabled = false
            // Removes the field's compound drawables along with disabling it.
            mContactNameEt.setCompoundDrawables(null, null, null, null)
        }

        // Taken after the name prefill and the placeholder insertion, so neither of these counts
        // as an edit.
        modifyContent = getDefaultContent()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and results without data, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == WORKER_INTRO_REQUEST_CODE) {
                mHouseKeepingWorkerRecordContentTv.text = data.getStringExtra("content")
            } else if (requestCode == IMAGE_SELECT_REQUEST_CODE) {
                val filePath = data.getStringExtra("filePath")
                val ossUrl = data.getStringExtra("ossUrl")
                // A missing path or URL is stored as an empty string.
                mHousePhotoMap?.put(filePath ?: "", ossUrl ?: "")
                // New photos go to position 1, just after the placeholder, so the newest comes
                // first. With the placeholder plus 5 photos (count 6), the next photo replaces the
                // placeholder, leaving 6 photos and no "add" item.
                if (mHousePhotoAdapter?.itemCount!! < 6) {
                    mHousePhotoAdapter?.insertItem(filePath, 1)
                } else {
                    if (mHousePhotoAdapter?.getItem(0).equals("add")) {
                        mHousePhotoAdapter?.replaceItem(filePath, 0)
                    }
                }
            } else if (requestCode == HOUSE_TYPE_REQUEST_CODE) {
                // The picker's list replaces the whole selection rather than being merged into it.
                val serializableExtra =
                    data.getSerializableExtra("typeList") as ArrayList<HouseTypeBean>
                mHouseClassifyAdapter?.setData(serializableExtra)
            }
        }
    }


    private fun showOrderPricing(
        title: String?,
        content: String?,
        leftContent: String?,
        rightContent: String?
    ) {
    }

    /**
     * True when the current snapshot differs from the one taken at the end of initView.
     */
    private fun isModifyContent(): Boolean {
        val content = getDefaultContent()
        return !TextUtils.equals(content, modifyContent)
    }

    private fun reSubmit() {
        if (needPrice) {
            needPrice = false
        }
    }

    /**
     * The confirmation dialog appears only when content has changed; the activity closes only if
     * the callback flag is true.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideSoftInput(this)
        if (isModifyContent()) {
            val dialogService =
                NavigationHelper.getService(DialogService::class.java)
            dialogService.showConfirmDialog(
                this,
                "",
                getString(R.string.auth_edit_give_up),
                "取消",
                "确定",
                true
            ) { v, position ->
                if (v) {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 得到默认内容，用于判断页面内容是否被修改
     */
    fun getDefaultContent(): String {
        val builder = StringBuilder()
        builder.append(mHouseKeepingWorkerRecordContentTv.text)
        builder.append(mContactNameEt.text)
        for (i in 0 until (mHouseClassifyAdapter?.itemCount?:0)) {
            builder.append(mHouseClassifyAdapter?.getItem(i))
        }
        for (i in 0 until (mHousePhotoAdapter?.itemCount?:0)) {
            builder.append(mHousePhotoAdapter?.getItem(i))
        }

        LogUtils.logInfo("jdoe", "getDefaultContent ${builder}")
        return builder.toString()
    }

    /**
     * Builds one HouseKeepingClassification per selected category, copying id, name, parent id,
     * parent name and price; a missing id or parent id becomes 0. Requires initView to have
     * created the adapter.
     */
    open fun getHouseKeepingTypeList(): ArrayList<RegisterHouseKeepingPersonBean.HouseKeepingClassification> {
        val houseKeepingClassificationList =
            ArrayList<RegisterHouseKeepingPersonBean.HouseKeepingClassification>()
        val checkNotNull = mHouseClassifyAdapter!!.itemCount
        for (i in 0 until checkNotNull) {
            val houseKeepingClassification =
                mHouseClassifyAdapter?.getItem(i)

            val houseKeepingClassificationBean =
                RegisterHouseKeepingPersonBean.HouseKeepingClassification()
            houseKeepingClassificationBean.setClassificationId(houseKeepingClassification?.getId() ?: 0)
            houseKeepingClassificationBean.setClassificationName(
                houseKeepingClassification?.getTypeName()
            )
            houseKeepingClassificationBean.setClassificationParentId(
                houseKeepingClassification?.getParentId() ?: 0
            )
            houseKeepingClassificationBean.setClassificationParentName(
                houseKeepingClassification?.getShowTypeParentName()
            )
            houseKeepingClassificationBean.setPrice(houseKeepingClassification?.getPrice())
            houseKeepingClassificationList.add(houseKeepingClassificationBean)
        }
        return houseKeepingClassificationList
    }

    override fun onRetryData() {

    }

    /**
     * The prompt is shown as HTML only when data arrives; the success and failure callbacks both
     * clear needPrice through reSubmit.
     */
    override fun showRecommendPriceInfo(requestData: String?) {
        requestData?.let {
            topPromptView.visibility = View.VISIBLE
            topPromptView.setText(Html.fromHtml(it))
        }
        reSubmit()
    }

    override fun showRecommendPriceInfoFailed(msg: String?) {
        topPromptView.visibility = View.GONE
        reSubmit()
    }

    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
        showOrderPricing(
            if (priceIsHigh) "单价有点高了" else "单价有点低了",
            msg, "继续提交", "修改单价"
        )
    }

    /**
     * Order on success: toast, then the optional event and list screen, then the map service
     * refresh, then RESULT_OK and finish.
     */
    override fun showHouseKeepingAuthSuccess() {
        ToastUtils.showGrayMessage("认证成功")
        if (needIntentList) {
            EventBus.getDefault().post(AuthSucceedEvent())
            startActivity(Intent(this, HouseKeepingListUI::class.java))
        }
        NavigationHelper.getService(AMapUtilsService::class.java).refresh()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showHouseKeepingAuthFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showHouseKeepingAuthStatusInfo(data: AuthInfoResponseBean?) {

    }

    override fun showHouseKeepingAuthStatusInfoFailed(msg: String?) {
    }

    /**
     * The list is only stored here; the screen's category rows are not changed.
     */
    override fun showHouseKeepingClassifyList(data: List<HouseTypeBean>?) {
        houseKeepingClassifyList = data
    }

    override fun showHouseKeepingClassifyListFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Validation runs in this order: at least one category, then a non-empty contact name. The
     * first failure shows a toast and stops the submit.
     */
    open fun submitContent(id: Long) {
        if ((mHouseClassifyAdapter?.itemCount?:0) == 0) {
            ToastUtils.showGrayIfNotEmpty("请选择经营分类")
            return
        }

        val companyName = mContactNameEt.text.toString()
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showGrayIfNotEmpty("请输入联系人")
            return
        }

        val houseKeepingClassificationList = getHouseKeepingTypeList()

        //组装图片
        val shopUrls = ArrayList<String>()
        val checkNotNull = mHousePhotoAdapter!!.itemCount
        for (index in 0 until checkNotNull) {
            val imageData = mHousePhotoAdapter?.getItem(index)
            val url = mHousePhotoMap?.get(imageData)
            if (url != null) {
                shopUrls.add(OssUploader.stripOssHost(url))
            } else if (imageData != null) {
                if (!File(imageData).isFile && imageData != "add") {
                    shopUrls.add(OssUploader.stripOssHost(imageData))
                }
            }
        }

        val intro = mHouseKeepingWorkerRecordContentTv.text.toString()

        // "isModifyImage" and "type" are always sent as the constants 1 and 2.
        val params = HashMap<String, Any>()
        params.put("id", id)
        params.put("isModifyImage", 1)
        params.put("type", 2)
        params.put("shopImages", shopUrls)
        params.put("intro", intro)
        params.put("name", companyName)
        params.put("householdClassificationList", houseKeepingClassificationList)

        mPresenter.saveHouseKeepingCompanyInfo(params)
    }

    /**
     * These codes tell the three pickers' results apart in onActivityResult, so each must stay
     * distinct.
     */
    companion object {
        const val IMAGE_SELECT_REQUEST_CODE = 10001
        const val WORKER_INTRO_REQUEST_CODE = 10002
        val HOUSE_TYPE_REQUEST_CODE = 10003
    }
}
