// Stand-in for Tencent Tinker hot-patch library (which can't be had here), written from the app's calls.
package com.tencent.tinker.lib.tinker;

import java.util.HashMap;
import java.util.Map;

/** Result of loading a patch at start; with no patch loaded it holds no package config. */
public class TinkerLoadResult {
    public boolean useInterpretMode;
    public final Map<String, String> packageConfig = new HashMap<>();

    public String getPackageConfigByName(String name) {
        return packageConfig.get(name);
    }
}
