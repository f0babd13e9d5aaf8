/*
 * Holds typed references to eleven views of the machine_detail_baseinfo layout, including text
 * fields, a Banner and a RatingBar, and gives static ways to obtain an instance. inflate builds
 * the views from that layout through ViewDataBinding.inflateInternal, and bind wraps a tree
 * already inflated from it. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and passes them to
 * the protected constructor, after which the public final fields stay fixed.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrelor.people.R;
import com.youth.banner.Banner;
import net.evrirex.custom.RatingBar;

/**
 * Views of the base-info block of a detail page (machine_detail_baseinfo), as the worker detail screen reads them.
 */
public abstract class MachineDetailBaseinfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView authCodeText;

    /**
     * A com.youth.banner Banner, not a TextView like most fields.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final TextView craftTypeText;

    @NonNull
    public final TextView craftYearsText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView gradeCommentText;

    @NonNull
    public final TextView introText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView proficiencyText;

    /**
     * The type is net.evrirex.custom.RatingBar, not android.widget.RatingBar.
     */
    @NonNull
    public final RatingBar ratingStar;

  /**
   * Takes the eleven views in field order; a subclass that swaps two TextView arguments compiles
   * but fills the wrong fields.
   */
  protected MachineDetailBaseinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authCodeText,
      Banner banner,
      TextView craftTypeText,
      TextView craftYearsText,
      TextView distanceText,
      TextView gradeCommentText,
      TextView introText,
      TextView nameText,
      TextView priceText,
      TextView proficiencyText,
      RatingBar ratingStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCodeText = authCodeText;
    this.banner = banner;
    this.craftTypeText = craftTypeText;
    this.craftYearsText = craftYearsText;
    this.distanceText = distanceText;
    this.gradeCommentText = gradeCommentText;
    this.introText = introText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.proficiencyText = proficiencyText;
    this.ratingStar = ratingStar;
  }

  @NonNull
  public static MachineDetailBaseinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false only borrows root's layout parameters, and
    // root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MachineDetailBaseinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.machine_detail_baseinfo and returns the binding created for it.
    return ViewDataBinding.<MachineDetailBaseinfoBinding>inflateInternal(inflater, R.layout.machine_detail_baseinfo, root, attachToRoot, component);
  }

  @NonNull
  public static MachineDetailBaseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MachineDetailBaseinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root view.
    return ViewDataBinding.<MachineDetailBaseinfoBinding>inflateInternal(inflater, R.layout.machine_detail_baseinfo, null, false, component);
  }

  public static MachineDetailBaseinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MachineDetailBaseinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class; the cast holds only for a view from this layout.
    return (MachineDetailBaseinfoBinding)bind(component, view, R.layout.machine_detail_baseinfo);
  }
}
