package app.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import badger.BadgeException;

import java.util.Collections;
import java.util.List;

public class BadgeBroadcaster {

    /**
     * Never returns null; an empty list means no receiver matched.
     */
    public static List<ResolveInfo> queryReceivers(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryBroadcastReceivers(intent, 0);
        return resolveInfos == null ? Collections.emptyList() : resolveInfos;
    }


    public static void sendBadgeWithFallback(Context context, Intent intent) throws BadgeException {
        // 尝试发送 O 版本广播，如果失败则回退至旧版本方式
        boolean isBroadcastO = false;
        // On API 26 and above, a copy with the newer action is tried first. The caller's intent is
        // left untouched for the fallback.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent newIntent = new Intent(intent);
            newIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                broadcastToReceivers(context, newIntent);
                isBroadcastO = true;
            } catch (BadgeException e) {
                isBroadcastO = false;
            }
        }

        if (isBroadcastO) {
            return;
        }

        // 发送旧版本广播通知桌面角标更新
        broadcastToReceivers(context, intent);
    }

    /**
     * Throws when nothing resolves. Otherwise sends one package-targeted copy per receiver and
     * skips null entries.
     */
    public static void broadcastToReceivers(Context context, Intent intent) throws BadgeException {

        List<ResolveInfo> resolveInfos = queryReceivers(context, intent);

        if (resolveInfos.size() == 0) {
            throw new BadgeException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo resolveInfo : resolveInfos) {
            // A fresh copy each time keeps one receiver's package from carrying into the next
            // broadcast.
            Intent implicitIntent = new Intent(intent);
            if (resolveInfo != null) {
                implicitIntent.setPackage(resolveInfo.activityInfo.packageName);
                context.sendBroadcast(implicitIntent);
            }
        }
    }
}
