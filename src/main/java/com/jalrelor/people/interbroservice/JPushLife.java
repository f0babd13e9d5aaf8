/*
 * Lifecycle observer that ties the JPush plugin to one activity. On create it builds the plugin
 * interface and binds the push registration id. Start and stop are forwarded to the plugin. On
 * start it also navigates to any route path waiting in PushDataHolder and reports that
 * notification as opened.
 */
package com.jalrelor.people.interbroservice;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.jpush.android.api.JPluginPlatformInterface;
import cn.jpush.android.api.JPushInterface;

import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;

import app.util.PushDataHolder;

import java.util.Map;

/**===========================
 * .@注释： 极光推送插件的生命周期处理
 *///===========================

public class JPushLife implements LifecycleObserver {
	/**
	 * Activity given to the plugin on every forwarded lifecycle call.
	 */
	private Activity activity;
	private JPluginPlatformInterface pluginInterface;
	
	public JPushLife(Activity myActivity) {
		this.activity = myActivity;
	}
	
	/**
	 * pluginInterface is assigned here, so ON_CREATE must come before ON_START and ON_STOP, which
	 * dereference it.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onCreate(LifecycleOwner lifecycleOwner) {
		//======集成Jpush 插件需要的代码，具体请阅读极光官方文档======
		pluginInterface = new JPluginPlatformInterface(activity);
		// 绑定推送注册 ID
		LoginUtils.bindPushRegId();
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart(LifecycleOwner lifecycleOwner) {
		//======集成Jpush 插件需要的代码，具体请阅读极光官方文档======
		pluginInterface.onStart(activity);

		//****** 页面跳转
		if (!TextUtils.isEmpty(PushDataHolder.routePath)) {
			// Clearing right after routing means a stored path is followed once, not again on the
			// next start.
			PageRouter.getInstance().routeByUrlGlobal(PushDataHolder.routePath, true);
			PushDataHolder.clearRoutePath();

			// 上报点开(点击)事件
			Map<String, String> extras = PushDataHolder.extras;
			// The open is reported only when both the message id and ROM type keys exist; the ROM
			// type string is parsed into a byte.
			if (extras.containsKey("jpush_msg_id") && extras.containsKey("jpush_rom_type")) {
				try {
					JPushInterface.reportNotificationOpened(activity, extras.get("jpush_msg_id"), Byte.valueOf(extras.get("jpush_rom_type")));
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onStop(LifecycleOwner lifecycleOwner) {
		//======集成Jpush 插件需要的代码，具体请阅读极光官方文档======
		pluginInterface.onStop(activity);
	}
	
}
