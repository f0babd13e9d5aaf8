/*
 * Binds the views of PerfectSelfActivity's layout to its fields and routes clicks on six of them
 * to the activity's single onViewClicked handler. The constructor finds each id under a source
 * view and casts it to the field's type. For each clickable view it also keeps its own reference,
 * so unbind can later remove the listener. Bind and unbind go in pairs: unbind nulls the
 * activity's fields and the saved view references, and a second call throws because the target is
 * already cleared.
 */
package com.jalrelor.people.minepage.logincenter.perfectmsg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the target from construction until unbind; a null target is how a released binding is
 * recognized.
 */
public class PerfectSelfActivity_ViewBinding implements Unbinder {
  private PerfectSelfActivity target;

  /**
   * Clickable views are stored apart from the target's fields, so unbind can still reach them to
   * remove listeners after it has nulled those fields.
   */
  private View viewFinishIcon;

  private View viewChengedIcon;

  private View viewSelectMan;

  private View viewSelectWoman;

  private View viewFixMaterial;

  private View viewFixPwd;

  @UiThread
  public PerfectSelfActivity_ViewBinding(PerfectSelfActivity target) {
    // The window's decor view is the search root, so every bound id must be in the activity's
    // content hierarchy when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectSelfActivity_ViewBinding(final PerfectSelfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.finish_icon, "field 'finishIcon' and method 'onViewClicked'");
    target.finishIcon = Utils.castView(view, R.id.finish_icon, "field 'finishIcon'", ImageView.class);
    viewFinishIcon = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // posted through, so a rapid double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // userHandIcon and userName get no click listener, so no view reference is kept for them.
    target.userHandIcon = Utils.findRequiredViewAsType(source, R.id.user_hand_icon, "field 'userHandIcon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.chenged_icon, "field 'chengedIcon' and method 'onViewClicked'");
    target.chengedIcon = Utils.castView(view, R.id.chenged_icon, "field 'chengedIcon'", RelativeLayout.class);
    viewChengedIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_man, "field 'selectMan' and method 'onViewClicked'");
    target.selectMan = Utils.castView(view, R.id.select_man, "field 'selectMan'", ImageView.class);
    viewSelectMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_woman, "field 'selectWoman' and method 'onViewClicked'");
    target.selectWoman = Utils.castView(view, R.id.select_woman, "field 'selectWoman'", ImageView.class);
    viewSelectWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fix_material, "field 'fixMaterial' and method 'onViewClicked'");
    target.fixMaterial = Utils.castView(view, R.id.fix_material, "field 'fixMaterial'", Button.class);
    viewFixMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fix_pwd, "field 'fixPwd' and method 'onViewClicked'");
    target.fixPwd = Utils.castView(view, R.id.fix_pwd, "field 'fixPwd'", Button.class);
    viewFixPwd = view;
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
    PerfectSelfActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of working on
    // already-nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishIcon = null;
    target.userHandIcon = null;
    target.chengedIcon = null;
    target.userName = null;
    target.selectMan = null;
    target.selectWoman = null;
    target.fixMaterial = null;
    target.fixPwd = null;

    // Each saved view loses its listener before the reference is dropped, so the views no longer
    // hold listeners that call into the activity.
    viewFinishIcon.setOnClickListener(null);
    viewFinishIcon = null;
    viewChengedIcon.setOnClickListener(null);
    viewChengedIcon = null;
    viewSelectMan.setOnClickListener(null);
    viewSelectMan = null;
    viewSelectWoman.setOnClickListener(null);
    viewSelectWoman = null;
    viewFixMaterial.setOnClickListener(null);
    viewFixMaterial = null;
    viewFixPwd.setOnClickListener(null);
    viewFixPwd = null;
  }
}
