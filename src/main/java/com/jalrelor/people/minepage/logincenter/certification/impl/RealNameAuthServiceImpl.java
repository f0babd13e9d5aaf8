/*
 * Exposes the stored user's real-name status and name variants as an ARouter service, and opens
 * the certification screen; every value is read through LoginUtils from the cached login data.
 */
package com.jalrelor.people.minepage.logincenter.certification.impl;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RealNameCertificationService;

/**
 * 实名认证服务实现
 */
@Route(path = "/service/RealNameCertificationService")
public class RealNameAuthServiceImpl implements RealNameCertificationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void startRealNameCertification(Bundle bundle) {
        // The prompt appears on each call, whether or not the user is already certified.
        ToastUtils.showGrayIfNotEmpty("请先实名认证");
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The screen receives the current status under "real_name"; a null bundle is replaced
        // first so that the flag can always be added.
        bundle.putBoolean("real_name", isRealNameCertified());
        NavigationHelper.startActionFromContextWithBundle(BaseApplication.getApplication(), "/minepage/RealNameCertificationActivity", bundle);
    }

    @Override
    public String getRealName() {
        return LoginUtils.getBankCardRealName2();
    }

    @Override
    public String getFormattedName() {
        // Both name variants start from getRealName, which is empty unless the user is certified.
        return NameFormatUtils.formatNameWithTitle(getRealName());
    }

    @Override
    public String getMaskedName() {
        return NameFormatUtils.maskLastCharacter(getRealName());
    }

    @Override
    public boolean isRealNameCertified() {
        return LoginUtils.isRealName();
    }
}
