/*
 * Holds one list entry's text fields, rating numbers, day count, end time and a selection flag,
 * and makes the entry movable between Android components through Parcelable. writeToParcel, the
 * Parcel constructor and readFromParcel must handle the same 22 values in the same order, because
 * a Parcel stores no field names and any mismatch shifts every later read. getIViewItemType hands
 * the public viewType to a multi-type list adapter, so changing that number changes the layout
 * used for the entry. toString renders the whole bean as JSON through fastjson.
 */
package com.jalrelor.people.vipcentermodule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;
import com.elleren.jacenmultiadapter.IViewItem;

/**
 * 已开通Gps设备列表（已签约设备列表）数据实体
 */
public class MachineBean implements Bean, IViewItem, Parcelable {

    private String priceUnit;
    private String brandName;

    private boolean beAboutToExpire;
    private String typeAndModel;
    private String thumb;
    private String gpsId;
    private String typeName;
    private String modelTypeName;

    private String customName;
    private String gradeAndComment;

    private String modelName;
    private int assess;
    private String intro;
    private float grade;
    private int days;
    private String manHourCost;
    private int id;
    private String endTime;
    private String brandAndModel;
    private String status;

    /**
     * The accessors isSelect and setSelect follow JavaBeans naming for a property called select.
     * The flag is parcelled, so the selection travels with the item.
     */
    private boolean isSelect; //选中状态

    /**
     * Public and mutable, unlike the other fields. It is parcelled last, so a changed type also
     * survives a Parcel round trip.
     */
    public int viewType = 0; //item类型识别码，默认0

    /**
     * Declared because a Parcel constructor exists further down. Without this one Java would
     * generate no no-argument constructor, and code that creates an empty instance and fills it
     * through setters would stop compiling.
     */
    public MachineBean() {
    }

    public int getAssess() {
        return assess;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public String getBrandAndModel() {
        return brandAndModel;
    }

    public void setBrandAndModel(String brandAndModel) {
        this.brandAndModel = brandAndModel;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }


    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGpsId() {
        return gpsId;
    }

    public void setGpsId(String gpsId) {
        this.gpsId = gpsId;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public String getGradeAndComment() {
        return gradeAndComment;
    }

    public void setGradeAndComment(String gradeAndComment) {
        this.gradeAndComment = gradeAndComment;
    }

    @Override
    public int getIViewItemType() {
        // Returns viewType with no mapping, so the adapter sees exactly the number last assigned
        // to the public field.
        return viewType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    /**
     * 获取价格单位
     */
    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isBeAboutToExpire() {
        return beAboutToExpire;
    }

    public void setBeAboutToExpire(boolean beAboutToExpire) {
        this.beAboutToExpire = beAboutToExpire;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTypeAndModel() {
        return typeAndModel;
    }

    public void setTypeAndModel(String typeAndModel) {
        this.typeAndModel = typeAndModel;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Built from fastjson's getter-based output, so any getter added later also shows up in
        // this string.
        return JSON.toJSONString(this);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no value written here is a file descriptor, the only special content
        // this flag signals to Android.
        return 0;
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor. The two read
     * sequences are separate copies, so a field added to writeToParcel must be added to both.
     */
    public void readFromParcel(Parcel source) {
        this.priceUnit = source.readString();
        this.brandName = source.readString();
        // A byte of 0 reads as false and any other byte as true, matching the 1 or 0 that
        // writeToParcel writes.
        this.beAboutToExpire = source.readByte() != 0;
        this.typeAndModel = source.readString();
        this.thumb = source.readString();
        this.gpsId = source.readString();
        this.typeName = source.readString();
        this.modelTypeName = source.readString();
        this.customName = source.readString();
        this.gradeAndComment = source.readString();
        this.modelName = source.readString();
        this.assess = source.readInt();
        this.intro = source.readString();
        this.grade = source.readFloat();
        this.days = source.readInt();
        this.manHourCost = source.readString();
        this.id = source.readInt();
        this.endTime = source.readString();
        this.brandAndModel = source.readString();
        this.status = source.readString();
        this.isSelect = source.readByte() != 0;
        this.viewType = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: 22 values read back by position. For example, writing
        // intro before assess would make the reader call readInt where a string was written and
        // misread everything after it.
        dest.writeString(this.priceUnit);
        dest.writeString(this.brandName);
        dest.writeByte(this.beAboutToExpire ? (byte) 1 : (byte) 0);
        dest.writeString(this.typeAndModel);
        dest.writeString(this.thumb);
        dest.writeString(this.gpsId);
        dest.writeString(this.typeName);
        dest.writeString(this.modelTypeName);
        dest.writeString(this.customName);
        dest.writeString(this.gradeAndComment);
        dest.writeString(this.modelName);
        dest.writeInt(this.assess);
        dest.writeString(this.intro);
        dest.writeFloat(this.grade);
        dest.writeInt(this.days);
        dest.writeString(this.manHourCost);
        dest.writeInt(this.id);
        dest.writeString(this.endTime);
        dest.writeString(this.brandAndModel);
        dest.writeString(this.status);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.viewType);
    }


    /**
     * CREATOR uses this constructor to rebuild an instance. It reads the same 22 values in
     * writeToParcel's order, ending with isSelect and viewType.
     */
    protected MachineBean(Parcel in) {
        this.priceUnit = in.readString();
        this.brandName = in.readString();
        this.beAboutToExpire = in.readByte() != 0;
        this.typeAndModel = in.readString();
        this.thumb = in.readString();
        this.gpsId = in.readString();
        this.typeName = in.readString();
        this.modelTypeName = in.readString();
        this.customName = in.readString();
        this.gradeAndComment = in.readString();
        this.modelName = in.readString();
        this.assess = in.readInt();
        this.intro = in.readString();
        this.grade = in.readFloat();
        this.days = in.readInt();
        this.manHourCost = in.readString();
        this.id = in.readInt();
        this.endTime = in.readString();
        this.brandAndModel = in.readString();
        this.status = in.readString();
        this.isSelect = in.readByte() != 0;
        this.viewType = in.readInt();
    }

    /**
     * Android looks up this public static field by name to unparcel the class, including inside
     * lists and arrays. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<MachineBean> CREATOR = new Creator<MachineBean>() {
        @Override
        public MachineBean createFromParcel(Parcel source) {
            return new MachineBean(source);
        }

        @Override
        public MachineBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, ready to be filled.
            return new MachineBean[size];
        }
    };
}
