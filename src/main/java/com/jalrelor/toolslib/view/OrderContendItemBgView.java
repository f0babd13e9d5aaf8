/*
 * Draws a card-shaped background: a rounded rectangle in bgColor that ends above the bottom, and
 * below it a filled circular segment centred horizontally, both drawn with the paint's shadow
 * layer. Colours, shadow, radii and wave size are read once from XML attributes when the view is
 * constructed.
 */
package com.jalrelor.toolslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalrelor.toolslib.R;

/**
 * 订单标签背景图
 */
public class OrderContendItemBgView extends View {
 
    private Paint paint;
    /**
     * Pixel sizes taken from dimension attributes; bottomRadius is the radius of the circle whose
     * lower part forms the bottom wave.
     */
    private int bgColor,shadowColor,shadowSize,shadowOffsetY,shadowOffsetX,bottomRadius,radius;//背景色,阴影颜色，阴影范围，上下偏移，偏移,底部波浪大小，边角大小

    public OrderContendItemBgView(Context context) {
        this(context,null);
    }

    public OrderContendItemBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderContendItemBgView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context,attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrderContendItemBgView);
        bgColor = ta.getColor(R.styleable.OrderContendItemBgView__bgColor,Color.WHITE);//#fff
        shadowColor = ta.getColor(R.styleable.OrderContendItemBgView__shadowColor, Color.parseColor("#14000000") );
        shadowSize = ta.getDimensionPixelSize(R.styleable.OrderContendItemBgView__shadowSize,15);
        shadowOffsetY = ta.getDimensionPixelSize(R.styleable.OrderContendItemBgView__shadowOffsetY,15);
        shadowOffsetX = ta.getDimensionPixelSize(R.styleable.OrderContendItemBgView__shadowOffsetX,0);
        bottomRadius = ta.getDimensionPixelSize(R.styleable.OrderContendItemBgView__bottomRadius,250);
        radius = ta.getDimensionPixelSize(R.styleable.OrderContendItemBgView__radius,9);
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        // The shadow is blurred by shadowSize and shifted by the two offsets; it applies to both
        // shapes in onDraw because they share this paint.
        paint.setShadowLayer(shadowSize, shadowOffsetX, shadowOffsetY, shadowColor);//阴影效果（半径，x轴偏移，y轴偏移，阴影颜色）
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        if (w <= 0) {
            return;
        }
        int h = getHeight();
        // Integer division runs first: with bottomRadius 250, 250/3*2 is 166, so for h = 400 and
        // no padding the rectangle ends at y = 234.
        RectF rectF=new RectF(getPaddingLeft(),getPaddingTop(),w-getPaddingRight(),h-bottomRadius/3*2-getPaddingBottom());
        canvas.drawRoundRect(rectF,radius,radius,paint);//绘制背景
        // 绘制底部圆弧
        int middle = w / 2;
        // The circle's bottom touches h - paddingBottom, and its centre sits bottomRadius above
        // that.
        RectF r=new RectF(middle-bottomRadius,h-getPaddingBottom()-bottomRadius*2,middle+bottomRadius,h-getPaddingBottom());
        // Angles run clockwise from three o'clock, so 18° to 161° is the lower part of the circle.
        // With useCenter false and FILL style, the segment closed by its chord is filled; its ends
        // lie about 0.31 to 0.33 of the radius below the centre (sin 18°, sin 161°).
        canvas.drawArc(r,18,143,false,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
