/*
 * Binds the activity's view fields by looking up each id under a root view, and sends clicks on
 * six views to onViewClicked through debouncing listeners. unbind reverses the binding: it clears
 * the fields and listeners, and it can run only once.
 */
package com.jalrelor.people.homepage.engineeringinfo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class EngineerInfoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value is how a second unbind is detected.
     */
    private EngineerInfoDetailActivity target;
    /**
     * The six clickable views are kept in fields so unbind can remove their listeners.
     */
    private View finishIconView;
    private View callUpView;
    private View tenderShareView;
    private View favoriteView;
    private View subscribeView;
    private View adjunctView;

    @UiThread
    public EngineerInfoDetailActivity_ViewBinding(EngineerInfoDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set;
        // otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EngineerInfoDetailActivity_ViewBinding(final EngineerInfoDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and castView throws when the view has
        // another type; the description string names the field in that error.
        view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        finishIconView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it, and onViewClicked adds its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'onViewClicked'");
        target.tvFavorite = Utils.castView(view, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
        favoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.mProvinceNameTv = Utils.findRequiredViewAsType(source, R.id.mProvinceNameTv, "field 'mProvinceNameTv'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvProjectInfo = Utils.findRequiredViewAsType(source, R.id.tv_project_info, "field 'tvProjectInfo'", TextView.class);
        target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
        target.tvProjectCategory = Utils.findRequiredViewAsType(source, R.id.tv_project_category, "field 'tvProjectCategory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onViewClicked'");
        target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", TextView.class);
        subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTendererTime = Utils.findRequiredViewAsType(source, R.id.tv_tenderer_time, "field 'tvTendererTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_call_up, "field 'btnCallUp' and method 'onViewClicked'");
        target.btnCallUp = Utils.castView(view, R.id.btn_call_up, "field 'btnCallUp'", TextView.class);
        callUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
        target.tvProclamationContent = Utils.findRequiredViewAsType(source, R.id.tv_proclamation_content, "field 'tvProclamationContent'", TextView.class);
        target.tvTendererCondition = Utils.findRequiredViewAsType(source, R.id.tv_tenderer_condition, "field 'tvTendererCondition'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tender_share, "field 'tenderShare' and method 'onViewClicked'");
        target.tenderShare = Utils.castView(view, R.id.tender_share, "field 'tenderShare'", TextView.class);
        tenderShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mAdjunctTv has no field in the activity, so only its view and listener are kept.
        view = Utils.findRequiredView(source, R.id.mAdjunctTv, "method 'onViewClicked'");
        adjunctView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EngineerInfoDetailActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a failure partway through still counts as
        // unbound.
        this.target = null;

        // Nulling every field keeps the activity from holding views after unbind.
        target.finishIcon = null;
        target.tvFavorite = null;
        target.mProvinceNameTv = null;
        target.titleBar = null;
        target.tvTitle = null;
        target.tvProjectInfo = null;
        target.tvProjectAddress = null;
        target.tvProjectCategory = null;
        target.btnSubscribe = null;
        target.tvTendererTime = null;
        target.btnCallUp = null;
        target.tvCompanyInfo = null;
        target.tvProclamationContent = null;
        target.tvTendererCondition = null;
        target.webView = null;
        target.tenderShare = null;

        // Each stored view loses its listener so it no longer calls back into the activity.
        finishIconView.setOnClickListener(null);
        finishIconView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        subscribeView.setOnClickListener(null);
        subscribeView = null;
        callUpView.setOnClickListener(null);
        callUpView = null;
        tenderShareView.setOnClickListener(null);
        tenderShareView = null;
        adjunctView.setOnClickListener(null);
        adjunctView = null;
    }
}
