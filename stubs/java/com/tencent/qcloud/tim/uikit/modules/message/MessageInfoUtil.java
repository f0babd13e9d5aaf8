// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.DefaultMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Builds MessageInfo objects and converts TIM messages to them. */
public class MessageInfoUtil {
    private static final String FRIENDS_CONTENT_DESC = "friendsContent";

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        info.setSelf(true);
        info.setMsgTime(message.timestamp());
        return info;
    }

    /** A friend card travels as a custom element holding the bean as JSON. */
    public static MessageInfo buildFriendsContentMessage(DefaultMessage.FriendMessageBean bean) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8));
        elem.setDesc(FRIENDS_CONTENT_DESC);
        message.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setMsgType(MessageInfo.MSG_TYPE_FRIENDS_CONTENT);
        info.setExtra(bean);
        info.setSelf(true);
        info.setMsgTime(message.timestamp());
        return info;
    }

    /** The words of a message as a list shows them: a text's text, a friend card's title; other messages have none. */
    public static String textOf(MessageInfo info) {
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT && info.getExtra() instanceof String) {
            return (String) info.getExtra();
        }
        if (info.getExtra() instanceof DefaultMessage.FriendMessageBean) {
            return ((DefaultMessage.FriendMessageBean) info.getExtra()).getTitle();
        }
        return "";
    }

    /** One MessageInfo per element of the message; null when the message is null. */
    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage message, boolean isGroup) {
        if (message == null) {
            return null;
        }
        List<MessageInfo> list = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            MessageInfo info = new MessageInfo();
            info.setTIMMessage(message);
            info.setFromUser(message.getSender());
            info.setSelf(message.isSelf());
            info.setMsgTime(message.timestamp());
            if (elem.getType() == TIMElemType.Text) {
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(((TIMTextElem) elem).getText());
            } else if (elem.getType() == TIMElemType.Face) {
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(new String(((TIMFaceElem) elem).getData(), StandardCharsets.UTF_8));
            } else if (elem.getType() == TIMElemType.Custom) {
                TIMCustomElem custom = (TIMCustomElem) elem;
                String json = new String(custom.getData(), StandardCharsets.UTF_8);
                if (FRIENDS_CONTENT_DESC.equals(custom.getDesc())) {
                    info.setMsgType(MessageInfo.MSG_TYPE_FRIENDS_CONTENT);
                    info.setExtra(new Gson().fromJson(json, DefaultMessage.FriendMessageBean.class));
                } else {
                    info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                    info.setExtra(json);
                }
            } else {
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra(elem.getType().name());
            }
            list.add(info);
        }
        return list;
    }
}
