/*
 * Shows the detail page for one worker craft record, loaded by the id passed in the route.
 * initView reads that id and asks the presenter for the record. The presenter answers through the
 * show… callbacks, and a loaded record is stored in workerDetailBean. The click handlers for map
 * visibility, editing and sharing read that stored record. EventBus subscribers reload the page
 * when the record's info changes and close it when a delete event arrives.
 */
package com.jalrelor.people.authentication.ui.worker

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import bridge.ServiceRegistry
import bridge.ShareBridge
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.ShareBean
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.mvp.work.WorkerStatusContract
import com.jalrelor.people.authentication.mvp.work.WorkerStatusPresenterImpl
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import events.MachineDeletedEvent
import events.MachineInfoChangedEvent
import events.MachineStatusChangedEvent
import app.banner2.BannerImageLoader
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.auth_layout_machine_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 员工详情
 */
@Route(path = "/auth/WorkerDetailPage")
class WorkerDetailActivity : BaseStateBarActivity<WorkerStatusPresenterImpl>(), WorkerStatusContract.WorkerStatusView {

    /**
     * Filled from the "id" intent extra by the inject call in initView; 0 means no id arrived, and
     * the page then closes.
     */
    @JvmField
    @Autowired
    var id: Long = 0L

    /**
     * Set to true when a share starts and cleared by any later share callback; onResume uses it to
     * remove the loading view if no callback has cleared it by the time the user returns.
     */
    var needDismissShareDialog = false

    /**
     * Last loaded record; null until the first successful load, so before then the toggle and edit
     * clicks do nothing and the share click only shows a toast.
     */
    var workerDetailBean: WorkerDetailBean? = null

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_machine_detail
    }

    override fun isStatusBar(): Boolean {
        return false
    }

    /**
     * Retry asks for the same id again; the result arrives in showUserCraftInfoGet or
     * showUserCraftInfoGetFailed.
     */
    override fun onRetryData() {
        mPresenter.getUserCraftInfo(id)
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun createPresenter(): WorkerStatusPresenterImpl = WorkerStatusPresenterImpl()

    override fun initView() {
        // Must run before the id check, otherwise id would still hold its 0 default.
        ARouter.getInstance().inject(this)
        if (id == 0L) {
            ToastUtils.showGrayMessage("信息获取失败，请稍后再试")
            finish()
            return
        }
        showNetLoading()
        mPresenter.getUserCraftInfo(id)
        //切换隐藏/显示状态
        mMachineVisiblyIv.setOnClickListener {
            workerDetailBean?.let {
                // A firstCraftTypeId of 0 puts showCraftName in the dialog text; any other value
                // puts craftTypeName there.
                val isFirstCraft = it.firstCraftTypeId == 0L
                val machineName = if (isFirstCraft) it.showCraftName else it.craftTypeName
                // Status 0 is treated as hidden, the same rule the icon follows in
                // showDetailContent, so showing again needs no confirmation but hiding asks first.
                if (it.status == 0) {
                    //当前是隐藏的，直接改为显示状态
                    mPresenter.updateWorkerStatus(it.id, 1)
                } else {
                    //当前是显示到，弹出弹框询问是否改为隐藏状态
                    NavigationHelper.getService(DialogService::class.java).showConfirmDialog(
                            this,
                            "",
                            "确定将“" + machineName + "”在地图中隐藏吗？",
                            "取消",
                            "确定",
                            true
                    ) { isConfirmed, _ ->
                        if (isConfirmed) {
                            // Reads the field again at confirm time, so a reload between the click
                            // and the confirm sends the newer record's id.
                            mPresenter.updateWorkerStatus(workerDetailBean!!.id, 0)
                        }
                    }
                }
            }
        }
        StatusBarUtils.setStatusBarPadding(mAppTitleLayout)
        mAppTitleLayout.setTitleText("工种详情") // the layout is the machine detail's, titled 机械详情
        // The share controls stay hidden until showUserCraftInfoGet receives non-null data.
        mShareGroup.visibility = View.GONE
        initListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MachineDeletedEvent) {
        // Closes the page whatever machineId was deleted; the id is only logged.
        LogUtils.logInfo("abc", "删除机械machineId = " + event.machineId + " 关闭详情页面")
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before dismissing, so a later resume does not dismiss the loading view
        // again.
        if (needDismissShareDialog) {
            needDismissShareDialog = false
            dismissLoading()
        }
    }

    private fun initListener() {
        mMachineManageTv.setOnClickListener {
            workerDetailBean?.let {
                // A canUpdate of 1 blocks editing and only shows canUpdateMessage; any other value
                // opens the edit page in edit mode with this record's id and firstCraftTypeId.
                if (it.canUpdate == 1) {
                    ToastUtils.showGrayIfNotEmpty(workerDetailBean?.canUpdateMessage)
                } else {
                    val bundle = Bundle()
                    bundle.putLong("craftId", workerDetailBean!!.id)
                    bundle.putLong("firstCraftTypeId", workerDetailBean!!.firstCraftTypeId)
                    bundle.putBoolean("isEdit", true)//编辑模式
                    NavigationHelper.startActivityWithBundle(this@WorkerDetailActivity, "/auth/WorkerAuthInfoEditPage", bundle)
                }
            }
        }

        mShareIv.setOnClickListener {
            // Both the record and its share block are needed to build the ShareBean below.
            if (workerDetailBean == null || workerDetailBean!!.share == null) {
                ToastUtils.showGrayIfNotEmpty("分享信息获取失败，请稍后再试")
                return@setOnClickListener
            }
            ServiceRegistry.shareBridge.share(this,
                    workerDetailBean!!.share!!.let {
                        ShareBean().apply {
                            webUrl = it.url
                            title = it.title
                            content = it.content
                            imageUrl = it.thumb
                        }
                    }, object : ShareBridge.ShareListener {
                override fun onStart(channel: Int) {
                    needDismissShareDialog = true
                }

                override fun onCancel(channel: Int) {
                    needDismissShareDialog = false
                }

                override fun onError(channel: Int) {
                    needDismissShareDialog = false
                }

                override fun onResult(channel: Int) {
                    needDismissShareDialog = false
                }
            })
        }
    }

    /**
     * A null payload counts as a load error even though the request returned.
     */
    override fun showUserCraftInfoGet(data: WorkerDetailBean?) {
        showNetLoadSuccess()
        if (data != null) {
            workerDetailBean = data
            showDetailContent(data)
            mShareGroup.visibility = View.VISIBLE
        } else {
            showNetErrorMsg("信息获取失败，请稍后再试")
        }
    }

    private fun showDetailContent(data: WorkerDetailBean) {
        val workPictures = data.workPictures
        // Rotates the work pictures every 3000 ms, with a numeric indicator on the right.
        mBanner.setImagesUpdate(workPictures)
                .setBannerStyle(BannerConfig.NUM_INDICATOR)
                .setImageLoader(BannerImageLoader(0))
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setIndicatorGravity(BannerConfig.RIGHT)
                .start()
        mRatingBar.setStar(data.grade)
        mGradeTextTv.text = data.gradeAndComment
        mMachineBrandTv.visibility = View.GONE
        mCustomMachineNameTv.text = data.showCraftName
        mCustomMachineNameTv.typeface = Typeface.DEFAULT_BOLD
        // For a firstCraftTypeId of 0 this line shows workingYearsTypeName; for any other value it
        // shows showCraftName2, or is hidden when that is null or empty.
        if (data.firstCraftTypeId == 0L) {
            mMachineCreateTimeTv.text = data.workingYearsTypeName

        } else {
            if (TextUtils.isEmpty(data.showCraftName2)) {
                mMachineCreateTimeTv.visibility = View.GONE
            } else {
                mMachineCreateTimeTv.visibility = View.VISIBLE
                mMachineCreateTimeTv.text = data.showCraftName2
            }
        }
        mMachinePriceTv.text = data.manHourCost
        mMachinePriceUnitTv.text = data.priceUnit
        mIntroTv.text = data.intro
        // 0 shows the hidden icon and any other status shows the visible icon, matching the toggle
        // logic in initView.
        if (data.status == 0) {
            mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_invisible)
        } else {
            mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_visible)
        }
    }

    override fun showUserCraftInfoGetFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * Runs after updateWorkerStatus succeeds; status is the requested value, where 0 hides the
     * record and any other value shows it.
     */
    override fun showUpdateWorkerStatusSuccess(machineId: Long, status: Int) {
        if (status == 0) {
            ToastUtils.showGrayIfNotEmpty("已在地图中隐藏")
            mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_invisible)
        } else {
            mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_visible)
            ToastUtils.showGrayIfNotEmpty("已恢复在地图中显示")
        }
        // Keeps the stored status in step, so the next toggle click takes the opposite branch
        // without a reload.
        if (workerDetailBean != null) workerDetailBean!!.status = status
        // Tells other subscribers the new status and the id it applies to.
        EventBus.getDefault().post(MachineStatusChangedEvent(status, machineId))
    }

    override fun showUpdateWorkerStatusFailed(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MachineInfoChangedEvent) {
        LogUtils.logInfo("abc", "修改机械信息 刷新数据")
        // Reloads the same id with the loading view shown, as on first open.
        showNetLoading()
        mPresenter.getUserCraftInfo(id)
    }

}
