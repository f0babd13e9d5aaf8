package com.jalrelor.people.authentication.bean;

/**
 * What the business-licence recognition (threeParty/imageRecognition/enterpriseCertificate) read: company name and registration number.
 */
public class CompanyOcrBean {
    private String name;
    private String reg_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReg_num() {
        return reg_num;
    }

    public void setReg_num(String reg_num) {
        this.reg_num = reg_num;
    }
}
