/*
 * Connects the certification screen's layout to its fields and click handling: the constructor
 * looks up six views by id, stores each in the activity's matching field and in a field here, and
 * gives each a click listener that forwards to onViewClicked. unbind reverses this and can succeed
 * only once per binding.
 */
package com.jalrelor.people.minepage.logincenter.certification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;

public class RealNameCertificationActivity_ViewBinding implements Unbinder {
  private RealNameCertificationActivity activityTarget;

  private View finishIconView;
  private View imagPictureUpView;
  private View imagPictureDownView;
  private View certificationPictureUpView;
  private View certificationPictureDownView;
  private View certificationMaterialView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this is constructed, or the required lookups fail.
   */
  @UiThread
  public RealNameCertificationActivity_ViewBinding(RealNameCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required: a missing id makes findRequiredView throw with the field and method
   * named in the message, and findRequiredViewAsType checks the view's class against the declared
   * field type.
   */
  @UiThread
  public RealNameCertificationActivity_ViewBinding(final RealNameCertificationActivity target, View source) {
    this.activityTarget = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.findRequiredViewAsType(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    finishIconView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, which keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views repeat the same steps; the kept View references exist so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.imag_picture_up, "field 'imagPictureUp' and method 'onViewClicked'");
    target.imagPictureUp = Utils.findRequiredViewAsType(view, R.id.imag_picture_up, "field 'imagPictureUp'", ImageView.class);
    imagPictureUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag_picture_down, "field 'imagPictureDown' and method 'onViewClicked'");
    target.imagPictureDown = Utils.findRequiredViewAsType(view, R.id.imag_picture_down, "field 'imagPictureDown'", ImageView.class);
    imagPictureDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_picture_up, "field 'certificationPictureUp' and method 'onViewClicked'");
    target.certificationPictureUp = Utils.findRequiredViewAsType(view, R.id.certification_picture_up, "field 'certificationPictureUp'", RelativeLayout.class);
    certificationPictureUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_picture_down, "field 'certificationPictureDown' and method 'onViewClicked'");
    target.certificationPictureDown = Utils.findRequiredViewAsType(view, R.id.certification_picture_down, "field 'certificationPictureDown'", RelativeLayout.class);
    certificationPictureDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_material, "field 'certificationMaterial' and method 'onViewClicked'");
    // The submit button is bound as a Button while the other five are ImageView or RelativeLayout,
    // matching the field types in the activity.
    target.certificationMaterial = Utils.findRequiredViewAsType(view, R.id.certification_material, "field 'certificationMaterial'", Button.class);
    certificationMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity reference first, so a second call finds it null and throws
   * IllegalStateException. Fields in the activity are nulled so it stops holding the views, and
   * each listener is removed because it holds the activity through target.
   */
  @CallSuper
  @Override
  public void unbind() {
    RealNameCertificationActivity target = activityTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activityTarget = null;

    target.finishIcon = null;
    target.imagPictureUp = null;
    target.imagPictureDown = null;
    target.certificationPictureUp = null;
    target.certificationPictureDown = null;
    target.certificationMaterial = null;

    finishIconView.setOnClickListener(null);
    finishIconView = null;
    imagPictureUpView.setOnClickListener(null);
    imagPictureUpView = null;
    imagPictureDownView.setOnClickListener(null);
    imagPictureDownView = null;
    certificationPictureUpView.setOnClickListener(null);
    certificationPictureUpView = null;
    certificationPictureDownView.setOnClickListener(null);
    certificationPictureDownView = null;
    certificationMaterialView.setOnClickListener(null);
    certificationMaterialView = null;
  }
}
