/*
 * Models the user-info data for the profile page: a root object holding banners, machines,
 * real-name data, site counts, menu modules, counters, order totals and roles, each as a nested
 * static bean. Most types are plain holders with getters and setters. MachineListBean differs: its
 * getters for position, status text and two display strings fill in or build a value on first call
 * and store it back into the field. The nested types share no state. Two toString methods use
 * JSON.toJSONString, which builds the JSON through the getters.
 */
package com.jalrelor.people.minepage.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.people.minepage.logincenter.certification.bean.RealNameBean;

import java.util.List;

/**
 * @Description :用户信息
 */

public class MineInfoBean {


    /**
     * Lists and nested beans stay null until set. Getters return the stored reference, so a caller
     * that changes a returned list changes this object's data.
     */
    private List<BannerBean> bannerList;
    private List<MachineListBean> machineList;
    private RealNameBean realName;
    private SiteDataBean siteData;
    private ModuleListBean moduleInfo;
    private SccMapBean sccMap;
    private boolean isUserVip;
    private String userMachineVipMax;
    private PandectMap pandectMap;
    private long userId;
    /**
     * Starts at 2, so an instance whose face status is never assigned reports 2 rather than 0.
     */
    private int faceStatus = 2;

    /**
     * Likewise starts at 1 until setWlanStatus overwrites it.
     */
    private int wlanStatus = 1;

    private List<RoleListBean> roleList;

    /**
     * Order earn and spend totals kept as strings, so they must be parsed before arithmetic.
     */
    public static class PandectMap {
        private String orderEarn;
        private String orderSpend;

        public String getOrderEarn() {
            return orderEarn;
        }

        public String getOrderSpend() {
            return orderSpend;
        }

        public void setOrderEarn(String orderEarn) {
            this.orderEarn = orderEarn;
        }

        public void setOrderSpend(String orderSpend) {
            this.orderSpend = orderSpend;
        }
    }

    /**
     * Two menu groupings of the same shape: commonList and menuList each hold MenuListBean
     * sections, and each is null until set.
     */
    public static class ModuleListBean {
        private List<MenuListBean> commonList;
        private List<MenuListBean> menuList;

        public List<MenuListBean> getCommonList() {
            return commonList;
        }

        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        public void setCommonList(List<MenuListBean> commonList) {
            this.commonList = commonList;
        }

        public void setMenuList(List<MenuListBean> menuList) {
            this.menuList = menuList;
        }

        /**
         * One section: a moduleName heading over its list of entries.
         */
        public static class MenuListBean {
            private List<ListBean> list;
            private String moduleName;

            public List<ListBean> getList() {
                return list;
            }

            public String getModuleName() {
                return moduleName;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            /**
             * One menu entry. serviceId is a primitive long, so an entry without one reads as 0
             * and cannot be told apart from an explicit 0.
             */
            public static class ListBean {
                private String functionIdentification;
                private String imageUrl;
                private String menuName;
                private String routePath;
                private long serviceId;

                public String getFunctionIdentification() {
                    return functionIdentification;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getMenuName() {
                    return menuName;
                }

                public String getRoutePath() {
                    return routePath;
                }

                public long getServiceId() {
                    return serviceId;
                }

                public void setFunctionIdentification(String functionIdentification) {
                    this.functionIdentification = functionIdentification;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setMenuName(String menuName) {
                    this.menuName = menuName;
                }

                public void setRoutePath(String routePath) {
                    this.routePath = routePath;
                }

                public void setServiceId(long serviceId) {
                    this.serviceId = serviceId;
                }
            }
        }
    }

    /**
     * A role entry; status is a string, while id is an int that reads as 0 when unset.
     */
    public static class RoleListBean {
        private int id;
        private String roleName;
        private String status;

        public int getId() {
            return id;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getStatus() {
            return status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Counters for the profile page, all primitive, so absent values read as 0.
     */
    public static class SccMapBean {

        private int collection;
        private int subscribe;
        /**
         * subCount is the only long here and the rest are int, so storing it in an int elsewhere
         * needs an explicit narrowing cast.
         */
        private long subCount;
        private int craftsmanCoin;
        private int unpaidCount;
        private int startingCount;
        private int notAssessCount;
        private int notStartCount;
        private int receivedOrders;
        private int issuedOrders;
        private int couponCount;
        private int receiveCouponCount;

        public int getCollection() {
            return collection;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public int getCraftsmanCoin() {
            return craftsmanCoin;
        }

        public int getIssuedOrders() {
            return issuedOrders;
        }

        public int getNotAssessCount() {
            return notAssessCount;
        }

        public int getNotStartCount() {
            return notStartCount;
        }

        public int getReceiveCouponCount() {
            return receiveCouponCount;
        }

        public int getReceivedOrders() {
            return receivedOrders;
        }

        public int getStartingCount() {
            return startingCount;
        }

        public long getSubCount() {
            return subCount;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public int getUnpaidCount() {
            return unpaidCount;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public void setCraftsmanCoin(int craftsmanCoin) {
            this.craftsmanCoin = craftsmanCoin;
        }

        public void setIssuedOrders(int issuedOrders) {
            this.issuedOrders = issuedOrders;
        }

        public void setNotAssessCount(int notAssessCount) {
            this.notAssessCount = notAssessCount;
        }

        public void setNotStartCount(int notStartCount) {
            this.notStartCount = notStartCount;
        }

        public void setReceiveCouponCount(int receiveCouponCount) {
            this.receiveCouponCount = receiveCouponCount;
        }

        public void setReceivedOrders(int receivedOrders) {
            this.receivedOrders = receivedOrders;
        }

        public void setStartingCount(int startingCount) {
            this.startingCount = startingCount;
        }

        public void setSubCount(long subCount) {
            this.subCount = subCount;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }

        public void setUnpaidCount(int unpaidCount) {
            this.unpaidCount = unpaidCount;
        }
    }

    public static class SiteDataBean {
        private int joinSiteNum;
        private int siteNum;

        public int getJoinSiteNum() {
            return joinSiteNum;
        }

        public int getSiteNum() {
            return siteNum;
        }

        public void setJoinSiteNum(int joinSiteNum) {
            this.joinSiteNum = joinSiteNum;
        }

        public void setSiteNum(int siteNum) {
            this.siteNum = siteNum;
        }

        /**
         * Renders the bean as a JSON object built from its getters, for example
         * {"joinSiteNum":3,"siteNum":5}.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * One machine entry. Most fields are raw values, while typeAndModelStr and showDayStr are
     * display strings derived from them on first read.
     */
    public static class MachineListBean {

        private String typeAndModelStr;
        private String showDayStr;

        private int status;
        private String statusNotify;
        private String mp_id;
        private String typeName;
        private String modelTypeName;
        private String distance;
        private String driveDistance;
        private String intervalTime;
        private String picture;
        private String gpsId;
        private String position;
        private String applyTime;

        private String machineId;
        private String customName;

        private String brandName;
        private String showApplyTime;

        private String showDriveDistance;
        private String showDistance;

        /**
         * Replaces a null position with an empty string and keeps it, so callers can use the
         * result without a null check. setPosition(null) brings back the null until the next read.
         */
        public String getPosition() {
            if (position == null) {
                position = "";
            }
            return position;
        }

        /**
         * Built once, when the cached value is null or empty: applyTime 3h and driveDistance 12km
         * give 今日工作3h 行驶12km. A null part is appended as the text null. Calling setApplyTime or
         * setDriveDistance after the first read does not change the cached result.
         */
        public String getShowDayStr() {
            if (TextUtils.isEmpty(showDayStr)) {
                showDayStr = "今日工作" + applyTime + " 行驶" + driveDistance;
            }
            return showDayStr;
        }

        /**
         * Same null-to-empty rule as getPosition.
         */
        public String getStatusNotify() {
            if (statusNotify == null) {
                statusNotify = "";
            }
            return statusNotify;
        }

        /**
         * Built once when empty: typeName A and modelTypeName B give A：B, with a full-width colon.
         * new StringBuilder(typeName) throws NullPointerException when typeName is null, so
         * typeName must be set before this is read. A null modelTypeName is appended as the text
         * null, and later setter calls do not rebuild the cached value.
         */
        public String getTypeAndModelStr() {
            if (TextUtils.isEmpty(typeAndModelStr)) {
                typeAndModelStr = new StringBuilder(typeName).append("：").append(modelTypeName).toString();
            }
            return typeAndModelStr;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCustomName() {
            return customName;
        }

        public String getDistance() {
            return distance;
        }

        public String getDriveDistance() {
            return driveDistance;
        }

        public String getGpsId() {
            return gpsId;
        }

        public String getIntervalTime() {
            return intervalTime;
        }

        public String getMachineId() {
            return machineId;
        }

        public String getModelTypeName() {
            return modelTypeName;
        }

        public String getMp_id() {
            return mp_id;
        }

        public String getPicture() {
            return picture;
        }

        public int getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDriveDistance(String driveDistance) {
            this.driveDistance = driveDistance;
        }

        public void setGpsId(String gpsId) {
            this.gpsId = gpsId;
        }

        public void setIntervalTime(String intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public void setModelTypeName(String modelTypeName) {
            this.modelTypeName = modelTypeName;
        }

        public void setMp_id(String mp_id) {
            this.mp_id = mp_id;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusNotify(String statusNotify) {
            this.statusNotify = statusNotify;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Serialises through the getters, so calling toString runs the lazy getters above. It can
         * therefore fill the cached display fields and the empty-string defaults, and it fails the
         * same way when typeName is null.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * A banner entry with an image path, title and target url; login is a plain int that reads as
     * 0 when unset.
     */
    public static class BannerBean {

        private String imgPath;
        private int login;
        private String title;
        private String url;

        public String getImgPath() {
            return imgPath;
        }

        public int getLogin() {
            return login;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setLogin(int login) {
            this.login = login;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public int getFaceStatus() {
        return faceStatus;
    }

    public List<MachineListBean> getMachineList() {
        return machineList;
    }

    public ModuleListBean getModuleInfo() {
        return moduleInfo;
    }

    public PandectMap getPandectMap() {
        return pandectMap;
    }

    public RealNameBean getRealName() {
        return realName;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public SccMapBean getSccMap() {
        return sccMap;
    }

    public SiteDataBean getSiteData() {
        return siteData;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserMachineVipMax() {
        return userMachineVipMax;
    }

    public int getWlanStatus() {
        return wlanStatus;
    }

    public boolean isUserVip() {
        return isUserVip;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setMachineList(List<MachineListBean> machineList) {
        this.machineList = machineList;
    }

    public void setModuleInfo(ModuleListBean moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public void setPandectMap(PandectMap pandectMap) {
        this.pandectMap = pandectMap;
    }

    public void setRealName(RealNameBean realName) {
        this.realName = realName;
    }

    public void setRoleList(List<RoleListBean> roleList) {
        this.roleList = roleList;
    }

    public void setSccMap(SccMapBean sccMap) {
        this.sccMap = sccMap;
    }

    public void setSiteData(SiteDataBean siteData) {
        this.siteData = siteData;
    }

    public void setWlanStatus(int wlanStatus) {
        this.wlanStatus = wlanStatus;
    }
}
