/*
 * Connects PushSettingActivity's bound fields and its finish icon click handler to views in its
 * layout, and undoes both on unbind.
 */
package com.jalrelor.people.minepage.settings.pushsetting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  private View finishIconView;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // Without an explicit root, views are looked up in the activity's window decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if finish_icon is absent; the same view is kept in finishIconView so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pushSettingRecycle = Utils.findRequiredViewAsType(source, R.id.push_setting_recycle, "field 'pushSettingRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishIcon = null;
    target.pushSettingRecycle = null;

    finishIconView.setOnClickListener(null);
    finishIconView = null;
  }
}
