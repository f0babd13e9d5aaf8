/*
 * Adds nothing to PopupWindow; its one constructor passes content view, size and focusable flag
 * straight through.
 */
package com.jalrelor.people.common.ui.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 搜索筛选下拉弹窗（分类、时间、金额、地区），显示在筛选栏下方
 */
public class SearchPopupWindow extends PopupWindow {

    public SearchPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
