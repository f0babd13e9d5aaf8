/*
 * Wires the merchant publish screen's views into PublishMerchantActivity's fields and sends their
 * clicks to its single onViewClicked(View) method, using ButterKnife's lookup helpers. The
 * constructor looks up each required id under a root view, casts it to the field's widget type and
 * stores it on the target. For each clickable view it also keeps a private reference and installs
 * a debouncing listener. unbind() undoes this once: it clears the target's fields, detaches each
 * listener and drops the held views. The constructor must run on the UI thread after the
 * activity's layout is in place, and unbind() may be called only once per instance.
 */
package com.jalrelor.people.publishpage.merchant;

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

/**
 * Holds the activity only between construction and unbind(); a null target marks the binding as
 * already released.
 */
public class PublishMerchantActivity_ViewBinding implements Unbinder {
  private PublishMerchantActivity target;

  /**
   * These private view fields exist so that unbind() can still remove each listener after it has
   * nulled the activity's own fields. Two clickable views, publish_message_button and
   * address_line, have no activity field at all.
   */
  private View viewFinishIcon;

  private View viewStartworkTime;

  private View viewStopworkTime;

  private View viewAddItemLayout;

  private View viewTypePositionSelectLine;

  private View viewSendPositionSelectLine;

  private View viewCountTong;

  private View viewProviceLayout;

  private View viewScopeText;

  private View viewClose;

  private View viewCountTongLine;

  private View viewPublishMessageButton;

  private View viewAddressLine;

  @UiThread
  public PublishMerchantActivity_ViewBinding(PublishMerchantActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMerchantActivity_ViewBinding(final PublishMerchantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // and castView throws if the view is not an ImageView. A layout mismatch therefore fails at
    // bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    viewFinishIcon = view;
    // After one click is handled, DebouncingOnClickListener ignores further clicks on any
    // debounced view until the main thread runs its next posted task. This keeps a double tap from
    // calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        // Every listener calls the same method, and the activity tells the sources apart by the
        // clicked view's id, so p_click is passed through unchanged.
        target.onViewClicked(p_click);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that need a field
    // but no click handler.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", EditText.class);
    target.proviceCity = Utils.findRequiredViewAsType(source, R.id.provice_city, "field 'proviceCity'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.startwork_time, "field 'startworkTime' and method 'onViewClicked'");
    target.startworkTime = Utils.castView(view, R.id.startwork_time, "field 'startworkTime'", TextView.class);
    viewStartworkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopwork_time, "field 'stopworkTime' and method 'onViewClicked'");
    target.stopworkTime = Utils.castView(view, R.id.stopwork_time, "field 'stopworkTime'", TextView.class);
    viewStopworkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    target.projectDesc = Utils.findRequiredViewAsType(source, R.id.project_desc, "field 'projectDesc'", EditText.class);
    target.workType = Utils.findRequiredViewAsType(source, R.id.work_type, "field 'workType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_item_layout, "field 'addItemLayout' and method 'onViewClicked'");
    target.addItemLayout = Utils.castView(view, R.id.add_item_layout, "field 'addItemLayout'", LinearLayout.class);
    viewAddItemLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.type_position_select_line, "field 'typePositionSelectLine' and method 'onViewClicked'");
    target.typePositionSelectLine = Utils.castView(view, R.id.type_position_select_line, "field 'typePositionSelectLine'", RelativeLayout.class);
    viewTypePositionSelectLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    target.sendMerchandise = Utils.findRequiredViewAsType(source, R.id.send_merchandise, "field 'sendMerchandise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_position_select_line, "field 'sendPositionSelectLine' and method 'onViewClicked'");
    target.sendPositionSelectLine = Utils.castView(view, R.id.send_position_select_line, "field 'sendPositionSelectLine'", RelativeLayout.class);
    viewSendPositionSelectLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    target.procurementName = Utils.findRequiredViewAsType(source, R.id.procurement_name, "field 'procurementName'", EditText.class);
    target.countNum = Utils.findRequiredViewAsType(source, R.id.count_num, "field 'countNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.count_tong, "field 'countTong' and method 'onViewClicked'");
    target.countTong = Utils.castView(view, R.id.count_tong, "field 'countTong'", TextView.class);
    viewCountTong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.provice_layout, "field 'proviceLayout' and method 'onViewClicked'");
    target.proviceLayout = Utils.castView(view, R.id.provice_layout, "field 'proviceLayout'", RelativeLayout.class);
    viewProviceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    view = Utils.findRequiredView(source, R.id.scope_text, "field 'scopeText' and method 'onViewClicked'");
    target.scopeText = Utils.castView(view, R.id.scope_text, "field 'scopeText'", TextView.class);
    viewScopeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.itemRoot, "field 'itemRoot'", LinearLayout.class);
    // The field name count_tong_line matches the activity field as written. The quoted description
    // strings appear only in exception messages.
    view = Utils.findRequiredView(source, R.id.count_tong_line, "field 'count_tong_line' and method 'onViewClicked'");
    target.count_tong_line = Utils.castView(view, R.id.count_tong_line, "field 'count_tong_line'", RelativeLayout.class);
    viewCountTongLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    // This view and address_line below are bound for clicks only, so this private reference is the
    // only handle unbind() has to reach them.
    view = Utils.findRequiredView(source, R.id.publish_message_button, "method 'onViewClicked'");
    viewPublishMessageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_line, "method 'onViewClicked'");
    viewAddressLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMerchantActivity target = this.target;
    // A second unbind() call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the other steps leaves the instance marked as released even if a later
    // line throws.
    this.target = null;

    // Clearing the activity's fields lets the views be collected while the activity object lives
    // on. Any later use of these fields in the activity will find null.
    target.finishIcon = null;
    target.projectName = null;
    target.proviceCity = null;
    target.address = null;
    target.phoneNumber = null;
    target.startworkTime = null;
    target.stopworkTime = null;
    target.projectDesc = null;
    target.workType = null;
    target.addItemLayout = null;
    target.layoutContainer = null;
    target.typePositionSelectLine = null;
    target.sendMerchandise = null;
    target.sendPositionSelectLine = null;
    target.procurementName = null;
    target.countNum = null;
    target.countTong = null;
    target.publishRelate = null;
    target.proviceLayout = null;
    target.scopeText = null;
    target.close = null;
    target.itemRoot = null;
    target.count_tong_line = null;

    // Detaching each listener drops the anonymous listener's hold on the target, so a view that
    // outlives the binding no longer calls onViewClicked.
    viewFinishIcon.setOnClickListener(null);
    viewFinishIcon = null;
    viewStartworkTime.setOnClickListener(null);
    viewStartworkTime = null;
    viewStopworkTime.setOnClickListener(null);
    viewStopworkTime = null;
    viewAddItemLayout.setOnClickListener(null);
    viewAddItemLayout = null;
    viewTypePositionSelectLine.setOnClickListener(null);
    viewTypePositionSelectLine = null;
    viewSendPositionSelectLine.setOnClickListener(null);
    viewSendPositionSelectLine = null;
    viewCountTong.setOnClickListener(null);
    viewCountTong = null;
    viewProviceLayout.setOnClickListener(null);
    viewProviceLayout = null;
    viewScopeText.setOnClickListener(null);
    viewScopeText = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCountTongLine.setOnClickListener(null);
    viewCountTongLine = null;
    viewPublishMessageButton.setOnClickListener(null);
    viewPublishMessageButton = null;
    viewAddressLine.setOnClickListener(null);
    viewAddressLine = null;
  }
}
