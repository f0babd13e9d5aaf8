// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * A chat screen: title bar, message list and input row stacked vertically. Setting the chat info
 * loads the conversation's local messages into the list; sent messages (the app's, and what is typed and sent
 * in the input row) go to the conversation and join the list, and so do messages arriving in it while it is shown.
 */
public class AbsChatLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;
    private TIMConversation conversation;
    private OnLoadMessageStateListener loadMessageStateListener;
    /** While the chat is shown, a message arriving in its conversation joins the list. */
    private final IMEventListener arrivals = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage m : msgs) {
                TIMConversation in = m.getConversation();
                if (conversation != null && in != null && in.getType() == conversation.getType()
                        && in.getPeer().equals(conversation.getPeer())) {
                    show(m);
                }
            }
        }
    };

    public AbsChatLayout(Context context) {
        super(context);
        init();
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(getContext());
        messageLayout = new MessageLayout(getContext());
        inputLayout = new InputLayout(getContext());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setOnSendListener(text -> sendMessage(MessageInfoUtil.buildTextMessage(text), false));
    }

    public void initDefault() {
        titleBar.setVisibility(VISIBLE);
        messageLayout.setVisibility(VISIBLE);
        inputLayout.setVisibility(VISIBLE);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setOnLoadMessageStateListener(OnLoadMessageStateListener listener) {
        this.loadMessageStateListener = listener;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        titleBar.setTitle(chatInfo.getChatName());
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        messageLayout.clearMessages();
        conversation.getLocalMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (loadMessageStateListener != null) {
                    loadMessageStateListener.onLocalError();
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> data) {
                // Newest first from the conversation; the list shows oldest first.
                for (int i = data.size() - 1; i >= 0; i--) {
                    show(data.get(i));
                }
                if (loadMessageStateListener != null) {
                    loadMessageStateListener.onLocalSuccess();
                }
            }
        });
    }

    private void show(TIMMessage message) {
        List<MessageInfo> infos = MessageInfoUtil.TIMMessage2MessageInfo(message, false);
        if (infos != null) {
            for (MessageInfo info : infos) {
                messageLayout.addMessage(info);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TUIKit.addIMEventListener(arrivals);
    }

    @Override
    protected void onDetachedFromWindow() {
        TUIKit.removeIMEventListener(arrivals);
        super.onDetachedFromWindow();
    }

    /** Sends the message in the current conversation; it joins the list once sent. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (msg == null || conversation == null || msg.getTIMMessage() == null) {
            return;
        }
        conversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage data) {
                msg.setFromUser(data.getSender());
                messageLayout.addMessage(msg);
            }
        });
    }

    public void exitChat() {
        conversation = null;
        loadMessageStateListener = null;
    }

    public interface OnLoadMessageStateListener {
        void onLocalSuccess();

        void onLocalError();

        void onNetSuccess();

        void onNetError();
    }
}
