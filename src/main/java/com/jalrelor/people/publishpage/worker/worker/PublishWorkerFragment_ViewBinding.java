/*
 * Connects a PublishWorkerFragment to the views of its inflated layout. The constructor finds each
 * required view by id under the given root and assigns it to the matching fragment field.
 * Clickable views also get a debouncing listener that calls the fragment's shared onViewClicked.
 * The binding retains the fragment and each clickable view so that unbind can null the fragment's
 * view fields and strip the listeners. Bind once per root and unbind once; repeating unbind
 * throws.
 */
package com.jalrelor.people.publishpage.worker.worker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

/**
 * As a ButterKnife Unbinder, this object is held by its creator and unbound when the fragment's
 * views are torn down, so the fragment stops referencing a discarded view tree.
 */
public class PublishWorkerFragment_ViewBinding implements Unbinder {
    /**
     * Assigned in the constructor and cleared at the start of the first unbind; unbind relies on
     * this null to reject repeat calls.
     */
    private PublishWorkerFragment target;

    /**
     * These fields keep every view that received a listener, including the three not stored in the
     * fragment, because unbind must reach each one to remove a listener that references the
     * fragment.
     */
    private View viewScopeText;
    private View viewStartworkTime;
    private View viewStopworkTime;
    private View viewWorkType;
    private View viewWorkTime;
    private View viewAddItemLayout;
    private View viewArticleLine;
    private View viewClose;
    private View viewPublishMessageButton;
    private View viewAddressLine;
    private View viewIv;

    /**
     * The constructor must run on the main thread, as the annotation declares. If any required id
     * is missing or has the wrong widget class, an IllegalStateException escapes at that point,
     * after earlier fields have already been assigned.
     */
    @UiThread
    public PublishWorkerFragment_ViewBinding(final PublishWorkerFragment target, View source) {
        this.target = target;

        // The string argument only shapes the error message for a missing or mistyped view;
        // renaming the field does not affect the lookup, which uses only the id.
        target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", EditText.class);
        target.proviceCity = Utils.findRequiredViewAsType(source, R.id.provice_city, "field 'proviceCity'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        // This single local is reassigned for each view that needs both a field and a listener, so
        // the cast, the store and the listener setup all finish before the next lookup.
        View view;
        // The untyped lookup returns the raw View, which is then cast for the fragment field and
        // also kept as-is for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.scope_text, "field 'scopeText' and method 'onViewClicked'");
        target.scopeText = Utils.castView(view, R.id.scope_text, "field 'scopeText'", TextView.class);
        viewScopeText = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap on this view triggers the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All of these listeners call the same fragment method and pass the clicked view,
                // which is the only information the handler has about which control was pressed.
                target.onViewClicked(v);
            }
        });
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.startwork_time, "field 'startworkTime' and method 'onViewClicked'");
        target.startworkTime = Utils.castView(view, R.id.startwork_time, "field 'startworkTime'", TextView.class);
        viewStartworkTime = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stopwork_time, "field 'stopworkTime' and method 'onViewClicked'");
        target.stopworkTime = Utils.castView(view, R.id.stopwork_time, "field 'stopworkTime'", TextView.class);
        viewStopworkTime = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.projectDesc = Utils.findRequiredViewAsType(source, R.id.project_desc, "field 'projectDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_work_type, "field 'tvWorkType' and method 'onViewClicked'");
        target.tvWorkType = Utils.castView(view, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
        viewWorkType = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.workTypeLay = Utils.findRequiredViewAsType(source, R.id.workTypeLay, "field 'workTypeLay'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime' and method 'onViewClicked'");
        // The cast type is EditText although the view is also clickable; the layout element must
        // remain an EditText or a subclass for this cast to succeed.
        target.tvWorkTime = Utils.castView(view, R.id.tv_work_time, "field 'tvWorkTime'", EditText.class);
        viewWorkTime = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWorkCost = Utils.findRequiredViewAsType(source, R.id.tv_work_cost, "field 'tvWorkCost'", EditText.class);
        target.workCostLay = Utils.findRequiredViewAsType(source, R.id.workCostLay, "field 'workCostLay'", RelativeLayout.class);
        target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", EditText.class);
        target.workCountLay = Utils.findRequiredViewAsType(source, R.id.workCountLay, "field 'workCountLay'", RelativeLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
        target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.add_item_layout, "field 'addItemLayout' and method 'onViewClicked'");
        target.addItemLayout = Utils.castView(view, R.id.add_item_layout, "field 'addItemLayout'", LinearLayout.class);
        viewAddItemLayout = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.article_line, "field 'articleLine' and method 'onViewClicked'");
        target.articleLine = Utils.castView(view, R.id.article_line, "field 'articleLine'", RelativeLayout.class);
        viewArticleLine = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.workTimeLay = Utils.findRequiredViewAsType(source, R.id.workTimeLay, "field 'workTimeLay'", RelativeLayout.class);
        target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
        // This view gets a listener but no fragment field, so its type is never checked. It is
        // reachable afterward only through the binding's own field, which unbind uses.
        view = Utils.findRequiredView(source, R.id.publish_message_button, "method 'onViewClicked'");
        viewPublishMessageButton = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_line, "method 'onViewClicked'");
        viewAddressLine = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv, "method 'onViewClicked'");
        viewIv = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Overrides must call super because of CallSuper; skipping it would leave the fragment's view
     * fields set and the listeners attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        PublishWorkerFragment target = this.target;
        // A second call is rejected here. The binding nulls its target right after this check, so
        // repeat calls cannot reach view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields releases the fragment's hold on the old views, but any fragment
        // code that uses them after unbind will now find null.
        target.projectName = null;
        target.proviceCity = null;
        target.address = null;
        target.scopeText = null;
        target.phoneNumber = null;
        target.startworkTime = null;
        target.stopworkTime = null;
        target.projectDesc = null;
        target.tvWorkType = null;
        target.workTypeLay = null;
        target.tvWorkTime = null;
        target.tvWorkCost = null;
        target.workCostLay = null;
        target.tvWorkCount = null;
        target.workCountLay = null;
        target.layoutContainer = null;
        target.publishRelate = null;
        target.addItemLayout = null;
        target.articleLine = null;
        target.close = null;
        target.workTimeLay = null;
        target.itemRoot = null;

        // Each listener captures the fragment, so it is detached here before its view reference is
        // dropped. Otherwise a view that outlived the binding could still call into the fragment.
        viewScopeText.setOnClickListener(null);
        viewScopeText = null;
        viewStartworkTime.setOnClickListener(null);
        viewStartworkTime = null;
        viewStopworkTime.setOnClickListener(null);
        viewStopworkTime = null;
        viewWorkType.setOnClickListener(null);
        viewWorkType = null;
        viewWorkTime.setOnClickListener(null);
        viewWorkTime = null;
        viewAddItemLayout.setOnClickListener(null);
        viewAddItemLayout = null;
        viewArticleLine.setOnClickListener(null);
        viewArticleLine = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewPublishMessageButton.setOnClickListener(null);
        viewPublishMessageButton = null;
        viewAddressLine.setOnClickListener(null);
        viewAddressLine = null;
        viewIv.setOnClickListener(null);
        viewIv = null;
    }
}
