/*
 * A LinearLayout that inflates a status label, a time label and an icon, then updates them from
 * callbacks. The state-change method swaps the text and icon for each state, one a(j, int, int)
 * overload starts the icon's frame animation, and the a(j, boolean) overload stops it and shows
 * the outcome. The time of the last successful update is kept in SharedPreferences under a key
 * specific to the host Context's class, and it is shown when the view is built.
 */
package com.jalrelor.people.common.ui.refreshheader;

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

import com.jalrelor.people.R;
import com.scwang.smartrefresh.layout.b.g_2;
import com.scwang.smartrefresh.layout.b.i;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.c.c_2;
import com.scwang.smartrefresh.layout.e.b_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("unused")
public class GjrRefreshHeader extends LinearLayout implements g_2 {

    protected DateFormat dateFormat; //下拉刷新头显示上次刷新时间的日期格式
    protected String lastUpdateKey = "LAST_UPDATE_TIME"; //下拉刷新头上次刷新时间保存在SharedPreferences的key值
    protected SharedPreferences prefs;    //下拉刷新头上次刷新时间保存在SharedPreferences中
    /**
     * Read only when a header is constructed, so changing it affects headers created afterwards,
     * never ones that already exist.
     */
    public static String updateTimeFormat = "上次更新 MM-dd HH:mm";

    private TextView statusText;
    private TextView timeText;
    private ImageView arrowIcon;//箭头图标
    private AnimationDrawable loadingAnimation;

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

        setGravity(Gravity.CENTER);
        // Inflated without a parent and attached with addView below; the centre gravity set above
        // places it in the middle of this layout.
        View view = inflate(context, R.layout.gjr_refresh_header,null);
        statusText = view.findViewById(R.id.mRefreshTv);
        timeText = (TextView) view.findViewById(R.id.mTimeTv);
        arrowIcon = view.findViewById(R.id.mAnimIv);
        // The cast requires the layout's icon drawable to be an AnimationDrawable. The reference
        // is kept because the icon image is later replaced by static images and restored from this
        // field.
        loadingAnimation = (AnimationDrawable) arrowIcon.getDrawable();

        addView(view);
        setMinimumHeight(b_2.a(60));

        dateFormat =  new SimpleDateFormat(updateTimeFormat, Locale.getDefault());
        // Each instance starts from the field's initial value, so the suffix is appended exactly
        // once. For example, a Context of class com.x.MainActivity gives
        // LAST_UPDATE_TIMEcom.x.MainActivity, so each Context class keeps its own time.
        lastUpdateKey = lastUpdateKey+context.getClass().getName();
        prefs = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // dateFormat, prefs and timeText must already be assigned here. With no stored value, the
        // current time is shown and, through showLastUpdate, written back as the stored time.
        showLastUpdate(new Date(prefs.getLong(lastUpdateKey, System.currentTimeMillis())));

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public c_2 getSpinnerStyle() {
        return c_2.d;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    public GjrRefreshHeader showLastUpdate (Date lastUpdate) {
        timeText.setText(dateFormat.format(lastUpdate));
        // The write is skipped while the view renders in the layout editor, so previews leave
        // preferences untouched.
        if (this.prefs != null && !isInEditMode())
            this.prefs.edit().putLong(this.lastUpdateKey, lastUpdate.getTime()).apply();
        return this;
    }

    @Override
    public void a(float percent, int offset, int headHeight) {

    }

    @Override
    public void a(@NonNull i kernel, int height, int extendHeight) {

    }

    @Override
    public void a(@NonNull j layout, int headHeight, int extendHeight) {
        loadingAnimation.start();
    }

    @Override
    public int a(@NonNull j layout, boolean success) {

        // The animation stops whatever the result. Only success stamps and persists the current
        // time, and a fixed 500 is returned in both cases.
        loadingAnimation.stop();
        if (success) {
            statusText.setText("刷新完成");
            showLastUpdate(new Date());
        } else {
            statusText.setText("刷新失败");
        }

        return 500;
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void b(@NonNull j layout, int height, int extendHeight) {

    }

    @Override
    public void a(@NonNull j refreshLayout, @NonNull com.scwang.smartrefresh.layout.c.b_2 oldState, @NonNull com.scwang.smartrefresh.layout.c.b_2 newState) {

        // None and PullDownToRefresh share the same text and icon, and any other state leaves both
        // unchanged. Refreshing puts the saved AnimationDrawable back so the animation started by
        // a(j, int, int) is visible.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                statusText.setText("下拉开始刷新");
                arrowIcon.setImageResource(R.mipmap.icon_gjr_refresh_1);
                break;
            case ReleaseToRefresh:
                statusText.setText("释放立即刷新");
                arrowIcon.setImageResource(R.mipmap.icon_gjr_refresh_2);
                break;
            case Refreshing:
                statusText.setText("正在刷新...");
                arrowIcon.setImageDrawable(loadingAnimation);
                break;
        }
    }
}
