/*
 * Binds the views of a WorkerCertificationListActivity from its layout. The constructors find each
 * required view by id, store it in the activity's field and give four of them debounced click
 * listeners that call onViewClicked. unbind clears those fields and detaches the four listeners,
 * after which the binding cannot be reused, and a second call throws.
 */
package com.jalrelor.people.minepage.identity_certification.worker.messagelist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class WorkerCertificationListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind nulls it so that a repeated unbind is detected.
     */
    private WorkerCertificationListActivity target;

    /**
     * Views that carry click listeners, held so unbind can remove them. Each listener captures the
     * activity, so a listener left attached would keep the activity reachable through its view.
     */
    private View finishIconView;
    private View commonSelectView;
    private View specializedSelectView;
    private View addTextView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this runs.
     */
    @UiThread
    public WorkerCertificationListActivity_ViewBinding(WorkerCertificationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id, or a view of the wrong class, throws with the quoted field description. Each
     * of the four clickable views is found untyped, cast into its field and then given a listener.
     */
    @UiThread
    public WorkerCertificationListActivity_ViewBinding(final WorkerCertificationListActivity activity, View source) {
        this.target = activity;

        View finishIconView = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        activity.finishIcon = Utils.castView(finishIconView, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        this.finishIconView = finishIconView;
        finishIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        View commonSelectView = Utils.findRequiredView(source, R.id.common_select, "field 'commonSelect' and method 'onViewClicked'");
        activity.commonSelect = Utils.castView(commonSelectView, R.id.common_select, "field 'commonSelect'", TextView.class);
        this.commonSelectView = commonSelectView;
        commonSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        View specializedSelectView = Utils.findRequiredView(source, R.id.specialized_select, "field 'specializedSelect' and method 'onViewClicked'");
        activity.specializedSelect = Utils.castView(specializedSelectView, R.id.specialized_select, "field 'specializedSelect'", TextView.class);
        this.specializedSelectView = specializedSelectView;
        specializedSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });


        // This container's id is the one showFragment adds fragments to, so it has to exist in the
        // layout.
        activity.fragmentContentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentContentLayout, "field 'fragmentContentLayout'", FrameLayout.class);

        View addTextView = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
        activity.addText = Utils.castView(addTextView, R.id.add_text, "field 'addText'", TextView.class);
        this.addTextView = addTextView;
        addTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        activity.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
        // The two underline views are stored as plain View, so no cast is made and any view class
        // in the layout fits.
        activity.commonSelectLine = Utils.findRequiredView(source, R.id.common_select_line, "field 'commonSelectLine'");
        activity.commonSelectRl = Utils.findRequiredViewAsType(source, R.id.commonSelectRl, "field 'commonSelectRl'", RelativeLayout.class);
        activity.specializedSelectLine = Utils.findRequiredView(source, R.id.specialized_select_line, "field 'specializedSelectLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkerCertificationListActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first means a second call hits the exception above.
        this.target = null;

        activity.finishIcon = null;
        activity.commonSelect = null;
        activity.specializedSelect = null;
        activity.fragmentContentLayout = null;
        activity.addText = null;
        activity.publishRelate = null;
        activity.commonSelectLine = null;
        activity.commonSelectRl = null;
        activity.specializedSelectLine = null;

        // Removing each listener drops the view's reference to the activity, and the field is then
        // nulled so this binding holds no view.
        this.finishIconView.setOnClickListener(null);
        this.finishIconView = null;
        this.commonSelectView.setOnClickListener(null);
        this.commonSelectView = null;
        this.specializedSelectView.setOnClickListener(null);
        this.specializedSelectView = null;
        this.addTextView.setOnClickListener(null);
        this.addTextView = null;
    }
}
