/*
 * Binds the views of a vehicle details screen to fields of a VehicleMessageActivity and routes
 * clicks on ten of those views to the activity's single onViewClicked method. The constructor
 * looks up every view by resource id under a root view, casts it to the declared field type and
 * stores it on the activity; for clickable views it also keeps its own reference so the listener
 * can be removed later. unbind reverses that work: it clears the activity's fields and detaches
 * every listener it set. Binding must happen after the layout exists, and unbind may run only once
 * per binding.
 */
package com.jalrelor.people.minepage.identity_certification.machin.message;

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
 * Holds the activity being bound plus one reference per view that received a click listener; those
 * references exist only so unbind can reach the views after the activity's fields are cleared.
 */
public class VehicleMessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private VehicleMessageActivity target;

  /**
   * This and the nine View fields below mirror the clickable views one to one; each is set in the
   * constructor and used only by unbind to call setOnClickListener(null).
   */
  private View finishIconView;

  private View machineTypeRLView;

  private View machineSpecificationRLView;

  private View machineBrandRLView;

  private View machineModelRLView;

  private View phoneNumberView;

  private View factoryTimeRlView;

  private View saveMessageView;

  private View deleteMessageView;

  private View managerMessageView;

  @UiThread
  public VehicleMessageActivity_ViewBinding(VehicleMessageActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window; the content view must already be set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleMessageActivity_ViewBinding(final VehicleMessageActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, then cast, because the same instance is needed both as
    // the typed field and as the listener holder kept for unbind.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding; every clickable
    // view passes itself, so onViewClicked must tell the sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the final constructor parameter, so each listener holds the activity until it
        // is removed in unbind.
        target.onViewClicked(clicked);
      }
    });
    // Views that only display or accept data use findRequiredViewAsType, which does the lookup and
    // cast in one call and attaches nothing.
    target.machineTypeText = Utils.findRequiredViewAsType(source, R.id.machine_type_text, "field 'machineTypeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.machineTypeRL, "field 'machineTypeRL' and method 'onViewClicked'");
    target.machineTypeRL = Utils.castView(view, R.id.machineTypeRL, "field 'machineTypeRL'", RelativeLayout.class);
    machineTypeRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.machineSpecificationText = Utils.findRequiredViewAsType(source, R.id.machine_specification_text, "field 'machineSpecificationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.machineSpecificationRL, "field 'machineSpecificationRL' and method 'onViewClicked'");
    target.machineSpecificationRL = Utils.castView(view, R.id.machineSpecificationRL, "field 'machineSpecificationRL'", RelativeLayout.class);
    machineSpecificationRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.machineBrandText = Utils.findRequiredViewAsType(source, R.id.machine_brand_text, "field 'machineBrandText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.machineBrandRL, "field 'machineBrandRL' and method 'onViewClicked'");
    target.machineBrandRL = Utils.castView(view, R.id.machineBrandRL, "field 'machineBrandRL'", RelativeLayout.class);
    machineBrandRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.machineModelText = Utils.findRequiredViewAsType(source, R.id.machine_model_text, "field 'machineModelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.machineModelRL, "field 'machineModelRL' and method 'onViewClicked'");
    target.machineModelRL = Utils.castView(view, R.id.machineModelRL, "field 'machineModelRL'", RelativeLayout.class);
    machineModelRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // phoneNumber is an EditText yet also gets a click listener, so a tap both reaches
    // onViewClicked and gives the field the usual focus and text input.
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'onViewClicked'");
    target.phoneNumber = Utils.castView(view, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title and text labels for factory time carry no listener; taps on them fall through to
    // the clickable factory_time_rl row only if they lie inside it.
    target.factoryTimeTitle = Utils.findRequiredViewAsType(source, R.id.factory_time_title, "field 'factoryTimeTitle'", TextView.class);
    target.factoryTimeText = Utils.findRequiredViewAsType(source, R.id.factory_time_text, "field 'factoryTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.factory_time_rl, "field 'factoryTimeRl' and method 'onViewClicked'");
    target.factoryTimeRl = Utils.castView(view, R.id.factory_time_rl, "field 'factoryTimeRl'", RelativeLayout.class);
    factoryTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Free-text inputs are bound for reading and writing their contents only; no click or text
    // listeners are set here.
    target.carnameText = Utils.findRequiredViewAsType(source, R.id.carname_text, "field 'carnameText'", EditText.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", EditText.class);
    target.gpsText = Utils.findRequiredViewAsType(source, R.id.gps_text, "field 'gpsText'", EditText.class);
    // Six picture slots follow, each bound as an image, a close icon and an enclosing layout,
    // numbered 1 to 6 to match layout ids; none receives a listener in this class, so any handling
    // of the close icons must be set up elsewhere.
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
    // The container named 2 for the picture slots is bound separately from the slots themselves.
    target.pictureLiLayout2 = Utils.findRequiredViewAsType(source, R.id.pictureLiLayout2, "field 'pictureLiLayout2'", LinearLayout.class);
    // A second group of six slots with the same image, close icon and layout triple, again with no
    // listeners attached here.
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
    // introText must be an EditTextWithScrollView in the layout; a plain EditText under this id
    // would make the cast throw.
    target.introText = Utils.findRequiredViewAsType(source, R.id.intro_text, "field 'introText'", EditTextWithScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // certificationMaterial is bound as a Button but no click listener is set here, unlike the
    // save and delete buttons below.
    target.certificationMaterial = Utils.findRequiredViewAsType(source, R.id.certification_material, "field 'certificationMaterial'", Button.class);
    // The save, delete and manager views are the last three routed to onViewClicked, in the same
    // pattern as the rows above.
    view = Utils.findRequiredView(source, R.id.save_message, "field 'saveMessage' and method 'onViewClicked'");
    target.saveMessage = Utils.castView(view, R.id.save_message, "field 'saveMessage'", Button.class);
    saveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_message, "field 'deleteMessage' and method 'onViewClicked'");
    target.deleteMessage = Utils.castView(view, R.id.delete_message, "field 'deleteMessage'", Button.class);
    deleteMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_message, "field 'managerMessage' and method 'onViewClicked'");
    // managerMessage is a LinearLayout, so the whole layout area acts as the click target.
    target.managerMessage = Utils.castView(view, R.id.manager_message, "field 'managerMessage'", LinearLayout.class);
    managerMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The final two containers are bound without listeners.
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", LinearLayout.class);
    target.publishRelate = Utils.findRequiredViewAsType(source, R.id.publish_relate, "field 'publishRelate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleMessageActivity target = this.target;
    // Calling unbind twice, or after a failed constructor that never set target, is reported as an
    // error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field nulling so this binding no longer refers to the activity
    // even while the rest of unbind runs.
    this.target = null;

    // After these assignments the activity's view fields are null, so code in the activity that
    // touches them after unbind gets a NullPointerException.
    target.finishIcon = null;
    target.machineTypeText = null;
    target.machineTypeRL = null;
    target.machineSpecificationText = null;
    target.machineSpecificationRL = null;
    target.machineBrandText = null;
    target.machineBrandRL = null;
    target.machineModelText = null;
    target.machineModelRL = null;
    target.phoneNumber = null;
    target.factoryTimeTitle = null;
    target.factoryTimeText = null;
    target.factoryTimeRl = null;
    target.carnameText = null;
    target.priceText = null;
    target.gpsText = null;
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
    target.introText = null;
    target.container = null;
    target.certificationMaterial = null;
    target.saveMessage = null;
    target.deleteMessage = null;
    target.managerMessage = null;
    target.updateLayout = null;
    target.publishRelate = null;

    // Removing each listener drops the view's reference to the anonymous listener and through it
    // to the activity; only the ten views that received listeners are touched here, and each
    // reference is then cleared.
    finishIconView.setOnClickListener(null);
    finishIconView = null;
    machineTypeRLView.setOnClickListener(null);
    machineTypeRLView = null;
    machineSpecificationRLView.setOnClickListener(null);
    machineSpecificationRLView = null;
    machineBrandRLView.setOnClickListener(null);
    machineBrandRLView = null;
    machineModelRLView.setOnClickListener(null);
    machineModelRLView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    factoryTimeRlView.setOnClickListener(null);
    factoryTimeRlView = null;
    saveMessageView.setOnClickListener(null);
    saveMessageView = null;
    deleteMessageView.setOnClickListener(null);
    deleteMessageView = null;
    managerMessageView.setOnClickListener(null);
    managerMessageView = null;
  }
}
