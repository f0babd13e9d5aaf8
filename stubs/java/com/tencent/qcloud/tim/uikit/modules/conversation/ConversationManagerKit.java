// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/** Builds the conversation rows from TIMManager and tells unread watchers the total unread count. */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();
    private int unreadTotal;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Answers on the main looper with a List of ConversationInfo. */
    public void loadConversation(IUIKitCallBack callBack) {
        List<ConversationInfo> infos = new ArrayList<>();
        int total = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.System) {
                continue;
            }
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            // The title is just the peer id; TUIKit shows the friend's or group's name where it
            // has one.
            info.setTitle(conversation.getPeer());
            info.setGroup(conversation.getType() == TIMConversationType.Group);
            info.setUnRead((int) conversation.getUnreadMessageNum());
            TIMMessage last = conversation.getLastMsg();
            info.setLastMessageTime(last == null ? 0 : last.timestamp());
            List<MessageInfo> shown = MessageInfoUtil.TIMMessage2MessageInfo(last, false);
            info.setLastMessageText(shown == null || shown.isEmpty() ? "" : MessageInfoUtil.textOf(shown.get(0)));
            total += info.getUnRead();
            infos.add(info);
        }
        final int unread = total;
        new Handler(Looper.getMainLooper()).post(() -> {
            updateUnreadTotal(unread);
            if (callBack != null) {
                callBack.onSuccess(infos);
            }
        });
    }

    public void updateUnreadTotal(int count) {
        unreadTotal = count;
        List<MessageUnreadWatcher> copy;
        synchronized (unreadWatchers) {
            copy = new ArrayList<>(unreadWatchers);
        }
        for (MessageUnreadWatcher watcher : copy) {
            watcher.updateUnread(count);
        }
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        synchronized (unreadWatchers) {
            if (watcher != null && !unreadWatchers.contains(watcher)) {
                unreadWatchers.add(watcher);
            }
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        synchronized (unreadWatchers) {
            unreadWatchers.remove(watcher);
        }
    }

    public void destroyConversation() {
        synchronized (unreadWatchers) {
            unreadWatchers.clear();
        }
        unreadTotal = 0;
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
