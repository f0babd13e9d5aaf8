/*
 * Holds one order record as a mutable data object, with fields for location, schedule, pricing,
 * machine type, publisher and status. The single constructor takes a value for every field in
 * declaration order. Each getter and setter overrides a member of BillOrderbase, so code holding a
 * BillOrderbase reference reads and writes this object's own fields. No method validates, converts
 * or links fields: strings such as period, cost and building_material_num are kept as given. Pairs
 * that look related, such as delivery_method and deliveryMethod or type_id and typeId, are stored
 * separately.
 */
package com.jalrelor.people.orderpage.publishorder.detail.bean;

import com.jalrelor.people.orderpage.publishorder.bean.BillOrderbase;

/**
 * Because every accessor here is an override, calls made through a BillOrderbase reference
 * dispatch to these methods and this class's fields.
 */
public class MachineInfo extends BillOrderbase {

    private String b_type;
    /**
     * Declared as Object although the constructor takes a long. The constructor stores a boxed
     * Long, while setOrderId accepts any object, so the runtime type depends on which of the two
     * last set it.
     */
    private Object orderId;
    private String title;
    private String address;
    private String province_name;
    private String city_name;
    private String area_name;
    /**
     * Times such as start_time, end_time, created_time and robTime are plain strings that are
     * never parsed, so their format is whatever the caller supplied.
     */
    private String start_time;
    private String end_time;
    /**
     * lon and lat are stored with no range check, so an out-of-range value such as 200.0 passes
     * through unchanged.
     */
    private double lon;
    private double lat;
    private String type;
    private String mobile;
    private String description;
    private long pid;
    /**
     * period, cost and most counts are text rather than numbers, so any arithmetic needs parsing
     * by the caller. num and grade are the only int fields.
     */
    private String period;
    private int num;
    private String cost;
    private String ioc_path;
    private String type_name;
    /**
     * type_id is a long and typeId a String, each with its own getter and setter. Setting one
     * never updates the other, so a caller reading the other still sees its old value.
     */
    private long type_id;
    private long createdBy;
    private String model;
    private String nick_name;
    private String head_img;
    private String residueNum;
    private String real_name;
    private int grade;
    private String orderCancelMsg;
    private String orderStatus;
    private String robTime;
    /**
     * Identifiers here do not share one type: pid, publishId, userId, createdBy and type_id are
     * longs, while robId and typeId are strings.
     */
    private long publishId;
    private String show_num;
    private String robCancelMsg;
    private String publishStatus;
    private String created_time;
    private String robStatus;
    private long userId;
    private String machineInfo;
    private String unit;
    private String is_lock;
    private String robId;
    private String typeId;
    private String qtype;
    private String capacity;
    /**
     * delivery_method and deliveryMethod are independent. An object built with "A" for the first
     * and null for the second keeps returning null from getDeliveryMethod until setDeliveryMethod
     * is called.
     */
    private String delivery_method;
    private String deliveryMethod;
    private String name;
    private String building_material_num;

    /**
     * Parameters map one-to-one onto fields in declaration order. With so many adjacent String
     * parameters, a swapped argument still compiles: passing city_name and area_name in reversed
     * order stores each value in the other's field.
     */
    public MachineInfo(String b_type, long orderId, String title, String address, String province_name, String city_name,
                       String area_name, String start_time, String end_time, double lon, double lat, String type, String mobile,
                       String description, long pid, String period, int num, String cost, String ioc_path, String type_name,
                       long type_id, long createdBy, String model, String nick_name, String head_img, String residueNum,
                       String real_name, int grade, String orderCancelMsg, String orderStatus, String robTime, long publishId,
                       String show_num, String robCancelMsg, String publishStatus, String created_time, String robStatus,
                       long userId, String machineInfo, String unit, String is_lock, String robId, String typeId, String qtype,
                       String capacity, String delivery_method, String deliveryMethod, String name, String building_material_num) {

        this.b_type = b_type;
        // The long argument is autoboxed to a Long here, so right after construction getOrderId
        // returns a Long, and casting it to Integer would throw ClassCastException.
        this.orderId = orderId;
        this.title = title;
        this.address = address;
        this.province_name = province_name;
        this.city_name = city_name;
        this.area_name = area_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.lon = lon;
        this.lat = lat;
        this.type = type;
        this.mobile = mobile;
        this.description = description;
        this.pid = pid;
        this.period = period;
        this.num = num;
        this.cost = cost;
        this.ioc_path = ioc_path;
        this.type_name = type_name;
        this.type_id = type_id;
        this.createdBy = createdBy;
        this.model = model;
        this.nick_name = nick_name;
        this.head_img = head_img;
        this.residueNum = residueNum;
        this.real_name = real_name;
        this.grade = grade;
        this.orderCancelMsg = orderCancelMsg;
        this.orderStatus = orderStatus;
        this.robTime = robTime;
        this.publishId = publishId;
        this.show_num = show_num;
        this.robCancelMsg = robCancelMsg;
        this.publishStatus = publishStatus;
        this.created_time = created_time;
        this.robStatus = robStatus;
        this.userId = userId;
        this.machineInfo = machineInfo;
        this.unit = unit;
        this.is_lock = is_lock;
        this.robId = robId;
        this.typeId = typeId;
        this.qtype = qtype;
        this.capacity = capacity;
        this.delivery_method = delivery_method;
        this.deliveryMethod = deliveryMethod;
        this.name = name;
        this.building_material_num = building_material_num;
    }

    /**
     * Getters return the stored references directly, so a null passed in at construction or
     * through a setter comes back as null.
     */
    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getArea_name() {
        return area_name;
    }

    @Override
    public String getB_type() {
        return b_type;
    }

    @Override
    public String getBuilding_material_num() {
        return building_material_num;
    }

    @Override
    public String getCapacity() {
        return capacity;
    }

    @Override
    public String getCity_name() {
        return city_name;
    }

    @Override
    public String getCost() {
        return cost;
    }

    @Override
    public long getCreatedBy() {
        return createdBy;
    }

    @Override
    public String getCreated_time() {
        return created_time;
    }

    @Override
    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    @Override
    public String getDelivery_method() {
        return delivery_method;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getEnd_time() {
        return end_time;
    }

    @Override
    public int getGrade() {
        return grade;
    }

    @Override
    public String getHead_img() {
        return head_img;
    }

    @Override
    public String getIoc_path() {
        return ioc_path;
    }

    @Override
    public String getIs_lock() {
        return is_lock;
    }

    /**
     * getLat and getLon return primitive doubles, so they never return null. They hold whatever
     * the constructor or setter last wrote.
     */
    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLon() {
        return lon;
    }

    @Override
    public String getMachineInfo() {
        return machineInfo;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNick_name() {
        return nick_name;
    }

    /**
     * num is an int while show_num and residueNum are strings, and the three are stored with no
     * link between them.
     */
    @Override
    public int getNum() {
        return num;
    }

    @Override
    public String getOrderCancelMsg() {
        return orderCancelMsg;
    }

    /**
     * Returns a Long when the constructor was the last to set it, or else whatever object
     * setOrderId last received, including null. Callers must check the type before casting.
     */
    @Override
    public Object getOrderId() {
        return orderId;
    }

    @Override
    public String getOrderStatus() {
        return orderStatus;
    }

    @Override
    public String getPeriod() {
        return period;
    }

    @Override
    public long getPid() {
        return pid;
    }

    @Override
    public String getProvince_name() {
        return province_name;
    }

    @Override
    public long getPublishId() {
        return publishId;
    }

    @Override
    public String getPublishStatus() {
        return publishStatus;
    }

    @Override
    public String getQtype() {
        return qtype;
    }

    @Override
    public String getReal_name() {
        return real_name;
    }

    @Override
    public String getResidueNum() {
        return residueNum;
    }

    @Override
    public String getRobCancelMsg() {
        return robCancelMsg;
    }

    @Override
    public String getRobId() {
        return robId;
    }

    @Override
    public String getRobStatus() {
        return robStatus;
    }

    @Override
    public String getRobTime() {
        return robTime;
    }

    @Override
    public String getShow_num() {
        return show_num;
    }

    @Override
    public String getStart_time() {
        return start_time;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTypeId() {
        return typeId;
    }

    @Override
    public long getType_id() {
        return type_id;
    }

    @Override
    public String getType_name() {
        return type_name;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    /**
     * Setters assign without checks or side effects, so a later call fully replaces what the
     * constructor stored and touches only its own field.
     */
    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    @Override
    public void setB_type(String b_type) {
        this.b_type = b_type;
    }

    @Override
    public void setBuilding_material_num(String building_material_num) {
        this.building_material_num = building_material_num;
    }

    @Override
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    @Override
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    @Override
    public void setCost(String cost) {
        this.cost = cost;
    }

    @Override
    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    @Override
    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    /**
     * Changes only delivery_method, while deliveryMethod keeps its earlier value. The reverse
     * holds for setDeliveryMethod.
     */
    @Override
    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    @Override
    public void setGrade(int grade) {
        this.grade = grade;
    }

    @Override
    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    @Override
    public void setIoc_path(String ioc_path) {
        this.ioc_path = ioc_path;
    }

    @Override
    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    /**
     * setLat and setLon accept any double, including NaN, with no bounds check.
     */
    @Override
    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public void setMachineInfo(String machineInfo) {
        this.machineInfo = machineInfo;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public void setOrderCancelMsg(String orderCancelMsg) {
        this.orderCancelMsg = orderCancelMsg;
    }

    /**
     * Accepts any object and replaces the Long the constructor stored. Passing an Integer 42, for
     * instance, makes getOrderId return an Integer from then on.
     */
    @Override
    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }

    @Override
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public void setPeriod(String period) {
        this.period = period;
    }

    @Override
    public void setPid(long pid) {
        this.pid = pid;
    }

    @Override
    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    @Override
    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    @Override
    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    @Override
    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    @Override
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    @Override
    public void setResidueNum(String residueNum) {
        this.residueNum = residueNum;
    }

    @Override
    public void setRobCancelMsg(String robCancelMsg) {
        this.robCancelMsg = robCancelMsg;
    }

    @Override
    public void setRobId(String robId) {
        this.robId = robId;
    }

    @Override
    public void setRobStatus(String robStatus) {
        this.robStatus = robStatus;
    }

    @Override
    public void setRobTime(String robTime) {
        this.robTime = robTime;
    }

    @Override
    public void setShow_num(String show_num) {
        this.show_num = show_num;
    }

    @Override
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Updates only the long type_id, and typeId, the String field, keeps its earlier value.
     */
    @Override
    public void setType_id(long type_id) {
        this.type_id = type_id;
    }

    @Override
    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    @Override
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * userId and createdBy are separate long fields, and as with every setter here, setting one
     * leaves the other unchanged.
     */
    @Override
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
