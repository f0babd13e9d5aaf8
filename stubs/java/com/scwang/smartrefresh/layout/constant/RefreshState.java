// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.layout.constant;

/** States a refresh layout passes through; header and footer are told of every change. */
public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false),
    PullUpToLoad(false, true),
    PullDownCanceled(true, false),
    PullUpCanceled(false, true),
    ReleaseToRefresh(true, false),
    ReleaseToLoad(false, true),
    RefreshReleased(true, false),
    LoadReleased(false, true),
    Refreshing(true, false),
    Loading(false, true),
    RefreshFinish(true, false),
    LoadFinish(false, true);

    public final boolean isHeader;
    public final boolean isFooter;

    RefreshState(boolean header, boolean footer) {
        this.isHeader = header;
        this.isFooter = footer;
    }
}
