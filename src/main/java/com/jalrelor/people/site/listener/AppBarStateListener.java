/*
 * Turns AppBarLayout offset callbacks into three states and reports only transitions. An offset of
 * 0 counts as expanded, an offset whose magnitude reaches the total scroll range counts as
 * collapsed, and anything between counts as idle. Subclasses implement onStateChanged, which runs
 * once per change, not once per offset event.
 */
package com.jalrelor.people.site.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    public enum AppBarState {
        /**
         * App Bar 展开。
         */
        EXPANDED,
        /**
         * App Bar 折叠。
         */
        COLLAPSED,
        /**
         * 非展开折叠状态。
         */
        IDLE
    }

    /**
     * 当前的 AppBar 状态。
     */
    private AppBarState state = AppBarState.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            // Because state starts as IDLE, a first offset of 0 fires EXPANDED, while a first
            // offset inside the range fires nothing.
            if (state != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            state = AppBarState.COLLAPSED;
        } else {
            if (state != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            state = AppBarState.IDLE;
        }
    }

    /**
     * 状态发生变化时，触发此事件。
     *
     * @param appBarLayout 当前的 AppBarLayout。
     * @param state        当前的 AppBar 状态。
     */
    protected abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
