/*
 * Binds PublishMachineActivity's form views into 24 of its fields and routes clicks from 12 views
 * to its single onViewClicked method. A view with both a field and a handler is looked up once,
 * cast to the field's type, stored, and given a listener. The publish button gets only a listener.
 * The clickable views are also kept here so unbind can detach their listeners after the activity's
 * fields are cleared. The binding is built once and unbound once.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class PublishMachineActivity_ViewBinding implements Unbinder {
	private PublishMachineActivity target;

	/**
	 * These fields hold only views that got a click listener. unbind needs them because it nulls
	 * the activity's fields first.
	 */
	private View finishIconView;
	private View equipmentPositionSelectLineView;
	private View specificationsPositionSelectLineView;
	private View articleLineView;
	private View enrollStartTimeTextView;
	private View enrollEndTimeTextView;
	private View addMachineryView;
	private View locationAddressIconView;
	private View addressLineView;
	private View closeView;
	private View scopeTextView;
	private View publishMessageButtonView;

	/**
	 * Searches from the window's decor view, so the activity's content must already be set;
	 * otherwise the required lookups below throw.
	 */
	@UiThread
	public PublishMachineActivity_ViewBinding(PublishMachineActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PublishMachineActivity_ViewBinding(final PublishMachineActivity target, View source) {
		this.target = target;

		View view;
		// castView throws, naming the field, when the view is not an ImageView. The raw view is
		// then kept for unbind and given the debouncing listener.
		view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
		target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
		finishIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All listeners pass the clicked view, so the activity tells sources apart by view
				// id.
				target.onViewClicked(p0);
			}
		});
		// Views without a click handler use findRequiredViewAsType, which does the lookup and the
		// type check in one call.
		target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", EditText.class);
		target.proviceCity = Utils.findRequiredViewAsType(source, R.id.provice_city, "field 'proviceCity'", TextView.class);
		target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
		target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
		target.projectDesc = Utils.findRequiredViewAsType(source, R.id.project_desc, "field 'projectDesc'", EditText.class);
		target.equipmentPositionText = Utils.findRequiredViewAsType(source, R.id.equipment_positon_text, "field 'equipmentPositionText'", TextView.class);
		// The same three steps repeat for each clickable field: find, cast to the field's declared
		// type, then remember the view and attach the listener.
		view = Utils.findRequiredView(source, R.id.equipment_position_select_line, "field 'equipmentPositionSelectLine' and method 'onViewClicked'");
		target.equipmentPositionSelectLine = Utils.castView(view, R.id.equipment_position_select_line, "field 'equipmentPositionSelectLine'", RelativeLayout.class);
		equipmentPositionSelectLineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.specifications_position_select_line, "field 'specificationsPositionSelectLine' and method 'onViewClicked'");
		target.specificationsPositionSelectLine = Utils.castView(view, R.id.specifications_position_select_line, "field 'specificationsPositionSelectLine'", RelativeLayout.class);
		specificationsPositionSelectLineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
		target.specificationsPositonText = Utils.findRequiredViewAsType(source, R.id.specifications_positon_text, "field 'specificationsPositonText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.article_line, "field 'articleLine' and method 'onViewClicked'");
		target.articleLine = Utils.castView(view, R.id.article_line, "field 'articleLine'", LinearLayout.class);
		articleLineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.enroll_start_time_text, "field 'enrollStartTimeText' and method 'onViewClicked'");
		target.enrollStartTimeText = Utils.castView(view, R.id.enroll_start_time_text, "field 'enrollStartTimeText'", TextView.class);
		enrollStartTimeTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.enroll_end_time_text, "field 'enrollEndTimeText' and method 'onViewClicked'");
		target.enrollEndTimeText = Utils.castView(view, R.id.enroll_end_time_text, "field 'enrollEndTimeText'", TextView.class);
		enrollEndTimeTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.add_machinery, "field 'addMachinery' and method 'onViewClicked'");
		target.addMachinery = Utils.castView(view, R.id.add_machinery, "field 'addMachinery'", LinearLayout.class);
		addMachineryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// machineryContainer and itemMachinery are stored without listeners, so clicks on them do
		// not reach onViewClicked.
		target.machineryContainer = Utils.findRequiredViewAsType(source, R.id.machinery_container, "field 'machineryContainer'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.location_address_icon, "field 'locationAddressIcon' and method 'onViewClicked'");
		target.locationAddressIcon = Utils.castView(view, R.id.location_address_icon, "field 'locationAddressIcon'", ImageView.class);
		locationAddressIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.timeDayText = Utils.findRequiredViewAsType(source, R.id.time_day_text, "field 'timeDayText'", EditText.class);
		target.expenseUnit = Utils.findRequiredViewAsType(source, R.id.expense_unit, "field 'expenseUnit'", EditText.class);
		target.countTai = Utils.findRequiredViewAsType(source, R.id.count_tai, "field 'countTai'", EditText.class);
		view = Utils.findRequiredView(source, R.id.address_line, "field 'addressLine' and method 'onViewClicked'");
		target.addressLine = Utils.castView(view, R.id.address_line, "field 'addressLine'", RelativeLayout.class);
		addressLineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
		target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.itemMachinery = Utils.findRequiredViewAsType(source, R.id.itemMachinery, "field 'itemMachinery'", LinearLayout.class);
		// scopeText is the last view given both a field and a handler.
		view = Utils.findRequiredView(source, R.id.scope_text, "field 'scopeText' and method 'onViewClicked'");
		target.scopeText = Utils.castView(view, R.id.scope_text, "field 'scopeText'", TextView.class);
		scopeTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The publish button has a handler but no field on the activity, so only this binding
		// keeps a reference to it.
		view = Utils.findRequiredView(source, R.id.publish_message_button, "method 'onViewClicked'");
		publishMessageButtonView = view;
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
		// The target is copied to a local before the field is cleared, so the activity's fields
		// can still be nulled through it below.
		PublishMachineActivity target = this.target;
		// Calling unbind twice throws instead of failing on null fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing all 24 activity fields drops its references to the view tree. Any use of these
		// fields after unbind sees null.
		target.finishIcon = null;
		target.projectName = null;
		target.proviceCity = null;
		target.address = null;
		target.phoneNumber = null;
		target.projectDesc = null;
		target.equipmentPositionText = null;
		target.equipmentPositionSelectLine = null;
		target.specificationsPositionSelectLine = null;
		target.publishRelate = null;
		target.specificationsPositonText = null;
		target.articleLine = null;
		target.enrollStartTimeText = null;
		target.enrollEndTimeText = null;
		target.addMachinery = null;
		target.machineryContainer = null;
		target.locationAddressIcon = null;
		target.timeDayText = null;
		target.expenseUnit = null;
		target.countTai = null;
		target.addressLine = null;
		target.close = null;
		target.itemMachinery = null;
		target.scopeText = null;

		// Removing the 12 listeners breaks the link from each view back to the activity. Clearing
		// the fields then releases the views held by this binding.
		finishIconView.setOnClickListener(null);
		finishIconView = null;
		equipmentPositionSelectLineView.setOnClickListener(null);
		equipmentPositionSelectLineView = null;
		specificationsPositionSelectLineView.setOnClickListener(null);
		specificationsPositionSelectLineView = null;
		articleLineView.setOnClickListener(null);
		articleLineView = null;
		enrollStartTimeTextView.setOnClickListener(null);
		enrollStartTimeTextView = null;
		enrollEndTimeTextView.setOnClickListener(null);
		enrollEndTimeTextView = null;
		addMachineryView.setOnClickListener(null);
		addMachineryView = null;
		locationAddressIconView.setOnClickListener(null);
		locationAddressIconView = null;
		addressLineView.setOnClickListener(null);
		addressLineView = null;
		closeView.setOnClickListener(null);
		closeView = null;
		scopeTextView.setOnClickListener(null);
		scopeTextView = null;
		publishMessageButtonView.setOnClickListener(null);
		publishMessageButtonView = null;
	}
}
