/*
 * Holds the region and type filter echoed back with a map response: a city id, a type id and
 * optional province and area ids.
 */
package com.jalrelor.people.homepage.machine.bean;

public class ParamBean {
    /**
     * cityId : 110000
     * typeId : 2
     * provinceId : null
     * areaId : null
     */

    private int cityId;
    /**
     * In the samples, typeId is 1 for the craftsman list and 2 for the housekeeping list.
     */
    private int typeId;
    /**
     * Province and area are Object because the samples send them as null, which an int field could
     * not hold. Callers must check a value's runtime type before using it.
     */
    private Object provinceId;
    private Object areaId;

    public Object getAreaId() {
        return areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public Object getProvinceId() {
        return provinceId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setAreaId(Object areaId) {
        this.areaId = areaId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(Object provinceId) {
        this.provinceId = provinceId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
