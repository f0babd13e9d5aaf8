/*
 * Copies system settings from a SystemConfigBean into local preference storage and into
 * SystemConfigManager. applySystemConfig writes the three map zoom sizes when a map scale is
 * present and always writes the getAKeyLogin value. It then hands the whole bean to
 * SystemConfigManager and finally stores the flag that hasWeakInitConfig derives from the ad
 * config list.
 */
package com.jalrelor.people.common.utils;

import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.people.been.SystemConfigBean;

import app.config4.SystemConfigManager;

import java.util.List;

/**
 * 系统配置工具类
 */
public class SystemConfigHelper {

    public static void applySystemConfig(SystemConfigBean bean) {
        if (bean == null) {
            return;
        }
        // Without a map scale, the three zoom keys keep whatever was stored earlier.
        // SystemConfigServiceImpl reads the machine size back, with a default of 11.
        if (bean.getMapScale() != null) {
            AppSystemPrefs.getInstance().putInt("MAP_ZOOM_CRAFT_MAN_SIZE", bean.getMapScale().getCraftsman());
            AppSystemPrefs.getInstance().putInt("MAP_ZOOM_MACHINE_SIZE", bean.getMapScale().getMachine());
            AppSystemPrefs.getInstance().putInt("MAP_ZOOM_MERCHANT_SIZE", bean.getMapScale().getMerchant());
        }
        AppSystemPrefs.getInstance().putInt("SYSTEM_A_KEY_LOGIN",bean.getAKeyLogin());
        SystemConfigManager.getInstance().saveSystemConfig(bean);

        boolean status = hasWeakInitConfig(bean);
        AppSystemPrefs.getInstance().putBoolean("third_weak_init_config",status);
    }

    /**
     * Returns true only when the first ad entry whose type equals the key has status 1. The loop
     * stops at that first entry, so later duplicates are ignored, and a null list or no match
     * yields false.
     */
    private static boolean hasWeakInitConfig( SystemConfigBean systemConfigBean){
        boolean status = false;
        List<SystemConfigBean.AdConfigBean> list = systemConfigBean.getAdConfig();
        if(list != null){
            for (SystemConfigBean.AdConfigBean adConfigBean:list){
                if("third_weak_init_config".equals(adConfigBean.getType())){
                    if(adConfigBean.getStatus() == 1){
                        status =true;
                    }
                    break;
                }
            }
        }

        return status;
    }

}
