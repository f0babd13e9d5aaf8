/*
 * Describes one stored payout account record: card number, account type, bank identity, phone,
 * delete and default flags, audit ids and timestamps, plus a selection flag. copy() builds a new
 * instance field by field through the setters, so a caller can change the copy's selection without
 * touching the original. toString renders every field for logging.
 */
package com.jalrelor.people.mypayacount.bean;

/**
 * Until set, every field keeps its Java default: 0 for the numeric ids and flags, false for
 * isSelect, and null for the strings.
 */
public class BankZfbBean {
    /**
     * id
     * 自增ID
     */
    private long id;
    /**
     * cardNo
     * 卡号
     */
    private String cardNo;
    /**
     * type : DEPOSIT
     * 账号类型:DEPOSIT
     */
    private String type;
    /**
     * bankId
     * 银行ID
     */
    private long bankId;
    /**
     * bankOrgCode
     * 银行机构编号
     */
    private String bankOrgCode;
    /**
     * bankName
     * 银行名
     */
    private String bankName;
    /**
     * mobile
     * 手机号
     */
    private String mobile;
    /**
     * isDelete : 0
     * 是否删除:0/1  0-否
     */
    private int isDelete;
    /**
     * isDefault : 1
     * 是否是默认银行卡:0/1  0-不是
     */
    private int isDefault;
    /**
     * createdBy
     * 创建者
     */
    private long createdBy;
    /**
     * updatedBy
     * 更新者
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
     * 是否选中
     */
    private boolean isSelect;

    /**
     * The no-argument constructor leaves all fields at their defaults; copy() depends on it and
     * then fills every field through the setters.
     */
    public BankZfbBean(){

    }

    /**
     * Makes a shallow field-by-field copy: primitives are duplicated and String references are
     * shared, which is fine because Java strings are immutable. For example, copying a record with
     * id 5 and isSelect true gives a separate object with id 5 and isSelect true, and calling
     * setSelect(false) on the copy leaves the source true. A field added to the class must also be
     * assigned here, or copies will drop its value.
     */
    public BankZfbBean copy(){
        BankZfbBean bankZfbBean = new BankZfbBean();
        bankZfbBean.setId(this.id);
        bankZfbBean.setCardNo(this.cardNo);
        bankZfbBean.setType(this.type);
        bankZfbBean.setBankId(this.bankId);
        bankZfbBean.setBankOrgCode(this.bankOrgCode);
        bankZfbBean.setBankName(this.bankName);
        bankZfbBean.setMobile(this.mobile);
        bankZfbBean.setIsDelete(this.isDelete);
        bankZfbBean.setIsDefault(this.isDefault);
        bankZfbBean.setCreatedBy(this.createdBy);
        bankZfbBean.setUpdatedBy(this.updatedBy);
        bankZfbBean.setCreatedTime(this.createdTime);
        bankZfbBean.setUpdatedTime(this.updatedTime);
        // The selection flag is copied too, so a copy starts in the same selected state as its
        // source.
        bankZfbBean.setSelect(this.isSelect);

        return bankZfbBean;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankOrgCode() {
        return bankOrgCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * The field is already named isSelect, so the accessor pair is isSelect()/setSelect() rather
     * than getIsSelect().
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankOrgCode(String bankOrgCode) {
        this.bankOrgCode = bankOrgCode;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * No this. is needed because the parameter name select differs from the field name isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so an unset string
        // prints as 'null' while an unset id prints as 0.
        return "BankZfbBean{" +
                "id=" + id +
                ", cardNo='" + cardNo + '\'' +
                ", type='" + type + '\'' +
                ", bankId=" + bankId +
                ", bankOrgCode='" + bankOrgCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", isDelete=" + isDelete +
                ", isDefault=" + isDefault +
                ", createdBy=" + createdBy +
                ", updatedBy=" + updatedBy +
                ", createdTime='" + createdTime + '\'' +
                ", updatedTime='" + updatedTime + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
