/*
 * Declares typed handles for the views of the worker details layout together with the static entry
 * points that produce a binding for it. Every field is a final reference assigned once in the
 * constructor, and two of them are bindings of included layouts rather than views. The bind
 * variants attach to a view that is already inflated, while the inflate variants first inflate
 * activity_woker_details_new. Each one-argument form supplies the default binding component and
 * delegates to its component-taking form, and every result is cast to this type.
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

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.component.LineView;

public abstract class ActivityWokerDetailsNewBinding extends ViewDataBinding {
  @NonNull
  public final LineView line;

  @NonNull
  public final AppTitleLayout appTitleLayout;

  @NonNull
  public final NetLoadView netLoadView;

  @NonNull
  public final CertificationDetailsOperationBottomViewBinding bottomView;

  @NonNull
  public final Group reportGroup;

  @NonNull
  public final AppCompatImageView reportImage;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View reportIcon;

  @NonNull
  public final TextView reportText;

  /**
   * Binding of the included base info layout.
   */
  @NonNull
  public final MachineDetailBaseinfoBinding baseInfo;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the
   * implementation passes 2, one per included binding.
   */
  protected ActivityWokerDetailsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineView line, AppTitleLayout appTitleLayout, NetLoadView netLoadView,
      CertificationDetailsOperationBottomViewBinding bottomView, Group reportGroup,
      AppCompatImageView reportImage, View reportIcon, TextView reportText,
      MachineDetailBaseinfoBinding baseInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.appTitleLayout = appTitleLayout;
    this.netLoadView = netLoadView;
    this.bottomView = bottomView;
    this.reportGroup = reportGroup;
    this.reportImage = reportImage;
    this.reportIcon = reportIcon;
    this.reportText = reportText;
    this.baseInfo = baseInfo;
  }

  public static ActivityWokerDetailsNewBinding bind(@NonNull View view) {
    // Uses whatever component DataBindingUtil currently holds as its default, which may be null.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant of {@link #bind(View)} that takes a binding component.
   */
  @Deprecated
  public static ActivityWokerDetailsNewBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding through the layout id, so the cast expects view to
    // be the root of activity_woker_details_new.
    return (ActivityWokerDetailsNewBinding)bind(bindingComponent, view, R.layout.activity_woker_details_new);
  }

  @NonNull
  public static ActivityWokerDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWokerDetailsNewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant of {@link #inflateWithParent(LayoutInflater, ViewGroup, boolean)} that takes a binding component.
   */
  @Deprecated
  @NonNull
  public static ActivityWokerDetailsNewBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return (ActivityWokerDetailsNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_woker_details_new, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityWokerDetailsNewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent, so the inflated root gets no layout parameters from a container and the
    // caller must attach it.
    return (ActivityWokerDetailsNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_woker_details_new, null, false, bindingComponent);
  }
}
