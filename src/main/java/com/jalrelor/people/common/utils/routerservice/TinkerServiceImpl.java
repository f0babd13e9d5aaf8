/*
 * Reports the state of the Tinker hot patch to other modules and can clean it. init must run first
 * to obtain the Tinker instance from the application context. Before that, isPatchLoaded returns
 * false, the patch getters return null and cleanPatch does nothing. The patch message and version
 * come from the package config of the current load result. The version code, name, base message
 * and id are static TinkerConfig values that work without init.
 */
package com.jalrelor.people.common.utils.routerservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.people.tinker.TinkerConfig;
import com.evrirex.arouter.service.TinkerService;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;

/**
 * 热更新模块 对外提供
 */
@Route(path ="/service/TinkerService")
public class TinkerServiceImpl implements TinkerService {


    @Override
    public void init(Context context) {
        tinker = Tinker.with(context.getApplicationContext());
    }


    private Tinker tinker;

    @Override
    public boolean isPatchLoaded() {
        if (tinker != null) {
            return tinker.isTinkerLoaded();
        }
        return false;
    }

    @Override
    public String getPatchMessage() {
        if (tinker == null) return null;
        // getTinkerLoadResultIfPresent returns null when no load result exists yet, and that is
        // reported as a null message; getPatchVersion follows the same rule.
        TinkerLoadResult result = tinker.getTinkerLoadResultIfPresent();
        if (result == null) return null;
        return result.getPackageConfigByName("patchMessage");
    }

    @Override
    public String getPatchVersion() {
        if (tinker == null) return null;
        TinkerLoadResult result = tinker.getTinkerLoadResultIfPresent();
        if (result == null) return null;
        return result.getPackageConfigByName("patchVersion");
    }

    @Override
    public int getTinkerVersionCode() {
        return TinkerConfig.tinkerVersionCode;
    }

    @Override
    public String getTinkerVersionName() {
        return TinkerConfig.tinkerVersionName;
    }

    @Override
    public String getBaseApkMessage() {
        return TinkerConfig.baseApkMessage;
    }

    @Override
    public String getTinkerId() {
        // The id returned is TinkerConfig.tinkerVersionString, which is a separate field from the
        // version name.
        return TinkerConfig.tinkerVersionString;
    }

    @Override
    public void cleanPatch() {
        if (tinker != null){
            tinker.cleanPatch();
        }
    }

}
