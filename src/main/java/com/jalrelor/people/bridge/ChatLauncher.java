/*
 * Opens a one-to-one IM chat page from a parameter map. handle builds the conversation from the
 * "id" and "name" entries and optional prefilled messages from "messages". routeByLoginStatus then
 * reads the IM SDK login state to choose between starting a login and launching the chat route
 * with both objects in a Bundle.
 */
package com.jalrelor.people.bridge;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.DefaultMessage;

import app.util.BundleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import bridge.ActionHandler;

public class ChatLauncher implements ActionHandler {
    /**
     * Always a C2C conversation; a non-string "id" or "name" in the map throws ClassCastException.
     */
    private ChatInfo buildChatInfo(Map<String, Object> map) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId((String) map.get("id"));
        chatInfo.setChatName((String) map.get("name"));
        return chatInfo;
    }

    /**
     * Returns null when the map has no "messages" entry; otherwise each element must be a Map
     * carrying "type" and "value".
     */
    private ArrayList<DefaultMessage> buildChatMessages(Map<String, Object> map) {
        List messages = (List) map.get("messages");
        if (messages == null) {
            return null;
        }
        ArrayList<DefaultMessage> defaultMessages = new ArrayList<>();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            Map message = (Map) it.next();
            Object type = message.get("type");
            // Entries of any other type are skipped, so the result can be shorter than the input
            // or empty.
            if ("text".equals(type)) {
                DefaultMessage textMessage = new DefaultMessage();
                textMessage.setMessageType(0);
                textMessage.setContent((String) message.get("value"));
                defaultMessages.add(textMessage);
            } else if ("friendsMessage".equals(type)) {
                DefaultMessage friendsMessage = new DefaultMessage();
                friendsMessage.setMessageType(144);
                // For this type "value" holds a JSON string that fastjson parses into a
                // FriendMessageBean.
                friendsMessage.setFriendMessageBean(JSON.parseObject((String) message.get("value"), DefaultMessage.FriendMessageBean.class));
                defaultMessages.add(friendsMessage);
            }
        }
        return defaultMessages;
    }

    // Status 3 triggers a fresh IM login; status 1 opens the chat directly.
    private void routeByLoginStatus(Context context, ChatInfo chatInfo, ArrayList<DefaultMessage> defaultMessages) {
        // Any other status does nothing, and a status-3 login does not open the chat in the same
        // call.
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        if (loginStatus == 3) {
            ImManager.getInstance().loginTuiKit();
        } else if (loginStatus == 1) {
            startChatActivity(context, chatInfo, defaultMessages);
        }
    }

    private void startChatActivity(Context context, ChatInfo chatInfo, ArrayList<DefaultMessage> defaultMessages) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the page; both objects travel
        // under "chatInfo" and "defaultMessages".
        NavigationHelper.startActionFromContextWithFlagsAndBundle(context, "/message/ChatActivity", Intent.FLAG_ACTIVITY_NEW_TASK, BundleUtils.bundleOf("chatInfo", chatInfo, "defaultMessages", defaultMessages));
    }

    private void startChat(Context context, ChatInfo chatInfo) {
        routeByLoginStatus(context, chatInfo, null);
    }

    @Override // bridge.ActionHandler
    public void handle(Context context, Map<String, Object> map) {
        routeByLoginStatus(context, buildChatInfo(map), buildChatMessages(map));
    }
}
