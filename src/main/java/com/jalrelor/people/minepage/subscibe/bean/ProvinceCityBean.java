/*
 * Holds one selectable region entry and can travel between Android components as a Parcelable. It
 * carries a region id and name, a display name and id, coordinates, an isVip flag and a select
 * flag. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * and CREATOR calls that constructor when the object is rebuilt.
 */
package com.jalrelor.people.minepage.subscibe.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceCityBean implements Parcelable {

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor and newArray only allocates an empty array of the given size.
     */
    public static final Creator<ProvinceCityBean> CREATOR = new Creator<ProvinceCityBean>() {
        @Override
        public ProvinceCityBean createFromParcel(Parcel in) {
            return new ProvinceCityBean(in);
        }

        @Override
        public ProvinceCityBean[] newArray(int size) {
            return new ProvinceCityBean[size];
        }
    };
    private int regionId;
    private double latitude;
    private double longitude;

    private int isVip;

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    private String regionName;
    private String  name;
    private int id;

    /**
     * Sets only name and id; regionId, coordinates and isVip stay 0, regionName stays null and
     * select stays false until set.
     */
    public ProvinceCityBean(String name,int id) {
                this.name=name;
                this.id=id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    private boolean select;

    @Override
    public String toString() {
        return "ProvinceCityBean{" +
                "regionId=" + regionId +
                ", regionName='" + regionName + '\'' +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", select=" + select +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes regionId, regionName, name, id and select, with select as one byte (1 or 0);
        // latitude, longitude and isVip are not in the parcel, so a copy read back has them at 0.
        dest.writeInt(this.regionId);
        dest.writeString(this.regionName);
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public ProvinceCityBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two reads shifts values between
     * fields, for example name would land in regionName.
     */
    protected ProvinceCityBean(Parcel in) {
        this.regionId = in.readInt();
        this.regionName = in.readString();
        this.name = in.readString();
        this.id = in.readInt();
        this.select = in.readByte() != 0;
    }


}
