/*
 * Posts system notifications for incoming chat messages, but only while the app is in the
 * background. onAppForeground and onAppBackground must be called in pairs; they keep a running
 * count, and only the transitions between zero and one do any work. Going to zero tells the IM SDK
 * to enter background with the summed unread count and registers messageListener with TUIKit.
 * Going back to one tells the SDK to return to foreground and removes the listener. The listener
 * fetches the sender's profile and, if ImManager reports push enabled, notifyNewMessage posts on
 * the "chat" channel with an intent back into HomeActivity.
 */
package com.jalrelor.people.tim;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatNotifier {

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ChatNotifier instance;

    public static final ChatNotifier getInstance() {
        if (instance == null) {
            synchronized (ChatNotifier.class) {
                if (instance == null) {
                    instance = new ChatNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Number of onAppForeground calls not yet matched by onAppBackground. The 0→1 step enters
     * foreground and the 1→0 step enters background.
     */
    private int foregroundCount = 0;
    /**
     * Set by onAppBackground when the stopping activity is being recreated for a configuration
     * change. The following onAppForeground then skips its foreground handling once, so a rotation
     * does not cycle the SDK through background and foreground.
     */
    private boolean changingConfigurations = false;
    /**
     * Registered with TUIKit only while the app is in the background, so it produces notifications
     * only then.
     */
    private IMEventListener messageListener = new IMEventListener() {

        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            // Only the newest message of a batch is notified; for a batch of three, only
            // msgs.get(2) is used.
            if (msgs != null && msgs.size() > 0) {
                final TIMMessage message = msgs.get(msgs.size() - 1);

                // 获取消息发送方identifier
                final List<String> identifiers = new ArrayList<String>();
                if (!identifiers.contains(message.getSender())) {
                    identifiers.add(message.getSender());
                }

                if (identifiers.size() > 0) {
                    // The sender profile is fetched asynchronously so the notification title can
                    // show the nickname. The message is captured as final for the callback.
                    TIMFriendshipManager.getInstance().getUsersProfile(identifiers, false, new TIMValueCallBack<List<TIMUserProfile>>() {

                        @Override
                        public void onSuccess(List<TIMUserProfile> list) {
                            // The push setting is read when the profile arrives, not when the
                            // message arrived. Only the first returned profile is used.
                            if (ImManager.getInstance().isPushEnabled()) {
                                if (list != null && list.size() > 0) {
                                    notifyNewMessage(message, list.get(0));
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // On failure no notification is shown; the error is only logged.
                            LogUtils.logError("ContentValues", "getUsersProfile err = " + code + ", desc = " + desc);
                        }
                    });
                }

            }

        }
    };

    /**
     * Converts the message to MessageInfo items and calls showNotification once per non-null item,
     * each with the same title, content and intent. Nothing is posted if either argument is null
     * or the conversion returns null.
     */
    private void notifyNewMessage(TIMMessage message, TIMUserProfile userProfile) {
        if (message != null && userProfile != null) {
            List<MessageInfo> messageInfoList = MessageInfoUtil.TIMMessage2MessageInfo(message, false);
            if (messageInfoList != null) {
                for (MessageInfo messageInfo : messageInfoList) {
                    if (messageInfo != null) {
                        NotificationHelper notificationHelper = NotificationHelper.getInstance();
                        // The helper is re-initialised with the application context before every
                        // notification.
                        notificationHelper.init(BaseApplication.getApplication());
                        // Notification channels exist only from Android O (API 26), so the
                        // high-importance "chat" channel is created there before posting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            notificationHelper.createChannel("chat", "聊天", NotificationManager.IMPORTANCE_HIGH);
                        }
                        // Opens HomeActivity with fragmentType "chatFragment". CLEAR_TOP with
                        // SINGLE_TOP reuses an existing HomeActivity by clearing activities above
                        // it, instead of stacking a new instance.
                        Intent intent = new Intent(BaseApplication.getApplication(), HomeActivity.class);
                        intent.putExtra("fragmentType", "chatFragment");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Only the first element decides the content. Text elements show their
                        // text, and face, image, file, video and sound show a bracketed
                        // placeholder label. Any other element type posts nothing.
                        TIMElem elem = message.getElement(0);
                        TIMElemType type = elem.getType();
                        if (type == TIMElemType.Text) {
                            String text = ((TIMTextElem) elem).getText();
                            notificationHelper.showNotification("chat", userProfile.getNickName(), text, "收到一条新消息", intent);
                        } else if (type == TIMElemType.Face) {
                            String text = "[表情]";
                            notificationHelper.showNotification("chat", userProfile.getNickName(), text, "收到一条新消息", intent);
                        } else if (type == TIMElemType.Image) {
                            String text = "[图片]";
                            notificationHelper.showNotification("chat", userProfile.getNickName(), text, "收到一条新消息", intent);
                        } else if (type == TIMElemType.File) {
                            String text = "[文件]";
                            notificationHelper.showNotification("chat", userProfile.getNickName(), text, "收到一条新消息", intent);
                        } else if (type == TIMElemType.Video) {
                            String text = "[视频]";
                            notificationHelper.showNotification("chat", userProfile.getNickName(), text, "收到一条新消息", intent);
                        } else if (type == TIMElemType.Sound) {
                            String text = "[语音]";
                            notificationHelper.showNotification("chat", userProfile.getNickName(), text, "收到一条新消息", intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called once per activity coming to the foreground.
     */
    public void onAppForeground(Activity activity) {
        foregroundCount++;

        if (foregroundCount == 1) {
            // A count of 1 directly after a configuration change is the recreated activity, not
            // the app returning, so it is skipped.
            if (!changingConfigurations) {
                LogUtils.logInfo("ContentValues", "application enter foreground");

                // Tells the IM SDK the app is visible again; the result is only logged.
                TIMManager.getInstance().doForeground(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.logError("ContentValues", "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.logInfo("ContentValues", "doForeground success");
                    }
                });

                // Removing the listener stops system notifications while a screen is showing.
                TUIKit.removeIMEventListener(messageListener);
            }
        }

        // Reset after every call, so the flag affects at most the first foreground after a
        // configuration change.
        changingConfigurations = false;
    }

    /**
     * Background handling runs only when the last counted activity stops and it is not being
     * recreated for a configuration change.
     */
    public void onAppBackground(Activity activity) {
        foregroundCount--;

        if (foregroundCount == 0 && !activity.isChangingConfigurations()) {
            LogUtils.logInfo("ContentValues", "application enter background");

            // Sums getUnreadMessageNum over every conversation the SDK returns. For example,
            // unread counts of 2 and 3 give 5. A null list gives 0.
            int unReadC2c = 0;

            List<TIMConversation> conversionList = TIMManager.getInstance().getConversationList();

            if (conversionList != null) {

                for (TIMConversation conversation : conversionList) {
                    unReadC2c += conversation.getUnreadMessageNum();
                }
            }


            TIMBackgroundParam param = new TIMBackgroundParam();
            param.setC2cUnread(unReadC2c);

            // Hands the unread total to the SDK as it enters background; the result is only
            // logged.
            TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.logError("ContentValues", "doBackground err = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess() {
                    LogUtils.logInfo("ContentValues", "doBackground success");
                }
            });

            TUIKit.addIMEventListener(messageListener);
        }

        // Remembers whether this stop came from a configuration change, for the next
        // onAppForeground to read.
        changingConfigurations = activity.isChangingConfigurations();
    }
}
