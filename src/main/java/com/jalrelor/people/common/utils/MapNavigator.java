/*
 * Lets the user pick Amap, Baidu Map or Tencent Map from a list dialog, then opens route
 * navigation to a target point in the chosen app. showNavigationDialog checks its input and builds
 * the dialog. The dialog's callback runs launchNavigation, which checks that the chosen app is
 * installed. It then either opens that app's route or shows a toast asking the user to install it.
 */
package com.jalrelor.people.common.utils;

import android.app.Dialog;
import android.content.Context;

import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.homepage.home.LocationMapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航工具类
 */
public class MapNavigator {
    private static String tag = "MapNavigator";

    /**
     * 显示导航地图选择对话框
     *
     * @param context   上下文
     * @param iframe    目的地标识
     * @param targetLat 目标纬度
     * @param targetLng 目标经度
     */
    public static void showNavigationDialog(Context context, String iframe,
                                          double targetLat, double targetLng) {
        // 参数验证
        if (context == null || targetLng == 0 || targetLat == 0) {
            // A null context, or a coordinate of exactly 0 on either axis, counts as no
            // destination, and nothing is shown.
            return;
        }

        // 确保iframe不为null
        final String finalIframe = (iframe == null ? "" : iframe);

        // 创建地图选项列表
        List<String> mapOptions = new ArrayList<>();
        // The list order fixes the values that launchNavigation's switch expects: 0 for Amap, 1
        // for Baidu, 2 for Tencent.
        mapOptions.add("高德地图");
        mapOptions.add("百度地图");
        mapOptions.add("腾讯地图");

        // 创建并显示对话框
        Dialog dialog = DialogUtils.createMiddleListDialog(
                context,
                mapOptions,
                (position, value) ->
                    launchNavigation(context, targetLat, targetLng, finalIframe, position, value)
        );
        dialog.show();
    }

    /**
     * 根据选择启动对应地图导航
     */
    private static void launchNavigation(Context context, double targetLat, double targetLng,
                                        String iframe, int position, int value) {
        // Every app is given a start point of zero coordinates and an empty address.
        double startLat = 0, startLng = 0;
        String startAddress = "";

        switch (value) {
            case 0: // 高德地图
                if (LocationMapHelper.isAmapInstalled()) {
                    LocationMapHelper.openAmapRoute(context, startLat, startLng,
                            startAddress, targetLat, targetLng, iframe);
                } else {
                    ToastUtils.showGrayIfNotEmpty("请下载安装高德地图");
                }
                break;
            case 1: // 百度地图
                if (LocationMapHelper.isBaiduMapInstalled()) {
                    LocationMapHelper.openBaiduMapRoute(context, startLat, startLng,
                            startAddress, targetLat, targetLng, iframe);
                } else {
                    ToastUtils.showGrayIfNotEmpty("请下载安装百度地图");
                }
                break;
            case 2: // 腾讯地图
                if (LocationMapHelper.isTencentMapInstalled()) {
                    LocationMapHelper.openQqMapRoute(context, startLat, startLng,
                            startAddress, targetLat, targetLng, iframe);
                } else {
                    ToastUtils.showGrayIfNotEmpty("请下载安装腾讯地图");
                }
                break;
            // Any value outside 0 to 2 does nothing.
            default:
                break;
        }
    }
}
