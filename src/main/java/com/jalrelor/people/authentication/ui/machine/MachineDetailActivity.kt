/*
 * Shows one machine's details, loaded by id through the presenter, and lets the machine's creator
 * toggle whether it is visible on the map. initView checks the injected id, starts the load and
 * wires the listeners. showMachineDetail stores the bean in machineDetailBean, which every later
 * button reads, and fills the views. Status changes go through the presenter and come back in
 * showUpdateMachineStatusSuccess, which updates the icon and the stored bean and posts an event.
 * EventBus events reload the page after edits or close it after a deletion.
 */
package com.jalrelor.people.authentication.ui.machine

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.mvp.MachineDetailContract
import com.jalrelor.people.authentication.mvp.MachineDetailPresenterImpl
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.LoginService
import com.youth.banner.Transformer
import kotlinx.android.synthetic.main.auth_layout_machine_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.MachineDeletedEvent
import events.MachineInfoChangedEvent
import events.MachineStatusChangedEvent
import app.banner2.BannerImageLoader
import bridge.ServiceRegistry
import bridge.ShareBridge

/**
 * 类描述:机械详情
 */
@Route(path = "/auth/MachineDetailPage")
class MachineDetailActivity : BaseStateBarActivity<MachineDetailPresenterImpl>(), MachineDetailContract.MachineDetailView {

    /**
     * Machine to show. 0 means no id was passed, and initView then closes the screen.
     */
    @JvmField
    @Autowired
    var id: Long = 0


    /**
     * Null until the first successful load. While it is null, the share button shows a toast and
     * the edit and visibility buttons do nothing.
     */
    var machineDetailBean: MachineDetailBean? = null
    /**
     * Set when a share starts and cleared on cancel, error or result. If it is still set when the
     * screen resumes, onResume dismisses the loading indicator.
     */
    var needDismissShareDialog: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_machine_detail
    }
    override fun isStatusBar(): Boolean {
        return false
    }

    private fun initListener() {
        mShareIv.setOnClickListener {
            // A missing bean or a missing share block falls through to the error toast.
            machineDetailBean?.share?.let {
                val bean = com.jalrelor.common.base.bean.ShareBean()
                bean.webUrl = it.url
                bean.title = it.title
                bean.content = it.content
                bean.imageUrl = it.thumb
                ServiceRegistry.shareBridge.share(this,bean,object : ShareBridge.ShareListener {
                    override fun onCancel(platform: Int) {
                        needDismissShareDialog = false
                    }

                    override fun onError(platform: Int) {
                        needDismissShareDialog = false
                    }

                    override fun onResult(platform: Int) {
                        needDismissShareDialog = false
                    }

                    override fun onStart(platform: Int) {
                        needDismissShareDialog = true
                    }

                })


            }?: ToastUtils.showGrayIfNotEmpty("分享信息获取失败，请稍后再试")
        }

        mMachineManageTv.setOnClickListener {
            // A canUpdate value of 1 blocks editing and shows canUpdateMessage instead of opening
            // the edit page.
            if (machineDetailBean?.canUpdate == 1) {
                ToastUtils.showGrayIfNotEmpty(machineDetailBean?.canUpdateMessage)
                return@setOnClickListener
            }

            machineDetailBean?.let {
                // Opens the edit page with the machine id and isEdit set to true.
                val bundle = Bundle()
                bundle.putLong("machineId", it.id)
                bundle.putBoolean("isEdit", true)
                //跳转编辑机械信息页面
                NavigationHelper.startActivityWithBundle(this, "/auth/MachineAuthInfoEditPage",
                    bundle)
            }
        }
    }

    private fun reSetEditeButton() {
        // The visibility toggle appears only when the loaded machine was created by the logged-in
        // user. With no bean loaded it stays hidden.
        mMachineVisiblyIv.visibility = if(machineDetailBean==null||machineDetailBean!!.createdBy!=NavigationHelper.getService(LoginService::class.java).getUserId()){
            View.GONE
        }else{
            View.VISIBLE
        }
        LogUtils.logInfo("MachineDetailActivity","reSetEditeButton==${mMachineVisiblyIv.visibility}")
    }

    override fun initView() {

        ARouter.getInstance().inject(this)
        // The default 0 survives injection when the intent has no "id" extra, so this check
        // catches a missing id.
        if (id == 0L) {
            ToastUtils.showGrayMessage("信息获取失败，请稍后再试")
            finish()
            return
        }
        showNetLoading()
        mPresenter.getMachineDetail(id)

        // Showing the machine (status 0 to 1) is sent at once. Hiding it (any non-zero status to
        // 0) asks for confirmation first. The stored bean status changes only after the presenter
        // reports success.
        mMachineVisiblyIv.setOnClickListener {
            val bean = machineDetailBean ?: return@setOnClickListener

            val name = "${bean.typeAndModel}"
            var status = bean.status
            if (status == 0) {
                status = 1

                mPresenter.updateMachineStatus(bean.id, status)

            } else {
                val dialogMessage = "确定将\"${bean.customName} (${name})\"在地图中隐藏吗？"
                status = 0
                NavigationHelper.getService(DialogService::class.java).showConfirmDialog(this,
                "",
                dialogMessage,
                "取消",
                "确定", true) { sure, _ ->
                    if (sure) {
                        mPresenter.updateMachineStatus(bean.id, status)
                    }
                }
            }


        }
        StatusBarUtils.setStatusBarPadding(mAppTitleLayout)
        // The share group starts hidden and is shown only for authenticated machines once data
        // arrives.
        mShareGroup.visibility = View.GONE
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // If the user comes back while a share is still marked as in progress, the flag is cleared
        // and the loading indicator is dismissed.
        if(needDismissShareDialog){
            needDismissShareDialog = false
            dismissLoading()
        }
    }


    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Closes the page on any MachineDeletedEvent, whatever machine id it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MachineDeletedEvent) {
        LogUtils.logInfo("wsc", "删除机械machineId = ${event.machineId} 关闭详情页面")
        finish()
    }

    /**
     * Any MachineInfoChangedEvent reloads this page's machine by id, whichever machine actually
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MachineInfoChangedEvent) {
        LogUtils.logInfo("wsc", "修改机械信息 刷新数据")
        showNetLoading()
        mPresenter.getMachineDetail(id)
    }


    override fun createPresenter(): MachineDetailPresenterImpl {
        return MachineDetailPresenterImpl()
    }

    /**
     * A null result is treated as a failure and leaves machineDetailBean unchanged.
     */
    override fun showMachineDetail(data: MachineDetailBean?) {
        showNetLoadSuccess()
        if (data == null) {
            showNetErrorMsg("信息获取失败，请稍后再试")
            return
        }
        machineDetailBean = data
        showDetailContent(data)
    }

    override fun showMachineDetailFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * Retry reloads without calling showNetLoading, unlike initView and the change event.
     */
    override fun onRetryData() {
        mPresenter.getMachineDetail(id)
    }

    /**
     * Status 0 means hidden on the map and any other value means visible. The new status is posted
     * with the machine id for subscribers.
     */
    override fun showUpdateMachineStatusSuccess(machineId: Long, status: Int) {
        if (status == 0) {
            val showMessage = "已在地图中隐藏"
            ToastUtils.showGrayIfNotEmpty(showMessage)
            mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_invisible)
        } else {
            mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_visible)
            val showMessage = "已恢复在地图中显示"
            ToastUtils.showGrayIfNotEmpty(showMessage)
        }
        machineDetailBean?.status = status
        EventBus.getDefault().post(MachineStatusChangedEvent(status, machineId))
    }

    override fun showUpdateMachineStatusFailed(msg: String) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    private fun showDetailContent(data: MachineDetailBean) {
        data.let {
            // The delay of 3000 ms rotates the banner images every three seconds.
            mBanner
                .setImagesUpdate(it.machineImage)
                .setBannerStyle(2)
                .setImageLoader(BannerImageLoader(0))
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setIndicatorGravity(7)
                .start()

            // The title reads "customName (typeAndModel)". The last typeAndModel.length + 2
            // characters get 14dp text and everything before them is bold. For example, name "A1"
            // and model "XY" give "A1 (XY)" of length 7. The 14dp span then covers 3 to 7, "(XY)",
            // and bold covers 0 to 3, "A1 ".
            val customMachineName = SpannableString("${data.customName} (${data.typeAndModel})")
            customMachineName.setSpan(
                AbsoluteSizeSpan(14, true), customMachineName.length - (2
                        + data.typeAndModel.length), customMachineName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            customMachineName.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                customMachineName.length - (2 + data.typeAndModel.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mCustomMachineNameTv.text = customMachineName

            mRatingBar.setStar(data.grade)
            mGradeTextTv.text = data.gradeAndComment
            mMachineBrandTv.text = data.brandAndModel
            mMachineCreateTimeTv.text = data.deliveryTimeName
            mMachinePriceTv.text = data.manHourCost
            mMachinePriceUnitTv.text = data.priceUnit
            mIntroTv.text = data.intro

            if (data.status == 0) {
                mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_invisible)
            } else {
                mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_visible)
            }
            // Recomputed after each load, because the creator check needs the bean.
            reSetEditeButton()
            if (data.isAuth == 1) {
                mShareGroup.visibility = View.VISIBLE
            } else {
                mShareGroup.visibility = View.GONE
            }
            // A rejected machine reveals the not-passed group only when a refuse message is
            // present.
            if (data.isAuth == 0) {
                data.refuseMsg?.let { refuseMsg ->
                    mUnPassGroup.visibility = View.VISIBLE
                    mUnPassInfoTv.text = refuseMsg
                }
            }

        }

    }
}
