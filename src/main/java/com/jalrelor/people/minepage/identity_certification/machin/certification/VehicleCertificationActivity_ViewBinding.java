/*
 * Connects an activity's layout views to the activity's own fields and routes clicks on seven of
 * them to the activity's single onViewClicked handler. The constructor finds each view by id under
 * a root view, checks its type and stores it in the matching target field. For each clickable view
 * it also keeps a private reference so that unbind can detach the listener later. Build it once,
 * after the activity's content view exists, and call unbind at most once; a second call throws.
 */
package com.jalrelor.people.minepage.identity_certification.machin.certification;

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
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner holds this object and calls unbind when the
 * views should be released.
 */
public class VehicleCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on it to tell a live
   * binding from one already cleared.
   */
  private VehicleCertificationActivity target;

  /**
   * These seven views are the ones given click listeners. They are stored here, apart from the
   * target's fields, so unbind can still reach them and remove each listener.
   */
  private View finishIconView;
  private View factoryTimeView;
  private View certificationMaterialView;
  private View machineTypeView;
  private View machineSpecificationView;
  private View machineBrandView;
  private View machineModelView;

  @UiThread
  public VehicleCertificationActivity_ViewBinding(VehicleCertificationActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run;
    // otherwise the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so views can be looked up in any view tree that contains every id
   * listed below.
   */
  @UiThread
  public VehicleCertificationActivity_ViewBinding(VehicleCertificationActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the target field, stored
    // for unbind, then given its listener.
    View view;
    // The description string only feeds the error message that findRequiredView raises when the id
    // is absent from the root. It names both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView. If the layout uses another
    // widget type for this id, it fails here rather than later at use.
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // ButterKnife's debouncing listener lets a quick double tap reach the handler once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven clickable views call this same method and pass the view that was clicked. The
        // activity must branch on that view's id to tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that get no listener, so no reference to them is kept here.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.factoryTimeTitle = Utils.findRequiredViewAsType(source, R.id.factory_time_title, "field 'factoryTimeTitle'", TextView.class);
    target.factoryTimeText = Utils.findRequiredViewAsType(source, R.id.factory_time_text, "field 'factoryTimeText'", TextView.class);
    // The click is bound to the whole factory-time row, not to factoryTimeText. A tap anywhere in
    // the row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.factory_time_rl, "field 'factoryTimeRl' and method 'onViewClicked'");
    target.factoryTimeRl = Utils.castView(view, R.id.factory_time_rl, "field 'factoryTimeRl'", RelativeLayout.class);
    factoryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This clickable view is a Button, unlike the RelativeLayout rows. It still shares the same
    // handler and the same cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.certification_material, "field 'certificationMaterial' and method 'onViewClicked'");
    target.certificationMaterial = Utils.castView(view, R.id.certification_material, "field 'certificationMaterial'", Button.class);
    certificationMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.machineTypeText = Utils.findRequiredViewAsType(source, R.id.machine_type_text, "field 'machineTypeText'", TextView.class);
    // The machine type, specification, brand and model rows follow the same pattern as the
    // factory-time row. Each has a TextView for its value plus a clickable RelativeLayout that is
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.machineTypeRL, "field 'machineTypeRL' and method 'onViewClicked'");
    target.machineTypeRL = Utils.castView(view, R.id.machineTypeRL, "field 'machineTypeRL'", RelativeLayout.class);
    machineTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
    target.machineSpecificationText = Utils.findRequiredViewAsType(source, R.id.machine_specification_text, "field 'machineSpecificationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.machineSpecificationRL, "field 'machineSpecificationRL' and method 'onViewClicked'");
    target.machineSpecificationRL = Utils.castView(view, R.id.machineSpecificationRL, "field 'machineSpecificationRL'", RelativeLayout.class);
    machineSpecificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.machineBrandText = Utils.findRequiredViewAsType(source, R.id.machine_brand_text, "field 'machineBrandText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.machineBrandRL, "field 'machineBrandRL' and method 'onViewClicked'");
    target.machineBrandRL = Utils.castView(view, R.id.machineBrandRL, "field 'machineBrandRL'", RelativeLayout.class);
    machineBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.machineModelText = Utils.findRequiredViewAsType(source, R.id.machine_model_text, "field 'machineModelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.machineModelRL, "field 'machineModelRL' and method 'onViewClicked'");
    target.machineModelRL = Utils.castView(view, R.id.machineModelRL, "field 'machineModelRL'", RelativeLayout.class);
    machineModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The free-text inputs are bound only as fields. Reading and validating their text is left to
    // the activity.
    target.carnameText = Utils.findRequiredViewAsType(source, R.id.carname_text, "field 'carnameText'", EditText.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", EditText.class);
    target.gpsText = Utils.findRequiredViewAsType(source, R.id.gps_text, "field 'gpsText'", EditText.class);
    // The cast targets the custom EditTextWithScrollView, so the layout must declare exactly that
    // class (or a subclass) under this id.
    target.introText = Utils.findRequiredViewAsType(source, R.id.intro_text, "field 'introText'", EditTextWithScrollView.class);
    // Six picture slots follow, each with an image, a close icon and a wrapping layout, numbered 1
    // to 6. No listener is attached to any of them here, so any click handling for these slots
    // must be set up elsewhere.
    target.pictureImg1 = Utils.findRequiredViewAsType(source, R.id.picture_img1, "field 'pictureImg1'", RoundedImageView.class);
    target.pictureClose1 = Utils.findRequiredViewAsType(source, R.id.picture_close1, "field 'pictureClose1'", ImageView.class);
    target.pictureLayImg1 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg1, "field 'pictureLayImg1'", RelativeLayout.class);
    target.pictureImg2 = Utils.findRequiredViewAsType(source, R.id.picture_img2, "field 'pictureImg2'", RoundedImageView.class);
    target.pictureClose2 = Utils.findRequiredViewAsType(source, R.id.picture_close2, "field 'pictureClose2'", ImageView.class);
    target.pictureLayImg2 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg2, "field 'pictureLayImg2'", RelativeLayout.class);
    target.pictureImg3 = Utils.findRequiredViewAsType(source, R.id.picture_img3, "field 'pictureImg3'", RoundedImageView.class);
    target.pictureClose3 = Utils.findRequiredViewAsType(source, R.id.picture_close3, "field 'pictureClose3'", ImageView.class);
    target.pictureLayImg3 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg3, "field 'pictureLayImg3'", RelativeLayout.class);
    target.pictureImg4 = Utils.findRequiredViewAsType(source, R.id.picture_img4, "field 'pictureImg4'", RoundedImageView.class);
    target.pictureClose4 = Utils.findRequiredViewAsType(source, R.id.picture_close4, "field 'pictureClose4'", ImageView.class);
    target.pictureLayImg4 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg4, "field 'pictureLayImg4'", RelativeLayout.class);
    target.pictureImg5 = Utils.findRequiredViewAsType(source, R.id.picture_img5, "field 'pictureImg5'", RoundedImageView.class);
    target.pictureClose5 = Utils.findRequiredViewAsType(source, R.id.picture_close5, "field 'pictureClose5'", ImageView.class);
    target.pictureLayImg5 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg5, "field 'pictureLayImg5'", RelativeLayout.class);
    target.pictureImg6 = Utils.findRequiredViewAsType(source, R.id.picture_img6, "field 'pictureImg6'", RoundedImageView.class);
    target.pictureClose6 = Utils.findRequiredViewAsType(source, R.id.picture_close6, "field 'pictureClose6'", ImageView.class);
    target.pictureLayImg6 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg6, "field 'pictureLayImg6'", RelativeLayout.class);
    // Bound as a plain LinearLayout; showing or hiding this second container is up to the
    // activity.
    target.pictureLiLayout2 = Utils.findRequiredViewAsType(source, R.id.pictureLiLayout2, "field 'pictureLiLayout2'", LinearLayout.class);
    // A second set of six image slots repeats the picture-slot pattern with its own ids. These
    // slots also get no listeners here.
    target.imageImg1 = Utils.findRequiredViewAsType(source, R.id.image_img1, "field 'imageImg1'", RoundedImageView.class);
    target.imageClose1 = Utils.findRequiredViewAsType(source, R.id.image_close1, "field 'imageClose1'", ImageView.class);
    target.imageImgLay1 = Utils.findRequiredViewAsType(source, R.id.imageImgLay1, "field 'imageImgLay1'", RelativeLayout.class);
    target.imageImg2 = Utils.findRequiredViewAsType(source, R.id.image_img2, "field 'imageImg2'", RoundedImageView.class);
    target.imageClose2 = Utils.findRequiredViewAsType(source, R.id.image_close2, "field 'imageClose2'", ImageView.class);
    target.imageImgLay2 = Utils.findRequiredViewAsType(source, R.id.imageImgLay2, "field 'imageImgLay2'", RelativeLayout.class);
    target.imageImg3 = Utils.findRequiredViewAsType(source, R.id.image_img3, "field 'imageImg3'", RoundedImageView.class);
    target.imageClose3 = Utils.findRequiredViewAsType(source, R.id.image_close3, "field 'imageClose3'", ImageView.class);
    target.imageImgLay3 = Utils.findRequiredViewAsType(source, R.id.imageImgLay3, "field 'imageImgLay3'", RelativeLayout.class);
    target.imageImg4 = Utils.findRequiredViewAsType(source, R.id.image_img4, "field 'imageImg4'", RoundedImageView.class);
    target.imageClose4 = Utils.findRequiredViewAsType(source, R.id.image_close4, "field 'imageClose4'", ImageView.class);
    target.imageImgLay4 = Utils.findRequiredViewAsType(source, R.id.imageImgLay4, "field 'imageImgLay4'", RelativeLayout.class);
    target.imageImg5 = Utils.findRequiredViewAsType(source, R.id.image_img5, "field 'imageImg5'", RoundedImageView.class);
    target.imageClose5 = Utils.findRequiredViewAsType(source, R.id.image_close5, "field 'imageClose5'", ImageView.class);
    target.imageImgLay5 = Utils.findRequiredViewAsType(source, R.id.imageImgLay5, "field 'imageImgLay5'", RelativeLayout.class);
    target.imageImg6 = Utils.findRequiredViewAsType(source, R.id.image_img6, "field 'imageImg6'", RoundedImageView.class);
    target.imageClose6 = Utils.findRequiredViewAsType(source, R.id.image_close6, "field 'imageClose6'", ImageView.class);
    target.imageImgLay6 = Utils.findRequiredViewAsType(source, R.id.imageImgLay6, "field 'imageImgLay6'", RelativeLayout.class);
    target.imageLiLayout2 = Utils.findRequiredViewAsType(source, R.id.imageLiLayout2, "field 'imageLiLayout2'", LinearLayout.class);
    // The save and delete buttons are bound only as fields. Unlike certificationMaterial, they are
    // not routed to onViewClicked.
    target.saveMessage = Utils.findRequiredViewAsType(source, R.id.save_message, "field 'saveMessage'", Button.class);
    target.deleteMessage = Utils.findRequiredViewAsType(source, R.id.delete_message, "field 'deleteMessage'", Button.class);
    target.managerMessage = Utils.findRequiredViewAsType(source, R.id.manager_message, "field 'managerMessage'", LinearLayout.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the target's view
    // fields are nulled through it.
    VehicleCertificationActivity target = this.target;
    // A repeated call finds target already null and throws. unbind must therefore be called once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes the binding count as released, even though the steps below still
    // run through the local copy.
    this.target = null;

    // Each view field the constructor assigned is set back to null, so the activity no longer
    // keeps these views alive. Code in the activity that uses these fields after unbind will see
    // null.
    target.finishIcon = null;
    target.phoneNumber = null;
    target.factoryTimeTitle = null;
    target.factoryTimeText = null;
    target.factoryTimeRl = null;
    target.certificationMaterial = null;
    target.container = null;
    target.machineTypeText = null;
    target.machineTypeRL = null;
    target.publishRelate = null;
    target.machineSpecificationText = null;
    target.machineSpecificationRL = null;
    target.machineBrandText = null;
    target.machineBrandRL = null;
    target.machineModelText = null;
    target.machineModelRL = null;
    target.carnameText = null;
    target.priceText = null;
    target.gpsText = null;
    target.introText = null;
    target.pictureImg1 = null;
    target.pictureClose1 = null;
    target.pictureLayImg1 = null;
    target.pictureImg2 = null;
    target.pictureClose2 = null;
    target.pictureLayImg2 = null;
    target.pictureImg3 = null;
    target.pictureClose3 = null;
    target.pictureLayImg3 = null;
    target.pictureImg4 = null;
    target.pictureClose4 = null;
    target.pictureLayImg4 = null;
    target.pictureImg5 = null;
    target.pictureClose5 = null;
    target.pictureLayImg5 = null;
    target.pictureImg6 = null;
    target.pictureClose6 = null;
    target.pictureLayImg6 = null;
    target.pictureLiLayout2 = null;
    target.imageImg1 = null;
    target.imageClose1 = null;
    target.imageImgLay1 = null;
    target.imageImg2 = null;
    target.imageClose2 = null;
    target.imageImgLay2 = null;
    target.imageImg3 = null;
    target.imageClose3 = null;
    target.imageImgLay3 = null;
    target.imageImg4 = null;
    target.imageClose4 = null;
    target.imageImgLay4 = null;
    target.imageImg5 = null;
    target.imageClose5 = null;
    target.imageImgLay5 = null;
    target.imageImg6 = null;
    target.imageClose6 = null;
    target.imageImgLay6 = null;
    target.imageLiLayout2 = null;
    target.saveMessage = null;
    target.deleteMessage = null;
    target.managerMessage = null;
    target.updateLayout = null;

    // Removing each listener drops the anonymous listener object, which captured target, so the
    // views stop referring to the activity. These calls cannot hit null, because the constructor
    // sets all seven views before it returns.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    factoryTimeView.setOnClickListener(null);
    factoryTimeView = null;
    certificationMaterialView.setOnClickListener(null);
    certificationMaterialView = null;
    machineTypeView.setOnClickListener(null);
    machineTypeView = null;
    machineSpecificationView.setOnClickListener(null);
    machineSpecificationView = null;
    machineBrandView.setOnClickListener(null);
    machineBrandView = null;
    // The model row is the last of the seven. Its listener and stored reference are cleared in the
    // same way as the others.
    machineModelView.setOnClickListener(null);
    machineModelView = null;
  }
}
