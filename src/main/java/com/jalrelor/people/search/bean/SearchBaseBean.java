/*
 * Base of every search result entry, holding the fields the searches share: names, identifiers,
 * grade, assess, busy and pay state, address, coordinates, distance and cost. It implements
 * IViewItem with data_flag as the view type, so the server value alone decides which row layout a
 * multi-type adapter uses. It prints itself as JSON through fastjson. Search1MachineBean and the
 * classes below it add the fields of each result kind.
 */
package com.jalrelor.people.search.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

public class SearchBaseBean implements IViewItem,Bean {
    /**
     * real_name : 7******00
     * u_id : 8348
     * user_unique : 7******00
     * grade : A
     * data_flag : 2
     * assess : 5
     * is_busy : 0
     * intro : null
     * encryptNo : null
     * authenticationCode : 2
     * man_hour_cost : null
     * address : null
     * num_list :
     * created_by : 0
     */

    private String real_name;
    private String thumb;
    private long u_id;
    private String user_unique;
    private String grade;
    /**
     * Also serves as the view type; a missing value leaves it 0, so such entries get type 0.
     */
    private int data_flag;
    private int assess;
    /**
     * Kept as an int, like the sample's 0; no boolean conversion is done here.
     */
    private int is_busy;
    private String head_img;
    private String intro;
    private String encryptNo;
    private String nick_name;
    private String authenticationCode;
    /**
     * Held as text, so callers must parse it before any arithmetic and must handle null.
     */
    private String man_hour_cost;
    private String address;
    /**
     * The sample shows it empty, so both null and an empty list must be expected.
     */
    private List<String> num_list;
    private long created_by;
    private LatLonBean l_point;
    /**
     * Held as preformatted text; nothing here computes it from l_point.
     */
    private String distance;
    private int payStatus;//支付状态

    public String getAddress() {
        return address;
    }

    public int getAssess() {
        return assess;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public long getCreated_by() {
        return created_by;
    }

    public int getData_flag() {
        return data_flag;
    }

    public String getDistance() {
        return distance;
    }

    public String getEncryptNo() {
        return encryptNo;
    }

    public String getGrade() {
        return grade;
    }

    public String getHead_img() {
        return head_img;
    }

    @Override
    public int getIViewItemType() {
        // Passes data_flag straight through, so data_flag 2 gives view type 2; nothing here limits
        // the value to the types an adapter has registered.
        return data_flag;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_busy() {
        return is_busy;
    }

    public LatLonBean getL_point() {
        return l_point;
    }

    public String getMan_hour_cost() {
        return man_hour_cost;
    }

    public String getNick_name() {
        return nick_name;
    }

    public List<String> getNum_list() {
        return num_list;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getThumb() {
        return thumb;
    }

    public long getU_id() {
        return u_id;
    }

    public String getUser_unique() {
        return user_unique;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public void setCreated_by(long created_by) {
        this.created_by = created_by;
    }

    public void setData_flag(int data_flag) {
        this.data_flag = data_flag;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEncryptNo(String encryptNo) {
        this.encryptNo = encryptNo;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_busy(int is_busy) {
        this.is_busy = is_busy;
    }

    public void setL_point(LatLonBean l_point) {
        this.l_point = l_point;
    }

    public void setMan_hour_cost(String man_hour_cost) {
        this.man_hour_cost = man_hour_cost;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setNum_list(List<String> num_list) {
        this.num_list = num_list;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public void setUser_unique(String user_unique) {
        this.user_unique = user_unique;
    }

    @Override
    public String toString() {
        // Serializes the whole bean with fastjson on each call, so logging an entry prints all its
        // getter-visible fields as JSON, including those that subclasses add.
        return JSON.toJSONString(this);
    }
}
