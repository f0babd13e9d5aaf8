// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;
import java.util.List;

/** A message sent automatically when a chat opens: text (type 0) or a friend card (type 144). */
public class DefaultMessage implements Serializable {
    private int messageType;
    private String content;
    private FriendMessageBean friendMessageBean;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public FriendMessageBean getFriendMessageBean() {
        return friendMessageBean;
    }

    public void setFriendMessageBean(FriendMessageBean friendMessageBean) {
        this.friendMessageBean = friendMessageBean;
    }

    /** The friend card's content. */
    public static class FriendMessageBean implements Serializable {
        private String headImg;
        private String title;
        private String time;
        private String content;
        private String tip;
        private int isRealName;
        private List<String> tags;
        private String routePath;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public int getIsRealName() {
            return isRealName;
        }

        public void setIsRealName(int isRealName) {
            this.isRealName = isRealName;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getRoutePath() {
            return routePath;
        }

        public void setRoutePath(String routePath) {
            this.routePath = routePath;
        }
    }
}
