/*
 * Pull-down refresh header that shows a prompt, an icon and the last successful refresh time,
 * driven by the refresh layout's callbacks. initView inflates the layout, takes the frame
 * animation from the icon and restores the saved time. onStateChanged swaps the prompt and icon as
 * the user drags, and onStartAnimator and onFinish start and stop the animation. A successful
 * finish stores the current time in private preferences, under a key that includes the host
 * context's class name.
 */
package com.jalrelor.common.refreshheader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.common.base.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  自定义头部刷新
 */

public class GjrRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Read when each header is created, so changing it affects only headers built afterwards.
     */
    public static String FORMAT_PATTERN = "上次更新 MM-dd HH:mm";
    private TextView titleText;
    private TextView timeText;
    private ImageView arrowImage;
    protected DateFormat dateFormat;
    private AnimationDrawable animDrawable;
    protected String keyName = "LAST_UPDATE_TIME";
    protected SharedPreferences prefs;

    public GjrRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public GjrRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GjrRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        this.setGravity(Gravity.CENTER);
        View headerView = View.inflate(context, R.layout.gjr_refresh_header, null);
        titleText = headerView.findViewById(R.id.mRefreshTv);
        timeText = headerView.findViewById(R.id.mTimeTv);
        arrowImage = headerView.findViewById(R.id.mAnimIv);
        // Requires the layout's icon drawable to be an AnimationDrawable; otherwise this cast
        // throws ClassCastException.
        animDrawable = (AnimationDrawable) arrowImage.getDrawable();

        addView(headerView);

        int minHeightForRefreshing = DensityUtil.dp2px(60);
        setMinimumHeight(minHeightForRefreshing);

        dateFormat = new SimpleDateFormat(FORMAT_PATTERN, Locale.getDefault());
        // Appending the context class name gives each host class, such as each Activity, its own
        // last-update time.
        keyName += context.getClass().getName();
        prefs = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // With no stored time, the current time is shown and, through updateTime, saved.
        updateTime(new Date(prefs.getLong(keyName, System.currentTimeMillis())));
    }





    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here, such as the finish state, leave the text and icon as they were.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText("下拉开始刷新");
                arrowImage.setImageResource(R.mipmap.icon_gjr_refresh_1);
                break;
            case Refreshing:
                titleText.setText("正在刷新...");
                // The animation is swapped in for Refreshing. It is started in onStartAnimator and stopped in
                // onFinish.
                arrowImage.setImageDrawable(animDrawable);
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                arrowImage.setImageResource(R.mipmap.icon_gjr_refresh_2);
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        animDrawable.start();
    }


    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        animDrawable.stop();
        // Only a successful refresh updates the shown and saved time; a failure keeps the previous
        // one.
        if (success) {
            titleText.setText("刷新完成");
            updateTime(new Date());
        } else {
            titleText.setText("刷新失败");
        }
        // The returned 500 is the delay in milliseconds the refresh layout waits before closing
        // the header, which leaves time to read the finish text.
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }


    public GjrRefreshHeader updateTime(Date date) {
        timeText.setText(dateFormat.format(date));
        // isInEditMode skips the write in the layout editor preview, where the text is still
        // updated.
        if (prefs != null && !isInEditMode()) {
            prefs.edit().putLong(keyName, date.getTime()).apply();
        }
        return this;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
