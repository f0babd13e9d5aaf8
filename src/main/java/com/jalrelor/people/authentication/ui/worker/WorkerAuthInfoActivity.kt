/*
 * Shows a worker's or craftsman's authentication items in a pull-to-refresh list and lets the user
 * open a step or submit. Each getWorkerAuthStatus result refills the adapter. It then picks the
 * first pending item with status 1 as the submit button's target (routerPath) and asks for a
 * recommended-price prompt. Submitting navigates to routerPath when one is set. Otherwise it saves
 * at once if WorkerServiceInfoActivity.IS_ALREADY_SHOW_DIALOG is set, or requests the price with
 * needPrice true, and the price callback then calls saveUserCraftInfo. Every presenter request
 * carries firstCraftTypeId, which is 0 or 1 as chosen in the title's drop-down panel.
 */
package com.jalrelor.people.authentication.ui.worker

import com.jalrelor.people.common.utils.PageRouter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.jalrelor.people.authentication.mvp.work.WorkerAuthContract
import com.jalrelor.people.authentication.mvp.work.WorkerAuthPresenterImpl
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.jacenmultiadapter.IViewItem
import com.elleren.view.animation.ViewAnimator2

import app.listeners.ClickGuardListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import com.scwang.smartrefresh.layout.api.RefreshLayout

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.auth_layout_machine_auth_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import events.InsertCraftEvent
import events.MachineInfoChangedEvent
import events.RefreshCraftEvent

@Route(path = "/auth/WorkerAuthInfoPage")
class WorkerAuthInfoActivity : BaseStateBarActivity<WorkerAuthPresenterImpl>(),
    WorkerAuthContract.WorkerAuthView {

    /**
     * Holds the AuthInfoBean rows followed by one prompt item. It is set in initView, and
     * showWorkerAuthStatusInfo dereferences it with !!, so it must not be null by then.
     */
    var mAdapter: JacenMultiAdapter<in IViewItem>? = null

    /**
     * 提交的路由
     */
    var routerPath: String? = null

    //工种
    var craftTypeId: Long? = null

    /**
     * Taken from the status response and parsed with toInt in requestRecommendPriceInfo, so a
     * non-integer value such as "12.5" throws NumberFormatException.
     */
    var manHourCost: String? = null

    //区分工人、匠人 0、1
    var firstCraftTypeId = 0L

    //是否是修改中
    var isModify = false

    /**
     * 保存成功后是否跳转到认证列表
     */
    @JvmField
    @Autowired
    var needIntentList: Boolean? = false

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_machine_auth_info
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Gates the discard confirmation in onBackPressed. It becomes true on a RefreshCraftEvent or
     * when a loaded item has authStatusType 0, and this class never sets it back to false.
     */
    private fun isModifyContent(): Boolean {
        return isModify
    }

    override fun onRetryData() {
        // Retry reloads the status for whichever worker type is currently selected.
        mPresenter.getWorkerAuthStatus(firstCraftTypeId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InsertCraftEvent?) {
        // autoRefresh runs the onRefresh listener set in initView, which reloads the status.
        mSmartRefreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LevelEvent) {
        LogUtils.logError("ReFreshOrderEvent==")
        // Only level 1001 reloads the list; every other level is just logged.
        if (event.level == 1001) {
            mSmartRefreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshCraftEvent?) {
        isModify = true
    }


    override fun initView() {
        // Must run before needIntentList is read, since this fills it from the intent extra.
        ARouter.getInstance().inject(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAppTitleLayout.titleTextView.text = "工人认证"
        mAppTitleLayout.appBackView.setOnClickListener { onBackPressed() }
        // Clearing the shared flag makes the first submit without a pending step go through the
        // price check instead of saving directly.
        WorkerServiceInfoActivity.IS_ALREADY_SHOW_DIALOG = false
        mAdapter = JacenMultiAdapter<IViewItem>(
            this, null,
            MachineAuthInfoAdapter(), SuperviseLoginPromptAdapter()
        )
        mRecyclerView.adapter = mAdapter
        // Row clicks open that row's step; intentRouter ignores rows that are not AuthInfoBean,
        // such as the trailing prompt.
        mAdapter?.setOnClickListener { _, position -> intentRouter(position) }
        // Only pull-to-refresh is used, so onLoadMore below stays empty.
        mSmartRefreshLayout.setEnableLoadMore(false)

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.getWorkerAuthStatus(firstCraftTypeId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        showNetLoading()
        mPresenter.getWorkerAuthStatus(firstCraftTypeId)
        mSubmitTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId != -1) {
                    // A null routerPath means the last load found no item with status 1, so submit
                    // saves; otherwise it opens that item's page.
                    if (routerPath == null) {
                        if (WorkerServiceInfoActivity.IS_ALREADY_SHOW_DIALOG) {
                            mPresenter.saveUserCraftInfo(firstCraftTypeId)
                        } else {
                            // Passing true stores needPrice, so whichever price callback arrives
                            // then calls saveUserCraftInfo.
                            requestRecommendPriceInfo(true)
                        }
                    } else {
                        // routerPath already carries the query string built by makeRouterPath.
                        val uri = Uri.parse(routerPath)
                        LogUtils.logInfo("auth", "routerPath = $routerPath")
                        NavigationHelper.navigateUri(this@WorkerAuthInfoActivity, uri)
                    }
                }
            }
        })

        //工人匠人选择框
        mAuthWorkerSelectCl.visibility = View.VISIBLE
        // Reloads only when the type actually changes; the panel collapses and the title resets
        // either way.
        mWorkerIv.setOnClickListener { view ->
            if (firstCraftTypeId != 0L) {
                showNetLoading()
                firstCraftTypeId = 0L
                mPresenter.getWorkerAuthStatus(firstCraftTypeId)
            }
            ViewAnimator2.collapse(this, mAuthWorkerSelectCl)
            mAppTitleLayout.titleTextView.setCompoundDrawables(null,
                null,
                arrowDown,
                null)
            mAppTitleLayout.titleTextView.text = "工人认证"
        }
        mEngineerIv.setOnClickListener { view ->
            if (firstCraftTypeId != 1L) {
                showNetLoading()
                firstCraftTypeId = 1L
                mPresenter.getWorkerAuthStatus(firstCraftTypeId)
            }
            ViewAnimator2.collapse(this, mAuthWorkerSelectCl)
            mAppTitleLayout.titleTextView.setCompoundDrawables(null,
                null,
                arrowDown,
                null)
            mAppTitleLayout.titleTextView.text = "匠人认证"
        }
        mAuthWorkerSelectCl.setOnClickListener { view ->
            ViewAnimator2.collapse(this, mAuthWorkerSelectCl)
            mAppTitleLayout.titleTextView.setCompoundDrawables(null,
                null,
                arrowDown,
                null)
        }
        mAppTitleLayout.titleTextView.setOnClickListener { view ->
            ViewAnimator2.expand(this, mAuthWorkerSelectCl)
            mAppTitleLayout.titleTextView.setCompoundDrawables(null,
                null,
                arrowUp,
                null)
        }
        // The click listeners above read these drawables only when clicked, after this point.
        // setCompoundDrawables draws with the drawable's existing bounds, so each is sized to its
        // intrinsic width and height here.
        arrowDown = context.resources.getDrawable(R.mipmap.auth_icon_arrow_down)
        arrowDown?.setBounds(0, 0, arrowDown!!.intrinsicWidth, arrowDown!!.intrinsicHeight)
        arrowUp = context.resources.getDrawable(R.mipmap.auth_icon_arrow_up)
        arrowUp?.setBounds(0, 0, arrowUp!!.intrinsicWidth, arrowUp!!.intrinsicHeight)
        mAppTitleLayout.titleTextView.setCompoundDrawables(null,
            null,
            arrowDown,
            null)
    }

    /**
     * Back first closes an open type panel. Only when the panel is hidden does it leave, asking
     * for confirmation if isModify is set.
     */
    override fun onBackPressed() {
        if (mAuthWorkerSelectCl.visibility == View.VISIBLE) {
            mAppTitleLayout.titleTextView.setCompoundDrawables(null,
                null,
                arrowDown,
                null)
            ViewAnimator2.collapse(this, mAuthWorkerSelectCl)
        } else {
            KeyboardUtils.hideSoftInput(this)
            if (isModifyContent()) {
                NavigationHelper.getService(DialogService::class.java)
                    .showConfirmDialog(this, "", getString(R.string.auth_give_up), "取消", "确定",
                        true)
                { isConfirm, extra ->
                    if (isConfirm) {
                        super.onBackPressed()
                    }
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * 配置跳转
     */
    fun makeRouterPath(routerPath: String?, needRequestInfo: Boolean): String {
        // The URI is built from the text pieces as they stand, without encoding. For example,
        // routerPath "/a/b", firstCraftTypeId 0, craftTypeId 12 and needRequestInfo true give
        // "/a/b?authInfo=<tips>&firstCraftTypeId=0&craftTypeId=12&needRequestInfo=true". A null
        // craftTypeId appears as the text "null". The cast throws when the adapter is null or its
        // first item is not an AuthInfoBean.
        return "$routerPath?authInfo=${(mAdapter?.getItem(0) as AuthInfoBean).authTipsMsg}&firstCraftTypeId=$firstCraftTypeId&craftTypeId=$craftTypeId&needRequestInfo=$needRequestInfo"
    }

    private fun intentRouter(position: Int) {
        val mAuthResultBean = mAdapter?.getItem(position)
        if (mAuthResultBean !is AuthInfoBean) {
            return
        }
        // An item with id 2 opens the bank list instead of its route.
        if (mAuthResultBean.id == 2) {
            PageRouter.getInstance().openBankList()
            return
        }
        // needRequestInfo is true only for items whose authStatusType is 0. The item id becomes
        // the request code of the navigation for result.
        val routerPath = makeRouterPath(mAuthResultBean.routePath,
            mAuthResultBean.authStatusType == 0)
        NavigationHelper.navigateUriForResult(this@WorkerAuthInfoActivity,
            Uri.parse(routerPath),
            mAuthResultBean.id)
        LogUtils.logInfo("auth", "routePath = $routerPath")
    }

    private fun requestRecommendPriceInfo(needPrice: Boolean) {
        val bean = RequestRecommendPriceBean()
        // authType and timeType are always 2. craftType is set only when the status load supplied
        // craftTypeId.
        bean.authType = (2)
        bean.timeType = (2)
        craftTypeId?.let {
            bean.craftType = (it)
        }
        this.needPrice = needPrice
        // A unit price is sent only on a submit-triggered request with a non-empty manHourCost.
        if (this.needPrice) {

            if (!TextUtils.isEmpty(manHourCost)) {
                bean.unitPrice = manHourCost?.toInt()
            }
        }
        mPresenter.requestRecommendPrice(bean)
    }

    /**
     * Submit is disabled while the status loads and enabled again on success or failure.
     */
    private fun configClick(isClick: Boolean = true) {
        mSubmitTv?.run {
            isClickable = isClick
        }
    }


    override fun showWorkerAuthStatusInfoStart() {
        configClick(false)
    }

    override fun showWorkerAuthStatusInfo(data: AuthInfoResponseBean?) {
        mSmartRefreshLayout.finishRefresh()
        showNetLoadSuccess()
        configClick()
        if (data != null) {
            craftTypeId = data.craftTypeId
            manHourCost = data.manHourCost
            data.list.firstOrNull()?.authTipsMsg = data.authInfo
            repeat(data.list.size) {
                // Any item with status 0 sets isModify, so leaving afterwards asks for
                // confirmation.
                if (data.list[it].authStatusType == 0) {
                    isModify = true
                }
                data.list[it].authTipsMsg = data.authInfo
            }
            // setData replaces the rows; the prompt item is appended only when there is at least
            // one row.
            mAdapter?.setData(data.list)
            if (data.list.size > 0) {
                mAdapter?.addData(createSuperviseManyLoginPromptIViewItem())
            }
            // Reset, so the submit target and label reflect only this load.
            routerPath = null
            mSubmitTv.setText("提交")
            // Walks rows in order. It stops at the first non-AuthInfoBean, which is the trailing
            // prompt, or at the first item with status 1 whose id is not 2.
            for (index in 0 until mAdapter!!.itemCount) {
                val item = mAdapter?.getItem(index)
                if (item is AuthInfoBean) {
                    if (item.authStatusType == 1 && item.id != 2) {
                        val authTutile = when {
                            item.id == 2 -> {
                                "绑定"
                            }
                            // Ids 5 to 7 get the prefix "完善". For example, item id 6 with title
                            // "X" labels the button "完善X"; other ids show the title alone.
                            item.id in 5..7 -> {
                                "完善"
                            }
                            else -> {
                                ""
                            }
                        }
                        mSubmitTv?.setText("${authTutile}${item.authTitle}")
                        routerPath = item.routePath
                        // needRequestInfo is false here, because the chosen item's status is 1.
                        routerPath = makeRouterPath(routerPath,
                            item.authStatusType == 0)
                        break
                    }
                } else {
                    break
                }
            }
        }
        // Runs after every load, even with null data. needPrice is false here, so no save follows
        // the price reply.
        requestRecommendPriceInfo(false)
    }

    override fun showWorkerAuthStatusInfoFailed(msg: String?) {
        //配置错误信息
        showNetErrorMsg(msg)
        // Ends the refresh as failed so the header shows failure rather than success.
        mSmartRefreshLayout.finishRefresh(false)
        configClick()
    }


    override fun createPresenter(): WorkerAuthPresenterImpl {
        return WorkerAuthPresenterImpl()
    }

    /**
     * True only between a submit-triggered price request and its reply. Both reply handlers clear
     * it before saving, so a later load-time price reply does not save again.
     */
    var needPrice = false

    /**
     * 保存成功
     */
    override fun showSaveUserCraftInfoSuccess() {
        EventBus.getDefault()
            .post(MachineInfoChangedEvent())
        ToastUtils.showGrayMessage("认证成功")
        // Opens the certification list only when the extra asked for it; the page finishes in
        // every case.
        if (needIntentList != null) {
            if (needIntentList!!) {
                NavigationHelper.startActivityByAction(this, "/auth/certification_list")
            }
        }

        finish()
    }

    /**
     * 保存失败
     */
    override fun showSaveUserCraftInfoFailed(msg: String?) {
        ToastUtils.showGrayMessage(msg)
    }

    override fun showRecommendPriceInfo(requestData: String?) {
        if (requestData != null) {
            // The price text is rendered as HTML. A null text leaves the prompt as it was.
            topPromptView.setText(Html.fromHtml(requestData))
            topPromptView.visibility = View.VISIBLE
        }
        if (needPrice) {
            needPrice = false
            mPresenter.saveUserCraftInfo(firstCraftTypeId)
        }
    }

    override fun showRecommendPriceInfoFailed(msg: String?) {
        // Hides the prompt, but a submit-triggered request still goes on to save.
        topPromptView.visibility = View.GONE
        if (needPrice) {
            needPrice = false
            mPresenter.saveUserCraftInfo(firstCraftTypeId)
        }
    }

    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
        // The left button "继续提交" saves anyway. The right button "修改单价" calls intentRouter(2),
        // which opens whatever item is at adapter position 2.
        showOrderPricing(if (priceIsHigh) "单价有点高了" else "单价有点低了",
            msg,
            "继续提交",
            "修改单价")
    }

    private fun showOrderPricing(
        title: String?,
        content: String?,
        leftString: String?,
        rightString: String?,
    ) {
        // The dialog is tagged "order_pricing" and does not close on a touch outside it.
        CommonDialog.CommonDialogBuilder()
            .setTitle(title)
            .setContent(content)
            .setLeftText(leftString)
            .setRightText(rightString)
            .setTitleVisible(true)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setBackKeyBlocked(false)
            .setCancelableOnTouchOutside(false)
            .setLeftListener { dialog ->
                mPresenter.saveUserCraftInfo(firstCraftTypeId)
            }
            .setRightListener { dialog ->
                intentRouter(2)
            }
            .createForActivity(this@WorkerAuthInfoActivity)
            .showWithTag("order_pricing")
    }


    var arrowDown: Drawable? = null

    var arrowUp: Drawable? = null

    //列表末尾追加的提示条目，视图类型为1
    private fun createSuperviseManyLoginPromptIViewItem(): IViewItem {
        // Each call builds a new item whose only method returns 1. showWorkerAuthStatusInfo
        // appends one after each non-empty setData.
        return IViewItem { return@IViewItem 1 }
    }
}
