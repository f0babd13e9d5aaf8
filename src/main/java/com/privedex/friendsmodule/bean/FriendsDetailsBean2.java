/*
 * Holds one post for a multi-type list, which getIViewItemType marks as view type 1; the accessors
 * read and write fields with no checks or conversions. Nested static classes carry the parts:
 * AuthorUserBean for the author, commenter and reply user, plus types for feedback tags, project
 * position, pictures, article information, sharing, machines and the chat card. Listeners in this
 * document read it at tap time. articleId goes to delete, like, collect, contact and picture
 * preview, and hasCollect, hasBuy, consumeCoin and authorUser go to the bottom bar. giveLike goes
 * to the like request. Unset int and boolean fields read as 0 and false.
 */
package com.privedex.friendsmodule.bean;

import com.elleren.jacenmultiadapter.IViewItem;
import com.jalrelor.people.authentication.bean.MechanicalSharedBean;

import java.util.List;

/**
 * A post as craftsman/infoDetails returns it for the details page: the same fields as a feed item,
 * with the chat card the author can be messaged with.
 */
    public class FriendsDetailsBean2 implements IViewItem {

        /**
         * Kept as text; nothing here parses it as a number.
         */
        private String serviceYear;
        /**
         * A type from the authentication module; the getter returns the stored instance, so
         * changes made through it show in this bean.
         */
        private MechanicalSharedBean brandType;

        public String getServiceYear() {
            return serviceYear;
        }

        public void setServiceYear(String serviceYear) {
            this.serviceYear = serviceYear;
        }

        public MechanicalSharedBean getBrandType() {
            return brandType;
        }

        public void setBrandType(MechanicalSharedBean brandType) {
            this.brandType = brandType;
        }

        /** The details row: view type 1 of the details list. */
        @Override
        public int getIViewItemType() {
            // The value depends on no field, so every instance, including those in childData,
            // reports 1.
            return 1;
        }


        private boolean hasDownloadLink;
        /**
         * ActionClickListener's chat action reads user_unique and nick_name from this user without
         * a null check, so the chat button needs an author in the bean.
         */
        private AuthorUserBean authorUser;
        /**
         * commentUser and replyUser share AuthorUserBean with authorUser but are separate
         * references, so setting one leaves the others as they were.
         */
        private AuthorUserBean commentUser;
        /**
         * Plain int; an absent value reads as 0.
         */
        private int del;
        /**
         * commentPage and commentPageSize are stored as given; nothing here pages childData by
         * them.
         */
        private int commentPage;
        private int userId;
        /**
         * user_id and userId are separate fields. Setting one leaves the other unchanged.
         */
        private int user_id;
        /**
         * commentTotal and commentSurplusNum are stored as given and not computed from childData,
         * so adding or removing child items leaves both unchanged.
         */
        private int commentTotal;
        private int commentSurplusNum;
        /**
         * The key the listeners in this document send. DeleteListener, PraiseListener and
         * PicDetailListener read it, and so do the collect and contact actions of
         * ActionClickListener.
         */
        private String articleId;
        private int level;
        private int linkSize;
        private int commentPageSize;
        private String objectId;
        private String encryptNo;
        /**
         * A long, like ctime, while InformationBean keeps stime, atime and etime as int.
         */
        private long commentMaxTime;
        private int comments;
        /**
         * gives, numGives, giveLike and logUserGiveLike are four separate ints; none is derived
         * from another, and PraiseListener reads only giveLike.
         */
        private int gives;
        private int numGives;
        private String content;
        private int browses;
        /**
         * id, articleId and objectId are three separate strings; the listeners in this document
         * use only articleId.
         */
        private String id;
        private int status;
        private int logUserGiveLike;
        private FeedbackTagBean feedbackTag;
        /**
         * ActionClickListener passes this value unchanged to updateCollectStatus and does not
         * update the bean itself.
         */
        private boolean hasCollect;
        /**
         * The contact action reads this negated, so the default false passes true.
         */
        private boolean hasBuy;
        private int releaseType;
        private long ctime;
        private int awardedCoinNum;
        private int showReply;
        private AuthorUserBean replyUser;//回复人
        /**
         * Passed unchanged, together with the negated hasBuy, to the contact route.
         */
        private int consumeCoin;
        /**
         * Stored apart from content and not computed from its length.
         */
        private int words_size;
        /**
         * PraiseListener maps 0 to 0 and every other value to 1 for its request.
         */
        private int giveLike;
        private int heats;
        private int sourceType;//0  空 1 首页信息  2 我的分享
        private boolean showFeedback;//是否显示"我要反馈" true 显示  false 不显示
        //我的分享
        private int quantity;
        private String quantity_unit;
        private String unit_price;
        private String phases_name;
        private String pub_date;
        private String construct_organ;
        private String construct_addr;
        /**
         * Separate from AuthorUserBean.mobile and from hasMobile; none is derived from another.
         */
        private String mobile;
        private String address;
        /**
         * Exposed only through getWorkTypes; this class has no method that assigns it.
         */
        private List<AllWorkerTypeBean> workTypes;
        //是否显示"聊" true 显示  false 不显示
        private boolean showChatBtn;
        //聊天用的数据  json
        private String chatData;
        private List<String> tags;//设备标签
        private String telShowName;//电话展示名称,展示当前用户的名称

        private String projectAddress;//项目地址
        /**
         * ProjectPositionBean carries its own lat and lon, independent of lat and lon on this
         * bean.
         */
        private ProjectPositionBean projectPosition;//项目坐标位置

        /**
         * Sub-comments use this same type, so every nested item keeps its own caches and rules.
         */
        private List<FriendsDetailsBean2> childData;//子评论数据

        //位置信息
        private String area_name;
        /**
         * Region ids are int here, with 0 for an absent value, while CitySelectBean holds its ids
         * as String.
         */
        private int province_id;
        private int area_id;
        private int city_id;
        private String ip;
        /**
         * An absent position reads as 0.0 and cannot be told apart from a real zero coordinate.
         */
        private double lat;
        private double lon;
        /**
         * PicDetailListener puts this list under "imgs", with articleId and the tapped index, into
         * the JSON it hands to the picture preview.
         */
        private List<ImgsBean> imgs;

        /**
         * type_id is an int while type_name and type_code are strings; the three are set
         * separately and not checked against each other.
         */
        private String type_name;
        private String type_code;
        private int type_id;

        /**
         * Exposed only through getMachineTypes; this class has no method that assigns it.
         */
        private List<MachineReleaseBean> machineTypes;//设备机型

        /**
         * Held as strings, while this bean's own user ids are int, so ids compared against it need
         * converting.
         */
        private List<String> notInList;//屏蔽用户id集合

        /**
         * An int flag rather than a boolean, and not tied in code to the mobile field.
         */
        private int hasMobile;//是否需要隐藏用戶的手机号

        private InformationBean information;//文章信息
        /**
         * A count stored as given and not checked against the size of imgs.
         */
        private int imgs_size;
        private String title;
        private int followStatus;//评论用户的  关注状态 0:未关注,1:已关注,2:相互关注

        private ShareInfoBean shareInfo;

        public boolean isHasDownloadLink() {
            return hasDownloadLink;
        }

        public AuthorUserBean getAuthorUser() {
            return authorUser;
        }

        public AuthorUserBean getCommentUser() {
            return commentUser;
        }

        public int getDel() {
            return del;
        }

        public int getCommentPage() {
            return commentPage;
        }

        public int getUserId() {
            return userId;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public int getCommentSurplusNum() {
            return commentSurplusNum;
        }

        public String getArticleId() {
            return articleId;
        }

        public int getLevel() {
            return level;
        }

        public int getLinkSize() {
            return linkSize;
        }

        public int getCommentPageSize() {
            return commentPageSize;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getEncryptNo() {
            return encryptNo;
        }

        public long getCommentMaxTime() {
            return commentMaxTime;
        }

        public int getComments() {
            return comments;
        }

        public int getGives() {
            return gives;
        }

        public String getContent() {
            return content;
        }




public int getBrowses() {
return browses;
}

public String getId() {
return id;
}

public int getStatus() {
return status;
}

public int getLogUserGiveLike() {
return logUserGiveLike;
}

public FeedbackTagBean getFeedbackTag() {
return feedbackTag;
}

public boolean isHasCollect() {
return hasCollect;
}

public int getReleaseType() {
return releaseType;
}

public long getCtime() {
return ctime;
}

public int getAwardedCoinNum() {
return awardedCoinNum;
}

public void setHasDownloadLink(boolean hasDownloadLink) {
this.hasDownloadLink = hasDownloadLink;
}

public void setAuthorUser(AuthorUserBean authorUser) {
this.authorUser = authorUser;
}

public void setCommentUser(AuthorUserBean commentUser) {
this.commentUser = commentUser;
}

public void setDel(int del) {
this.del = del;
}

public void setCommentPage(int commentPage) {
this.commentPage = commentPage;
}

public void setUserId(int userId) {
this.userId = userId;
}

public void setCommentTotal(int commentTotal) {
this.commentTotal = commentTotal;
}

public void setCommentSurplusNum(int commentSurplusNum) {
this.commentSurplusNum = commentSurplusNum;
}

public void setArticleId(String articleId) {
this.articleId = articleId;
}

public void setLevel(int level) {
this.level = level;
}

public void setLinkSize(int linkSize) {
this.linkSize = linkSize;
}

public void setCommentPageSize(int commentPageSize) {
this.commentPageSize = commentPageSize;
}

public void setObjectId(String objectId) {
this.objectId = objectId;
}

public void setEncryptNo(String encryptNo) {
this.encryptNo = encryptNo;
}

public void setCommentMaxTime(long commentMaxTime) {
this.commentMaxTime = commentMaxTime;
}

public void setComments(int comments) {
this.comments = comments;
}

public void setGives(int gives) {
this.gives = gives;
}

public void setContent(String content) {
this.content = content;
}

public void setBrowses(int browses) {
this.browses = browses;
}

public void setId(String id) {
this.id = id;
}

public void setStatus(int status) {
this.status = status;
}

public void setLogUserGiveLike(int logUserGiveLike) {
this.logUserGiveLike = logUserGiveLike;
}

public void setFeedbackTag(FeedbackTagBean feedbackTag) {
this.feedbackTag = feedbackTag;
}

public void setHasCollect(boolean hasCollect) {
this.hasCollect = hasCollect;
}

public void setReleaseType(int releaseType) {
this.releaseType = releaseType;
}

public void setCtime(long ctime) {
this.ctime = ctime;
}

public void setAwardedCoinNum(int awardedCoinNum) {
this.awardedCoinNum = awardedCoinNum;
}

public int getShowReply() {
return showReply;
}

public void setShowReply(int showReply) {
this.showReply = showReply;
}

public AuthorUserBean getReplyUser() {
return replyUser;
}

public void setReplyUser(AuthorUserBean replyUser) {
this.replyUser = replyUser;
}

public int getConsumeCoin() {
return consumeCoin;
}

public void setConsumeCoin(int consumeCoin) {
this.consumeCoin = consumeCoin;
}

public int getWords_size() {
return words_size;
}

public void setWords_size(int words_size) {
this.words_size = words_size;
}

public int getGiveLike() {
return giveLike;
}

public void setGiveLike(int giveLike) {
this.giveLike = giveLike;
}

public int getHeats() {
return heats;
}

public void setHeats(int heats) {
this.heats = heats;
}

public int getSourceType() {
return sourceType;
}

public void setSourceType(int sourceType) {
this.sourceType = sourceType;
}

public boolean isShowFeedback() {
return showFeedback;
}

public void setShowFeedback(boolean showFeedback) {
this.showFeedback = showFeedback;
}

public int getQuantity() {
return quantity;
}

public String getQuantity_unit() {
return quantity_unit;
}

public String getUnit_price() {
return unit_price;
}

public String getPhases_name() {
return phases_name;
}

public String getPub_date() {
return pub_date;
}

public String getConstruct_organ() {
return construct_organ;
}

public String getConstruct_addr() {
return construct_addr;
}

public String getMobile() {
return mobile;
}

public String getAddress() {
return address;
}

public List<AllWorkerTypeBean> getWorkTypes() {
return workTypes;
}

public void setQuantity(int quantity) {
this.quantity = quantity;
}

public void setQuantity_unit(String quantity_unit) {
this.quantity_unit = quantity_unit;
}

public void setUnit_price(String unit_price) {
this.unit_price = unit_price;
}

public void setPhases_name(String phases_name) {
this.phases_name = phases_name;
}

public void setPub_date(String pub_date) {
this.pub_date = pub_date;
}

public void setConstruct_organ(String construct_organ) {
this.construct_organ = construct_organ;
}

public void setConstruct_addr(String construct_addr) {
this.construct_addr = construct_addr;
}

public void setMobile(String mobile) {
this.mobile = mobile;
}

public void setAddress(String address) {
this.address = address;
}

public boolean isShowChatBtn() {
return showChatBtn;
}

public void setShowChatBtn(boolean showChatBtn) {
this.showChatBtn = showChatBtn;
}

public String getChatData() {
return chatData;
}

public void setChatData(String chatData) {
this.chatData = chatData;
}

public List<String> getTags() {
return tags;
}

public void setTags(List<String> tags) {
this.tags = tags;
}

public String getTelShowName() {
return telShowName;
}

public void setTelShowName(String telShowName) {
this.telShowName = telShowName;
}

public String getProjectAddress() {
return projectAddress;
}

public ProjectPositionBean getProjectPosition() {
return projectPosition;
}

/**
 * Returns the stored list, or null when none was set.
 */
public List<FriendsDetailsBean2> getChildData() {
return childData;
}

public void setProjectAddress(String projectAddress) {
this.projectAddress = projectAddress;
}

public void setProjectPosition(ProjectPositionBean projectPosition) {
this.projectPosition = projectPosition;
}

/**
 * Stores the given list itself, so later changes the caller makes to it show in this bean.
 */
public void setChildData(List<FriendsDetailsBean2> childData) {
this.childData = childData;
}

public String getArea_name() {
return area_name;
}

public void setArea_name(String area_name) {
this.area_name = area_name;
}

public int getProvince_id() {
return province_id;
}

public void setProvince_id(int province_id) {
this.province_id = province_id;
}

public int getArea_id() {
return area_id;
}

public void setArea_id(int area_id) {
this.area_id = area_id;
}

public int getCity_id() {
return city_id;
}

public void setCity_id(int city_id) {
this.city_id = city_id;
}

public String getIp() {
return ip;
}

public void setIp(String ip) {
this.ip = ip;
}

public double getLat() {
return lat;
}

public void setLat(double lat) {
this.lat = lat;
}

public double getLon() {
return lon;
}

public void setLon(double lon) {
this.lon = lon;
}

public List<ImgsBean> getImgs() {
return imgs;
}

public void setImgs(List<ImgsBean> imgs) {
this.imgs = imgs;
}

public int getType_id() {
return type_id;
}

public void setType_id(int type_id) {
this.type_id = type_id;
}

public String getType_name() {
return type_name;
}

public void setType_name(String type_name) {
this.type_name = type_name;
}

public String getType_code() {
return type_code;
}

public void setType_code(String type_code) {
this.type_code = type_code;
}

public List<MachineReleaseBean> getMachineTypes() {
return machineTypes;
}

public List<String> getNotInList() {
return notInList;
}

public void setNotInList(List<String> notInList) {
this.notInList = notInList;
}

public int getHasMobile() {
return hasMobile;
}

public void setHasMobile(int hasMobile) {
this.hasMobile = hasMobile;
}

public InformationBean getInformation() {
return information;
}

public int getImgs_size() {
return imgs_size;
}

public String getTitle() {
return title;
}

public void setInformation(InformationBean information) {
this.information = information;
}

public void setImgs_size(int imgs_size) {
this.imgs_size = imgs_size;
}

public void setTitle(String title) {
this.title = title;
}

public int getFollowStatus() {
return followStatus;
}

public void setFollowStatus(int followStatus) {
this.followStatus = followStatus;
}

public ShareInfoBean getShareInfo() {
return shareInfo;
}

public void setShareInfo(ShareInfoBean shareInfo) {
this.shareInfo = shareInfo;
}

public boolean isHasBuy() {
return hasBuy;
}

public void setHasBuy(boolean hasBuy) {
this.hasBuy = hasBuy;
}

public int getNumGives() {
return numGives;
}

public void setNumGives(int numGives) {
this.numGives = numGives;
}

public int getUser_id() {
return user_id;
}

public void setUser_id(int user_id) {
this.user_id = user_id;
}

/**
 * Used for the author, the commenter and the reply user alike. getContentSpannable reads nick_name
 * and userUid directly.
 */
public static class AuthorUserBean {

/**
 * ActionClickListener passes this, with nick_name, to the chat route for the post's author.
 */
private String user_unique;
private String sex;
/**
 * Held as long here, while the user ids in ChildDataBean are int.
 */
private long user_id;
/**
 * Kept apart from the plain mobile field below; neither is derived from the other.
 */
private String encryptionMoblie;//加密的手机号
/**
 * Must be non-null for any user passed to getContentSpannable. Its length sets the span offsets
 * there.
 */
private String nick_name;//昵称
/**
 * os and version are free strings; nothing here parses or checks them.
 */
private String os;//用户手机系统 app ios ,android
/**
 * An empty or null value makes getContentSpannable skip the reply form for this user.
 */
private String userUid;//用户的id
private String head_img;//头像路径
private boolean hasReal;//是否认证过
private String introduce;
private String mobile;
private String version;//用户手机的版本


public String getOs() {
        return os;
    }

public void setOs(String os) {
        this.os = os;
    }

public String getMobile() {
        return mobile;
    }

public void setMobile(String mobile) {
        this.mobile = mobile;
    }

public String getVersion() {
        return version;
    }

public void setVersion(String version) {
        this.version = version;
    }

public String getIntroduce() {
        return introduce;
    }

public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

public boolean isHasReal() {
        return hasReal;
    }

public void setHasReal(boolean hasReal) {
        this.hasReal = hasReal;
    }

public String getHead_img() {
        return head_img;
    }

public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

public String getEncryptionMoblie() {
        return encryptionMoblie;
    }

public void setEncryptionMoblie(String encryptionMoblie) {
        this.encryptionMoblie = encryptionMoblie;
    }

public String getNick_name() {
        return nick_name;
    }

public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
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

public String getSex() {
return sex;
}

public long getUser_id() {
return user_id;
}

public void setUser_unique(String user_unique) {
this.user_unique = user_unique;
}

public void setSex(String sex) {
this.sex = sex;
}

/**
 * Takes a long, while the outer bean's user_id and userId are int, so copying this value into them
 * needs a narrowing cast.
 */
public void setUser_id(long user_id) {
this.user_id = user_id;
}
}

/**
 * Holds the feedback button setting and two tag lists. goodReachTag and badReachTag are
 * independent, and either is null when absent.
 */
public static class FeedbackTagBean {
/**
 * type : 是否显示按钮  0:不显示  1:显示
 */

private int type;
private List<String> goodReachTag;
private List<String> badReachTag;

public int getType() {
        return type;
    }

public void setType(int type) {
        this.type = type;
    }

public List<String> getGoodReachTag() {
        return goodReachTag;
    }

public void setGoodReachTag(List<String> goodReachTag) {
        this.goodReachTag = goodReachTag;
    }

public List<String> getBadReachTag() {
        return badReachTag;
    }

public void setBadReachTag(List<String> badReachTag) {
        this.badReachTag = badReachTag;
    }
}

/**
 * lat and lon are stored apart from loc. Neither is derived from the other, so they can differ if
 * only one is set.
 */
public static class ProjectPositionBean {

/**
 * address is free text, separate from the id and name pairs below; none is derived from another.
 */
private String address;
private String areaName;
/**
 * Region ids are int while their names are String; each id and its name are set separately and not
 * checked against each other.
 */
private int areaId;
private String cityName;
private int cityId;
private int provinceId;
private String provinceName;
private LocBean loc;
private double lat;
private double lon;

public void setAddress(String address) {
        this.address = address;
        }

public void setAreaName(String areaName) {
        this.areaName = areaName;
        }

public void setAreaId(int areaId) {
        this.areaId = areaId;
        }

public void setCityName(String cityName) {
        this.cityName = cityName;
        }

public void setCityId(int cityId) {
        this.cityId = cityId;
        }

public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
        }

public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        }

public void setLoc(LocBean loc) {
        this.loc = loc;
        }

public String getAddress() {
        return address;
        }

public String getAreaName() {
        return areaName;
        }

public int getAreaId() {
        return areaId;
        }

public String getCityName() {
        return cityName;
        }

public int getCityId() {
        return cityId;
        }

public int getProvinceId() {
        return provinceId;
        }

public String getProvinceName() {
        return provinceName;
        }

public LocBean getLoc() {
        return loc;
        }

public double getLat() {
        return lat;
        }

public double getLon() {
        return lon;
        }

public void setLat(double lat) {
        this.lat = lat;
        }

public void setLon(double lon) {
        this.lon = lon;
        }

/**
 * coordinates is a List<Double>, so entries are boxed and can be null, and unboxing a null entry
 * throws NullPointerException. type is plain text and does not change how the list is read here.
 */
public static class LocBean {

    private String type;
    private List<Double> coordinates;

    public void setType(String type) {
        this.type = type;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }

    public String getType() {
        return type;
    }

    public List<Double> getCoordinates() {
        return coordinates;
    }
}
}


/**
 * Shared by ChildDataBean.imgs and InformationBean.imgs. getNinePicBeans copies only url, width
 * and height, so length and smallUrl never reach the nine-grid view.
 */
public static class ImgsBean {

    private String url;
    /**
     * width and height are ints that read as 0 when absent, so a ratio taken from them needs a
     * zero check on the divisor.
     */
    private int height;
    private double length;
    private int width;
    /**
     * Separate from url; neither falls back to the other here.
     */
    private String smallUrl;

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public double getLength() {
        return length;
    }

    public int getWidth() {
        return width;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}


/**
 * Its imgs list is independent of ChildDataBean.imgs and is not read by getNinePicBeans.
 */
public static class InformationBean {

    private String url;
    private String objId;
    /**
     * hasUrl is an int flag stored beside url; the two are set separately, so hasUrl does not
     * follow whether url is empty.
     */
    private int hasUrl;
    private int type;
    private String type_name;
    /**
     * stime, atime and etime are int, unlike the long ctime and commentMaxTime of the outer bean.
     */
    private int stime;
    private String source_id;
    private int atime;
    private String describe;
    private int etime;
    private List<ImgsBean> imgs;

    public String getUrl() {
        return url;
    }

    public String getObjId() {
        return objId;
    }

    public int getHasUrl() {
        return hasUrl;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public int getStime() {
        return stime;
    }

    public String getSource_id() {
        return source_id;
    }

    public int getAtime() {
        return atime;
    }

    public String getDescribe() {
        return describe;
    }

    public int getEtime() {
        return etime;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setHasUrl(int hasUrl) {
        this.hasUrl = hasUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setStime(int stime) {
        this.stime = stime;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setAtime(int atime) {
        this.atime = atime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEtime(int etime) {
        this.etime = etime;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }
}
/**
 * Four independent strings for sharing the post; none has a default, so any of them can be null
 * when absent.
 */
public static class ShareInfoBean {

private String content;
private String thumb;
private String title;
private String url;

public String getContent() {
return content;
}

public String getThumb() {
return thumb;
}

public String getTitle() {
return title;
}

public String getUrl() {
return url;
}

public void setContent(String content) {
this.content = content;
}

public void setThumb(String thumb) {
this.thumb = thumb;
}

public void setTitle(String title) {
this.title = title;
}

public void setUrl(String url) {
this.url = url;
}
}

/**
 * typeAndModel and brandAndModel are stored as given and are not computed from typeName, brandName
 * or modelName. Setting a part leaves the combined value unchanged.
 */
public static class MachineReleaseBean {

private boolean lanveNorExpiredStatus;
private String typeName;
private String name;
private String authenticationCode;
private String address;
/**
 * manHourCost and priceUnit are separate strings, and nothing here joins a cost with its unit.
 */
private String manHourCost;
private String brandName;
private String modelName;
private String modelTypeName;
private String typeAndModel;
private String brandAndModel;
private String priceUnit;
private String deliveryTime;
/**
 * id, status, sort and isBusy are plain ints that read as 0 when absent; isBusy is an int, not a
 * boolean.
 */
private int id;
private int status;
private int sort;
private int isBusy;

public String getPriceUnit() {
return priceUnit;
}

public void setPriceUnit(String priceUnit) {
this.priceUnit = priceUnit;
}

public String getDeliveryTime() {
return deliveryTime;
}

public void setDeliveryTime(String deliveryTime) {
this.deliveryTime = deliveryTime;
}

public void setSort(int sort) {
this.sort = sort;
}

public void setTypeAndModel(String typeAndModel) {
this.typeAndModel = typeAndModel;
}

public void setTypeName(String typeName) {
this.typeName = typeName;
}

public void setName(String name) {
this.name = name;
}

public void setAuthenticationCode(String authenticationCode) {
this.authenticationCode = authenticationCode;
}

public void setAddress(String address) {
this.address = address;
}

public void setManHourCost(String manHourCost) {
this.manHourCost = manHourCost;
}

public void setBrandName(String brandName) {
this.brandName = brandName;
}

public void setModelName(String modelName) {
this.modelName = modelName;
}

public void setModelTypeName(String modelTypeName) {
this.modelTypeName = modelTypeName;
}

public void setBrandAndModel(String brandAndModel) {
this.brandAndModel = brandAndModel;
}

public void setId(int id) {
this.id = id;
}

public void setStatus(int status) {
this.status = status;
}

public String getTypeAndModel() {
return typeAndModel;
}

public String getTypeName() {
return typeName;
}

public String getName() {
return name;
}

public String getAuthenticationCode() {
return authenticationCode;
}

public String getAddress() {
return address;
}

public String getManHourCost() {
return manHourCost;
}

public String getBrandName() {
return brandName;
}

public String getModelName() {
return modelName;
}

public String getModelTypeName() {
return modelTypeName;
}

public String getBrandAndModel() {
return brandAndModel;
}

public boolean isLanveNorExpiredStatus() {
return lanveNorExpiredStatus;
}

public void setLanveNorExpiredStatus(boolean lanveNorExpiredStatus) {
this.lanveNorExpiredStatus = lanveNorExpiredStatus;
}

public int getId() {
return id;
}

public int getSort() {
return sort;
}

public int getStatus() {
return status;
}

public int getIsBusy() {
return isBusy;
}

public void setIsBusy(int isBusy) {
this.isBusy = isBusy;
}
}

    /**
     * The card sent into a chat when the author is messaged from the post.
     */
    public static class ChatDataBean {

        /**
         * The card's fields sit two levels down, reached as getFriendData().getItem().
         */
        private FriendDataBean friendData;

        public FriendDataBean getFriendData() {
            return friendData;
        }

        public void setFriendData(FriendDataBean friendData) {
            this.friendData = friendData;
        }

        /**
         * The card's content.
         */
        public static class FriendDataBean {

            private ItemBean item;

            public ItemBean getItem() {
                return item;
            }

            public void setItem(ItemBean item) {
                this.item = item;
            }

            /**
             * What the card shows: the author's head, the post title and text, its time, tip, tags and the page it opens.
             */
            public static class ItemBean {

                private String headImg;
                private String title;
                /**
                 * An int, not a boolean, unlike AuthorUserBean.hasReal.
                 */
                private int isRealName;
                private String content;
                /**
                 * A String here, unlike the long ctime of the outer bean.
                 */
                private String time;
                private String tip;
                /**
                 * Stored as given; nothing here checks or opens it.
                 */
                private String routePath;
                private List<String> tags;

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

                public int getIsRealName() {
                    return isRealName;
                }

                public void setIsRealName(int isRealName) {
                    this.isRealName = isRealName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getTip() {
                    return tip;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }

                public String getRoutePath() {
                    return routePath;
                }

                public void setRoutePath(String routePath) {
                    this.routePath = routePath;
                }

                public List<String> getTags() {
                    return tags;
                }

                public void setTags(List<String> tags) {
                    this.tags = tags;
                }

            }
        }
    }
}
