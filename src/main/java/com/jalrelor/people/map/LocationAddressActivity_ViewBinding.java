/*
 * Butter Knife binding for LocationAddressActivity. The constructor looks up fifteen views by id
 * and assigns them to the activity's fields, and unbind sets those fields back to null. Every
 * lookup is required, so a missing id, or a view of the wrong class, fails at bind time with an
 * error naming the field. Each binding instance can be unbound only once.
 */
package com.jalrelor.people.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.jalrelor.people.common.map.MyMapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocationAddressActivity_ViewBinding implements Unbinder {
  private LocationAddressActivity target;

  @UiThread
  public LocationAddressActivity_ViewBinding(LocationAddressActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationAddressActivity_ViewBinding(LocationAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class. The quoted text is used in the
    // exception message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MyMapView.class);
    target.locationCenterPointImageView = Utils.findRequiredViewAsType(source, R.id.locationCenterPoint, "field 'locationCenterPointImageView'", ImageView.class);
    // Fields bound with findRequiredView get a plain View with no cast.
    target.searchParent = Utils.findRequiredView(source, R.id.search_parent, "field 'searchParent'");
    target.addressSearch = Utils.findRequiredViewAsType(source, R.id.address_search, "field 'addressSearch'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
    target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.mLvSearch, "field 'mLvSearch'", ListView.class);
    target.searchStatus = Utils.findRequiredViewAsType(source, R.id.searchStatus, "field 'searchStatus'", SmartRefreshLayout.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.searchHistory, "field 'searchHistory'", RecyclerView.class);
    target.mLlSearch = Utils.findRequiredView(source, R.id.mLlSearch, "field 'mLlSearch'");
    target.mLlMap = Utils.findRequiredViewAsType(source, R.id.mLlMap, "field 'mLlMap'", LinearLayout.class);
    target.locationMessage = Utils.findRequiredViewAsType(source, R.id.locationMessage, "field 'locationMessage'", TextView.class);
    target.locationMessageTwo = Utils.findRequiredViewAsType(source, R.id.locationMessageTwo, "field 'locationMessageTwo'", TextView.class);
    // Field restoreLocation is bound to the view whose id is return_location, so the field name
    // and id differ.
    target.restoreLocation = Utils.findRequiredView(source, R.id.return_location, "field 'restoreLocation'");
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tvButton, "field 'tvButton'", TextView.class);
    target.mCityText = Utils.findRequiredViewAsType(source, R.id.cityText, "field 'mCityText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAddressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field reads null, and no reference to the views is left through
    // this binding.
    target.mapView = null;
    target.locationCenterPointImageView = null;
    target.searchParent = null;
    target.addressSearch = null;
    target.clear = null;
    target.mLvSearch = null;
    target.searchStatus = null;
    target.searchHistory = null;
    target.mLlSearch = null;
    target.mLlMap = null;
    target.locationMessage = null;
    target.locationMessageTwo = null;
    target.restoreLocation = null;
    target.tvButton = null;
    target.mCityText = null;
  }
}
