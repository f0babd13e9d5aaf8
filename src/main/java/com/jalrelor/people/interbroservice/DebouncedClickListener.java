/*
 * Click listener base that passes a click on to onDebouncedClick only when at least 800 ms have
 * passed since the last click it passed on.
 */
package com.jalrelor.people.interbroservice;

import android.view.View;

/**===========================
 * .@注释： 避免快速点击事件
 *///===========================

public abstract class DebouncedClickListener implements View.OnClickListener {
	// 两次点击按钮之间的点击间隔不能少于800毫秒
	private final static int MIN_CLICK_DELAY_TIME = 800;
	/**
	 * Static, so one time window is shared by every instance: a click on any debounced view blocks
	 * clicks on all others for 800 ms.
	 */
	private static long lastClickTime = 0;
	
	public abstract void onDebouncedClick(View v);
	
	@Override
	public void onClick(View v) {
		long currentTime = System.currentTimeMillis();
		// Example: last passed at 1000 ms; a click at 1500 gives 500 < 800 and is dropped without
		// updating the time, while a click at 1800 passes.
		if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			onDebouncedClick(v);
		}
	}
}
