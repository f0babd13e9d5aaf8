/*
 * Holds typed references to the views of the fragment_gps_vip layout and offers static helpers
 * that create a binding for it. The inflateView overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bindView overloads wrap a view that is already
 * inflated. The short form of each passes DataBindingUtil's default component on to the long form.
 * The constructor only stores the views it receives, which a subclass takes from the layout and
 * passes in a fixed order.
 */
package com.jalrelor.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;

import net.evrirex.custom.NetLoadView;

public abstract class FragmentLanveNorBinding extends ViewDataBinding {

    @NonNull
    public final TextView buyTv;

    /**
     * The view at the layout's root; contentLayout further down is a separate inner
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout expireLayout;

    @NonNull
    public final TextView expireTv;

    @NonNull
    public final View noticeLine;

    @NonNull
    public final TextView noticeTv;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FrameLayout openMachineFrame;

    @NonNull
    public final TextView openRightsTitle;

    @NonNull
    public final TextView openTitle;

    @NonNull
    public final TextView openTitleDefault;

    @NonNull
    public final View openTitleLine;

    @NonNull
    public final RecyclerView openTitleRecycler;

    @NonNull
    public final View openTitleRecyclerBottom;

    @NonNull
    public final RecyclerView rightsRecycler;

    @NonNull
    public final View tipLine;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final NetLoadView netLoadView;

    @NonNull
    public final TextView payTotalValueConfirm;

    /**
     * Not the root: in FragmentLanveNorBindingImpl this field gets the view with id rela, while
     * rootLayout gets the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

  /**
   * The parameter order is a contract with the subclass's super call. Reordering, adding or
   * removing a view here requires the same edit in FragmentLanveNorBindingImpl, or views end up cast
   * into the wrong fields.
   */
  protected FragmentLanveNorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyTv, ConstraintLayout rootLayout, LinearLayout expireLayout, TextView expireTv,
      View noticeLine, TextView noticeTv, NestedScrollView scrollView, FrameLayout openMachineFrame,
      TextView openRightsTitle, TextView openTitle, TextView openTitleDefault, View openTitleLine,
      RecyclerView openTitleRecycler, View openTitleRecyclerBottom, RecyclerView rightsRecycler,
      View tipLine, LinearLayout tipLayout, NetLoadView netLoadView, TextView payTotalValueConfirm,
      ConstraintLayout contentLayout) {
    // _localFieldCount is the number of observable fields the binding watches;
    // FragmentLanveNorBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyTv = buyTv;
    this.rootLayout = rootLayout;
    this.expireLayout = expireLayout;
    this.expireTv = expireTv;
    this.noticeLine = noticeLine;
    this.noticeTv = noticeTv;
    this.scrollView = scrollView;
    this.openMachineFrame = openMachineFrame;
    this.openRightsTitle = openRightsTitle;
    this.openTitle = openTitle;
    this.openTitleDefault = openTitleDefault;
    this.openTitleLine = openTitleLine;
    this.openTitleRecycler = openTitleRecycler;
    this.openTitleRecyclerBottom = openTitleRecyclerBottom;
    this.rightsRecycler = rightsRecycler;
    this.tipLine = tipLine;
    this.tipLayout = tipLayout;
    this.netLoadView = netLoadView;
    this.payTotalValueConfirm = payTotalValueConfirm;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static FragmentLanveNorBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil currently holds and inflates without a
    // parent.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanveNorBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the layout's root is returned detached; the cast
    // is needed because inflateInternal returns a general ViewDataBinding.
    return (FragmentLanveNorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gps_vip, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentLanveNorBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanveNorBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated root is added to root, but the returned binding still
    // wraps the inflated layout, not root.
    return (FragmentLanveNorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gps_vip, root, attachToRoot, bindingComponent);
  }

  public static FragmentLanveNorBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanveNorBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // bind uses the given layout id to pick the binding, so view must have been inflated from
    // fragment_gps_vip for this cast to hold.
    return (FragmentLanveNorBinding)bind(bindingComponent, view, R.layout.fragment_gps_vip);
  }
}
