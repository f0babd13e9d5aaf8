/*
 * Builds a title bar by inflating a fixed layout into this FrameLayout, binding its back button,
 * left, title and right texts, right image button and bottom line, then applying optional XML
 * attributes to them. Each attribute is read with a sentinel default (-1 for resources and sizes,
 * 0 for colors) and applied only when it differs, so unset attributes keep the inflated layout's
 * own look. A back click hides the soft keyboard when enabled and finishes the hosting Activity.
 * Setters and getters let callers change the title later or reach child views to restyle them or
 * replace their listeners.
 */
package net.evrirex.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 功能：标题布局
 */
public class AppTitleLayout extends FrameLayout {

    private ImageButton backButton;
    private TextView titleTextView;
    private TextView leftTextView;
    private TextView rightTextView;
    private View titleLineView;
    private ImageButton rightImageButton;
    /**
     * Read on every back click and true by default, so the keyboard is closed before the Activity
     * finishes unless setHideKeyboardOnBack(false) is called.
     */
    private boolean hideKeyboardOnBack = true;

    public AppTitleLayout(@NonNull Context context) {
        this(context, null);
    }

    public AppTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the inflated children its own, which is why findViewById on
        // this layout finds them right after.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_layout_app_title, this, true);
        backButton = findViewById(R.id.mAppBackIb);
        leftTextView = findViewById(R.id.mAppLeftTv);
        titleTextView = findViewById(R.id.mAppTitleTv);
        rightTextView = findViewById(R.id.mAppRightTv);
        titleLineView = findViewById(R.id.mAppTitleLineView);
        rightImageButton = findViewById(R.id.mAppRightIb);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AppTitleLayout);

        int backSrc = typedArray.getResourceId(R.styleable.AppTitleLayout_AppBackSrc, -1);
        String appTitle = typedArray.getString(R.styleable.AppTitleLayout_AppTitle);
        // A color of 0 stands for unset, so an attribute set to fully transparent is ignored and
        // the inflated color stays.
        int appTitleColor = typedArray.getColor(
                R.styleable.AppTitleLayout_AppTitleColor,
                0);
        // Sizes are read as whole pixels and applied with COMPLEX_UNIT_PX, so the XML dimension is
        // not scaled a second time.
        int appTitleTextSize =
                typedArray.getDimensionPixelOffset(
                        R.styleable.AppTitleLayout_AppTitleTextSize
                        , -1);
        String left = typedArray.getString(R.styleable.AppTitleLayout_AppTitleLeftText);
        int leftTextColor = typedArray.getColor(R.styleable.AppTitleLayout_AppTitleLeftTextColor, 0);
        int leftTextSize = typedArray.getDimensionPixelOffset(R.styleable.AppTitleLayout_AppTitleLeftTextSize, -1);
        String right = typedArray.getString(R.styleable.AppTitleLayout_AppTitleRightText);
        int rightTextColor = typedArray.getColor(R.styleable.AppTitleLayout_AppTitleRightTextColor, 0);
        int rightTextSize = typedArray.getDimensionPixelOffset(R.styleable.AppTitleLayout_AppTitleRightTextSize, -1);
        int rightSrc = typedArray.getResourceId(R.styleable.AppTitleLayout_AppTitleRightSrc, -1);
        int appLineColor = typedArray.getColor(R.styleable.AppTitleLayout_AppTitleLineColor, 0);
        int lineVisibility = typedArray.getInt(R.styleable.AppTitleLayout_AppTitleLineVisibility, -1);
        // Defaults to 1, so the title is bold unless the attribute is 0; any other value leaves
        // the inflated typeface.
        int titleTextStyle = typedArray.getInt(R.styleable.AppTitleLayout_TitleTextStyle, 1);
        if (titleTextStyle == 0) {
            titleTextView.getPaint().setTypeface(Typeface.DEFAULT);
        } else if (titleTextStyle == 1) {
            titleTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (backSrc != -1) {
            backButton.setImageResource(backSrc);
        }
        // Set even when the attribute is absent, in which case the text is null and the title
        // shows empty.
        titleTextView.setText(appTitle);
        if (appTitleColor != 0) {
            titleTextView.setTextColor(appTitleColor);
        }
        if (appTitleTextSize != -1) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appTitleTextSize);
        }
        // The left text is made visible only when it has content; otherwise its inflated
        // visibility is kept.
        if (!TextUtils.isEmpty(left)) {
            leftTextView.setText(left);
            leftTextView.setVisibility(View.VISIBLE);
        }
        if (leftTextColor != 0) {
            leftTextView.setTextColor(leftTextColor);
        }
        if (leftTextSize != -1) {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }

        rightTextView.setText(right);
        if (rightTextColor != 0) {
            rightTextView.setTextColor(rightTextColor);
        }
        if (rightTextSize != -1) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        if (rightSrc != -1) {
            rightImageButton.setImageResource(rightSrc);
        }

        if (appLineColor != 0) {
            titleLineView.setBackgroundColor(appLineColor);
        }
        // The value goes to setVisibility as is, so it must be one of View's visibility constants;
        // -1 means the attribute was absent.
        if (lineVisibility != -1) {
            titleLineView.setVisibility(lineVisibility);
        }
        typedArray.recycle();
        backButton.setOnClickListener((v) -> onBackClick(context, v));


    }

    private void onBackClick(Context context, View v) {
        Log.i("AppTitleLayout", "mAppBackIb click");
        // Only an Activity can be finished; with any other context the click is just logged.
        if (getContext() instanceof Activity) {
            if (hideKeyboardOnBack) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses this view's window token, so the keyboard of the window holding this title
                // bar is dismissed before the screen closes.
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            ((Activity) getContext()).finish();
        }
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }

    public void setTitleText(int resId) {
        titleTextView.setText(resId);
    }

    public void setHideKeyboardOnBack(boolean hideKeyboardOnBack) {
        this.hideKeyboardOnBack = hideKeyboardOnBack;
    }

    /**
     * A listener set on this button replaces the default behavior of closing the Activity.
     */
    public ImageButton getAppBackView() {
        return backButton;
    }

    public ImageButton getAppRightIb() {
        return rightImageButton;
    }

    public TextView getAppRightTv() { return rightTextView; }

    public TextView getTitleTextView() { return titleTextView; }
}
