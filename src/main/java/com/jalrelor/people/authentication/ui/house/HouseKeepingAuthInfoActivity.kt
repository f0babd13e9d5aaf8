/*
 * Shows the housekeeping company's certification steps as a list, lets the user open each step's
 * page, and drives one submit button from the loaded state. Loading goes through the presenter's
 * loadCompanyName on start, on pull-to-refresh, on retry and after certain EventBus events. The
 * result arrives in showHouseKeepingAuthStatusInfo, which stores householdId, manHourCost and the
 * modify flag, fills the adapter, and picks routerPath and the button text. The submit button then
 * either opens routerPath or asks the presenter for the company certification, with outcomes
 * reported through submitCompanyInfoSuccess and submitCompanyInfoFailed. A collapsible panel under
 * the title switches between company and personal certification, and back presses collapse it
 * before leaving.
 */
package com.jalrelor.people.authentication.ui.house

import com.jalrelor.people.common.utils.PageRouter
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.LevelEvent
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.AuthInfoBean
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.item.MachineAuthInfoAdapter
import com.jalrelor.people.authentication.mvp.house.HouseKeepingPresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.view.animation.ViewAnimator2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import event.HouseKeepingDeleteHelper
import event.HouseKeepingListEvent
import events.InsertCraftEvent
import events.RefreshCraftEvent
import kotlinx.android.synthetic.main.auth_layout_machine_auth_info.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 家政公司认证界面
 * 认证入口选择界面
 */
@Route(path = "/auth/HouseKeepingPage")
class HouseKeepingAuthInfoActivity : HouseKeepingBaseActivity() {

    /**
     * Holds the certification items of the last successful load; positions in it are what
     * intentRouter and showOrderPricing work with.
     */
    var mAdapter: JacenMultiAdapter<AuthInfoBean>? = null
    /**
     * Copied from each load result; appended to item routes and passed to the submit request,
     * where null becomes 0.
     */
    var householdId: Long? = null
    var routerPath: String? = null
    /**
     * Makes a back press ask for confirmation. This class only sets it to true, when a loaded item
     * has authStatusType 0 or a RefreshCraftEvent arrives.
     */
    var isModify: Boolean = false
    /**
     * Cleared again once a recommend-price callback arrives, whether it succeeded or failed.
     */
    var needPrice: Boolean = false
    /**
     * Kept as a string from the load; it becomes the integer unit price of a price request only
     * when it is non-empty.
     */
    var manHourCost: String? = null

    override fun initView() {
        // Injection must run before anything reads needIntentList, which the
        // personal-certification click and the success callback both use.
        ARouter.getInstance().inject(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAppTitleLayout.titleTextView.text = "家政公司认证"
        mAppTitleLayout.appBackView.setOnClickListener { onBackPressed() }

        mAdapter = JacenMultiAdapter<AuthInfoBean>(this, null, MachineAuthInfoAdapter())
        mRecyclerView.adapter = mAdapter
        mAdapter?.setOnClickListener { v, position ->
            intentRouter(position)
        }
        // Only pull-to-refresh is used, so the empty onLoadMore below is never triggered.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.loadCompanyName()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        // The loading state stays until showHouseKeepingAuthStatusInfo or its failure callback
        // replaces it.
        showNetLoading()

        mSubmitTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId == -1) return
                // A null routerPath means the last load found no item with authStatusType 1 to
                // open. In that case the company certification is submitted, using 0 while householdId is unknown.
                if (routerPath == null) {
                    mPresenter.getHouseKeepingAuthStatus(householdId ?: 0)
                } else {
                    val uri = Uri.parse(routerPath)
                    LogUtils.logInfo("wsc", "routerPath = $routerPath")
                    NavigationHelper.navigateUri(this@HouseKeepingAuthInfoActivity, uri)
                }
            }
        })
        // The selector panel starts expanded, so the user first chooses between company and
        // personal certification.
        mAuthWorkerSelectCl.visibility = View.VISIBLE
        mAuth1Tv.text = "认证家政公司"
        mAuth2Tv.text = "认证个人家政"

        mWorkerIv.setImageResource(R.mipmap.auth_icon_house_keeping_company)
        mEngineerIv.setImageResource(R.mipmap.auth_icon_house_keeping_preson)

        // Choosing the company only collapses the panel, because this screen is already the
        // company flow.
        mWorkerIv?.setOnClickListener {
            ViewAnimator2.collapse(this, mAuthWorkerSelectCl)
            mAppTitleLayout.titleTextView.setCompoundDrawables(null, null, arrowDown, null)
        }
        mEngineerIv?.setOnClickListener {
            // The personal flow is a separate page; needIntentList is passed on and this screen
            // finishes so back does not return here.
            NavigationHelper.navigate(
                this,
                "/auth/HouseKeepingServiceInfoPage",
                BundleUtils.bundleOf("needIntentList", needIntentList ?: false)
            )
            ViewAnimator2.collapse(this, mAuthWorkerSelectCl)
            mAppTitleLayout.titleTextView.setCompoundDrawables(null, null, arrowDown, null)
            finish()
        }
        mAuthWorkerSelectCl?.setOnClickListener {
            ViewAnimator2.collapse(this, mAuthWorkerSelectCl)
            mAppTitleLayout.titleTextView.setCompoundDrawables(null, null, arrowDown, null)
        }

        // Opening the panel flips the title arrow up; every path that collapses it sets the arrow
        // back down.
        mAppTitleLayout.titleTextView.setOnClickListener {
            ViewAnimator2.expand(this, mAuthWorkerSelectCl)
            mAppTitleLayout.titleTextView.setCompoundDrawables(null, null, arrowUp, null)
        }

        // Loaded after the listeners above, which is fine because they read the fields only when
        // clicked. setBounds is required because setCompoundDrawables draws with the drawable's
        // bounds rather than its intrinsic size.
        arrowDown = context.resources.getDrawable(R.mipmap.auth_icon_arrow_down)
        arrowDown?.setBounds(0, 0, arrowDown!!.intrinsicWidth, arrowDown!!.intrinsicHeight)
        arrowUp = context.resources.getDrawable(R.mipmap.auth_icon_arrow_up)
        arrowUp?.setBounds(0, 0, arrowUp!!.intrinsicWidth, arrowUp!!.intrinsicHeight)
        mAppTitleLayout.titleTextView.setCompoundDrawables(null, null, arrowDown, null)
    }

    private fun intentRouter(position: Int) {
        // The item with id 2 goes to the bank list instead of a route page.
        if (mAdapter?.getItem(position)?.id == 2) {
            PageRouter.getInstance().openBankList()
            return
        }
        val id = mAdapter?.getItem(position)?.id
        // Needs the query string from makeRouterPath, because the next line appends with "&". For
        // example, route "/a/b" with status 0 and household 12 gives
        // "/a/b?authInfo=<tips>&needRequestInfo=true&real_name=true&householdId=12".
        var routePath = makeRouterPath(
            mAdapter?.getItem(position)?.routePath,
            mAdapter?.getItem(position)?.authStatusType == 0
        )
        routePath += "&householdId=$householdId"
        val uri = Uri.parse(routePath)
        // The item's id is the request code, so the page's result can be matched to its
        // certification item.
        NavigationHelper.navigateUriForResult(this, uri, id!!)
        LogUtils.logInfo("wsc", "routePath = $routePath")
    }

    private fun requestRecommendPriceInfo(needPrice: Boolean) {
        val requestModel = RequestRecommendPriceBean()
        requestModel.authType = 2
        requestModel.timeType = 2
        this.needPrice = needPrice
        if (needPrice) {
            if (!TextUtils.isEmpty(manHourCost)) {
                requestModel.unitPrice = manHourCost?.toInt()
            }
        }
        mPresenter.requestRecommendPrice(requestModel)
    }

    override fun onBackPressed() {
        // A back press while the panel is open only closes the panel.
        if (mAuthWorkerSelectCl.visibility == View.VISIBLE) {
            mAppTitleLayout.titleTextView.setCompoundDrawables(null, null, arrowDown, null)
            ViewAnimator2.collapse(this, mAuthWorkerSelectCl)
        } else {
            KeyboardUtils.hideSoftInput(this)
            // The confirmation is skipped and the screen closes at once while isModify is false.
            if (isModifyContent()) {
            NavigationHelper.getService(DialogService::class.java).showConfirmDialog(
                this,
                "",
                getString(R.string.auth_give_up),
                "取消",
                "确定",
                true
            ) { confirmed: Boolean, _: Int ->
                if (confirmed) {
                    super.onBackPressed()
                }
            }
            }else{
                super.onBackPressed()
            }
        }
    }

    /**
     * Each of these handlers calls autoRefresh, which runs onRefresh and so reloads through
     * loadCompanyName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InsertCraftEvent?) {
        mSmartRefreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HouseKeepingDeleteHelper?) {
        mSmartRefreshLayout.autoRefresh()
    }

    var arrowDown: Drawable? = null
    var arrowUp: Drawable? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LevelEvent) {
        LogUtils.logError("ReFreshOrderEvent==")
        // Only level 1001 reloads; other levels are logged and ignored.
        if (event.level == 1001) {
            mSmartRefreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshCraftEvent?) {
        isModify = true
    }

    override fun onStart() {
        super.onStart()
        // Reloads every time the screen becomes visible, so returning from an item page shows the
        // updated statuses.
        mPresenter.loadCompanyName()
    }

    /**
     * 显示获取的认证信息
     */
    override fun showHouseKeepingAuthStatusInfo(data: AuthInfoResponseBean?) {
        // Runs before the null check, so a null result still ends the refresh, shows the content
        // state and enables submit.
        mSmartRefreshLayout.finishRefresh()
        showNetLoadSuccess()
        configClick()
        data?.let {
            householdId = it.householdId
            manHourCost = it.manHourCost
            it.list.firstOrNull()?.authTipsMsg = it.authInfo
            // Every item gets the same tips text, which is why makeRouterPath can read it from
            // item 0.
            for (i in 0 until it.list.size) {
                if (it.list[i].authStatusType == 0) {
                    isModify = true
                }
                it.list[i].authTipsMsg = it.authInfo
            }
            mAdapter?.setData(it.list)
            // Reset on every load. Submit sends the company certification unless an item below with
            // authStatusType 1 supplies a new path.
            routerPath = null
            mSubmitTv.text = "提交"
            var temp = ""
            var isLast = true
            // Only the first item with authStatusType 1 and an id other than 2 sets the button and
            // routerPath; isLast blocks later matches. For example, a first match with id 6 and
            // title "营业执照" gives "完善营业执照".
            for (i in 0 until mAdapter!!.itemCount) {
                val bean = mAdapter?.getItem(i)
                if (bean != null) {
                    if ((bean.authStatusType == 1) && (bean.id != 2) && isLast) {
                        temp = when (bean.id) {
                            2 -> "绑定"
                            5, 6, 7 -> "完善"
                            else -> {
                                ""
                            }
                        }
                        mSubmitTv.text = temp + bean.authTitle
                        isLast = false
                        // The match has status 1, so this path carries needRequestInfo=false.
                        // Unlike intentRouter, it adds no householdId.
                        routerPath = makeRouterPath(
                            mAdapter?.getItem(i)?.routePath,
                            mAdapter?.getItem(i)?.authStatusType == 0
                        )

                    }
                }
                if (bean != null) {
                    // Item 9 without a detail gets one built from the classification list, for
                    // example "保洁-日常保洁(50元/小时)、保洁-深度保洁(80元)", where the unit part is left out when
                    // it is empty.
                    if (bean.id == 9 && TextUtils.isEmpty(bean.authDetail)) {
                        val builder = StringBuilder()
                        for (classification in it.householdClassificationList) {
                            val unit = if (TextUtils.isEmpty(classification.unit)) "" else "/${classification.unit}"
                            builder.append(
                                "${classification.classificationParentName}-${classification.classificationName}" +
                                        "(${classification.price}元" + unit + ")"
                            )
                            builder.append("、")
                        }
                        // drop the trailing separator, if any entry was added
                        val lastSeparator = builder.lastIndexOf("、")
                        if (lastSeparator >= 0) {
                            builder.deleteCharAt(lastSeparator)
                        }
                        bean.authDetail = builder.toString()
                    }
                }
            }
        }
    }

    /**
     * 显示获取认证信息失败
     */
    override fun showHouseKeepingAuthStatusInfoFailed(msg: String?) {
        // Calling finishRefresh(false) marks the pull-to-refresh as failed; submit is still made
        // clickable so the user can retry.
        showNetErrorMsg(msg)
        mSmartRefreshLayout.finishRefresh(false)
        configClick()
    }

    private fun showOrderPricing(
        title: String?,
        content: String?,
        leftContent: String?,
        rightContent: String?,
    ) {
        // Neither the back key nor a touch outside closes this dialog, so the user must pick one
        // of the two buttons.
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

            }
            .setRightListener {
                // Opens the item at adapter position 2 (not the item with id 2) through the same
                // routing as a tap in the list.
                intentRouter(2)
            }
            .createForActivity(this)
            .showWithTag("order_pricing")
    }

    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
        // The right button, "修改单价", leads back to the item page where the price is edited.
        val title = if (priceIsHigh) "单价有点高了" else "单价有点低了"
        showOrderPricing(
            title, msg,
            "继续提交",
            "修改单价"
        )
    }

    override fun showRecommendPriceInfo(requestData: String?) {
        requestData?.let {
            // The recommendation text is rendered as HTML in the prompt above the list.
            topPromptView.setText(Html.fromHtml(it))
        }
        if (needPrice) {
            needPrice = false
        }
    }

    override fun showRecommendPriceInfoFailed(msg: String?) {
        // The prompt is hidden when no recommendation is available.
        topPromptView.visibility = View.GONE
        if (needPrice) {
            needPrice = false

        }
    }

    /**
     * 提交认证成功
     */
    override fun submitCompanyInfoSuccess() {
        ToastUtils.showGrayMessage("认证成功")
        // Only when the caller asked for it is the housekeeping list notified and opened before
        // this screen finishes.
        if (needIntentList == true) {
            EventBus.getDefault().post(HouseKeepingListEvent())
            startActivity(Intent(this, HouseKeepingListUI::class.java))
        }
        // Refreshes the map-side data after a successful certification.
        NavigationHelper.getService(AMapUtilsService::class.java).refresh()
        finish()
    }

    /**
     * 提交认证信息失败
     */
    override fun submitCompanyInfoFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }


    private fun configClick(isClick: Boolean = true) {
        // The safe call leaves this as a no-op if the view is not available.
        mSubmitTv?.isClickable = isClick
    }

    /**
     * 是否修改内容
     */
    private fun isModifyContent(): Boolean {
        return this.isModify
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_machine_auth_info
    }

    @JvmField
    @Autowired
    var needIntentList: Boolean? = false
    /**
     * Adds the query that every item route needs: item 0's tips text, then needRequestInfo with
     * the same flag repeated as real_name. Callers that append more parameters must use "&".
     */
    fun makeRouterPath(routerPath: String?, needRequestInfo: Boolean): String {
        return routerPath + "?authInfo=${mAdapter?.getItem(0)?.authTipsMsg}&" +
                "needRequestInfo=$needRequestInfo&real_name=$needRequestInfo"
    }

    override fun onRetryData() {
        // Retry from the error view takes the same load path as onStart and pull-to-refresh.
        mPresenter.loadCompanyName()
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun createPresenter(): HouseKeepingPresenter {
        return HouseKeepingPresenter()
    }
}
