/*
 * Holds a login response: a token, the signed-in user and a list of push settings. Android can
 * carry it between components as a Parcel. Each of the three classes writes its fields in a fixed
 * order in writeToParcel, and its Parcel constructor, called by its CREATOR, reads them back in
 * the same order. LoginNewBean nests the UserBean through writeParcelable, so the user record
 * travels inside the outer parcel. The outer parcel holds only the token and the user, not the
 * push list, and the user's role list and login-register flag are not parcelled either.
 */
package com.jalrelor.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain mutable holder filled field by field through its setters and no-argument constructor.
 * Nothing checks that token or user is set before the object is used or parcelled.
 */
public class LoginNewBean implements Parcelable {

    private String token;
    private UserBean user;
    /**
     * Kept only in memory. writeToParcel leaves it out, so an instance rebuilt by CREATOR has this
     * list null whatever the sending side held.
     */
    private List<PushOnOffBean> pushOnOff;

    public List<PushOnOffBean> getPushOnOff() {
        return pushOnOff;
    }

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setPushOnOff(List<PushOnOffBean> pushOnOff) {
        this.pushOnOff = pushOnOff;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this one is
     * needed for plain construction. It leaves all three fields null.
     */
    public LoginNewBean() {
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when it unparcels a
     * LoginNewBean. createFromParcel hands the Parcel to the protected constructor, and newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<LoginNewBean> CREATOR = new Parcelable.Creator<LoginNewBean>() {
        @Override
        public LoginNewBean createFromParcel(Parcel in) {
            return new LoginNewBean(in);
        }

        @Override
        public LoginNewBean[] newArray(int size) {
            return new LoginNewBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user goes first, then the token, and the constructor must read in this same order or
        // each value lands in the wrong field. writeParcelable records the class name before the
        // user's own fields and writes a null marker when user is null, so a missing user comes
        // back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.token);
    }

    /**
     * Reading the user with UserBean's class loader lets the nested class be found when the
     * default loader does not know app classes. pushOnOff is not read because nothing was written
     * for it.
     */
    protected LoginNewBean(Parcel in) {
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.token = in.readString();
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * User record from the login response. Its only declared constructor takes a Parcel, so Java
     * gives it no implicit no-argument constructor.
     */
    public static class UserBean implements Parcelable {

        private long id;
        private String userUnique;
        private String headImg;
        private String nickname;
        private String mobile;
        private String password;
        private int age;
        private String sex;/***  性别 */
        private String registerType;
        private String wechartOpenid;
        private String qqOpenid;
        private String appleOpenid;
        private String sinaOpenid;
        private String loginIp;
        private String loginDate;
        private int grade;
        private String status;
        private String createdTime;
        private long createdBy;
        private String updatedTime;
        private long updatedBy;
        private long promoterId;
        private String os;
        private String autoCode;
        private String realName;
        private String tlssignature;
        private int isRealName;
        /**
         * Raw List with no element type. Neither it nor loginRegisterFlag is written to or read
         * from the parcel, so both are null in an unparcelled copy.
         */
        private List roleList;
        private String introduce;
        private String bankCardRealName;
        private int bindBankCard;
        private String loginRegisterFlag;

        /**
         * Has a getter but no setter, and no method of this class assigns the field.
         */
        public String getLoginRegisterFlag() {
            return loginRegisterFlag;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getBankCardRealName() {
            return bankCardRealName;
        }

        public void setBankCardRealName(String bankCardRealName) {
            this.bankCardRealName = bankCardRealName;
        }

        public int getBindBankCard() {
            return bindBankCard;
        }

        public void setBindBankCard(int bindBankCard) {
            this.bindBankCard = bindBankCard;
        }

        public int getAge() {
            return age;
        }

        public String getAppleOpenid() {
            return appleOpenid;
        }

        public String getAutoCode() {
            return autoCode;
        }

        public long getCreatedBy() {
            return createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getGrade() {
            return grade;
        }

        public String getHeadImg() {
            return headImg;
        }

        public long getId() {
            return id;
        }

        public int getIsRealName() {
            return isRealName;
        }

        public String getLoginDate() {
            return loginDate;
        }

        public String getLoginIp() {
            return loginIp;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOs() {
            return os;
        }

        public String getPassword() {
            return password;
        }

        public long getPromoterId() {
            return promoterId;
        }

        public String getQqOpenid() {
            return qqOpenid;
        }

        public String getRealName() {
            return realName;
        }

        public String getRegisterType() {
            return registerType;
        }

        public List getRoleList() {
            return roleList;
        }

        public String getSex() {
            return sex;
        }

        public String getSinaOpenid() {
            return sinaOpenid;
        }

        public String getStatus() {
            return status;
        }

        public String getTlssignature() {
            return tlssignature;
        }

        public long getUpdatedBy() {
            return updatedBy;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public String getWechartOpenid() {
            return wechartOpenid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppleOpenid(String appleOpenid) {
            this.appleOpenid = appleOpenid;
        }

        public void setAutoCode(String autoCode) {
            this.autoCode = autoCode;
        }

        public void setCreatedBy(long createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsRealName(int isRealName) {
            this.isRealName = isRealName;
        }

        public void setLoginDate(String loginDate) {
            this.loginDate = loginDate;
        }

        public void setLoginIp(String loginIp) {
            this.loginIp = loginIp;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPromoterId(long promoterId) {
            this.promoterId = promoterId;
        }

        public void setQqOpenid(String qqOpenid) {
            this.qqOpenid = qqOpenid;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRegisterType(String registerType) {
            this.registerType = registerType;
        }

        public void setRoleList(List roleList) {
            this.roleList = roleList;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSinaOpenid(String sinaOpenid) {
            this.sinaOpenid = sinaOpenid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTlssignature(String tlssignature) {
            this.tlssignature = tlssignature;
        }

        public void setUpdatedBy(long updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setUserUnique(String userUnique) {
            this.userUnique = userUnique;
        }

        public void setWechartOpenid(String wechartOpenid) {
            this.wechartOpenid = wechartOpenid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order and type of each write form the wire format: 30 values in all. id,
            // createdBy, updatedBy and promoterId are longs; age, grade, isRealName and
            // bindBankCard are ints; the other 22 are strings. A new field must be added at the
            // same position both here and in the Parcel constructor.
            dest.writeLong(this.id);
            dest.writeString(this.userUnique);
            dest.writeString(this.headImg);
            dest.writeString(this.nickname);
            dest.writeString(this.mobile);
            dest.writeString(this.password);
            dest.writeInt(this.age);
            dest.writeString(this.sex);
            dest.writeString(this.registerType);
            dest.writeString(this.wechartOpenid);
            dest.writeString(this.qqOpenid);
            dest.writeString(this.appleOpenid);
            dest.writeString(this.sinaOpenid);
            dest.writeString(this.loginIp);
            dest.writeString(this.loginDate);
            dest.writeInt(this.grade);
            dest.writeString(this.status);
            dest.writeString(this.createdTime);
            dest.writeLong(this.createdBy);
            dest.writeString(this.updatedTime);
            dest.writeLong(this.updatedBy);
            dest.writeLong(this.promoterId);
            dest.writeString(this.os);
            dest.writeString(this.autoCode);
            dest.writeString(this.realName);
            dest.writeString(this.tlssignature);
            dest.writeInt(this.isRealName);
            dest.writeString(this.introduce);
            dest.writeString(this.bankCardRealName);
            dest.writeInt(this.bindBankCard);
        }

        /**
         * Reads must follow writeToParcel one for one: id as long, 25 values in between,
         * isRealName as int, then introduce, bankCardRealName and bindBankCard.
         */
        protected UserBean(Parcel in) {
            // A null string written by writeString comes back as null from readString, so absent
            // values survive the round trip. Primitive fields come back exactly as written, 0 when
            // never set.
            this.id = in.readLong();
            this.userUnique = in.readString();
            this.headImg = in.readString();
            this.nickname = in.readString();
            this.mobile = in.readString();
            this.password = in.readString();
            this.age = in.readInt();
            this.sex = in.readString();
            this.registerType = in.readString();
            this.wechartOpenid = in.readString();
            this.qqOpenid = in.readString();
            this.appleOpenid = in.readString();
            this.sinaOpenid = in.readString();
            this.loginIp = in.readString();
            this.loginDate = in.readString();
            this.grade = in.readInt();
            this.status = in.readString();
            this.createdTime = in.readString();
            this.createdBy = in.readLong();
            this.updatedTime = in.readString();
            this.updatedBy = in.readLong();
            this.promoterId = in.readLong();
            this.os = in.readString();
            this.autoCode = in.readString();
            this.realName = in.readString();
            this.tlssignature = in.readString();
            this.isRealName = in.readInt();
            this.introduce = in.readString();
            this.bankCardRealName = in.readString();
            this.bindBankCard = in.readInt();
        }

        /**
         * Found by readParcelable in LoginNewBean's constructor through the class name stored in
         * the parcel, so renaming or moving this class changes what that lookup needs.
         */
        public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }

    /**
     * One push setting: a description, an on/off int and a config type id. It can be parcelled on
     * its own, but the outer LoginNewBean parcel does not carry a list of these.
     */
    public static class PushOnOffBean implements Parcelable{

        private String content;   /*  推送配置内容描述 */
        private int onOff;      /*  是否开启 */
        private int configTypeId;  /* 推送配置类型 */

        public int getConfigTypeId() {
            return configTypeId;
        }

        public String getContent() {
            return content;
        }

        public int getOnOff() {
            return onOff;
        }

        public void setConfigTypeId(int configTypeId) {
            this.configTypeId = configTypeId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        public PushOnOffBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three values in order: a string, then two ints. The constructor below reads them
            // back in exactly this sequence.
            dest.writeString(this.content);
            dest.writeInt(this.onOff);
            dest.writeInt(this.configTypeId);
        }

        protected PushOnOffBean(Parcel in) {
            this.content = in.readString();
            this.onOff = in.readInt();
            this.configTypeId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<PushOnOffBean> CREATOR = new Parcelable.Creator<PushOnOffBean>() {
            @Override
            public PushOnOffBean createFromParcel(Parcel source) {
                return new PushOnOffBean(source);
            }

            @Override
            public PushOnOffBean[] newArray(int size) {
                return new PushOnOffBean[size];
            }
        };
    }
}
