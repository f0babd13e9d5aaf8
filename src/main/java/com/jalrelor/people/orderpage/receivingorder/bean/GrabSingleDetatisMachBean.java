/*
 * Holds one order record: ids, title, address and region names, start and end times, coordinates,
 * contact and profile fields, counts, cost, and several status and cancel-message strings. The
 * class has no logic beyond plain accessors and toString. Fields that are never set keep Java
 * defaults: 0 for the long and int fields, 0.0 for lon and lat, and null for every String.
 */
package com.jalrelor.people.orderpage.receivingorder.bean;

public class GrabSingleDetatisMachBean {
    /**
     * A long; the other numeric ids here are pid, type_id, createdBy and publishId, while userId,
     * robId and typeId are Strings.
     */
    private long orderId;
    private String title;
    private String address;
    private String province_name;
    private String city_name;
    private String area_name;
    private String start_time;
    private String end_time;
    /**
     * Both coordinates are primitive doubles, so an unset position reads as 0.0, 0.0 and cannot be
     * told apart from a real value of zero.
     */
    private double lon;
    private double lat;
    private String type;
    private String mobile;
    private String description;
    private long pid;
    private String period;
    /**
     * num is an int, while residueNum and show_num are Strings, so any arithmetic between them
     * needs parsing by the caller.
     */
    private int num;
    private String cost;
    private String ioc_path;
    private String type_name;
    /**
     * type_id (long) and typeId (String) are separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private long type_id;
    private long createdBy;
    private String model;
    private String nick_name;
    private String head_img;
    private String residueNum;
    private String real_name;
    /**
     * A primitive int, so a record without a grade reads as 0.
     */
    private int grade;
    private String orderCancelMsg;
    private String orderStatus;
    private String robTime;
    /**
     * A long id; its toString entry is wrapped in quotes like the String fields, even though the
     * value is numeric.
     */
    private long publishId;
    private String show_num;
    private String robCancelMsg;
    private String publishStatus;
    private String created_time;
    private String robStatus;
    private String userId;
    private String machineInfo;
    private String unit;
    private String is_lock;
    private String robId;
    private String typeId;
    private String qtype;
    private String capacity;
    /**
     * delivery_method and deliveryMethod are two independent fields, and each keeps only what its
     * own setter stored.
     */
    private String delivery_method;
    private String deliveryMethod;
    private String name;
    private String building_material_num;

    public long getOrderId() {
        return orderId;
    }

    /**
     * Stores the value as given, with no range check, so 0 or a negative id is accepted.
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Like every String setter here, this accepts null and empty values without checks.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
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

    public double getLon() {
        return lon;
    }

    /**
     * Stores the longitude unchanged; there is no bounds check against the valid range of -180 to
     * 180.
     */
    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Stores the latitude unchanged; values outside -90 to 90 are accepted.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getNum() {
        return num;
    }

    /**
     * Accepts any int, including negatives; nothing here ties it to residueNum.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getIoc_path() {
        return ioc_path;
    }

    public void setIoc_path(String ioc_path) {
        this.ioc_path = ioc_path;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public long getType_id() {
        return type_id;
    }

    public void setType_id(long type_id) {
        this.type_id = type_id;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getResidueNum() {
        return residueNum;
    }

    public void setResidueNum(String residueNum) {
        this.residueNum = residueNum;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Accepts any int value unchanged.
     */
    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getOrderCancelMsg() {
        return orderCancelMsg;
    }

    public void setOrderCancelMsg(String orderCancelMsg) {
        this.orderCancelMsg = orderCancelMsg;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRobTime() {
        return robTime;
    }

    public void setRobTime(String robTime) {
        this.robTime = robTime;
    }

    public long getPublishId() {
        return publishId;
    }

    /**
     * Accepts any long value unchanged.
     */
    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public String getShow_num() {
        return show_num;
    }

    public void setShow_num(String show_num) {
        this.show_num = show_num;
    }

    public String getRobCancelMsg() {
        return robCancelMsg;
    }

    public void setRobCancelMsg(String robCancelMsg) {
        this.robCancelMsg = robCancelMsg;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getRobStatus() {
        return robStatus;
    }

    public void setRobStatus(String robStatus) {
        this.robStatus = robStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMachineInfo() {
        return machineInfo;
    }

    public void setMachineInfo(String machineInfo) {
        this.machineInfo = machineInfo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getRobId() {
        return robId;
    }

    public void setRobId(String robId) {
        this.robId = robId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getQtype() {
        return qtype;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuilding_material_num() {
        return building_material_num;
    }

    public void setBuilding_material_num(String building_material_num) {
        this.building_material_num = building_material_num;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order under the label text shown here. A null
        // String prints as 'null' inside quotes, and numeric fields other than publishId print
        // unquoted, for example orderId=12, lat=0.0.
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
