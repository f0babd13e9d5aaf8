/*
 * Holds one machinery entry for a grab-single listing, with the order-level fields plus a list of
 * GrabSingListItem rows. Unlike the other beans in this package it does not extend GrabSinglebase,
 * so none of that class's empty-string handling applies: every getter returns its field as stored.
 * The nested GrabSingListItem carries five per-row values named like the top-level ioc_path,
 * type_name, model, period and cost, and is filled through its constructor or setters.
 */
package com.jalrelor.people.homepage.grabsingle.bean;

import java.util.List;

/**
 * 抢单大厅-机械
 */

public class GrabSingleListMachineBean {
    private String building_material_num;//建材数量
    private String capacity;//吨位
    private String city_name;
    private String cost;//租金
    private String delivery_method;//运输方式
    private String description;//描述
    private String head_img;//头像地址
    /**
     * num, grade, orderId and pid are primitives and read 0 until set, so a 0 cannot be told apart
     * from a value that was never sent.
     */
    private int num;//机头数量
    /**
     * orderId is a long while type_id is a String, so the two id-like fields need different
     * handling when compared or parsed.
     */
    private long orderId;//id
    private String period;//租期
    private long pid;//机头id
    private String province_name;
    private String model;//机型号
    private String real_name;// 联系人
    private String start_time;//开场时间
    private String title;//标题
    private String type_id;
    private String type_name;//机型名
    private String unit;//租赁时间单位
    private String mobile;//电话号码
    /**
     * Primitive doubles, so they default to 0.0 when never set.
     */
    private double lon;//经度
    private double lat;//纬度
    private String nick_name;//昵称
    private int grade;//星级
    /**
     * Null until setListMap is called, so callers iterating it must check for null first.
     */
    private List<GrabSingListItem> listMap;//机械列表
    private String address;//路线
    private String area_name;//所在区域
    private String ioc_path;//图标地址

    /**
     * Static nested class, so rows can be created without an enclosing instance, e.g. new
     * GrabSingleListMachineBean.GrabSingListItem(...).
     */
    public static class GrabSingListItem {
        /** 图标地址 */
        private String ioc_path;
        /** 机械类型 */
        private String type_name;
        /** 机械型号 */
        private String model;
        /** 租期 */
        private String period;
        /** 租金数值 */
        private String cost;

        /** 构造函数 */
        public GrabSingListItem(String ioc_path, String type_name, String model, String period, String cost) {
            // Explicit call to Object's constructor; the five arguments are then stored as given,
            // with null allowed.
            super();
            this.ioc_path = ioc_path;
            this.type_name = type_name;
            this.model = model;
            this.period = period;
            this.cost = cost;
        }
        public String getCost() {
            return cost;
        }
        public String getIoc_path() {
            return ioc_path;
        }
        public String getModel() {
            return model;
        }
        public String getPeriod() {
            return period;
        }
        public String getType_name() {
            return type_name;
        }
        /**
         * Row setters change only that row; the top-level cost, model and other same-named fields
         * of the enclosing bean are separate.
         */
        public void setCost(String cost) {
            this.cost = cost;
        }
        public void setIoc_path(String ioc_path) {
            this.ioc_path = ioc_path;
        }
        public void setModel(String model) {
            this.model = model;
        }
        public void setPeriod(String period) {
            this.period = period;
        }
        public void setType_name(String type_name) {
            this.type_name = type_name;}
    }

    /**
     * Returns the field as stored, so a null address stays null; this class does not inherit
     * GrabSinglebase's "" substitution.
     */
    public String getAddress() {
        return address;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getBuilding_material_num() {
        return building_material_num;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getCity_name() {
        return city_name;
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

    public List<GrabSingListItem> getListMap() {
        return listMap;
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

    public String getProvince_name() {
        return province_name;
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

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up through getListMap, and the reverse.
     */
    public void setListMap(List<GrabSingListItem> listMap) {
        this.listMap = listMap;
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
        this.unit = unit;}
}
