/*
 * Connects WorkerCertificationListFragment to its layout: the constructor finds four views by id
 * under the given root and stores them in the fragment's fields, and unbind clears those fields
 * again. unbind may run only once per binding; a second call throws because the target reference
 * is already gone.
 */
package com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.workerfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkerCertificationListFragment_ViewBinding implements Unbinder {
  private WorkerCertificationListFragment target;

  @UiThread
  public WorkerCertificationListFragment_ViewBinding(WorkerCertificationListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change surfaces here rather than as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
    target.empty_data = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'empty_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerCertificationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a repeated unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.publishRelate = null;
    target.empty_data = null;
  }
}
