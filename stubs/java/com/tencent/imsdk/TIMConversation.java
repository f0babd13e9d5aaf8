// Stand-in for the Tencent IM SDK (old TIM API, which can't be had here), written from the app's calls.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An in-memory conversation that keeps the messages sent or received in it. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public synchronized long getUnreadMessageNum() {
        long count = 0;
        for (TIMMessage m : messages) {
            if (!m.isSelf() && !m.isRead()) {
                count++;
            }
        }
        return count;
    }

    /** Marks everything up to lastRead (all messages when null) as read. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        synchronized (this) {
            for (TIMMessage m : messages) {
                m.setRead(true);
                if (m == lastRead) {
                    break;
                }
            }
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    /**
     * Unlike the IM SDK, which delivers through its server and can fail there, this stub sends by
     * keeping the message in memory with the logged-in user as sender and posting success.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        if (msg == null) {
            if (callback != null) {
                post(() -> callback.onError(6004, "message is null"));
            }
            return;
        }
        String loginUser = TIMManager.getInstance().getLoginUser();
        if (loginUser == null || loginUser.isEmpty()) {
            if (callback != null) {
                post(() -> callback.onError(6014, "not logged in"));
            }
            return;
        }
        msg.setSender(loginUser);
        addMessage(msg);
        if (callback != null) {
            post(() -> callback.onSuccess(msg));
        }
    }

    /** Stores a message in this conversation (sent or received). */
    public synchronized void addMessage(TIMMessage msg) {
        msg.conversation = this;
        messages.add(msg);
    }

    public TIMMessage getLastMsg() {
        synchronized (this) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Newest first, at most count messages older than lastMsg (or the newest when null). */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (this) {
            int end = messages.size();
            if (lastMsg != null) {
                int idx = messages.indexOf(lastMsg);
                if (idx >= 0) {
                    end = idx;
                }
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        if (callback != null) {
            post(() -> callback.onSuccess(Collections.unmodifiableList(result)));
        }
    }

    /**
     * Only the in-memory list is cleared here; nothing is stored anywhere else.
     */
    public void deleteLocalMessage(TIMCallBack callback) {
        synchronized (this) {
            messages.clear();
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
