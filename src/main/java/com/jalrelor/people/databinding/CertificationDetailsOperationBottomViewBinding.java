/*
 * Holds typed references to the nine controls of the certification details bottom bar layout and
 * offers static ways to bind or inflate it. All fields are final and are filled once by the
 * constructor, from values the subclass resolves out of the view tree. Callers either attach to an
 * existing view through bind, or inflate certification_details_operation_bottom_view through
 * inflate or inflateWithParent. The one-argument forms supply the default binding component and
 * forward to the deprecated component-taking forms.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.R;

public abstract class CertificationDetailsOperationBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView callPhoneText;

  /**
   * A ConstraintLayout Group sets the visibility of all its referenced views at once, so hiding it
   * hides every view the layout lists under it.
   */
  @NonNull
  public final Group messageGroup;

  @NonNull
  public final AppCompatImageView messageImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Group shareGroup;

  @NonNull
  public final AppCompatImageView shareImage;

  /**
   * A separate view from shareText, filled from the mShareSingle id.
   */
  @NonNull
  public final TextView shareSingleText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView sendOrderText;

  /**
   * The implementation passes 0 for _localFieldCount because this layout observes nothing.
   */
  protected CertificationDetailsOperationBottomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView callPhoneText, Group messageGroup, AppCompatImageView messageImage,
      TextView messageText, Group shareGroup, AppCompatImageView shareImage,
      TextView shareSingleText, TextView shareText, TextView sendOrderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callPhoneText = callPhoneText;
    this.messageGroup = messageGroup;
    this.messageImage = messageImage;
    this.messageText = messageText;
    this.shareGroup = shareGroup;
    this.shareImage = shareImage;
    this.shareSingleText = shareSingleText;
    this.shareText = shareText;
    this.sendOrderText = sendOrderText;
  }

  public static CertificationDetailsOperationBottomViewBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, which may be null.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant of {@link #bind(View)} that takes a binding component.
   */
  @Deprecated
  public static CertificationDetailsOperationBottomViewBinding bindWithComponent(
      @NonNull View view, @Nullable Object bindingComponent) {
    // The binding is resolved through the layout id, so the cast expects view to be the root of
    // certification_details_operation_bottom_view.
    return (CertificationDetailsOperationBottomViewBinding)bind(bindingComponent, view, R.layout.certification_details_operation_bottom_view);
  }

  @NonNull
  public static CertificationDetailsOperationBottomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CertificationDetailsOperationBottomViewBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant of {@link #inflateWithParent(LayoutInflater, ViewGroup, boolean)} that takes a binding component.
   */
  @Deprecated
  @NonNull
  public static CertificationDetailsOperationBottomViewBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (CertificationDetailsOperationBottomViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.certification_details_operation_bottom_view, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CertificationDetailsOperationBottomViewBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates without a parent, so the returned root is detached and has no layout parameters
    // from a container.
    return (CertificationDetailsOperationBottomViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.certification_details_operation_bottom_view, null, false, bindingComponent);
  }
}
