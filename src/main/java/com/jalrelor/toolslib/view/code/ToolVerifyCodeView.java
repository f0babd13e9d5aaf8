/*
 * Draws a verification code as one character per box over an EditText whose own text is kept
 * empty. Each input reaches the TextWatcher, is appended to textBuilder (trimmed to codeCount) and
 * is then deleted from the editable, so textBuilder is the only copy of the code and onDraw paints
 * from it. onMeasure sizes the view and calls layoutBoxes, which fills the box, text and center
 * arrays that onDraw reads. Keyboard deletions arrive as DEL key events handled in onKeyDown, and
 * codes found in SMS messages enter through setVcText. Every change notifies the text listener,
 * and a full code also notifies the all-filled listener.
 */
package com.jalrelor.toolslib.view.code;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.scan.ScanResultFilter;
import app.shape.BottomLineShape;
import app.shape.CircleShape;
import app.shape.Shape;
import app.shape.SquareShape;

import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.view.code.sms.SmsReceiver;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 * 验证码输入框 不能设置Hint
 *
 */

public class ToolVerifyCodeView extends AppCompatEditText {

    /**
     * Values of the tvcWrapper attribute: 1 draws a LineWrapper, 2 a square, 3 a circle, and any
     * other value a bottom line.
     */
    private static final int DEFAULT_WRAPPER_TYPE = 0;
    private static final int LINE_WRAPPER_TYPE = 1;
    private static final int SECOND_WRAPPER_TYPE = 2;
    private static final int THIRD_WRAPPER_TYPE = 3;
    /**
     * Screen size is read once in init and serves as the default view size under wrap_content.
     */
    private int screenWidth, screenHeight, viewWidth, viewHeight;
    private int codeCount = 4;
    private int textColor = Color.BLACK;
    private float textSize = 36f;
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * Set only from XML attributes, so a view built without attributes keeps null here and onDraw
     * draws no boxes until setVcWrapper is called.
     */
    private Shape wrapper;
    private float dividerWidth = 6f;
    /**
     * nextWrapperColor marks the box for the next character while the view has focus.
     */
    private int wrapperColor = Color.BLACK, nextWrapperColor = Color.BLACK;
    private float wrapperStrokeWidth = 1f;
    private boolean autoHideKeyboard = true;
    private StringBuilder textBuilder;
    private Paint textPaint;
    private Paint wrapperPaint;
    /**
     * One entry per box, filled by layoutBoxes; the entries stay null until the first measure.
     */
    private RectF[] boxRects;
    private RectF[] textRects;
    private PointF[] centers;
    /**
     * Makes startSmsListening ask for permissions at most once per view.
     */
    private boolean permissionRequested = false;

    // 回调
    private OnTextChangedListener textChangedListener;
    private ToolVerifyCodeView.OnAllFilledListener allFilledListener;
    /**
     * Created on the first startSmsListening call and released by stopSmsListening.
     */
    private SmsReceiver smsReceiver;
    private SmsObserver smsVerifier;


    public ToolVerifyCodeView(Context context) {
        super(context);
        init(context, null);
    }

    public ToolVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ToolVerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Splits the width into codeCount equal boxes separated by dividerWidth. With viewWidth 600,
     * codeCount 4 and dividerWidth 20, each box is (600 - 60) / 4 = 135 wide, the second box spans
     * 155 to 290, and its center x is 222.5.
     */
    private void layoutBoxes() {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // The width of a digit serves as the text width for every box.
        final float tw = textPaint.measureText("8");
        float th = fm.bottom - fm.top;
        // Places the baseline so the font's full height, top to bottom, is centered vertically;
        // viewHeight / 2 is integer division.
        float baselineY = viewHeight / 2 + th / 2 - fm.bottom;

        float wrapperWidth = (viewWidth - (codeCount - 1) * dividerWidth) / codeCount;
        for (int i = 0; i < codeCount; i++) {
            centers[i] = new PointF(i * wrapperWidth + i * dividerWidth + wrapperWidth / 2, baselineY);
            boxRects[i] = new RectF(i * wrapperWidth + i * dividerWidth, 0, (i + 1) * wrapperWidth + i * dividerWidth, viewHeight);
            textRects[i] = new RectF(centers[i].x - tw / 2, centers[i].y + fm.top, centers[i].x + tw / 2, centers[i].y + fm.bottom);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // initialize view with attribute value.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolVerifyCodeView);
            codeCount = typedArray.getInt(R.styleable.ToolVerifyCodeView_tvcTextCount, codeCount);
            // A count below 2 from XML stops construction with an exception.
            if (codeCount < 2) {
                throw new IllegalArgumentException("The Text Length should more than 1");
            }
            textColor = typedArray.getColor(R.styleable.ToolVerifyCodeView_tvcTextColor, textColor);
            // Fallback sizes are converted from sp and dp; values from XML arrive already in
            // pixels.
            textSize = typedArray.getDimension(R.styleable.ToolVerifyCodeView_tvcTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
            dividerWidth = typedArray.getDimension(R.styleable.ToolVerifyCodeView_tvcDividerWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, context.getResources().getDisplayMetrics()));
            int wrapperType = typedArray.getInt(R.styleable.ToolVerifyCodeView_tvcWrapper, DEFAULT_WRAPPER_TYPE);
            switch (wrapperType) {
                case LINE_WRAPPER_TYPE:
                    wrapper = new LineWrapper();
                    break;
                case SECOND_WRAPPER_TYPE:
                    wrapper = new SquareShape();
                    break;
                case THIRD_WRAPPER_TYPE:
                    wrapper = new CircleShape();
                    break;
                default:
                    wrapper = new BottomLineShape();
                    break;
            }

            wrapperStrokeWidth = typedArray.getDimension(R.styleable.ToolVerifyCodeView_tvcWrapperStrokeWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, wrapperStrokeWidth, context.getResources().getDisplayMetrics()));
            wrapperColor = typedArray.getColor(R.styleable.ToolVerifyCodeView_tvcWrapperColor, wrapperColor);
            nextWrapperColor = typedArray.getColor(R.styleable.ToolVerifyCodeView_tvcNextWrapperColor, nextWrapperColor);

            String fontPath = typedArray.getString(R.styleable.ToolVerifyCodeView_tvcTextFont);
            if (!TextUtils.isEmpty(fontPath)) {
                // The font attribute is a path inside the assets folder.
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            }
            typedArray.recycle();
        }

        // The arrays are sized after the attributes are read, so they match the final codeCount.
        textBuilder = new StringBuilder(codeCount);
        centers = new PointF[codeCount];
        boxRects = new RectF[codeCount];
        textRects = new RectF[codeCount];
        initPaints();
        // Lets a touch give the view focus, which the highlighted next box depends on.
        setFocusableInTouchMode(true);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the editable below re-enters this watcher with empty text, and this
                // check ignores that call.
                if (s.length() > 0) {
                    // Input of codeCount or more characters at once, such as a paste, replaces the
                    // current code instead of being appended. Characters beyond codeCount are dropped.
                    if (s.length() >= codeCount && textBuilder.length() > 0) {
                        textBuilder.delete(0, textBuilder.length());
                    }
                    // With codeCount 4, a builder holding 12 plus a typed 3 gives 123; a pasted
                    // 98765 clears the builder and is then cut to 9876.
                    textBuilder.append(s);
                    if (textBuilder.length() > codeCount) {
                        textBuilder.setLength(codeCount);
                    }
                    if (null != textChangedListener) {
                        textChangedListener.onTextChanged2(textBuilder.toString());
                    }

                    invalidate();
                    if (s.length() > 0) {
                        // Keeps the EditText's own text empty so each input arrives on its own.
                        s.delete(0, s.length());
                    }
                    //text完整,隐藏键盘
                    if (textBuilder.length() >= codeCount && null != allFilledListener) {
                        // Fires on each input while the code is full; the keyboard is hidden only
                        // when an all-filled listener is set.
                        allFilledListener.onAllFilled(textBuilder.toString());
                        if (autoHideKeyboard) hideKeyboard();
                    }
                }
            }
        });
        setBackground(null);
        hideCursor();
    }

    /**
     * Creates the paints once and refreshes them from the fields on every call, so setter changes
     * to color, size, font and stroke width show at the next draw.
     */
    private void initPaints() {
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        // Centered alignment lets drawText use the box center as x.
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (wrapperPaint == null) {
            wrapperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        wrapperPaint.setStyle(Paint.Style.STROKE);
        wrapperPaint.setColor(wrapperColor);
        wrapperPaint.setStrokeWidth(wrapperStrokeWidth);
    }

    private void applyFirstSmsCode(ScanResultFilter filter, String mobile, String body) {
        // A null result means no code was found and is ignored; a longer code is cut by setVcText.
        String smsCode = filter.extractCode(mobile, body);
        if (smsCode != null) {
            setVcText(smsCode);
        }
    }

    private void applySecondSmsCode(ScanResultFilter filter, String mobile, String body) {
        // Handles messages reported by the observer the same way as the receiver path.
        String smsCode = filter.extractCode(mobile, body);
        if (smsCode != null) {
            setVcText(smsCode);
        }
    }

    /**
     * Hides the caret by giving it a transparent drawable. From Android Q this uses the public
     * setter; on older versions it sets TextView's private cursor field, and if that field cannot
     * be set it hides the cursor.
     */
    private void hideCursor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final int cursorRes = R.drawable.tool_transparent_drawable;
            setTextCursorDrawable(cursorRes);
        } else {
            try {
                @SuppressLint("SoonBlockedPrivateApi") final Field drawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                drawableResField.setAccessible(true);
                drawableResField.set(this, R.drawable.tool_transparent_drawable);
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
                setCursorVisible(false);
            }
        }
    }

    /**
     * Removes the last character outside key handling; does nothing when the code is empty.
     */
    public void deleteLastChar() {
        if (textBuilder.length() == 0) {
            return;
        }
        textBuilder.deleteCharAt(textBuilder.length() - 1);
        if (null != textChangedListener) {
            textChangedListener.onTextChanged2(textBuilder.toString());
        }
        invalidate();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Permissions are requested only on the first call, whether or not they are granted. A request
     * needs getContext() to be an Activity, or the cast throws ClassCastException. Later calls
     * reuse the receiver and observer but replace their listeners with ones bound to the new
     * filter.
     */
    public void startSmsListening(ScanResultFilter filter) {
        if (!permissionRequested) {
            permissionRequested = true;
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.RECEIVE_SMS}, 0);
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.READ_SMS}, 1);
        }
        if (smsReceiver == null) {
            smsReceiver = new SmsReceiver();
        }
        smsReceiver.setListener((mobile, body) -> applyFirstSmsCode(filter, mobile, body));
        smsReceiver.register(getContext());
        if (smsVerifier == null) {
            smsVerifier = new SmsObserver(getContext());
        }
        smsVerifier.setListener((mobile, body) -> applySecondSmsCode(filter, mobile, body));
        smsVerifier.startObserving();
    }

    /**
     * Nulls both so the next startSmsListening creates new ones.
     */
    public void stopSmsListening() {
        if (smsReceiver != null) {
            smsReceiver.unregister(getContext());
            smsReceiver = null;
        }
        if (smsVerifier != null) {
            smsVerifier.stopObserving();
            smsVerifier = null;
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The editable is always empty, so deleting surrounding text would remove nothing; turning
        // that into DEL key presses lets onKeyDown drop the last character.
        BaseInputConnection ic = new BaseInputConnection(this, false) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // 删除文本转为退格键的按下与抬起事件
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        };
        outAttrs.actionLabel = null;
        // Asks for a phone-number keyboard.
        outAttrs.inputType = InputType.TYPE_CLASS_PHONE;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NEXT;
        return ic;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends SMS listening when the view leaves the window.
        stopSmsListening();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaints();
        // index is the number of entered characters, which is also the position of the box for the
        // next one.
        int index = textBuilder.length();
        for (int i = 0; i < codeCount; i++) {
            if (i < index) {
                // Draws only character i, at the center of box i.
                canvas.drawText(textBuilder.toString(), i, i + 1, centers[i].x, centers[i].y, textPaint);
            }
            if (null != wrapper) {
                // Once the code is full, index equals codeCount and no box gets the next color.
                wrapperPaint.setColor(hasFocus() && i == index ? nextWrapperColor : wrapperColor);
                // Shapes that reach past their box, such as LineWrapper, are drawn only on empty
                // boxes so they do not cross entered characters.
                if (!wrapper.extendsBeyondBounds() || i >= index) {
                    wrapper.draw(canvas, wrapperPaint, boxRects[i], textRects[i]);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Removes the last character, then still passes the event to the EditText.
        if (keyCode == KeyEvent.KEYCODE_DEL && textBuilder.length() > 0) {
            textBuilder.deleteCharAt(textBuilder.length() - 1);
            if (null != textChangedListener) {
                textChangedListener.onTextChanged2(textBuilder.toString());
            }
            invalidate();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // wrap_content 时按屏幕尺寸取默认宽高
        if (widthMode == MeasureSpec.AT_MOST) {
            // On a 1080 by 1920 screen this gives a view 720 wide and 384 high.
            viewWidth = screenWidth * 2 / 3;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            viewHeight = screenHeight / 5;
        }

        // The box geometry is recomputed during measure and when the count changes.
        layoutBoxes();
        // Replaces the size set by super.onMeasure.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * invalidate only redraws; the new width reaches the box positions at the next onMeasure,
     * which calls layoutBoxes.
     */
    public void setVcDividerWidth(float vcDividerWidth) {
        if (this.dividerWidth == vcDividerWidth) {
            return;
        }
        this.dividerWidth = vcDividerWidth;
        invalidate();
    }

    public void setVcNextWrapperColor(int vcNextWrapperColor) {
        if (this.nextWrapperColor == vcNextWrapperColor) {
            return;
        }
        this.nextWrapperColor = vcNextWrapperColor;
        invalidate();
    }

    public void setVcText(String text) {
        // A null code throws NullPointerException. With codeCount 4, 123456 becomes 1234, and an
        // unchanged code returns without callbacks.
        if (Objects.requireNonNull(text, "Code must not null!").length() > codeCount) {
            text = text.substring(0, codeCount);
        }
        if (textBuilder.toString().equals(text)) {
            return;
        }
        // Unlike typed input, this path never hides the keyboard.
        textBuilder = new StringBuilder();
        textBuilder.append(text);
        if (null != textChangedListener) {
            textChangedListener.onTextChanged2(textBuilder.toString());
        }
        if (text.length() >= codeCount) {
            if (null != allFilledListener) {
                allFilledListener.onAllFilled(textBuilder.toString());
            }
        }
        invalidate();
    }

    public void setVcTextColor(int vcTextColor) {
        if (this.textColor == vcTextColor) {
            return;
        }
        this.textColor = vcTextColor;
        invalidate();
    }

    /**
     * Rebuilds the box arrays for the new count using the current size. textBuilder is not cut,
     * and onDraw draws only its first codeCount characters.
     */
    public void setVcTextCount(int vcTextCount) {
        if (this.codeCount == vcTextCount) {
            return;
        }
        this.codeCount = vcTextCount;
        centers = new PointF[codeCount];
        boxRects = new RectF[codeCount];
        textRects = new RectF[codeCount];
        layoutBoxes();
        invalidate();
    }

    /**
     * assertFontName is a path inside the assets folder.
     */
    public void setVcTextFont(String assertFontName) {
        this.typeface = Typeface.createFromAsset(getContext().getAssets(), assertFontName);
        invalidate();
    }

    /**
     * The paint takes the new size at the next draw, but the baseline from layoutBoxes keeps the
     * old font metrics until the next measure.
     */
    public void setVcTextSize(float vcTextSize) {
        if (this.textSize == vcTextSize) {
            return;
        }
        this.textSize = vcTextSize;
        invalidate();
    }

    /**
     * A null wrapper turns off box drawing.
     */
    public void setVcWrapper(Shape vcWrapper) {
        this.wrapper = vcWrapper;
        invalidate();
    }

    public void setVcTextFont(Typeface typeface) {
        this.typeface = typeface;
        invalidate();

    }

    public void setVcWrapperColor(int vcWrapperColor) {
        if (this.wrapperColor == vcWrapperColor) {
            return;
        }
        this.wrapperColor = vcWrapperColor;
        invalidate();
    }

    public void setVcWrapperStrokeWidth(float vcWrapperStrokeWidth) {
        if (this.wrapperStrokeWidth == vcWrapperStrokeWidth) {
            return;
        }
        this.wrapperStrokeWidth = vcWrapperStrokeWidth;
        invalidate();
    }

    /**
     * 验证码输入完全的监听类
     */
    public interface OnAllFilledListener {
        /**
         * @param code 验证码
         */
        void onAllFilled(String code);
    }

    public interface OnTextChangedListener {
        void onTextChanged2(String code);
    }

    public void showKeyboardOnLayout() {
        // Removes itself on its first call, so focus and the keyboard are requested once, after
        // the next layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ToolVerifyCodeView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ToolVerifyCodeView.this.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(ToolVerifyCodeView.this, InputMethodManager.SHOW_FORCED);
                }
            }
        });
    }

    public float getVcDividerWidth() {
        return dividerWidth;
    }

    public int getVcNextWrapperColor() {
        return nextWrapperColor;
    }

    /**
     * Returns an empty string when textBuilder is missing.
     */
    public String getVcText() {
        return textBuilder != null ? textBuilder.toString() : "";
    }

    public int getVcTextColor() {
        return textColor;
    }

    public int getVcTextCount() {
        return codeCount;
    }

    public float getVcTextSize() {
        return textSize;
    }

    public int getVcWrapperColor() {
        return wrapperColor;
    }

    public float getVcWrapperStrokeWidth() {
        return wrapperStrokeWidth;
    }

    /**
     * Takes effect only for typed input, and only when an all-filled listener is set.
     */
    public void setAutoHideKeyboard(boolean autoHideKeyboard) {
        this.autoHideKeyboard = autoHideKeyboard;
    }

    public void setOnAllFilledListener(ToolVerifyCodeView.OnAllFilledListener allFilledListener) {
        this.allFilledListener = allFilledListener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }
}
