/*
 * Receives JPush SDK callbacks and turns them into app actions. Each arriving notification has its
 * extras JSON parsed into a NoticeBean by handleNotificationExtras. The bean's fields decide badge
 * updates, EventBus posts, the NoticeSoundPlayer sound and the home dialog request. A tap on a
 * notification either routes to the path in its RouterBean extras or opens the Home page.
 * Registration and connection callbacks store the registration id under "regId" in AppSystemPrefs.
 * The foreground state from isAppTaskRunning decides whether the badge rises and how Home is
 * started, and most other callbacks only log.
 */
package com.jalrelor.people.interbroservice;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jalrelor.common.eventbugmsg.CountEvent;
import com.jalrelor.common.eventbugmsg.TakeOrderEvent;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.been.NoticeBean;
import com.jalrelor.people.been.RouterBean;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.utils.BackgroundLifecycleTracker;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.eventbusmsg.AlertEvent;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.evrirex.arouter.NavigationHelper;

import app.util.SharedPrefs;

import badge.CornerMarkUtils;

import app.config4.DialogRequestManager;

import org.greenrobot.eventbus.EventBus;

public class GjrJPushBroadcast extends JPushMessageReceiver {

    private static final String TAG = "123456";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.logError(TAG, "[onNotifyMessageOpened]== " + notificationMessage);
        // With extras, they are read as a RouterBean and its route path goes to PageRouter; a
        // parse or routing exception is only printed, so that tap then opens nothing.
        if (notificationMessage != null && !TextUtils.isEmpty(notificationMessage.notificationExtras)) {
            try {
                RouterBean routerBean = JsonDateTextUtils.fromJsonWithStringAdapter(
                        notificationMessage.notificationExtras, RouterBean.class);
                if (routerBean != null) {
                    LogUtils.logError(TAG, "[onNotifyMessageOpened]==getRoutePath==" + routerBean.getRoutePath());
                    PageRouter.getInstance().openLinkGlobal(routerBean.getRoutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final Context finalContext = context;

            // Without extras, Home is opened. In the foreground the title and content are passed
            // under the JPush extra keys; otherwise Home is started from the main thread with no
            // bundle.
            if (isAppTaskRunning()) {
                try {
                    Bundle extrasBundle = new Bundle();
                    extrasBundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
                    extrasBundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
                    // NEW_TASK is needed because a receiver context is not an Activity; CLEAR_TOP
                    // removes activities above an existing Home instead of stacking another.
                    NavigationHelper.startActionFromContextWithFlagsAndBundle(context, "/homepage/Home",
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, extrasBundle);
                } catch (Throwable throwable) {
                    // A failed start is swallowed, so the tap has no effect.
                    return;
                }
            } else {
                ExecutorUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationHelper.startActionFromContextWithFlags(finalContext, "/homepage/Home",
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                });
            }
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.logError(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮==");

        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null==");
            return;
        }

        // Only logs which of the three known button extras was pressed; no action follows.
        if ("my_extra1".equals(nActionExtra)) {
            LogUtils.logError(TAG, "[onMultiActionClicked]== 用户点击通知栏按钮一");
        } else if ("my_extra2".equals(nActionExtra)) {
            LogUtils.logError(TAG, "[onMultiActionClicked]== 用户点击通知栏按钮二");
        } else if ("my_extra3".equals(nActionExtra)) {
            LogUtils.logError(TAG, "[onMultiActionClicked]== 用户点击通知栏按钮三");
        } else {
            LogUtils.logError(TAG, "[onMultiActionClicked]== 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.logError(TAG, "[onMessage]== " + customMessage);
        // Custom messages are never shown as notifications; handleCustomMessage only logs their
        // text and extras.
        handleCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.logError(TAG, "[onNotifyMessageArrived]== " + notificationMessage);
        // Every arriving notification goes through here; empty extras make the handler do nothing
        // beyond logging.
        handleNotificationExtras(context, notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtils.logError(TAG, "[onNotifyMessageDismiss]== " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.logError(TAG, "[onRegister] " + registrationId);
        AppSystemPrefs.getInstance().putString("regId", registrationId);

        // Tells EventBus subscribers, through CountEvent code 9001, that registration has
        // happened.
        EventBus.getDefault().post(new CountEvent(9001));
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.logError(TAG, "[onConnected]== " + isConnected);
        LogUtils.logError( "regId==" + JPushInterface.getRegistrationID(context));
        // Rewrites the stored id on every connection change, connected or not, with the id the SDK
        // holds at that moment.
        AppSystemPrefs.getInstance().putString("regId", JPushInterface.getRegistrationID(context));
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.logError(TAG, "[onCommandResult]== " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.logError(TAG, "[onCommandResult]== " + jPushMessage);
        // Logs, then calls super so the base receiver's handling still runs; the three result
        // callbacks below follow the same pattern.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.logError(TAG, "[onCommandResult]== " + jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.logError(TAG, "[onCommandResult]== " + jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.logError(TAG, "[onCommandResult]== " + jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Created on first use and then reused, so repeated calls share one player.
     */
    private static MediaPlayer noticeMusicPlayer;   //播放声音

    /**
     * 播放提示音
     */
    public static void playNoticeMusic() {
        LogUtils.logInfo(TAG,"playNoticeMusic==");
        try {
            if (noticeMusicPlayer == null) {
                noticeMusicPlayer = MediaPlayer.create(AppComplication.mContext, R.raw.new_order);
            }
            // A sound already playing is left to finish rather than restarted.
            if (!noticeMusicPlayer.isPlaying()) {
                noticeMusicPlayer.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean removeNotificationChannel(Context context, String channelId) {
        // Notification channels exist only from Android O, so earlier versions report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mgr == null) {
            return false;
        }

        // True only when an existing channel was deleted; a missing channel or any thrown error
        // gives false.
        try {
            if (mgr.getNotificationChannel(channelId) != null) {
                mgr.deleteNotificationChannel(channelId);
                return true;
            } else {
                return false;
            }
        } catch (Throwable throwable) {
            return false;
        }
    }

    private void handleCustomMessage(Context context, CustomMessage customMessage) {
        LogUtils.logError(TAG, "[onCommandResult]== " + customMessage);
        String extra =customMessage.extra;
        String message =customMessage.message;

        System.out.println(TAG + message +extra);
    }

    public void handleNotificationExtras(Context context, String notificationExtras){
        LogUtils.logInfo(TAG,"handleNotificationExtras=="+notificationExtras );
        // Null or empty extras skip all handling.
        if (!TextUtils.isEmpty(notificationExtras)){
            NoticeBean noticeBean = JsonDateTextUtils.fromJsonWithStringAdapter(notificationExtras, NoticeBean.class);
            LogUtils.logInfo(TAG,"handleNotificationExtras11=="+noticeBean );
            if(noticeBean != null){
                // The badge rises only when showBadge is exactly 1, the launcher supports badges
                // and the app is in the background.
                if (noticeBean.showBadge == 1 && CornerMarkUtils.isBadgeSupported(context) && !isAppTaskRunning()) {
                    //需要显示角标,而且支持的
                    updateCornerMark(context);
                }
                // routeValue 7 posts the alert event and returns before the sound, take-order and
                // dialog steps.
                if (noticeBean.routeValue == 7){
                    LogUtils.logInfo(TAG,"handleNotificationExtras==NOTICE_ROUTEVALUE_ALERT==");
                    AlertEvent.postAlertEvent();
                    return;
                }
                //播放开单提示音
                if (noticeBean.weight == 3) {
                    NoticeSoundPlayer.playNoticeSound(context);
                }

                // 新接单弹窗过滤post
                if ((HomeActivity.currentTab == 1)) {
                    final int weightNum = noticeBean.weight;
                    // Weights 2 to 4 inclusive post TakeOrderEvent only while
                    // HomeActivity.currentTab is 1. Example: weight 3 on tab 1 plays the sound
                    // above and posts the event, while weight 5 does neither.
                    if (weightNum >= 2 && weightNum <= 4) {
                        LogUtils.logInfo(TAG, "handleNotificationExtras22==");
                        TakeOrderEvent.post();
                    }
                }
                //默认自动弹出窗口
                if (ActivityStackManager.getInstance().getActivity(HomeActivity.class) != null) {
                    // Runs whenever HomeActivity is in the activity stack, whatever its tab, and
                    // passes the raw weight on to DialogRequestManager.
                    DialogRequestManager.requestMainDialog(noticeBean.weight);
                }
            }
        }
    }

    private void updateCornerMark(Context context){
        // The count lives in SharedPrefs and only grows here: a stored 4 shows a badge of 5 and
        // saves 5 for the next notification.
        Integer localCount = SharedPrefs.getInt(context, "corner_mark_share_file_name", "corner_mark_count", 0);
        int resultCount = localCount; // 角标都是递增的.
        resultCount++;
        CornerMarkUtils.setBadgeCount(context, resultCount);
        SharedPrefs.putInt(context, "corner_mark_share_file_name", "corner_mark_count", resultCount);
    }

    public boolean isAppTaskRunning() {
        LogUtils.logError(TAG, "getAppTaskSatus== ");

        // Foreground state from BackgroundLifecycleTracker; it gates badge updates and picks the
        // branch for opening Home.
        boolean status = BackgroundLifecycleTracker.getInstance().isInForeground();
        if (status) {
            return true;
        } else {
            return false;
        }
    }
}
