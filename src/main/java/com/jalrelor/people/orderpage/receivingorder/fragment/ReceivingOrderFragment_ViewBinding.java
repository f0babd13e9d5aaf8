/*
 * Binds the fragment's three view fields to views in the inflated layout and clears them again on
 * unbind. The constructor looks up each required view by id and type. unbind nulls those fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.jalrelor.people.orderpage.receivingorder.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceivingOrderFragment_ViewBinding implements Unbinder {

	private ReceivingOrderFragment target;

	@UiThread
	public ReceivingOrderFragment_ViewBinding(ReceivingOrderFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if the id is missing or has another type, and names the
		// field in its message.
		target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rc_order_receiv_single, "field 'mRecycleView'", RecyclerView.class);
		target.receivLayout = Utils.findRequiredViewAsType(source, R.id.receivLayout, "field 'receivLayout'", RelativeLayout.class);
		target.receiveOrderRefresh = Utils.findRequiredViewAsType(source, R.id.receive_order_refresh, "field 'receiveOrderRefresh'", SmartRefreshLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ReceivingOrderFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecycleView = null;
		target.receivLayout = null;
		target.receiveOrderRefresh = null;
	}
}
