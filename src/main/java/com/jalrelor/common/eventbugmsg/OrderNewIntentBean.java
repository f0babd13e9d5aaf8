/*
 * Describes one step of a status and count chain that can be sent through an Android Parcel, with
 * nextBean linking to the following step. writeToParcel writes status, count, then nextBean, and
 * the Parcel constructor reads the same three in the same order, so the two must change together.
 * A null nextBean is written as a null marker and read back as null, which ends the chain; each
 * link adds one nested Parcelable level.
 */
package com.jalrelor.common.eventbugmsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

public class OrderNewIntentBean implements Parcelable {
    private int status;
    private int count;
    private OrderNewIntentBean nextBean;

    protected OrderNewIntentBean(Parcel in) {
        status = in.readInt();
        count = in.readInt();
        // Uses this class's own class loader so the nested bean can be recreated when the parcel
        // is read.
        nextBean = in.readParcelable(OrderNewIntentBean.class.getClassLoader());
    }

    public static final Creator<OrderNewIntentBean> CREATOR = new Creator<OrderNewIntentBean>() {
        @Override
        public OrderNewIntentBean createFromParcel(Parcel in) {
            return new OrderNewIntentBean(in);
        }

        @Override
        public OrderNewIntentBean[] newArray(int size) {
            return new OrderNewIntentBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public OrderNewIntentBean getNextBean() {
        return nextBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OrderNewIntentBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNextBean(OrderNewIntentBean nextBean) {
        this.nextBean = nextBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(count);
        dest.writeParcelable(nextBean, 0);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
