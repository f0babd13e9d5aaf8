/*
 * Connects PublishOrderFragment to its layout: the constructor finds the list, refresh layout and
 * load view in source by id and stores them into the fragment's fields. Butter Knife's
 * findRequiredViewAsType throws if an id is missing or has the wrong view type. unbind clears
 * those fields and drops the reference to the fragment.
 */
package com.jalrelor.people.orderpage.publishorder.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.evrirex.custom.NetLoadView;

public class PublishOrderFragment_ViewBinding implements Unbinder {
  private PublishOrderFragment target;

  @UiThread
  public PublishOrderFragment_ViewBinding(PublishOrderFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rc_billing_single, "field 'mRecycleView'", RecyclerView.class);
    target.publishOrderRefresh = Utils.findRequiredViewAsType(source, R.id.publish_order_refresh, "field 'publishOrderRefresh'", SmartRefreshLayout.class);
    target.mNetLoadView = Utils.findRequiredViewAsType(source, R.id.mNetLoadView, "field 'mNetLoadView'", NetLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishOrderFragment target = this.target;
    // The target reference is nulled below, so a second unbind call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.publishOrderRefresh = null;
    target.mNetLoadView = null;
  }
}
