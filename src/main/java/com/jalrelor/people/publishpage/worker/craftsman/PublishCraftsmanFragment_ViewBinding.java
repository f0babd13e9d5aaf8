/*
 * Connects a PublishCraftsmanFragment to the views of its inflated layout. The constructor looks
 * up each required view by resource id under the given root and stores it in a field of the
 * fragment. For the clickable views it also installs a debouncing listener that forwards to the
 * fragment's single onViewClicked handler. The binding keeps the fragment and every clickable view
 * so that unbind can later clear the fragment's view fields and detach those listeners. A binding
 * is built once per layout root and unbound once; a second unbind throws.
 */
package com.jalrelor.people.publishpage.worker.craftsman;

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
 * Implements ButterKnife's Unbinder: whoever creates this binding holds it and calls unbind when
 * the fragment's views go away, which releases the view references held in the fragment.
 */
public class PublishCraftsmanFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null value here is how unbind tells
     * that it has already run.
     */
    private PublishCraftsmanFragment target;

    /**
     * Every clickable view is kept here, including the three that have no fragment field, because
     * unbind needs each one to remove its listener, and those listeners capture the fragment.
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
     * Lookups run against source in this order, and the first missing id or wrong widget type
     * throws an IllegalStateException out of the constructor. That leaves the fragment partly
     * bound with no binding object to unbind. The annotation declares that this must run on the
     * main thread.
     */
    @UiThread
    public PublishCraftsmanFragment_ViewBinding(final PublishCraftsmanFragment target, View source) {
        this.target = target;

        // The quoted description plays no part in the lookup; it only appears in the exception
        // message if the id is absent or the view is not an EditText.
        target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", EditText.class);
        target.proviceCity = Utils.findRequiredViewAsType(source, R.id.provice_city, "field 'proviceCity'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        // One scratch variable is reused for every view that needs both a field and a listener, so
        // each block must finish with it before the next lookup overwrites it.
        View view;
        // The view is looked up untyped first so that the same instance can be cast into the
        // fragment field and also given a click listener.
        view = Utils.findRequiredView(source, R.id.scope_text, "field 'scopeText' and method 'onViewClicked'");
        target.scopeText = Utils.castView(view, R.id.scope_text, "field 'scopeText'", TextView.class);
        viewScopeText = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run on
        // the main thread, so a rapid double tap reaches the fragment only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view funnels into this same fragment method with the clicked
                // view as its argument, so the fragment has to tell the sources apart from that
                // view.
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
        // This view is cast to EditText even though it also carries a click listener; if the
        // layout declared it as a plain TextView, this cast would throw.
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
        // This view is clickable but never stored in the fragment. Its id only needs to exist, its
        // type is not checked, and only the binding's own field keeps it for unbind.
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
     * CallSuper requires any subclass that overrides unbind to call this version; otherwise the
     * fragment's fields and the click listeners would stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        PublishCraftsmanFragment target = this.target;
        // Guards against a second unbind. Because the next line clears this.target, any later call
        // fails here instead of dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be collected while the fragment
        // object itself lives on. Fragment code that reads these fields after unbind will see
        // null.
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

        // Each anonymous listener holds the fragment, so it is removed before the reference is
        // dropped. A view that outlived the binding would otherwise keep routing clicks to the
        // fragment.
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
