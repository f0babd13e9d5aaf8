/*
 * Handles DownloadManager broadcasts: when a download completes it gets the local file for the
 * download directory from DownloadHelper and installs it, and when the download notification is
 * clicked it posts an event that shows the version update dialog. Any exception is logged rather
 * than thrown.
 */
package com.jalrelor.people.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.eventbusmsg.ShowUpdateVersionEventBean
import app.download.DownloadHelper

/**
 * 安装更新APP包
 */
class DownloadBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                val apkFile = DownloadHelper.getInstance().getLocalFile(DownloadHelper.downloadDir)
                if (apkFile != null) {
                    LogUtils.logInfo("wsc"," apk path = "+apkFile.path)
                    // A missing or zero-length file is skipped, so only a non-empty file is handed
                    // to the installer.
                    if (apkFile.exists() && apkFile.length() > 0) {
                        DownloadHelper.installApk(context, apkFile.path)
                    }
                }
            }else if(intent.action ==  DownloadManager.ACTION_NOTIFICATION_CLICKED){
                ShowUpdateVersionEventBean.post(true) // 通知弹版本更新框
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logError(e)
        }
    }
}
