package com.jalrelor.people.publishpage.machine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.flyco.tablayout.listener.CustomTabEntity;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One named entry of the letter-indexed pickers (province, city, area, machine brand): the name
 * shown (nick) and its code. It is indexed by its name, shown as a tab title in the city picker's
 * tab row, and passed between the picker's fragments in their arguments.
 */
public class UserEntity implements IndexableEntity, CustomTabEntity, Parcelable {

    private String nick;
    private String code;
    private String pinyin;
    private boolean selected;

    public UserEntity(String nick, String code) {
        this.nick = nick;
        this.code = code;
    }

    protected UserEntity(Parcel in) {
        nick = in.readString();
        code = in.readString();
        pinyin = in.readString();
        selected = in.readByte() != 0;
    }

    public String getNick() {
        return nick;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getFieldIndexBy() {
        return nick;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.nick = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getTabTitle() {
        return nick;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nick);
        dest.writeString(code);
        dest.writeString(pinyin);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
