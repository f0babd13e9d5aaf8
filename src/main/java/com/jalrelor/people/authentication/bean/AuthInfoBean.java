/*
 * Holds one verification entry shown as a list item and works out which page it opens.
 * getRoutePath looks up an AuthType from the id, then chooses between that type's two route paths
 * according to authStatusType.
 */
package com.jalrelor.people.authentication.bean;

import com.jalrelor.people.authentication.enums.AuthType;
import com.elleren.jacenmultiadapter.IViewItem;

public class AuthInfoBean implements IViewItem {
    // 是否已经认证（0：已认证，其他：未认证）
    private int authStatusType;
    //页面id
    private int id;
    //认证标题
    private String authTitle;
    //认证备注
    private String authDetail;
    //认证状态
    private String authStatus;

    private String authTipsMsg;


    /**
     * Returns null when AuthType.value finds nothing for the id. Otherwise a status of 0 gives the
     * verified route, and any other value gives the unverified route, so both 1 and -1 lead to
     * getRoutePathUnAuth.
     */
    public String getRoutePath() {
        AuthType authType = AuthType.value(id);
        if (authType == null) {
            return null;
        }
        if (authStatusType == 0) {
            return authType.getRoutePath();
        } else {
            return authType.getRoutePathUnAuth();
        }
    }

    public String getAuthDetail() {
        return authDetail;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public int getAuthStatusType() {
        return authStatusType;
    }

    public String getAuthTipsMsg() {
        return authTipsMsg;
    }

    public String getAuthTitle() {
        return authTitle;
    }

    @Override
    public int getIViewItemType() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setAuthDetail(String authDetail) {
        this.authDetail = authDetail;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthStatusType(int authStatusType) {
        this.authStatusType = authStatusType;
    }

    public void setAuthTipsMsg(String authTipsMsg) {
        this.authTipsMsg = authTipsMsg;
    }

    public void setAuthTitle(String authTitle) {
        this.authTitle = authTitle;
    }

    public void setId(int id) {
        this.id = id;
    }
}
