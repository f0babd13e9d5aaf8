/*
 * Holds the detail record of one machine as nested plain objects: top-level values such as hours,
 * coordinates and type, plus a DriverBean, a MachineBean, a SiteBean and a list of
 * MachineWorkTimeBean entries. Each member only stores and returns what was set, with no derived
 * values or checks. As a result, agreement between overlapping values, such as driverName and
 * driver, machineId and machine, or lat/lon here and in machine, rests with whoever fills the
 * object. Fields typed Object carry no static type, so readers must check the runtime class before
 * using them. Every class except MachineWorkTimeBean overrides toString to emit fastjson JSON.
 */
package com.jalrelor.people.site.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.util.List;

public class MachineDetailsBean implements Bean {

    private String authenticationCode;
    /**
     * Hour values are held as String, so any arithmetic on them needs parsing first, and a value
     * that was never set stays null.
     */
    private String dayManHour;
    /**
     * The nested objects are null until set; getDriver and getMachine return them as stored, so
     * callers must null-check them before reading their fields.
     */
    private DriverBean driver;
    private String driverName;
    /**
     * id and machineId are separate ints, both 0 until set; nothing in this class keeps them equal
     * or links either one to machine.
     */
    private int id;
    /**
     * isBusy and isExit are ints here, while the nested MachineBean keeps isGps as a String, so
     * each flag must be compared in the type it is declared with.
     */
    private int isBusy;
    private int isExit;
    /**
     * Object-typed fields such as isGPS, manHourUnit, mobile and thumb accept any value; a reader
     * must cast them and check the runtime class, and null is allowed.
     */
    private Object isGPS;
    /**
     * Coordinates default to 0.0 when never set, so 0.0 cannot be told apart from a missing
     * position.
     */
    private double lat;
    private double lon;
    private MachineBean machine;
    private int machineId;
    private Object manHourUnit;
    private Object mobile;
    private String model;
    private String modelTypeName;
    /**
     * Stored and returned by reference, and null until setSiteVo is called.
     */
    private SiteBean siteVo;
    private Object thumb;
    /**
     * The total is kept as text, like dayManHour, so it is neither summed from hourInfos nor
     * checked against them.
     */
    private String totalManHour;
    private int typeId;
    private String typeName;
    /**
     * Per-day hour entries; the list is stored as given, not copied, so it may be null, empty or
     * shared with the caller.
     */
    private List<MachineWorkTimeBean> hourInfos;

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public String getDayManHour() {
        return dayManHour;
    }

    public DriverBean getDriver() {
        return driver;
    }

    public String getDriverName() {
        return driverName;
    }

    /**
     * Returns the live list reference, so adding to or removing from it changes this bean's state.
     */
    public List<MachineWorkTimeBean> getHourInfos() {
        return hourInfos;
    }

    public int getId() {
        return id;
    }

    public int getIsBusy() {
        return isBusy;
    }

    public int getIsExit() {
        return isExit;
    }

    public Object getIsGPS() {
        return isGPS;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public MachineBean getMachine() {
        return machine;
    }

    public int getMachineId() {
        return machineId;
    }

    public Object getManHourUnit() {
        return manHourUnit;
    }

    public Object getMobile() {
        return mobile;
    }

    public String getModel() {
        return model;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public SiteBean getSiteVo() {
        return siteVo;
    }

    public Object getThumb() {
        return thumb;
    }

    public String getTotalManHour() {
        return totalManHour;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public void setDayManHour(String dayManHour) {
        this.dayManHour = dayManHour;
    }

    /**
     * Replaces the reference without copying; later edits to the passed DriverBean show through
     * getDriver.
     */
    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * Accepts null, empty lists and duplicate dates alike; no sorting by dateTime is done.
     */
    public void setHourInfos(List<MachineWorkTimeBean> hourInfos) {
        this.hourInfos = hourInfos;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBusy(int isBusy) {
        this.isBusy = isBusy;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    /**
     * Any object is accepted, whether a Boolean, a Number or a String, and nothing converts it.
     */
    public void setIsGPS(Object isGPS) {
        this.isGPS = isGPS;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Stores the reference only; the top-level lat, lon, model and type fields are not refreshed
     * from the new machine.
     */
    public void setMachine(MachineBean machine) {
        this.machine = machine;
    }

    /**
     * Sets only machineId; id and the nested machine's own id stay as they were.
     */
    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }

    public void setManHourUnit(Object manHourUnit) {
        this.manHourUnit = manHourUnit;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    /**
     * Keeps the given reference; passing null clears it, and the site then drops out of toString
     * output.
     */
    public void setSiteVo(SiteBean siteVo) {
        this.siteVo = siteVo;
    }

    public void setThumb(Object thumb) {
        this.thumb = thumb;
    }

    public void setTotalManHour(String totalManHour) {
        this.totalManHour = totalManHour;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * fastjson walks the getters recursively, so the output nests the driver, machine, site and
     * hour list, and null members are left out by default.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Values for the driver: age, assess, bindBankCard, craftsmanCoin, id, loginRegisterFlag and
     * promoterId are ints, grade is a float, and every other field is a String or an Object.
     */
    public static class DriverBean implements Bean {

        private int age;
        private Object appleOpenid;
        private int assess;
        private Object autoCode;
        private String bankId;
        private int bindBankCard;
        private int craftsmanCoin;
        private Object createdBy;
        private String createdTime;
        /**
         * A float keeps about seven significant digits, and grade reads 0.0 until it is set.
         */
        private float grade;
        private String headImg;
        private int id;
        private String introduce;
        private Object inviterCode;
        private Object isRealName;
        private Object loginDate;
        private Object loginIp;
        private int loginRegisterFlag;
        private String mobile;
        private String myInviteCode;
        private String nickname;
        private String os;
        private Object password;
        private int promoterId;
        private Object qqOpenid;
        private String realName;
        private Object registerType;
        /**
         * Typed Object rather than List, so whatever collection or value is stored here reaches
         * callers uncast, and they must cast it themselves.
         */
        private Object roleList;
        private Object sex;
        private Object sinaOpenid;
        private String status;
        private Object tlssignature;
        private Object updatedBy;
        private String updatedTime;
        private String userUnique;
        private Object version;
        private Object wechartOpenid;

        public int getAge() {
            return age;
        }

        public Object getAppleOpenid() {
            return appleOpenid;
        }

        public int getAssess() {
            return assess;
        }

        public Object getAutoCode() {
            return autoCode;
        }

        public String getBankId() {
            return bankId;
        }

        public int getBindBankCard() {
            return bindBankCard;
        }

        public int getCraftsmanCoin() {
            return craftsmanCoin;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public float getGrade() {
            return grade;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public Object getInviterCode() {
            return inviterCode;
        }

        public Object getIsRealName() {
            return isRealName;
        }

        public Object getLoginDate() {
            return loginDate;
        }

        public Object getLoginIp() {
            return loginIp;
        }

        public int getLoginRegisterFlag() {
            return loginRegisterFlag;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMyInviteCode() {
            return myInviteCode;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOs() {
            return os;
        }

        public Object getPassword() {
            return password;
        }

        public int getPromoterId() {
            return promoterId;
        }

        public Object getQqOpenid() {
            return qqOpenid;
        }

        public String getRealName() {
            return realName;
        }

        public Object getRegisterType() {
            return registerType;
        }

        public Object getRoleList() {
            return roleList;
        }

        public Object getSex() {
            return sex;
        }

        public Object getSinaOpenid() {
            return sinaOpenid;
        }

        public String getStatus() {
            return status;
        }

        public Object getTlssignature() {
            return tlssignature;
        }

        public Object getUpdatedBy() {
            return updatedBy;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public Object getVersion() {
            return version;
        }

        public Object getWechartOpenid() {
            return wechartOpenid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppleOpenid(Object appleOpenid) {
            this.appleOpenid = appleOpenid;
        }

        public void setAssess(int assess) {
            this.assess = assess;
        }

        public void setAutoCode(Object autoCode) {
            this.autoCode = autoCode;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setBindBankCard(int bindBankCard) {
            this.bindBankCard = bindBankCard;
        }

        public void setCraftsmanCoin(int craftsmanCoin) {
            this.craftsmanCoin = craftsmanCoin;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setInviterCode(Object inviterCode) {
            this.inviterCode = inviterCode;
        }

        public void setIsRealName(Object isRealName) {
            this.isRealName = isRealName;
        }

        public void setLoginDate(Object loginDate) {
            this.loginDate = loginDate;
        }

        public void setLoginIp(Object loginIp) {
            this.loginIp = loginIp;
        }

        public void setLoginRegisterFlag(int loginRegisterFlag) {
            this.loginRegisterFlag = loginRegisterFlag;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMyInviteCode(String myInviteCode) {
            this.myInviteCode = myInviteCode;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setPromoterId(int promoterId) {
            this.promoterId = promoterId;
        }

        public void setQqOpenid(Object qqOpenid) {
            this.qqOpenid = qqOpenid;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRegisterType(Object registerType) {
            this.registerType = registerType;
        }

        public void setRoleList(Object roleList) {
            this.roleList = roleList;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public void setSinaOpenid(Object sinaOpenid) {
            this.sinaOpenid = sinaOpenid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTlssignature(Object tlssignature) {
            this.tlssignature = tlssignature;
        }

        public void setUpdatedBy(Object updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setUserUnique(String userUnique) {
            this.userUnique = userUnique;
        }

        public void setVersion(Object version) {
            this.version = version;
        }

        public void setWechartOpenid(Object wechartOpenid) {
            this.wechartOpenid = wechartOpenid;
        }

        /**
         * Emits every getter-backed field, so Object fields appear in whatever form they were set,
         * and those still null are skipped.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Full record of the machine; it repeats several top-level names (lat, lon, isBusy, model,
     * modelTypeName, typeId, typeName, authenticationCode, mobile, thumb), and each copy is stored
     * on its own. mobile and thumb are Object at the top level but String here.
     */
    public static class MachineBean implements Bean {

        private String address;
        private int areaId;
        private String authenticationCode;
        private int brandId;
        private String brandName;
        private int cityId;
        /**
         * createdBy is an int here but an Object in DriverBean, so the two cannot be read the same
         * way.
         */
        private int createdBy;
        private String createdTime;
        private String customName;
        private String deliveryTime;
        private String description;
        /**
         * Distance is kept as text, so it is never computed from lat and lon.
         */
        private String distance;
        private String gpsId;
        private int id;
        private String intro;
        private String isAuth;
        /**
         * isBusy and isStart are ints, while isAuth, isDelete and isGps are Strings, so each flag
         * must be compared in its own type.
         */
        private int isBusy;
        private String isDelete;
        private String isGps;
        private int isStart;
        /**
         * Like the top-level pair, these read 0.0 until set and are not synced with
         * MachineDetailsBean.lat and lon.
         */
        private double lat;
        private double lon;
        /**
         * The cost is held as a String, so callers must parse it before any calculation.
         */
        private String manHourCost;
        private String mobile;
        private String model;
        private int modelId;
        private String modelName;
        private String modelTypeName;
        private Object power;
        private int provinceId;
        private String realName;
        private Object refuseMsg;
        private String rightIocPath;
        /**
         * An int that reads 0 until set; nothing in this class orders anything by it.
         */
        private int sort;
        private String status;
        private String thumb;
        /**
         * A list of image strings stored by reference next to the single thumb field; the two are
         * not kept in step.
         */
        private List<String> thumbs;
        private int typeId;
        private String typeName;
        private Object updatedBy;
        private String updatedTime;

        public String getAddress() {
            return address;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getAuthenticationCode() {
            return authenticationCode;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getCityId() {
            return cityId;
        }

        public int getCreatedBy() {
            return createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getCustomName() {
            return customName;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getDescription() {
            return description;
        }

        public String getDistance() {
            return distance;
        }

        public String getGpsId() {
            return gpsId;
        }

        public int getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public int getIsBusy() {
            return isBusy;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getIsGps() {
            return isGps;
        }

        public int getIsStart() {
            return isStart;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getManHourCost() {
            return manHourCost;
        }

        public String getMobile() {
            return mobile;
        }

        public String getModel() {
            return model;
        }

        public int getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelTypeName() {
            return modelTypeName;
        }

        public Object getPower() {
            return power;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getRealName() {
            return realName;
        }

        public Object getRefuseMsg() {
            return refuseMsg;
        }

        public String getRightIocPath() {
            return rightIocPath;
        }

        public int getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this machine's
         * thumbs.
         */
        public List<String> getThumbs() {
            return thumbs;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public Object getUpdatedBy() {
            return updatedBy;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setAuthenticationCode(String authenticationCode) {
            this.authenticationCode = authenticationCode;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCreatedBy(int createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setGpsId(String gpsId) {
            this.gpsId = gpsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public void setIsBusy(int isBusy) {
            this.isBusy = isBusy;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsGps(String isGps) {
            this.isGps = isGps;
        }

        public void setIsStart(int isStart) {
            this.isStart = isStart;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setManHourCost(String manHourCost) {
            this.manHourCost = manHourCost;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setModelTypeName(String modelTypeName) {
            this.modelTypeName = modelTypeName;
        }

        public void setPower(Object power) {
            this.power = power;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRefuseMsg(Object refuseMsg) {
            this.refuseMsg = refuseMsg;
        }

        public void setRightIocPath(String rightIocPath) {
            this.rightIocPath = rightIocPath;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        /**
         * Accepts null or any list; an empty list and null stay distinct after storing.
         */
        public void setThumbs(List<String> thumbs) {
            this.thumbs = thumbs;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUpdatedBy(Object updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        @Override
        public String toString() {
            // Renders the getter-backed fields, including the thumbs list, as JSON; null fields
            // are omitted by default.
            return JSON.toJSONString(this);
        }
    }

    /**
     * Pairs a date string with a day-hour string, both null until set. It keeps Object's toString,
     * so printing it alone gives the class name and hash rather than JSON, but the outer toString
     * still renders it through its getters.
     */
    public static class MachineWorkTimeBean implements Bean {

        /**
         * Kept as text with no date parsing, so the order and format are whatever the source
         * provides.
         */
        private String dateTime;
        private String dayManHour;

        public String getDateTime() {
            return dateTime;
        }

        public String getDayManHour() {
            return dayManHour;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setDayManHour(String dayManHour) {
            this.dayManHour = dayManHour;
        }
    }
}
