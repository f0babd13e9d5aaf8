/*
 * Abstract data-binding class for the shop_detail_baseinfo layout that holds one final reference
 * to each view the rest of the app reads. A concrete subclass finds the views and passes them to
 * the protected constructor, which only stores them. The inflate overloads create a fresh view
 * tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already
 * inflated. In both paths the layout id is supplied here, so callers never pass it.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;
import com.youth.banner.Banner;

import net.evrirex.custom.RatingBar;

public abstract class ShopDetailBaseinfoBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView authMachineIntro;

  @NonNull
  public final Banner banner;

  /**
   * Layout helper from ConstraintLayout, exposed like the visible views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView companyAddressText;

  @NonNull
  public final TextView companyAreaText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView companyTypeText;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final ImageView machineVisibleIcon;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView machineDetailDistance;

  /**
   * Assigns every field from the argument in the same position, so a subclass must pass the views
   * in exactly this order or fields get the wrong views; _localFieldCount goes straight to the
   * base class.
   */
  protected ShopDetailBaseinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, View divider3, TextView authMachineIntro, Banner banner,
      Barrier barrier, TextView commentText, TextView companyAddressText,
      TextView companyAreaText, TextView companyNameText, TextView companyTypeText,
      TextView gradeText, TextView introText, ImageView machineVisibleIcon,
      ImageView navigationIcon, RatingBar ratingBar, TextView machineDetailDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.authMachineIntro = authMachineIntro;
    this.banner = banner;
    this.barrier = barrier;
    this.commentText = commentText;
    this.companyAddressText = companyAddressText;
    this.companyAreaText = companyAreaText;
    this.companyNameText = companyNameText;
    this.companyTypeText = companyTypeText;
    this.gradeText = gradeText;
    this.introText = introText;
    this.machineVisibleIcon = machineVisibleIcon;
    this.navigationIcon = navigationIcon;
    this.ratingBar = ratingBar;
    this.machineDetailDistance = machineDetailDistance;
  }

  @NonNull
  public static ShopDetailBaseinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, so most callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopDetailBaseinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false root only supplies layout
    // parameters, and a null root gives neither.
    return ViewDataBinding.<ShopDetailBaseinfoBinding>inflateInternal(inflater, R.layout.shop_detail_baseinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ShopDetailBaseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopDetailBaseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave attaching the returned root view to the caller.
    return ViewDataBinding.<ShopDetailBaseinfoBinding>inflateInternal(inflater, R.layout.shop_detail_baseinfo, null, false, component);
  }

  public static ShopDetailBaseinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopDetailBaseinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the base bind is given the layout id to
    // choose the binding class, and the cast depends on that choice.
    return (ShopDetailBaseinfoBinding)bind(component, view, R.layout.shop_detail_baseinfo);
  }
}
