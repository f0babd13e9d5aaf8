/*
 * Pairs two TextView children of a LinearLayout: the first holds content, and the second holds a
 * tag that is shown only when the content's last line ends in an ellipsis. Text given before
 * inflation is cached in fields and applied in onFinishInflate. Each later content change
 * registers a one-shot global-layout listener that checks the laid-out text and sets the tag
 * VISIBLE or GONE.
 */
package net.evrirex.custom.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger;

public class EllipTagView extends LinearLayout {
    /**
     * Child 0 and child 1 are cast to TextView in onFinishInflate and stay null until then, which
     * is why the setters cache into mContentText and mTagText instead.
     */
    private TextView contentView;
    private TextView tagView;

    private String mContentText;
    private String mTagText;

    public EllipTagView(@NonNull Context context) {
        this(context, null);
    }

    public EllipTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EllipTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * The listener removes itself on its first callback, so each call checks once.
     * getEllipsisCount on index lineCount - 1 is above 0 only when that last line was cut short
     * with an ellipsis.
     */
    private void updateEllipsisVisibility() {
        //监听TextView 布局完全绘制完成时执行
        if (contentView != null) {
            contentView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            contentView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            //监听行数和获取省略号的个数
                            int ellipsisCount = contentView.getLayout().getEllipsisCount(contentView.getLineCount() - 1);

                            Logger.info("zzh",">>>ellipsCount>>>>>>");
                            if (ellipsisCount > 0) {
                                tagView.setVisibility(VISIBLE);
                            } else {
                                tagView.setVisibility(GONE);
                            }
                        }
                    });
        }
    }

    public void setContentText(String content) {
        if (contentView != null) {
            // The listener is added before setText and requestLayout so that the layout pass they
            // trigger runs the check against the new text.
            updateEllipsisVisibility();
            contentView.setText(content);
            contentView.requestLayout();
        } else {
            mContentText = content;
        }
    }

    public void setTagText(String tag) {
        if (tagView!=null){
            tagView.setText(tag);
        }else {
            this.mTagText=tag;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = (TextView) getChildAt(0);
        tagView = (TextView) getChildAt(1);

        // Empty or null cached values are skipped, leaving any text the children already had.
        if (!TextUtils.isEmpty(mContentText)){
            contentView.setText(mContentText);
        }

        if (!TextUtils.isEmpty(mTagText)) {
            tagView.setText(mTagText);
        }

        // Checks the initial text once the first layout has finished.
        updateEllipsisVisibility();
    }
}
