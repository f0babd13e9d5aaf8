package com.evrirex.arouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Session token, request header and map settings from the system configuration.
 */
public interface SystemConfigService extends IProvider {

    String getToken();

    /** The common request header (JSON). */
    String getHeader();

    int getMapZoomLevel();
}
