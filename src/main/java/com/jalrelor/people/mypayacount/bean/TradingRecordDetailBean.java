/*
 * Holds display text for one transaction detail: a main title and its colour, then second, third
 * and fourth titles, all strings with getters and setters.
 */
package com.jalrelor.people.mypayacount.bean;

public class TradingRecordDetailBean {
    /**
     * money : +0.00明细
     * 主标题
     */
    private String money;
    /**
     * moneyColor : #1BC3D1
     * 主标题颜色
     */
    private String moneyColor;
    /**
     * type : 签名
     * 第二标题
     */
    private String type;
    /**
     * content : 短信发送
     * 第三标题
     */
    private String content;
    /**
     * createdTime
     * 第四标题
     */
    private String createdTime;

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Returns the colour as a hex string like "#1BC3D1"; converting it to a colour value is left
     * to the caller.
     */
    public String getMoneyColor() {
        return moneyColor;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * money is a display title that can carry a sign and trailing text, as the field example
     * shows, so do not parse it as a plain number.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyColor(String moneyColor) {
        this.moneyColor = moneyColor;
    }

    public void setType(String type) {
        this.type = type;
    }
}
