/*
 * Exposes map helpers to other modules as a router service, turning each call into a
 * LocationMapHelper or CityUtils call or an EventBus post. Map and coordinate arguments arrive as
 * Object and are cast to AMap and LatLng, so passing any other type throws ClassCastException.
 * refresh only posts a RefreshMapMarkEventBean, and whichever subscribers receive it redraw the
 * markers.
 */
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

@Route(path ="/service/AMapUtilsService")
public class AMapUtilsServiceImpl implements AMapUtilsService {

    @Override
    public void applyMapSettings(Object aMap,boolean needLocation) {
        LocationMapHelper.applyMapSettings((AMap) aMap,needLocation);
    }

    @Override
    public void moveMapToLatLng(Object aMap,Object latLng) {
        LocationMapHelper.moveMapToLatLng((AMap) aMap,(LatLng)latLng);
    }

    @Override
    public void initMapSettings(Object aMap) {
        LocationMapHelper.initMapSettings((AMap) aMap);
    }

    @Override
    public void applyMapCoverage(boolean needLocation, int size, View view, Object aMap) {
        LocationMapHelper.applyMapCoverage(needLocation,size,view,(AMap) aMap);
    }

    @Override
    public void refresh() {
        EventBus.getDefault().post(new RefreshMapMarkEventBean());
    }


    @Override
    public String[] getRegionInfo(String lat, String lng) {
        return CityUtils.findAddressNames(lat,lng);
    }

    /**
     * Nothing needs setting up, because the service holds no fields.
     */
    @Override
    public void init(Context context) {

    }
}
