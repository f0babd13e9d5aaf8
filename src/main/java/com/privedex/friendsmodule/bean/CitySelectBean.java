/*
 * Holds one chosen place as id and name pairs for province, city and area, all as strings. The six
 * fields are set independently, so changing the province leaves the city and area as they were.
 */
package com.privedex.friendsmodule.bean;

/**
 * One wished working city as chosen in the picker: ids are null for a level left whole.
 */
public class CitySelectBean {

    /**
     * Ids are String here while FriendsDetailsBean2 keeps province_id, city_id and area_id as int,
     * so comparing them needs a conversion.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

}
