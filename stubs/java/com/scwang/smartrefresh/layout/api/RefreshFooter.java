// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** A view shown below the content while pulling up / loading more. */
public interface RefreshFooter extends RefreshInternal {
    /** Returns true when the footer shows the "no more data" look itself. */
    boolean setNoMoreData(boolean noMoreData);
}
