/*
 * Connects the enterprise certification screen's views to fields of
 * EnterpriseCertificationActivity and routes clicks on eleven of them to the activity's single
 * onViewClicked method. The constructor finds each view by id under a root view, casts it to the
 * field's type and stores it on the activity. Views that get a click listener are also kept in
 * this class's own fields, so their listeners can be removed later. unbind reverses both steps and
 * may run only once; afterwards every bound field on the activity is null. The constructor must
 * complete before the activity reads any bound field.
 */
package com.jalrelor.people.minepage.identity_certification.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

/**
 * 企业认证
 */
public class EnterpriseCertificationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it stays set until unbind, and null is the marker that the
     * bindings have already been cleared.
     */
    private EnterpriseCertificationActivity target;

    /**
     * Each of these keeps the raw View that received a click listener, so unbind can still detach
     * the listener after the activity's typed field has been set to null.
     */
    private View finishIconView;
    private View locationResetView;
    private View managerTypeView;
    private View articleLineView;
    private View certificationMaterialView;
    private View addImage1View;
    private View addImage2View;
    private View addImage3View;
    private View addImage4View;
    private View addImage5View;
    private View addImage6View;

    @UiThread
    public EnterpriseCertificationActivity_ViewBinding(EnterpriseCertificationActivity activity) {
        // Uses the window's decor view as the root, so ids are searched across the whole window;
        // the activity's content must already be set, or every required lookup fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseCertificationActivity_ViewBinding(final EnterpriseCertificationActivity target, View source) {
        this.target = target;

        // A scratch variable reused for each clickable view before it is copied into that view's
        // own field.
        View view;
        view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        finishIconView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still being handled, so a quick double tap calls onViewClicked once. Every listener
        // passes the clicked view, so onViewClicked has to tell the eleven sources apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call and are not kept in this
        // class.
        target.name4 = Utils.findRequiredViewAsType(source, R.id.name4, "field 'name4'", TextView.class);
        target.idNumber4 = Utils.findRequiredViewAsType(source, R.id.id_number4, "field 'idNumber4'", EditText.class);
        view = Utils.findRequiredView(source, R.id.location_reset, "field 'locationReset' and method 'onViewClicked'");
        target.locationReset = Utils.castView(view, R.id.location_reset, "field 'locationReset'", ImageView.class);
        locationResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
        target.idNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'idNumber'", EditText.class);
        target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
        target.idNumber1 = Utils.findRequiredViewAsType(source, R.id.id_number1, "field 'idNumber1'", EditText.class);
        // A RelativeLayout row, not a button, is made clickable here; the whole row area forwards
        // to onViewClicked.
        view = Utils.findRequiredView(source, R.id.manager_type, "field 'managerType' and method 'onViewClicked'");
        target.managerType = Utils.castView(view, R.id.manager_type, "field 'managerType'", RelativeLayout.class);
        managerTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.article_line, "field 'articleLine' and method 'onViewClicked'");
        target.articleLine = Utils.castView(view, R.id.article_line, "field 'articleLine'", LinearLayout.class);
        articleLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.certification_material, "field 'certificationMaterial' and method 'onViewClicked'");
        target.certificationMaterial = Utils.castView(view, R.id.certification_material, "field 'certificationMaterial'", Button.class);
        certificationMaterialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These display and input views are only stored on the activity; none of them gets a
        // listener, so unbind only needs to null them.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imageView'", ImageView.class);
        target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
        target.cityPositionDetailed = Utils.findRequiredViewAsType(source, R.id.city_position_detailed, "field 'cityPositionDetailed'", EditText.class);
        target.cityPositionText = Utils.findRequiredViewAsType(source, R.id.city_position_text, "field 'cityPositionText'", TextView.class);
        target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
        target.managerTypeText = Utils.findRequiredViewAsType(source, R.id.manager_type_text, "field 'managerTypeText'", TextView.class);
        // The six add-image views all share the same onViewClicked handler, each stored separately
        // so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.add_image1, "field 'addImage1' and method 'onViewClicked'");
        target.addImage1 = Utils.castView(view, R.id.add_image1, "field 'addImage1'", ImageView.class);
        addImage1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_image2, "field 'addImage2' and method 'onViewClicked'");
        target.addImage2 = Utils.castView(view, R.id.add_image2, "field 'addImage2'", ImageView.class);
        addImage2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_image3, "field 'addImage3' and method 'onViewClicked'");
        target.addImage3 = Utils.castView(view, R.id.add_image3, "field 'addImage3'", ImageView.class);
        addImage3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_image4, "field 'addImage4' and method 'onViewClicked'");
        target.addImage4 = Utils.castView(view, R.id.add_image4, "field 'addImage4'", ImageView.class);
        addImage4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_image5, "field 'addImage5' and method 'onViewClicked'");
        target.addImage5 = Utils.castView(view, R.id.add_image5, "field 'addImage5'", ImageView.class);
        addImage5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_image6, "field 'addImage6' and method 'onViewClicked'");
        target.addImage6 = Utils.castView(view, R.id.add_image6, "field 'addImage6'", ImageView.class);
        addImage6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These are the containers around the six image slots, bound without listeners.
        target.addLayoutImage1 = Utils.findRequiredViewAsType(source, R.id.add_layout_image1, "field 'addLayoutImage1'", RelativeLayout.class);
        target.addLayoutImage2 = Utils.findRequiredViewAsType(source, R.id.add_layout_image2, "field 'addLayoutImage2'", RelativeLayout.class);
        target.addLayoutImage3 = Utils.findRequiredViewAsType(source, R.id.add_layout_image3, "field 'addLayoutImage3'", RelativeLayout.class);
        target.addLayoutImage4 = Utils.findRequiredViewAsType(source, R.id.add_layout_image4, "field 'addLayoutImage4'", RelativeLayout.class);
        target.addLayoutImage5 = Utils.findRequiredViewAsType(source, R.id.add_layout_image5, "field 'addLayoutImage5'", RelativeLayout.class);
        target.addLayoutImage6 = Utils.findRequiredViewAsType(source, R.id.add_layout_image6, "field 'addLayoutImage6'", RelativeLayout.class);
        target.addImageLinear2 = Utils.findRequiredViewAsType(source, R.id.add_image_linear2, "field 'addImageLinear2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseCertificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the typed fields means any activity code that touches these views after unbind
        // sees null rather than views of a torn-down screen.
        target.finishIcon = null;
        target.name4 = null;
        target.idNumber4 = null;
        target.locationReset = null;
        target.name2 = null;
        target.idNumber = null;
        target.name3 = null;
        target.idNumber1 = null;
        target.managerType = null;
        target.articleLine = null;
        target.certificationMaterial = null;
        target.imageView = null;
        target.publishRelate = null;
        target.cityPositionDetailed = null;
        target.cityPositionText = null;
        target.addressTitle = null;
        target.managerTypeText = null;
        target.addImage1 = null;
        target.addImage2 = null;
        target.addImage3 = null;
        target.addImage4 = null;
        target.addImage5 = null;
        target.addImage6 = null;
        target.addLayoutImage1 = null;
        target.addLayoutImage2 = null;
        target.addLayoutImage3 = null;
        target.addLayoutImage4 = null;
        target.addLayoutImage5 = null;
        target.addLayoutImage6 = null;
        target.addImageLinear2 = null;

        // The anonymous listeners hold the captured target activity, so clearing them drops each
        // view's reference to it. These fields are non-null here only if the constructor ran to
        // the end.
        finishIconView.setOnClickListener(null);
        finishIconView = null;
        locationResetView.setOnClickListener(null);
        locationResetView = null;
        managerTypeView.setOnClickListener(null);
        managerTypeView = null;
        articleLineView.setOnClickListener(null);
        articleLineView = null;
        certificationMaterialView.setOnClickListener(null);
        certificationMaterialView = null;
        addImage1View.setOnClickListener(null);
        addImage1View = null;
        addImage2View.setOnClickListener(null);
        addImage2View = null;
        addImage3View.setOnClickListener(null);
        addImage3View = null;
        addImage4View.setOnClickListener(null);
        addImage4View = null;
        addImage5View.setOnClickListener(null);
        addImage5View = null;
        addImage6View.setOnClickListener(null);
        addImage6View = null;
    }
}
