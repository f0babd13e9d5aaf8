/*
 * Connects SearchDataListActivity's view fields to the views in its layout, and later releases
 * them. The one-argument constructor uses the window's decor view as the root for lookups. The
 * two-argument constructor assigns each field by its id. unbind clears the target reference first
 * and then every field, and it can succeed only once.
 */
package com.jalrelor.people.homepage.search.searchlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDataListActivity_ViewBinding implements Unbinder {
  private SearchDataListActivity target;

  @UiThread
  public SearchDataListActivity_ViewBinding(SearchDataListActivity target) {
    // Delegates to the two-argument constructor with the decor view, so every id is searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDataListActivity_ViewBinding(SearchDataListActivity target, View source) {
    this.target = target;

    // handViewLine is looked up as a plain View with no type check, while the other fields are
    // cast to their declared classes. The description string names the field in the error raised
    // when an id is missing.
    target.handViewLine = Utils.findRequiredView(source, R.id.hand_view_line, "field 'handViewLine'");
    target.mGoodsTv = Utils.findRequiredViewAsType(source, R.id.mGoodsTv, "field 'mGoodsTv'", TextView.class);
    target.itemsNotice = Utils.findRequiredViewAsType(source, R.id.items_notice, "field 'itemsNotice'", TextView.class);
    target.mBasicNoDataText = Utils.findRequiredViewAsType(source, R.id.basic_no_data_text, "field 'mBasicNoDataText'", TextView.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'searchRecycle'", RecyclerView.class);
    target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'searchRefresh'", SmartRefreshLayout.class);
    target.basicNoDataImage = Utils.findRequiredViewAsType(source, R.id.basic_no_data_image, "field 'basicNoDataImage'", ImageView.class);
    target.basicEmptyData = Utils.findRequiredViewAsType(source, R.id.basic_empty_data, "field 'basicEmptyData'", LinearLayout.class);
    target.basic_no_data_button = Utils.findRequiredViewAsType(source, R.id.basic_no_data_button, "field 'basic_no_data_button'", Button.class);
    target.mGoodsLinear = Utils.findRequiredViewAsType(source, R.id.mGoodsLinear, "field 'mGoodsLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataListActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handViewLine = null;
    target.mGoodsTv = null;
    target.itemsNotice = null;
    target.mBasicNoDataText = null;
    target.searchRecycle = null;
    target.searchRefresh = null;
    target.basicNoDataImage = null;
    target.basicEmptyData = null;
    target.basic_no_data_button = null;
    target.mGoodsLinear = null;
  }
}
