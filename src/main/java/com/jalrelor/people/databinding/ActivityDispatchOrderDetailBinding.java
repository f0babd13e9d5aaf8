/*
 * Exposes the views of activity_dispatch_order_detail as final fields. It also holds baseDetail,
 * the binding of an included layout, which is typed as a binding rather than a view. The static
 * inflate and bind factories hand the fixed layout id to ViewDataBinding and cast the result, so
 * the data binding library decides which concrete class is returned for that layout. Every field
 * is assigned once in the constructor and never changes afterwards.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.RatingBar;

  public abstract class ActivityDispatchOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView createTimeValue;

  @NonNull
  public final Button getOrder;

  @NonNull
  public final NetLoadView netLoadView;

  @NonNull
  public final TextView contact;

  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final View contactLine;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final RoundedImageView header;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView project;

  @NonNull
  public final ConstraintLayout titlebarLayout;

  @NonNull
  public final TextView realName;

  @NonNull
  public final RatingBar score;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView state;

  @NonNull
  public final View titlebar;

  /**
   * The included layout's own binding. Its views are reached through this object, for example
   * baseDetail.getRoot(), and not through fields of this class.
   */
  @NonNull
  public final DispatchOrderDetailItemBaseDetailBinding baseDetail;

  /**
   * The implementation passes 1 for _localFieldCount, which reserves one observed slot; its
   * onFieldChange uses slot 0 for the included binding.
   */
  protected ActivityDispatchOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, TextView createTime, TextView createTimeValue,
      Button getOrder, NetLoadView netLoadView, TextView contact, ConstraintLayout contactLayout,
      View contactLine, TextView description, ConstraintLayout descriptionLayout,
      RoundedImageView header, NestedScrollView mainLayout, TextView name, TextView phone,
      TextView project, ConstraintLayout titlebarLayout, TextView realName, RatingBar score,
      TextView scoreText, TextView state, View titlebar,
      DispatchOrderDetailItemBaseDetailBinding baseDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.createTime = createTime;
    this.createTimeValue = createTimeValue;
    this.getOrder = getOrder;
    this.netLoadView = netLoadView;
    this.contact = contact;
    this.contactLayout = contactLayout;
    this.contactLine = contactLine;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.header = header;
    this.mainLayout = mainLayout;
    this.name = name;
    this.phone = phone;
    this.project = project;
    this.titlebarLayout = titlebarLayout;
    this.realName = realName;
    this.score = score;
    this.scoreText = scoreText;
    this.state = state;
    this.titlebar = titlebar;
    this.baseDetail = baseDetail;
  }

  @NonNull
  public static ActivityDispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return (ActivityDispatchOrderDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_dispatch_order_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDispatchOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Passes root and attachToRoot straight to inflation. A null root with attachToRoot true
    // attaches nothing, as with LayoutInflater.
    return (ActivityDispatchOrderDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_dispatch_order_detail, root, attachToRoot, bindingComponent);
  }

  public static ActivityDispatchOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDispatchOrderDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view. It passes this layout's id so the library resolves the binding class
    // for activity_dispatch_order_detail.
    return (ActivityDispatchOrderDetailBinding)bind(bindingComponent, view, R.layout.activity_dispatch_order_detail);
  }
}
