/*
 * Holds one entry's amount, title, content, order time, source code and two ids, plus a select
 * flag, as plain properties with getters and setters that store and return values unchanged.
 */
package com.jalrelor.people.invoice.bean;

/**
 * There is no toString override, so printing this bean gives Object's default class-and-hash text,
 * not JSON as the other beans do.
 */
public class UnUseInvoiceBean
{
    private String actualPaymentAmount;
    private String content;
    /**
     * id and sourceId are separate numbers, and both read as 0 when never set.
     */
    private long id;
    private int invoiceSource;
    private String orderCreatedTime;
    /**
     * Read through isSelect, so bean and JSON tools see the property as select.
     */
    private boolean select;
    private long sourceId;
    private String title;

    public String getActualPaymentAmount()
    {
        return this.actualPaymentAmount;
    }

    public String getContent()
    {
        return this.content;
    }

    public long getId()
    {
        return this.id;
    }

    public int getInvoiceSource()
    {
        return this.invoiceSource;
    }

    public String getOrderCreatedTime()
    {
        return this.orderCreatedTime;
    }

    public long getSourceId()
    {
        return this.sourceId;
    }

    public String getTitle()
    {
        return this.title;
    }

    public boolean isSelect()
    {
        return this.select;
    }

    public void setActualPaymentAmount(String paramString)
    {
        this.actualPaymentAmount = paramString;
    }

    public void setContent(String paramString)
    {
        this.content = paramString;
    }

    public void setId(long paramLong)
    {
        this.id = paramLong;
    }

    public void setInvoiceSource(int paramInt)
    {
        this.invoiceSource = paramInt;
    }

    public void setOrderCreatedTime(String paramString)
    {
        this.orderCreatedTime = paramString;
    }

    public void setSelect(boolean paramBoolean)
    {
        this.select = paramBoolean;
    }

    public void setSourceId(long paramLong)
    {
        this.sourceId = paramLong;
    }

    public void setTitle(String paramString)
    {
        this.title = paramString;
    }
}
