/*
 * Adds two older method names on top of NavigationHelper; both pass their activity, action, bundle
 * and request code unchanged to navigateForResult.
 */
package com.evrirex.arouter;

import android.app.Activity;
import android.os.Bundle;

/**
 * 页面跳转（旧名）：NavigationHelper 的全部跳转方法，外加旧页面用的两种带请求码的写法
 */
public class ArouterNavigator extends NavigationHelper {

    public static void navigate(Activity context, String action, Bundle bundle, int requestCode) {
        navigateForResult(context, action, bundle, requestCode);
    }

    public static void navigationForResult(Activity context, String action, Bundle bundle, int requestCode) {
        navigateForResult(context, action, bundle, requestCode);
    }
}
