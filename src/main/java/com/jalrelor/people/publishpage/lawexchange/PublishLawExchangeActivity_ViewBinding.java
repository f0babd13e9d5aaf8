/*
 * Connects the publish screen's fields to views in its layout and forwards clicks on the close
 * icon and the publish button to onViewClicked. The constructor looks up each view by id and fails
 * if a view is missing or has the wrong type. unbind reverses this by nulling the fields and
 * removing both listeners, and it may be called only once.
 */
package com.jalrelor.people.publishpage.lawexchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;

public class PublishLawExchangeActivity_ViewBinding implements Unbinder {
  private PublishLawExchangeActivity target;

  private View viewFinishIcon;

  private View viewPublishMessageButton;

  @UiThread
  public PublishLawExchangeActivity_ViewBinding(PublishLawExchangeActivity target) {
    // With no explicit root, the window's decor view is searched, so this form only works after
    // the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishLawExchangeActivity_ViewBinding(final PublishLawExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // The close icon is needed both as a field and as a click source, so it is looked up once and
    // also kept in viewFinishIcon for unbind.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    viewFinishIcon = view;
    // DebouncingOnClickListener drops a click that arrives right after another one; this sits on
    // top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", EditText.class);
    target.projectDesc = Utils.findRequiredViewAsType(source, R.id.project_desc, "field 'projectDesc'", EditTextWithScrollView.class);
    target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
    // The publish button has no field on the activity. Only its listener is bound, and the view is
    // kept so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.publish_message_button, "method 'onViewClicked'");
    viewPublishMessageButton = view;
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
    PublishLawExchangeActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishIcon = null;
    target.projectName = null;
    target.projectDesc = null;
    target.publishRelate = null;

    // Removing the listeners drops their references to the activity.
    viewFinishIcon.setOnClickListener(null);
    viewFinishIcon = null;
    viewPublishMessageButton.setOnClickListener(null);
    viewPublishMessageButton = null;
  }
}
