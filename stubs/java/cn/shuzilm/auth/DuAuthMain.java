// Stand-in for the Shuzilm one-key login SDK (DuAuth, which can't be had here), written from the app's calls.
// A plain sign-in stand-in: it answers as the SDK does on a device with a SIM card, with a token for the
// device's own number (TelephonyManager), and with a failure where the device has no SIM or no number.
package cn.shuzilm.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Holds the SDK info the app sets and answers a token request; there is no login page to show or close. */
public class DuAuthMain {
    public static final int CODE_SUCCESS = 0;
    /** No SIM card or no number on this device: one-key login can't be used. */
    public static final int CODE_NO_NUMBER = 1;

    private static DuAuthMain instance;

    private Context context;
    private String publicKey;
    private String appSecret;
    private boolean loginPageShown;

    /** The answer to {@link #loginAuth}: on success an operation token, the carrier and the number's token. */
    public interface TokenListener {
        void onResult(int code, String opToken, String operator, String token);
    }

    private DuAuthMain() {
    }

    /** The one instance, reading the device through the application of the given context. */
    public static synchronized DuAuthMain getInstance(Context context) {
        if (instance == null) {
            instance = new DuAuthMain();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setSDKInfo(String publicKey, String appSecret) {
        this.publicKey = publicKey;
        this.appSecret = appSecret;
    }

    /** Asks the carrier for the token of this device's number; the listener is called on the main thread. */
    public void loginAuth(TokenListener listener) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = null;
        String operator = null;
        try {
            if (telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY) {
                number = telephony.getLine1Number();
                operator = telephony.getSimOperatorName();
            }
        } catch (SecurityException e) {
            number = null; // no permission to read the phone's state
        }
        final String line = number;
        final String carrier = operator;
        loginPageShown = line != null && !line.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (line == null || line.isEmpty()) {
                listener.onResult(CODE_NO_NUMBER, null, null, null);
            } else {
                String token = Base64.encodeToString(line.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
                listener.onResult(CODE_SUCCESS, UUID.randomUUID().toString(), carrier, token);
            }
        });
    }

    public void quitLoginPage() {
        loginPageShown = false;
    }
}
