/*
 * Plain data holder for a VIP pricing payload: a privilege text, a list of PriceBean price
 * options, and a list of member-benefit entries whose element type is nested inside
 * VipCenterInfoBean. The accessors store and return the same list references without copying. A
 * change a caller makes to a returned list therefore shows up in this object. Each PriceBean keeps
 * a code, a name, a status, a float discount and a float VALUE, plus a select flag that no other
 * member derives or reads.
 */
package com.jalrelor.people.vip.viprights.bean;

import com.jalrelor.people.vip.bean.VipCenterInfoBean;

import java.util.List;

public class VipPricesBean {

    private String vipPrivilege;

    private List<PriceBean> price;

    private List<VipCenterInfoBean.MemberBenefitsMapBean.MemberBenefitsListBean> memberBenefits;

    public List<VipCenterInfoBean.MemberBenefitsMapBean.MemberBenefitsListBean> getMemberBenefits() {
        return memberBenefits;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public String getVipPrivilege() {
        return vipPrivilege;
    }

    public void setMemberBenefits(List<VipCenterInfoBean.MemberBenefitsMapBean.MemberBenefitsListBean> memberBenefits) {
        this.memberBenefits = memberBenefits;
    }

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }

    public void setVipPrivilege(String vipPrivilege) {
        this.vipPrivilege = vipPrivilege;
    }

    /**
     * Static nested, so instances can be built without an outer VipPricesBean; select starts false
     * and changes only through setSelect, independent of discount and VALUE.
     */
    public static class PriceBean {

        private String CODE;
        private float discount;
        private String name;
        private String STATUS;
        private float VALUE;
        private boolean select;

        public String getCODE() {
            return CODE;
        }

        public float getDiscount() {
            return discount;
        }

        public String getName() {
            return name;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public float getVALUE() {
            return VALUE;
        }

        public boolean isSelect() {
            return select;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setVALUE(float VALUE) {
            this.VALUE = VALUE;
        }
    }


}
