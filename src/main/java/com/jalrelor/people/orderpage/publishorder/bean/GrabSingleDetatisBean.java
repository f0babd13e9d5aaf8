/*
 * Carries one order's data for display as plain fields, each with a getter and setter, and the
 * receiving-order adapter reads it to fill a list row. The four location getters turn null or
 * empty into "", so callers can join them into one address without null checks. Every other getter
 * returns the stored value as is, null included. Statuses, quantities and costs are held as
 * strings and callers compare them as text. toString renders the fields on one line.
 */
package com.jalrelor.people.orderpage.publishorder.bean;

import android.text.TextUtils;

/**
 * The class has no explicit constructor, so a new instance starts with every number at 0 and every
 * string null until its setters run.
 */
public class GrabSingleDetatisBean {

    private long orderId;
    private String title;
    private String address;
    private String province_name;
    private String city_name;
    private String area_name;
    private String start_time;
    private String end_time;
    /**
     * lon and lat are primitives, so a missing coordinate reads as 0.0 rather than null.
     */
    private double lon;
    private double lat;
    private String type;
    private String mobile;
    private String description;
    private long pid;
    /**
     * The adapter shows this with a day unit when qtype is "1" and an hour unit when qtype is "2".
     * For example, "8" with qtype "2" is shown as 工期：8小时.
     */
    private String period;
    private int num;
    /**
     * Kept as text and printed verbatim with 元/天 or 元/小时 after it, so any formatting of the amount
     * must already be in the string.
     */
    private String cost;
    /**
     * Image path passed with a 23dp pixel size to ImageUrls.getHeightUrl for the small icon in
     * each row.
     */
    private String ioc_path;
    private String type_name;
    private long type_id;
    private long createdBy;
    /**
     * For qtype "2" rows, this is passed through JsonDateTextUtils.getSizeTypeText and the result
     * is placed in front of type_name.
     */
    private String model;
    private String nick_name;
    /**
     * Image path passed with a 50dp pixel size to ImageUrls.getHeightUrl for the row's avatar.
     */
    private String head_img;
    private String residueNum;//剩余设备数量
    /**
     * Only its first character, taken through NameFormatUtils.getFirstCharacter, is displayed,
     * followed by 师傅.
     */
    private String real_name;
    /**
     * The adapter treats a row as not yet rated only when this is exactly 0 and orderStatus is
     * "0". Any other value is drawn as stars.
     */
    private float grade;
    private String orderCancelMsg;//订单取消理由
    /**
     * Compared as text: the adapter checks it against "0" and also maps it through
     * JsonDateTextUtils.getTaskStatusText.
     */
    private String orderStatus;//订单状态
    private String robTime;
    private long publishId;
    private String show_num;
    private String robCancelMsg;//抢单取消理由
    private String  publishStatus;
    private String created_time;
    /**
     * Held as text codes. For qtype "2" the adapter enables the machine button unless this is "0",
     * "3" or "-1". It maps the code through getLockStatusText or getBindStatusText, depending on
     * qtype.
     */
    private String robStatus;//抢单状态
    private long userId;
    /**
     * Read as comma-separated text whose second part is the label shown on the machine button. For
     * example, "7,abc" shows abc.
     */
    private String machineInfo;
    /**
     * Appended directly after show_num with no separator.
     */
    private String unit;
    private String is_lock;
    private String robId;
    /**
     * A String kept separately from the long type_id. Each has its own getter and setter, and
     * setting one leaves the other unchanged.
     */
    private String typeId;// 订单类型
    /**
     * Selects the row layout in the adapter, which compares exact strings: "1" and "3" hide the
     * machine button, and "2" shows it.
     */
    private String qtype;
    private String capacity;
    private String delivery_method;//货品配送
    /**
     * For qtype "3" the adapter prints this camel-case field after 配送：, not delivery_method.
     * Setting one of the two leaves the other unchanged.
     */
    private String  deliveryMethod;
    private String orderDescription;
    private String name;
    private String building_material_num;
    /**
     * Returns "" for null or empty input, so when the adapter appends it to a StringBuilder
     * nothing is added instead of the text null.
     */
    public String getAddress() {
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        return "";
    }

    /**
     * Like getAddress, this maps null and empty to "", so callers can test or join the value
     * directly.
     */
    public String getArea_name() {
        if (!TextUtils.isEmpty(area_name)) {
            return area_name;
        }
        return "";
    }

    /**
     * Returns "" when unset. The adapter compares this result with the normalized province name to
     * decide whether to repeat the city.
     */
    public String getCity_name() {
        if (!TextUtils.isEmpty(city_name)) {
            return city_name;
        }
        return "";
    }

    /**
     * Gives the same result as the other location getters with the test inverted: null or empty
     * yields "", and anything else is returned unchanged.
     */
    public String getProvince_name() {
        if (TextUtils.isEmpty(province_name)) {
            return "";
        }
        return province_name;
    }

    /**
     * Unlike the location getters, this and the remaining getters return the raw field, so a value
     * that was never set comes back null.
     */
    public String getBuilding_material_num() {
        return building_material_num;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getCost() {
        return cost;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getDelivery_method() {
        return delivery_method;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Returns 0.0f when never set, which the adapter cannot tell apart from an explicit zero
     * rating.
     */
    public float getGrade() {
        return grade;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getIoc_path() {
        return ioc_path;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMachineInfo() {
        return machineInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getNum() {
        return num;
    }

    public String getOrderCancelMsg() {
        return orderCancelMsg;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPeriod() {
        return period;
    }

    public long getPid() {
        return pid;
    }

    public long getPublishId() {
        return publishId;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public String getQtype() {
        return qtype;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getResidueNum() {
        return residueNum;
    }

    public String getRobCancelMsg() {
        return robCancelMsg;
    }

    public String getRobId() {
        return robId;
    }

    public String getRobStatus() {
        return robStatus;
    }

    public String getRobTime() {
        return robTime;
    }

    public String getShow_num() {
        return show_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public long getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUnit() {
        return unit;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Stores the value unchanged; the empty-to-"" mapping happens only on read, in getAddress.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setBuilding_material_num(String building_material_num) {
        this.building_material_num = building_material_num;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    /**
     * Writes only deliveryMethod, which is the field the adapter displays.
     */
    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    /**
     * Writes only delivery_method; deliveryMethod keeps whatever it held.
     */
    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIoc_path(String ioc_path) {
        this.ioc_path = ioc_path;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMachineInfo(String machineInfo) {
        this.machineInfo = machineInfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderCancelMsg(String orderCancelMsg) {
        this.orderCancelMsg = orderCancelMsg;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setResidueNum(String residueNum) {
        this.residueNum = residueNum;
    }

    public void setRobCancelMsg(String robCancelMsg) {
        this.robCancelMsg = robCancelMsg;
    }

    public void setRobId(String robId) {
        this.robId = robId;
    }

    public void setRobStatus(String robStatus) {
        this.robStatus = robStatus;
    }

    public void setRobTime(String robTime) {
        this.robTime = robTime;
    }

    public void setShow_num(String show_num) {
        this.show_num = show_num;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setType_id(long type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds one line of name=value pairs, with string fields wrapped in single quotes. Any
        // field still null appears as the text null, through ordinary string concatenation.
        return "GrabSingleDetatisBean{" +
                "orderId=" + orderId +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", province_name='" + province_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", area_name='" + area_name + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", type='" + type + '\'' +
                ", mobile='" + mobile + '\'' +
                ", description='" + description + '\'' +
                ", pid=" + pid +
                ", period='" + period + '\'' +
                ", num=" + num +
                ", cost='" + cost + '\'' +
                ", ioc_path='" + ioc_path + '\'' +
                ", type_name='" + type_name + '\'' +
                ", type_id=" + type_id +
                ", createdBy=" + createdBy +
                ", model='" + model + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", head_img='" + head_img + '\'' +
                ", residueNum='" + residueNum + '\'' +
                ", real_name='" + real_name + '\'' +
                ", grade=" + grade +
                ", orderCancelMsg='" + orderCancelMsg + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", robTime='" + robTime + '\'' +
                ", publishId='" + publishId + '\'' +
                ", show_num='" + show_num + '\'' +
                ", robCancelMsg='" + robCancelMsg + '\'' +
                ", publishStatus='" + publishStatus + '\'' +
                ", created_time='" + created_time + '\'' +
                ", robStatus='" + robStatus + '\'' +
                ", userId='" + userId + '\'' +
                ", machineInfo='" + machineInfo + '\'' +
                ", unit='" + unit + '\'' +
                ", is_lock='" + is_lock + '\'' +
                ", robId='" + robId + '\'' +
                ", typeId='" + typeId + '\'' +
                ", qtype='" + qtype + '\'' +
                ", capacity='" + capacity + '\'' +
                ", delivery_method='" + delivery_method + '\'' +
                ", deliveryMethod='" + deliveryMethod + '\'' +
                ", name='" + name + '\'' +
                ", building_material_num='" + building_material_num + '\'' +
                '}';
    }
}
