/*
 * Builds a plain text report and shows it in a single TextView: notes on debug mode, device
 * identifiers and hardware details, app version, build metadata and the push registration id, plus
 * the cached log when debug mode is on. The report is built once in onCreate and also written to
 * logcat, and onDestroy calls LogUtil.clear().
 */
package com.jalrelor.people.common.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import lib.base.util.log.LogUtil;

import cn.jpush.android.api.JPushInterface;

import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.util.device.DeviceInfo;
import com.jalrelor.people.util.device.AppMetaUtil;

public class AppInfoActivity extends Activity {

    /**
     * Meta-data keys looked up on the application through AppMetaUtil for the tinker id and build
     * time lines.
     */
    private static final String TINKER_ID_KEY = "TINKER_ID";
    private static final String BUILD_TIME_KEY = "BUILD_TIME";

    private StringBuilder buildDeviceInfo() {

        StringBuilder builder = new StringBuilder();

        // Fixed notes describing debug mode; they are display text only and change no state here.
        builder.append("\n\n\n-----------debug模式说明----------");
        builder.append("\n1.测试版默认开启debug模式;线上版默认关闭debug模式");
        builder.append("\n2.debug模式开关：点击当前页面可变更debug模式");
        builder.append("\n3.debug模式记录了请求地址和参数；服务器响应时长；服务器返回详细数据");
        builder.append("\n4.debug模式还记录了用户行为日志关键交互行为以及行为数据");
        builder.append("\n5.debug模式记录数据只缓存到程序缓存中，每次模式变更后都会清除，避免缓存过大导致程序出现未知现象");
        builder.append("\n6.debug模式是线上定位问题的重要能力，程序缓存方案只适用于内部员工和线上配合的真实用户");

        builder.append("\n\n-----------device----------");
        builder.append("\nIMEI:     " + DeviceInfo.getImei());
        builder.append("\nID:       " + DeviceInfo.getDeviceId());
        builder.append("\nMAC:      " + DeviceInfo.getMac());
        builder.append("\nIP:       " + DeviceInfo.getIp());
        builder.append("\nBRAND:    " + Build.BRAND);
        builder.append("\nMODEL:    " + Build.MODEL);
        builder.append("\nVERSION:  Android" + Build.VERSION.RELEASE);
        builder.append("\nSDK:      Api" + Build.VERSION.SDK_INT);
        builder.append("\nNETWORK:  " + DeviceInfo.getNetworkType());
        builder.append("\nPIXELS:   " + DeviceInfo.getPixels());

        builder.append("\n\n----------app----------");
        builder.append("\nversionName:" + DeviceInfo.getVersionName(this));
        builder.append("\nversionCode:" + DeviceInfo.getVersionCode(this));

        builder.append("\napplicationId:" + AppMetaUtil.getApplicationId());
        builder.append("\ntinkerId:" + AppMetaUtil.getMetaData(AppComplication.getInstance(), TINKER_ID_KEY));
        builder.append("\nbuildTime:" + AppMetaUtil.getMetaData(AppComplication.getInstance(), BUILD_TIME_KEY));
        builder.append("\nPushId:" + JPushInterface.getRegistrationID(this));

        // Cached logs are appended only in debug mode, so the report grows with whatever LogUtil
        // has buffered, and the whole text, logs included, is written to logcat below.
        if (LogUtil.isDebugMode()) {
            builder.append("\n-----------Logger----------");
            builder.append(LogUtil.getCachedLogs());
        }
        Log.i("AppInfoActivity", "builder==" + builder.toString());
        return builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);

        TextView tvInfo = findViewById(R.id.tv_info);
        // The report is computed once per creation and does not refresh while the page stays open.
        tvInfo.setText(buildDeviceInfo().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after onCreate has already read LogUtil.getCachedLogs into the report, so leaving
        // the page calls clear on the same logger whose buffer was shown.
        LogUtil.clear();
    }
}
