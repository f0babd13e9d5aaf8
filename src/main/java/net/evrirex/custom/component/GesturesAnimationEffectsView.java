/*
 * Draws a background rectangle with a vertical gradient and one line of text whose size, position
 * and opacity follow a progress value between 0 and 1. Attributes and paints are set up in the
 * constructor. onMeasure stores the size and, on the first nonzero measure, places the text
 * vertically centred at its left padding with the background filling the view. updateProgress
 * turns progress into offsetY = viewHeight * (1 - progress), derives the text size, baseline, x,
 * alpha and the background offset and alpha from the trigger heights, then invalidates so onDraw
 * paints that state.
 */
package net.evrirex.custom.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.util.Logger;

import net.evrirex.custom.R;

/**
 * 手势动画效果View,由上划手势控制View的渐变或移动动画效果
 */
public class GesturesAnimationEffectsView extends View {
    /**
     * 手势操作高度(px)
     */
    private int operationHeight;
    /**
     * 文字内容
     */
    private String text;
    /**
     * 文字大小(px)
     */
    private int fontSize;
    /**
     * 文字大小偏移值(占大小的百分比:大小 + 大小 * 百分比 = 真正大小)
     */
    private float fontSizeOffset;
    /**
     * 文字颜色
     */
    @ColorInt
    private int textColor;
    /**
     * 文字画笔
     */
    private Paint textPaint;
    /**
     * 背景画笔
     */
    private Paint bgPaint;
    /**
     * 渐变色矩阵
     */
    private Matrix shaderMatrix;
    /**
     * 是否显示文字默认true
     */
    private boolean showText;
    /**
     * 是否显示背景默认true
     */
    private boolean showBg;
    /**
     * 是否文字渐变默认true
     */
    private boolean isOperationTextAlpha;
    /**
     * 是否背景渐变默认true
     */
    private boolean isOperationBgAlpha;
    /**
     * 背景透明度(0至255)
     */
    private int bgAlpha;
    /**
     * 文字透明度(0至255)
     */
    private int textAlpha;
    /**
     * View宽
     */
    private int viewWidth;
    /**
     * View高
     */
    private int viewHeight;
    /**
     * 背景开始操作的View的高度(px)
     */
    private int bgTriggerHeight;
    /**
     * 文字开始操作的View的高度(px)
     */
    private int textAlphaTriggerHeight;
    /**
     * 文字结束操作的View的高度(px)
     */
    private int textAlphaEndHeight;
    /**
     * 文字X轴开始移动的View的高度(px)
     */
    private int textMoveXTriggerHeight;
    /**
     * 文字Y轴开始移动的View的高度(px)
     */
    private int textMoveYTriggerHeight;

    /**
     * 背景上边界
     */
    private float bgTop;
    /**
     * 背景下边界
     */
    private float bgBottom;
    /**
     * 文字X坐标
     */
    private float textX;
    /**
     * 文字Y坐标
     */
    private float textY;
    /**
     * 文字当前大小
     */
    private float textSize;
    /**
     * 文字Y轴之间间距
     */
    private int textYIntervalHeight;
    /**
     * 是否已经初始化View的布局值
     */
    private boolean initialized = false;
    /**
     * 渐变高度
     */
    private int gradientHeight;
    /**
     * 渐变开始颜色
     */
    @ColorInt
    private int shaderStartColor;
    /**
     * 渐变结束颜色
     */
    @ColorInt
    private int shaderEndColor;
    /**
     * 文字默认X轴左侧间距(px)
     */
    private int fontPaddingLeft;
    /**
     * 文字默认Y轴上侧间距(px)
     */
    private int fontPaddingTop;
    /**
     * 文字基线偏移值(px)
     */
    private int fontHeightOffset;

    public GesturesAnimationEffectsView(Context context) {
        this(context, null);
    }

    public GesturesAnimationEffectsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GesturesAnimationEffectsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read first because initPaints uses them; after this both paints exist
        // for every draw.
        readAttributes(context, attrs);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        textPaint = new Paint();
        bgPaint = new Paint();
        textPaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);

        textPaint.setColor(textColor);
        // The starting size is the enlarged one: fontSize 15 px with offset 0.5 gives 15 + 7.5 =
        // 22.5 px.
        textSize = (float) fontSize + ((float) fontSize * fontSizeOffset);
        textPaint.setTextSize(textSize);// float 类型大小
        // 设置默认粗体
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        textPaint.setTypeface(font);
    }

    private void drawBackground(Canvas canvas) {
        // The shader is made only on the first draw, since it needs viewHeight, and is then kept.
        // It runs from viewHeight - gradientHeight to viewHeight, e.g. 200 to 300 for height 300
        // and the default 100, and CLAMP holds the end colors beyond that band.
        if (bgPaint.getShader() == null) {
            shaderMatrix = new Matrix();
            bgPaint.setShader(
                    new LinearGradient(0, viewHeight - gradientHeight, 0, viewHeight, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP));
        }
        // Shifting the shader by bgTop keeps the gradient band at the same place relative to the
        // rectangle as the rectangle moves up.
        shaderMatrix.setTranslate(0, bgTop);
        bgPaint.getShader().setLocalMatrix(shaderMatrix);
        // Paint alpha scales the shader colors, so bgAlpha 0 hides the background whatever the
        // gradient colors are.
        bgPaint.setAlpha(bgAlpha);
        canvas.drawRect(0, bgTop, viewWidth, bgBottom, bgPaint);
    }

    private void drawText(Canvas canvas) {
        // Null or empty text draws nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textPaint.setAlpha(textAlpha);
        canvas.drawText(text, textX, textY, textPaint);
    }

    /**
     * 计算基线偏移值
     */
    private float getTextBaselineOffset(Paint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Distance from a vertical centre to the baseline that centres the glyphs: ascent -20 and
        // descent 5 give 25 / 2 - 5 = 7.5, and adding it to a centre y yields the baseline.
        return (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Integer defaults passed to getDimensionPixelSize, such as 15, 100 and 200, are raw
        // pixels. Both alphas default to 0, so text and background stay invisible until
        // updateProgress computes them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GesturesAnimationEffectsView);
        operationHeight = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeOperationHeight, 0);
        fontSize = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeFontSize, 15);
        fontSizeOffset = a.getFloat(R.styleable.GesturesAnimationEffectsView_gaeFontSizeOffset, 0.5f);
        text = a.getString(R.styleable.GesturesAnimationEffectsView_gaeText);
        textColor = a.getColor(R.styleable.GesturesAnimationEffectsView_gaeTextColor, Color.BLACK);
        showText = a.getBoolean(R.styleable.GesturesAnimationEffectsView_gaeIsShowText, true);
        isOperationTextAlpha = a.getBoolean(R.styleable.GesturesAnimationEffectsView_gaeIsOperationTextAlpha, true);
        isOperationBgAlpha = a.getBoolean(R.styleable.GesturesAnimationEffectsView_gaeIsOperationBgAlpha, true);
        showBg = a.getBoolean(R.styleable.GesturesAnimationEffectsView_gaeIsShowBg, true);
        bgAlpha = a.getInteger(R.styleable.GesturesAnimationEffectsView_gaeBgAlpha, 0);
        textAlpha = a.getInteger(R.styleable.GesturesAnimationEffectsView_gaeTextAlpha, 0);
        bgTriggerHeight = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeBgTriggerHeight, 0);
        textAlphaTriggerHeight = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeTextAlphaTriggerHeight, 0);
        textAlphaEndHeight = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeTextAlphaEndHeight, 0);
        textMoveXTriggerHeight = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeTextMoveXTriggerHeight, 0);
        textMoveYTriggerHeight = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeTextMoveYTriggerHeight, 0);
        gradientHeight = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeGradientHeight, 100);
        shaderStartColor = a.getColor(R.styleable.GesturesAnimationEffectsView_gaeShaderStartColor, Color.RED);
        shaderEndColor = a.getColor(R.styleable.GesturesAnimationEffectsView_gaeShaderEndColor, Color.TRANSPARENT);
        fontPaddingLeft = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeFontPaddingLeft, 15);
        fontPaddingTop = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeFontPaddingTop, 15);
        fontHeightOffset = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeFontHeightOffset, 0);
        textYIntervalHeight = a.getDimensionPixelSize(R.styleable.GesturesAnimationEffectsView_gaeTextYIntervalHeight, 200);
        // The TypedArray is recycled before the paints are built; initPaints depends on fontSize,
        // fontSizeOffset and textColor read above.
        a.recycle();

        initPaints();
    }

    /**
     * 计算布局初始值
     */
    private void computeLayoutValues() {
        // The body runs only once, on the first measure with a nonzero size, so later measure
        // passes do not overwrite positions set by updateProgress.
        if (initialized) {
            // 初始化过不再执行
            return;
        }
        // 宽高不为0证明View已经显示或者在滚动中
        if (viewWidth > 0 && viewHeight > 0) {
            initialized = true;
            // 文字默认中心偏移
            if (!TextUtils.isEmpty(text)) {
                textX = fontPaddingLeft;
                // A separate paint set to the enlarged size gives the centring offset; e.g. height
                // 200 puts the baseline at 100 + that offset + fontHeightOffset.
                Paint paint = new Paint();
                paint.setTextSize((float) fontSize + (fontSize * fontSizeOffset));

                textY = (viewHeight / 2f) + getTextBaselineOffset(paint) + fontHeightOffset;
            }
            // 背景默认位置
            bgTop = 0;
            bgBottom = viewHeight;
        }
    }

    /**
     * 刷新显示进度
     *
     * @param progress 进度值范围 0 ~ 1
     */
    public void updateProgress(float progress) {
        // 1 => 刚开始未上移背景为显示状态 最大值
        // 0 => 已经移动到了Recyclerview要显示的位置 最小值

        if (progress > 1) {
            // 当progress超过1时,文章Header保持原状态不再上移
            progress = 1;
        } else if (progress < 0) {
            // Clamping keeps offsetY within 0 to viewHeight, which every ratio below relies on.
            progress = 0;
        }

        // Header随手指滑动的高度
        float offsetY = viewHeight - viewHeight * progress;

        // 计算文字
        if (showText && !TextUtils.isEmpty(text)) {
            // offsetY grows as progress falls: height 300 and progress 0.4 give 180. Scaling
            // starts once offsetY passes either move trigger and is measured from the smaller one,
            // giving a fraction of the remaining height.
            if (offsetY > textMoveXTriggerHeight || offsetY > textMoveYTriggerHeight) {
                // 文字缩放动画 参数都设置 取较小值执行缩放动画
                float textOffset;
                if (textMoveXTriggerHeight > textMoveYTriggerHeight) {
                    // 当执行滑动操作时文字的整体缩放比
                    textOffset = offsetY - textMoveYTriggerHeight;
                    textOffset = textOffset / (viewHeight - textMoveYTriggerHeight);
                } else {
                    // 当执行滑动操作时文字的整体缩放比
                    textOffset = offsetY - textMoveXTriggerHeight;
                    textOffset = textOffset / (viewHeight - textMoveXTriggerHeight);
                }
                // 处理字体放大的那部分 新字体大小 = 原字体大小 + 字体放大损失的位置 * 比率
                textSize = (float) fontSize + ((float) fontSize * fontSizeOffset * (1 - textOffset));
                textPaint.setTextSize(textSize);
            } else {
                // 放大缩小不执行
                textSize = (float) fontSize * fontSizeOffset + (float) fontSize;
                if (textPaint.getTextSize() != textSize) {
                    textPaint.setTextSize(textSize);
                }
            }

            // 文字Y轴移动动画
            if (offsetY > textMoveYTriggerHeight) {
                // 当执行滑动操作时文字的整体移动百分比
                float textY = offsetY - textMoveYTriggerHeight;
                // The local textY here is the move fraction t, shadowing the field. The baseline
                // runs from fontPaddingTop + textYIntervalHeight at t = 0 to fontPaddingTop at t =
                // 1; e.g. t 0.25 gives 15 + 200 * 0.75 = 165, plus the centring offset.
                textY = textY / (viewHeight - textMoveYTriggerHeight);

                // 开始移动的位置 默认位置文章标题与相关新闻间偏移了一点
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float fontMetricsY = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
                Logger.info("zzh",">>>>>"+textY);

                // 开始移动的位置减去偏移值(偏移值 = 完整移动距离 * 百分比)
                this.textY = fontPaddingTop + (textYIntervalHeight * (1 - textY)) + fontMetricsY;
            } else {
                // 默认Y轴
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float fontMetricsY = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
                // At rest the baseline sits a full textYIntervalHeight below fontPaddingTop, which
                // replaces the centred position from computeLayoutValues once updateProgress has
                // run.
                this.textY = fontPaddingTop + textYIntervalHeight + fontMetricsY;
            }

            // 文字透明度
            if (isOperationTextAlpha) {
                // Alpha is 0 below textAlphaTriggerHeight, 255 from viewHeight -
                // textAlphaEndHeight up, and linear in between. Height 300, trigger 60, end 40 and
                // offsetY 160 give 100 / 200 * 255 = 127 after the int cast.
                if (offsetY < textAlphaTriggerHeight) {
                    textAlpha = 0;
                } else if (offsetY >= viewHeight - textAlphaEndHeight) {
                    textAlpha = 255;
                } else {
                    // 默认显示状态 255 ~ 完全滑动View消失后 透明度为 0
                    // 计算当前滑动高度自定义View总高度的百分比,在乘以255得到当前透明度值
                    // (滑动的高度(自定义View总高度 - 操作透明度的高度) / (自定义View总高度 - 操作透明度的高度) * 255) = 当前透明度
                    textAlpha = (int) ((offsetY - textAlphaTriggerHeight) / (viewHeight - textAlphaTriggerHeight - textAlphaEndHeight) * 255);
                }
            } else {
                textAlpha = 255;
            }

            // 文字X轴移动动画
            if (offsetY > textMoveXTriggerHeight) {
                // 当执行滑动操作时文字的整体移动百分比
                float textOffset = offsetY - textMoveXTriggerHeight;
                // The text slides from fontPaddingLeft until its centre meets the view centre at
                // fraction 1. Width 400, padding 15 and text width 100 give a distance of 135, so
                // fraction 0.5 puts x at 82.5.
                textOffset = textOffset / (viewHeight - textMoveXTriggerHeight);

                // 计算居中位置所需要移动的位置
                float textWidth = textPaint.measureText(text);

                float textMove = ((float) viewWidth / 2) - (float) fontPaddingLeft - (textWidth / 2);
                // 当前滑动百分比乘以需要移动的位置 + 偏移量
                this.textX = (textMove * textOffset) + fontPaddingLeft;
            } else {
                // 默认X轴
                this.textX = fontPaddingLeft;
            }
        }

        // 计算背景
        if (showBg) {
            if (isOperationBgAlpha) {
                // 背景向上移动
                float bgOffset = -operationHeight * (1 - progress);
                if (-bgOffset < operationHeight) {
                    bgTop = bgOffset;
                } else {
                    bgTop = -operationHeight;
                }
                bgTop = bgTop >= 0 ? 0 : bgTop;
                bgBottom = bgTop + viewHeight;

                // 背景显示
                if (offsetY > bgTriggerHeight) {
                    // Alpha rises linearly from 0 at bgTriggerHeight to 255 when offsetY reaches
                    // viewHeight: height 300, trigger 100 and offsetY 200 give 127.
                    bgAlpha = (int) ((offsetY - bgTriggerHeight) / (viewHeight - bgTriggerHeight) * 255);
                } else {
                    bgAlpha = 0;
                }
            } else {
                // When this is off, bgTop and bgBottom stay where they were and only the alpha is
                // forced to full.
                bgAlpha = 255;
            }
        }
        // Redraws on every call, even when both parts are hidden.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before the first measure, which also keeps the gradient from being
        // built with a zero height.
        if (viewWidth == 0) {
            return;
        }

        if (showBg) {
            drawBackground(canvas);
        }

        if (showText) {
            drawText(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is refreshed on every measure pass, though computeLayoutValues acts only on the
        // first nonzero one.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        computeLayoutValues();
    }

    /**
     * Returns the alpha from the last updateProgress, or the attribute value before any call.
     */
    public int getBgAlpha() {
        return bgAlpha;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /**
     * These setters store the value and redraw once measured. Positions and alphas derived from
     * the value change only when updateProgress, or the first computeLayoutValues, next runs.
     */
    public void setFontHeightOffset(int fontHeightOffset) {
        this.fontHeightOffset = fontHeightOffset;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    public void setFontPaddingLeft(int fontPaddingLeft) {
        this.fontPaddingLeft = fontPaddingLeft;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    public void setFontPaddingTop(int fontPaddingTop) {
        this.fontPaddingTop = fontPaddingTop;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    public void setIsOperationBgAlpha(boolean isOperationBgAlpha) {
        this.isOperationBgAlpha = isOperationBgAlpha;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    public void setIsOperationTextAlpha(boolean isOperationTextAlpha) {
        this.isOperationTextAlpha = isOperationTextAlpha;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    /**
     * New text is drawn at the current textX and textY; its width enters textX only at the next
     * updateProgress.
     */
    public void setText(String text) {
        this.text = text;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    public void setTextAlphaEndHeight(int textAlphaEndHeight) {
        this.textAlphaEndHeight = textAlphaEndHeight;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    public void setTextAlphaTriggerHeight(int textAlphaTriggerHeight) {
        this.textAlphaTriggerHeight = textAlphaTriggerHeight;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    public void setTextMoveXTriggerHeight(int textMoveXTriggerHeight) {
        this.textMoveXTriggerHeight = textMoveXTriggerHeight;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    public void setTextMoveYTriggerHeight(int textMoveYTriggerHeight) {
        this.textMoveYTriggerHeight = textMoveYTriggerHeight;
        if (viewWidth > 0) {
            invalidate();
        }
    }

    public void setTextYIntervalHeight(int textYIntervalHeight) {
        this.textYIntervalHeight = textYIntervalHeight;
        if (viewWidth > 0) {
            invalidate();
        }
    }
}
