/*
 * Pairs a note with a list of verification entries. Both stay null until their setters run.
 */
package com.jalrelor.people.authentication.bean;

import java.util.List;

public class AuthListBean {
    //备注
    private String authInfo;
    //认证项列表
    private List<AuthInfoBean> list;

    public String getAuthInfo() {
        return authInfo;
    }

    public List<AuthInfoBean> getList() {
        return list;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setList(List<AuthInfoBean> list) {
        this.list = list;
    }
}
