// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

/** Entry point of the UI kit: holds the configs and IM event listeners; login goes to TIMManager. */
public class TUIKit {
    private static Context appContext;
    private static TUIKitConfigs configs;
    private static final List<IMEventListener> listeners = new ArrayList<>();

    public static synchronized TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        TUIKit.configs = configs;
        TIMManager.getInstance().init(appContext, configs == null ? null : configs.getSdkConfig());
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static void unInit() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    public static void addIMEventListener(IMEventListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Messages arrive: each is kept in its conversation (one with its sender when it has none) and they go to the
     * registered listeners, among them an open chat and conversation list.
     */
    public static void dispatchNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage m : msgs) {
            if (m.getConversation() == null) {
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, m.getSender()).addMessage(m);
            }
        }
        List<IMEventListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (IMEventListener l : copy) {
            l.onNewMessages(msgs);
        }
    }
}
