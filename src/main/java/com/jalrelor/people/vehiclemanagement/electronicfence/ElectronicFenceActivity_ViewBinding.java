/*
 * Binds the activity's five views and click handling. The two-argument constructor looks up each
 * id in the given root, which the one-argument form takes from the window's decor view, and casts
 * the view into the matching activity field. It also attaches a debouncing listener that forwards
 * clicks to onViewClicked. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may run once only.
 */
package com.jalrelor.people.vehiclemanagement.electronicfence;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.jalrelor.people.R;

public class ElectronicFenceActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null between construction and unbind; unbind clears it and uses the null to detect a
	 * second call.
	 */
	private ElectronicFenceActivity activity;
	/**
	 * The five held views are the views the listeners were set on, so unbind can detach them after
	 * the activity fields are cleared.
	 */
	private View findFocus;
	private View findFocus2;
	private View findFocus3;
	private View findFocus4;
	private View findFocus5;

	@UiThread
	public ElectronicFenceActivity_ViewBinding(ElectronicFenceActivity electronicFenceActivity) {
		this(electronicFenceActivity, electronicFenceActivity.getWindow().getDecorView());
	}

	@Override
	@CallSuper
	public void unbind() {
		ElectronicFenceActivity electronicFenceActivity = this.activity;
		if (electronicFenceActivity == null) {
			// A second unbind fails here, before any field or listener is touched.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;
		electronicFenceActivity.finishIcon = null;
		electronicFenceActivity.mapView = null;
		electronicFenceActivity.electronicFenceAddress = null;
		electronicFenceActivity.electronicFenceEdit = null;
		electronicFenceActivity.electronicFenceConfirm = null;
		// Detaching the listeners drops their references to the activity.
		this.findFocus.setOnClickListener(null);
		this.findFocus = null;
		this.findFocus2.setOnClickListener(null);
		this.findFocus2 = null;
		this.findFocus3.setOnClickListener(null);
		this.findFocus3 = null;
		this.findFocus4.setOnClickListener(null);
		this.findFocus4 = null;
		this.findFocus5.setOnClickListener(null);
		this.findFocus5 = null;
	}

	@UiThread
	public ElectronicFenceActivity_ViewBinding(final ElectronicFenceActivity electronicFenceActivity, View view) {
		this.activity = electronicFenceActivity;
		// Fails with the given description if the layout lacks this id, so each of the five ids
		// must exist in the layout.
		View findRequiredView = Utils.findRequiredView(view, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
		electronicFenceActivity.finishIcon = Utils.castView(findRequiredView, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
		this.findFocus = findRequiredView;
		// The debouncing listener drops clicks arriving right after another click. This keeps a
		// double tap on confirm or the address label from running the handler twice.
		findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				electronicFenceActivity.onViewClicked(view);
			}
		});
		// The map view is bound like the others and also gets a click listener, though the
		// activity's handler has no case for its id.
		View findRequiredView2 = Utils.findRequiredView(view, R.id.map, "field 'mapView' and method 'onViewClicked'");
		electronicFenceActivity.mapView = Utils.castView(findRequiredView2, R.id.map, "field 'mapView'", TextureMapView.class);
		this.findFocus2 = findRequiredView2;
		findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				electronicFenceActivity.onViewClicked(view);
			}
		});
		View findRequiredView3 = Utils.findRequiredView(view, R.id.electronic_fence_address, "field 'electronicFenceAddress' and method 'onViewClicked'");
		electronicFenceActivity.electronicFenceAddress = Utils.castView(findRequiredView3, R.id.electronic_fence_address, "field 'electronicFenceAddress'", TextView.class);
		this.findFocus3 = findRequiredView3;
		findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				electronicFenceActivity.onViewClicked(view);
			}
		});
		// The edit box also forwards clicks to the shared handler, which has no case for its id.
		View findRequiredView4 = Utils.findRequiredView(view, R.id.electronic_fence_edit, "field 'electronicFenceEdit' and method 'onViewClicked'");
		electronicFenceActivity.electronicFenceEdit = Utils.castView(findRequiredView4, R.id.electronic_fence_edit, "field 'electronicFenceEdit'", EditText.class);
		this.findFocus4 = findRequiredView4;
		findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				electronicFenceActivity.onViewClicked(view);
			}
		});
		// Last of the five bindings; clicks on the confirm button reach the save logic in
		// onViewClicked.
		View findRequiredView5 = Utils.findRequiredView(view, R.id.electronic_fence_confirm, "field 'electronicFenceConfirm' and method 'onViewClicked'");
		electronicFenceActivity.electronicFenceConfirm = Utils.castView(findRequiredView5, R.id.electronic_fence_confirm, "field 'electronicFenceConfirm'", TextView.class);
		this.findFocus5 = findRequiredView5;
		findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				electronicFenceActivity.onViewClicked(view);
			}
		});
	}
}
