/*
 * Binds the seven bottom-bar views of WorkerDetailsActivity to its onViewClicked method and undoes
 * that on unbind. The constructor looks up each view by id, keeps it in a field, and installs a
 * debouncing listener that forwards the clicked view. onViewClicked then switches on that view's
 * id. unbind clears the target and every listener, and it may run only once.
 */
package com.jalrelor.people.homepage.search.workerdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class WorkerDetailsActivity_ViewBinding implements Unbinder {
  private WorkerDetailsActivity target;

  private View callPhoneView;

  private View messageImageView;

  private View messageTextView;

  private View sendOrderView;

  private View shareImageView;

  private View shareTextView;

  private View shareSingleView;

  @UiThread
  public WorkerDetailsActivity_ViewBinding(WorkerDetailsActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerDetailsActivity_ViewBinding(final WorkerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.callPhone, "method 'onViewClicked'");
    callPhoneView = view;
    // Rapid repeat clicks are filtered before doClick forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMessageImage, "method 'onViewClicked'");
    messageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMessageText, "method 'onViewClicked'");
    messageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendOrder, "method 'onViewClicked'");
    sendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareImage, "method 'onViewClicked'");
    shareImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareText, "method 'onViewClicked'");
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareSingle, "method 'onViewClicked'");
    shareSingleView = view;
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
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view field itself is cleared.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    messageImageView.setOnClickListener(null);
    messageImageView = null;
    messageTextView.setOnClickListener(null);
    messageTextView = null;
    sendOrderView.setOnClickListener(null);
    sendOrderView = null;
    shareImageView.setOnClickListener(null);
    shareImageView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    shareSingleView.setOnClickListener(null);
    shareSingleView = null;
  }
}
