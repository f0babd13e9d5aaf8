/*
 * Binds MapDetailActivity's view fields to views found by id under a root view, and routes clicks
 * on fourteen views to the activity's onViewClicked(View). unbind undoes both. The one-argument
 * constructor searches under the activity window's decor view, and the two-argument one searches
 * under any given root. Each clickable view is also held in this class's own fields, so unbind can
 * detach its listener after the activity fields are nulled. Construction needs the layout already
 * in place, because every lookup here is required, and unbind may run only once.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.jalrelor.people.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MapDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private MapDetailActivity target;

  /**
   * This field and the View fields after it hold each view that got a click listener. They let
   * unbind clear every listener, including those on mAppBackIb and linear, which have no activity
   * field.
   */
  private View cityConfirmView;

  private View shopDetailTitleMallView;

  private View vipView;

  private View subMapGridTabClView;

  private View expandView;

  private View locationView;

  private View satelliteView;

  private View gradeView;

  private View commendView;

  private View distanceView;

  private View priceView;

  private View filterView;

  private View appBackView;

  private View linearView;

  @UiThread
  public MapDetailActivity_ViewBinding(MapDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapDetailActivity_ViewBinding(final MapDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view has another class. The quoted text names the field in that message.
    target.mSearchAddressTv = Utils.findRequiredViewAsType(source, R.id.mSearchAddressTv, "field 'mSearchAddressTv'", TextView.class);
    // Shared temporary for each clickable view: it is looked up once, cast into the activity
    // field, saved in this class, then given a listener.
    View view;
    // Splitting the lookup into findRequiredView and then castView keeps the uncast View for
    // unbind while the typed view goes to the activity.
    view = Utils.findRequiredView(source, R.id.mCityConfirmTv, "field 'mCityConfirmTv' and method 'onViewClicked'");
    target.mCityConfirmTv = Utils.castView(view, R.id.mCityConfirmTv, "field 'mCityConfirmTv'", TextView.class);
    cityConfirmView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // debounced, so a fast double tap calls onViewClicked once. All fourteen listeners call the
    // same method, which therefore has to tell views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_title_mall, "field 'shopDetailTitleMall' and method 'onViewClicked'");
    target.shopDetailTitleMall = Utils.castView(view, R.id.shop_detail_title_mall, "field 'shopDetailTitleMall'", TextView.class);
    shopDetailTitleMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVipIv, "field 'mVipIv' and method 'onViewClicked'");
    target.mVipIv = Utils.castView(view, R.id.mVipIv, "field 'mVipIv'", ImageView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabMore = Utils.findRequiredViewAsType(source, R.id.tab_more, "field 'tabMore'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mAppTitleTv = Utils.findRequiredViewAsType(source, R.id.mAppTitleTv, "field 'mAppTitleTv'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
    target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingUpPanelLayout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    // These two are bound as plain View with no cast, so their layout class can change without
    // touching this binding.
    target.mDrawerConstraintLayout = Utils.findRequiredView(source, R.id.mDrawerConstraintLayout, "field 'mDrawerConstraintLayout'");
    target.mDrawerTopLl = Utils.findRequiredView(source, R.id.mDrawerTopLl, "field 'mDrawerTopLl'");
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // mRecyclerView and mSmartRefreshLayout take their ids from the common base module's R class,
    // so the layout must carry those ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSubTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.second_map_second_tab, "field 'mSubTabRecyclerView'", RecyclerView.class);
    target.mSubMapGridTabTitle = Utils.findRequiredViewAsType(source, R.id.sub_map_grid_tab_title, "field 'mSubMapGridTabTitle'", CommonTabLayout.class);
    target.mMapGridTabRv = Utils.findRequiredViewAsType(source, R.id.map_grid_tab, "field 'mMapGridTabRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sub_map_grid_tab_cl, "field 'subMapGridTabCl' and method 'onViewClicked'");
    target.subMapGridTabCl = Utils.castView(view, R.id.sub_map_grid_tab_cl, "field 'subMapGridTabCl'", ConstraintLayout.class);
    subMapGridTabClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.subMapGridTabClose = Utils.findRequiredViewAsType(source, R.id.sub_map_grid_tab_close, "field 'subMapGridTabClose'", ImageButton.class);
    target.mSearchResultTv = Utils.findRequiredViewAsType(source, R.id.mSearchResultTv, "field 'mSearchResultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mExpandTv, "field 'mExpandTv' and method 'onViewClicked'");
    target.mExpandTv = Utils.castView(view, R.id.mExpandTv, "field 'mExpandTv'", TextView.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.mEmptyTv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLocationIv, "field 'mLocationIv' and method 'onViewClicked'");
    target.mLocationIv = Utils.castView(view, R.id.mLocationIv, "field 'mLocationIv'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySatelliteIv, "field 'mySatelliteIv' and method 'onViewClicked'");
    target.mySatelliteIv = Utils.castView(view, R.id.mySatelliteIv, "field 'mySatelliteIv'", ImageView.class);
    satelliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchResultLl = Utils.findRequiredViewAsType(source, R.id.mSearchResultLl, "field 'mSearchResultLl'", LinearLayout.class);
    target.mFilterCl = Utils.findRequiredViewAsType(source, R.id.mFilterCl, "field 'mFilterCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.mSearchGradeTv, "field 'mSearchGradeTv' and method 'onViewClicked'");
    target.mSearchGradeTv = Utils.castView(view, R.id.mSearchGradeTv, "field 'mSearchGradeTv'", TextView.class);
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSearchCommendTv, "field 'mSearchCommendTv' and method 'onViewClicked'");
    target.mSearchCommendTv = Utils.castView(view, R.id.mSearchCommendTv, "field 'mSearchCommendTv'", TextView.class);
    commendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSearchDistanceTv, "field 'mSearchDistanceTv' and method 'onViewClicked'");
    target.mSearchDistanceTv = Utils.castView(view, R.id.mSearchDistanceTv, "field 'mSearchDistanceTv'", TextView.class);
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSearchPriceTv, "field 'mSearchPriceTv' and method 'onViewClicked'");
    target.mSearchPriceTv = Utils.castView(view, R.id.mSearchPriceTv, "field 'mSearchPriceTv'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSearchFilterTv, "field 'mSearchFilterTv' and method 'onViewClicked'");
    target.mSearchFilterTv = Utils.castView(view, R.id.mSearchFilterTv, "field 'mSearchFilterTv'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchLayoutFl = Utils.findRequiredViewAsType(source, R.id.mSearchLayoutFl, "field 'mSearchLayoutFl'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, com.jalrelor.common.base.R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Click-only bindings: the back button and the linear view get a listener but no activity
    // field, so unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.mAppBackIb, "method 'onViewClicked'");
    appBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear, "method 'onViewClicked'");
    linearView = view;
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
    MapDetailActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops holding the activity before the field-by-field cleanup.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity lives on.
    // Activity code that reads these fields after unbind sees null.
    target.mSearchAddressTv = null;
    target.mCityConfirmTv = null;
    target.shopDetailTitleMall = null;
    target.mVipIv = null;
    target.tabMore = null;
    target.mDrawerLayout = null;
    target.mAppTitleTv = null;
    target.mMapView = null;
    target.mSlidingUpPanelLayout = null;
    target.mDrawerConstraintLayout = null;
    target.mDrawerTopLl = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
    target.mSubTabRecyclerView = null;
    target.mSubMapGridTabTitle = null;
    target.mMapGridTabRv = null;
    target.subMapGridTabCl = null;
    target.subMapGridTabClose = null;
    target.mSearchResultTv = null;
    target.mExpandTv = null;
    target.mEmptyTv = null;
    target.mLocationIv = null;
    target.mySatelliteIv = null;
    target.mSearchResultLl = null;
    target.mFilterCl = null;
    target.mSearchGradeTv = null;
    target.mSearchCommendTv = null;
    target.mSearchDistanceTv = null;
    target.mSearchPriceTv = null;
    target.mSearchFilterTv = null;
    target.mSearchLayoutFl = null;
    target.mSmartRefreshLayout = null;

    // Each anonymous listener holds the activity. Removing them stops a view that is still alive
    // elsewhere from keeping the activity reachable or calling onViewClicked.
    cityConfirmView.setOnClickListener(null);
    cityConfirmView = null;
    shopDetailTitleMallView.setOnClickListener(null);
    shopDetailTitleMallView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    subMapGridTabClView.setOnClickListener(null);
    subMapGridTabClView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    satelliteView.setOnClickListener(null);
    satelliteView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
    commendView.setOnClickListener(null);
    commendView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    appBackView.setOnClickListener(null);
    appBackView = null;
    linearView.setOnClickListener(null);
    linearView = null;
  }
}
