/*
 * Shows a single chat screen reached through the "/message/ChatActivity" route. onCreate inflates
 * the layout, styles the status bar, registers with EventBus and binds views, and only then does
 * initView set up the chat layout, read the ChatInfo and optional default messages from the intent
 * extras and attach the listeners. When the layout reports that messages have loaded, locally or
 * from the network, any default messages are sent once and the list is dropped. The EventBus
 * registration lasts until onDestroy, which also exits the chat, and a StatusHolder event with
 * code 1 closes the screen early.
 */
package com.jalrelor.people.messagepage.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.tim.helper.CustomMessageHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.DefaultMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import app.model.status.StatusHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/message/ChatActivity")
public class ChatActivity extends AppCompatActivity {
    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;
    private TitleBarLayout titleBar;
    private ChatInfo chatInfo;
    private List<DefaultMessage> defaultMessages;//进入会话后自动发送的默认消息

    /**
     * Without a "chatInfo" extra it returns at once, leaving both the layout's chat info and the
     * default-message list unchanged. Any "defaultMessages" value that is not an ArrayList is
     * ignored, so the previous list, or null after it was sent, stays in place.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (chatInfo == null) {
            return;
        }
        Serializable defaultMessage = bundle.getSerializable("defaultMessages");
        if (defaultMessage instanceof ArrayList) {
            // The raw cast does not check the elements; each element is cast to DefaultMessage
            // only when the loop in sendDefaultMessages reaches it.
            defaultMessages = (ArrayList) defaultMessage;
        }
        LogUtils.logInfo(" mChatInfo " + chatInfo);
        chatLayout.setChatInfo(chatInfo);
    }

    /**
     * Both load-success callbacks call this method; nulling the list at the end turns the second
     * call into a no-op, so each list is sent at most once even when the local and the network
     * load both succeed.
     */
    private void sendDefaultMessages() {
        if (defaultMessages == null) {
            return;
        }
        for (DefaultMessage defaultMessage : defaultMessages) {
            // Type 0 is sent as a text message built from getContent and type 144 as a
            // friends-content message built from getFriendMessageBean; any other type is skipped
            // without notice.
            switch (defaultMessage.getMessageType()) {
                case 0:
                    chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(defaultMessage.getContent()), false);
                    break;
                case 144:
                    chatLayout.sendMessage(MessageInfoUtil.buildFriendsContentMessage(defaultMessage.getFriendMessageBean()), false);
                    break;
            }
        }
        defaultMessages = null;
    }

    private void initWindow() {
        StatusBarUtils.setupStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);
    }

    /**
     * Needs ButterKnife.bind to have run, because chatLayout is injected there. initDefault comes
     * first so that the title bar exists before its icons are changed, and handleIntent must run
     * before the C2C check, which reads chatInfo.
     */
    protected void initView() {
        // 单聊组件的默认UI和交互初始化
        chatLayout.initDefault();
        titleBar = chatLayout.getTitleBar();
        titleBar.getLeftIcon().setImageResource(R.mipmap.black_back_icon);
        titleBar.getRightIcon().setVisibility(View.GONE);

        // 处理 intent 携带的数据
        handleIntent(getIntent());

        // 设置顶部栏点击事件
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // C2C 会话的右侧按钮点击不做处理
        if (chatInfo.getType() == TIMConversationType.C2C) {
            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // 点击回调
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }
        });

        // 消息加载成功后发送默认消息
        chatLayout.setOnLoadMessageStateListener(new AbsChatLayout.OnLoadMessageStateListener() {
            @Override
            public void onLocalSuccess() {
                sendDefaultMessages();
            }

            @Override
            public void onLocalError() {

            }

            @Override
            public void onNetSuccess() {
                sendDefaultMessages();
            }

            @Override
            public void onNetError() {

            }
        });
        // The helper is given the whole chat layout after the default setup, so it attaches to
        // views that initDefault has already created.
        CustomMessageHelper customMessageHelper = new CustomMessageHelper(this);
        customMessageHelper.installDrawListener(chatLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        initWindow();
        // EventBus throws if the same subscriber registers twice, so the check lets onCreate run
        // again on this instance without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops a late StatusHolder event from calling finish
        // on a screen that is already being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
    }

    /**
     * Delivered on the main thread, so calling finish here is allowed; any code other than 1 is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusHolder mStatus) {
        if (1 == mStatus.code) {
            finish();
        }
    }

    /**
     * The new intent replaces the chat info and default messages, but getIntent still returns the
     * first intent because setIntent is not called, and the new defaults go out only when a later
     * load callback fires.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.logInfo("onNewIntent");
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        LogUtils.logInfo("onResume");
        super.onResume();
    }
}
