/*
 * Holds, as a tree of mutable Serializable beans, plan type lists with prices, pay methods, coin
 * deduction data, an open list, a benefits list and renewal data. The classes contain no logic
 * beyond getters, setters and toString. Nothing is validated, defaulted or derived, so unset
 * fields keep Java defaults (0, false, null). Getters return the stored objects themselves, so
 * changing a returned list or nested bean changes this one. The outer toString walks the whole
 * tree by concatenating each nested bean's own toString.
 */
package com.jalrelor.people.vip.lanvenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class is static and Serializable, so each can be built on its own. The whole tree
 * can go through Java serialization, provided the List instances placed in it are serializable
 * too.
 */
public class LanveNorOpenBean implements Serializable {

    /**
     * With no serialVersionUID declared, the runtime derives one from the class shape. Adding,
     * removing or retyping a field here therefore makes previously serialized instances fail to
     * deserialize.
     */
    private String buttonName;
    private String routerPath;
    /**
     * Null until setVipTypesMap is called, so callers reading getVipTypesMap().getVipTypeList()
     * must check both levels.
     */
    private VipTypesMapBean vipTypesMap;
    /**
     * The pay methods sit one level down inside the PayTypesBeanX wrapper, so the list is reached
     * as getPayTypes().getPayTypes().
     */
    private PayTypesBeanX payTypes;
    private CoinDeductionBean coinDeduction;
    /**
     * An int, not a boolean, so any value can be stored; this class gives no meaning to particular
     * values, and the default is 0.
     */
    private int isSupportApplePay;
    private VipOpenMapBean vipOpenMap;
    private MemberBenefitsMapBean memberBenefitsMap;
    /**
     * Like every nested bean, stays null until its setter is called, and toString then prints
     * renew=null.
     */
    private RenewBean renew;

    public String getButtonName() {
        return buttonName;
    }

    /**
     * Returns the same CoinDeductionBean instance held here, so setting flags on the returned
     * object changes this bean.
     */
    public CoinDeductionBean getCoinDeduction() {
        return coinDeduction;
    }

    public int getIsSupportApplePay() {
        return isSupportApplePay;
    }

    public MemberBenefitsMapBean getMemberBenefitsMap() {
        return memberBenefitsMap;
    }

    public PayTypesBeanX getPayTypes() {
        return payTypes;
    }

    public RenewBean getRenew() {
        return renew;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public VipOpenMapBean getVipOpenMap() {
        return vipOpenMap;
    }

    public VipTypesMapBean getVipTypesMap() {
        return vipTypesMap;
    }

    /**
     * Setters store the given reference without copying or checking it. Passing null clears the
     * field, and a list passed in stays shared with the caller.
     */
    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setCoinDeduction(CoinDeductionBean coinDeduction) {
        this.coinDeduction = coinDeduction;
    }

    public void setIsSupportApplePay(int isSupportApplePay) {
        this.isSupportApplePay = isSupportApplePay;
    }

    public void setMemberBenefitsMap(MemberBenefitsMapBean memberBenefitsMap) {
        this.memberBenefitsMap = memberBenefitsMap;
    }

    public void setPayTypes(PayTypesBeanX payTypes) {
        this.payTypes = payTypes;
    }

    public void setRenew(RenewBean renew) {
        this.renew = renew;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }

    public void setVipOpenMap(VipOpenMapBean vipOpenMap) {
        this.vipOpenMap = vipOpenMap;
    }

    public void setVipTypesMap(VipTypesMapBean vipTypesMap) {
        this.vipTypesMap = vipTypesMap;
    }

    /**
     * Builds the text by string concatenation, and null fields print as null. String fields are
     * wrapped in quotes, so an unset buttonName shows as buttonName='null'. Each nested bean and
     * list adds its own toString, so the output grows with the whole tree.
     */
    @Override
    public String toString() {
        return "LanveNorOpenBean{" +
                "buttonName='" + buttonName + '\'' +
                ", routerPath='" + routerPath + '\'' +
                ", vipTypesMap=" + vipTypesMap +
                ", payTypes=" + payTypes +
                ", coinDeduction=" + coinDeduction +
                ", isSupportApplePay=" + isSupportApplePay +
                ", vipOpenMap=" + vipOpenMap +
                ", memberBenefitsMap=" + memberBenefitsMap +
                ", renew=" + renew +
                '}';
    }

    /**
     * Pairs a name with the plan type list; neither is required, so both may be null.
     */
    public static class VipTypesMapBean implements Serializable {

        private String name;
        private List<VipTypeListBean> vipTypeList;

        public String getName() {
            return name;
        }

        public List<VipTypeListBean> getVipTypeList() {
            return vipTypeList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVipTypeList(List<VipTypeListBean> vipTypeList) {
            this.vipTypeList = vipTypeList;
        }

        @Override
        public String toString() {
            return "VipTypesMapBean{" +
                    "name='" + name + '\'' +
                    ", vipTypeList=" + vipTypeList +
                    '}';
        }

        /**
         * One entry of vipTypeList. price, realPrice and the discount fields are stored as set and
         * none is computed from another, so changing price leaves realPrice as it was.
         */
        public static class VipTypeListBean implements Serializable {

            private int id;
            private int type;
            private int os;
            /**
             * A float keeps about seven significant digits. 19.9f is stored as the nearest float,
             * yet Float.toString still prints 19.9 in toString.
             */
            private float price;
            /**
             * Held as a String rather than a number, so it is carried through unparsed, and
             * toString quotes it.
             */
            private String discount;
            private float realPrice;
            private int exchangeRate;
            /**
             * A double. Mixing it in arithmetic with the float prices or the int exchangeRate
             * promotes the result to double.
             */
            private double coinMaxRate;
            /**
             * No ordering between the min and max discount price is enforced; a min above the max
             * is stored as given.
             */
            private float minDiscountPrice;
            private float maxDiscountPrice;
            private String desc;
            /**
             * monthNum and yearNum are separate counts and neither is derived from the other, so
             * 12 months does not set yearNum to 1.
             */
            private int monthNum;
            private int yearNum;
            /**
             * status and sort are typed Object, so any value type can be stored and both default
             * to null. By contrast, the int sort in PayTypesBean defaults to 0.
             */
            private Object status;
            private Object sort;
            /**
             * A selection flag stored on the entry itself, false until setSelect(true). The class
             * does nothing to keep only one entry of a list selected.
             */
            private boolean isSelect;

            public double getCoinMaxRate() {
                return coinMaxRate;
            }

            public String getDesc() {
                return desc;
            }

            public String getDiscount() {
                return discount;
            }

            public int getExchangeRate() {
                return exchangeRate;
            }

            public int getId() {
                return id;
            }

            public float getMaxDiscountPrice() {
                return maxDiscountPrice;
            }

            public float getMinDiscountPrice() {
                return minDiscountPrice;
            }

            public int getMonthNum() {
                return monthNum;
            }

            public int getOs() {
                return os;
            }

            public float getPrice() {
                return price;
            }

            public float getRealPrice() {
                return realPrice;
            }

            public Object getSort() {
                return sort;
            }

            public Object getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public int getYearNum() {
                return yearNum;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setCoinMaxRate(double coinMaxRate) {
                this.coinMaxRate = coinMaxRate;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setExchangeRate(int exchangeRate) {
                this.exchangeRate = exchangeRate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMaxDiscountPrice(int maxDiscountPrice) {
                this.maxDiscountPrice = maxDiscountPrice;
            }

            public void setMinDiscountPrice(float minDiscountPrice) {
                this.minDiscountPrice = minDiscountPrice;
            }

            public void setMonthNum(int monthNum) {
                this.monthNum = monthNum;
            }

            public void setOs(int os) {
                this.os = os;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public void setRealPrice(float realPrice) {
                this.realPrice = realPrice;
            }

            public void setSelect(boolean selcet) {
                isSelect = selcet;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setYearNum(int yearNum) {
                this.yearNum = yearNum;
            }

            /**
             * Prints all sixteen fields in declaration order, quoting only discount and desc.
             * status and sort print through their own toString, or as null.
             */
            @Override
            public String toString() {
                return "VipTypeListBean{" +
                        "id=" + id +
                        ", type=" + type +
                        ", os=" + os +
                        ", price=" + price +
                        ", discount='" + discount + '\'' +
                        ", realPrice=" + realPrice +
                        ", exchangeRate=" + exchangeRate +
                        ", coinMaxRate=" + coinMaxRate +
                        ", minDiscountPrice=" + minDiscountPrice +
                        ", maxDiscountPrice=" + maxDiscountPrice +
                        ", desc='" + desc + '\'' +
                        ", monthNum=" + monthNum +
                        ", yearNum=" + yearNum +
                        ", status=" + status +
                        ", sort=" + sort +
                        ", isSelcet=" + isSelect +
                        '}';
            }
        }
    }

    /**
     * Holds only the pay method list, so readers must check both the wrapper from getPayTypes()
     * and the list inside it for null.
     */
    public static class PayTypesBeanX implements Serializable{
        private List<PayTypesBean> payTypes;

        public List<PayTypesBean> getPayTypes() {
            return payTypes;
        }

        public void setPayTypes(List<PayTypesBean> payTypes) {
            this.payTypes = payTypes;
        }

        @Override
        public String toString() {
            return "PayTypesBeanX{" +
                    "payTypes=" + payTypes +
                    '}';
        }

        /**
         * One pay method with two separate selection fields, the int selected and the boolean
         * isSelect; setting one never changes the other.
         */
        public static class PayTypesBean implements Serializable{

            private int id;
            private String name;
            private String icon;
            /**
             * recommend is an int kept next to the recommeendMsg text, and the class does not tie
             * the message to any recommend value.
             */
            private int recommend;
            private String recommeendMsg;
            private int selected;
            /**
             * status is a String here, unlike the Object status in VipTypeListBean, so a numeric
             * value must be converted before it is stored.
             */
            private String status;
            private int sort;
            private boolean isSelect;

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRecommeendMsg() {
                return recommeendMsg;
            }

            public int getRecommend() {
                return recommend;
            }

            public int getSelected() {
                return selected;
            }

            public int getSort() {
                return sort;
            }

            public String getStatus() {
                return status;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRecommeendMsg(String recommeendMsg) {
                this.recommeendMsg = recommeendMsg;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            /**
             * setSelect writes the boolean isSelect, while setSelected below writes the int
             * selected; the similar names are easy to mix up.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Quotes name, icon, recommeendMsg and status, and prints selected as a number and
             * isSelect as true or false.
             */
            @Override
            public String toString() {
                return "PayTypesBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", icon='" + icon + '\'' +
                        ", recommend=" + recommend +
                        ", recommeendMsg='" + recommeendMsg + '\'' +
                        ", selected=" + selected +
                        ", status='" + status + '\'' +
                        ", sort=" + sort +
                        ", isSelect=" + isSelect +
                        '}';
            }
        }
    }

    /**
     * Coin deduction data held as stored values only. usablePrice is not computed from usableCoins
     * and exchangeRate here, so changing one leaves the others as they were.
     */
    public static class CoinDeductionBean implements Serializable{

        /**
         * exchangeRate is an int capped at 2147483647, while the coin and price amounts are longs
         * that go up to 9223372036854775807.
         */
        private int exchangeRate;
        private long usableCoins;
        /**
         * usablePrice is a whole-number long, so it cannot hold a fractional amount the way the
         * float prices in VipTypeListBean can.
         */
        private long usablePrice;
        /**
         * isShow and isSelected are independent flags, so a hidden deduction can still be marked
         * selected.
         */
        private boolean isShow;
        private boolean isSelected;
        private double discountAble;

        public double getDiscountAble() {
            return discountAble;
        }

        public int getExchangeRate() {
            return exchangeRate;
        }

        public long getUsableCoins() {
            return usableCoins;
        }

        public long getUsablePrice() {
            return usablePrice;
        }

        /**
         * The boolean fields isShow and isSelected get accessors isShow() and isSelected(), and
         * setters setShow and setSelected that drop the is prefix.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setDiscountAble(double discountAble) {
            this.discountAble = discountAble;
        }

        public void setExchangeRate(int exchangeRate) {
            this.exchangeRate = exchangeRate;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setUsableCoins(long usableCoins) {
            this.usableCoins = usableCoins;
        }

        public void setUsablePrice(long usablePrice) {
            this.usablePrice = usablePrice;
        }

        @Override
        public String toString() {
            return "CoinDeductionBean{" +
                    "exchangeRate=" + exchangeRate +
                    ", usableCoins=" + usableCoins +
                    ", usablePrice=" + usablePrice +
                    ", isShow=" + isShow +
                    ", isSelected=" + isSelected +
                    ", discountAble=" + discountAble +
                    '}';
        }
    }

    /**
     * Pairs three text fields with vipOpenList; none of the four is required.
     */
    public static class VipOpenMapBean implements Serializable{

        private String name;
        private String desc;
        private String msg;
        private List<VipOpenListBean> vipOpenList;

        public String getDesc() {
            return desc;
        }

        public String getMsg() {
            return msg;
        }

        public String getName() {
            return name;
        }

        public List<VipOpenListBean> getVipOpenList() {
            return vipOpenList;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

        @Override
        public String toString() {
            return "VipOpenMapBean{" +
                    "name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    ", msg='" + msg + '\'' +
                    ", vipOpenList=" + vipOpenList +
                    '}';
        }

        /**
         * One item in vipOpenList. typeAndModel and brandAndModel are stored as given and not
         * built from typeName, modelName or brandName, so setting brandName leaves brandAndModel
         * unchanged.
         */
        public static class VipOpenListBean implements Serializable{

            private String priceUnit;
            private String brandName;
            /**
             * beAboutToExpire is its own boolean, not computed from endTime or days, so the three
             * can disagree when set separately.
             */
            private boolean beAboutToExpire;
            private String typeAndModel;
            private String thumb;
            private String gpsId;
            private String typeName;
            private String modelTypeName;
            private String customName;
            private String gradeAndComment;
            private String modelName;
            /**
             * assess is an int, grade is a float and gradeAndComment is separate text; none is
             * derived from the others.
             */
            private int assess;
            private String intro;
            private float grade;
            private int days;
            /**
             * manHourCost and priceUnit are Strings, so no numeric check or arithmetic applies to
             * them here.
             */
            private String manHourCost;
            private int id;
            /**
             * endTime is kept as a String and never parsed, so whatever format is set is kept as
             * is.
             */
            private String endTime;
            private String brandAndModel;
            private boolean isSelect;

            public int getAssess() {
                return assess;
            }

            public String getBrandAndModel() {
                return brandAndModel;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCustomName() {
                return customName;
            }

            public int getDays() {
                return days;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getGpsId() {
                return gpsId;
            }

            public float getGrade() {
                return grade;
            }

            public String getGradeAndComment() {
                return gradeAndComment;
            }

            public int getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getManHourCost() {
                return manHourCost;
            }

            public String getModelName() {
                return modelName;
            }

            public String getModelTypeName() {
                return modelTypeName;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTypeAndModel() {
                return typeAndModel;
            }

            public String getTypeName() {
                return typeName;
            }

            public boolean isBeAboutToExpire() {
                return beAboutToExpire;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setAssess(int assess) {
                this.assess = assess;
            }

            public void setBeAboutToExpire(boolean beAboutToExpire) {
                this.beAboutToExpire = beAboutToExpire;
            }

            public void setBrandAndModel(String brandAndModel) {
                this.brandAndModel = brandAndModel;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setGpsId(String gpsId) {
                this.gpsId = gpsId;
            }

            public void setGrade(float grade) {
                this.grade = grade;
            }

            public void setGradeAndComment(String gradeAndComment) {
                this.gradeAndComment = gradeAndComment;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setManHourCost(String manHourCost) {
                this.manHourCost = manHourCost;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setModelTypeName(String modelTypeName) {
                this.modelTypeName = modelTypeName;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setTypeAndModel(String typeAndModel) {
                this.typeAndModel = typeAndModel;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * Lists all twenty fields and quotes every String field, so an unset gpsId prints as
             * gpsId='null'.
             */
            @Override
            public String toString() {
                return "VipOpenListBean{" +
                        "priceUnit='" + priceUnit + '\'' +
                        ", brandName='" + brandName + '\'' +
                        ", beAboutToExpire=" + beAboutToExpire +
                        ", typeAndModel='" + typeAndModel + '\'' +
                        ", thumb='" + thumb + '\'' +
                        ", gpsId='" + gpsId + '\'' +
                        ", typeName='" + typeName + '\'' +
                        ", modelTypeName='" + modelTypeName + '\'' +
                        ", customName='" + customName + '\'' +
                        ", gradeAndComment='" + gradeAndComment + '\'' +
                        ", modelName='" + modelName + '\'' +
                        ", assess=" + assess +
                        ", intro='" + intro + '\'' +
                        ", grade=" + grade +
                        ", days=" + days +
                        ", manHourCost='" + manHourCost + '\'' +
                        ", id=" + id +
                        ", endTime='" + endTime + '\'' +
                        ", brandAndModel='" + brandAndModel + '\'' +
                        ", isSelect=" + isSelect +
                        '}';
            }
        }
    }

    public static class MemberBenefitsMapBean implements Serializable{

        private String name;
        /**
         * The list keeps whatever order it was set in; nothing here sorts it by each entry's sort
         * value.
         */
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

        @Override
        public String toString() {
            return "MemberBenefitsMapBean{" +
                    "name='" + name + '\'' +
                    ", memberBenefitsList=" + memberBenefitsList +
                    '}';
        }

        /**
         * One benefit entry. equals and hashCode are not overridden, so equality is identity, and
         * two entries with the same id count as distinct in a set or in contains checks.
         */
        public static class MemberBenefitsListBean implements Serializable{

            private int id;
            private String title;
            /**
             * Stored as a String and never resolved or checked here.
             */
            private String imgPath;
            private int sort;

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

            @Override
            public String toString() {
                return "MemberBenefitsListBean{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", imgPath='" + imgPath + '\'' +
                        ", sort=" + sort +
                        '}';
            }
        }
    }

    /**
     * Renewal data: two texts and a show flag. isShow defaults to false, so isShow() returns false
     * for a RenewBean created without setShow(true).
     */
    public static class RenewBean implements Serializable{

        private String buttonName;
        private String renewInfo;
        private boolean isShow;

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

        /**
         * Example: buttonName "Renew", renewInfo unset and isShow false print as
         * RenewBean{buttonName='Renew', renewInfo='null', isShow=false}.
         */
        @Override
        public String toString() {
            return "RenewBean{" +
                    "buttonName='" + buttonName + '\'' +
                    ", renewInfo='" + renewInfo + '\'' +
                    ", isShow=" + isShow +
                    '}';
        }
    }
}
