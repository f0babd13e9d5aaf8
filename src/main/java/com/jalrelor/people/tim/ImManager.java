/*
 * Wraps the Tencent IM SDK and TUIKit for the app. init configures and starts TUIKit in the main
 * process and registers a force-offline handler. The login methods read the app's own session from
 * LoginUtils (unique id and signature), log into IM, then either update the IM profile (avatar,
 * nickname) or open a chat screen through the router path "/message/ChatActivity". Login state is
 * read from TIMManager and compared with the STATUS_ constants. phoneNumber is shared between the
 * login methods. EventBus StatusHolder events report login (2) and logout (1).
 */
package com.jalrelor.people.tim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.FlagEvent;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.NavigationHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import app.model.status.StatusHolder;
import imageurl.ImageUrls;

public class ImManager {

    private static final String LOG_TAG = "ImManager";

    /**
     * Bundle key under which openChat and openCustomerService pass the serialized ChatInfo to the
     * chat screen.
     */
    public static final String CHAT_INFO_KEY = "chatInfo";
    public static final String DEFAULT_MESSAGES_KEY = "defaultMessages";

    private static volatile ImManager instance;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /**
     * Values for loginAndOpen's action: 1 opens customer service and 2 opens a chat after login.
     * Any other value logs in and updates the avatar only.
     */
    public final static int ACTION_CUSTOMER_SERVICE = 1;
    public final static int ACTION_CHAT = 2;
    public final static int ACTION_CHAT_WITH_LOGIN = 3;


    /**
     * Compared directly with TIMManager.getLoginStatus(), so these must equal the SDK's status
     * codes.
     */
    public final static int STATUS_LOGGED_IN = 1;
    public final static int STATUS_LOGGING_IN = 2;
    public final static int STATUS_LOGGED_OUT = 3;

    /**
     * 腾讯云的AppId
     */
    public static final int SDK_APP_ID = 1400321578;

    /**
     * When true, logins use the fixed identifier "user0" and openCustomerService targets a
     * different account.
     */
    private boolean useTestUser = false;

    private Context context;

    /**
     * Set to LoginUtils.getUserUnique2() only by loginWithProfile and loginAndOpen. Until one of
     * them runs it stays null, and loginTuiKit then always takes the full login path.
     */
    private String phoneNumber;

    /**
     * Set by loginTuiKit; the other login methods use a local variable of the same name instead.
     */
    private String identifier;

    /**
     * Stores the context and, only in the main process, builds TUIKit configs: the SDK app id, a
     * custom face config, and read receipts shown. It then starts TUIKit and registers
     * eventListener. In other processes only the context is stored.
     */
    public void init(Context context) {
        this.context = context;
        if (SessionWrapper.isMainProcess(BaseApplication.getApplication())) {
            TUIKitConfigs configs = TUIKit.getConfigs();
            configs.setSdkConfig(new TIMSdkConfig(SDK_APP_ID));
            configs.setCustomFaceConfig(new CustomFaceConfig()); // 自定义表情配置
            final GeneralConfig generalConfig = new GeneralConfig();
            generalConfig.setShowRead(true);
            configs.setGeneralConfig(generalConfig);

            // 初始化 TUIKit
            TUIKit.init(this.context, SDK_APP_ID, configs);
            TUIKit.addIMEventListener(eventListener);

        }

    }


    /**
     * Returns true only if some entry has configTypeId 3 and onOff 1. For example, [(3,0)] gives
     * false and [(1,1),(3,1)] gives true. A null or empty list gives false.
     */
    public boolean isPushEnabled() {
        List<LoginNewBean.PushOnOffBean> pushOnOffs = LoginUtils.getPushOnOff();
        if (pushOnOffs != null && pushOnOffs.size() > 0) {
            for (int i = 0; i < pushOnOffs.size(); i++) {
                LoginNewBean.PushOnOffBean pushOnOffBean = pushOnOffs.get(i);
                if (3 == pushOnOffBean.getConfigTypeId() && 1 == pushOnOffBean.getOnOff()) {
                    return true;
                }
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Overwritten by loadLocalMessages for each loaded message, so it ends as the last item of the
     * list returned.
     */
    TIMMessage lastMessage;

    // 记录会话数与未读消息数日志
    private void logUnreadCount() {
        // For example, two conversations with 4 and 1 unread log "size 2" and "unreadMessageNum
        // 5".
        List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
        long unreadMessageNum = 0;
        for (TIMConversation timConversation : conversationList) {
            unreadMessageNum += timConversation.getUnreadMessageNum();
        }
        LogUtils.logDebug(LOG_TAG, " TIMConversations  size " + conversationList.size() + " unreadMessageNum " + unreadMessageNum);
    }

    /**
     * Requests up to 10 locally stored messages from a C2C conversation; the null argument starts
     * the read without a reference message. Errors are only logged.
     */
    private void loadLocalMessages() {
        // 获取最近的10条聊天消息
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "").getLocalMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {//接口返回了错误码code和错误描述desc，可用于定位请求失败原因
                LogUtils.logDebug(LOG_TAG, "get message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> objects) {//获取消息成功
                // Logs each message's timestamp, self flag and sequence number while updating
                // lastMessage.
                for (TIMMessage msg : objects) {
                    lastMessage = msg;
                    LogUtils.logDebug(LOG_TAG, "get msg: " + msg.timestamp() + " self: " + msg.isSelf() + " seq: " + msg.getSeq());
                }
            }
        });
    }

    /**
     * Builds a TIMUserConfig carrying user-status, connection, group, refresh and receipt
     * listeners. A forced offline posts StatusHolder(1), the same event logout2 posts; every other
     * callback only logs or does nothing.
     */
    private void setupTimListeners() {
        // 设置用户状态监听
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        //被其他终端踢下线
                        LogUtils.logInfo(LOG_TAG, "onForceOffline");
                        EventBus.getDefault().post(new StatusHolder(1));
                    }

                    @Override
                    public void onUserSigExpired() {
                        // 票据过期需要重新登录
                        LogUtils.logInfo(LOG_TAG, "onUserSigExpired");
                    }
                });
        // 设置连接状态事件监听器
        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                LogUtils.logInfo(LOG_TAG, "onConnected");

            }

            @Override
            public void onDisconnected(int code, String desc) {
                LogUtils.logInfo(LOG_TAG, "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                LogUtils.logInfo(LOG_TAG, "onWifiNeedAuth");
            }
        });
        // 设置群组事件监听器
        userConfig.setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                LogUtils.logInfo(LOG_TAG, "onGroupTipsEvent, type: " + elem.getTipsType());
            }
        });
        // 设置会话刷新监听器
        userConfig.setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.logInfo(LOG_TAG, "onRefresh");
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {
                LogUtils.logInfo(LOG_TAG, "onRefreshConversation, conversation size: " + conversations.size());
            }
        });
        // 消息已读回执回调
        userConfig.setMessageReceiptListener(new TIMMessageReceiptListener() {
            @Override
            public void onRecvReceipt(List<TIMMessageReceipt> receiptList) {
            }
        });
    }

    /**
     * 清除本地所有会话的聊天消息
     */
    public void clearLocalMessages() {
        // Starts an asynchronous local delete on each conversation and returns at once. Both
        // callbacks are empty, so failures go unnoticed.
        List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
        for (TIMConversation timConversation : conversationList) {
            timConversation.deleteLocalMessage(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * 登陆请求，登陆成功之后修改自己的资料
     */
    public void loginWithProfile(final HashMap<String, Object> profile) {
        // Runs only when the app session is logged in; otherwise nothing happens and the profile
        // map is dropped. After a successful IM login the map is applied with modifySelfProfile.
        // updateHeadIcon calls this when IM is logged out.
        String identifier;
        String userSig;
        LogUtils.logInfo(" doLoginChangeImge onSuccess ");
        if (LoginUtils.isLoggedIn()) {
            phoneNumber = LoginUtils.getUserUnique2();
            if (useTestUser) {
                identifier = "user0";
            } else {
                identifier = phoneNumber;
            }
            userSig = LoginUtils.getTlssignature2();

            TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // 错误码code和错误描述desc，可用于定位请求失败原因
                    LogUtils.logInfo("login failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess() {
                    LogUtils.logInfo("login succ");

                    TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            LogUtils.logError("modifySelfProfile err code = " + code + ", desc = " + desc);

                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.logInfo("modifySelfProfile success");
                        }
                    });

                }
            });
        }

    }

    /**
     * 未登录时先登录再打开会话，已登录时直接打开会话
     */
    public void loginAndOpenChat(String toChatAccountId, String chatName) {
        // Logged out: log in and then open the chat. Logged in: open it directly. While a login is
        // in progress (STATUS_LOGGING_IN) the request is dropped.
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        LogUtils.logInfo(" TIMManager loginStatus " + loginStatus);

        if (loginStatus == STATUS_LOGGED_OUT) {
            loginAndOpen(ACTION_CHAT, toChatAccountId, chatName);
        } else if (loginStatus == STATUS_LOGGED_IN) {
            openChat(toChatAccountId, chatName);
        }
    }

    /**
     * Same login as loginWithProfile. On success it updates the avatar, then opens the screen
     * chosen by action. Nothing happens if the app session is not logged in.
     */
    public void loginAndOpen(final int action, final String toChatAccountId, final String chatName) {
        String userSig;

        if (LoginUtils.isLoggedIn()) {
            phoneNumber = LoginUtils.getUserUnique2();
            userSig = LoginUtils.getTlssignature2();
            LogUtils.logInfo(" phonenumber " + phoneNumber);

            String identifier;
            if (useTestUser) {
                identifier = "user0";
            } else {
                identifier = phoneNumber;
            }

            /**
             * 登陆请求，登陆成功之后更新头像并打开对应页面
             */
            TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // 错误码code和错误描述desc，可用于定位请求失败原因
                    LogUtils.logInfo("login failed. code: " + code + " errmsg: " + desc);

                }

                @Override
                public void onSuccess() {
                    LogUtils.logInfo("login succ");

                    // The avatar update is asynchronous, so the screen opens without waiting for
                    // it.
                    updateHeadIcon();

                    if (action == ACTION_CUSTOMER_SERVICE) {
                        openCustomerService();
                    } else if (action == ACTION_CHAT) {
                        openChat(toChatAccountId, chatName);
                    }
                }
            });
        }
    }


    /**
     * Chooses between autoLogin and a full TUIKit.login. A full login is needed when the SDK's
     * current user is empty, when phoneNumber is empty, or when they differ. For example, "A" and
     * "A" take autoLogin, while an empty loginUser takes full login. Both success paths push the
     * display name and post StatusHolder(2).
     */
    public void loginTuiKit() {
        if (useTestUser) {
            identifier = "user0";
        }

        if (LoginUtils.isLoggedIn()) {

            identifier = useTestUser ? "user0" : LoginUtils.getUserUnique2();
            String userSig = LoginUtils.getTlssignature2();
            String loginUser = TIMManager.getInstance().getLoginUser();
            LogUtils.logDebug(LOG_TAG, " loginUser " + loginUser);

            //对于已登录的用户，判断是否需要登录
            boolean isNeedLogin = TextUtils.isEmpty(loginUser) || TextUtils.isEmpty(phoneNumber)
                    || !TextUtils.equals(loginUser, phoneNumber);

            if (!isNeedLogin) {    //已登录的用户
                LogUtils.logError(LOG_TAG, "已登录，不需要重复登录");
                // autoLogin errors are ignored, so no status event follows a failure.
                TIMManager.getInstance().autoLogin(loginUser, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.logInfo("autoLogin succ");

                        // Re-checked because the callback runs later and the app session may have
                        // ended in between.
                        if (LoginUtils.isLoggedIn()) {

                            String nickname = LoginUtils.getNickname2();

                            String bankCardRealName = LoginUtils.getBankCardRealName2();

                            String displayNickName;

                            // The display name is the bank-card real name formatted by
                            // NameFormatUtils.formatNameWithTitle when present, otherwise the
                            // plain nickname.
                            if (!TextUtils.isEmpty(bankCardRealName)) {
                                displayNickName = NameFormatUtils.formatNameWithTitle(bankCardRealName);
                            } else {
                                displayNickName = nickname;
                            }

                            updateNickName(displayNickName);
                        }

                        EventBus.getDefault().post(new StatusHolder(2));
                    }

                });
            } else {

                LogUtils.logDebug(LOG_TAG, " identifier " + identifier);

                // Full login with the fresh signature. Errors are only logged, and no StatusHolder
                // event is posted.
                TUIKit.login(identifier, userSig, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.logInfo("login succ");

                        String nickname = LoginUtils.getNickname2();

                        String bankCardRealName = LoginUtils.getBankCardRealName2();

                        String displayNickName;
                        if (!TextUtils.isEmpty(bankCardRealName)) {
                            displayNickName = NameFormatUtils.formatNameWithTitle(bankCardRealName);
                        } else {
                            displayNickName = nickname;
                        }
                        updateNickName(displayNickName);

                        EventBus.getDefault().post(new StatusHolder(2));
                    }

                    @Override
                    public void onError(String module, int code, String desc) {
                        // 错误码code和错误描述desc，可用于定位请求失败原因
                        LogUtils.logInfo("login failed. code: " + code + " errmsg: " + desc);

                    }
                });
            }
        }
    }

    /**
     * 修改头像
     */
    public void updateHeadIcon() {
        String tag_profile_im_image; // user_pic
        String mIconUrl;
        LogUtils.logInfo(" modifySelfProfile setHeadIcon ");

        // The avatar URL is ImageUrls.getBaseUrl(headImg) followed by headImg itself.
        String headImg = LoginUtils.getHeadImg2();

        mIconUrl = ImageUrls.getBaseUrl(headImg) + headImg;
        LogUtils.logInfo(" alex mIconUrl : " + mIconUrl);

        tag_profile_im_image = mIconUrl;

        HashMap<String, Object> profile = new HashMap<String, Object>();

        // The image key is left out when the URL is empty, so the map may be sent empty.
        if (!TextUtils.isEmpty(tag_profile_im_image)) {
            profile.put("Tag_Profile_IM_Image", tag_profile_im_image);
        }

        // Logged in: write the profile now. Logged out: log in first via loginWithProfile, which
        // writes it afterwards. While logging in, nothing is done.
        if (getLoginStatus2() == STATUS_LOGGED_IN) {

            TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.logError("modifySelfProfile err code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess() {
                    LogUtils.logInfo("modifySelfProfile success");
                }
            });
        } else if (getLoginStatus2() == STATUS_LOGGED_OUT) {
            loginWithProfile(profile);
        }
    }

    /**
     * 打开与指定账户的单聊会话
     */
    public void openChat(String sender, String nickName) {
        String title;

        // Runs before the screen opens, but the remark update inside it is asynchronous and is not
        // awaited.
        setRemarkIfEmpty(sender, nickName);

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);//单聊
        chatInfo.setId(sender);

        LogUtils.logInfo(" alex test chatName " + sender);
        // The title falls back to the account id when no nickname is passed.
        if (!TextUtils.isEmpty(nickName)) {
            title = nickName;
        } else {
            title = sender;
        }
        chatInfo.setChatName(title);

        //开始会话
        Bundle bundle = new Bundle();
        bundle.putSerializable(CHAT_INFO_KEY, chatInfo);
        // Started from the application-level context, so FLAG_ACTIVITY_NEW_TASK is required by
        // Android to launch an activity from outside an activity.
        NavigationHelper.startActionFromContextWithFlagsAndBundle(AppComplication.mContext, "/message/ChatActivity", Intent.FLAG_ACTIVITY_NEW_TASK, bundle);

    }

    /**
     * Opens a C2C chat titled "在线客服" (online customer service) with a fixed account id chosen by
     * useTestUser. No remark is set here.
     */
    public void openCustomerService() {
        String sender;
        if (useTestUser) {
            sender = "1215154211";
        } else {
            sender = "user0";
        }
        String title = "在线客服";

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);//单聊
        chatInfo.setId(sender);
        chatInfo.setChatName(title);

        Bundle bundle = new Bundle();
        bundle.putSerializable(CHAT_INFO_KEY, chatInfo);
        NavigationHelper.startActionFromContextWithFlagsAndBundle(AppComplication.mContext, "/message/ChatActivity", Intent.FLAG_ACTIVITY_NEW_TASK, bundle);

    }

    public void setRemarkIfEmpty(String sender, String nickName) {

        // A null profile is treated as an empty nickname.
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(sender);
        // userNickName为对方用户昵称
        String userNickName;
        if (profile != null) {
            userNickName = profile.getNickName();
        } else {
            userNickName = "";
        }
        LogUtils.logDebug(LOG_TAG, " UserProfile userNickName " + userNickName + " nickName " + nickName);

        // 对方没有昵称且传入了 nickName 时，把 nickName 设为备注
        HashMap<String, Object> profile2 = new HashMap<String, Object>();
        // The remark is written only when a nickname was passed and the peer has none. For
        // example, peer "" with nickName "abc" sets remark "abc", while peer "xyz" with nickName
        // "abc" changes nothing. The success callback is empty.
        if (!TextUtils.isEmpty(nickName) && TextUtils.isEmpty(userNickName)) {
            profile2.put("Tag_SNS_IM_Remark", nickName);
            TIMFriendshipManager.getInstance().modifyFriend(sender, profile2, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.logError(LOG_TAG, "modifySelfProfile err code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess() {
                }
            });
        }

    }

    /**
     * nickName 更新昵称,真实姓名
     */
    public void updateNickName(String nickName) {

        // Acts only while IM is logged in. It compares the new name with the current own nickname
        // and skips when both are non-empty and equal. For example, "A" to "A" skips and "" to "A"
        // updates. An empty new name never writes anything.
        if (getLoginStatus2() == STATUS_LOGGED_IN) {
            // nickName/真实姓名
            boolean nickNameUpdate = false;

            HashMap<String, Object> profile = new HashMap<String, Object>();
            TIMUserProfile selfProfile = TIMFriendshipManager.getInstance().querySelfProfile();
            // userNickName为自己当前的昵称
            String userNickName;
            if (selfProfile != null) {
                userNickName = selfProfile.getNickName();
            } else {
                userNickName = "";
            }

            // nickName 与旧昵称 userNickName 相同时不修改
            if (!TextUtils.isEmpty(userNickName) && !TextUtils.isEmpty(nickName) && TextUtils.equals(userNickName, nickName)) {
                nickNameUpdate = false;
            } else {
                nickNameUpdate = true;
            }

            if (!TextUtils.isEmpty(nickName)) {

                profile.put("Tag_Profile_IM_Nick", nickName);

                if (nickNameUpdate) {
                    TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            LogUtils.logError(LOG_TAG, "modifySelfProfile err code = " + code + ", desc = " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.logInfo(LOG_TAG, "modifySelfProfile success");
                        }
                    });
                }

            }
        }
    }

    /**
     * Requests profiles for the given ids; both callbacks are empty, so callers get no result or
     * error back.
     */
    public static void fetchUsersProfile(List<String> identifiers) {
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> data) {

            }
        });
    }

    /**
     * Registered by init. On a forced offline while the app session is still logged in, it shows a
     * toast that the account signed in on another device, pops the stack back to HomeActivity,
     * opens login and posts FlagEvent(2). Otherwise it logs out of IM.
     */
    private IMEventListener eventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            if (LoginUtils.isLoggedIn()) {
                ToastUtils.showGrayMessage("此账号已在另外设备登录");
                ActivityStackManager.getInstance().popUntilClass(HomeActivity.class);
                LoginUtils.jumpToLogin();
                EventBus.getDefault().post(new FlagEvent(2));
            } else {
                logout2();
            }
        }
    };

    public void logout2() {
        // StatusHolder(1) is posted before the logout request even starts, so listeners see logout
        // regardless of its outcome.
        EventBus.getDefault().post(new StatusHolder(1));
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                uninitTuiKit();

                LogUtils.logInfo("logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.logDebug(LOG_TAG, " logOutonSuccess ");
                uninitTuiKit();
            }

            // TUIKit is uninitialised from both callbacks, so teardown happens whether logout
            // succeeds or fails.
            private void uninitTuiKit() {
                TUIKit.unInit();
            }
        });
    }

    /**
     * 获取当前tim登陆状态
     */
    public int getLoginStatus2() {
        // Returns the raw SDK status, which callers compare against the STATUS_ constants.
        return TIMManager.getInstance().getLoginStatus();
    }

}
