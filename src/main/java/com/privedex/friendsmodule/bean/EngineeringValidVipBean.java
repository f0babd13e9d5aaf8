/*
 * Holds the result of a VIP check: a flag, a title, content text and a list of provinces, each
 * with an int id and a name. Both classes only store what their setters receive, and each renders
 * itself as JSON with fastjson in toString.
 */
package com.privedex.friendsmodule.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class EngineeringValidVipBean {

    /**
     * Read through isVip() and written through setVip(). No getter or setter uses the field name
     * itself.
     */
    private boolean isVip;
    private String title;
    private String content;
    /**
     * Null until setProvinceList is called. The getter returns that same list object.
     */
    private List<ProvinceListBean> provinceList;

    public String getContent() {
        return content;
    }

    public List<ProvinceListBean> getProvinceList() {
        return provinceList;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProvinceList(List<ProvinceListBean> provinceList) {
        this.provinceList = provinceList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * One province entry. provinceId is 0 and provinceName is null until they are set.
     */
    public static class ProvinceListBean {

        private int provinceId;
        private String provinceName;

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }
}
