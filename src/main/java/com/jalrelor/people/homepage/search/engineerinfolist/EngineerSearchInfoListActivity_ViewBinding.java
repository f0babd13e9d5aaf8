/*
 * Connects EngineerSearchInfoListActivity to its layout using ButterKnife. The constructor looks
 * up each required view by id, casts it, stores it in a field of the activity, and attaches
 * debounced click listeners to five of the views, all of which forward to the activity's
 * onViewClicked. unbind reverses this: it clears the stored target, nulls every view field on the
 * activity and removes the five listeners. An instance is meant to be bound once and unbound once;
 * a second unbind throws.
 */
package com.jalrelor.people.homepage.search.engineerinfolist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EngineerSearchInfoListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private EngineerSearchInfoListActivity target;

  /**
   * This field and the four after it keep the clickable views themselves, so unbind can still
   * remove their listeners after it has nulled the activity's own fields.
   */
  private View searchBackImageView;

  private View searchAreaView;

  private View searchClassifyView;

  private View searchTimeView;

  private View searchPriceView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity window.
   */
  @UiThread
  public EngineerSearchInfoListActivity_ViewBinding(EngineerSearchInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing, or the view has another class, ButterKnife
   * throws and uses the quoted description to name the field in the message.
   */
  @UiThread
  public EngineerSearchInfoListActivity_ViewBinding(final EngineerSearchInfoListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_back_image, "field 'searchBackImage' and method 'onViewClicked'");
    target.searchBackImage = Utils.castView(view, R.id.search_back_image, "field 'searchBackImage'", ImageView.class);
    searchBackImageView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach doClick,
    // so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so onViewClicked has to tell them apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that need no listener, so
    // these fields are not kept on the binding.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchAreaText = Utils.findRequiredViewAsType(source, R.id.search_area_text, "field 'searchAreaText'", TextView.class);
    target.searchAreaImage = Utils.findRequiredViewAsType(source, R.id.search_area_image, "field 'searchAreaImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_area, "field 'searchArea' and method 'onViewClicked'");
    target.searchArea = Utils.castView(view, R.id.search_area, "field 'searchArea'", LinearLayout.class);
    searchAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchClassifyText = Utils.findRequiredViewAsType(source, R.id.search_classify_text, "field 'searchClassifyText'", TextView.class);
    target.searchClassifyImage = Utils.findRequiredViewAsType(source, R.id.search_classify_image, "field 'searchClassifyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_classify, "field 'searchClassify' and method 'onViewClicked'");
    target.searchClassify = Utils.castView(view, R.id.search_classify, "field 'searchClassify'", LinearLayout.class);
    searchClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTimeText = Utils.findRequiredViewAsType(source, R.id.search_time_text, "field 'searchTimeText'", TextView.class);
    target.searchTimeImage = Utils.findRequiredViewAsType(source, R.id.search_time_image, "field 'searchTimeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_time, "field 'searchTime' and method 'onViewClicked'");
    target.searchTime = Utils.castView(view, R.id.search_time, "field 'searchTime'", LinearLayout.class);
    searchTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchPriceText = Utils.findRequiredViewAsType(source, R.id.search_price_text, "field 'searchPriceText'", TextView.class);
    target.searchPriceImage = Utils.findRequiredViewAsType(source, R.id.search_price_image, "field 'searchPriceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_price, "field 'searchPrice' and method 'onViewClicked'");
    target.searchPrice = Utils.castView(view, R.id.search_price, "field 'searchPrice'", LinearLayout.class);
    searchPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.handViewLine = Utils.findRequiredView(source, R.id.hand_view_line, "field 'handViewLine'");
    target.itemsNotice = Utils.findRequiredViewAsType(source, R.id.items_notice, "field 'itemsNotice'", TextView.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'searchRecycle'", RecyclerView.class);
    target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'searchRefresh'", SmartRefreshLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
    target.basicNoDataImage = Utils.findRequiredViewAsType(source, R.id.basic_no_data_image, "field 'basicNoDataImage'", ImageView.class);
    target.basicEmptyData = Utils.findRequiredViewAsType(source, R.id.basic_empty_data, "field 'basicEmptyData'", LinearLayout.class);
    target.basicNoDataText = Utils.findRequiredViewAsType(source, R.id.basic_no_data_text, "field 'basicNoDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineerSearchInfoListActivity target = this.target;
    // Makes unbind a one-time call: the second call finds target already null and throws instead
    // of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so an exception partway through still
    // leaves the binding marked as cleared.
    this.target = null;


    // After this block the activity holds no references to its views, and any use of these fields
    // after unbind gets a NullPointerException.
    target.searchBackImage = null;
    target.searchEdit = null;
    target.searchAreaText = null;
    target.searchAreaImage = null;
    target.searchArea = null;
    target.searchClassifyText = null;
    target.searchClassifyImage = null;
    target.searchClassify = null;
    target.searchTimeText = null;
    target.searchTimeImage = null;
    target.searchTime = null;
    target.searchPriceText = null;
    target.searchPriceImage = null;
    target.searchPrice = null;
    target.handViewLine = null;
    target.itemsNotice = null;
    target.searchRecycle = null;
    target.searchRefresh = null;
    target.headerLayout = null;
    target.basicNoDataImage = null;
    target.basicEmptyData = null;
    target.basicNoDataText = null;

    // Listeners are removed through the saved views because the activity's fields are already
    // null; this stops a click after unbind from calling onViewClicked on the activity.
    searchBackImageView.setOnClickListener(null);
    searchBackImageView = null;
    searchAreaView.setOnClickListener(null);
    searchAreaView = null;
    searchClassifyView.setOnClickListener(null);
    searchClassifyView = null;
    searchTimeView.setOnClickListener(null);
    searchTimeView = null;
    searchPriceView.setOnClickListener(null);
    searchPriceView = null;
  }
}
