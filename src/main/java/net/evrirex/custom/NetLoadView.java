/*
 * Covers an area with one of two panels: a loading panel, or an error panel with image, message
 * and retry button. The constructor inflates both, styles the error panel from XML attributes with
 * built-in defaults, and takes clicks on the whole view so they do not reach views beneath.
 * showLoading, setErrorMsg and setErrorSrc switch which panel shows, while hideView hides
 * everything. A retry click either shows loading and calls RetryListener or, when a nonzero retry
 * type is set, passes that type to OtherRetryListener. alignWithOffset moves both panels down by
 * an offset after the next layout pass.
 */
package net.evrirex.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger;

/**
 * 功能：网络加载布局
 */
public class NetLoadView extends FrameLayout {

    private View errorLayout;
    private LinearLayout loadingLayout;
    private ImageView errorImage;
    private TextView errorMessageView;
    private TextView retryTextView;
    private RetryListener retryListener;
    private OtherRetryListener otherRetryListener;
    private int retryType = 0;  // 重试类型：为0时点击重试按钮重新加载，否则回调OtherRetryListener

    public NetLoadView(@NonNull Context context) {
        this(context, null);
    }

    public NetLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetLoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_layout_net_load, this,
                true);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.NetLoadView);

        int errorImageId = typedArray.getResourceId(R.styleable.NetLoadView_errorSrc, R.mipmap.icon_net_error);
        String errorMessage = typedArray.getString(R.styleable.NetLoadView_errorMessage);
        int errorMessageColor = typedArray.getColor(R.styleable.NetLoadView_errorMessageColor, Color.parseColor("#ff999999"));
        int retryBg = typedArray.getResourceId(R.styleable.NetLoadView_retryButtonBg, R.drawable.net_load_btn);
        int retryTextColor = typedArray.getColor(R.styleable.NetLoadView_retryButtonTextColor, getResources().getColor(android.R.color.white));
        // Passed straight to setVisibility, so the attribute must hold a View visibility constant;
        // visible by default.
        int retryVisibility = typedArray.getInt(R.styleable.NetLoadView_retryButtonVisibility, View.VISIBLE);
        String retryMessage = typedArray.getString(R.styleable.NetLoadView_retryMessage);
        errorLayout = findViewById(R.id.mErrorLl);
        loadingLayout = findViewById(R.id.mNetLoadingLl);
        errorImage = findViewById(R.id.mErrorMsgIv);
        errorMessageView = findViewById(R.id.mErrorMsgTv);
        retryTextView = findViewById(R.id.mErrorRetryTv);

        // 设置图标
        errorImage.setImageResource(errorImageId);
        // The message is null when the attribute is absent, which leaves the text empty.
        errorMessageView.setText(errorMessage);
        errorMessageView.setTextColor(errorMessageColor);
        // 设置重试按钮的文字
        if (!TextUtils.isEmpty(retryMessage)) {
            retryTextView.setText(retryMessage);
        }
        retryTextView.setBackgroundResource(retryBg);
        retryTextView.setTextColor(retryTextColor);
        retryTextView.setVisibility(retryVisibility);
        retryTextView.setOnClickListener((v) -> onRetryClick(v));

        typedArray.recycle();
        setOnClickListener((v) -> onEmptyClick(v));// 消费点击事件，避免穿透到下层视图
    }

    private static void onEmptyClick(View v) {
    }

    /**** 错误重试点击事件::：出错以后retryType默认为0，即默认点击事件要执行retry()方法，如果重试按钮还要做其它事情则调用setRetryType方法，就会执行回调 ***/
    private void onRetryClick(View v) {
        // Any nonzero type routes the click away from the built-in reload; setRetryType(0)
        // restores it.
        if (retryType != 0) {
            notifyRetryType(retryType);
        } else {
            retry();
        }
    }

    /**重试按钮点击时触发的其它不在项目内部（网络重新加载）执行的方法*/
    private void notifyRetryType(int retryType) {
        if (otherRetryListener != null)
            otherRetryListener.onRetryType(retryType);
    }

    /***重新加载***/
    private void retry() {
        // Without a RetryListener the click does nothing, and the loading panel is not shown
        // either.
        if (retryListener != null) {
            // 首先显示正在加载的图标
            showLoading();
            // Loading is shown first, so a listener that reports failure right away through
            // setErrorMsg switches straight back to the error panel.
            retryListener.onRetry();
        }
    }

    public void alignWithOffset(int offset) {
        // Waits for the next global layout so the panels are laid out; the listener removes itself
        // first, so each call runs it once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setTopMargin(errorLayout, offset);

                // Each height is measured unconstrained once and cached in a field, so later calls
                // reuse it even if the panel contents change.
                if (errorHeight == 0) {
                    errorLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    errorHeight = errorLayout.getMeasuredHeight();
                }
                if (loadingHeight == 0) {
                    loadingLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    loadingHeight = loadingLayout.getMeasuredHeight();
                }

                Logger.info("NetLoadView", errorHeight + ">>>>>" + offset + ">>>>>>" + loadingHeight);
                // Centers the loading panel on the error panel's span; e.g. offset 200, error
                // height 300 and loading height 100 give a margin of 300, putting both centers at
                // 350. An odd difference is halved with integer division.
                setTopMargin(loadingLayout, offset + (errorHeight - loadingHeight) / 2);
            }
        });
    }

    /**
     * error的高度
     **/
    private int errorHeight;
    /**
     * loading的高度
     **/
    private int loadingHeight;

    private void setTopMargin(View view, int margin) {
        // The cast holds only for direct children of this FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, margin, 0, 0);
        // Top gravity makes the margin count from this view's top edge while the panel stays
        // centered horizontally.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Changing the existing params does not relayout by itself, so a layout pass is requested.
        requestLayout();
    }

    public void hideView() {
        setVisibility(View.GONE);
    }

    /**
     * Each of the two setters hides the loading panel and shows the error panel, so either alone
     * is enough to switch.
     */
    public void showError(CharSequence errorMessage, int errorImage) {
        setVisibility(View.VISIBLE);
        setErrorMsg(errorMessage);
        setErrorSrc(errorImage);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the loading panel is hidden; the error panel and this view keep their visibility.
     */
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void setErrorMsg(CharSequence errorMessage) {
        errorMessageView.setText(errorMessage);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void setErrorSrc(int resId) {
        errorImage.setImageResource(resId);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void setRetryText(String retryText) {
        retryTextView.setText(retryText);
    }

    public void setRetryBtnVisibility(int visible) {
        retryTextView.setVisibility(visible);
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setOtherRetryListener(OtherRetryListener otherRetryListener) {
        this.otherRetryListener = otherRetryListener;
    }

    public void setRetryType(int retryType) {
        this.retryType = retryType;
    }

    public interface RetryListener {
        void onRetry();
    }

    public interface OtherRetryListener {
        void onRetryType(int retryType);
    }
}
