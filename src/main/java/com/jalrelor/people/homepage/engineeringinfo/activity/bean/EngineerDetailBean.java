/*
 * Holds one engineering detail record as plain fields with matching getters and setters, plus two
 * nested holders: LinkManListBean for a name and phone pair and ShareBean for share content,
 * title, thumbnail and url. Only getCityList derives anything, turning provinceList into a fresh
 * list of ProvinceCityBean. EngineerDetailPresenter receives instances in its responses and also
 * changes them in place, writing collectionId after favoriting or unfavoriting and subscribeId
 * after subscribing, so anything holding the same object sees the new values. Getters and setters
 * pass list and object references through as they are, with no copying.
 */
package com.jalrelor.people.homepage.engineeringinfo.activity.bean;

import com.jalrelor.people.minepage.subscibe.bean.AddSubscribeBean;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;

import java.util.ArrayList;
import java.util.List;

/** 工匠详情页信息Bean */
public class EngineerDetailBean {
    /**
     * 是否显示查看详情，true，隐藏  false-显示
     */
    private boolean bHavePhone;

    private String agentTender;
    private String agentTenderAddress;//招标地址
    private String agentTenderLinkman;//招标联系人
    private List<String> antistop;
    private int areaId;
    private String areaName;
    private int cityId;
    private String cityName;//城市
    /**
     * Written by EngineerDetailPresenter: the Integer from the server after addFavorite succeeds,
     * and 0 after cancelFavorite succeeds.
     */
    private long collectionId;//收藏Id
    private String content;//内容
    private int createdBy;
    private String createdTime;
    private String description;//描述
    private List<String> downloadLink;//下载地址
    private String endTime;//结束时间
    private int engineeringCycle;
    private int id;
    private boolean isVip;
    private String jumpAddress;//dataUrl外部跳转地址
    private List<String> linkManAndPhone;
    /**
     * Handed to the view by fetchPhone through showLinkManList; starts null, like every object
     * field here without an initializer.
     */
    private List<LinkManListBean> linkManList;
    private String manufacturingCost;
    private String openAddress;
    /**
     * Typed as Object, so any stored value is kept as is and callers of getOpenTime must check or
     * cast it.
     */
    private Object openTime;
    private String projectBudget;//项目预算
    private int provinceId;//省id
    private String provinceName;//省名称
    private int recommend;
    /**
     * Nested share payload; null until set.
     */
    private ShareBean share;
    private String startTime;//开始时间
    private int status;
    /**
     * subscribe2 stores the constant 1 here after a successful subscribe.
     */
    private long subscribeId;//订阅Id
    private String tenderee;
    private String tendereeAddress;//招标人地址
    private String tendereeMobile;//招标人手机号码
    private String title;
    /**
     * Passed by subscribe2 to the view's onSubscribed together with the bean.
     */
    private int typeId;
    private String typeName;//种类
    private int updatedBy;
    private String updatedTime;
    private int viewCount;
    /**
     * Province entries read by getCityList, each supplying a name and an id.
     */
    private List<AddSubscribeBean.DataBean.ProvinceListBean> provinceList;//省-市 区域

    /**
     * Builds a new list on every call, so changing the result does not touch provinceList. Each
     * entry stands for one province, in list order; for two provinces the result holds two
     * ProvinceCityBean objects at index 0 and 1.
     */
    public ArrayList<ProvinceCityBean> getCityList() {
        ArrayList<ProvinceCityBean> cityList = new ArrayList<>();

        // A null or empty provinceList yields an empty list, never null, so callers can loop over
        // the result directly.
        if (provinceList != null && !provinceList.isEmpty()) {
            for (int i = 0; i < provinceList.size(); i++) {
                // Only name and id are set on each new ProvinceCityBean; its other fields stay as
                // its constructor leaves them.
                ProvinceCityBean provinceCityBean = new ProvinceCityBean();
                provinceCityBean.setName(provinceList.get(i).getProvinceName());
                provinceCityBean.setId(provinceList.get(i).getProvinceId());
                cityList.add(provinceCityBean);
            }
        }
        return cityList;
    }

    public String getAgentTender() {
        return agentTender;
    }

    public String getAgentTenderAddress() {
        return agentTenderAddress;
    }

    public String getAgentTenderLinkman() {
        return agentTenderLinkman;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<String> getAntistop() {
        return antistop;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getContent() {
        return content;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDownloadLink() {
        return downloadLink;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEngineeringCycle() {
        return engineeringCycle;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads the isVip flag; the matching setter is setIsVip.
     */
    public boolean isIsVip() {
        return isVip;
    }

    public String getJumpAddress() {
        return jumpAddress;
    }

    public List<String> getLinkManAndPhone() {
        return linkManAndPhone;
    }

    public List<LinkManListBean> getLinkManList() {
        return linkManList;
    }

    public String getManufacturingCost() {
        return manufacturingCost;
    }

    public String getOpenAddress() {
        return openAddress;
    }

    /**
     * Returns the raw Object held in openTime with no conversion.
     */
    public Object getOpenTime() {
        return openTime;
    }

    public String getProjectBudget() {
        return projectBudget;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getRecommend() {
        return recommend;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public long getSubscribeId() {
        return subscribeId;
    }

    public String getTenderee() {
        return tenderee;
    }

    public String getTendereeAddress() {
        return tendereeAddress;
    }

    public String getTendereeMobile() {
        return tendereeMobile;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Reads bHavePhone; the matching setter is setbHavePhone, both keeping the field's lower-case
     * b.
     */
    public boolean isbHavePhone() {
        return bHavePhone;
    }

    public void setAgentTender(String agentTender) {
        this.agentTender = agentTender;
    }

    public void setAgentTenderAddress(String agentTenderAddress) {
        this.agentTenderAddress = agentTenderAddress;
    }

    public void setAgentTenderLinkman(String agentTenderLinkman) {
        this.agentTenderLinkman = agentTenderLinkman;
    }

    /**
     * List setters keep the given reference, so a list changed by the caller afterwards is changed
     * here too.
     */
    public void setAntistop(List<String> antistop) {
        this.antistop = antistop;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Called by EngineerDetailPresenter after addFavorite and cancelFavorite succeed.
     */
    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadLink(List<String> downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEngineeringCycle(int engineeringCycle) {
        this.engineeringCycle = engineeringCycle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setJumpAddress(String jumpAddress) {
        this.jumpAddress = jumpAddress;
    }

    public void setLinkManAndPhone(List<String> linkManAndPhone) {
        this.linkManAndPhone = linkManAndPhone;
    }

    public void setLinkManList(List<LinkManListBean> linkManList) {
        this.linkManList = linkManList;
    }

    public void setManufacturingCost(String manufacturingCost) {
        this.manufacturingCost = manufacturingCost;
    }

    public void setOpenAddress(String openAddress) {
        this.openAddress = openAddress;
    }

    public void setOpenTime(Object openTime) {
        this.openTime = openTime;
    }

    public void setProjectBudget(String projectBudget) {
        this.projectBudget = projectBudget;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Called by subscribe2 before onSubscribed, so the view already sees the new value.
     */
    public void setSubscribeId(long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setTenderee(String tenderee) {
        this.tenderee = tenderee;
    }

    public void setTendereeAddress(String tendereeAddress) {
        this.tendereeAddress = tendereeAddress;
    }

    public void setTendereeMobile(String tendereeMobile) {
        this.tendereeMobile = tendereeMobile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setbHavePhone(boolean bHavePhone) {
        this.bHavePhone = bHavePhone;
    }

    /**
     * One contact person as a name and phone string; a list of these reaches showLinkManList.
     */
    public static class LinkManListBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Share payload of content, thumbnail, title and url strings; this class stores them without
     * reading or checking them.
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
    }
}
