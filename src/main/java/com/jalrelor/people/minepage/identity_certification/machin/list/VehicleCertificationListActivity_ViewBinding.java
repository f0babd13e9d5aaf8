package com.jalrelor.people.minepage.identity_certification.machin.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 认证设备列表
 */
public class VehicleCertificationListActivity_ViewBinding implements Unbinder {
    private VehicleCertificationListActivity target;

    private View viewFinishIcon;
    private View viewAddText;

    @UiThread
    public VehicleCertificationListActivity_ViewBinding(VehicleCertificationListActivity target) {
        // Ids are looked up from the decor view, so the search covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleCertificationListActivity_ViewBinding(final VehicleCertificationListActivity target, View source) {
        this.target = target;

        View view;
        // The views for finish_icon and add_text are kept in fields so that unbind can detach
        // their click listeners. The other views are only assigned to the target.
        view = g_2.a(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        target.finishIcon = g_2.a(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        viewFinishIcon = view;
        // Both click listeners go to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
              target.onViewClicked(v);
            }
        });
        target.recyclerView = g_2.c(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = g_2.c(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.publishRelate = g_2.c(source, R.id.publish_relate, "field 'publishRelate'", LinearLayout.class);
        view = g_2.a(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
        target.addText = g_2.a(view, R.id.add_text, "field 'addText'", TextView.class);
        viewAddText = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
              target.onViewClicked(v);
            }
        });
        target.empty_data = g_2.c(source, R.id.empty_data, "field 'empty_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VehicleCertificationListActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.finishIcon = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.publishRelate = null;
        target.addText = null;
        target.empty_data = null;

        // Clearing the listeners drops the references they hold to target, which they captured as
        // a final parameter.
        viewFinishIcon.setOnClickListener(null);
        viewFinishIcon = null;
        viewAddText.setOnClickListener(null);
        viewAddText = null;
    }
}
