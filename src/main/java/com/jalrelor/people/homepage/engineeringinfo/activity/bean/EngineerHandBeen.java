/*
 * Carries one entry of five strings plus a select flag through an Android Parcel. writeToParcel
 * and the Parcel constructor must keep the same field order, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.jalrelor.people.homepage.engineeringinfo.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 工匠详情页经手项目BEan */
public class EngineerHandBeen implements Parcelable {


    /**
     * thumb : // 服务商缩略图
     * name : 施工服务商名称
     * id : // 服务商id
     * sort : // 排序:1从高到低
     * status : // 班组状态
     * select :  默认未选中
     */

    private String thumb;
    private String name;
    private String id;
    private String sort;
    private String status;
     /**
      * Starts false; the Parcel constructor overwrites it with the stored byte.
      */
     private boolean select=false;

    /**
     * The only constructor, so every instance comes from a Parcel; fields are read in the exact
     * order writeToParcel writes them, and changing one order without the other mixes up fields.
     */
    protected EngineerHandBeen(Parcel in) {
        thumb = in.readString();
        name = in.readString();
        id = in.readString();
        sort = in.readString();
        status = in.readString();
        // A nonzero byte means true, matching the 1 or 0 written in writeToParcel.
        select = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the class from a
     * Parcel.
     */
    public static final Parcelable.Creator<EngineerHandBeen> CREATOR = new Parcelable.Creator<EngineerHandBeen>() {
        @Override
        public EngineerHandBeen createFromParcel(Parcel in) {
            return new EngineerHandBeen(in);
        }

        @Override
        public EngineerHandBeen[] newArray(int size) {
            return new EngineerHandBeen[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }
    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "EngineerHandBeen{" +
                "thumb='" + thumb + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", sort='" + sort + '\'' +
                ", status='" + status + '\'' +
                ", select=" + select +
                '}';
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(sort);
        dest.writeString(status);
        dest.writeByte((byte) (select ? 1 : 0));

    }
}
