/*
 * Holds the /message/ route paths for the chat page, the message list and the message child list.
 */
package routes;

public class MessageRoutes {
  private static final String prefix = "/message/";

  public static final String chatActivity = prefix + "ChatActivity";
  /** 消息主页面 */
  public static final String messageListPage = prefix + "MessageListPage";

  public static final String messageChildListPage = prefix + "MessageChildListPage";
}
