/*
 * Holds one page of comments on a friends-feed article: a total, a maxCtime value and a list of
 * ChildDataBean entries, each of which can hold its own childData list, so replies nest as a tree.
 * Each ChildDataBean is a list item for a multi-type adapter through IViewItem. It builds its
 * display text from commentUser, replyUser, showReply and content. The SpannableString it builds
 * is cached in the bean, so the first call's arguments decide what later calls return. The two
 * user beans share one field set, and the display methods read their nick_name and userUid fields
 * directly.
 */
package com.privedex.friendsmodule.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

public class FriendsDetailsCommentsBean {
    /**
     * Same number that ChildDataBean.getIViewItemType returns. That method writes it as a literal,
     * not through this constant, so the two must be changed together.
     */
    public static final int I_VIEW_ITEM_TYPE = 3;
    private int total;
    private long maxCtime;
    /**
     * Top-level comments of the page. Their replies hang off each entry's own childData rather
     * than being flattened here.
     */
    private List<ChildDataBean> childData;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getMaxCtime() {
        return maxCtime;
    }

    public void setMaxCtime(long maxCtime) {
        this.maxCtime = maxCtime;
    }

    public List<ChildDataBean> getChildData() {
        return childData;
    }

    public void setChildData(List<ChildDataBean> childData) {
        this.childData = childData;
    }

    /**
     * One comment or reply. Its fields mirror a server record. The only logic is in the two
     * display methods, which turn the commenter, the replied-to user and the content into coloured
     * text for a list row.
     */
    public static class ChildDataBean implements IViewItem{
        private String commentId;
        private String articleId;
        private int comments;
        private String content;
        private int del;
        private int giveLike;
        private int heats;
        private String ip;
        private int browses;
        private long ctime;
        private int area_id;
        private int city_id;
        private int province_id;
        private int commentUserId;
        private int replyUserId;
        private int linkSize;
        private int commentSurplusNum;
        private String create_time;
        private String pub_date;
        /**
         * Of all the values this field can take, the display methods only test whether it equals
         * 2. With 2, both methods leave out the reply prefix when isShowReplyUser is true.
         */
        private int showReply;
        private int lat;
        private long commentMaxTime;
        private int commentTotal;
        private int level;
        private String id;
        private int commentPage;
        private int gives;
        private int lon;
        private int status;
        private int commentPageSize;
        private String replyUserUid;
        private CommentUserBean commentUser;
        private Object loc;
        private List<?> notInList;
        private int numGives;
        private int groupId;
        /**
         * Nested replies of the same type, which makes the structure recursive. Code walking it
         * must handle a null list as well as an empty one.
         */
        private List<ChildDataBean> childData;
        private ReplyUserBean replyUser;
        /**
         * Cache for getShowContent. Once set, it is never rebuilt, and no setter clears it.
         */
        private SpannableString showContent;
        /**
         * Cache for getContentSpannable. It is filled on the first call and returned unchanged
         * afterwards, whatever isShowReplyUser is passed later.
         */
        private SpannableString contentSpannable;
        /**
         * Fixed at 3 for every instance, so every comment row uses one adapter view type.
         */
        @Override
        public int getIViewItemType() {
            return 3;
        }

        /**
         * Builds the full row text, with the commenter's name in front and, when a reply target
         * applies, that user's name after it. Both names are coloured #297ED0. The result is
         * cached in contentSpannable, so a later change to content, replyUser or showReply, or a
         * different isShowReplyUser, is not reflected.
         */
        public SpannableString getContentSpannable(boolean isShowReplyUser){
            if (contentSpannable==null){
                // commentUser and its nick_name must both be set before the first call, because
                // the length is taken directly from them.
                String nickName = commentUser.nick_name;
                int nickNameLength = nickName.length();
                // The reply form is used only when replyUser exists and has a non-empty userUid.
                // In addition, either isShowReplyUser must be false, or showReply must differ from
                // 2. The second half of the inner test repeats the first and adds nothing. For
                // example, with isShowReplyUser true and showReply 2, this falls through to the
                // plain form.
                if (replyUser!=null&&!TextUtils.isEmpty(replyUser.userUid)&&(
                        !isShowReplyUser||(isShowReplyUser&&showReply!=2))){

                    // replyUser.nick_name must be non-null here, since its length is taken.
                    String replyNickName = replyUser.nick_name;
                    int replyNickNameLength = replyNickName.length();
                    // The two-character 回复 separator sits between the names, which is why the
                    // second span starts at nickNameLength + 2.
                    contentSpannable = new SpannableString(nickName+"回复"+replyNickName+":"+content);
                    // Colours the commenter name, from index 0 up to but not including
                    // nickNameLength. EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is
                    // later inserted at its edges.
                    contentSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#297ED0")),0,nickNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Example: nickName "Ann" (3 characters) and replyNickName "Bo" (2 characters)
                    // give the text "Ann回复Bo:hi". This span covers indexes 5 to 7, which is
                    // exactly "Bo".
                    contentSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#297ED0")), nickNameLength+2,nickNameLength+2+replyNickNameLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Reached when the reply condition failed. Because the cache was null at method
                // entry, a null here means the branch above was skipped.
                if (contentSpannable==null){
                    // Plain form: the commenter name, a colon, then the content, with only the
                    // name coloured.
                    contentSpannable = new SpannableString(nickName+":"+content);
                    contentSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#297ED0")),0,nickNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return contentSpannable;
        }
        /**
         * Builds the shorter text shown without the commenter name. It is either "回复 name:
         * content" or the bare content. The result is cached in showContent on the first call, so
         * isShowReplyUser and the other fields are read only then.
         */
        public SpannableString getShowContent(boolean isShowReplyUser){
            if (showContent==null){
                // Unlike getContentSpannable, the prefix appears only when isShowReplyUser is true
                // and showReply is not 2. A false flag always gives the bare content.
                if (isShowReplyUser&&showReply!=2){
                    // Checks only that replyUser exists. userUid is not checked here; the test on
                    // the next lines is on the nick_name instead.
                    if (replyUser!=null){
                        String nickName = replyUser.nick_name;
                       // An empty or null nick_name skips the prefix and leaves showContent null,
                       // so the fallback below applies.
                       if (!TextUtils.isEmpty(nickName)){
                           // The prefix is the two characters 回复 plus a space, and a colon and
                           // space come after the name.
                           showContent = new SpannableString("回复 "+nickName+": "+content);
                           // Colours indexes 0 to 3, which is only the "回复 " prefix. The
                           // replied-to name itself is not coloured in this form.
                           showContent.setSpan(new ForegroundColorSpan(Color.parseColor("#297ED0")),0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                       }
                    }
                }
                // Covers every case where no prefix was built. That includes a false
                // isShowReplyUser, showReply equal to 2, a missing replyUser and an empty
                // nick_name.
                if (showContent==null){
                    showContent = new SpannableString(content);
                }
            }
            return showContent;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public int getBrowses() {
            return browses;
        }

        public void setBrowses(int browses) {
            this.browses = browses;
        }

        public List<ChildDataBean> getChildData() {
            return childData;
        }

        public void setChildData(List<ChildDataBean> childData) {
            this.childData = childData;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public long getCommentMaxTime() {
            return commentMaxTime;
        }

        public void setCommentMaxTime(long commentMaxTime) {
            this.commentMaxTime = commentMaxTime;
        }

        public int getCommentPage() {
            return commentPage;
        }

        public void setCommentPage(int commentPage) {
            this.commentPage = commentPage;
        }

        public int getCommentPageSize() {
            return commentPageSize;
        }

        public void setCommentPageSize(int commentPageSize) {
            this.commentPageSize = commentPageSize;
        }

        public int getCommentSurplusNum() {
            return commentSurplusNum;
        }

        public void setCommentSurplusNum(int commentSurplusNum) {
            this.commentSurplusNum = commentSurplusNum;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public CommentUserBean getCommentUser() {
            return commentUser;
        }

        public void setCommentUser(CommentUserBean commentUser) {
            this.commentUser = commentUser;
        }

        public int getCommentUserId() {
            return commentUserId;
        }

        public void setCommentUserId(int commentUserId) {
            this.commentUserId = commentUserId;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public String getContent() {
            return content;
        }

        /**
         * Setting content after either display method has run does not change the cached
         * SpannableString values.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public int getDel() {
            return del;
        }

        public void setDel(int del) {
            this.del = del;
        }

        public int getGiveLike() {
            return giveLike;
        }

        public void setGiveLike(int giveLike) {
            this.giveLike = giveLike;
        }

        public int getGives() {
            return gives;
        }

        public void setGives(int gives) {
            this.gives = gives;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getHeats() {
            return heats;
        }

        public void setHeats(int heats) {
            this.heats = heats;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getLat() {
            return lat;
        }

        public void setLat(int lat) {
            this.lat = lat;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLinkSize() {
            return linkSize;
        }

        public void setLinkSize(int linkSize) {
            this.linkSize = linkSize;
        }

        public Object getLoc() {
            return loc;
        }

        public void setLoc(Object loc) {
            this.loc = loc;
        }

        public int getLon() {
            return lon;
        }

        public void setLon(int lon) {
            this.lon = lon;
        }

        public List<?> getNotInList() {
            return notInList;
        }

        public void setNotInList(List<?> notInList) {
            this.notInList = notInList;
        }

        public int getNumGives() {
            return numGives;
        }

        public void setNumGives(int numGives) {
            this.numGives = numGives;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public String getPub_date() {
            return pub_date;
        }

        public void setPub_date(String pub_date) {
            this.pub_date = pub_date;
        }

        public ReplyUserBean getReplyUser() {
            return replyUser;
        }

        /**
         * Replacing replyUser does not rebuild text that either display method has already cached.
         */
        public void setReplyUser(ReplyUserBean replyUser) {
            this.replyUser = replyUser;
        }

        public int getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(int replyUserId) {
            this.replyUserId = replyUserId;
        }

        public String getReplyUserUid() {
            return replyUserUid;
        }

        public void setReplyUserUid(String replyUserUid) {
            this.replyUserUid = replyUserUid;
        }

        public int getShowReply() {
            return showReply;
        }

        public void setShowReply(int showReply) {
            this.showReply = showReply;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Profile of the user being replied to. getContentSpannable reads its userUid and
         * nick_name, and getShowContent reads only its nick_name.
         */
        public static class ReplyUserBean {

            private boolean hasReal;
            private long user_id;
            private String mobile;
            private String os;
            private String nick_name;
            private String head_img;
            private String sex;
            private String introduce;
            private String userUid;
            private String user_unique;
            private String encryptionMoblie;
            private String version;

            public boolean isHasReal() {
                return hasReal;
            }

            public void setHasReal(boolean hasReal) {
                this.hasReal = hasReal;
            }

            public long getUser_id() {
                return user_id;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOs() {
                return os;
            }

            public void setOs(String os) {
                this.os = os;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getUserUid() {
                return userUid;
            }

            public void setUserUid(String userUid) {
                this.userUid = userUid;
            }

            public String getUser_unique() {
                return user_unique;
            }

            public void setUser_unique(String user_unique) {
                this.user_unique = user_unique;
            }

            public String getEncryptionMoblie() {
                return encryptionMoblie;
            }

            public void setEncryptionMoblie(String encryptionMoblie) {
                this.encryptionMoblie = encryptionMoblie;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }

        /**
         * Profile of the comment's author, with the same fields as ReplyUserBean. Only nick_name
         * is read by the display methods, and getContentSpannable needs it to be non-null.
         */
        public static class CommentUserBean {

            private boolean hasReal;
            private long user_id;
            private String mobile;
            private String os;
            private String nick_name;
            private String head_img;
            private String sex;
            private String introduce;
            private String userUid;
            private String user_unique;
            private String encryptionMoblie;
            private String version;

            public boolean isHasReal() {
                return hasReal;
            }

            public void setHasReal(boolean hasReal) {
                this.hasReal = hasReal;
            }

            public long getUser_id() {
                return user_id;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOs() {
                return os;
            }

            public void setOs(String os) {
                this.os = os;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getUserUid() {
                return userUid;
            }

            public void setUserUid(String userUid) {
                this.userUid = userUid;
            }

            public String getUser_unique() {
                return user_unique;
            }

            public void setUser_unique(String user_unique) {
                this.user_unique = user_unique;
            }

            public String getEncryptionMoblie() {
                return encryptionMoblie;
            }

            public void setEncryptionMoblie(String encryptionMoblie) {
                this.encryptionMoblie = encryptionMoblie;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
