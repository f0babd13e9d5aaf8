/*
 * Carries a bank's id and name and moves them between screens through a Parcel. The Parcel
 * constructor must read the fields in the same order writeToParcel writes them, id then name, and
 * CREATOR is what Android uses to rebuild the object from the parcel.
 */
package com.jalrelor.people.bank.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行信息: from the card-number lookup and the bank list; handed back from the bank list as a
 * parcelable extra.
 */
public class BankInfoBean implements Parcelable {

    /**
     * id
     * 银行id
     */
    private Long id;
    /**
     * name
     * 银行名称
     */
    private String name;

    public BankInfoBean() {
    }

    protected BankInfoBean(Parcel in) {
        // readValue pairs with writeValue in writeToParcel, so a null id survives the round trip,
        // which a primitive long write could not carry.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
    }

    public static final Creator<BankInfoBean> CREATOR = new Creator<BankInfoBean>() {
        @Override
        public BankInfoBean createFromParcel(Parcel in) {
            return new BankInfoBean(in);
        }

        @Override
        public BankInfoBean[] newArray(int size) {
            return new BankInfoBean[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "BankInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
