/*
 * Builds a dialog for subclasses that loads the given layout and docks it on the right edge as a
 * side panel. The panel uses the level-select slide animation, the full display height and 76% of
 * the display width. The constructor that takes only a layout supplies the
 * custom_level_select_dialog theme.
 */
package com.jalrelor.toolslib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jalrelor.toolslib.R;

public abstract class BaseLevelSelectDialog extends Dialog {
    protected BaseLevelSelectDialog(@NonNull Context context, int layoutResID) {
        this(context, R.style.custom_level_select_dialog, layoutResID);
    }

    protected BaseLevelSelectDialog(@NonNull Context context, int themeResId, int layoutResID) {
        super(context, themeResId);
        setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.level_select_slide_anim);
            window.setGravity(Gravity.RIGHT);
            WindowManager.LayoutParams wl = window.getAttributes();
            Display d = window.getWindowManager().getDefaultDisplay();
            wl.height = d.getHeight();
            // For a 1080-pixel-wide display the width becomes 820 pixels, because the cast
            // truncates 820.8.
            wl.width = (int) (d.getWidth() * 0.76);
            window.setAttributes(wl);
        }
    }
}
