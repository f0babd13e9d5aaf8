/*
 * Binds the fragment's four annotated view fields by looking up each id in the source view. It
 * fails at construction if a view is missing or of the wrong type. unbind nulls those fields and
 * the stored target, so it may run only once per binding.
 */
package com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.craftsmanfragment;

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

public class CraftsmanCertificationListFragment_ViewBinding implements Unbinder {
  private CraftsmanCertificationListFragment target;

  @UiThread
  public CraftsmanCertificationListFragment_ViewBinding(CraftsmanCertificationListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast; the string
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
    target.empty_data = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'empty_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CraftsmanCertificationListFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so the binding keeps no reference to the fragment
    // afterward.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.publishRelate = null;
    target.empty_data = null;
  }
}
