/*
 * Holds a company's name, address, tax number, social credit code and ocid as plain string
 * properties, each with a getter and setter and no validation. toString renders the bean as JSON
 * through fastjson, which reads the getters, so a new field needs a getter before it shows up in
 * that output.
 */
package com.jalrelor.people.invoice.bean;

import com.alibaba.fastjson.JSON;

public class CompanyBean {
    private String address;
    private String companyName;
    private String ocid;
    private String socialCreditCode;
    private String taxNum;

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOcid() {
        return ocid;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setOcid(String ocid) {
        this.ocid = ocid;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
