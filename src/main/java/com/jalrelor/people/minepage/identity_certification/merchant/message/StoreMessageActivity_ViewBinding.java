/*
 * Binds the views of a store-information screen to fields of StoreMessageActivity and later clears
 * them again. The constructor looks up each view by resource id under a root view, casts it to the
 * field's declared type and assigns it. Eight of these views also get a click listener that
 * forwards to the activity's single onViewClicked(View) handler. Those eight are kept in this
 * object's own fields as well, because unbind() still needs them to detach the listeners after the
 * activity's fields have been set to null. The expected order is to construct once, after the
 * layout is in place, and then to unbind at most once.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;

import net.evrirex.custom.NetLoadView;

/**
 * One instance per bound activity; whether the activity reference is still held is what tells
 * unbind() that the binding is live.
 */
public class StoreMessageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null here as proof it has already
     * run.
     */
    private StoreMessageActivity activity;

    /**
     * References to the eight clickable views, held apart from the activity's fields so their
     * listeners can still be removed in unbind() after those fields are nulled.
     */
    private View finishIconView;
    private View idNumber4View;
    private View managerTypeView;
    private View idNumber1View;
    private View certificationMaterialView;
    private View articleLineView;
    private View addImage2View;
    private View addressLayoutView;

    @UiThread
    public StoreMessageActivity_ViewBinding(StoreMessageActivity activity) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set; otherwise the first required lookup throws.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required, so a layout that lacks any of these ids, or holds a different
     * widget type under one, makes construction throw and leaves the fields assigned before that
     * point in place.
     */
    @UiThread
    public StoreMessageActivity_ViewBinding(final StoreMessageActivity activity, View view) {
        this.activity = activity;

        // The description string only goes into the exception message when the id is missing; it
        // names both the field and the click method this view serves.
        View view1 = Utils.findRequiredView(view, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
        // castView checks the found view against the declared class and throws if the layout holds
        // another widget type under this id.
        activity.finishIcon = Utils.castView(view1, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
        this.finishIconView = view1;
        // The debouncing listener drops a click that arrives while a previous click is still being
        // handled, so a quick double tap on the close icon reaches onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight clickable views share this handler, so onViewClicked has to tell them
                // apart by the view it receives.
                activity.onViewClicked(v);
            }
        });
        // Views with no click method use findRequiredViewAsType, which does the lookup and the
        // cast in one call and keeps no extra reference in this object.
        activity.name4 = Utils.findRequiredViewAsType(view, R.id.name4, "field 'name4'", TextView.class);
        // An EditText with a click listener: taps on the field reach onViewClicked in addition to
        // normal text entry.
        View view2 = Utils.findRequiredView(view, R.id.id_number4, "field 'idNumber4' and method 'onViewClicked'");
        activity.idNumber4 = Utils.castView(view2, R.id.id_number4, "field 'idNumber4'", EditText.class);
        // Kept only so unbind() can detach the listener; the activity field points at the same
        // view.
        this.idNumber4View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.typeTitle = Utils.findRequiredViewAsType(view, R.id.type_title, "field 'typeTitle'", TextView.class);
        activity.managerTypeText = Utils.findRequiredViewAsType(view, R.id.manager_type_text, "field 'managerTypeText'", TextView.class);
        // The whole row is the click target; typeTitle and managerTypeText, bound just above, have
        // no listener of their own.
        View view3 = Utils.findRequiredView(view, R.id.manager_type, "field 'managerType' and method 'onViewClicked'");
        activity.managerType = Utils.castView(view3, R.id.manager_type, "field 'managerType'", RelativeLayout.class);
        this.managerTypeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.locationReset = Utils.findRequiredViewAsType(view, R.id.location_reset, "field 'locationReset'", ImageView.class);
        activity.name2 = Utils.findRequiredViewAsType(view, R.id.name2, "field 'name2'", TextView.class);
        // Unlike idNumber1 and idNumber4, this EditText gets no click listener.
        activity.idNumber = Utils.findRequiredViewAsType(view, R.id.id_number, "field 'idNumber'", EditText.class);
        activity.name3 = Utils.findRequiredViewAsType(view, R.id.name3, "field 'name3'", TextView.class);
        View view4 = Utils.findRequiredView(view, R.id.id_number1, "field 'idNumber1' and method 'onViewClicked'");
        activity.idNumber1 = Utils.castView(view4, R.id.id_number1, "field 'idNumber1'", EditText.class);
        this.idNumber1View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.addressTitle = Utils.findRequiredViewAsType(view, R.id.address_title, "field 'addressTitle'", TextView.class);
        activity.cityPositionDetailed = Utils.findRequiredViewAsType(view, R.id.city_position_detailed, "field 'cityPositionDetailed'", TextView.class);
        activity.publishRelate = Utils.findRequiredViewAsType(view, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
        // The certification button is bound as a Button, so the layout must hold a Button or a
        // subclass under this id.
        View view5 = Utils.findRequiredView(view, R.id.certification_material, "field 'certificationMaterial' and method 'onViewClicked'");
        activity.certificationMaterial = Utils.castView(view5, R.id.certification_material, "field 'certificationMaterial'", Button.class);
        this.certificationMaterialView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.cityPositionText = Utils.findRequiredViewAsType(view, R.id.city_position_text, "field 'cityPositionText'", TextView.class);
        // The LinearLayout itself takes the click, so taps anywhere inside it go to onViewClicked
        // unless a child consumes them.
        View view6 = Utils.findRequiredView(view, R.id.article_line, "field 'articleLine' and method 'onViewClicked'");
        activity.articleLine = Utils.castView(view6, R.id.article_line, "field 'articleLine'", LinearLayout.class);
        this.articleLineView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.imgView = Utils.findRequiredViewAsType(view, R.id.img_view, "field 'imgView'", ImageView.class);
        // Six numbered add-image slots follow, each an ImageView inside a RelativeLayout; only
        // addImage2 gets a click listener here.
        activity.addImage1 = Utils.findRequiredViewAsType(view, R.id.add_image1, "field 'addImage1'", ImageView.class);
        activity.addLayoutImage1 = Utils.findRequiredViewAsType(view, R.id.add_layout_image1, "field 'addLayoutImage1'", RelativeLayout.class);
        View view7 = Utils.findRequiredView(view, R.id.add_image2, "field 'addImage2' and method 'onViewClicked'");
        activity.addImage2 = Utils.castView(view7, R.id.add_image2, "field 'addImage2'", ImageView.class);
        this.addImage2View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.addLayoutImage2 = Utils.findRequiredViewAsType(view, R.id.add_layout_image2, "field 'addLayoutImage2'", RelativeLayout.class);
        activity.addImage3 = Utils.findRequiredViewAsType(view, R.id.add_image3, "field 'addImage3'", ImageView.class);
        activity.addLayoutImage3 = Utils.findRequiredViewAsType(view, R.id.add_layout_image3, "field 'addLayoutImage3'", RelativeLayout.class);
        activity.addImage4 = Utils.findRequiredViewAsType(view, R.id.add_image4, "field 'addImage4'", ImageView.class);
        activity.addLayoutImage4 = Utils.findRequiredViewAsType(view, R.id.add_layout_image4, "field 'addLayoutImage4'", RelativeLayout.class);
        activity.addImage5 = Utils.findRequiredViewAsType(view, R.id.add_image5, "field 'addImage5'", ImageView.class);
        activity.addLayoutImage5 = Utils.findRequiredViewAsType(view, R.id.add_layout_image5, "field 'addLayoutImage5'", RelativeLayout.class);
        activity.addImage6 = Utils.findRequiredViewAsType(view, R.id.add_image6, "field 'addImage6'", ImageView.class);
        activity.addLayoutImage6 = Utils.findRequiredViewAsType(view, R.id.add_layout_image6, "field 'addLayoutImage6'", RelativeLayout.class);
        activity.addImageLinear2 = Utils.findRequiredViewAsType(view, R.id.add_image_linear2, "field 'addImageLinear2'", LinearLayout.class);
        // A second set of six numbered image views with their containers; the six matching close
        // icons are bound further down, also without listeners.
        activity.imageImg1 = Utils.findRequiredViewAsType(view, R.id.image_img1, "field 'imageImg1'", ImageView.class);
        activity.imageImgLay1 = Utils.findRequiredViewAsType(view, R.id.imageImgLay1, "field 'imageImgLay1'", RelativeLayout.class);
        activity.imageImg2 = Utils.findRequiredViewAsType(view, R.id.image_img2, "field 'imageImg2'", ImageView.class);
        activity.imageImgLay2 = Utils.findRequiredViewAsType(view, R.id.imageImgLay2, "field 'imageImgLay2'", RelativeLayout.class);
        activity.imageImg3 = Utils.findRequiredViewAsType(view, R.id.image_img3, "field 'imageImg3'", ImageView.class);
        activity.imageImgLay3 = Utils.findRequiredViewAsType(view, R.id.imageImgLay3, "field 'imageImgLay3'", RelativeLayout.class);
        activity.imageImg4 = Utils.findRequiredViewAsType(view, R.id.image_img4, "field 'imageImg4'", ImageView.class);
        activity.imageImgLay4 = Utils.findRequiredViewAsType(view, R.id.imageImgLay4, "field 'imageImgLay4'", RelativeLayout.class);
        activity.imageImg5 = Utils.findRequiredViewAsType(view, R.id.image_img5, "field 'imageImg5'", ImageView.class);
        activity.imageImgLay5 = Utils.findRequiredViewAsType(view, R.id.imageImgLay5, "field 'imageImgLay5'", RelativeLayout.class);
        activity.imageImg6 = Utils.findRequiredViewAsType(view, R.id.image_img6, "field 'imageImg6'", ImageView.class);
        activity.imageImgLay6 = Utils.findRequiredViewAsType(view, R.id.imageImgLay6, "field 'imageImgLay6'", RelativeLayout.class);
        activity.imageLiLayout2 = Utils.findRequiredViewAsType(view, R.id.imageLiLayout2, "field 'imageLiLayout2'", LinearLayout.class);
        // Bound as the project's EditTextWithScrollView, so the layout must use that class or a
        // subclass for this id.
        activity.info = Utils.findRequiredViewAsType(view, R.id.info, "field 'info'", EditTextWithScrollView.class);
        activity.imageClose1 = Utils.findRequiredViewAsType(view, R.id.image_close1, "field 'imageClose1'", ImageView.class);
        activity.imageClose2 = Utils.findRequiredViewAsType(view, R.id.image_close2, "field 'imageClose2'", ImageView.class);
        activity.imageClose3 = Utils.findRequiredViewAsType(view, R.id.image_close3, "field 'imageClose3'", ImageView.class);
        activity.imageClose4 = Utils.findRequiredViewAsType(view, R.id.image_close4, "field 'imageClose4'", ImageView.class);
        activity.imageClose5 = Utils.findRequiredViewAsType(view, R.id.image_close5, "field 'imageClose5'", ImageView.class);
        activity.imageClose6 = Utils.findRequiredViewAsType(view, R.id.image_close6, "field 'imageClose6'", ImageView.class);
        // The address row is the last of the eight clickable views and shares the same handler.
        View view8 = Utils.findRequiredView(view, R.id.addressLayout, "field 'addressLayout' and method 'onViewClicked'");
        activity.addressLayout = Utils.castView(view8, R.id.addressLayout, "field 'addressLayout'", RelativeLayout.class);
        this.addressLayoutView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.pictureClose2 = Utils.findRequiredViewAsType(view, R.id.picture_close2, "field 'pictureClose2'", ImageView.class);
        activity.storeMessageSv = Utils.findRequiredViewAsType(view, R.id.store_message_sv, "field 'storeMessageSv'", ScrollView.class);
        // The description text names mNetLoadView; it only changes the exception message, not
        // which field is assigned.
        activity.netLoadView = Utils.findRequiredViewAsType(view, R.id.mNetLoadView, "field 'mNetLoadView'", NetLoadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the activity into a local first, so the null check and all the clearing below work
        // on the same reference.
        StoreMessageActivity target = this.activity;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a repeated call fails at the check above.
        this.activity = null;
        // Drops the activity's references to its views; any activity code that touches these
        // fields after unbind() gets a NullPointerException.
        target.finishIcon = null;
        target.name4 = null;
        target.idNumber4 = null;
        target.typeTitle = null;
        target.managerTypeText = null;
        target.managerType = null;
        target.locationReset = null;
        target.name2 = null;
        target.idNumber = null;
        target.name3 = null;
        target.idNumber1 = null;
        target.addressTitle = null;
        target.cityPositionDetailed = null;
        target.publishRelate = null;
        target.certificationMaterial = null;
        target.cityPositionText = null;
        target.articleLine = null;
        target.imgView = null;
        target.addImage1 = null;
        target.addLayoutImage1 = null;
        target.addImage2 = null;
        target.addLayoutImage2 = null;
        target.addImage3 = null;
        target.addLayoutImage3 = null;
        target.addImage4 = null;
        target.addLayoutImage4 = null;
        target.addImage5 = null;
        target.addLayoutImage5 = null;
        target.addImage6 = null;
        target.addLayoutImage6 = null;
        target.addImageLinear2 = null;
        target.imageImg1 = null;
        target.imageImgLay1 = null;
        target.imageImg2 = null;
        target.imageImgLay2 = null;
        target.imageImg3 = null;
        target.imageImgLay3 = null;
        target.imageImg4 = null;
        target.imageImgLay4 = null;
        target.imageImg5 = null;
        target.imageImgLay5 = null;
        target.imageImg6 = null;
        target.imageImgLay6 = null;
        target.imageLiLayout2 = null;
        target.info = null;
        target.imageClose1 = null;
        target.imageClose2 = null;
        target.imageClose3 = null;
        target.imageClose4 = null;
        target.imageClose5 = null;
        target.imageClose6 = null;
        target.addressLayout = null;
        target.pictureClose2 = null;
        target.storeMessageSv = null;
        target.netLoadView = null;

        // Each anonymous listener captures the activity, so removing it stops the view from
        // keeping the activity reachable.
        this.finishIconView.setOnClickListener(null);
        this.finishIconView = null;

        this.idNumber4View.setOnClickListener(null);
        this.idNumber4View = null;

        this.managerTypeView.setOnClickListener(null);
        this.managerTypeView = null;

        this.idNumber1View.setOnClickListener(null);
        this.idNumber1View = null;

        this.certificationMaterialView.setOnClickListener(null);
        this.certificationMaterialView = null;

        this.articleLineView.setOnClickListener(null);
        this.articleLineView = null;

        this.addImage2View.setOnClickListener(null);
        this.addImage2View = null;

        this.addressLayoutView.setOnClickListener(null);
        this.addressLayoutView = null;
    }
}
