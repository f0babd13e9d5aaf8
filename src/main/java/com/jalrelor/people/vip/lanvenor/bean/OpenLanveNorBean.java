/*
 * Gathers the fields for one membership purchase request: plan pricing, coin deduction figures,
 * and the chosen machines with their names and ids. setFristVipTypeListBean copies price,
 * realPrice, priceId, monthNum, yearNum, coinMaxRate and discount from a plan bean.
 * setCoinDeduction fills exchangeRate and coinNum, and setVipOpenList stores the machine list and
 * sets num to its size. getGpsIds and getPayName rebuild gpsIdsList or payNameList from the stored
 * vipOpenList on every call and return them joined with "、". setVipOpenList must therefore run
 * before those getters for the strings to match the current selection.
 */
package com.jalrelor.people.vip.lanvenor.bean;

import android.util.Log;

import com.jalrelor.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenLanveNorBean {
    private String TAG = OpenLanveNorBean.class.getSimpleName();
    public double price;
    public double realPrice;
    public double money;
    public String payName;
    public double coinMaxRate;
    public double coinNum;//金币个数
    public String discount;
    public int exchangeRate;//兑换率
    public String gpsIds;
    public int monthNum;
    public int num;//gps机具数量
    /**
     * os and payType start at 1 and keep that value unless a caller assigns them directly.
     */
    public int os = 1;
    public int payType = 1;
    public long priceId;
    public int yearNum;
    public List<String> payNameList;
    public List<String> gpsIdsList;
    private List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> vipOpenList;
    private LanveNorOpenBean.VipTypesMapBean.VipTypeListBean vipTypeListBean;
    private LanveNorOpenBean.CoinDeductionBean coinDeduction;

    public OpenLanveNorBean() {
    }

    public void build() {

    }

    /**
     * Returns "" for a null or empty list, otherwise the items joined by "、". For ["A","B"] the
     * loop builds "A、B、", and the trailing "、" is then cut to give "A、B".
     */
    private String handleStringList(List<String> list) {
        String payName = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                payName = payName + list.get(i) + "、";
            }
        }

        if (payName.endsWith("、")) {
            payName = payName.substring(0, payName.length() - 1);
        }

        LogUtils.logInfo(TAG, "handleStringList==" + payName);
        return payName;
    }

    /**
     * When vipOpenList is null, the old gpsIdsList is joined instead, whether it was built earlier
     * or passed to setGpsIdsList. The result is only returned; the gpsIds field is not written
     * here.
     */
    public String getGpsIds() {
        if (vipOpenList != null) {
            gpsIdsList = new ArrayList<String>();
            for (int i = 0; i < vipOpenList.size(); i++) {
                LanveNorOpenBean.VipOpenMapBean.VipOpenListBean vipOpenListBean = vipOpenList.get(i);
                gpsIdsList.add(i, vipOpenListBean.getGpsId());
            }
        }

        return handleStringList(gpsIdsList);
    }

    /**
     * Builds the list from each entry's getTypeName. As in getGpsIds, a null vipOpenList falls
     * back to the previous payNameList, and the payName field is left as it was.
     */
    public String getPayName() {
        LogUtils.logInfo(TAG, "getPayName==" + vipOpenList);
        if (vipOpenList != null) {
            payNameList = new ArrayList<String>();
            for (int i = 0; i < vipOpenList.size(); i++) {
                LanveNorOpenBean.VipOpenMapBean.VipOpenListBean vipOpenListBean = vipOpenList.get(i);
                payNameList.add(i, vipOpenListBean.getTypeName());
            }
        }

        return handleStringList(payNameList);
    }


    public void setVipOpenList(List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> vipOpenList) {
        this.vipOpenList = vipOpenList;
        // num follows the list: 0 for null, otherwise the element count.
        num = vipOpenList == null ? 0 : vipOpenList.size();
    }

    /**
     * The argument is dereferenced at once, so passing null throws a NullPointerException.
     */
    public void setFristVipTypeListBean(LanveNorOpenBean.VipTypesMapBean.VipTypeListBean vipTypeListBean) {

        this.vipTypeListBean = vipTypeListBean;
        price = this.vipTypeListBean.getPrice();
        realPrice = this.vipTypeListBean.getRealPrice();
        priceId = this.vipTypeListBean.getId();
        monthNum = this.vipTypeListBean.getMonthNum();
        coinMaxRate = this.vipTypeListBean.getCoinMaxRate();
        yearNum = this.vipTypeListBean.getYearNum();
        discount = this.vipTypeListBean.getDiscount();

        Log.i(TAG, "setFristVipTypeListBean==" + this.toString());
    }

    /**
     * coinDeduction must be non-null. Its exchange rate is read into exchangeRate before and again
     * after coinNum is computed.
     */
    public void setCoinDeduction(LanveNorOpenBean.CoinDeductionBean coinDeduction) {
        this.coinDeduction = coinDeduction;
        this.exchangeRate = coinDeduction.getExchangeRate();
        // coinNum is discountAble times the exchange rate. For example, 5 × 100 stores 500.0.
        coinNum = coinDeduction.getDiscountAble() * coinDeduction.getExchangeRate();
        exchangeRate = coinDeduction.getExchangeRate();

        Log.i(TAG, "setCoinDeduction==" + this.toString());
    }

    public LanveNorOpenBean.CoinDeductionBean getCoinDeduction() {
        return coinDeduction;
    }

    public LanveNorOpenBean.VipTypesMapBean.VipTypeListBean getFristVipTypeListBean() {
        return vipTypeListBean;
    }

    public List<String> getGpsIdsList() {
        return gpsIdsList;
    }

    public List<String> getPayNameList() {
        return payNameList;
    }

    public List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> getVipOpenList() {
        return vipOpenList;
    }

    /**
     * getGpsIds never reads this field, so a value set here only shows up where the gpsIds field
     * is read directly, such as toString.
     */
    public void setGpsIds(String gpsIds) {
        this.gpsIds = gpsIds;
    }

    public void setGpsIdsList(List<String> gpsIdsList) {
        this.gpsIdsList = gpsIdsList;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayNameList(List<String> payNameList) {
        this.payNameList = payNameList;
    }

    @Override
    public String toString() {
        return "OpenLanveNorBean{" +
                "TAG='" + TAG + '\'' +
                ", price=" + price +
                ", realprice=" + realPrice +
                ", money=" + money +
                ", payName='" + payName + '\'' +
                ", coinMaxRate=" + coinMaxRate +
                ", coinNum=" + coinNum +
                ", discount='" + discount + '\'' +
                ", exchangeRate=" + exchangeRate +
                ", gpsIds='" + gpsIds + '\'' +
                ", monthNum=" + monthNum +
                ", num=" + num +
                ", os=" + os +
                ", priceId=" + priceId +
                ", yearNum=" + yearNum +
                ", payNameList=" + payNameList +
                ", gpsIdsList=" + gpsIdsList +
                ", vipOpenList=" + vipOpenList +
                ", vipTypeListBean=" + vipTypeListBean +
                ", coinDeduction=" + coinDeduction +
                '}';
    }
}
