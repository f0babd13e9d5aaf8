/*
 * Checks whether the app may post notifications and, if not, shows a two-button dialog. Confirming
 * opens the system notification settings for this app, falling back to the app details screen if
 * that launch throws. Nothing happens when notifications are already enabled.
 */
package com.jalrelor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.jalrelor.common.base.R;
import com.jalrelor.common.base.ui.utils.DialogFactory;

/**
 * 描述: 通知权限管理工具类
 */
public class NotificationPermissionUtils {
    /**
     * 请求通知权限的方法。如果没有开启通知权限，则弹出对话框，提示用户去开启权限。
     *
     * @param context 上下文环境
     */
    public static void requestNotificationPermission(Context context) {
        if (!isNotificationEnabled(context)) { // 判断通知权限是否开启
            DialogFactory.createDoubleRightSelectDialog(context, "通知权限", "尚未开启通知权限，点击去开启", "取消", "确定", true, new DialogFactory.IndexClickListener() {
                @Override
                public void onSelected(int index, int secondTemplate) {
                    // index carries the clicked button's view id, compared against the dialog's
                    // layout ids; any other id is ignored.
                    if (index == R.id.concel) { // 用户点击了“取消”按钮
                        return;
                    }
                    if (index != R.id.confirm) { // 不是“确定”按钮则不处理
                        return;
                    }

                    try {
                        Intent intent = new Intent();
                        // Targets the per-app notification settings screen, with the package name
                        // in EXTRA_APP_PACKAGE.
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
                        intent.putExtra("app_package", context.getPackageName());
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Any exception from the first launch, such as no activity handling the
                        // action, leads to the app details screen. An exception there is not
                        // caught.
                        e.printStackTrace();
                        // 出现异常则跳转到应用设置界面

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package: URI selects this app's details screen.
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                }
            }).show(); // 显示对话框
        }
    }

    /**
     * 检查应用是否开启了通知权限。
     *
     * @param context 上下文环境
     * @return 如果应用开启了通知权限，则返回 true，否则返回 false
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Reports the app-wide notification setting, not individual channels.
        return manager.areNotificationsEnabled();
    }

}
