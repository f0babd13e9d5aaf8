/*
 * Registers the chat page and two message list pages of the message group. The two list keys end
 * in Page while their classes end in Activity, so the path string is what links callers to these
 * classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.messagepage.MessageChildListActivity;
import com.jalrelor.people.messagepage.MessageListActivity;
import com.jalrelor.people.messagepage.chat.ChatActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/message/chatactivity", "message", null, -1, Integer.MIN_VALUE));
    // The child list gives messageType code 8, while the message list page below gives it code 3,
    // so the same extra name is of a different kind on each page.
    atlas.put("/message/MessageChildListPage", RouteMeta.build(RouteType.ACTIVITY, MessageChildListActivity.class, "/message/messagechildlistpage", "message", new HashMap<String, Integer>() {{put("messageType", 8); put("type", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/MessageListPage", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/message/messagelistpage", "message", new HashMap<String, Integer>() {{put("isLogin", 3); put("isRefresh", 3); put("messageType", 3); }}, -1, Integer.MIN_VALUE));
  }
}
