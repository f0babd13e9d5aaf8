package com.privedex.friendsmodule.bean;

import java.util.List;

/**
 * Friends-circle home: the banners, the post types shown as tabs, and the service WeChat settings.
 */
public class BannerAndTypeBean {

    private List<BannerListBean> bannerList;
    private List<TypeListBean> typeList;
    private WechatConfigBean wechatConfig;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public WechatConfigBean getWechatConfig() {
        return wechatConfig;
    }

    public void setWechatConfig(WechatConfigBean wechatConfig) {
        this.wechatConfig = wechatConfig;
    }

    /**
     * One banner: its picture and the address a tap opens.
     */
    public static class BannerListBean {

        private String imageUrl;
        private String requestUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        public void setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
        }

    }

    /**
     * One post type (tab): its id, code, names and icon; isSelect is the tab highlight kept by the adapter.
     */
    public static class TypeListBean {

        private String typeId;
        private String typeCode;
        private String typeName;
        private String shortName;
        private String iconPath;
        private boolean select;
        private TypeGroupBean typeGroup;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public TypeGroupBean getTypeGroup() {
            return typeGroup;
        }

        public void setTypeGroup(TypeGroupBean typeGroup) {
            this.typeGroup = typeGroup;
        }

        /**
         * The service group of a type: the WeChat id shown in the contact block.
         */
        public static class TypeGroupBean {

            private String weixinNum;

            public String getWeixinNum() {
                return weixinNum;
            }

            public void setWeixinNum(String weixinNum) {
                this.weixinNum = weixinNum;
            }

        }
    }

    /**
     * The service WeChat QR code; the contact block offers it when qrUrl is set.
     */
    public static class WechatConfigBean {

        private String qrUrl;

        public String getQrUrl() {
            return qrUrl;
        }

        public void setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
        }

    }
}
