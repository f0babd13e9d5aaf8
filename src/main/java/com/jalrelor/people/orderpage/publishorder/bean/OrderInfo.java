/*
 * Builds an order record from twelve constructor arguments and stores them in its own fields,
 * which hide the same-named fields of BillOrderbase. The overridden getters and setters read and
 * write these copies. equals compares ten of the string fields and treats null and empty text as
 * the same, and hashCode multiplies their hashes so that equal objects hash alike. Longitude,
 * latitude and every field kept only in the base class play no part in equality.
 */
package com.jalrelor.people.orderpage.publishorder.bean;

import android.text.TextUtils;

public class OrderInfo extends BillOrderbase{


    private String b_type;
    private String orderId;
    private double lon;
    private double lat;
    private String orderStatus;
    private String qtype;
    private String title;
    private String address;
    private String start_time;
    private String province_name;
    private String city_name;
    private String area_name;

    /**
     * There is no no-argument constructor, so every instance needs all twelve values. Null strings
     * are accepted.
     */
    public OrderInfo(String b_type, String orderId, String title, String address, String start_time, String orderStatus,String qtype,
                     String province_name,String city_name,String area_name,double lon,double lat) {
        this.b_type=b_type;
        this.orderId = orderId;
        this.title = title;
        this.address = address;
        this.start_time = start_time;
        this.orderStatus = orderStatus;
        this.qtype = qtype;
        this.province_name = province_name;
        this.city_name = city_name;
        this.area_name = area_name;
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public String getQtype() {
        return qtype;
    }

    @Override
    public String getB_type() {
        return b_type;
    }

    @Override
    public String getOrderStatus() {
        return orderStatus;
    }

    @Override
    public String getProvince_name() {
        return province_name;
    }

    @Override
    public String getCity_name() {
        return city_name;
    }

    @Override
    public String getArea_name() {
        return area_name;
    }

    @Override
    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * Narrows the base Object return type to String.
     */
    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public double getLon() {
        return lon;
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Unlike the base getter, this has no empty-string fallback and can return null. The same
     * holds for getProvince_name and getArea_name.
     */
    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getStart_time() {
        return start_time;
    }

    @Override
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    @Override
    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes a String and so overloads rather than overrides the base setOrderId(Object). A call
     * whose argument has static type Object goes to the base setter and writes the base field,
     * which getOrderId here does not read.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    @Override
    public void setB_type(String b_type) {
        this.b_type = b_type;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    // 空字符串与null视为相等
    private boolean equalsStr(String first, String second) {
        // For example, (null, "") and ("", null) return true here, ("a", "a") passes the next
        // check, and (null, "a") returns false.
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
            return true;
        }
        if (!TextUtils.isEmpty(first) && first.equals(second)) {
            return true;
        }
        return false;
    }

    // 与equalsStr一致：null与空字符串的哈希值都为0
    private static int hashStr(String value) {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderInfo)) {
            return false;
        }
        OrderInfo orderInfo = (OrderInfo) other;

        // The checks short-circuit, so comparison stops at the first field that differs.
        return (equalsStr(qtype, orderInfo.qtype) &&
                equalsStr(b_type, orderInfo.b_type)&&
                equalsStr(orderId, orderInfo.orderId) &&
                equalsStr(title, orderInfo.title) &&
                equalsStr(address, orderInfo.address) &&
                equalsStr(start_time, orderInfo.start_time) &&
                equalsStr(orderStatus, orderInfo.orderStatus) &&
                equalsStr(province_name, orderInfo.province_name) &&
                equalsStr(city_name, orderInfo.city_name) &&
                equalsStr(area_name, orderInfo.area_name)) ? true : false;
    }

    @Override
    public int hashCode() {
        // The int product wraps on overflow, and any null or empty field makes it 0. Fields that
        // pass equalsStr are either both empty, with hash 0, or the same string, so equal objects
        // always get equal products.
        return hashStr(qtype) *
                hashStr(b_type)*
                hashStr(orderId) *
                hashStr(title) *
                hashStr(address) *
                hashStr(start_time) *
                hashStr(orderStatus) *
                hashStr(province_name) *
                hashStr(city_name) *
                hashStr(area_name);
    }
}
