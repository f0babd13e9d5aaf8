/*
 * Holds one detail record made of three parts. EntityBean carries the record's fields, ShareBean
 * carries share text, a thumbnail and a url, and a list of ItemBean rows each carries a key, a
 * value and an int colour. Nothing here builds itemBeans from entity; the list is only what
 * setItemBeans stores. Every class renders itself as JSON through fastjson in toString, and the
 * output of the outer bean nests all three parts.
 */
package com.privedex.friendsmodule.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 装友详情
 **/

public class FriendsDetailsBean {

    /**
     * Null until setEntity is called. Callers reading entity fields need a non-null entity first.
     */
    private EntityBean entity;
    /**
     * Share data, kept apart from entity and null until setShare is called.
     */
    private ShareBean share;
    // 渲染集合
    private List<ItemBean> itemBeans;

    public EntityBean getEntity() {
        return entity;
    }

    public List<ItemBean> getItemBeans() {
        return itemBeans;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public void setItemBeans(List<ItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * One row of the item list. It is final, so it cannot be subclassed. valueColor is an int that
     * is stored unchanged and defaults to 0 when never set.
     */
    public static final class ItemBean {
        private String key;
        private String value;
        private int valueColor;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public int getValueColor() {
            return valueColor;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValueColor(int valueColor) {
            this.valueColor = valueColor;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Several values come in two forms: createTime and createTimeStr, and quantity and
     * quantityStr. Each form is stored on its own, and neither is derived from the other. Code
     * that changes one form must set the matching one itself to keep them in step.
     */
    public static class EntityBean {

        private String address;
        /**
         * distance and unitPrice are kept as text and never parsed here, so any format a setter
         * receives is returned unchanged.
         */
        private String distance;
        private boolean continueContact;
        private String unitPrice;
        private String createTime;
        private String machineTypeName;
        private String describe;
        private String title;
        private int quantity;
        private String mobile;
        /**
         * The id is a long while userId is a String and machineTypeId is an int, so values moved
         * between them need converting by the caller.
         */
        private long id;
        private String createTimeStr;
        private int machineTypeId;
        private String userId;
        private String quantityStr;

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDistance() {
            return distance;
        }

        public long getId() {
            return id;
        }

        public int getMachineTypeId() {
            return machineTypeId;
        }

        public String getMachineTypeName() {
            return machineTypeName;
        }

        public String getMobile() {
            return mobile;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getQuantityStr() {
            return quantityStr;
        }

        public String getTitle() {
            return title;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * The boolean getter uses the is prefix, so JSON output names the property
         * continueContact.
         */
        public boolean isContinueContact() {
            return continueContact;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContinueContact(boolean continueContact) {
            this.continueContact = continueContact;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMachineTypeId(int machineTypeId) {
            this.machineTypeId = machineTypeId;
        }

        public void setMachineTypeName(String machineTypeName) {
            this.machineTypeName = machineTypeName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setQuantityStr(String quantityStr) {
            this.quantityStr = quantityStr;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Share payload of title, content, thumbnail and url. All four are plain strings with no
     * validation, and each is null until set.
     */
    public static class ShareBean {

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

        /**
         * Returns JSON of the four share fields, with null fields handled by fastjson's default
         * settings.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }
}
