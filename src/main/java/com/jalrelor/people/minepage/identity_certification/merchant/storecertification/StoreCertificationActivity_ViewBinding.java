/*
 * Connects the store certification activity to its layout: the constructor looks up each view by
 * id, casts it and stores it in the activity's matching field. Seven of those views also get a
 * click listener that forwards to the activity's onViewClicked. The constructor must run once,
 * after the layout is in place, before any bound field is read. unbind reverses all of it: it
 * nulls every field it set, removes the seven listeners, and can run only once.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.storecertification;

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

public class StoreCertificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind, which uses null to mark that
   * bindings are already cleared.
   */
  private StoreCertificationActivity target;

  /**
   * Own references to the seven clickable views are kept here, separate from the activity's
   * fields. This lets unbind detach the listeners from the views it attached them to, even if the
   * activity reassigned its fields.
   */
  private View finishIconView;

  private View managerTypeView;

  private View certificationMaterialView;

  private View articleLineView;

  private View addImage2View;

  private View pictureClose2View;

  private View addressLayoutView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window.
   */
  @UiThread
  public StoreCertificationActivity_ViewBinding(StoreCertificationActivity target) {
    // The content view must already be set, because a required view that is missing makes the
    // lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCertificationActivity_ViewBinding(final StoreCertificationActivity target,
      View source) {
    // The target is stored before any lookup so that unbind can later find the fields to clear.
    this.target = target;

    View view;
    // findRequiredView throws with the description string in its message when the id is absent, so
    // a layout that lacks a view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    // castView checks the widget type. If the layout changes finish_icon to another widget class,
    // binding fails with the field name instead of failing later.
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // The debouncing listener drops rapid repeat clicks. It passes the clicked view on, so one
    // onViewClicked method serves all seven clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.name4 = Utils.findRequiredViewAsType(source, R.id.name4, "field 'name4'", TextView.class);
    target.idNumber4 = Utils.findRequiredViewAsType(source, R.id.id_number4, "field 'idNumber4'", EditText.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
    target.managerTypeText = Utils.findRequiredViewAsType(source, R.id.manager_type_text, "field 'managerTypeText'", TextView.class);
    // managerType is bound as a RelativeLayout, so the whole row receives the click.
    view = Utils.findRequiredView(source, R.id.manager_type, "field 'managerType' and method 'onViewClicked'");
    target.managerType = Utils.castView(view, R.id.manager_type, "field 'managerType'", RelativeLayout.class);
    managerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.locationReset = Utils.findRequiredViewAsType(source, R.id.location_reset, "field 'locationReset'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.idNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'idNumber'", EditText.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.idNumber1 = Utils.findRequiredViewAsType(source, R.id.id_number1, "field 'idNumber1'", EditText.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
    target.cityPositionDetailed = Utils.findRequiredViewAsType(source, R.id.city_position_detailed, "field 'cityPositionDetailed'", TextView.class);
    target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
    // certificationMaterial is a Button; its clicks go through the same onViewClicked as every
    // other bound view.
    view = Utils.findRequiredView(source, R.id.certification_material, "field 'certificationMaterial' and method 'onViewClicked'");
    target.certificationMaterial = Utils.castView(view, R.id.certification_material, "field 'certificationMaterial'", Button.class);
    certificationMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cityPositionText = Utils.findRequiredViewAsType(source, R.id.city_position_text, "field 'cityPositionText'", TextView.class);
    // articleLine is bound as a LinearLayout, so the whole layout receives the click.
    view = Utils.findRequiredView(source, R.id.article_line, "field 'articleLine' and method 'onViewClicked'");
    target.articleLine = Utils.castView(view, R.id.article_line, "field 'articleLine'", LinearLayout.class);
    articleLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Six numbered slots follow, each an ImageView with a RelativeLayout holder
    // (addImage/addLayoutImage and imageImg/imageImgLay). Of these, only addImage2 gets a click
    // listener.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.add_image1, "field 'addImage1'", ImageView.class);
    target.addLayoutImage1 = Utils.findRequiredViewAsType(source, R.id.add_layout_image1, "field 'addLayoutImage1'", RelativeLayout.class);
    // addImage2 is both a typed field and a click source, so its view is also kept in
    // addImage2View for unbind.
    view = Utils.findRequiredView(source, R.id.add_image2, "field 'addImage2' and method 'onViewClicked'");
    target.addImage2 = Utils.castView(view, R.id.add_image2, "field 'addImage2'", ImageView.class);
    addImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addLayoutImage2 = Utils.findRequiredViewAsType(source, R.id.add_layout_image2, "field 'addLayoutImage2'", RelativeLayout.class);
    target.addImage3 = Utils.findRequiredViewAsType(source, R.id.add_image3, "field 'addImage3'", ImageView.class);
    target.addLayoutImage3 = Utils.findRequiredViewAsType(source, R.id.add_layout_image3, "field 'addLayoutImage3'", RelativeLayout.class);
    target.addImage4 = Utils.findRequiredViewAsType(source, R.id.add_image4, "field 'addImage4'", ImageView.class);
    target.addLayoutImage4 = Utils.findRequiredViewAsType(source, R.id.add_layout_image4, "field 'addLayoutImage4'", RelativeLayout.class);
    target.addImage5 = Utils.findRequiredViewAsType(source, R.id.add_image5, "field 'addImage5'", ImageView.class);
    target.addLayoutImage5 = Utils.findRequiredViewAsType(source, R.id.add_layout_image5, "field 'addLayoutImage5'", RelativeLayout.class);
    target.addImage6 = Utils.findRequiredViewAsType(source, R.id.add_image6, "field 'addImage6'", ImageView.class);
    target.addLayoutImage6 = Utils.findRequiredViewAsType(source, R.id.add_layout_image6, "field 'addLayoutImage6'", RelativeLayout.class);
    target.addImageLinear2 = Utils.findRequiredViewAsType(source, R.id.add_image_linear2, "field 'addImageLinear2'", LinearLayout.class);
    target.imageImg1 = Utils.findRequiredViewAsType(source, R.id.image_img1, "field 'imageImg1'", ImageView.class);
    // This id is camelCase (imageImgLay1), unlike most ids here, so the layout must use exactly
    // that spelling.
    target.imageImgLay1 = Utils.findRequiredViewAsType(source, R.id.imageImgLay1, "field 'imageImgLay1'", RelativeLayout.class);
    target.imageImg2 = Utils.findRequiredViewAsType(source, R.id.image_img2, "field 'imageImg2'", ImageView.class);
    target.imageImgLay2 = Utils.findRequiredViewAsType(source, R.id.imageImgLay2, "field 'imageImgLay2'", RelativeLayout.class);
    target.imageImg3 = Utils.findRequiredViewAsType(source, R.id.image_img3, "field 'imageImg3'", ImageView.class);
    target.imageImgLay3 = Utils.findRequiredViewAsType(source, R.id.imageImgLay3, "field 'imageImgLay3'", RelativeLayout.class);
    target.imageImg4 = Utils.findRequiredViewAsType(source, R.id.image_img4, "field 'imageImg4'", ImageView.class);
    target.imageImgLay4 = Utils.findRequiredViewAsType(source, R.id.imageImgLay4, "field 'imageImgLay4'", RelativeLayout.class);
    target.imageImg5 = Utils.findRequiredViewAsType(source, R.id.image_img5, "field 'imageImg5'", ImageView.class);
    target.imageImgLay5 = Utils.findRequiredViewAsType(source, R.id.imageImgLay5, "field 'imageImgLay5'", RelativeLayout.class);
    target.imageImg6 = Utils.findRequiredViewAsType(source, R.id.image_img6, "field 'imageImg6'", ImageView.class);
    target.imageImgLay6 = Utils.findRequiredViewAsType(source, R.id.imageImgLay6, "field 'imageImgLay6'", RelativeLayout.class);
    target.imageLiLayout2 = Utils.findRequiredViewAsType(source, R.id.imageLiLayout2, "field 'imageLiLayout2'", LinearLayout.class);
    // info must be declared in the layout as EditTextWithScrollView or a subclass, or the type
    // check in this lookup throws.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", EditTextWithScrollView.class);
    // The six imageClose views are bound as fields only, with no listeners; any click handling for
    // them is set up elsewhere.
    target.imageClose2 = Utils.findRequiredViewAsType(source, R.id.image_close2, "field 'imageClose2'", ImageView.class);
    target.imageClose1 = Utils.findRequiredViewAsType(source, R.id.image_close1, "field 'imageClose1'", ImageView.class);
    target.imageClose3 = Utils.findRequiredViewAsType(source, R.id.image_close3, "field 'imageClose3'", ImageView.class);
    target.imageClose4 = Utils.findRequiredViewAsType(source, R.id.image_close4, "field 'imageClose4'", ImageView.class);
    target.imageClose5 = Utils.findRequiredViewAsType(source, R.id.image_close5, "field 'imageClose5'", ImageView.class);
    target.imageClose6 = Utils.findRequiredViewAsType(source, R.id.image_close6, "field 'imageClose6'", ImageView.class);
    // pictureClose2 is the only close icon whose clicks are routed to onViewClicked here.
    view = Utils.findRequiredView(source, R.id.picture_close2, "field 'pictureClose2' and method 'onViewClicked'");
    target.pictureClose2 = Utils.castView(view, R.id.picture_close2, "field 'pictureClose2'", ImageView.class);
    pictureClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // addressLayout also uses a camelCase id. Clicks anywhere in this RelativeLayout reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.addressLayout, "field 'addressLayout'", RelativeLayout.class);
    addressLayoutView = view;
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
    // The target is copied to a local and the field is nulled before clearing. A second unbind
    // then throws instead of silently running again.
    StoreCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds views
    // after unbind. Reading any of them afterwards gives null.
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
    target.imageClose2 = null;
    target.imageClose1 = null;
    target.imageClose3 = null;
    target.imageClose4 = null;
    target.imageClose5 = null;
    target.imageClose6 = null;
    target.pictureClose2 = null;
    target.addressLayout = null;

    // The listeners are anonymous classes that capture the target. Removing them from each view,
    // and then dropping the view references, releases the activity from these views.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    managerTypeView.setOnClickListener(null);
    managerTypeView = null;
    certificationMaterialView.setOnClickListener(null);
    certificationMaterialView = null;
    articleLineView.setOnClickListener(null);
    articleLineView = null;
    addImage2View.setOnClickListener(null);
    addImage2View = null;
    pictureClose2View.setOnClickListener(null);
    pictureClose2View = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
