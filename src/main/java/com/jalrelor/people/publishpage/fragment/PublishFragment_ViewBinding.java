/*
 * Binds the fragment's five entry views to its single onViewClicked handler and keeps each view so
 * unbind can detach the listener. The constructor must run once against a root view that contains
 * all five ids. unbind may then be called once.
 */
package com.jalrelor.people.publishpage.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class PublishFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which also marks the binding as cleared.
	 */
	private PublishFragment target;

	private View findVehicleView;
	private View findWorkerView;
	private View findMaterialsView;
	private View findEngineeringView;
	private View findWorkInterflowView;

	@UiThread
	public PublishFragment_ViewBinding(final PublishFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is missing from source; the string names the bound
		// method in that error. The chained assignment keeps the view both in its field and in the
		// local used to attach the listener.
		findVehicleView = view = Utils.findRequiredView(source, R.id.publish_find_vehicle, "method 'onViewClicked'");
		// Every listener forwards the clicked view itself, so onViewClicked tells the entries
		// apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		findWorkerView = view = Utils.findRequiredView(source, R.id.publish_find_worker, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		findMaterialsView = view = Utils.findRequiredView(source, R.id.publish_find_materials, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		findEngineeringView = view = Utils.findRequiredView(source, R.id.publish_find_engineering, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		findWorkInterflowView = view = Utils.findRequiredView(source, R.id.publish_find_workinterflow, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind throws instead of failing on the already-nulled view fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// Removing each listener drops the anonymous class that holds the fragment, so the views
		// no longer keep the fragment reachable.
		findVehicleView.setOnClickListener(null);
		findVehicleView = null;
		findWorkerView.setOnClickListener(null);
		findWorkerView = null;
		findMaterialsView.setOnClickListener(null);
		findMaterialsView = null;
		findEngineeringView.setOnClickListener(null);
		findEngineeringView = null;
		findWorkInterflowView.setOnClickListener(null);
		findWorkInterflowView = null;
	}
}
