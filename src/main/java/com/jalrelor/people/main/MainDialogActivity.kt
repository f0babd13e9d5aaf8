/*
 * Shows a dialog on a transparent host activity from a serialized BaseResp<MainDialogBean> passed
 * in the intent, either an app-update prompt or an order dialog. An update payload takes
 * precedence: it closes any order dialog and shows the update dialog, whose buttons can open the
 * store or browser, install an already downloaded APK, or start a download through DownloadHelper.
 * During an in-app download, a GlobalScope coroutine polls DownloadHelper every 500 ms and pushes
 * progress, success or failure into the dialog's views. The static downloadDir in DownloadHelper
 * is shared state: it is set before a download starts, read by the poller to find the download id,
 * and cleared on failure.
 */
package com.jalrelor.people.main

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.DialogBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.dialog.CommonDialog2
import com.jalrelor.common.eventbugmsg.TakeOrderEvent
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.R
import com.jalrelor.people.common.helper.DialogHelper
import com.jalrelor.people.common.ui.utils.DialogUtils
import com.jalrelor.people.eventbusmsg.ShowUpdateVersionEventBean
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils

import app.config4.DialogRequestManager
import app.config4.SystemConfigManager
import app.download.DownloadHelper
import app.network.NetworkUtils
import app.storage.KvStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainDialogActivity : Activity() {

    /**
     * Holds the dialog returned by DialogHelper.showMainDialog; closeOrderDialog dismisses it
     * before a newer order or update dialog replaces it.
     */
    private var gjrDialog: CommonDialog2? = null
    private var activityDialog: Dialog? = null
    /**
     * Built in initListener and handed to DialogHelper.showMainDialog, so it must exist before
     * handleIntent runs.
     */
    private var onClickBottomListener: CommonDialog2.DialogClickListener? = null
    private var baseResp: BaseResp<MainDialogBean>? = null
    /**
     * While this dialog is showing, handleIntent ignores newer order and update payloads and
     * leaves the current dialog in place.
     */
    internal var mUpDataDialog: Dialog? = null
    /**
     * The progress-polling coroutine, cancelled on success, on failure and in onDestroy.
     */
    internal var downloadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.logInfo(TAG, "initView==11")
        setContentView(R.layout.activity_main_dialog)
        // initListener must run first, because handleIntent passes onClickBottomListener to the
        // order dialog.
        initListener()
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the priority kept in DialogRequestManager, the same reset that both order-dialog
        // buttons perform.
        DialogRequestManager.setCurrentDialogPriority(0)
        // The static finishing flag is true only between onPause and onDestroy of this activity.
        finishing = false
        // GlobalScope is not tied to the activity, so the poller would keep running and touching
        // the dialog's views unless it is cancelled here.
        if (null != downloadJob && !downloadJob!!.isCancelled) {
            downloadJob!!.cancel()
        }
        LogUtils.logInfo(TAG, "onDestroy==finishing==$finishing")
    }

    override fun onNewIntent(intent: Intent) {
        LogUtils.logInfo(TAG, "onNewIntent==$intent")
        // A running instance receives later payloads here and reruns the same decision path.
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        finishing = true
        LogUtils.logInfo(TAG, "onPause==finishing==$finishing")
    }

    /**
     * Finishes the activity when there is no payload or nothing to show. Otherwise an update
     * payload wins over an order payload.
     */
    private fun handleIntent(intent: Intent?) {
        LogUtils.logInfo(TAG, "handleIntent22==$intent")
        if (intent == null || !intent.hasExtra(MAIN_DIALOG_ACTIVITY_INTENT_KEY_DATA)) {
            finish()
            return
        }
        val serializableExtra = intent.getSerializableExtra(MAIN_DIALOG_ACTIVITY_INTENT_KEY_DATA)
        baseResp = serializableExtra as BaseResp<MainDialogBean>
        LogUtils.logInfo(TAG, "handleIntent33==baseResp==$baseResp")
        if (baseResp == null) {
            finish()
            return
        }
        // Any updateContent routes to the update dialog, even if snatchable is also present.
        if (baseResp!!.data != null && baseResp!!.data!!.updateContent != null) {
            if (mUpDataDialog == null || !mUpDataDialog!!.isShowing()) {
                LogUtils.logInfo(TAG, "showLuckDialog==升级处理")
                closeOrderDialog()
                closeActivityDialog()
                showUpdateVersionDialog(baseResp!!.data!!.updateContent!!)
            }
            // An update dialog already showing is kept; the intent does not reach the order checks.
            return
        }
        // Order dialogs need both snatchable data and a dialogBean; lacking either, the activity
        // finishes without showing anything.
        if (baseResp!!.data == null || baseResp!!.data!!.snatchable == null) {
            finish()
            return
        }
        if (baseResp!!.dialogBean == null) {
            finish()
            return
        }
        LogUtils.logInfo(TAG, "showLuckDialog==派单处理")
        if (mUpDataDialog == null || !mUpDataDialog!!.isShowing()) {
            // Order dialogs are shown only to logged-in users; otherwise the activity simply
            // closes.
            if (!LoginUtils.isLoggedIn()) {
                finish()
                return
            }
            closeOrderDialog()
            closeActivityDialog()
            gjrDialog =
                DialogHelper.showMainDialog(baseResp, this@MainDialogActivity, onClickBottomListener)
        }
    }

    /**
     * Creates and shows the update dialog, then reattaches the progress UI if a download is
     * already running.
     */
    private fun showUpdateVersionDialog(updateContentBean: MainDialogBean.UpdateContentBean) {
        mUpDataDialog = DialogUtils.createUpdateDialog(
                this@MainDialogActivity,
                updateContentBean.describe, updateContentBean.force.toString() + ""
        ) { viewId, _, _ ->
            when (viewId) {
                // Cancel or close finishes the activity and posts the update event. On Wi-Fi it
                // may also start a silent background download.
                com.jalrelor.ordermodule.R.id.mCancelTv, R.id.mCloseIv -> try {
                    finish()
                    ShowUpdateVersionEventBean.post(baseResp)
                    // The switch counts as on when the stored value is 1, which is also the
                    // default when nothing is stored.
                    val wlanStatus: Boolean = KvStore.getInt("wlanstatus", 1) == 1
                    val localFile = DownloadHelper.getInstance().getLocalFile(updateContentBean.requestAddress)
                    // A non-empty local file means the APK is already downloaded, so no background
                    // download is started.
                    if (localFile != null && localFile.exists() && localFile.length() > 0) {
                        return@createUpdateDialog
                    }
                    // 当前wifi连接 开启wifi下载开关 且当前没有下载任务
                    if (wlanStatus && NetworkUtils.isWifiConnected() && DownloadHelper.downloadDir == null) {
                        val downloadInfo = DownloadHelper.getInstance().getProgress(updateContentBean.requestAddress)
                        LogUtils.logInfo("wsc", "downloadinfo = " + downloadInfo[2])
                        // Index 2 of the progress array is the DownloadManager status; a running
                        // download is not started twice.
                        if (downloadInfo[2] != DownloadManager.STATUS_RUNNING) {
                            DownloadHelper.getInstance().startDownload(updateContentBean.requestAddress, "evrirex.apk", false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // When third-party download is enabled, the update button only sends the user to
                // the store or a browser.
                R.id.mUpdateTv -> if (SystemConfigManager.getInstance().isThirdDownloadEnabled) {
                    if (null != updateContentBean.requestAddress) {
                        toOtherChannelDownloadApk(updateContentBean.requestAddress)
                    }
                } else {
                    if (!NetworkUtils.isNetworkAvailable(this@MainDialogActivity)) {
                        ToastUtils.showGrayMessage(getString(R.string.network_not_available))
                        return@createUpdateDialog
                    }
                    try {
                        val localFile = DownloadHelper.getInstance().getLocalFile(updateContentBean.requestAddress)
                        // A complete local APK is installed directly, and every activity on the
                        // stack is closed.
                        if (localFile != null && localFile.exists() && localFile.length() > 0) {
                            LogUtils.logInfo("wsc", "apk path = " + localFile.path)
                            DownloadHelper.installApk(this@MainDialogActivity, localFile.path)
                            if (mUpDataDialog != null) {
                                mUpDataDialog!!.dismiss()
                            }
                            ActivityStackManager.getInstance().finishAllActivities()
                            return@createUpdateDialog
                        }
                        // Set before starting, because downloadApk finds the download id through
                        // downloadDir.
                        DownloadHelper.downloadDir = updateContentBean.requestAddress
                        val downloadInfo = DownloadHelper.getInstance().getProgress(updateContentBean.requestAddress)
                        if (downloadInfo[2] != DownloadManager.STATUS_RUNNING) {
                            // A force value of 1 is passed to startDownload as true.
                            DownloadHelper.getInstance().startDownload(updateContentBean.requestAddress, "evrirex.apk", updateContentBean.force == 1)
                        }
                        loadDownloadProgress(updateContentBean.force == 1, updateContentBean.requestAddress)
                    } catch (e: Exception) {
                        if (null != updateContentBean.requestAddress) {
                            toOtherChannelDownloadApk(updateContentBean.requestAddress)
                        }
                        e.printStackTrace()
                        LogUtils.logError(e)
                    }
                }
            }
        }
        if (null != mUpDataDialog) {
            mUpDataDialog!!.show()
        }
        // Covers a download started earlier, for example by a previous instance, so the new dialog
        // keeps showing its progress.
        reCheckDownloadStatus(updateContentBean)
    }

    private fun reCheckDownloadStatus(updateContentBean: MainDialogBean.UpdateContentBean) {
        val downloadInfo = DownloadHelper.getInstance().getProgress(updateContentBean.requestAddress)
        LogUtils.logInfo("wsc", "downloadInfo = " + downloadInfo[2])
        // Progress is shown only if the download is running and downloadDir is still set.
        if (downloadInfo[2] == DownloadManager.STATUS_RUNNING && DownloadHelper.downloadDir != null) {
            loadDownloadProgress(updateContentBean.force == 1, updateContentBean.requestAddress)
        }
    }

    /**
     * Tries the store first; if startActivity throws (for example, no app handles market: links),
     * it opens the URL in a browser.
     */
    private fun toOtherChannelDownloadApk(url: String) {
        try {
            intentMarket()
        } catch (e: Exception) {
            e.printStackTrace()
            intentBroswer(url)
        }
    }

    private fun intentBroswer(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application context, not
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext.startActivity(intent)
    }

    private fun intentMarket() {
        // Points the store at this app's own package name.
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    /**
     * Switches the update dialog into progress mode and starts polling. The retry icon restarts
     * both the download and the polling.
     */
    private fun loadDownloadProgress(isForce: Boolean, downloadUrl: String) {
        val mUpdateGroup = mUpDataDialog?.findViewById<View>(R.id.mUpdateGroup)
        val mProgressBar : ProgressBar?= mUpDataDialog?.findViewById(R.id.mProgressBar)
        val mProgressPercentTv : TextView?=mUpDataDialog?.findViewById(R.id.mProgressPercentTv)
        val mDownloadRetryIv : ImageView? = mUpDataDialog?.findViewById(R.id.mDownloadRetryIv)
        val mDownloadFailedTv : TextView? = mUpDataDialog?.findViewById(R.id.mDownloadFailedTv)
        val mCancelTv : TextView? = mUpDataDialog?.findViewById(com.jalrelor.ordermodule.R.id.mCancelTv)
        val mUpdateTv : TextView?=mUpDataDialog?.findViewById(R.id.mUpdateTv)
        // Hides both buttons during a download so it cannot be cancelled or restarted from them.
        mCancelTv?.setVisibility(View.INVISIBLE)
        mUpdateTv?.setVisibility(View.INVISIBLE)
        mUpdateGroup?.setVisibility(View.VISIBLE)
        mDownloadFailedTv?.setVisibility(View.INVISIBLE)
        if (mDownloadRetryIv != null) {
            mDownloadRetryIv.setOnClickListener(View.OnClickListener {
                // Ignores rapid repeated taps so one failure does not start several downloads.
                if (ClickUtils.isFastClick()) {
                    return@OnClickListener
                }
                if(!NetworkUtils.isNetworkAvailable(this@MainDialogActivity)) {
                    ToastUtils.showGrayMessage(getString(R.string.network_not_available))
                    return@OnClickListener
                }
                mDownloadRetryIv.visibility = View.GONE
                mProgressPercentTv?.visibility = View.VISIBLE
                mProgressPercentTv?.text = "0%"
                // downloadFailed cleared downloadDir, so it must be set again before the new
                // poller looks up the id.
                DownloadHelper.downloadDir = downloadUrl
                DownloadHelper.getInstance().startDownload(downloadUrl, "evrirex.apk", isForce)
                downloadApk(isForce, mProgressBar, mProgressPercentTv, mDownloadFailedTv, mDownloadRetryIv)
            })
        }
        downloadApk(isForce, mProgressBar, mProgressPercentTv, mDownloadFailedTv, mDownloadRetryIv)
    }


    /**
     * Polls the download status every 500 ms until it succeeds, fails or times out, and mirrors
     * each result in the dialog's views.
     */
    private fun downloadApk(
        isForce: Boolean,
        mProgressBar: ProgressBar?,
        mProgressPercentTv: TextView?,
        mDownloadFailedTv: TextView?,
        mDownloadRetryIv: ImageView?
    ) {
        downloadJob = GlobalScope.launch {
            var hasReceivedData = false
            var waitCount = 0
            var isFinish = false
            while (!isFinish) {
                // The id is looked up on every pass from downloadDir, so clearing downloadDir
                // affects later lookups.
                val id = DownloadHelper.getInstance()
                    .getDownloadId(DownloadHelper.downloadDir)
                // From the log line: index 0 is bytes downloaded, index 1 is total size, and index
                // 2 is the status.
                val queryStatus: IntArray = DownloadHelper.getInstance().queryStatus(id)
                LogUtils.logInfo(
                    "wsc",
                    ("download apk 已下载" + queryStatus[0] + " 总大小" + queryStatus[1] + " 下载状态"
                            + queryStatus[2])
                )
                // View updates and the counters run on the main thread; the loop reads isFinish on
                // its next pass after the delay.
                launch(Dispatchers.Main) {
                    // Percent of bytes received: 512 of 2048 gives 25.
                    val progress =
                        (queryStatus[0] * 100.0f / queryStatus[1]).toInt()
                    if (queryStatus[1] != -1) { //判断能否获取到文件大小
                        mProgressBar?.setProgress(progress)
                        mProgressPercentTv?.setText("" + progress + "%")
                    }
                    when (queryStatus[2]) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            //isFinish状态为true的话，在while循环中可以停止循环
                            isFinish = true
                            if (mUpDataDialog != null) {
                                mUpDataDialog!!.dismiss()
                            }
                            // On success the dialog closes and every activity on the stack is
                            // finished.
                            finish()
                            ActivityStackManager.getInstance().finishAllActivities()
                            downloadJob?.cancel()
                        }
                        DownloadManager.STATUS_PAUSED -> {
                            // One counter is shared by the paused and pending states and reset by
                            // running. When 40 polls (about 20 s at 500 ms each) pass without
                            // progress, the download counts as failed.
                            if (waitCount == 40) {
                                isFinish = true
                                downloadFailed(mDownloadFailedTv, mDownloadRetryIv,mProgressPercentTv)
                            }
                            waitCount++
                        }
                        DownloadManager.STATUS_PENDING -> {
                            if (waitCount == 40) {
                                isFinish = true
                                downloadFailed(mDownloadFailedTv, mDownloadRetryIv,mProgressPercentTv)
                            }
                            waitCount++
                        }
                        DownloadManager.STATUS_RUNNING -> {
                            hasReceivedData = true
                            waitCount = 0
                            mDownloadFailedTv?.visibility = View.INVISIBLE
                        }
                        DownloadManager.STATUS_FAILED -> {
                            isFinish = true
                            downloadFailed(mDownloadFailedTv, mDownloadRetryIv,mProgressPercentTv)
                        }
                        // 0 matches no DownloadManager status. This fails after 20 polls (about 10
                        // s), or at once if data had already been received.
                        0 -> {
                            if (waitCount == 20 || hasReceivedData) {
                                isFinish = true
                                downloadFailed(mDownloadFailedTv, mDownloadRetryIv,mProgressPercentTv)
                            }
                            waitCount++
                        }
                    }
                }
                // Sets the 500 ms poll interval that the wait counts are measured in.
                delay(500)
            }
        }

    }

    /**
     * Cancels the tracked download, clears downloadDir so the other paths see no active download,
     * and shows the failure text and retry icon.
     */
    internal fun downloadFailed(
        mDownloadFailedTv: TextView?,
        mDownloadRetryIv: ImageView?,
        mProgressPercentTv: TextView?
    ) {
        DownloadHelper.getInstance().cancelDownload(DownloadHelper.downloadDir)
        DownloadHelper.downloadDir = null
        if (mDownloadFailedTv != null) {
            mDownloadFailedTv.visibility = View.VISIBLE
        }
        mDownloadFailedTv?.setText("下载失败")
        if (mDownloadRetryIv != null) {
            mDownloadRetryIv.visibility = View.VISIBLE
        }
        mProgressPercentTv?.visibility = View.INVISIBLE
        // Stops the poller so it does not keep querying a cancelled download.
        downloadJob?.cancel()

    }

    private fun initListener() {
        // Both buttons reset the dialog priority and close the activity; only the positive button
        // also posts TakeOrderEvent.
        onClickBottomListener = object : CommonDialog2.DialogClickListener {
            override fun onNegtiveClick(dialogButton: DialogBean.DialogButton) {
                LogUtils.logInfo(TAG, "initListener==onNegtiveClick$dialogButton")
                DialogRequestManager.setCurrentDialogPriority(0)
                finish()
            }

            override fun onPositiveClick(dialogButton: DialogBean.DialogButton) {
                LogUtils.logInfo(TAG, "initListener==onPositiveClick==$dialogButton")
                DialogRequestManager.setCurrentDialogPriority(0)
                finish()
                TakeOrderEvent.post()
            }
        }
    }

    /**
     * Dismisses the dialog if it is showing and always drops the reference.
     */
    private fun closeActivityDialog() {
        if (activityDialog != null) {
            if (activityDialog!!.isShowing()) {
                LogUtils.logInfo(TAG, "showLuckDialog==关闭其他对话框")
                activityDialog!!.dismiss()
            }
            activityDialog = null
        }
    }

    /**
     * Dismisses the order dialog if it is showing; the reference is cleared only in that case.
     */
    private fun closeOrderDialog() {
        if (gjrDialog != null) {
            if (gjrDialog!!.isShowing()) {
                LogUtils.logInfo(TAG, "showLuckDialog==关闭派单对话框")
                gjrDialog!!.dismiss()
                gjrDialog = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {

        private val TAG = MainDialogActivity::class.java.simpleName
        const val MAIN_DIALOG_ACTIVITY_INTENT_KEY_DATA = "MAIN_DIALOG_ACTIVITY_INTENT_KEY_DATA"
        const val MAIN_DIALOG_ACTIVITY_RESULT_CODE = 1000
        @JvmField
        var finishing = false


        /**
         * 作用:启动MainDialogActivity
         */
        @JvmStatic
        fun startMainDialogActivity(baseResp: BaseResp<MainDialogBean>?) {
            // Launches from the top activity on the stack; the call does nothing if there is no
            // payload or that activity is finishing.
            val activity = ActivityStackManager.getInstance().topActivity
            LogUtils.logInfo(TAG, "startMainDialogActivity======baseResp==$baseResp")
            if (baseResp == null || activity == null || activity.isFinishing()) {
                return
            }
            val intent = Intent(activity, MainDialogActivity::class.java)
            intent.putExtra(MAIN_DIALOG_ACTIVITY_INTENT_KEY_DATA, baseResp)
            activity.startActivity(intent)
            // Passing 0, 0 disables the transition animation, so the dialog appears over the
            // current screen without one.
            activity.overridePendingTransition(0, 0)
        }
    }
}
