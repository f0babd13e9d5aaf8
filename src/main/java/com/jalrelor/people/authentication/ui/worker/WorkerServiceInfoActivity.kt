/*
 * Screen where a worker edits a per-day labour price and saves it through WorkerCraftPresenter. On
 * start it either asks the presenter for the current price (needRequestInfo) or focuses the empty
 * input, and in both cases requests a recommended price. Pressing submit runs submitContent(true),
 * which sends the typed price for a recommendation check and records the pending submit in
 * needPrice. The presenter's reply then reaches reSubmit, which saves, or opens a dialog that lets
 * the user continue or edit. modifyContent holds a snapshot of the text; comparing it with the
 * live input decides whether saving or a back-press warning is needed.
 */
package com.jalrelor.people.authentication.ui.worker

import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.bean.WorkerAgeBean
import com.jalrelor.people.authentication.bean.WorkerCraftsmanTypeBean
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.bean.WorkerTypeBean
import com.jalrelor.people.authentication.mvp.work.WorkerCraftPresenter
import com.jalrelor.people.authentication.mvp.work.WorkerSkillContract
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import events.InsertCraftEvent
import events.RefreshCraftEvent
import kotlinx.android.synthetic.main.auth_layout_auth_service.*
import app.listeners.ClickGuardListener
import org.greenrobot.eventbus.EventBus

@Route(path = "/auth/WorkerServiceInfoPage")
class WorkerServiceInfoActivity :
    BaseStateBarActivity<WorkerCraftPresenter>(),
    WorkerSkillContract.WorkerSkillView {

    companion object {
        /**
         * Set to true each time the price dialog opens; nothing in this class sets it back to
         * false.
         */
        var IS_ALREADY_SHOW_DIALOG: Boolean = false
    }

    @JvmField
    @Autowired
    var authInfo: String? = null

    @JvmField
    @Autowired
    var craftTypeId: Long? = null

    @JvmField
    @Autowired
    var firstCraftTypeId: Long = 0L

    /**
     * True while a submit is waiting for the recommended-price reply; reSubmit reads it and clears
     * it so one reply leads to at most one save.
     */
    var needPrice = false

    /**
     * 是否需要通过网络获取当前价格信息，默认 true
     */
    @JvmField
    @Autowired
    var needRequestInfo = true

    /**
     * Snapshot of the input text after loading; isModifyContent compares the live text against it.
     */
    var modifyContent: String? = ""
    /**
     * Reads the input on every access, so it always reflects what the user has typed.
     */
    private val defaultContent
        get() = "${mAuthPriceContentEt.text}".also { LogUtils.logInfo("wsc", "getDefaultContent $it") }

    private val isModifyContent get() = !TextUtils.equals(defaultContent, modifyContent)

    /**
     * 获取到指导价之后重新提交
     */
    private fun reSubmit() {
        // Submits with needPrice false so the recommendation step is skipped, which prevents
        // another check request.
        if (needPrice) {
            submitContent(false)
            needPrice = false
        }
    }

    /**
     * 获取自己的人工成本指导价
     */
    private fun requestRecommendPriceInfo(needPrice: Boolean) {
        val model = RequestRecommendPriceBean().apply {
            authType = 2
            timeType = 2 // 人工成本单价按天计时类型为2
            // When craftTypeId is null, craftType is left unset on the request.
            craftTypeId?.let { craftType = it }
        }
        this.needPrice = needPrice
        // Only a check before submitting sends the typed unitPrice. The initial guide-price
        // request made from showCraftsmanInfo or initView sends none.
        if (needPrice) {
            val price = mAuthPriceContentEt.text.toString()
            if (!TextUtils.isEmpty(price)) {
                model.unitPrice = price.toInt()
            }
        }
        mPresenter.requestRecommendPrice(model)
    }

    /**
     * 展示
     */
    private fun showCraftsmanInfo(data: WorkerDetailBean?) {
        data?.let {
            // The loaded price replaces the text only when data is non-null.
            mAuthPriceContentEt.setText(it.manHourCost)
        }
        mAuthPriceContentEt.requestFocus()
        KeyboardUtils.showSoftInput(mAuthPriceContentEt, this)
        mAuthPriceContentEt.setSelection(mAuthPriceContentEt.text.length)
        // Snapshot taken after setText, so an untouched loaded price counts as unchanged.
        modifyContent = defaultContent
        // 获取个人信息的指导价
        requestRecommendPriceInfo(false)
    }

    /**
     * 价单面板
     */
    private fun showOrderPricing(
        title: String,
        content: String?,
        leftContent: String,
        rightContent: String
    ) {
        CommonDialog.Builder()
            .setTitle(title)
            .setContent(content)
            .setLeftText(leftContent)
            .setRightText(rightContent)
            .setTitleVisible(true)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setBackKeyBlocked(false)
            .setCancelableOnTouchOutside(false)
            .setLeftListener {
                // "继续提交" saves right away, without another recommendation check.
                submitContent(false)
            }.setRightListener {
                // "修改单价" returns the user to editing; their next submit click starts a fresh
                // check.
                mAuthPriceContentEt.requestFocus()
                KeyboardUtils.showSoftInput(mAuthPriceContentEt, this)
                mAuthPriceContentEt.setSelection(mAuthPriceContentEt.text.length)
            }.createForActivity(this)
            .showWithTag("order_pricing")
    }

    /**
     * Checks run in this order: empty input, then unchanged input, then the pending check.
     * Example: if the loaded value was "300" and the input still reads "300", the screen just
     * finishes. If the user typed "350" and needPrice is true, a recommendation request with
     * unitPrice 350 is sent instead of saving.
     */
    private fun submitContent(needPrice: Boolean) {
        val price = mAuthPriceContentEt.text.toString()
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showGrayIfNotEmpty("请输入价格")
            return
        }
        if (!isModifyContent) {
            finish()
            return
        }

        if (needPrice) {
            // 获取推荐单价与input里的单价对比
            requestRecommendPriceInfo(true)
            return
        }
        val map = HashMap<String, Any?>()
        map["firstCraftTypeId"] = firstCraftTypeId
        map["manHourCost"] = price
        map["status"] = 2
        LogUtils.logInfo("wsc", "params = $map")
        // Every value put into the map is non-null, and the unchecked cast has no runtime effect.
        mPresenter.insertUserCraftInfo(map as HashMap<String, Any>)
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        mMachineAddInfoGroup.visibility = View.GONE
        // Re-reads the extras after injection with this method's own defaults: a missing
        // craftTypeId becomes 0, and a missing needRequestInfo becomes true.
        authInfo = intent.getStringExtra("authInfo")
        firstCraftTypeId = intent.getLongExtra("firstCraftTypeId", 0)
        craftTypeId = intent.getLongExtra("craftTypeId", 0)
        needRequestInfo = intent.getBooleanExtra("needRequestInfo", true)

        mWorkerGroup.visibility = View.GONE
        mTv1.setText(R.string.auth_price_unit_day)
        // 6 is EditorInfo.IME_ACTION_DONE.
        mAuthPriceContentEt.imeOptions = 6

        mRootView.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
        }

        mAppTitleLayout.appBackView.setOnClickListener {
            onBackPressed()
        }

        mSubmitTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The click does not submit when the guard leaves lastViewId at -1.
                if (lastViewId == -1) return
                submitContent(true)
            }
        })

        // Snapshot taken before any load, so when needRequestInfo is false, the starting text
        // counts as unchanged.
        modifyContent = "$defaultContent"
        if (needRequestInfo) {
            // onRetryData repeats this same request.
            showNetLoading()
            // 获取个人当前的价格
            mPresenter.listCraftTypes(2, firstCraftTypeId)
        } else {
            mAuthPriceContentEt.requestFocus()
            KeyboardUtils.showSoftInput(mAuthPriceContentEt, this)
            mAuthPriceContentEt.setSelection(mAuthPriceContentEt.text.length)
            // 获取个人信息的指导价
            requestRecommendPriceInfo(false)
        }
        EditTextUtils.setInputFilter(mAuthPriceContentEt)
    }

    override fun onBackPressed() {
        KeyboardUtils.hideSoftInput(this)
        // The discard prompt appears only for edited text; choosing cancel keeps the screen open.
        if (isModifyContent) {
            NavigationHelper.getService(DialogService::class.java)
                .showCommonDialog(
                    this,
                    "",
                    getString(R.string.auth_edit_give_up),
                    "取消",
                    "确定",
                    true
                ) { confirmed, _ ->
                    if (confirmed) {
                        super.onBackPressed()
                    }
                }
        } else {
            super.onBackPressed()
        }
    }

    override fun createPresenter(): WorkerCraftPresenter = WorkerCraftPresenter()

    override fun onRetryData() {
        mPresenter.listCraftTypes(2, firstCraftTypeId)
    }

    override fun getLayoutId() = R.layout.auth_layout_auth_service

    override fun showListUnauthorizedWorksSkills(data: List<WorkerTypeBean>?) {
    }

    override fun showListUnauthorizedWorksSkillsFailed(msg: String?) {
    }

    override fun showListAllChildWorkSkillsByParentId(data: List<WorkerTypeBean>?) {
    }

    override fun showListAllChildWorkSkillsByParentIdFailed(msg: String?) {
    }

    override fun showWorkerTypeList(data: List<WorkerTypeBean>?) {
    }

    override fun showWorkerTypeListFailed(msg: String?) {
    }

    override fun showWorkerAgeList(data: List<WorkerAgeBean>?) {
    }

    override fun showWorkerAgeListFailed(msg: String?) {
    }

    override fun showUserCraftInfoGet(data: WorkerDetailBean?) {
    }

    override fun showUserCraftInfoGetFailed(msg: String) {
    }

    override fun showCraftsmanType(data: List<WorkerCraftsmanTypeBean>?) {
    }

    override fun showCraftsmanTypeFailed(msg: String) {
    }

    override fun showUpdateUserCraftInfoSuccess() {
    }

    override fun showUpdateUserCraftInfoFailed(msg: String) {
    }

    override fun showDelUserCraftInfoSuccess(craftId: Long) {
    }

    override fun showDelUserCraftInfoFailed(msg: String) {
    }

    override fun showInsertUserCraftInfoFailed(msg: String) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Posts both refresh events before finishing. The success toast appears only when an existing
     * price was loaded for editing.
     */
    override fun showInsertUserCraftInfoSuccess() {
        EventBus.getDefault().post(InsertCraftEvent())
        EventBus.getDefault().post(RefreshCraftEvent())
        if (needRequestInfo) {
            ToastUtils.showGrayMessage("修改成功")
        }
        finish()
    }

    override fun showRecommendPriceInfoFailed(msg: String?) {
        // A failed recommendation hides the prompt but still lets a pending submit go through.
        topPromptView.isVisible = false
        reSubmit()
    }

    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
        val title = if (priceIsHigh) "单价有点高了" else "单价有点低了"
        IS_ALREADY_SHOW_DIALOG = true
        // Shows a dialog instead of calling reSubmit, so the pending save waits for the user's
        // choice.
        showOrderPricing(title, msg, "继续提交", "修改单价")
    }

    override fun showRecommendPriceInfo(requestData: String?) {
        requestData?.let {
            // The recommendation text is rendered as HTML in the top prompt.
            topPromptView.setText(Html.fromHtml(it))
            topPromptView.isVisible = true
        }
        // 再次提交检查
        reSubmit()
    }

    override fun showUserCraftInfoBakInfo(data: WorkerDetailBean?) {
        // Clears the loading state before filling the input and requesting the guide price.
        showNetLoadSuccess()
        showCraftsmanInfo(data)
    }

    override fun showUserCraftInfoBakInfoFailed(msg: String) {
        // Shows the error state, from which onRetryData can reload, and also toasts the message.
        showNetErrorMsg(msg)
        ToastUtils.showGrayIfNotEmpty(msg)
    }
}
