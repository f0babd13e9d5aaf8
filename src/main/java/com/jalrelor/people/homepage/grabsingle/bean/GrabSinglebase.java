/*
 * Base class for GrabSingleDetails and GrabSingleInfo, holding the full set of grab-single fields
 * with plain getters and setters. Four getters, for address, area_name, city_name and
 * province_name, turn null or empty values into "" on read, so callers can use them without null
 * checks; every other getter returns the field as stored. Subclasses that redeclare and override
 * these accessors bypass both these fields and that substitution.
 */
package com.jalrelor.people.homepage.grabsingle.bean;

import android.text.TextUtils;

/**
 * Has only the implicit no-argument constructor, so every field starts at its default (null, 0, 0L
 * or 0.0) until a setter runs.
 */
public class GrabSinglebase {

    /**
     * All fields are private, so subclass fields with the same names are separate variables; only
     * this class's own setters write these.
     */
    private String b_type;//类型

    private String title;//标题

    private String address;//路线

    private String province_name;//省份
    private String city_name;//城市
    private String area_name;//区

    private String start_time;//开始时间
    /**
     * Primitive doubles, reading 0.0 when never set.
     */
    private double lon;//经度
    private double lat;//纬度
    private String mobile;//电话号码

    private String description;//描述
    /**
     * orderId, grade, pid and num are primitives and default to 0 when never set.
     */
    private long orderId;//订单id
    private String nick_name;//昵称
    private String head_img;//大头像地址
    private int grade;//星级

    private long pid;//机头id
    private String period;//租期
    private String cost;//租金
    private int num;//机头数量

    private String ioc_path;//图标地址
    private String type_name;//机型名
    private String type_id;//机型编号
    private String model;//机型号
    private String capacity;//吨位
    private String unit;//租赁时间单位
    private String delivery_method;//运输方式
    private String real_name;//用户姓名

    private String building_material_num;//建材数量

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so null gives "", "" gives
     * "", while " " (one space) is not empty and is returned unchanged.
     */
    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public String getArea_name() {
        return TextUtils.isEmpty(area_name) ? "" : area_name;
    }

    /**
     * No substitution here: b_type and the other non-location getters may return null.
     */
    public String getB_type() {
        return b_type;
    }

    public String getBuilding_material_num() {
        return building_material_num;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getCity_name() {
        return TextUtils.isEmpty(city_name) ? "" : city_name;
    }

    public String getCost() {
        return cost;
    }

    public String getDelivery_method() {
        return delivery_method;
    }

    public String getDescription() {
        return description;
    }

    public int getGrade() {
        return grade;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getIoc_path() {
        return ioc_path;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModel() {
        return model;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getNum() {
        return num;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPeriod() {
        return period;
    }

    public long getPid() {
        return pid;
    }

    /**
     * Same substitution as getAddress; the stored field itself keeps its null, only the returned
     * value changes.
     */
    public String getProvince_name() {
        return TextUtils.isEmpty(province_name) ? "" : province_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Stores the value as given, null included; normalising happens only in the getter, so the
     * field itself can still hold null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setB_type(String b_type) {
        this.b_type = b_type;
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

    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIoc_path(String ioc_path) {
        this.ioc_path = ioc_path;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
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

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
