/*
 * A plain data holder for one map-address history entry, plus a nested holder for a place's map
 * fields. It has no logic beyond constructors, getters and setters, so every value is exactly what
 * was last set. The eight values taken by the full constructor are the stored ones. itemType and
 * addressModle live only in memory for list display.
 */
package com.jalrelor.dblib.bean;

/**
 * A place the user searched for or saved on the map (table ADDRESS_HISTORY_BEAN); itemType and addressModle are for the list only and are not stored.
 */
public class AddressHistoryBean {

    /**
     * id is a Long, unlike the long times, so it can be null. Both shorter constructors leave it
     * null.
     */
    private Long id;
    private String key;
    private String code;
    private String region;
    private String type;
    private String value;
    private long createTime;
    private long updateTime;

    /** The list row kind (0 an address row); not stored. */
    private int itemType;
    /** The saved place's map data; not stored. */
    private AddressModle addressModle;

    /**
     * The parameters follow the field order: id, key, code, region, type, value, createTime,
     * updateTime.
     */
    public AddressHistoryBean(Long id, String key, String code, String region, String type, String value, long createTime, long updateTime) {
        this.id = id;
        this.key = key;
        this.code = code;
        this.region = region;
        this.type = type;
        this.value = value;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Every field keeps its default here: null objects, and 0 for the times and itemType.
     */
    public AddressHistoryBean() {
    }

    /**
     * This constructor sets only key, code, region and the two times. id, type and value stay null
     * until their setters are called.
     */
    public AddressHistoryBean(String key, String code, String region, long createTime, long updateTime) {
        this.key = key;
        this.code = code;
        this.region = region;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * If setItemType was never called, this returns 0, the address row kind.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * This is null until setAddressModle is called. No constructor fills it.
     */
    public AddressModle getAddressModle() {
        return addressModle;
    }

    public void setAddressModle(AddressModle addressModle) {
        this.addressModle = addressModle;
    }

    /**
     * A place picked on the map, as the map search returns it.
     */
    public static class AddressModle {
        /**
         * Every String field of the place stays null until its setter is called.
         */
        private String title;
        private String snippet;
        private String name;
        private String address;
        private String adCode;
        private String adName;
        private String cityCode;
        private String cityName;
        private String provinceCode;
        private String provinceName;
        /**
         * latitude and longitude are primitives that default to 0.0. An unset place therefore
         * reads as the point 0,0, not as missing.
         */
        private double latitude;
        private double longitude;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSnippet() { return snippet; }
        public void setSnippet(String snippet) { this.snippet = snippet; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getAdCode() { return adCode; }
        public void setAdCode(String adCode) { this.adCode = adCode; }
        public String getAdName() { return adName; }
        public void setAdName(String adName) { this.adName = adName; }
        public String getCityCode() { return cityCode; }
        public void setCityCode(String cityCode) { this.cityCode = cityCode; }
        public String getCityName() { return cityName; }
        public void setCityName(String cityName) { this.cityName = cityName; }
        public String getProvinceCode() { return provinceCode; }
        public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }
        public String getProvinceName() { return provinceName; }
        public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
    }

    /**
     * This can return null when the entry was built without an id.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * This returns whatever was last set, or 0 from the no-argument constructor. The class itself
     * never refreshes it.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
