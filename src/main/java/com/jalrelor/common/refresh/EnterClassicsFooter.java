/*
 * Load-more footer built on the library's classic footer. It lets the title wrap to two centered
 * lines, swaps the title text and arrow for each loading state, and pads the title sideways when
 * there is no more data. The constructor sizes both margins, and setNoMoreData and onStateChanged
 * rewrite the title's left and right margins. fixWidth stretches the title with narrower margins
 * until the next state change. The remaining setters style the title directly.
 */
package com.jalrelor.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import display.DensityUtils;

/**
 * The casts to RelativeLayout.LayoutParams below require mTitleText to sit inside a RelativeLayout.
 * Otherwise they throw ClassCastException.
 */
public class EnterClassicsFooter extends ClassicsFooter {

    private int wideMargin;
    private int narrowMargin;

    public EnterClassicsFooter(Context context) {
        this(context, null);
    }

    public EnterClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once per instance. The 45 dp margin is used when mNoMoreData holds or there is no more
        // data; the 40 dp margin is used only by fixWidth.
        wideMargin = DensityUtils.dp2px(context, 45);
        narrowMargin = DensityUtils.dp2px(context, 40);
        mTitleText.setMaxLines(2);
        mTitleText.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {

        // The parent call runs first so its result is returned unchanged, and the margin is
        // adjusted after it.
        boolean superReturn = super.setNoMoreData(noMoreData);
        if (noMoreData) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleText.getLayoutParams();
            lp.setMargins(wideMargin, 0, wideMargin, 0);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleText.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        }
        return superReturn;
    }

    /**
     * Replaces the parent's state handling without calling it. While mNoMoreData is set, the text
     * and arrow are left alone and only the wide margin is applied.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        int marginInt = 0;
        View arrowVIew = mArrowView;
        if (mNoMoreData) {
            marginInt = wideMargin;
        } else {

            switch (newState) {
                // None has no break: it makes the arrow visible, then falls into PullUpToLoad to
                // show the pulling text and turn the arrow to 180 degrees.
                case None:
                    arrowVIew.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(mTextPulling);
                    arrowVIew.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    // The arrow is hidden while loading or refreshing and is only shown again when
                    // the state returns to None.
                    arrowVIew.setVisibility(GONE);
                    mTitleText.setText(mTextLoading);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(mTextRelease);
                    arrowVIew.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(mTextRefreshing);
                    arrowVIew.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
        // Runs for every state, so when mNoMoreData is false the margins go back to 0. This overrides
        // margins set by fixWidth or setNoMoreData.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleText.getLayoutParams();
        lp.setMargins(marginInt, 0, marginInt, 0);
    }

    public void fixWidth() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleText.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.setMargins(narrowMargin, 0, narrowMargin, 0);
        // Setting the params back is what applies the match-parent width and the 40 dp margins.
        mTitleText.setLayoutParams(lp);
    }

    /**
     * Text set here is replaced by the next state change that reaches the switch.
     */
    public void setText(CharSequence text) {
        mTitleText.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        mTitleText.setTextColor(color);
    }

    public void setTextBgColor(@ColorInt int color) {
        mTitleText.setBackgroundColor(color);
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        mTitleText.setPadding(left, top, right, bottom);
    }
}
