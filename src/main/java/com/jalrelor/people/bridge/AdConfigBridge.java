/*
 * Answers feature switches from the SystemConfigManager config: getBoolean reads the first ad
 * config entry whose type matches, and isPermissionGranted reports the machine switch.
 */
package com.jalrelor.people.bridge;

import com.jalrelor.people.been.SystemConfigBean;

import app.config4.SystemConfigManager;

import bridge.SettingsBridge;

public class AdConfigBridge implements SettingsBridge {
    @Override
    public boolean getBoolean(String type, Boolean enabled) {
        if (SystemConfigManager.getInstance().getSystemConfig().getAdConfig() != null) {
            for (SystemConfigBean.AdConfigBean adConfigBean : SystemConfigManager.getInstance().getSystemConfig().getAdConfig()) {
                if (type.equals(adConfigBean.getType())) {
                    // Status 1 means true and any other value false; with no match or no list the
                    // default is returned, so that Boolean must not be null, since it is unboxed.
                    return adConfigBean.getStatus() == 1;
                }
            }
        }
        return enabled;
    }

    @Override
    public boolean isPermissionGranted() {
        return SystemConfigManager.getInstance().isMachineSwitchOn();
    }
}
