/*
 * Shows a draggable floating icon in its own application window and parks it against a screen
 * edge. Construction reads the last saved position from shared preferences and inflates the menu
 * layout; show() adds the window and schedules a HideTask that, after three seconds, tucks the
 * icon partly past an edge. onTouch stops any pending slide or hide, restores the icon, moves the
 * window while dragging, and on release treats a short, small movement as a click before always
 * calling snapToEdge. Slides run on a Timer through SlideTask, which steps layoutParams and posts
 * window updates to the UI thread, so the volatile flags sliding and autoHide are the shared
 * signal that stops those timer tasks.
 */
package com.jalrelor.toolslib.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.toolslib.R;

import java.util.Timer;

/**
 * Handles its own touches, registered in initWindow; the window is placed through layoutParams,
 * whose x and y are screen pixels from the top-left because gravity is LEFT|TOP.
 */
public class FloatView extends FrameLayout implements View.OnTouchListener {

    private String logTag = FloatView.class.getSimpleName();
    /**
     * SlideTask, ShowAnimRunnable and ResumeAnimRunnable switch on the literal values 0, 1 and 3,
     * so changing these values breaks those switches.
     */
    private static final int DIRECTION_LEFT = 0;
    private static final int DIRECTION_RIGHT = 1;
    private static final int DIRECTION_VERTICAL = 3;
    private static final int DIRECTION_BOTTOM = 4;

    private View.OnClickListener clickListener;
    WindowManager.LayoutParams layoutParams;
    private View contentView;
    /**
     * Latest raw pointer position during a drag; updatePosition subtracts the touch offset inside
     * the view from it.
     */
    private float moveRawX, moveRawY;
    private int startX, startY;
    private int dpOffset;
    private int screenHeight;
    Context context = null;
    WindowManager windowManager = null;
    RelativeLayout menuLayout;
    ImageView iconView;
    /**
     * Reused buffer for getLocationOnScreen; startSlide sizes the slide from whatever snapToEdge
     * last wrote here, so it must be filled before startSlide runs.
     */
    private int[] screenLocation = new int[2];
    int screenWidth;
    /**
     * Current icon animation, replaced by ShowAnimRunnable and ResumeAnimRunnable on the UI thread
     * and ended on touch-down, so a new animation does not fight an old one over menuLayout.
     */
    volatile AnimatorSet animatorSet = null;
    Timer slideTimer;
    /**
     * Pixels per slide tick; startSlide sets it together with stepCount, and SlideTask decrements
     * stepCount on every 10 ms tick.
     */
    int stepSize = 10;
    int stepCount = 0;
    /**
     * Set when a slide starts; clearing it on touch-down or at slide end makes SlideTask cancel
     * its timer on the next tick and SlideUpdateRunnable skip pending updates.
     */
    volatile boolean sliding = false;
    /**
     * Cleared on touch-down so a pending HideTask or ResumeTask and their UI runnables do nothing;
     * set true again whenever a new hide timer is scheduled.
     */
    volatile boolean autoHide = true;
    Timer hideTimer = null;

    private float touchOffsetX, touchOffsetY, downRawX, downRawY, upRawX, upRawY;
    /**
     * Gesture state, reset together on up or cancel; MOVE and UP events that arrive without a
     * preceding DOWN are ignored because touching is false.
     */
    private volatile boolean touching, dragging, longPressed;

    /**
     * When true, snapToEdge slides left whatever the current position.
     */
    private boolean fixedLeft = false;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Configures the window and inflates the content, but nothing appears until show() adds the
     * view to the window manager.
     */
    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The timer tasks cast this context to Activity to reach the UI thread, so it must be an
        // Activity.
        this.context = context;
        initWindow();
    }


    /**
     * Order matters: screen height must be known before getStartPosition, whose default y is half
     * of it, and layoutParams must exist before the start position is copied into it.
     */
    private void initWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        dpOffset = densityToSize(displayMetrics.densityDpi);
        // Width and height are read only here, so all edge rules use the screen size from
        // construction time.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable and not touch-modal, so key input stays with the app and touches outside
        // the floating window reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getStartPosition();

        layoutParams.x = startX;
        layoutParams.y = startY;

        View view = inflateLayout(context);
        addView(view);
        setOnTouchListener(this);
    }

    /**
     * Maps dpi to a size by inclusive upper bounds: 240 gives 72, 241 gives 96, and anything above
     * 320 gives 108.
     */
    private int densityToSize(int dpi) {
        if (dpi <= 120) {
            return 36;
        } else if (dpi <= 160) {
            return 48;
        } else if (dpi <= 240) {
            return 72;
        } else if (dpi <= 320) {
            return 96;
        } else {
            return 108;
        }
    }

    /**
     * True once the gesture has lasted at least stayThreshold ms; for example a down at 500 and an
     * event at 1500 with threshold 1000 gives true.
     */
    private boolean timeElapsed(long downTime, long eventTime, long stayThreshold) {
        return eventTime - downTime >= stayThreshold;
    }

    public static FloatView create(Context context) {
        return new FloatView(context);
    }

    public boolean canShow() {
        return true;
    }


    /**
     * Stores only the side, not the exact x: any positive x is saved as screenWidth and anything
     * else as 0, with y kept, in the "x|y" form getStartPosition parses. commit() writes
     * synchronously, so removal waits for it.
     */
    private void saveLocation() {
        SharedPreferences.Editor editor = context.getSharedPreferences("location", Context.MODE_PRIVATE).edit();
        if (layoutParams.x > 0) {
            editor.putString("float_location", screenWidth + "|" + layoutParams.y);
        } else {
            editor.putString("float_location", "0" + "|" + layoutParams.y);
        }
        editor.commit();
    }

    /**
     * Keeps the point first touched inside the view under the finger: a touch at (20,30) in the
     * view with the finger at raw (400,900) puts the window at (380,870).
     */
    private void updatePosition() {
        layoutParams.x = (int) (moveRawX - touchOffsetX);
        layoutParams.y = (int) (moveRawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Defaults to the left edge at half screen height; a stored "x|y" string overrides this, and a
     * non-numeric part restores both defaults. A string with no '|' throws from xy[1] into the
     * outer catch, which prints the trace and keeps any startX already parsed with the default y.
     */
    private void getStartPosition() {
        try {
            String location = context.getSharedPreferences("location", Context.MODE_PRIVATE).getString("float_location", "");
            startX = 0;
            startY = screenHeight / 2;

            if (!"".equals(location)) {
                String[] xy = location.split("\\|");
                try {
                    startX = Integer.parseInt(xy[0]);
                    startY = Integer.parseInt(xy[1]);
                } catch (NumberFormatException e) {
                    startX = 0;
                    startY = screenHeight / 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new Timer whose HideTask runs once after delay ms; autoHide is set first
     * so the task proceeds unless a touch clears it in the meantime.
     */
    private void scheduleAutoSnap(int direction, int delay) {
        HideTask task = new HideTask(this, direction);
        autoHide = true;
        hideTimer = new Timer();
        hideTimer.schedule(task, delay);
    }


    /**
     * Portrait: left if the view's left edge is left of centre minus half its width, else right.
     * Landscape on 2400x1080: x=1000,y=200 goes vertical (top), x=1000,y=800 goes left,
     * x=1500,y=800 goes right; the left quarter always goes left.
     */
    private void snapToEdge(View v, int duration) {
        if (v == null) return;
        v.getLocationOnScreen(screenLocation);
        if (fixedLeft) {
            startSlide(DIRECTION_LEFT, duration);
            return;
        }
        if (screenWidth < screenHeight) {
            if (screenLocation[0] < screenWidth / 2 - v.getMeasuredWidth() / 2) {
                startSlide(DIRECTION_LEFT, duration);
            } else {
                startSlide(DIRECTION_RIGHT, duration);
            }
        } else {
            if (screenLocation[0] > screenWidth / 4 && (screenLocation[1] < screenHeight / 2 || screenLocation[0] > screenWidth / 2)) {
                if (screenLocation[0] < screenWidth * 3 / 4 && (screenLocation[1] < screenHeight / 2 || screenLocation[0] <= screenWidth / 2)) {
                    startSlide(DIRECTION_VERTICAL, duration);
                } else {
                    startSlide(DIRECTION_RIGHT, duration);
                }
            } else {
                // left menu
                startSlide(DIRECTION_LEFT, duration);
            }
        }
    }

    /**
     * Steps are 10 px for vertical or portrait slides and 15 px for landscape horizontal ones;
     * from x=305 in portrait a left slide takes 305/10 = 30 ticks of 10 ms. A direction other than
     * 0, 1 or 3 leaves maxSize 0, so the first tick ends the slide.
     */
    public void startSlide(int direction, int duration) {
        if (direction == DIRECTION_VERTICAL || screenWidth <= screenHeight) {
            stepSize = 10;
        } else {
            stepSize = 15;
        }
        int maxSize = 0;
        switch (direction) {
            case DIRECTION_LEFT:
                maxSize = screenLocation[0];
                break;
            case DIRECTION_RIGHT:
                maxSize = screenWidth - screenLocation[0];
                break;
            case DIRECTION_VERTICAL:
                maxSize = screenLocation[1];
                break;
        }
        stepCount = maxSize / stepSize;
        SlideTask slideTask = new SlideTask(this, direction, duration);
        // Must be set before scheduling, since SlideTask cancels itself on any tick that finds
        // sliding false.
        sliding = true;
        slideTimer = new Timer();
        slideTimer.schedule(slideTask, 0, 10);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void show() {
        // isShown() keeps the window from being added twice, and a null windowManager after
        // dismiss() skips the add.
        if (!canShow()) return;
        if (isShown()) return;
        if (windowManager != null) {
            windowManager.addView(FloatView.this, layoutParams);
        }
        // Same edge rules as snapToEdge, but applied to the window's x and y and only scheduling
        // the tuck-away after 3 s instead of sliding.
        if (screenWidth < screenHeight) {
            if (layoutParams.x < screenWidth / 2 - getMeasuredWidth() / 2) {
                scheduleAutoSnap(DIRECTION_LEFT, 3000);
            } else {
                scheduleAutoSnap(DIRECTION_RIGHT, 3000);
            }
        } else {
            if (layoutParams.x > screenWidth / 4 && (layoutParams.y < screenHeight / 2 || layoutParams.x > screenWidth / 2)) {
                if (layoutParams.x < screenWidth * 3 / 4 && (layoutParams.y < screenHeight / 2 || layoutParams.x <= screenWidth / 2)) {
                    scheduleAutoSnap(DIRECTION_VERTICAL, 3000);
                } else {
                    scheduleAutoSnap(DIRECTION_RIGHT, 3000);
                }
            } else {
                // left menu
                scheduleAutoSnap(DIRECTION_LEFT, 3000);
            }
        }
    }

    public void setFixedLeft(boolean fixedLeft) {
        this.fixedLeft = fixedLeft;
    }

    public void setToolOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Measuring with unspecified specs gives iconView a measured width before the first layout
     * pass; the hide animations offset the icon by that width.
     */
    private View inflateLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.floating_menu_layout, null);
        menuLayout = view.findViewById(R.id.ly_mch_group);
        iconView = view.findViewById(R.id.iv_float_icon);
        ViewGroup.LayoutParams lyParams = menuLayout.getLayoutParams();
        menuLayout.setLayoutParams(lyParams);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Stopping the slide and hide timers first, with their flags cleared, makes any
                // task already queued do nothing further.
                if (slideTimer != null) {
                    sliding = false;
                    slideTimer.cancel();
                    slideTimer = null;
                }
                if (hideTimer != null) {
                    autoHide = false;
                    hideTimer.cancel();
                    hideTimer = null;
                }
                touchOffsetX = motionEvent.getX();
                touchOffsetY = motionEvent.getY();
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                // Ending the running animation first keeps it from overriding the restore below.
                if (animatorSet != null && (animatorSet.isStarted() || animatorSet.isRunning())) {
                    animatorSet.end();
                    animatorSet.cancel();
                    animatorSet = null;
                }
                menuLayout.setAlpha(1.0f);
                view.getLocationOnScreen(screenLocation);
                ObjectAnimator xResume = null;
                // The restore starts from the offset the icon was tucked to on that side and, with
                // duration 0, snaps menuLayout back to translation 0 at once.
                if (screenWidth < screenHeight) {
                    if (screenLocation[0] < screenWidth / 2 - getMeasuredWidth() / 2) {
                        xResume = ObjectAnimator.ofFloat(menuLayout, "translationX", -view.getMeasuredWidth() * 2 / 3, 0);
                    } else {
                        xResume = ObjectAnimator.ofFloat(menuLayout, "translationX", view.getMeasuredWidth() * 2 / 3, 0);
                    }
                } else {
                    if (screenLocation[0] > screenWidth / 4 && (screenLocation[1] < screenHeight / 2 || screenLocation[0] > screenWidth / 2)) {
                        if (screenLocation[0] < screenWidth * 3 / 4 && (screenLocation[1] < screenHeight / 2 || screenLocation[0] <= screenWidth / 2)) {
                            xResume = ObjectAnimator.ofFloat(menuLayout, "translationY", -view.getMeasuredWidth() * 2 / 3, 0);
                        } else {
                            xResume = ObjectAnimator.ofFloat(menuLayout, "translationX", view.getMeasuredWidth() * 2 / 3, 0);
                        }
                    } else {
                        // left menu
                        xResume = ObjectAnimator.ofFloat(menuLayout, "translationX", -view.getMeasuredWidth() * 2 / 3, 0);
                    }
                }
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(xResume);
                animatorSet.setDuration(0);
                animatorSet.start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touching) return false;
                moveRawX = motionEvent.getRawX();
                moveRawY = motionEvent.getRawY();
                // A press held for 1000 ms counts as long and lets the next move drag; otherwise
                // dragging needs a Manhattan distance of a third of width plus height, e.g. 60 px
                // for a 90x90 view.
                if (!longPressed) {
                    longPressed = timeElapsed(motionEvent.getDownTime(), motionEvent.getEventTime(), 1000L);
                }
                if (!dragging) {
                    if (!longPressed && !(Math.abs(moveRawX - downRawX) + Math.abs(moveRawY - downRawY) >= (view.getMeasuredWidth() + view.getMeasuredHeight()) / 3)) {
                        break;
                    }
                    dragging = true;
                }
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!touching) return false;
                upRawX = motionEvent.getRawX();
                upRawY = motionEvent.getRawY();
                view.getLocationOnScreen(screenLocation);
                // The same distance test separates drag from click, so a quick flick whose MOVE
                // events stayed under it still snaps without firing the click.
                if (dragging || (Math.abs(upRawX - downRawX) + Math.abs(upRawY - downRawY) >= (view.getMeasuredWidth() + view.getMeasuredHeight()) / 3)) {
                    // The duration is the delay SlideTask waits after reaching the edge before
                    // tucking the icon away, not the slide's length.
                    snapToEdge(view, 500);
                } else {
                    view.getLocationOnScreen(screenLocation);
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                    snapToEdge(view, 600);
                }
                // Reset only here, so a new gesture always starts undecided.
                dragging = longPressed = touching = false;
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this listener.
        return true;
    }

    /**
     * Saves the side before removal; nulling windowManager afterwards makes SlideUpdateRunnable
     * and SlideEndRunnable skip the window and stops show() from adding it again.
     */
    private void removeFromWindow() {
        if (isShown() && windowManager != null) {
            saveLocation();
            windowManager.removeViewImmediate(FloatView.this);
        }
        windowManager = null;
    }

    public void dismiss() {
        removeFromWindow();
    }

}
