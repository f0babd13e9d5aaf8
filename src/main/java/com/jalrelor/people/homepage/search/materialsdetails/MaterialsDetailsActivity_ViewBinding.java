/*
 * Connects eight clickable views in the activity's layout to the activity's one click handler, and
 * later detaches them. The constructor finds each view by id under a root view, keeps it in a
 * field, and attaches a listener that passes the clicked view to onViewClicked. unbind reverses
 * this and may run only once per instance, since it nulls the target and every view field.
 */
package com.jalrelor.people.homepage.search.materialsdetails;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class MaterialsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * target is nulled by unbind and also serves as the marker that the bindings are still live.
   */
  private MaterialsDetailsActivity target;

  private View sendOrderView;

  private View callPhoneView;

  private View messageImageView;

  private View messageTextView;

  private View navigationView;

  private View shareImageView;

  private View shareTextView;

  private View shareSingleView;

  @UiThread
  public MaterialsDetailsActivity_ViewBinding(MaterialsDetailsActivity target) {
    // Using the window's decor view as the root lets every lookup search the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialsDetailsActivity_ViewBinding(final MaterialsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the quoted text names
    // the binding for that error message.
    view = Utils.findRequiredView(source, R.id.sendOrder, "method 'onViewClicked'");
    sendOrderView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // runs onViewClicked once rather than twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, so onViewClicked has to tell the views apart
        // itself, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.callPhone, "method 'onViewClicked'");
    callPhoneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMessageImage, "method 'onViewClicked'");
    messageImageView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMessageText, "method 'onViewClicked'");
    messageTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNavigationTv, "method 'onViewClicked'");
    navigationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareImage, "method 'onViewClicked'");
    shareImageView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareText, "method 'onViewClicked'");
    shareTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareSingle, "method 'onViewClicked'");
    shareSingleView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws instead of passing silently, because target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable through them.
    sendOrderView.setOnClickListener(null);
    sendOrderView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    messageImageView.setOnClickListener(null);
    messageImageView = null;
    messageTextView.setOnClickListener(null);
    messageTextView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    shareImageView.setOnClickListener(null);
    shareImageView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    shareSingleView.setOnClickListener(null);
    shareSingleView = null;
  }
}
