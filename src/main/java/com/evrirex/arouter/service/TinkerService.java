package com.evrirex.arouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * State of the hot patch.
 */
public interface TinkerService extends IProvider {

    boolean isPatchLoaded();

    String getPatchMessage();

    String getPatchVersion();

    int getTinkerVersionCode();

    String getTinkerVersionName();

    String getBaseApkMessage();

    /** The tinker id of the base APK. */
    String getTinkerId();

    void cleanPatch();
}
