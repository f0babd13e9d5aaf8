/*
 * Hands two small tasks to the system: opening the dialer with a number already filled in, and
 * putting plain text on the clipboard.
 */
package display;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {


    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // This flag is needed when context is not an Activity, such as the application context;
        // without it startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 复制文本到剪贴板。
     *
     * @param context 上下文环境。
     * @param text    要复制的文本。
     */
    public static void copyToClipboard(Context context,
                                       String text) {
        ClipboardManager cmb = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        cmb.setPrimaryClip(clipData);
    }
}
