/*
 * Interceptor that drops a second jump to the same route path within 1500 ms of the last accepted
 * one. It keeps one timestamp per path in lastClickTimes, guarded by the synchronized process
 * method. Postcards tagged TAG_CANCEL_TIME_BLOCKING by NavigationHelper skip the check. ARouter
 * runs lower priority numbers first, so at 10 this runs after the login (7) and real-name (9)
 * checks.
 */
package com.evrirex.arouter.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.HashMap;
import java.util.Map;

@Interceptor(name = "拦截快速跳转 （优先级必须最低 防止其他拦截器 中转界面（等同于连点）被连点拦截的问题）", priority = 10)
public class FastClickIntentAuthInterceptor implements IInterceptor {
    /**
     * 跳转界面的时间间隔
     */
    private static final long FAST_CLICK_INTERVAL_MS = 1500;//毫秒

    /**
     * 忽略连点
     */
    public static final String TAG_CANCEL_TIME_BLOCKING = "cancel_time_blocking";

    /**
     * 记录每个界面上一次跳转的时间
     */
    private Map<String, Long> lastClickTimes = new HashMap<>();// <路由地址，上次点击时间>

    @Override
    public synchronized void process(Postcard postcard, InterceptorCallback callback) {
        String key = postcard.getPath();

        Object tag = postcard.getTag();
        // The tag is cleared once used, and a bypassed jump records no time, so it does not block
        // the next ordinary jump to that path.
        if (tag != null && (tag instanceof String) && TextUtils.equals((String) tag, TAG_CANCEL_TIME_BLOCKING)) {//忽略连点
            postcard.setTag(null);

            callback.onContinue(postcard);//继续走向下一关卡
            return;
        }

        long lastTimeMillis = 0L;
        boolean isLastClickPath = false;
        if (lastClickTimes.containsKey(key)) {
            isLastClickPath = true;
            lastTimeMillis = lastClickTimes.get(key);
        }

        boolean isFastClick = isLastClickPath;//默认是连点
        if (isFastClick) {
            long now = System.currentTimeMillis();
            // Blocked jumps do not refresh the stored time: with a jump accepted at t=0, a retry
            // at t=1000 is interrupted, while one at t=1600 passes and is stored.
            if (now - lastTimeMillis > FAST_CLICK_INTERVAL_MS) {//距上次时间已经超过间隔时间
                isFastClick = false;//不是快速连点了，重新记录时间
                lastClickTimes.put(key, System.currentTimeMillis());
            }
        } else {//首次跳转该路由
            lastClickTimes.put(key, System.currentTimeMillis());//记录下
        }

        if (isFastClick) {//快速连点
            callback.onInterrupt(new Exception(String.format("你被拦截了 - 拦截快速跳转  %s", postcard.getPath())));
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
    }
}
