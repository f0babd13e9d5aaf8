/*
 * Settings screen that shows the installed version, the cache size and two on/off switches kept in
 * storage, and opens the account, notification, about and update screens. initView fills the
 * labels, wires every click and switch listener, starts a background job that measures the cache,
 * and asks the presenter for update info without a dialog. The presenter answers through
 * showUpdateDialog, which keeps the result in updateVersion for later version clicks. onResume
 * shows or hides the logout and account-removal rows by login state, and onDestroy cancels any
 * cache coroutine that has not finished.
 */
package com.jalrelor.people.loginmodule

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.CacheUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DeviceInfo
import com.jalrelor.common.utils.NotificationPermissionUtils
import com.jalrelor.people.loginmodule.bean.UpdateVersionBeen
import com.jalrelor.people.loginmodule.mvp.UpdateVersionContract
import com.jalrelor.people.loginmodule.mvp.UpdateVersionPresenterImpl
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RouterService
import com.evrirex.arouter.service.TinkerService

import session.SessionState
import app.storage.KvStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/login/SettingUI")
class SettingUI : BaseStateBarActivity<UpdateVersionPresenterImpl>(), UpdateVersionContract.UpdateVersionView {


    /**
     * Latest update info from the presenter; it stays null until showUpdateDialog receives data,
     * and onVersionClick uses that null to decide whether to query again.
     */
    var updateVersion: UpdateVersionBeen? = null


    override fun createPresenter(): UpdateVersionPresenterImpl {
        return UpdateVersionPresenterImpl()
    }

    override fun getLayoutId() = R.layout.l_m_ui_setting

    override  fun initView() {

        findViewById<TextView>(R.id.mCurrentVersionNameTv).text = DeviceInfo.getVersionNameOrEmpty()
        val tinkerService = NavigationHelper.getService(TinkerService::class.java)
        var versionCodeInfo = tinkerService?.getPatchVersion()
        // The suffix is appended only when the patch service exists and reports a loaded patch; a
        // null patch version then prints as "(null)".
        if (NavigationHelper.getService(TinkerService::class.java)?.isPatchLoaded() == true){
            // A patch version longer than 11 characters is cut to the part from index 10 on, so a
            // 15-character string shows its last 5 characters; 11 or fewer are shown whole.
            if ((versionCodeInfo?.length ?: 0) > 11) {
                versionCodeInfo = versionCodeInfo?.substring(10)
            }
            findViewById<TextView>(R.id.mCurrentVersionTv).let {
                it.text = it.text.toString() + " ($versionCodeInfo)"
            }
        }

        // The size is measured off the main thread. The nested launch switches to Main to set the
        // label and, as a child of this job, is cancelled with it in onDestroy. Any exception
        // while measuring shows "0.00M" instead.
        cacheSizeJob = GlobalScope.launch {
            try {
                val cacheSize = CacheUtils.getCacheSize(applicationContext)
                launch(Dispatchers.Main) {
                    findViewById<TextView>(R.id.mClearCacheCountTv).run {
                        text = cacheSize
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    findViewById<TextView>(R.id.mClearCacheCountTv).run {
                        text = "0.00M"
                    }
                }
            }
        }
        findViewById<TextView>(R.id.mChangePhoneNumberTv).setOnClickListener { onChangePhoneClick(it) }
        findViewById<TextView>(R.id.mChangePwdTv).setOnClickListener { onChangePwdClick(it) }
        findViewById<TextView>(R.id.mNotifyTv).setOnClickListener { onNotifyClick(it) }
        findViewById<TextView>(R.id.mRemoveAccountTv).setOnClickListener { onRemoveAccountClick(it) }
        findViewById<TextView>(R.id.mCurrentVersionTv).setOnClickListener { onVersionClick(it) }
        findViewById<TextView>(R.id.mClearCacheTv).setOnClickListener { onClearCacheClick(it) }
        findViewById<TextView>(R.id.mAboutUsTv).setOnClickListener { onAboutUsClick(it) }
        findViewById<TextView>(R.id.mLoginOutTv).setOnClickListener { onLogoutClick(it) }

        // 从本地取出值，默认值为 1（开启）
        findViewById<Switch>(R.id.mWlanSwitch).isChecked = KvStore.getInt("wlanstatus", 1) == 1
        // The listener is attached after the stored state is restored, so restoring it does not
        // call onWlanChanged and write the value back.
        findViewById<Switch>(R.id.mWlanSwitch).setOnCheckedChangeListener { button, isChecked -> onWlanChanged(button, isChecked) }

        // 从本地取出值，默认值为 1（开启）
        findViewById<Switch>(R.id.mIndividuationSwitch).isChecked = KvStore.getInt("self_ads_status", 1) == 1
        // Same order as the WLAN switch: restore first, then listen, so only user changes are
        // saved.
        findViewById<Switch>(R.id.mIndividuationSwitch).setOnCheckedChangeListener { button, isChecked -> onIndividuationChanged(button, isChecked) }

        // Passing false only refreshes the version label; a later tap on the version row passes
        // true to get the dialog.
        mPresenter.checkUpdate(false)
    }

    /** 协程清理任务 - 监控异步任务并在Activity销毁时清理 */
    private var cacheSizeJob: Job? = null
    /**
     * Each clear-cache click replaces this reference, so onDestroy cancels only the most recent
     * clear job.
     */
    private var clearCacheJob: Job? = null

    override fun onDestroy() {
        // 取消所有协程任务
        cacheSizeJob?.takeIf { !it.isCompleted }?.cancel()
        clearCacheJob?.takeIf { !it.isCompleted }?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume rather than once in initView, so a login state change
        // made elsewhere shows up when the screen comes back to the foreground.
        if (isLoggedIn()) {
            findViewById<TextView>(R.id.mLoginOutTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mRemoveAccountTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mRemoveAccountTipsTv).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.mLoginOutTv).visibility = View.GONE
            findViewById<TextView>(R.id.mRemoveAccountTv).visibility = View.GONE
            findViewById<TextView>(R.id.mRemoveAccountTipsTv).visibility = View.GONE
        }
    }

    private fun isLoggedIn(): Boolean {
        // A missing login service counts as logged out.
        return NavigationHelper.getService(LoginService::class.java)?.isLogin() ?: false
    }

    private fun onChangePhoneClick(view: View) {
        NavigationHelper.startActivityByAction(this, "/login/ChangePhoneNumberUI")

    }

    private fun onChangePwdClick(view: View) {
        NavigationHelper.startActivityByAction(this, "/login/UpdatePwdUI")

    }

    private fun onNotifyClick(view: View) {
        if (ClickUtils.isFastClick()) return  // clickFilter处理
        // With notifications on it opens the push settings screen; otherwise it only requests the
        // permission, and nothing is opened after that.
        if (NotificationPermissionUtils.isNotificationEnabled(this)) {
           NavigationHelper.startActionFromContext(context,
                "/minepage/PushSettingActivity")
        } else {
            NotificationPermissionUtils.requestNotificationPermission(this)
        }
    }

    private fun onRemoveAccountClick(view: View) {
        if (ClickUtils.isFastClick()) return  // clickFilter处理
        // 跳转到账号注销页面
        NavigationHelper.startActivityByAction(this, "/login/RemoveAccountUI")
    }

    private fun onVersionClick(view: View) {
        if (ClickUtils.isFastClick()) return  // clickFilter处理
        // Without cached info it queries again with the dialog enabled. With info, the dialog
        // appears only when the server code is higher: 120 against an installed 118 shows it,
        // while 118 or lower does nothing.
        if (updateVersion == null) {
            mPresenter.checkUpdate(true)
        } else {
            if (updateVersion!!.versionsCode > DeviceInfo.getVersionCodeOrZero()) { // 服务器是最新的
                NavigationHelper.getService(RouterService::class.java)
                    .showVersionUpdateDialog(
                        updateVersion!!.enforcement,
                        updateVersion!!.content,
                        updateVersion!!.path
                    )
            }
        }
    }

    private fun onClearCacheClick(view: View) {
        if (ClickUtils.isFastClick()) return  // clickFilter处理
        // The loading indicator is dismissed only inside the clearCache callback, and the label is
        // set to "0.00M" there rather than measured again.
        showLoading()
        clearCacheJob = GlobalScope.launch {
            CacheUtils.clearCache(this@SettingUI) {
                launch(Dispatchers.Main) {
                    try {
                        dismissLoading()
                        ToastUtils.showGrayIfNotEmpty("清除完成")
                        findViewById<TextView>(R.id.mClearCacheCountTv).run {
                            text = "0.00M"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 显示新版本信息，需要时弹出升级框
     */
    override fun showUpdateDialog(data: UpdateVersionBeen?, showDialog: Boolean) {
        // Null data clears the cached info and leaves the version label as it was.
        updateVersion = data
        updateVersion?.run {
            findViewById<TextView>(R.id.mCurrentVersionNameTv).text = Html.fromHtml(resources.getString(
                R.string.l_m_new_version, versionsNo,
                DeviceInfo.getVersionNameOrEmpty()))
            // The label is rewritten whenever data is present; the dialog also needs showDialog to
            // be true.
            if (showDialog) {
                NavigationHelper.getService(RouterService::class.java)
                    .showVersionUpdateDialog(
                        enforcement,
                        content,
                        path
                    )
            }
        }
    }

    private fun onAboutUsClick(view: View) {
        NavigationHelper.startActionFromContext(context,
            "/minepage/AboutUsActivity")
    }

    private fun onWlanChanged(button: CompoundButton, isChecked: Boolean) {
        // Stores 1 for on and 0 for off, matching the default of 1 read in initView.
        KvStore.putInt("wlanstatus", if (isChecked) 1 else 0)
    }

    private fun onIndividuationChanged(button: CompoundButton, isChecked: Boolean) {
        KvStore.putInt("self_ads_status", if (isChecked) 1 else 0)
    }

    private fun onLogoutClick(view: View) {
        if (ClickUtils.isFastClick()) return  // clickFilter处理
        logout()

    }
    fun logout() {
        // On the "monkey_test" channel logout does nothing and the screen stays open.
        if (TextUtils.equals(BaseApplication.sChannel, "monkey_test")) {
            return
        }
        // Order: presenter logout, clear the session flag, let the login service run its logout,
        // then close this screen.
        mPresenter.logout()
        SessionState.active = false
        NavigationHelper.getService(LoginService::class.java).logout(this)
        finish()
    }
}
