/*
 * Serves the app's system configuration from a static in-memory copy. On first use it loads the
 * copy from saved preferences or, when nothing is saved, from the bundled DefaultConfig.json
 * asset. The switch and address methods all read through getSystemConfig and turn missing sections
 * or errors into false or an empty string. saveSystemConfig replaces the memory copy and writes it
 * back under the same preferences key.
 */
package app.config4;

import android.text.TextUtils;

import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.been.SystemConfigBean;
import com.jalrelor.people.common.base.AppComplication;
import com.google.gson.Gson;

public class SystemConfigManager {

    public static final String TAG = "SystemConfigManager";
    private static volatile SystemConfigManager instance;
    private static SystemConfigBean systemConfig;

    public static SystemConfigManager getInstance() {
        if (instance == null) {
            synchronized (SystemConfigManager.class) {
                if (instance == null) {
                    instance = new SystemConfigManager();
                }
            }
        }
        return instance;
    }

    private SystemConfigManager() {
    }

    /**
     * Yields "" unless the project switch is on. An exception from a missing section is printed
     * and also yields "".
     */
    public String getProjectAddress2() {
        String address = "";
        try {
            if (isProjectSwitchOn()) {
                address = getSystemConfig().getSwitchConfig().getProjectInfo().getProjectAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    public String getProjectSubscribeAddress2() {
        String address = "";
        try {
            if (isProjectSwitchOn()) {
                address = getSystemConfig().getSwitchConfig().getProjectInfo().getProjectSubscribeAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    public SystemConfigBean getSystemConfig() {
        if (null != systemConfig) {
            return systemConfig;
        }

        try {
            String json = AppSystemPrefs.getInstance().getString("CACHE_SYSTEM_CONFIG");
            // When nothing is saved yet, the bundled default is parsed instead.
            if (TextUtils.isEmpty(json)) {
                json = JsonDateTextUtils.readAssetFile(AppComplication.mContext, "DefaultConfig.json");
            }
            systemConfig = JsonDateTextUtils.fromJsonWithStringAdapter(json, SystemConfigBean.class);
            return systemConfig;
        } catch (Exception e) {
            // If reading or parsing the saved JSON throws, the bundled default is parsed and
            // cached in its place.
            e.printStackTrace();
            systemConfig = JsonDateTextUtils.fromJsonWithStringAdapter(JsonDateTextUtils.readAssetFile(AppComplication.mContext, "DefaultConfig.json"), SystemConfigBean.class);
            return systemConfig;
        }
    }

    /**
     * 签约地址开关-true-开启 项目功能-
     */

    public boolean isProjectSwitchOn() {
        try {
            if (null == getSystemConfig().getSwitchConfig() || null == getSystemConfig().getSwitchConfig().getProjectInfo()) {
                return false;
            } else {
                // Only the exact value 1 counts as on; 0, 2 or any other number is off.
                if (getSystemConfig().getSwitchConfig().getProjectInfo().getProjectSwitch() == 1) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void saveSystemConfig(SystemConfigBean systemConfig) {
        this.systemConfig = systemConfig;

        LogUtils.logInfo(TAG, "saveSystemConfigData==");

        // Uses the key getSystemConfig reads, so this JSON is used instead of the asset default
        // whenever the memory copy is empty.
        AppSystemPrefs.getInstance().putString("CACHE_SYSTEM_CONFIG", new Gson().toJson(systemConfig));
    }

    /**
     * Short-circuiting stops at a null config or switch section and returns false instead of
     * throwing.
     */
    public boolean isMachineSwitchOn() {
        return getSystemConfig() != null && getSystemConfig().getSwitchConfig() != null && (getSystemConfig().getSwitchConfig().getMachineSwitch() == 1);
    }

    public boolean isThirdDownloadEnabled() {
        return getSystemConfig() != null && getSystemConfig().getSwitchConfig() != null && getSystemConfig().getSwitchConfig().getUseThirdDownloadStatus() == 1;
    }
}
