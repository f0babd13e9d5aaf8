package com.jalrelor.people.bank.bean;

import com.elleren.jacenmultiadapter.IViewItem;

/**
 * 已绑定的银行卡. itemType 0 is a bound card; 1 is the placeholder row the card list adds when
 * there is no card.
 */
public class BankDetailBean implements IViewItem {

    /**
     * bankName
     * 开户行名称
     */
    private String bankName;
    /**
     * cardNo
     * 银行卡号
     */
    private String cardNo;
    /**
     * 列表条目类型, not sent by the server
     */
    private int itemType;

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getIViewItemType() {
        return itemType;
    }
}
