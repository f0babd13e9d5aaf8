/*
 * Holds one order's fields as private fields with getters and setters. Three getters, for address,
 * area and province, return an empty string in place of null or empty text. Every other getter
 * returns the stored value unchanged. OrderInfo extends this class, redeclares twelve of these
 * fields and overrides their accessors, so on an OrderInfo those calls read and write the subclass
 * copies instead of these.
 */
package com.jalrelor.people.orderpage.publishorder.bean;

import android.text.TextUtils;

public class BillOrderbase {
    /**
     * On an OrderInfo both the getter and the setter for this field are overridden, so this copy
     * stays null there. The same holds for the other redeclared fields apart from orderId.
     */
    private String address;
    private String area_name;
    private String b_type;
    private String building_material_num;
    private String capacity;
    private String city_name;
    private String cost;
    private long createdBy;
    private String created_time;
    /**
     * deliveryMethod and delivery_method are two separately stored fields, each with its own
     * accessors, and setting one leaves the other unchanged.
     */
    private String deliveryMethod;
    private String delivery_method;
    private String description;
    private String end_time;
    /**
     * A primitive, so it reads 0 when never set rather than null.
     */
    private int grade;
    private String head_img;
    private String ioc_path;
    private String is_lock;
    /**
     * Coordinates stored as doubles, reading 0.0 when never set.
     */
    private double lat;
    private double lon;
    private String machineInfo;
    private String mobile;
    private String model;
    private String name;
    private String nick_name;
    private int num;
    private String orderCancelMsg;
    /**
     * Typed Object, so any value can be stored. OrderInfo narrows its getter to String and keeps a
     * separate String field.
     */
    private Object orderId;
    private String orderStatus;
    private String period;
    /**
     * pid and publishId are primitive longs that read 0 when unset.
     */
    private long pid;
    private String province_name;
    private long publishId;
    private String publishStatus;
    private String qtype;
    private String real_name;
    private String residueNum;
    private String robCancelMsg;
    /**
     * A String here, while BillDetailBean holds robId as a long.
     */
    private String robId;
    private String robStatus;
    private String robTime;
    /**
     * Also a String here, where BillDetailBean uses an int.
     */
    private String show_num;
    private String start_time;
    private String title;
    private String type;
    /**
     * typeId (String) and type_id (long) are independent fields with separate accessors.
     */
    private String typeId;
    private long type_id;
    private String type_name;
    private String unit;
    private long userId;

    public String getAddress() {
        // TextUtils.isEmpty is true for both null and "", so callers can concatenate the result
        // without a null check. The stored field itself is left as it was.
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea_name() {
        // Same fallback as getAddress: null or "" comes back as "".
        if (TextUtils.isEmpty(area_name)) {
            return "";
        }
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getB_type() {
        // Plain getters like this one return null when the field was never set, unlike the three
        // getters that have the empty-string fallback.
        return b_type;
    }

    public void setB_type(String b_type) {
        this.b_type = b_type;
    }

    public String getBuilding_material_num() {
        return building_material_num;
    }

    public void setBuilding_material_num(String building_material_num) {
        this.building_material_num = building_material_num;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCity_name() {
        // getCity_name has no fallback and can return null even though province and area cannot.
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getIoc_path() {
        return ioc_path;
    }

    public void setIoc_path(String ioc_path) {
        this.ioc_path = ioc_path;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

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

    public String getMachineInfo() {
        return machineInfo;
    }

    public void setMachineInfo(String machineInfo) {
        this.machineInfo = machineInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOrderCancelMsg() {
        return orderCancelMsg;
    }

    public void setOrderCancelMsg(String orderCancelMsg) {
        this.orderCancelMsg = orderCancelMsg;
    }

    /**
     * Returns whatever object was stored, so callers must check its type before use.
     */
    public Object getOrderId() {
        return orderId;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getProvince_name() {
        // Only province, area and address have this fallback among all the getters here.
        if (TextUtils.isEmpty(province_name)) {
            return "";
        }
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public long getPublishId() {
        return publishId;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getQtype() {
        return qtype;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getResidueNum() {
        return residueNum;
    }

    public void setResidueNum(String residueNum) {
        this.residueNum = residueNum;
    }

    public String getRobCancelMsg() {
        return robCancelMsg;
    }

    public void setRobCancelMsg(String robCancelMsg) {
        this.robCancelMsg = robCancelMsg;
    }

    public String getRobId() {
        return robId;
    }

    public void setRobId(String robId) {
        this.robId = robId;
    }

    public String getRobStatus() {
        return robStatus;
    }

    public void setRobStatus(String robStatus) {
        this.robStatus = robStatus;
    }

    public String getRobTime() {
        return robTime;
    }

    public void setRobTime(String robTime) {
        this.robTime = robTime;
    }

    public String getShow_num() {
        return show_num;
    }

    public void setShow_num(String show_num) {
        this.show_num = show_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public long getType_id() {
        return type_id;
    }

    public void setType_id(long type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


}
