/*
 * Four activity callbacks; the two attach calls receive an ActivityPluginBinding, while the two
 * detach calls take no arguments.
 */
package flutter.activity;

import androidx.annotation.NonNull;

public interface ActivityAware {


    void onAttachedToActivity(@NonNull ActivityPluginBinding binding);

    void onDetachedFromActivity();

    void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();
}
