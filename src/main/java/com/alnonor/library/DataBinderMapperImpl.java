/*
 * Supplies data-binding lookups for a module that has no bound layouts. Id 0 is the only id with a
 * name, and the layout-tag lookup is empty. Both getDataBinder overloads run a tag check and then
 * return null. collectDependencies returns the base adapters mapper as its single dependency.
 */
package com.alnonor.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This is empty, so get returns 0 for every layout id and neither tag check below can throw.
   */
  private static final SparseIntArray tagRequiredLayoutIds = new SparseIntArray(0);

  @Override
  public String convertBrIdToString(int localId) {
    // This yields null for any id other than 0.
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list is sized for exactly this one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int id = tagRequiredLayoutIds.get(layoutId);
    if( id > 0 ) {
      Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every non-null tag also ends up as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return here, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = tagRequiredLayoutIds.get(layoutId);
    if( id > 0 ) {
      Object tag = views[0].getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
