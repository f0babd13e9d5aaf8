/*
 * Holds the body of the order-details reply: one OrderInfoBean with order-level data and a list of
 * DataInfoBean rows. The presenter passes the whole object to the view's showOrderDetails.
 * OrderDetailsAdapter renders each DataInfoBean, and grabItem reads robId and pid from the row
 * being refunded. Every field has a plain getter and setter with no checks. Unset numeric fields
 * therefore read as zero, and unset object fields read as null.
 */
package com.jalrelor.people.orderpage.receivingorder.details.bean;

import java.util.List;

public class OrderDetailsBean {

    /**
     * Order-level data; null until set.
     */
    private OrderInfoBean orderInfo;
    /**
     * Rows handed to OrderDetailsAdapter. The getter returns the stored list itself, so changes
     * made through it also change this bean.
     */
    private List<DataInfoBean> dataInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<DataInfoBean> getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(List<DataInfoBean> dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Order-wide data such as place names, contact mobile, time strings and the order's own
     * status. Ids and counts are int, coordinates are double and grade is float.
     */
    public static class OrderInfoBean {

        private int area_id;
        private String area_name;
        /**
         * Typed as Object, so any value can be stored and a reader must check or cast it before
         * use.
         */
        private Object cancel_msg;
        private int city_id;
        private String city_name;
        private int created_by;
        /**
         * Times are kept as plain Strings with no parsing, and any formatting is left to the
         * reader.
         */
        private String created_time;
        private String title;
        private int distance;
        private float grade;
        private String mobile;
        private int id;
        private String is_lock;
        private double lat;
        private double lon;
        private int province_id;
        private String province_name;
        /**
         * status is a String, so it must be compared with string equality, as the adapter does
         * with its status values.
         */
        private String status;
        private int updated_by;
        private String updated_time;
        private int userId;
        private String real_name;
        private String description;
        private String start_time;
        private String end_time;
        private String address;
        /**
         * head_img is a String on the order but an Object on each row.
         */
        private String head_img;
        private String type;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public Object getCancel_msg() {
            return cancel_msg;
        }

        public void setCancel_msg(Object cancel_msg) {
            this.cancel_msg = cancel_msg;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public float getGrade() {
            return grade;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getUpdated_by() {
            return updated_by;
        }

        public void setUpdated_by(int updated_by) {
            this.updated_by = updated_by;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }
    }

    /**
     * One row of the order as drawn by OrderDetailsAdapter. Which fields appear depends on the
     * adapter's orderType, not on typeId here.
     */
    public static class DataInfoBean {

        /**
         * This per-row publishStatus is separate from the publishStatus the adapter gets in its
         * constructor. Only the adapter's value decides whether the row's button is enabled.
         */
        private String publishStatus;
        private int show_num;
        /**
         * Object-typed like head_img and haveGrade, so a reader must check or cast the value
         * itself.
         */
        private Object cancel_msg;
        /**
         * Must be non-empty for the adapter, which takes its first character with substring(0, 1)
         * for every handled orderType.
         */
        private String real_name;
        /**
         * cost and period are Strings printed verbatim with a unit suffix. For example, period "3"
         * with orderType "1" reads 工期：3天.
         */
        private String cost;
        private int robUserId;
        /**
         * The quantity for orderType "3" rows, printed directly before unit. A null unit prints as
         * the text null.
         */
        private int building_material_num;
        private String deliveryMethod;
        /**
         * Compared as text with "1", and also with "2" for orderType "2", to decide whether the
         * button is enabled. A null value matches neither and leaves the button disabled.
         */
        private String robStatus;
        private String unit;
        private int typeId;
        /**
         * robId and pid are the two row ids that grabItem sends to grabOrder, together with the
         * order id.
         */
        private int robId;
        private Object head_img;
        /**
         * Converted by JsonDateTextUtils.getSizeTypeText, and used for orderType "2" rows only.
         */
        private String model;
        private int pid;
        /**
         * Shown in place of type_name for orderType "3" rows.
         */
        private String name;
        private int num;
        /**
         * The icon path, sent with a pixel size to ImageUrls.getHeightUrl. default_ico is shown
         * while the image loads or if loading fails.
         */
        private String ioc_path;
        private String period;
        private String type_name;
        /**
         * Typed as Object, so any value can be stored and a reader must cast it before use.
         */
        private Object haveGrade;
        private int publishUserId;

        public String getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(String publishStatus) {
            this.publishStatus = publishStatus;
        }

        public int getShow_num() {
            return show_num;
        }

        public void setShow_num(int show_num) {
            this.show_num = show_num;
        }

        public Object getCancel_msg() {
            return cancel_msg;
        }

        public void setCancel_msg(Object cancel_msg) {
            this.cancel_msg = cancel_msg;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public int getRobUserId() {
            return robUserId;
        }

        public void setRobUserId(int robUserId) {
            this.robUserId = robUserId;
        }

        public int getBuilding_material_num() {
            return building_material_num;
        }

        public void setBuilding_material_num(int building_material_num) {
            this.building_material_num = building_material_num;
        }

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public void setDeliveryMethod(String deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
        }

        public String getRobStatus() {
            return robStatus;
        }

        public void setRobStatus(String robStatus) {
            this.robStatus = robStatus;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getRobId() {
            return robId;
        }

        public void setRobId(int robId) {
            this.robId = robId;
        }

        public Object getHead_img() {
            return head_img;
        }

        public void setHead_img(Object head_img) {
            this.head_img = head_img;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getIoc_path() {
            return ioc_path;
        }

        public void setIoc_path(String ioc_path) {
            this.ioc_path = ioc_path;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public Object getHaveGrade() {
            return haveGrade;
        }

        public void setHaveGrade(Object haveGrade) {
            this.haveGrade = haveGrade;
        }

        public int getPublishUserId() {
            return publishUserId;
        }

        public void setPublishUserId(int publishUserId) {
            this.publishUserId = publishUserId;
        }
    }
}
