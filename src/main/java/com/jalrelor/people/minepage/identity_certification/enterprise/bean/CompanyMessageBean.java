/*
 * Wraps an untyped data payload; callers must cast or re-parse it.
 */
package com.jalrelor.people.minepage.identity_certification.enterprise.bean;

/**
 * 企业认证信息
 */
public class CompanyMessageBean {

    private Object data;

    public Object getData() {
        return data;
    }
}
