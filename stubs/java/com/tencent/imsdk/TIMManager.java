// Stand-in for the Tencent IM SDK (old TIM API, which can't be had here), written from the app's calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** In-memory IM manager: login succeeds locally, conversations live in memory. */
public class TIMManager {
    public static final int STATUS_LOGINED = 1;
    public static final int STATUS_LOGINING = 2;
    public static final int STATUS_LOGOUT = 3;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private String loginUser = "";
    private int loginStatus = STATUS_LOGOUT;
    private TIMSdkConfig sdkConfig;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only keeps the config and returns true; no SDK setup happens here.
     */
    public boolean init(android.content.Context context, TIMSdkConfig config) {
        this.sdkConfig = config;
        return true;
    }

    /**
     * Unlike the SDK, which checks the signature with its server, this stub accepts any non-empty
     * identifier and ignores userSig.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (identifier == null || identifier.isEmpty()) {
            if (callback != null) {
                TIMConversation.post(() -> callback.onError(6017, "identifier is empty"));
            }
            return;
        }
        synchronized (this) {
            loginUser = identifier;
            loginStatus = STATUS_LOGINED;
        }
        if (callback != null) {
            TIMConversation.post(callback::onSuccess);
        }
    }

    public void autoLogin(String identifier, TIMCallBack callback) {
        login(identifier, null, callback);
    }

    public void logout(TIMCallBack callback) {
        synchronized (this) {
            loginUser = "";
            loginStatus = STATUS_LOGOUT;
        }
        if (callback != null) {
            TIMConversation.post(callback::onSuccess);
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public void doForeground(TIMCallBack callback) {
        if (callback != null) {
            TIMConversation.post(callback::onSuccess);
        }
    }

    /**
     * The unread count in param is ignored; success is always posted.
     */
    public void doBackground(TIMBackgroundParam param, TIMCallBack callback) {
        if (callback != null) {
            TIMConversation.post(callback::onSuccess);
        }
    }
}
