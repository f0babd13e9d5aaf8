package com.jalrelor.people.bridge;

import android.content.Context;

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
    private ChatInfo buildChatInfo(Map<String, Object> map) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId((String) map.get("id"));
        chatInfo.setChatName((String) map.get("name"));
        return chatInfo;
    }

    private ArrayList<DefaultMessage> buildChatMessages(Map<String, Object> map) {
        List list = (List) map.get("messages");
        if (list == null) {
            return null;
        }
        ArrayList<DefaultMessage> arrayList = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Map map2 = (Map) it.next();
            Object obj = map2.get("type");
            if ("text".equals(obj)) {
                DefaultMessage defaultMessage = new DefaultMessage();
                defaultMessage.setMessageType(0);
                defaultMessage.setContent((String) map2.get("value"));
                arrayList.add(defaultMessage);
            } else if ("friendsMessage".equals(obj)) {
                DefaultMessage defaultMessage2 = new DefaultMessage();
                defaultMessage2.setMessageType(144);
                defaultMessage2.setFriendMessageBean(JSON.parseObject((String) map2.get("value"), DefaultMessage.FriendMessageBean.class));
                arrayList.add(defaultMessage2);
            }
        }
        return arrayList;
    }

    // Status 3 triggers a fresh IM login; status 1 opens the chat directly.
    private void routeByLoginStatus(Context context, ChatInfo chatInfo, ArrayList<DefaultMessage> arrayList) {
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        if (loginStatus == 3) {
            ImManager.getInstance().loginTuiKit();
        } else if (loginStatus == 1) {
            startChatActivity(context, chatInfo, arrayList);
        }
    }

    private void startChatActivity(Context context, ChatInfo chatInfo, ArrayList<DefaultMessage> arrayList) {
        NavigationHelper.startActionFromContextWithFlagsAndBundle(context, "/message/ChatActivity", 268435456, BundleUtils.bundleOf("chatInfo", chatInfo, "defaultMessages", arrayList));
    }

    private void startChat(Context context, ChatInfo chatInfo) {
        routeByLoginStatus(context, chatInfo, null);
    }

    @Override // bridge.ActionHandler
    public void handle(Context context, Map<String, Object> map) {
        routeByLoginStatus(context, buildChatInfo(map), buildChatMessages(map));
    }
}
