// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** A view shown above the content while pulling down / refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
