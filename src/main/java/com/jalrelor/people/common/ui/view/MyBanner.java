/*
 * Subclasses the Banner library view and passes each of its three constructors straight through,
 * adding no behaviour of its own.
 */
package com.jalrelor.people.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * 轮播图控件：布局里使用的轮播图（我的页面、学堂首页、首页活动弹框），用法与Banner相同
 */
public class MyBanner extends Banner {

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
