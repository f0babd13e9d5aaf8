/*
 * Sends analytics events through MobclickAgent from one lazily built, shared instance. Each public
 * track method pairs a fixed module string, used as the event ID, with the caller's page name and
 * hands both to sendEvent. sendEvent drops bad input and swallows reporting errors. No state
 * changes after construction, so the methods can be called in any order.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsTracker {
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile AnalyticsTracker instances;
    /**
     * Each module string below is the event ID for one track method; for example, trackTrading
     * reports under trading_account_module.
     */
    private static String tradingAccountModule = "trading_account_module";
    private static String authenticationModule = "authentication_module";
    private static String pictureSelectModule = "picture_select_module";
    private static String qrcodeModule = "qrcode_module";
    private static String orderModule = "order_module";
    private static String friendsModule = "friends_module";
    private static String bankModule = "bank_module";
    private static String machineManagerModule = "machine_manager_module";
    private static String virtualMobileModule = "virtual_mobile_module";
    private static String loginModule = "login_module";
    private static String faceAuthModule = "face_auth_module";
    private static String payModule = "pay_module";
    private static String audioModule = "audio_module";
    private static String invoiceModule = "invoice_module";
    private static String searchModule = "search_module";
    private static String systemIntentModule = "system_intent_module";
    private static String vipCenterModule = "vip_center_module";
    private static String siteModule = "site_module";
    private static String tinkerPatchModule = "tinker_patch";
    private static String appModule = "app_module";

    public static AnalyticsTracker getInstance() {
        // The first check skips locking once the instance exists. The second check runs under the
        // class lock, so two threads that both saw null do not each build an instance.
        if (instances == null) {
            synchronized (AnalyticsTracker.class) {
                if (instances == null) {
                    instances = new AnalyticsTracker();
                }
            }
        }
        return instances;
    }

    /**
     * Private, so getInstance is the only way to obtain the tracker.
     */
    private AnalyticsTracker() {
    }

    /**
     * Forwards one event with the module as event ID and pageName as its label. It uses the
     * application context rather than the Context the caller passed.
     */
    private void sendEvent(Context context, String module, String pageName) {
        // A null context, or a null or empty pageName, drops the event silently, so
        // trackLogin(ctx, "") sends nothing.
        if (context == null || TextUtils.isEmpty(pageName))
            return;
        try {
            //友盟
            MobclickAgent.onEvent(context.getApplicationContext(), module, pageName);
        } catch (Exception ex) {
            // Reporting failures are only printed, so a failing analytics call never propagates
            // into the code that asked for tracking.
            ex.printStackTrace();
        }
    }

    /**
     * Every track method differs from the others only in the module string it passes; a new module
     * needs a new field and a method of this shape.
     */
    public void trackApp(Context context, String pageName) {
        sendEvent(context, appModule, pageName);
    }

    public void trackTrading(Context context, String pageName) {
        sendEvent(context, tradingAccountModule, pageName);
    }

    public void trackAuthentication(Context context, String pageName) {
        sendEvent(context, authenticationModule, pageName);
    }

    public void trackPictureSelect(Context context, String pageName) {
        sendEvent(context, pictureSelectModule, pageName);
    }

    public void trackQrcode(Context context, String pageName) {
        sendEvent(context, qrcodeModule, pageName);
    }

    public void trackPay(Context context, String pageName) {
        sendEvent(context, payModule, pageName);
    }

    public void trackOrder(Context context, String pageName) {
        sendEvent(context, orderModule, pageName);
    }

    public void trackFriends(Context context, String pageName) {
        sendEvent(context, friendsModule, pageName);
    }

    public void trackBank(Context context, String pageName) {
        sendEvent(context, bankModule, pageName);
    }

    public void trackMachineManager(Context context, String pageName) {
        sendEvent(context, machineManagerModule, pageName);
    }

    public void trackVirtualMobile(Context context, String pageName) {
        sendEvent(context, virtualMobileModule, pageName);
    }

    public void trackLogin(Context context, String pageName) {
        sendEvent(context, loginModule, pageName);
    }

    public void trackFaceAuth(Context context, String pageName) {
        sendEvent(context, faceAuthModule, pageName);
    }

    public void trackAudio(Context context, String pageName) {
        sendEvent(context, audioModule, pageName);
    }

    public void trackInvoice(Context context, String pageName) {
        sendEvent(context, invoiceModule, pageName);
    }

    public void trackSearch(Context context, String pageName) {
        sendEvent(context, searchModule, pageName);
    }

    public void trackSystemIntent(Context context, String pageName) {
        sendEvent(context, systemIntentModule, pageName);
    }

    public void trackVipCenter(Context context, String pageName) {
        sendEvent(context, vipCenterModule, pageName);
    }

    public void trackSite(Context context, String pageName) {
        sendEvent(context, siteModule, pageName);
    }

    /**
     * Reports under tinker_patch, the one module string without the _module suffix, so its events
     * arrive under that exact ID.
     */
    public void trackTinkerPatch(Context context, String pageName) {
        sendEvent(context, tinkerPatchModule, pageName);
    }
}
