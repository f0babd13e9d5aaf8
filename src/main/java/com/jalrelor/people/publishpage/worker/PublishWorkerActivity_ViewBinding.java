/*
 * Connects PublishWorkerActivity's two tab buttons and fragment container to its fields, and sends
 * tab and close-icon clicks to its onViewClicked method. The constructor finds each id under a
 * root view and throws if one is missing or has the wrong type. unbind() clears the fields and
 * listeners, and may run only once.
 */
package com.jalrelor.people.publishpage.worker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class PublishWorkerActivity_ViewBinding implements Unbinder {
  private PublishWorkerActivity target;

  private View viewFindWorkerTab;

  private View viewFindCraftsmanTab;

  /**
   * finish_icon is bound for clicks only, so this reference is the only handle unbind() has for
   * removing its listener.
   */
  private View viewFinishIcon;

  @UiThread
  public PublishWorkerActivity_ViewBinding(PublishWorkerActivity target) {
    // The decor view lets the lookups see the whole window, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishWorkerActivity_ViewBinding(final PublishWorkerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.find_worker_tab, "field 'findWorkerTab' and method 'onViewClicked'");
    target.findWorkerTab = Utils.castView(view, R.id.find_worker_tab, "field 'findWorkerTab'", RadioButton.class);
    viewFindWorkerTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_craftsman_tab, "field 'findCraftsmanTab' and method 'onViewClicked'");
    target.findCraftsmanTab = Utils.castView(view, R.id.find_craftsman_tab, "field 'findCraftsmanTab'", RadioButton.class);
    viewFindCraftsmanTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onViewClicked(p_click);
      }
    });
    // The container gets a field but no listener, so there is no matching view reference to
    // release in unbind().
    target.fragmentContentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentContentLayout, "field 'fragmentContentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.finish_icon, "method 'onViewClicked'");
    viewFinishIcon = view;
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
    PublishWorkerActivity target = this.target;
    // Calling unbind() a second time throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findWorkerTab = null;
    target.findCraftsmanTab = null;
    target.fragmentContentLayout = null;

    // Listeners are removed through these private references, which still hold the views after the
    // activity's fields are cleared.
    viewFindWorkerTab.setOnClickListener(null);
    viewFindWorkerTab = null;
    viewFindCraftsmanTab.setOnClickListener(null);
    viewFindCraftsmanTab = null;
    viewFinishIcon.setOnClickListener(null);
    viewFinishIcon = null;
  }
}
