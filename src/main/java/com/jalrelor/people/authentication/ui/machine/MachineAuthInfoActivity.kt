/*
 * Shows a machine's authentication steps as a list and drives their submission. initView injects
 * route extras, sets up the list and asks the presenter for the auth status.
 * showMachineAuthStatusInfo fills the list and caches the model id, type id and hourly cost. It
 * then points the submit button either at the first pending step's route or at a plain save. A
 * plain save first requests a recommended price, and needPrice tells the price callbacks to
 * continue with saveMachineAuthInfo. EventBus events schedule a refresh for when the screen
 * restarts, or mark it modified so that Back asks for confirmation.
 */
package com.jalrelor.people.authentication.ui.machine

import com.jalrelor.people.common.utils.PageRouter
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.LevelEvent
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.AuthInfoBean
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.item.MachineAuthInfoAdapter
import com.jalrelor.people.authentication.item.SuperviseLoginPromptAdapter
import com.jalrelor.people.authentication.mvp.AuthStatusContract
import com.jalrelor.people.authentication.mvp.AuthStatusPresenterImpl
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.jacenmultiadapter.IViewItem
import events.InsertCraftEvent
import events.MachineInfoChangedEvent
import events.RefreshCraftEvent
import kotlinx.android.synthetic.main.auth_layout_machine_auth_info.*
import app.listeners.ClickGuardListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

class MachineAuthInfoActivity : BaseStateBarActivity<AuthStatusPresenterImpl>(), AuthStatusContract.AuthStatusView {
    /**
     * Filled from the "needIntentList" intent extra when ARouter injects in initView; when true, a
     * successful save opens the machine list page before the screen finishes.
     */
    @JvmField
    @Autowired
    var needIntentList: Boolean? = false

    /**
     * Set by a LevelEvent with level 1001 and used once in onRestart to start a pull-to-refresh.
     */
    private var mIsRefreash: Boolean = false

    var mAdapter: JacenMultiAdapter<in IViewItem>? = null

    /**
     * Set true when any loaded step has authStatusType 0 or a RefreshCraftEvent arrives; nothing
     * here sets it back to false, so Back keeps asking for confirmation after that.
     */
    var isModify = false
    /**
     * Null means the submit button saves directly; otherwise it holds the first pending step's
     * route with query parameters, and submit navigates there.
     */
    var routerPath: String? = null
    var machineModelId: Int? = null
    var machineType: Long? = null
    var manHourCost: String? = null
    /**
     * Whether the next recommend-price reply, success or failure, should go on to save; it is set
     * by requestRecommendPriceInfo and cleared before saving, so the save runs once.
     */
    var needPrice = false

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_machine_auth_info
    }

    override fun createPresenter() = AuthStatusPresenterImpl()

    override fun regEvent(): Boolean {
        return true
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // Data starts null and is filled in showMachineAuthStatusInfo with AuthInfoBean steps
        // followed by one prompt item.
        mAdapter = JacenMultiAdapter(this, null, MachineAuthInfoAdapter(), SuperviseLoginPromptAdapter())
        mRecyclerView.adapter = mAdapter


        mAppTitleLayout.getAppBackView().setOnClickListener { onBackPressed() }

        mAdapter?.setOnClickListener { _, position ->
            intentRouter(position)
        }

        // Only pull-to-refresh is used, and it reloads the auth status; load-more is disabled, so
        // the empty onLoadMore has nothing to do.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.getAuthStatus()
            }

        })
        showNetLoading()
        mPresenter.getAuthStatus()
        // Resets the shared flag on each creation, so the first submit here requests a recommended
        // price instead of saving directly, unless the flag is set true elsewhere before then.
        MachineServiceInfoActivity.IS_ALREADY_SHOW_DIALOG = false
        mSubmitTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The click is ignored when lastViewId, inherited from ClickGuardListener, is
                // still -1 after super.onClick.
                if(lastViewId == -1){
                    return
                }
                if (routerPath == null){
                    // With the flag set, save immediately; otherwise request a price with
                    // needPrice true, and the price callbacks either save or show the warning
                    // dialog.
                    if (MachineServiceInfoActivity.IS_ALREADY_SHOW_DIALOG) {
                        mPresenter.saveMachineAuthInfo()
                    } else {
                        requestRecommendPriceInfo(true)
                    }
                }else {
                    val uri = Uri.parse(routerPath)
                    NavigationHelper.navigateUri(this@MachineAuthInfoActivity, uri)
                }
            }

        })
    }

    private fun intentRouter(position: Int) {
        val adapter = mAdapter
        if (adapter != null) {
            val obj = adapter.getItem(position)
            if (obj is AuthInfoBean) {
                if (obj.id == 2) {
                    PageRouter.getInstance().openBankList()
                    return
                }
                obj.routePath?.run {
                    // The tips come from item 0 because showMachineAuthStatusInfo copies
                    // data.authInfo into every step; if item 0 is not an AuthInfoBean, nothing
                    // opens.
                    val authInfo = adapter.getItem(0)
                    if (authInfo is AuthInfoBean) {
                        val bundle = Bundle()
                        bundle.putString("authInfo", authInfo.authTipsMsg)
                        bundle.putBoolean("needRequestInfo", (obj.authStatusType == 0))
                        bundle.putBoolean("real_name", (obj.authStatusType == 0))
                        machineModelId?.run {
                            bundle.putInt("machineModelId", this)
                        }
                        machineType?.run {
                            bundle.putLong("machineType", this)
                        }
                        NavigationHelper.startActivityWithBundle(
                            this@MachineAuthInfoActivity,
                            this.replace("gjrrouter://", ""),
                            bundle
                        )
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this)
        // Asks before leaving once the screen is flagged as modified; the dialog callback goes
        // back only when isLeft is true.
        if (isModifyContent()) {
            NavigationHelper.getService(DialogService::class.java)
                .showConfirmDialog(this@MachineAuthInfoActivity, "", getString(R.string.auth_give_up), "取消", "确定", true) { isLeft, _ -> if (isLeft) super.onBackPressed() }
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LevelEvent) {
        LogUtils.logError("ReFreshOrderEvent==")
        // Only level 1001 schedules a refresh; it waits for onRestart, so the reload happens when
        // the user comes back to this screen.
        if (event.level == 1001) {
            mIsRefreash = true
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (mIsRefreash) {
            mSmartRefreshLayout?.autoRefresh()
            mIsRefreash = false
        }
    }

    override fun onRetryData() {
        mPresenter.getAuthStatus()
    }

    /**
     * Tells subscribers the machine info changed, optionally opens the machine list, then closes
     * this screen.
     */
    override fun saveMachineAuthInfoSuccess() {
        EventBus.getDefault().post(MachineInfoChangedEvent())
        ToastUtils.showGrayMessage("认证成功")
        if (needIntentList == true) {
            NavigationHelper.startActivityByAction(this, "/auth/MachineListPage")
        }
        finish()
    }

    override fun saveMachineAuthInfoSuccessFailed(msg: String?) {
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Submit stays disabled while the status loads and is enabled again on success or failure.
     */
    override fun showMachineAuthStatusInfoStart() {
        configClick(false)
    }

    override fun showMachineAuthStatusInfo(data: AuthInfoResponseBean?) {
        mSmartRefreshLayout.finishRefresh()
        showNetLoadSuccess()
        configClick()
        if (data != null) {
            machineModelId = data.machineModeId
            machineType = data.machineTypeId
            manHourCost = data.manHourCost
            data.list.firstOrNull()?.authTipsMsg = data.authInfo
            for (item in data.list) {
                if (item.authStatusType == 0) {
                    isModify = true
                }
                item.authTipsMsg = data.authInfo
            }
            mAdapter?.setData(data.list)
            // The prompt item is appended only when there are steps, so an empty response leaves
            // the list empty.
            if (data.list.size > 0) {
                mAdapter?.addData(createSuperviseManyLoginPromptIViewItem())
            }
            // Resets and then scans the list. The scan stops at the first item that is not an
            // AuthInfoBean, which is the prompt row. It skips id 2 and picks the first step with
            // authStatusType 1. Example: steps [id 2 status 1, id 3 status 1] give a label with
            // the id 3/4 prefix plus authTitle, and a routerPath for step 3.
            routerPath = null
            mSubmitTv.text = "提交"
            for (i in 0 until mAdapter!!.itemCount) {
                val item = mAdapter?.getItem(i)
                if (item !is AuthInfoBean) {
                    break
                }
                if (item.authStatusType == 1) {
                    if (item.id == 2) {
                        continue
                    }
                    val adapterData = mAdapter?.getItem(0)
                    if (adapterData !is AuthInfoBean) {
                        break
                    }
                    var tips = ""
                    if (item.id == 2) {
                        tips = "绑定"
                    } else if (item.id == 3 || item.id == 4) {
                        tips = "完善"
                    }
                    mSubmitTv.text = tips + item.authTitle
                    routerPath = item.routePath
                    // Sends the values intentRouter puts in a bundle as query parameters, because
                    // navigateUri receives only the URI.
                    routerPath = (routerPath + "?authInfo=" + adapterData.authTipsMsg + "&needRequestInfo=" + item.authStatusType.equals(0) + "&machineModelId=" + machineModelId + "&machineType=" + machineType)
                    break
                }
            }
        }
        // A price is requested after every load, even when data is null; with needPrice false the
        // reply only updates the top prompt.
        requestRecommendPriceInfo(false)
    }

    override fun showMachineAuthStatusInfoFailed(msg: String?) {
        showNetErrorMsg(msg)
        mSmartRefreshLayout.finishRefresh(false)
        configClick()
    }

    /**
     * The price text is shown as HTML in the top prompt, and a save waiting on needPrice runs now.
     */
    override fun showRecommendPriceInfo(requestData: String?) {
        if (requestData != null) {
            topPromptView.setText(Html.fromHtml(requestData))
            topPromptView.visibility = View.VISIBLE
        }
        if (needPrice) {
            needPrice = false
            mPresenter.saveMachineAuthInfo()
        }
    }

    /**
     * On failure the prompt is hidden, but a waiting save still goes ahead.
     */
    override fun showRecommendPriceInfoFailed(msg: String?) {
        topPromptView.setVisibility(View.GONE)
        if (needPrice) {
            needPrice = false
            mPresenter.saveMachineAuthInfo()
        }
    }

    /**
     * The presenter reports the submitted price as out of range; priceIsHigh picks the title, and
     * the dialog offers to save anyway or to change the price.
     */
    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
        showOrderPricing(
            if (priceIsHigh) "单价有点高了" else "单价有点低了",
            msg,
            "继续提交", "修改单价"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InsertCraftEvent?) {
        mSmartRefreshLayout.autoRefresh()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshCraftEvent?) {
        // Marks the screen as changed, so Back asks for confirmation.
        isModify = true
    }

    /**
     * Builds the request with authType and timeType fixed at 1 and the cached model and type ids.
     * unitPrice is added only on submit (needPrice true) with a non-empty manHourCost. toInt
     * throws NumberFormatException for text that is not a whole number, such as "12.5".
     */
    private fun requestRecommendPriceInfo(needPrice: Boolean) {
        val bean = RequestRecommendPriceBean()
        bean.authType = 1
        bean.timeType = 1
        machineModelId?.run {
            bean.model = this
        }
        machineType?.run {
            bean.machineType = this
        }
        this.needPrice = needPrice;
        if (needPrice && !TextUtils.isEmpty(manHourCost)) {
            bean.unitPrice = manHourCost?.toInt()
        }
        mPresenter.recommendPrice(bean)

    }

    /**
     * 单价偏高或偏低时，提示继续提交或修改单价
     */
    private fun showOrderPricing(title: String?, content: String?, leftContent: String?, rightContent: String?) {
        // The left button saves despite the warning; the right one opens the step at list position
        // 3 through intentRouter; touching outside does not close the dialog.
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
            .setLeftListener { mPresenter.saveMachineAuthInfo() }
            .setRightListener { intentRouter(3) }
            .createForActivity(this)
            .showWithTag("order_pricing")
    }

    private fun configClick(isClick: Boolean = true) {
        mSubmitTv?.setClickable(isClick)
    }

    private fun isModifyContent(): Boolean {
        return isModify
    }

    /**
     * Creates the single prompt row appended after the steps in showMachineAuthStatusInfo.
     */
    private fun createSuperviseManyLoginPromptIViewItem(): IViewItem {
        return IViewItem({ 1 })
    }
}
