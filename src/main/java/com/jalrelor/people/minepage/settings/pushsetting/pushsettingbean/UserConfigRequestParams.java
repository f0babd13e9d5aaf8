/*
 * Plain public fields with no accessors; id and configTypeId pick the setting that onOff changes.
 */
package com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean;

/**
 * 修改推送设置的请求体（user/userInfo/setUserConfig）
 */
public class UserConfigRequestParams {

    public long id;
    public int configTypeId;
    /** 1 开，0 关 */
    public int onOff;
}
