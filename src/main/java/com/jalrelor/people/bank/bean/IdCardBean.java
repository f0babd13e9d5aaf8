/*
 * Holds the fields read from an ID card (number, birth date, name, sex, nation, address, issuing
 * office and validity period) as plain strings that can travel between Android components as a
 * Parcelable. The object is built empty with the no-arg constructor and filled through setters. It
 * is rebuilt on the far side by CREATOR, which reads the fields back in the same order
 * writeToParcel wrote them.
 */
package com.jalrelor.people.bank.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCardBean implements Parcelable {
    private String cardNumber;          //身份证号
    private String birth;               //生日
    private String name;                //名字
    private String sex;                 //性别
    private String nation;              //国籍
    private String address;             //住址
    private String organization;        //签发机关
    private String validPeriod;         //有效期

    /**
     * Leaves all eight fields null until their setters are called.
     */
    public IdCardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The Parcel constructor must read the fields in
        // exactly this order, or values shift into the wrong fields. A new field has to be added
        // at the same position in both methods.
        dest.writeString(this.cardNumber);
        dest.writeString(this.birth);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.nation);
        dest.writeString(this.address);
        dest.writeString(this.organization);
        dest.writeString(this.validPeriod);
    }

    /**
     * Null fields come back as null, because writeString and readString carry null through a
     * Parcel unchanged.
     */
    protected IdCardBean(Parcel in) {
        this.cardNumber = in.readString();
        this.birth = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.nation = in.readString();
        this.address = in.readString();
        this.organization = in.readString();
        this.validPeriod = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to unmarshal the bean; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<IdCardBean> CREATOR = new Creator<IdCardBean>() {
        @Override
        public IdCardBean createFromParcel(Parcel source) {
            return new IdCardBean(source);
        }

        @Override
        public IdCardBean[] newArray(int size) {
            return new IdCardBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getOrganization() {
        return organization;
    }

    public String getSex() {
        return sex;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order, and unset fields print as null.
        return "IdCardBean{" +
                "cardNumber='" + cardNumber + '\'' +
                ", birth='" + birth + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", address='" + address + '\'' +
                ", organization='" + organization + '\'' +
                ", validPeriod='" + validPeriod + '\'' +
                '}';
    }
}
