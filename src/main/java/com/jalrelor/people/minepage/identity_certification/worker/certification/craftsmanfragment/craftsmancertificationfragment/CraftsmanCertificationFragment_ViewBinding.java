/*
 * Binds CraftsmanCertificationFragment's view fields to views looked up by id in a given source
 * view. Three of them, common_worker, capacityRl and certification_material, are hooked to the
 * fragment's onViewClicked through debouncing click listeners. Every lookup is required: a missing
 * id or a view of another type makes the constructor throw, so the layout must contain each id
 * listed. The bound views cover type and capacity rows, a cost field, two groups of six image
 * slots with their wrappers and close icons, and an info editor. unbind nulls every field it set,
 * detaches the three listeners, and may be called only once per binding.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.craftsmancertificationfragment;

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

public class CraftsmanCertificationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CraftsmanCertificationFragment target;

  /**
   * Held only so unbind can remove the listener from this exact view; the fragment's commonWorker
   * field holds the same view cast to RelativeLayout.
   */
  private View commonWorkerView;

  /**
   * Kept for the same reason as commonWorkerView, for the capacityRl click target.
   */
  private View capacityRlView;

  /**
   * Kept so unbind can detach the listener from the certification_material button.
   */
  private View certificationMaterialView;

  @UiThread
  public CraftsmanCertificationFragment_ViewBinding(final CraftsmanCertificationFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for the three views that need both a field and a listener; plain
    // fields use findRequiredViewAsType in one step.
    View view;
    target.capacityText2 = Utils.findRequiredViewAsType(source, R.id.capacity_text2, "field 'capacityText2'", TextView.class);
    // The description names both the field and the method, so an error for a missing view points
    // to both bindings.
    view = Utils.findRequiredView(source, R.id.common_worker, "field 'commonWorker' and method 'onViewClicked'");
    target.commonWorker = Utils.castView(view, R.id.common_worker, "field 'commonWorker'", RelativeLayout.class);
    commonWorkerView = view;
    // All three listeners call the same onViewClicked, which must tell the clicks apart by the
    // view passed in; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.craftTypeText = Utils.findRequiredViewAsType(source, R.id.craft_type_text, "field 'craftTypeText'", TextView.class);
    target.craftTypeRl = Utils.findRequiredViewAsType(source, R.id.craftTypeRl, "field 'craftTypeRl'", RelativeLayout.class);
    target.capacityText = Utils.findRequiredViewAsType(source, R.id.capacity_text, "field 'capacityText'", TextView.class);
    // capacityRl is both a field and a click target, while capacityText and capacityText2 are
    // bound as plain TextViews.
    view = Utils.findRequiredView(source, R.id.capacityRl, "field 'capacityRl' and method 'onViewClicked'");
    target.capacityRl = Utils.castView(view, R.id.capacityRl, "field 'capacityRl'", RelativeLayout.class);
    capacityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.specializedWorker = Utils.findRequiredViewAsType(source, R.id.specialized_worker, "field 'specializedWorker'", LinearLayout.class);
    // Bound as an EditText, so this value is typed in rather than picked from a list.
    target.costText = Utils.findRequiredViewAsType(source, R.id.cost_text, "field 'costText'", EditText.class);
    // The picture group binds six numbered ImageViews here; six RelativeLayouts and six close
    // ImageViews with matching numbers are bound further down.
    target.pictureImg1 = Utils.findRequiredViewAsType(source, R.id.picture_img1, "field 'pictureImg1'", ImageView.class);
    target.pictureImg2 = Utils.findRequiredViewAsType(source, R.id.picture_img2, "field 'pictureImg2'", ImageView.class);
    target.pictureImg3 = Utils.findRequiredViewAsType(source, R.id.picture_img3, "field 'pictureImg3'", ImageView.class);
    target.pictureImg4 = Utils.findRequiredViewAsType(source, R.id.picture_img4, "field 'pictureImg4'", ImageView.class);
    target.pictureImg5 = Utils.findRequiredViewAsType(source, R.id.picture_img5, "field 'pictureImg5'", ImageView.class);
    target.pictureImg6 = Utils.findRequiredViewAsType(source, R.id.picture_img6, "field 'pictureImg6'", ImageView.class);
    // A single LinearLayout, unlike the numbered slots around it.
    target.pictureLiLayout2 = Utils.findRequiredViewAsType(source, R.id.pictureLiLayout2, "field 'pictureLiLayout2'", LinearLayout.class);
    // The third click target; castView requires this id to be a Button in the layout.
    view = Utils.findRequiredView(source, R.id.certification_material, "field 'certificationMaterial' and method 'onViewClicked'");
    target.certificationMaterial = Utils.castView(view, R.id.certification_material, "field 'certificationMaterial'", Button.class);
    certificationMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
    // The image group is bound in the same pattern as the picture group: six ImageViews here, with
    // layouts and close icons under matching numbers below.
    target.imageImg1 = Utils.findRequiredViewAsType(source, R.id.image_img1, "field 'imageImg1'", ImageView.class);
    target.imageImg2 = Utils.findRequiredViewAsType(source, R.id.image_img2, "field 'imageImg2'", ImageView.class);
    target.imageImg3 = Utils.findRequiredViewAsType(source, R.id.image_img3, "field 'imageImg3'", ImageView.class);
    target.imageImg4 = Utils.findRequiredViewAsType(source, R.id.image_img4, "field 'imageImg4'", ImageView.class);
    target.imageImg5 = Utils.findRequiredViewAsType(source, R.id.image_img5, "field 'imageImg5'", ImageView.class);
    target.imageImg6 = Utils.findRequiredViewAsType(source, R.id.image_img6, "field 'imageImg6'", ImageView.class);
    target.imageLiLayout2 = Utils.findRequiredViewAsType(source, R.id.imageLiLayout2, "field 'imageLiLayout2'", LinearLayout.class);
    target.pictureLayImg1 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg1, "field 'pictureLayImg1'", RelativeLayout.class);
    target.pictureLayImg2 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg2, "field 'pictureLayImg2'", RelativeLayout.class);
    target.pictureLayImg3 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg3, "field 'pictureLayImg3'", RelativeLayout.class);
    target.pictureLayImg4 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg4, "field 'pictureLayImg4'", RelativeLayout.class);
    target.pictureLayImg5 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg5, "field 'pictureLayImg5'", RelativeLayout.class);
    target.pictureLayImg6 = Utils.findRequiredViewAsType(source, R.id.pictureLayImg6, "field 'pictureLayImg6'", RelativeLayout.class);
    target.imageImgLay1 = Utils.findRequiredViewAsType(source, R.id.imageImgLay1, "field 'imageImgLay1'", RelativeLayout.class);
    target.imageImgLay2 = Utils.findRequiredViewAsType(source, R.id.imageImgLay2, "field 'imageImgLay2'", RelativeLayout.class);
    target.imageImgLay3 = Utils.findRequiredViewAsType(source, R.id.imageImgLay3, "field 'imageImgLay3'", RelativeLayout.class);
    target.imageImgLay4 = Utils.findRequiredViewAsType(source, R.id.imageImgLay4, "field 'imageImgLay4'", RelativeLayout.class);
    target.imageImgLay5 = Utils.findRequiredViewAsType(source, R.id.imageImgLay5, "field 'imageImgLay5'", RelativeLayout.class);
    target.imageImgLay6 = Utils.findRequiredViewAsType(source, R.id.imageImgLay6, "field 'imageImgLay6'", RelativeLayout.class);
    // castView fails if the layout declares info_edit as a class that is not
    // EditTextWithScrollView.
    target.infoEdit = Utils.findRequiredViewAsType(source, R.id.info_edit, "field 'infoEdit'", EditTextWithScrollView.class);
    target.pictureClose1 = Utils.findRequiredViewAsType(source, R.id.picture_close1, "field 'pictureClose1'", ImageView.class);
    target.pictureClose2 = Utils.findRequiredViewAsType(source, R.id.picture_close2, "field 'pictureClose2'", ImageView.class);
    target.pictureClose3 = Utils.findRequiredViewAsType(source, R.id.picture_close3, "field 'pictureClose3'", ImageView.class);
    target.pictureClose4 = Utils.findRequiredViewAsType(source, R.id.picture_close4, "field 'pictureClose4'", ImageView.class);
    target.pictureClose5 = Utils.findRequiredViewAsType(source, R.id.picture_close5, "field 'pictureClose5'", ImageView.class);
    target.pictureClose6 = Utils.findRequiredViewAsType(source, R.id.picture_close6, "field 'pictureClose6'", ImageView.class);
    target.imageClose1 = Utils.findRequiredViewAsType(source, R.id.image_close1, "field 'imageClose1'", ImageView.class);
    target.imageClose2 = Utils.findRequiredViewAsType(source, R.id.image_close2, "field 'imageClose2'", ImageView.class);
    target.imageClose3 = Utils.findRequiredViewAsType(source, R.id.image_close3, "field 'imageClose3'", ImageView.class);
    target.imageClose4 = Utils.findRequiredViewAsType(source, R.id.image_close4, "field 'imageClose4'", ImageView.class);
    target.imageClose5 = Utils.findRequiredViewAsType(source, R.id.image_close5, "field 'imageClose5'", ImageView.class);
    target.imageClose6 = Utils.findRequiredViewAsType(source, R.id.image_close6, "field 'imageClose6'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CraftsmanCertificationFragment target = this.target;
    // Clearing target before the fields makes a second call fail at this check instead of running
    // the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order mirrors the constructor; any field added there must also be nulled here so the
    // fragment holds no views after unbind.
    target.capacityText2 = null;
    target.commonWorker = null;
    target.craftTypeText = null;
    target.craftTypeRl = null;
    target.capacityText = null;
    target.capacityRl = null;
    target.specializedWorker = null;
    target.costText = null;
    target.pictureImg1 = null;
    target.pictureImg2 = null;
    target.pictureImg3 = null;
    target.pictureImg4 = null;
    target.pictureImg5 = null;
    target.pictureImg6 = null;
    target.pictureLiLayout2 = null;
    target.certificationMaterial = null;
    target.publishRelate = null;
    target.imageImg1 = null;
    target.imageImg2 = null;
    target.imageImg3 = null;
    target.imageImg4 = null;
    target.imageImg5 = null;
    target.imageImg6 = null;
    target.imageLiLayout2 = null;
    target.pictureLayImg1 = null;
    target.pictureLayImg2 = null;
    target.pictureLayImg3 = null;
    target.pictureLayImg4 = null;
    target.pictureLayImg5 = null;
    target.pictureLayImg6 = null;
    target.imageImgLay1 = null;
    target.imageImgLay2 = null;
    target.imageImgLay3 = null;
    target.imageImgLay4 = null;
    target.imageImgLay5 = null;
    target.imageImgLay6 = null;
    target.infoEdit = null;
    target.pictureClose1 = null;
    target.pictureClose2 = null;
    target.pictureClose3 = null;
    target.pictureClose4 = null;
    target.pictureClose5 = null;
    target.pictureClose6 = null;
    target.imageClose1 = null;
    target.imageClose2 = null;
    target.imageClose3 = null;
    target.imageClose4 = null;
    target.imageClose5 = null;
    target.imageClose6 = null;

    // Listeners are removed through the saved views, because the matching fragment fields were
    // just set to null above.
    commonWorkerView.setOnClickListener(null);
    commonWorkerView = null;
    capacityRlView.setOnClickListener(null);
    capacityRlView = null;
    certificationMaterialView.setOnClickListener(null);
    certificationMaterialView = null;
  }
}
