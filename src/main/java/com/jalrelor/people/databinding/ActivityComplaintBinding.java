/*
 * Holds typed references to the fourteen id-bearing views of the activity_complaint layout, so
 * callers reach them as fields instead of looking each one up. The static inflate and bind
 * factories pass this fixed layout id to ViewDataBinding and cast whatever binding it returns to
 * this type. Every field is final and set once in the constructor, so each reference stays tied to
 * the view that was found when the binding was built.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;
import com.makeramen.roundedimageview.RoundedImageView;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.component.SubmitButton;

public abstract class ActivityComplaintBinding extends ViewDataBinding {
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView contentLength;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView imgText;

  @NonNull
  public final RoundedImageView imgAdd;

  @NonNull
  public final TextView reason;

  @NonNull
  public final SubmitButton send;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeItem;

  @NonNull
  public final View typeLine;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final AppTitleLayout titlebar;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final NetLoadView netLoadView;

  /**
   * Receives views that a subclass has already resolved and only stores them. _localFieldCount
   * tells the base class how many observable fields to track; the complaint implementation passes
   * zero.
   */
  protected ActivityComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText content, TextView contentLength, LinearLayout contentLayout, TextView imgText,
      RoundedImageView imgAdd, TextView reason, SubmitButton send, TextView type, TextView typeItem,
      View typeLine, LinearLayout typeLayout, AppTitleLayout titlebar, ImageView delIv,
      NetLoadView netLoadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentLength = contentLength;
    this.contentLayout = contentLayout;
    this.imgText = imgText;
    this.imgAdd = imgAdd;
    this.reason = reason;
    this.send = send;
    this.type = type;
    this.typeItem = typeItem;
    this.typeLine = typeLine;
    this.typeLayout = typeLayout;
    this.titlebar = titlebar;
    this.delIv = delIv;
    this.netLoadView = netLoadView;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (ActivityComplaintBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_complaint,
        null, false, bindingComponent);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // As with LayoutInflater, a non-null root supplies layout params, and the view is added to
    // root only when attachToRoot is true.
    return (ActivityComplaintBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_complaint,
        root, attachToRoot, bindingComponent);
  }

  public static ActivityComplaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that is already inflated. The view is expected to be the root of an
    // activity_complaint layout, because that layout id is always passed on.
    return (ActivityComplaintBinding)bind(bindingComponent, view, R.layout.activity_complaint);
  }
}
