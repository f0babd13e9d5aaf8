/*
 * Wraps a PopupWindow whose content is inflated from a layout id set on the nested fluent builder.
 * Calling build hands the builder to the constructor, which creates the window and registers this
 * object as its dismiss listener. Each show method displays the window and lowers the host
 * activity window's alpha to dimAmount. onDismiss sets the alpha back to 1, so the fading lasts
 * only while the popup is up.
 */
package com.jalrelor.toolslib.window;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * @ClassName: BasePopup
 * @Description: 重写封装的popupWindow
 */

public class BasePopup implements PopupWindow.OnDismissListener {

    /**
     * The activity passed to this popup's PopupBuilder, used both to inflate its layout and to dim
     * its window.
     */
    private Activity activity;
    private View contentView; // 外部传入view
    private float dimAmount; // 背景遮罩的透明度
    protected PopupWindow popupWindow;

    public BasePopup(PopupBuilder builder) {
        this.activity = builder.activity;
        this.dimAmount = builder.dimAmount;
        // The view is inflated with a null parent, so the size comes from the builder's width and
        // height, not from the layout's root params.
        this.contentView = LayoutInflater.from(activity).inflate(builder.layoutId, null);
        this.popupWindow = new PopupWindow(contentView, builder.width, builder.height);
        // These settings let the popup take keyboard input and resize around the soft keyboard.
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A value of 0 keeps the window's default animation.
        if (builder.animationStyle != 0)
            popupWindow.setAnimationStyle(builder.animationStyle);
        this.popupWindow.setOnDismissListener(this);
    }

    public static class PopupBuilder {

        /**
         * Width, height and animationStyle default to 0. layoutId must be set before build,
         * because the constructor inflates it.
         */
        private float dimAmount = 0.5f;
        private int layoutId;
        private int width;
        private int height;
        private int animationStyle;
        private Activity activity;

        public PopupBuilder(Activity activity) {
            this.activity = activity;
        }

        public BasePopup build() {
            return new BasePopup(this);
        }

        public PopupBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public PopupBuilder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public PopupBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设置pop宽
         *
         * @param width
         * @return
         */
        public PopupBuilder setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    public void dismiss() {
        if (popupWindow == null ||
                !popupWindow.isShowing())
            return;
        popupWindow.dismiss();
    }

    public View findViewById(int id) {
        // The lookup searches only the inflated content view.
        if (popupWindow != null)
            return contentView.findViewById(id);
        return null;
    }


    /**
     * 设置屏幕透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // This changes the alpha of the activity's whole window, where 0 is transparent and 1 is
        // opaque.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public void setItemClickListener(int id, View.OnClickListener listener) {
        // The id must exist in the content view, because the result is used directly.
        findViewById(id).setOnClickListener(listener);
    }

    /**
     * 下面弹出
     */
    public BasePopup show(View view, int offsetX, int offsetY) {
        if (popupWindow != null) {
            // On API 24 and later the window is placed at screen coordinates, with gravity 0
            // counting from the top-left. For example, an anchor at screen y 300 with height 48
            // and offsetY 10 gives y 358, and x is offsetX from the screen edge.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] locations = new int[2];
                view.getLocationOnScreen(locations);
                popupWindow.showAtLocation(view, 0, offsetX, locations[1] + view.getHeight() + offsetY);
            } else
                popupWindow.showAsDropDown(view, offsetX, offsetY);
            setBackgroundAlpha(dimAmount);
        }
        return this;
    }

    public BasePopup showAtLocation(View view, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, gravity, x, y);
            setBackgroundAlpha(dimAmount);
        }
        return this;
    }

    public void setHeight(int heightDp) {
        // The value goes to PopupWindow unchanged, with no conversion.
        if (popupWindow != null)
            popupWindow.setHeight(heightDp);
    }

    public boolean isShowing() {
        if (popupWindow.isShowing())
            return true;
        return false;
    }

    @Override
    public void onDismiss() {
        // This undoes the alpha set by show or showAtLocation.
        setBackgroundAlpha(1f); //恢复透明度
    }
}
