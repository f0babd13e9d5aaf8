/*
 * Connects SubscribeTabActivity to its layout. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the activity. Six of the views also get a click listener
 * that forwards to target.onViewClicked. The views that have listeners are kept in this object's
 * own fields, so unbind can detach those listeners after it has nulled the activity's fields.
 * unbind can succeed only once.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeTabActivity_ViewBinding implements Unbinder {
  /**
   * target is set in the constructor and set to null by unbind, and a null value marks the
   * bindings as already cleared.
   */
  private SubscribeTabActivity target;

  /**
   * This field and the five below hold the clickable views only, so their listeners can be removed
   * in unbind.
   */
  private View finishIconView;

  private View addNewSubscribeView;

  private View classifyLineView;

  private View areaLineView;

  private View timeLineView;

  private View constructionLineView;

  @UiThread
  public SubscribeTabActivity_ViewBinding(SubscribeTabActivity target) {
    // The window's decor view is used as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeTabActivity_ViewBinding(final SubscribeTabActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the type does not match.
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // ButterKnife's debouncing listener drops clicks that follow one another too quickly, and the
    // activity only sees doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method and pass the clicked view, so onViewClicked has
        // to tell them apart, for example by v's id.
        target.onViewClicked(v);
      }
    });
    // For views without a click handler, findRequiredViewAsType does the lookup and the cast in
    // one step.
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_new_subscribe, "field 'addNewSubscribe' and method 'onViewClicked'");
    target.addNewSubscribe = Utils.castView(view, R.id.add_new_subscribe, "field 'addNewSubscribe'", Button.class);
    addNewSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publishRelate, "field 'publishRelate'", RelativeLayout.class);
    target.classifyName = Utils.findRequiredViewAsType(source, R.id.classify_name, "field 'classifyName'", TextView.class);
    target.classifyText = Utils.findRequiredViewAsType(source, R.id.classify_text, "field 'classifyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.classify_line, "field 'classifyLine' and method 'onViewClicked'");
    target.classifyLine = Utils.castView(view, R.id.classify_line, "field 'classifyLine'", RelativeLayout.class);
    classifyLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.areaNameText = Utils.findRequiredViewAsType(source, R.id.area_name_text, "field 'areaNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area_line, "field 'areaLine' and method 'onViewClicked'");
    target.areaLine = Utils.castView(view, R.id.area_line, "field 'areaLine'", RelativeLayout.class);
    areaLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeName = Utils.findRequiredViewAsType(source, R.id.time_name, "field 'timeName'", TextView.class);
    target.timeNameText = Utils.findRequiredViewAsType(source, R.id.time_name_text, "field 'timeNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_line, "field 'timeLine' and method 'onViewClicked'");
    target.timeLine = Utils.castView(view, R.id.time_line, "field 'timeLine'", RelativeLayout.class);
    timeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.constructionName = Utils.findRequiredViewAsType(source, R.id.construction_name, "field 'constructionName'", TextView.class);
    target.constructionNameText = Utils.findRequiredViewAsType(source, R.id.construction_name_text, "field 'constructionNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.construction_line, "field 'constructionLine' and method 'onViewClicked'");
    target.constructionLine = Utils.castView(view, R.id.construction_line, "field 'constructionLine'", RelativeLayout.class);
    constructionLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // confirm and cancel are only stored here, so any click handling for them has to be set up
    // elsewhere.
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.subscribeLayout = Utils.findRequiredViewAsType(source, R.id.subscribeLayout, "field 'subscribeLayout'", RelativeLayout.class);
    target.reRootLayout = Utils.findRequiredViewAsType(source, R.id.reRootLayout, "field 'reRootLayout'", RelativeLayout.class);
    target.reContentLayout = Utils.findRequiredViewAsType(source, R.id.reContentLayout, "field 'reContentLayout'", RelativeLayout.class);
    target.decorView = Utils.findRequiredViewAsType(source, R.id.decorView, "field 'decorView'", RelativeLayout.class);
    // This id comes from the common base module's R class, not the app's, so the layout must
    // include that module's refresh layout id.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeTabActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbind.
    target.finishIcon = null;
    target.noData = null;
    target.addNewSubscribe = null;
    target.mFlowLayout = null;
    target.publishRelate = null;
    target.classifyName = null;
    target.classifyText = null;
    target.classifyLine = null;
    target.areaName = null;
    target.areaNameText = null;
    target.areaLine = null;
    target.timeName = null;
    target.timeNameText = null;
    target.timeLine = null;
    target.constructionName = null;
    target.constructionNameText = null;
    target.constructionLine = null;
    target.confirm = null;
    target.cancel = null;
    target.subscribeLayout = null;
    target.reRootLayout = null;
    target.reContentLayout = null;
    target.decorView = null;
    target.mSmartRefreshLayout = null;

    // Each anonymous listener captures target, so removing it from the view drops the view's
    // reference back to the activity.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    addNewSubscribeView.setOnClickListener(null);
    addNewSubscribeView = null;
    classifyLineView.setOnClickListener(null);
    classifyLineView = null;
    areaLineView.setOnClickListener(null);
    areaLineView = null;
    timeLineView.setOnClickListener(null);
    timeLineView = null;
    constructionLineView.setOnClickListener(null);
    constructionLineView = null;
  }
}
