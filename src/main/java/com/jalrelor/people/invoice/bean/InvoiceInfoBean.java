/*
 * Carries one invoice record as mutable properties: payment amount, header and tax details, bank
 * and contact data, mailbox, status, failure reason and a list of related invoice ids. Every
 * setter stores its argument unchanged and every getter returns the field, so nothing is checked
 * or converted, and amounts and times stay strings exactly as they were set. toString serializes
 * the whole bean to JSON with fastjson through its getters, which makes a full dump of the record
 * a single call.
 */
package com.jalrelor.people.invoice.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class InvoiceInfoBean
{
    /**
     * Kept as a string, so no parsing or rounding happens here; any arithmetic must parse it
     * first.
     */
    private String actualPaymentAmount;
    private String bankAccount;
    private String bankDeposit;
    private String createdTime;
    private String electronicInvoiceAddress;
    private String electronicInvoicePicture;
    /**
     * A primitive long, so an id that was never set reads as 0 rather than null, and callers
     * cannot tell a missing id from id 0.
     */
    private long id;
    private String invoiceHeader;
    /**
     * An integer code whose values are given no meaning in this class; it reads as 0 when never
     * set.
     */
    private int invoiceHeaderType;
    /**
     * Also an uninterpreted integer code that defaults to 0.
     */
    private int invoiceStatus;
    private String mailbox;
    private String reasonInvoicingFailure;
    /**
     * Exposed through isSelectedDefault, the bean convention for booleans, so JSON tools see it as
     * the property selectedDefault.
     */
    private boolean selectedDefault;
    private String taxNumber;
    private String telephoneNumber;
    private String unitAddress;
    /**
     * Null until setUnusedInvoiceIds is called; the setter keeps the caller's list reference, so
     * later changes to that list show through this bean and the other way round.
     */
    private List<Long> unusedInvoiceIds;

    public String getActualPaymentAmount()
    {
        return this.actualPaymentAmount;
    }

    public String getBankAccount()
    {
        return this.bankAccount;
    }

    public String getBankDeposit()
    {
        return this.bankDeposit;
    }

    public String getCreatedTime()
    {
        return this.createdTime;
    }

    public String getElectronicInvoiceAddress()
    {
        return this.electronicInvoiceAddress;
    }

    public String getElectronicInvoicePicture()
    {
        return this.electronicInvoicePicture;
    }

    public long getId()
    {
        return this.id;
    }

    public String getInvoiceHeader()
    {
        return this.invoiceHeader;
    }

    public int getInvoiceHeaderType()
    {
        return this.invoiceHeaderType;
    }

    public int getInvoiceStatus()
    {
        return this.invoiceStatus;
    }

    public String getMailbox()
    {
        return this.mailbox;
    }

    public String getReasonInvoicingFailure()
    {
        return this.reasonInvoicingFailure;
    }

    public String getTaxNumber()
    {
        return this.taxNumber;
    }

    public String getTelephoneNumber()
    {
        return this.telephoneNumber;
    }

    public String getUnitAddress()
    {
        return this.unitAddress;
    }

    public List<Long> getUnusedInvoiceIds()
    {
        return this.unusedInvoiceIds;
    }

    public boolean isSelectedDefault()
    {
        return this.selectedDefault;
    }

    public void setActualPaymentAmount(String paramString)
    {
        this.actualPaymentAmount = paramString;
    }

    public void setBankAccount(String paramString)
    {
        this.bankAccount = paramString;
    }

    public void setBankDeposit(String paramString)
    {
        this.bankDeposit = paramString;
    }

    public void setCreatedTime(String paramString)
    {
        this.createdTime = paramString;
    }

    public void setElectronicInvoiceAddress(String paramString)
    {
        this.electronicInvoiceAddress = paramString;
    }

    public void setElectronicInvoicePicture(String paramString)
    {
        this.electronicInvoicePicture = paramString;
    }

    public void setId(long paramLong)
    {
        this.id = paramLong;
    }

    public void setInvoiceHeader(String paramString)
    {
        this.invoiceHeader = paramString;
    }

    public void setInvoiceHeaderType(int paramInt)
    {
        this.invoiceHeaderType = paramInt;
    }

    public void setInvoiceStatus(int paramInt)
    {
        this.invoiceStatus = paramInt;
    }

    public void setMailbox(String paramString)
    {
        this.mailbox = paramString;
    }

    public void setReasonInvoicingFailure(String paramString)
    {
        this.reasonInvoicingFailure = paramString;
    }

    public void setSelectedDefault(boolean paramBoolean)
    {
        this.selectedDefault = paramBoolean;
    }

    public void setTaxNumber(String paramString)
    {
        this.taxNumber = paramString;
    }

    public void setTelephoneNumber(String paramString)
    {
        this.telephoneNumber = paramString;
    }

    public void setUnitAddress(String paramString)
    {
        this.unitAddress = paramString;
    }

    public void setUnusedInvoiceIds(List<Long> paramList)
    {
        this.unusedInvoiceIds = paramList;
    }

    /**
     * The output includes every getter-backed property, with unusedInvoiceIds written as a JSON
     * array, so a long id list makes a long string.
     */
    public String toString()
    {
        return JSON.toJSONString(this);
    }
}
