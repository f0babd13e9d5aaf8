package com.evrirex.arouter.service;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Map helpers of the app module; the map and positions are passed as Object (AMap, LatLng).
 */
public interface AMapUtilsService extends IProvider {

    void applyMapSettings(Object aMap, boolean needLocation);

    void moveMapToLatLng(Object aMap, Object latLng);

    void initMapSettings(Object aMap);

    /** Switches between the satellite and the normal layer. */
    void applyMapCoverage(boolean needLocation, int size, View view, Object aMap);

    /** Asks the maps to reload their marks. */
    void refresh();

    /** Province, city and district names and codes of the given area. */
    String[] getRegionInfo(String lat, String lng);
}
