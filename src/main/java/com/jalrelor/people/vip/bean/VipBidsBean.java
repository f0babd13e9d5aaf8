/*
 * Mirrors a nested payload of VIP purchase options: the outer class groups a VIP type list, an
 * open list, payment types, a coin-deduction block and a member-benefits block borrowed from
 * VipCenterInfoBean. Every nested class is a static data holder with no logic, and no method
 * derives one value from another. Each getter returns what its setter last stored. Object and list
 * fields stay null and numbers stay zero until set, so a reader has to check each level before
 * walking down to the next.
 */
package com.jalrelor.people.vip.bean;

import java.util.List;

public class VipBidsBean {
    /**
     * Stored as an int rather than a boolean, so the bean gives no meaning to particular values;
     * reading it as a flag is left to the caller.
     */
    private int isSupportApplePay;

    /**
     * Each nested block is a separate object that stays null until its setter runs, so check it
     * before calling its getters.
     */
    private VipTypesMapBean vipTypesMap;
    private VipOpenMapBean vipOpenMap;
    private PayTypesBean payTypes;
    private String buttonName;
    /**
     * Typed as VipCenterInfoBean's nested benefits class, so both beans share one shape for this
     * block, and a change to that class changes this bean too.
     */
    private VipCenterInfoBean.MemberBenefitsMapBean memberBenefitsMap;
    private CoinDeductionBean coinDeduction;
    private String vipDesc;

    public String getButtonName() {
        return buttonName;
    }

    public CoinDeductionBean getCoinDeduction() {
        return coinDeduction;
    }

    public int getIsSupportApplePay() {
        return isSupportApplePay;
    }

    public VipCenterInfoBean.MemberBenefitsMapBean getMemberBenefitsMap() {
        return memberBenefitsMap;
    }

    public PayTypesBean getPayTypes() {
        return payTypes;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public VipOpenMapBean getVipOpenMap() {
        return vipOpenMap;
    }

    public VipTypesMapBean getVipTypesMap() {
        return vipTypesMap;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setCoinDeduction(CoinDeductionBean coinDeduction) {
        this.coinDeduction = coinDeduction;
    }

    public void setIsSupportApplePay(int isSupportApplePay) {
        this.isSupportApplePay = isSupportApplePay;
    }

    public void setMemberBenefitsMap(VipCenterInfoBean.MemberBenefitsMapBean memberBenefitsMap) {
        this.memberBenefitsMap = memberBenefitsMap;
    }

    public void setPayTypes(PayTypesBean payTypes) {
        this.payTypes = payTypes;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public void setVipOpenMap(VipOpenMapBean vipOpenMap) {
        this.vipOpenMap = vipOpenMap;
    }

    public void setVipTypesMap(VipTypesMapBean vipTypesMap) {
        this.vipTypesMap = vipTypesMap;
    }

    /**
     * A named group plus its list of VIP entries, both null until set.
     */
    public static class VipTypesMapBean {

        private String name;
        /**
         * The list keeps whatever order it was given; nothing here sorts it by each entry's sort
         * value.
         */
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

        /**
         * One VIP entry. Prices, discounts and rates are floats, while id and sort are long and
         * yearNum and monthNum are int. The bean never relates the figures: for example, realPrice
         * is not computed from price and discount here but is stored as given.
         */
        public static class VipTypeListBean {

            private int type;
            private float price;
            private String desc;
            private String status;
            private String appstoreGoodsId;
            private long id;
            private long sort;
            private int yearNum;
            /**
             * Mutable selection flag read through isSelect(); false on a new instance.
             */
            private boolean select;
            private int monthNum;
            /**
             * An int, while coinMaxRate and the price fields beside it are floats; nothing here
             * combines them.
             */
            private int exchangeRate;
            private float discount;
            private float coinMaxRate;
            private float maxDiscountPrice;
            private float realPrice;
            private float minDiscountPrice;
            /**
             * A plain int whose values the bean gives no meaning to.
             */
            private int os;

            public String getAppstoreGoodsId() {
                return appstoreGoodsId;
            }

            public float getCoinMaxRate() {
                return coinMaxRate;
            }

            public String getDesc() {
                return desc;
            }

            public float getDiscount() {
                return discount;
            }

            public int getExchangeRate() {
                return exchangeRate;
            }

            public long getId() {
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

            public long getSort() {
                return sort;
            }

            public String getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public int getYearNum() {
                return yearNum;
            }

            /**
             * Uses the is-prefix that bean conventions allow for boolean getters, while every
             * other field in this class is read through a get-prefixed getter.
             */
            public boolean isSelect() {
                return select;
            }

            public void setAppstoreGoodsId(String appstoreGoodsId) {
                this.appstoreGoodsId = appstoreGoodsId;
            }

            public void setCoinMaxRate(float coinMaxRate) {
                this.coinMaxRate = coinMaxRate;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setDiscount(float discount) {
                this.discount = discount;
            }

            public void setExchangeRate(int exchangeRate) {
                this.exchangeRate = exchangeRate;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setMaxDiscountPrice(float maxDiscountPrice) {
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

            public void setSelect(boolean select) {
                this.select = select;
            }

            public void setSort(long sort) {
                this.sort = sort;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setYearNum(int yearNum) {
                this.yearNum = yearNum;
            }
        }
    }

    public static class VipOpenMapBean {

        private String name;
        /**
         * Typed List<?>, unlike the typed list in VipCenterInfoBean.VipOpenBean, so elements come
         * back as Object and must be cast by the reader; nothing here fixes their element type.
         */
        private List<?> vipOpenList;

        public String getName() {
            return name;
        }

        public List<?> getVipOpenList() {
            return vipOpenList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVipOpenList(List<?> vipOpenList) {
            this.vipOpenList = vipOpenList;
        }
    }

    /**
     * The outer payTypes field holds this wrapper rather than the list itself, so the payment
     * options sit one level deeper than the other lists in this file.
     */
    public static class PayTypesBean {
        private List<PayTypesBeanX> payTypes;

        /**
         * One payment option. selected and recommend are ints rather than booleans, and sort is an
         * int here, while VipTypeListBean.sort is a long.
         */
        public static class PayTypesBeanX {

            /**
             * The getter and setter names match this field name letter for letter; renaming one
             * without the others splits the property in two.
             */
            private String recommeendMsg;
            private int selected;
            private int sort;
            private String icon;
            private long id;
            private String name;
            private String status;
            private int recommend;

            public String getIcon() {
                return icon;
            }

            public long getId() {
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

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(long id) {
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

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Coin-deduction block. usablePrice and usableCoins are long while exchangeRate is int; each
     * is stored on its own and none is derived from the others.
     */
    public static class CoinDeductionBean {

        private int exchangeRate;
        private long usablePrice;
        private long usableCoins;
        /**
         * Read through isShow() and written through setShow(boolean), so under bean naming rules
         * its property is called show, not isShow.
         */
        private boolean isShow;

        public int getExchangeRate() {
            return exchangeRate;
        }

        public long getUsableCoins() {
            return usableCoins;
        }

        public long getUsablePrice() {
            return usablePrice;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setExchangeRate(int exchangeRate) {
            this.exchangeRate = exchangeRate;
        }

        public void setShow(boolean show) {
            // No this. prefix is needed because the parameter is named show and does not shadow
            // the field isShow.
            isShow = show;
        }

        public void setUsableCoins(long usableCoins) {
            this.usableCoins = usableCoins;
        }

        public void setUsablePrice(long usablePrice) {
            this.usablePrice = usablePrice;
        }
    }
}
