package com.jalrelor.people.common.utils.routerservice;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.jalrelor.people.eventbusmsg.RefreshMapMarkEventBean;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.vip.util.CityUtils;
import com.evrirex.arouter.service.AMapUtilsService;

import org.greenrobot.eventbus.EventBus;

/**
 * The interface takes Object so callers need not depend on the AMap SDK. Arguments must really be
 * AMap and LatLng, or the casts throw ClassCastException.
 */
@Route(path ="/service/AMapUtilsService")
public class AMapUtilsServiceImpl implements AMapUtilsService {

    @Override
    public void applyMapSettings(Object o,boolean needLocation) {
        LocationMapHelper.applyMapSettings((AMap) o,needLocation);
    }

    @Override
    public void moveMapToLatLng(Object o,Object o1) {
        LocationMapHelper.moveMapToLatLng((AMap) o,(LatLng)o1);
    }

    @Override
    public void initMapSettings(Object o) {
        LocationMapHelper.initMapSettings((AMap) o);
    }

    @Override
    public void applyMapCoverage(boolean needLocation, int size, View view, Object o) {
        LocationMapHelper.applyMapCoverage(needLocation,size,view,(AMap) o);
    }

    @Override
    public void refresh() {
        // This only posts an event, and subscribers do the refresh.
        EventBus.getDefault().post(new RefreshMapMarkEventBean());
    }


    @Override
    public String[] getRegionInfo(String lat, String lng) {
        return CityUtils.findAddressNames(lat,lng);
    }

    @Override
    public void init(Context context) {

    }
}
