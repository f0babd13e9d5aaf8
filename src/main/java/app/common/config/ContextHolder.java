/*
 * Holds one shared static Context, null until setAppContext assigns it.
 */
package app.common.config;

import android.content.Context;

public class ContextHolder {
    public static Context appContext;

    // 设置 context 时调用
    public static void setAppContext(Context context) {
        appContext = context;
    }
}
