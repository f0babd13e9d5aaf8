/*
 * A horizontal banner that starts hidden, inflates a logo, text and close button into itself, and
 * makes itself visible whenever one of its text setters is called. The close button hides it again
 * through a ClickGuardListener. Orientation and gravity are locked: the overrides throw for any
 * value other than HORIZONTAL and CENTER_VERTICAL, which are the values init sets.
 */
package net.evrirex.custom.component;

import app.exception.InvalidArgumentException;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.view.TextColorSpanView;

import net.evrirex.custom.R;

/***
 * 顶部提示
 */
public class TopPromptView extends LinearLayout {

    private ImageView logoView;
    private ImageView closeView;
    private TextColorSpanView textView;

    public TopPromptView(Context context) {
        this(context, null);
    }

    public TopPromptView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopPromptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Stays hidden until one of the text setters is called.
        setVisibility(GONE);//默认不可见
        int backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.color_e7f2ff, null);
        setBackgroundColor(backgroundColor);

        // Attaches the inflated children to this layout so that initViews can find them by id;
        // initViews must run after this call.
        LayoutInflater.from(context).inflate(R.layout.custom_layout_top_prompt, this, true);
        initViews();

        // Must follow initViews, because it uses closeView, which initViews assigns.
        bindCloseListener();
    }

    /**
     * 根据id初始化视图控件
     */
    private void initViews() {
        logoView = findViewById(R.id.topPromptLogo);
        closeView = findViewById(R.id.topPromptClose);
        textView = findViewById(R.id.topPromptTextView);
    }

    /**
     * 绑定删除按钮的监听器
     */
    private void bindCloseListener() {
        closeView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Hides the banner only when the inherited lastViewId is not -1, checked after the
                // parent onClick has run.
                if (lastViewId != -1) {
                    TopPromptView.this.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * 局部文字显示颜色
     */
    public final void setTextWithSpan(String text, int startIndex, int endIndex, String colorString) {
        // Returns without showing the banner if the inflated layout had no text view with the
        // expected id.
        if (textView == null) {
            return;
        }
        // Every text setter shows the banner before writing the text.
        setVisibility(VISIBLE);
        textView.setPartColorText(text, startIndex, endIndex, colorString);
    }

    /**
     * 设置文字显示
     */
    public final void setText(@StringRes int resid) {
        if (textView == null) {
            return;
        }
        setVisibility(VISIBLE);
        textView.setText(resid);
    }

    /**
     * 设置文字显示
     *
     * @noinspection unused
     */
    public final void setText(CharSequence charSequence) {
        if (textView == null) {
            return;
        }
        setVisibility(VISIBLE);
        textView.setText(charSequence);
    }


    @Override
    public void setGravity(int gravity) {
        // Any gravity other than CENTER_VERTICAL throws InvalidArgumentException.
        if (gravity != Gravity.CENTER_VERTICAL) {
            throw new InvalidArgumentException("参数只支持 Gravity.CENTER_VERTICAL");
        }
        super.setGravity(gravity);
    }

    @Override
    public void setOrientation(int orientation) {
        // Any orientation other than HORIZONTAL (value 0) throws InvalidArgumentException.
        if (orientation != HORIZONTAL) {
            throw new InvalidArgumentException("参数只支持 LinearLayout.HORIZONTAL or 0");
        }
        super.setOrientation(HORIZONTAL);
    }
}
