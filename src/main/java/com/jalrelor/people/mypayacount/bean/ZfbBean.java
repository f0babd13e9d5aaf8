/*
 * Holds a payout account record with the same fields as BankZfbBean (ids, card number, type, bank
 * details, phone, delete and default flags, audit data) plus a selection flag. Only bank name,
 * card number, id, default flag and type have getters, and the selection flag is the only field
 * that can be changed.
 */
package com.jalrelor.people.mypayacount.bean;

public class ZfbBean {

    private long id;
    /**
     * 账户
     */
    private String cardNo;
    /**
     * type
     * 类型
     */
    private String type;
    /**
     * bankId
     * 银行id
     */
    private long bankId;
    /**
     * bankOrgCode
     * 银行orgcode
     */
    private String bankOrgCode;
    /**
     * bankName
     * 银行名称
     */
    private String bankName;
    /**
     * mobile
     * 手机号
     */
    private String mobile;
    /**
     * isDelete
     * 是否删除
     */
    private int isDelete;
    /**
     * isDefault
     * 是否默认
     */
    private int isDefault;
    /**
     * createdBy
     * 创建
     */
    private long createdBy;
    /**
     * updatedBy
     * 更新
     */
    private long updatedBy;
    /**
     * createdTime
     * 创建时间
     */
    private String createdTime;
    /**
     * updatedTime
     * 更新时间
     */
    private String updatedTime;

    /**
     * The selection state defaults to false and is the one field with a setter.
     */
    private boolean isSelect;

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
