/*
 * Holds typed references to twenty-three views of the machine_detail_item_layout layout and gives
 * static ways to obtain an instance. Most are TextViews; the exceptions are a LinearLayout, a
 * TextColorSpanView, three plain Views, a Banner and a RatingBar. inflate builds the views from
 * that layout through ViewDataBinding.inflateInternal, and bind wraps a tree already inflated from
 * it. Each overload lacking a component argument forwards DataBindingUtil.getDefaultComponent().
 * The public final fields are set once by the protected constructor, which a concrete subclass
 * calls.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrelor.people.R;
import com.jalrelor.toolslib.view.TextColorSpanView;
import com.youth.banner.Banner;
import net.evrirex.custom.RatingBar;

/**
 * Binding of the machine item block of a tender detail page (machine_detail_item_layout): the views
 * MachineDetailsActivity fills.
 */
public abstract class MachineDetailItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView authText;

  @NonNull
  public final TextView addressText;

  /**
   * A LinearLayout container, not a TextView like its neighbours.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView brandModelText;

  @NonNull
  public final TextView brandModelLabel;

  @NonNull
  public final TextView moreParamsText;

  /**
   * Typed as TextColorSpanView rather than TextView.
   */
  @NonNull
  public final TextColorSpanView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView deliveryTimeText;

  @NonNull
  public final TextView deliveryTimeLabel;

  @NonNull
  public final TextView typeModelText;

  @NonNull
  public final TextView distanceText;

  /**
   * badgeFirst, badgeSecond and badgeThird are typed as View, so anything beyond View methods
   * needs a cast.
   */
  @NonNull
  public final View badgeFirst;

  @NonNull
  public final View badgeSecond;

  @NonNull
  public final View badgeThird;

  @NonNull
  public final TextView introText;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RatingBar ratingStar;

  @NonNull
  public final TextView authCodeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView gradeCommentText;

  /**
   * Takes twenty-three views in field order; many share the TextView type, so a subclass passing
   * two in swapped order compiles but fills the wrong fields.
   */
  protected MachineDetailItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authText,
      TextView addressText,
      LinearLayout addressLayout,
      TextView brandModelText,
      TextView brandModelLabel,
      TextView moreParamsText,
      TextColorSpanView priceText,
      TextView statusText,
      TextView deliveryTimeText,
      TextView deliveryTimeLabel,
      TextView typeModelText,
      TextView distanceText,
      View badgeFirst,
      View badgeSecond,
      View badgeThird,
      TextView introText,
      Banner banner,
      RatingBar ratingStar,
      TextView authCodeText,
      TextView nameText,
      TextView extraLabel,
      TextView extraText,
      TextView gradeCommentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authText = authText;
    this.addressText = addressText;
    this.addressLayout = addressLayout;
    this.brandModelText = brandModelText;
    this.brandModelLabel = brandModelLabel;
    this.moreParamsText = moreParamsText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.deliveryTimeText = deliveryTimeText;
    this.deliveryTimeLabel = deliveryTimeLabel;
    this.typeModelText = typeModelText;
    this.distanceText = distanceText;
    this.badgeFirst = badgeFirst;
    this.badgeSecond = badgeSecond;
    this.badgeThird = badgeThird;
    this.introText = introText;
    this.banner = banner;
    this.ratingStar = ratingStar;
    this.authCodeText = authCodeText;
    this.nameText = nameText;
    this.extraLabel = extraLabel;
    this.extraText = extraText;
    this.gradeCommentText = gradeCommentText;
  }

  @NonNull
  public static MachineDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot true adds the view to root, while false uses root only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MachineDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.machine_detail_item_layout and returns the binding created for that tree.
    return ViewDataBinding.<MachineDetailItemLayoutBinding>inflateInternal(inflater, R.layout.machine_detail_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MachineDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MachineDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<MachineDetailItemLayoutBinding>inflateInternal(inflater, R.layout.machine_detail_item_layout, null, false, component);
  }

  public static MachineDetailItemLayoutBinding bind(@NonNull View view) {
    // For a tree from this layout that was inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MachineDetailItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast holds only for a view from this layout.
    return (MachineDetailItemLayoutBinding)bind(component, view, R.layout.machine_detail_item_layout);
  }
}
