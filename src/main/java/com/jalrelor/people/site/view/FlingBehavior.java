/*
 * AppBarLayout behavior that halts a non-touch scroll still moving the app bar. The XML
 * constructor uses reflection to swap a field named scroller, declared three superclasses up, for
 * its own OverScroller. onNestedPreScroll can then abort that scroller's animation when a
 * non-touch nested pre-scroll arrives, and stop the nested scroll once the bar's offset is 0.
 * Parent handling still runs afterwards.
 */
package com.jalrelor.people.site.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {

    private OverScroller overScroller;

    /**
     * This constructor does not install a scroller, so overScroller stays null and
     * onNestedPreScroll skips the abort.
     */
    public FlingBehavior() {
    }

    /**
     * 通过反射用自己的 OverScroller 替换父类的 scroller 成员变量
     */
    private void initScroller(Context context) {
        try {
            // Makes repeat calls no-ops.
            if (overScroller != null) {
                return;
            }
            overScroller = new OverScroller(context);
            // The field is looked up three levels above the runtime class. Any failure is printed
            // and leaves overScroller set but not installed, so aborting it has no effect on the
            // bar.
            Class<?> aClass = getClass().getSuperclass().getSuperclass().getSuperclass();
            Field scroller = aClass.getDeclaredField("scroller");
            scroller.setAccessible(true);
            scroller.set(this, overScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // 非触摸时滚动，则停止它
            if (overScroller != null && overScroller.computeScrollOffset()) {
                overScroller.abortAnimation();
            }
            int topAndBottomOffset = getTopAndBottomOffset();
            // At offset 0 the nested scroll of this type is also stopped on target.
            if (topAndBottomOffset == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
    }
}
