/*
 * Holds a nested VIP-center payload: a benefits group, a group of opened VIP entries, a renewal
 * block, a button label and a router path. Each nested static class is a getter/setter holder with
 * no logic. MemberBenefitsMapBean is also used as a field type in VipBidsBean, so both payloads
 * share its shape. Nested objects and lists are null until set, so readers need a null check at
 * each level before going deeper.
 */
package com.jalrelor.people.vip.bean;

import java.util.List;

public class VipCenterInfoBean {

    /**
     * Null until set, like the other nested blocks below.
     */
    private MemberBenefitsMapBean memberBenefitsMap;
    private VipOpenBean vipOpen;
    private String buttonName;
    private RenewBean renew;
    /**
     * Stored as a plain string; the bean neither parses nor checks it.
     */
    private String routerPath;

    public String getButtonName() {
        return buttonName;
    }

    public MemberBenefitsMapBean getMemberBenefitsMap() {
        return memberBenefitsMap;
    }

    public RenewBean getRenew() {
        return renew;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public VipOpenBean getVipOpen() {
        return vipOpen;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setMemberBenefitsMap(MemberBenefitsMapBean memberBenefitsMap) {
        this.memberBenefitsMap = memberBenefitsMap;
    }

    public void setRenew(RenewBean renew) {
        this.renew = renew;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }

    public void setVipOpen(VipOpenBean vipOpen) {
        this.vipOpen = vipOpen;
    }

    /**
     * Also the type of VipBidsBean.memberBenefitsMap, so changing a field here changes the
     * structure of both beans.
     */
    public static class MemberBenefitsMapBean {

        private String name;
        private List<MemberBenefitsListBean> memberBenefitsList;

        public List<MemberBenefitsListBean> getMemberBenefitsList() {
            return memberBenefitsList;
        }

        public String getName() {
            return name;
        }

        public void setMemberBenefitsList(List<MemberBenefitsListBean> memberBenefitsList) {
            this.memberBenefitsList = memberBenefitsList;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One benefit entry with an int id and an int sort. The enclosing list keeps the order it
         * was given and is not sorted by sort here.
         */
        public static class MemberBenefitsListBean {

            private int id;
            private String imgPath;
            private int sort;
            private String title;

            public int getId() {
                return id;
            }

            public String getImgPath() {
                return imgPath;
            }

            public int getSort() {
                return sort;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Unlike VipBidsBean.VipOpenMapBean, this variant adds msg and types its list with
     * VipOpenListBean, so elements need no cast.
     */
    public static class VipOpenBean {

        private String msg;
        private String name;
        private List<VipOpenListBean> vipOpenList;

        public String getMsg() {
            return msg;
        }

        public String getName() {
            return name;
        }

        public List<VipOpenListBean> getVipOpenList() {
            return vipOpenList;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVipOpenList(List<VipOpenListBean> vipOpenList) {
            this.vipOpenList = vipOpenList;
        }

        public static class VipOpenListBean {

            /**
             * areaId, days and id are long, and endTime is a String, so no date parsing or
             * comparison happens in this bean.
             */
            private long areaId;
            private long days;
            private String endTime;
            private long id;
            private String name;
            /**
             * Stored on its own; the bean does not derive it from days or endTime.
             */
            private boolean beAboutToExpire;

            public long getAreaId() {
                return areaId;
            }

            public long getDays() {
                return days;
            }

            public String getEndTime() {
                return endTime;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Together with setBeAboutToExpire, this getter gives the property the bean name
             * beAboutToExpire.
             */
            public boolean isBeAboutToExpire() {
                return beAboutToExpire;
            }

            public void setAreaId(long areaId) {
                this.areaId = areaId;
            }

            public void setBeAboutToExpire(boolean beAboutToExpire) {
                this.beAboutToExpire = beAboutToExpire;
            }

            public void setDays(long days) {
                this.days = days;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Renewal block holding a show flag and two display strings, all set independently.
     */
    public static class RenewBean {

        /**
         * As in VipBidsBean.CoinDeductionBean, the accessors isShow() and setShow(boolean) give
         * this property the bean name show.
         */
        private boolean isShow;
        private String buttonName;
        private String renewInfo;

        public String getButtonName() {
            return buttonName;
        }

        public String getRenewInfo() {
            return renewInfo;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setRenewInfo(String renewInfo) {
            this.renewInfo = renewInfo;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }
}
