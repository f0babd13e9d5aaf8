/*
 * Reacts to each broadcast by posting a network status event on the default EventBus 2.5 seconds
 * later.
 */
package com.jalrelor.people.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;

import app.network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态变化发送事件
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * 发送网络状态
     */
    private static void sendNetworkStatus(){
        // The status is read when this runs, so it reflects the network 2.5 seconds after the
        // broadcast.
        EventBus.getDefault().post(new
                NetWorkStatusEventBean((NetworkUtils.getNetworkStatus())));
    }

    /**
     * Each broadcast schedules its own delayed post with no cancellation, so several quick
     * broadcasts produce several events. The Handler uses the Looper of the thread that calls
     * onReceive.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 延迟 2.5 秒后发送网络状态
        new Handler().postDelayed(() -> sendNetworkStatus(), 2500);


    }

}
