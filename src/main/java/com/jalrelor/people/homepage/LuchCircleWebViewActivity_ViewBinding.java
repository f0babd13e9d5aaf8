/*
 * Binds the web view and progress bar of LuchCircleWebViewActivity to views looked up by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Unbind may run only once, and after it the activity's two fields are null.
 */
package com.jalrelor.people.homepage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class LuchCircleWebViewActivity_ViewBinding implements Unbinder {
  private LuchCircleWebViewActivity target;

  @UiThread
  public LuchCircleWebViewActivity_ViewBinding(LuchCircleWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuchCircleWebViewActivity_ViewBinding(LuchCircleWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_web, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuchCircleWebViewActivity target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
