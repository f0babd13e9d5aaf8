/*
 * Discovers startup modules declared in the app manifest. Each application meta-data entry whose
 * value is the marker IModuleConfig names a class, which is loaded by reflection, created with its
 * no-argument constructor and returned as a LifecycleInjector. Every call builds a new list, so
 * repeated calls create new instances.
 */
package modules;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.startup.LifecycleInjector;

/**
 * 加载模块设置
 */
public final class ModuleLoader {

    private final static String MODULE_KEY = "IModuleConfig";

    private final Context context;

    public ModuleLoader(Context context) {
        this.context = context;
    }

    /**
     * An unknown class name throws IllegalArgumentException, and an abstract class or one without
     * an accessible no-argument constructor throws RuntimeException. A class that is not a
     * LifecycleInjector fails with ClassCastException at the cast.
     */
    private static LifecycleInjector newModuleInstance(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        Object obj = null;
        try {
            obj = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return (LifecycleInjector) obj;
    }

    public List<LifecycleInjector> loadModules() {
        List<LifecycleInjector> configs = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // Without meta-data the returned list is empty.
            if (null != bundle) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    // The key is the class name and the value is the marker: an entry named
                    // a.b.FooConfig with value IModuleConfig yields one new FooConfig. Other or
                    // non-string values are skipped, and the result order follows the Bundle's key
                    // iteration.
                    if (MODULE_KEY.equals(applicationInfo.metaData.get(key))) {
                        configs.add(newModuleInstance(key));
                    }
                }
            }
            return configs;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("解析Application失败", e);
        }
    }
}
