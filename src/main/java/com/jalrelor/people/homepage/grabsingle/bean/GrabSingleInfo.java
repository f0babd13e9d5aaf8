/*
 * Holds the eleven summary fields of a grab-single entry and gives it value equality: equals
 * compares all eleven and hashCode hashes the same eleven, so two instances built from the same
 * values match in hash-based collections. Its getters and setters override those of GrabSinglebase
 * for these eleven fields only; the remaining inherited accessors, such as getLon or getMobile,
 * still read the base class's own private fields, which this constructor never sets.
 */
package com.jalrelor.people.homepage.grabsingle.bean;

import android.text.TextUtils;

import java.util.Arrays;

public class GrabSingleInfo extends GrabSinglebase {

    private String b_type;//类型
    private long orderId;//订单id
    private String title;//标题
    private String address;//路线
    private String start_time;//开始时间
    private String ioc_path;//图标地址
    private String real_name;//用户姓名
    private int grade;//星级
    private String province_name;//省份
    private String city_name;//城市
    private String area_name;//区

    /**
     * Fills only this class's fields; inherited accessors not overridden here return their
     * defaults (null, 0 or 0.0) until the matching base setter is called.
     */
    public GrabSingleInfo(String b_type, long orderId, String title, String address, String start_time, String ioc_path,
                          String real_name, int grade, String province_name, String city_name, String area_name) {
        this.b_type = b_type;
        this.orderId = orderId;
        this.title = title;
        this.address = address;
        this.start_time = start_time;
        this.ioc_path = ioc_path;
        this.real_name = real_name;
        this.grade = grade;
        this.province_name = province_name;
        this.city_name = city_name;
        this.area_name = area_name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        boolean equals = false;
        // instanceof also accepts subclasses of GrabSingleInfo, so a subclass instance holding the
        // same eleven values compares equal.
        if (obj instanceof GrabSingleInfo) {
            GrabSingleInfo grabSingleInfo = (GrabSingleInfo) obj;
            // All strings go through TextUtils.equals, which treats two nulls as equal.
            if (TextUtils.equals(grabSingleInfo.b_type, b_type) &&
                    grabSingleInfo.orderId == orderId &&
                    TextUtils.equals(grabSingleInfo.title, title) &&
                    TextUtils.equals(grabSingleInfo.address, address) &&
                    TextUtils.equals(grabSingleInfo.start_time, start_time) &&
                    TextUtils.equals(ioc_path, grabSingleInfo.ioc_path) &&
                    TextUtils.equals(grabSingleInfo.real_name, real_name) &&
                    grabSingleInfo.grade == grade &&
                    TextUtils.equals(grabSingleInfo.province_name, province_name) &&
                    TextUtils.equals(grabSingleInfo.city_name, city_name) &&
                    TextUtils.equals(grabSingleInfo.area_name, area_name)) {
                equals = true;
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // The array holds the same eleven fields equals compares, with orderId and grade boxed;
        // Arrays.hashCode hashes a null element as 0, which matches equals treating two nulls as
        // equal. The fields are mutable, so changing one through a setter after the object is put
        // in a HashSet or used as a HashMap key changes its hash and the entry can no longer be
        // found.
        return Arrays.hashCode(new Object[]{b_type, orderId, title, address, start_time, ioc_path,
                real_name, grade, province_name, city_name, area_name});
    }

    /**
     * Overrides the base getter without its empty-string substitution: a stored null is returned
     * as null. getArea_name, getCity_name and getProvince_name behave the same way.
     */
    public String getAddress() {
        return address;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getB_type() {
        return b_type;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getGrade() {
        return grade;
    }

    public String getIoc_path() {
        return ioc_path;
    }

    public long getOrderId() {
        return orderId;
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

    /**
     * Writes only this class's field, not the base-class field of the same name.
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

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setIoc_path(String ioc_path) {
        this.ioc_path = ioc_path;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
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
}
