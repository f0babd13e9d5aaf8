/*
 * Holds the full set of fields for one grab-single entry, filled at once through a 28-argument
 * constructor and then read or changed through plain getters and setters. It extends
 * GrabSinglebase but redeclares each of the base fields privately under the same name, and
 * overrides every base getter and setter, so all reads and writes on an instance go to these
 * fields while the base-class copies stay at their defaults. Because of those overrides, the base
 * class's turning of null or empty location names into "" does not happen here; the four location
 * getters return whatever was stored, null included.
 */
package com.jalrelor.people.homepage.grabsingle.bean;

/**
 * Inheriting from GrabSinglebase lets an instance be passed where the base type is expected; calls
 * made through that type still land on the overrides below.
 */
public class GrabSingleDetails extends GrabSinglebase{
    /**
     * Private fields with the same names as GrabSinglebase's private fields are separate storage,
     * not shared with the base class.
     */
    private String b_type;//类型

    private String title;//标题
    private String address;//路线
    private String province_name;//省份
    private String city_name;//城市
    private String area_name;//区
    private String start_time;//开始时间


    /**
     * Stored as primitive doubles, so they read 0.0 rather than null when the caller has nothing
     * to pass.
     */
    private double lon;//经度
    private double lat;//纬度
    private String mobile;//电话号码
    private String description;//描述
    /**
     * orderId and pid are longs and grade and num are ints; as primitives they cannot be null,
     * unlike the String fields around them.
     */
    private long orderId;//订单id
    private String nick_name;//昵称
    private String head_img;//大头像地址
    private int grade;//星级
    private long pid;//机头id
    private String period;//租期
    /**
     * period, cost and building_material_num are kept as Strings, so this class does no numeric
     * parsing or range check on them.
     */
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
     * Argument order must match the parameter list exactly: most parameters are Strings, so
     * swapping two of them, such as title and address, still compiles and silently stores values
     * in the wrong fields. Every argument is stored as given, with no null or empty check.
     */
    public GrabSingleDetails(String b_type, String title, String address, String province_name, String city_name, String area_name, String start_time, double lon, double lat, String mobile, String description, long orderId, String nick_name, String head_img, int grade, long pid, String period, String cost, int num, String ioc_path, String type_name, String type_id, String model, String capacity, String unit, String delivery_method, String real_name, String building_material_num) {
        this.b_type = b_type;
        this.title = title;
        this.address = address;
        this.province_name = province_name;
        this.city_name = city_name;
        this.area_name = area_name;
        this.start_time = start_time;
        this.lon = lon;
        this.lat = lat;
        this.mobile = mobile;
        this.description = description;
        this.orderId = orderId;
        this.nick_name = nick_name;
        this.head_img = head_img;
        this.grade = grade;
        this.pid = pid;
        this.period = period;
        this.cost = cost;
        this.num = num;
        this.ioc_path = ioc_path;
        this.type_name = type_name;
        this.type_id = type_id;
        this.model = model;
        this.capacity = capacity;
        this.unit = unit;
        this.delivery_method = delivery_method;
        this.real_name = real_name;
        this.building_material_num = building_material_num;
    }

    /**
     * Overrides the base getter and returns the stored value as is: a null address comes back as
     * null here, whereas GrabSinglebase.getAddress would give "".
     */
    public String getAddress() {
        return address;
    }

    /**
     * Same as getAddress: no empty-string substitution, so null stays null; getCity_name and
     * getProvince_name behave the same way.
     */
    public String getArea_name() {
        return area_name;
    }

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

    /**
     * Writes only this class's field; the base-class address is never touched, since
     * GrabSinglebase.setAddress is overridden.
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
