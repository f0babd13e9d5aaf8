/*
 * Holds one row of a multi-type message list. The fields sent by the server describe the message,
 * and the fields with a leading underscore are set locally. getIViewItemType hands _itemType to
 * the multi-adapter so each row picks its layout from it. ChatUserBean nests the person details
 * that chat actions read. Every member is a plain getter or setter with no checks, so each field
 * stays null or 0 until someone sets it.
 */
package com.jalrelor.people.messagepage.bean;

import com.elleren.jacenmultiadapter.IViewItem;

/**
 * One message of a typed message list. The underscore fields are set by the list itself: the row type,
 * the group tag (1 first of a day group, 0 middle, 2 last, 3 alone) and the day title of a 1010 header row.
 */
public class MessageBean implements IViewItem {

    private String messageCode;
    private String typeCode;
    private String messageTitle;
    private String messageContent;
    private String createTime;
    private String pageTime;
    private String iconUrl;
    private String imgUrl;
    private String routerUrl;
    private int count;
    private int activityStatus;
    private int operateStatus;
    private int showChat;
    /**
     * Null unless the message carries a person; code that reads it should check for null first.
     */
    private ChatUserBean chatUser;
    private String parentGroupName;
    private String parentTime;
    /**
     * The only value the adapter sees as the row type; a bean whose _itemType was never set
     * reports 0, the int default.
     */
    private int _itemType;
    /**
     * An unset tag reads as 0, which under the class's tag scheme means a middle row. Set it
     * explicitly for first, last and lone rows, or they are drawn as middle rows.
     */
    private int _messageGroupTag;
    /**
     * Stays null for every row except a 1010 header row, so it is only meaningful when _itemType
     * is 1010.
     */
    private String _timeTag;

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPageTime() {
        return pageTime;
    }

    public void setPageTime(String pageTime) {
        this.pageTime = pageTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }

    public int getShowChat() {
        return showChat;
    }

    public void setShowChat(int showChat) {
        this.showChat = showChat;
    }

    public ChatUserBean getChatUser() {
        return chatUser;
    }

    public void setChatUser(ChatUserBean chatUser) {
        this.chatUser = chatUser;
    }

    public String getParentGroupName() {
        return parentGroupName;
    }

    public void setParentGroupName(String parentGroupName) {
        this.parentGroupName = parentGroupName;
    }

    public String getParentTime() {
        return parentTime;
    }

    public void setParentTime(String parentTime) {
        this.parentTime = parentTime;
    }

    public int get_itemType() {
        return _itemType;
    }

    public void set_itemType(int _itemType) {
        this._itemType = _itemType;
    }

    public int get_messageGroupTag() {
        return _messageGroupTag;
    }

    public void set_messageGroupTag(int _messageGroupTag) {
        this._messageGroupTag = _messageGroupTag;
    }

    public String get_timeTag() {
        return _timeTag;
    }

    public void set_timeTag(String _timeTag) {
        this._timeTag = _timeTag;
    }

    /**
     * Returns the field as it stands, with no mapping. Changing the set of _itemType values means
     * the adapter's registered row types must change to match.
     */
    @Override
    public int getIViewItemType() {
        return _itemType;
    }

    /**
     * The person behind a friend request or group invitation, whom the chat button opens.
     */
    public static class ChatUserBean {
        private String realName;
        private String userUnique;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public void setUserUnique(String userUnique) {
            this.userUnique = userUnique;
        }
    }

}
