/*
 * Binds ShopWebActivity's four view fields to views found by id, and clears them on unbind. Each
 * lookup is a required find of an exact type, so a missing id or a wrong view type fails during
 * binding. unbind clears the fields once, and a second call is rejected.
 */
package com.jalrelor.people.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import net.evrirex.custom.AppTitleLayout;

public class ShopWebActivity_ViewBinding implements Unbinder {
  private ShopWebActivity target;

  @UiThread
  public ShopWebActivity_ViewBinding(ShopWebActivity target) {
    // With no source view, the lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopWebActivity_ViewBinding(ShopWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'webView'", BridgeWebView.class);
    target.mAppTitleLayout = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mAppTitleLayout, "field 'mAppTitleLayout'", AppTitleLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_web, "field 'progressBar'", ProgressBar.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopWebActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mAppTitleLayout = null;
    target.progressBar = null;
    target.close = null;
  }
}
