/*
 * Connects eight clickable views of MachineDetailsActivity to its onViewClicked handler, and
 * undoes that on unbind. The constructor finds each view by id in the given root and keeps a
 * reference to it. It then installs a debouncing listener that passes the clicked view on to the
 * activity. unbind detaches every listener and drops all references, including the one to the
 * activity.
 */
package com.jalrelor.people.homepage.search.machinedetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class MachineDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MachineDetailsActivity target;

    /**
     * Each view is kept only so that unbind can remove its listener later.
     */
    private View callPhoneView;
    private View messageImageView;
    private View messageTextView;
    private View sendOrderView;
    private View shareImageView;
    private View shareTextView;
    private View shareSingleView;
    private View addressBgView;

    @UiThread
    public MachineDetailsActivity_ViewBinding(MachineDetailsActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MachineDetailsActivity_ViewBinding(final MachineDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent and puts the given description in its
        // message, so a layout missing any of these ids fails here at bind time.
        view = Utils.findRequiredView(source, R.id.callPhone, "method 'onViewClicked'");
        callPhoneView = view;
        // DebouncingOnClickListener drops clicks that come too soon after one it has just handled,
        // so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so onViewClicked can switch on its id.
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
        // The last of the eight lookups; in the activity this area opens the map navigation
        // dialog.
        view = Utils.findRequiredView(source, R.id.addressBg, "method 'onViewClicked'");
        addressBgView = view;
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
        // A second call throws here rather than touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;


        // Removing each listener releases the anonymous listener that captured the activity as
        // target.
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
        addressBgView.setOnClickListener(null);
        addressBgView = null;
    }

}
