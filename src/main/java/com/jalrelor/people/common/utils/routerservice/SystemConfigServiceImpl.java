/*
 * Answers configuration queries from other modules. It returns the stored token, which is an empty
 * string when none is saved, and the common request params rendered with toString. It also returns
 * the machine map zoom level that SystemConfigHelper stores, which falls back to 11 before any
 * config has been applied.
 */
package com.jalrelor.people.common.utils.routerservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.common.utils.SpUtils;
import com.evrirex.arouter.service.SystemConfigService;

import app.network.RequestParams;

@Route(path ="/service/SystemConfigService")
public class SystemConfigServiceImpl implements SystemConfigService {
    @Override
    public String getToken() {
        return SpUtils.getValue("TOKEN","");
    }


    @Override
    public String getHeader() {
        return RequestParams.buildCommonParams(null).toString();
    }

    @Override
    public int getMapZoomLevel() {
        return AppSystemPrefs.getInstance().getIntOrDefault("MAP_ZOOM_MACHINE_SIZE",11);
    }


    @Override
    public void init(Context context) {

    }
}
