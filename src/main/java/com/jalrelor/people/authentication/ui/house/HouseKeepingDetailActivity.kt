/*
 * Shows one housekeeping record by id. onStart and onRetryData request the detail, and
 * showHouseKeepingDetail stores it in houseData, fills the banner, the HTML service-type list
 * grouped by parent category and the text fields, and sets the visibility icon from status. The
 * visibility button, edit button and share action all read houseData, so before the first detail
 * arrives sharing toasts a failure and visibility treats status as 0.
 * changeHouseVisibleByIdSuccess updates status locally so the next tap picks the right branch
 * without a reload. needDismissShareDialog links the share callbacks to onResume, and a
 * HouseKeepingFinishEvent closes the screen.
 */
package com.jalrelor.people.authentication.ui.house

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.bean.RegisterHouseKeepingPersonBean
import com.jalrelor.people.authentication.mvp.house.HouseKeepingPresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.youth.banner.Banner
import com.youth.banner.Transformer
import kotlin.jvm.JvmField
import net.evrirex.custom.AppTitleLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.banner2.BannerImageLoader
import events.HouseKeepingFinishEvent
import bridge.ShareBridge
import bridge.ServiceRegistry

@Route(path = "/auth/HouseKeepingDetailPage")
open class HouseKeepingDetailActivity : HouseKeepingBaseActivity() {

    /**
     * Set when a share starts and cleared by any share outcome; if still set when the activity
     * resumes, onResume clears it and dismisses the loading dialog.
     */
    var needDismissShareDialog: Boolean = false
    var houseData: HouseKeepingDetailBean? = null

    /**
     * Filled by the ARouter inject call in initView; stays 0 if no value is routed in.
     */
    @JvmField
    @Autowired
    var id = 0L

    override fun getLayoutId(): Int = R.layout.auth_layout_house_keeping_detail

    override fun isStatusBar(): Boolean = false

    override fun initView() {
        // Must run first, so id is set before the click handlers and onStart's detail request read
        // it.
        ARouter.getInstance().inject(this)
        showNetLoading()
        StatusBarUtils.setStatusBarPadding(findViewById<AppTitleLayout>(R.id.mAppTitleLayout))
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener {
            shareInfo()
        }
        findViewById<TextView>(R.id.mMachineManageTv).setOnClickListener {
            val bundle = Bundle()
            bundle.putLong("id", id)
            // Type 1 opens the company edit page; any other type, or no data yet, opens the
            // service edit page; both receive the same id.
            NavigationHelper.startActivityWithBundle(
                this,
                if (houseData?.type == 1) "/auth/HouseKeepingCompanyInfoEditPage" else "/auth/HouseKeepingServiceInfoEditPage",
                bundle
            )
        }

        findViewById<ImageView>(R.id.mMachineVisiblyIv).setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Showing is sent at once; hiding asks for confirmation first. Any status other than 0 takes the
            // hide branch.
            val isVisible = (houseData?.status ?: 0) != 0
            if (!isVisible) {
                // isVisible is false here, so this asks the server to show the record.
                mPresenter.changeHouseVisibleById(id, !isVisible)
            } else {
                val content = "确定将\"${houseData?.name}\"在地图中隐藏吗？"
                NavigationHelper.getService(DialogService::class.java).showConfirmDialog(
                    this,
                    "",
                    content,
                    "取消",
                    "确定", true
                ) { confirmPermission, bundle ->
                    if (confirmPermission == true) {
                        // isVisible is true here, so this asks the server to hide the record.
                        mPresenter.changeHouseVisibleById(id, !isVisible)
                    }
                }
            }
        }
    }

    /**
     * 分享
     */
    fun shareInfo() {
        // Null when the detail has not loaded yet or carries no share info.
        val shareInfo = houseData?.shareInfo
        if (shareInfo == null) {
            ToastUtils.show("分享信息获取失败，请稍后再试")
            return
        }
        val shareBean = com.jalrelor.common.base.bean.ShareBean()
        shareBean.webUrl = shareInfo.url
        shareBean.title = shareInfo.title
        shareBean.content = shareInfo.content
        shareBean.imageUrl = shareInfo.thumb
        ServiceRegistry.shareBridge.share(this, shareBean, object : ShareBridge.ShareListener {
            override fun onStart(platform: Int) {
                needDismissShareDialog = true
            }

            override fun onResult(platform: Int) {
                needDismissShareDialog = false
            }

            override fun onCancel(platform: Int) {
                needDismissShareDialog = false
            }

            override fun onError(platform: Int) {
                needDismissShareDialog = false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (needDismissShareDialog) {
            needDismissShareDialog = false
            dismissLoading()
        }
    }

    override fun createPresenter(): HouseKeepingPresenter = HouseKeepingPresenter()

    override fun showHouseKeepingDetail(data: HouseKeepingDetailBean?) {
        showNetLoadSuccess()
        this.houseData = data

        // Falls back to an empty list when data or its images are null, so the banner is still
        // updated.
        var imageList = data?.shopImages ?: ArrayList()
        val mBanner = findViewById<Banner>(R.id.mBanner)
        mBanner.setImagesUpdate(imageList)
        mBanner.setBannerStyle(2)
        mBanner.setImageLoader(BannerImageLoader(0))
        mBanner.setBannerAnimation(Transformer.Default)
        mBanner.setDelayTime(3000)
        mBanner.setIndicatorGravity(7)
        mBanner.start()

        //按父类别分组家政服务类别
        val regData = data?.householdClassificationList
        // Groups by classificationParentId, so all null parent ids share one group; HashMap
        // iteration does not keep server order, so group order in the text can differ from it.
        val typesMap = HashMap<Long?, ArrayList<RegisterHouseKeepingPersonBean.HouseKeepingClassification>>()
        if (regData != null) {
            regData.forEach {
                var houseKeepingClassifications: ArrayList<RegisterHouseKeepingPersonBean.HouseKeepingClassification>? =
                    typesMap[it.classificationParentId]
                if (houseKeepingClassifications == null) houseKeepingClassifications = ArrayList()
                houseKeepingClassifications.add(it)
                typesMap[it.classificationParentId] = houseKeepingClassifications
            }
        }
        val htmlStr = StringBuilder()
        typesMap.forEach { (key, value) ->
            htmlStr.append(
                resources.getString(
                    R.string.auth_house_type_first,
                    value[0].classificationParentName
                )
            )
            value.forEach {
                var html: String = resources.getString(
                    R.string.auth_house_type_second,
                    it.classificationName,
                    it.price,
                    it.unit
                )
                // With no unit, replace turns any "元/" into "元" so no slash dangles after the
                // price.
                if (TextUtils.isEmpty(it.unit)) {
                    html = html.replace("元/", "元")
                }
                htmlStr.append(html)
            }
            htmlStr.append(resources.getString(R.string.auth_house_type_first_1))
        }

        findViewById<TextView>(R.id.mHouseTypeTv).text = Html.fromHtml(htmlStr.toString())
        findViewById<TextView>(R.id.mIntroTv).text = data?.intro
        findViewById<TextView>(R.id.mHouseNameTv).text = data?.name
        findViewById<TextView>(R.id.mHouseAddressTv).text = data?.address
        //0：在地图中隐藏 其他：在地图中显示
        val isVisible = (data?.status ?: 0) != 0
        if (!isVisible) {
            findViewById<ImageView>(R.id.mMachineVisiblyIv).setImageResource(R.mipmap.auth_icon_visibility_invisible)
        } else {
            findViewById<ImageView>(R.id.mMachineVisiblyIv).setImageResource(R.mipmap.auth_icon_visibility_visible)
        }
    }

    /**
     * isVisible is the state that was requested; status is set to 0 or 1 locally so the click
     * handler's next check matches the server without reloading.
     */
    override fun changeHouseVisibleByIdSuccess(id: Long, isVisible: Boolean) {
        if (!isVisible) {
            ToastUtils.show("已在地图中隐藏")
            findViewById<ImageView>(R.id.mMachineVisiblyIv).setImageResource(R.mipmap.auth_icon_visibility_invisible)
            houseData?.status = 0
        } else {
            findViewById<ImageView>(R.id.mMachineVisiblyIv).setImageResource(R.mipmap.auth_icon_visibility_visible)
            houseData?.status = 1
            ToastUtils.show("已恢复在地图中显示")
        }
    }


    override fun changeHouseVisibleByIdFailed(msg: String?) {
        ToastUtils.show(msg)
    }

    override fun showHouseKeepingDetailFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * Runs on every return to the screen, so the detail reloads after coming back from the edit
     * page.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.getHouseKeepingDetail(id)
    }

    /**
     * Closes this screen when a HouseKeepingFinishEvent is delivered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HouseKeepingFinishEvent) {
        finish()
    }

    override fun regEvent(): Boolean = true

    /**
     * Unlike onStart, this only re-requests the detail and does not call the base class's retry.
     */
    override fun onRetryData() {
        mPresenter.getHouseKeepingDetail(id)
    }

}
