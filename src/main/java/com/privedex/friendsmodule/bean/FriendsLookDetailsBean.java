package com.privedex.friendsmodule.bean;

import java.util.List;

/**
 * A published look-for ad as V24/getArticleInfo returns it for editing.
 */
public class FriendsLookDetailsBean {

    private String id;
    private String content;
    private String ranks;
    private List<WorkTypesBean> workTypes;
    private List<WorkTypesBean> machineTypes;
    private List<WishCitysBean> wishCitys;
    private ProjectPositionBean projectPosition;
    private List<ImgsBean> imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRanks() {
        return ranks;
    }

    public void setRanks(String ranks) {
        this.ranks = ranks;
    }

    public List<WorkTypesBean> getWorkTypes() {
        return workTypes;
    }

    public void setWorkTypes(List<WorkTypesBean> workTypes) {
        this.workTypes = workTypes;
    }

    public List<WorkTypesBean> getMachineTypes() {
        return machineTypes;
    }

    public void setMachineTypes(List<WorkTypesBean> machineTypes) {
        this.machineTypes = machineTypes;
    }

    public List<WishCitysBean> getWishCitys() {
        return wishCitys;
    }

    public void setWishCitys(List<WishCitysBean> wishCitys) {
        this.wishCitys = wishCitys;
    }

    public ProjectPositionBean getProjectPosition() {
        return projectPosition;
    }

    public void setProjectPosition(ProjectPositionBean projectPosition) {
        this.projectPosition = projectPosition;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * A chosen work or machine type.
     */
    public static class WorkTypesBean {

        private int id;
        private int pid;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * A wished working city; a zero id means that level is left whole.
     */
    public static class WishCitysBean {

        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        private int areaId;
        private String areaName;

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

    }

    /**
     * Where the project is.
     */
    public static class ProjectPositionBean {

        private double lat;
        private double lon;
        private String address;
        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        private int areaId;
        private String areaName;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

    }

    /**
     * A picture of the ad.
     */
    public static class ImgsBean {

        private String url;
        private String smallUrl;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSmallUrl() {
            return smallUrl;
        }

        public void setSmallUrl(String smallUrl) {
            this.smallUrl = smallUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

    }
}
