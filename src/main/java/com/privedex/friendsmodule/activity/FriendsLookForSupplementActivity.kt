/*
 * Collects supplementary details for the look-for entry named by the routed look_for_id. On
 * leaving, it returns that id to the caller with RESULT_OK. The form's select and confirm
 * callbacks live in separate listener classes. Those classes reach this activity's presenter and
 * loading helpers through the companion object. Presenter callbacks end loading and then either
 * open the work-type dialog, show an error toast, or submit and finish.
 */
package com.privedex.friendsmodule.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.listeners.ClickGuardListener
import app.util.IntentRouter
import app.friends.view2.WorkerTypeView
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.model.FriendsLookForSupplementModelUI
import com.privedex.friendsmodule.mvp.presenter.impl.WorkerTypePresenter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import kotlin.jvm.JvmField
import net.evrirex.custom.AppTitleLayout

@Route(path = "/friends/FriendsLookForSupplementActivity")
class FriendsLookForSupplementActivity :
    BaseStateBarActivity<WorkerTypePresenter>(), WorkerTypeView {

    @Autowired(name = "look_for_type")
    @JvmField
    var lookForType = 1

    @Autowired(name = "look_for_id")
    @JvmField
    var lookForId: String = ""

    /**
     * The form model is created with the injected lookForType, so it must not be touched before
     * injection in initView.
     */
    private val modelUi: FriendsLookForSupplementModelUI by lazy {
        val recyclerView = findViewById<RecyclerView>(R.id.rootRecyclerView)
        FriendsLookForSupplementModelUI(recyclerView, lookForType).apply {
            initView()
            mOnSelectClickListener = SelectClickListener(this@FriendsLookForSupplementActivity)
            mOnConfirmListener = ConfirmListener(this@FriendsLookForSupplementActivity)
        }
    }

    override fun createPresenter(): WorkerTypePresenter = WorkerTypePresenter()

    override fun getLayoutId(): Int = R.layout.activity_friends_look_for_supplement

    // 供外部监听器访问本页面的受保护成员
    companion object {
        fun presenterOf(activity: FriendsLookForSupplementActivity) = activity.mPresenter

        fun finishWithResult(activity: FriendsLookForSupplementActivity) = activity.submitResult()

        fun applyLoadingBackground(activity: FriendsLookForSupplementActivity, color: Int) =
            activity.setNetLoadingBackgroundColor(color)
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        // TextUtils.isEmpty also treats null as empty, so an injected null becomes an empty string
        // before anything reads the id.
        normalizeLookForId()
        // Referencing the lazy property forces the form model and its listeners to be built now.
        modelUi
        configTitle()
    }

    private fun configTitle() {
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout)
            .appBackView
            .setOnClickListener(object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    // lastViewId is kept by ClickGuardListener. When it is zero or negative, the
                    // click is ignored and the page stays open.
                    if (lastViewId <= 0) return
                    finishWithResult(this@FriendsLookForSupplementActivity)
                }
            })
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout)
            .appRightTv
            .setOnClickListener(object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    if (lastViewId <= 0) return
                    finishWithResult(this@FriendsLookForSupplementActivity)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        modelUi.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is not called, so back submits the result and finishes the same way the title buttons
     * do.
     */
    override fun onBackPressed() {
        submitResult()
    }

    override fun showFilterResult(data: Map<String, String>?) {
        showNetLoadSuccess()
        submitResult()
    }

    override fun showFilterError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showWorkerTypes(workerTypesBeans: List<AllWorkerTypeBean>?, search: Int) {
        showNetLoadSuccess()
        // A null or empty list shows a failure toast instead of opening the dialog. The !! holds
        // because isNullOrEmpty has already ruled out null.
        if (workerTypesBeans.isNullOrEmpty()) ToastUtils.showGrayMessage("获取数据失败") else {
            modelUi.showWorkTypeDialog(workerTypesBeans!!)
        }
    }

    override fun showWorkerError(msg: String?) {
        ToastUtils.showGrayMessage(msg)
        showNetLoadSuccess()
    }

    /**
     * Every path here sets RESULT_OK with the id under the key "id" and shows a success toast,
     * including back presses and title clicks.
     */
    private fun submitResult() {
        this.setResult(
            Activity.RESULT_OK,
            IntentRouter.buildIntent("id", lookForId)
        )
        ToastUtils.showGrayMessage("发布成功")
        finish()
    }

    private fun normalizeLookForId() {
        if (TextUtils.isEmpty(lookForId)) lookForId = ""
    }
}
