/*
 * Runs visibility animations on single views: alpha fades, translate-plus-alpha slides, height
 * folding that edits the view's layout params frame by frame, and property-animator rotation. The
 * public methods are thin wrappers over the helpers fadeIn, fadeOut and slide. Show paths apply
 * the visibility before starting the animation. Hide paths hand it to an EndListener so it takes
 * effect only when the animation ends. Every helper clears the view's running animation first and
 * ignores a null view.
 */
package com.elleren.view.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Show, hide, slide, fold and rotate animations for single views. Each "show" makes the view
 * visible at once and animates it in; each "hide" animates it out and then sets the given
 * visibility.
 */
public class ViewAnimator2 {
    /**
     * Milliseconds for every fade-out, slide and fold, and for the fixed-length fade-ins; fadeIn
     * also takes a caller's duration.
     */
    private static final long DURATION = 300L;

    private ViewAnimator2() {
    }

    // ---- fades ----

    public static void show(Context context, View view) {
        fadeIn(view, View.VISIBLE, DURATION);
    }

    public static void hide(Context context, View view) {
        // GONE frees the view's layout space once the fade ends; hideInvisible below keeps the
        // space.
        fadeOut(view, View.GONE);
    }

    public static void hideInvisible(Context context, View view) {
        fadeOut(view, View.INVISIBLE);
    }

    public static void showView(Context context, View view) {
        fadeIn(view, View.VISIBLE, DURATION);
    }

    public static void hideView(Context context, View view) {
        fadeOut(view, View.GONE);
    }

    public static void showWithAnimation(Context context, View view, int visibility) {
        fadeIn(view, visibility, DURATION);
    }

    public static void hideWithAnimation(Context context, View view, int visibility) {
        fadeOut(view, visibility);
    }

    public static void showListButton(Context context, View view, int visibility) {
        fadeIn(view, visibility, DURATION);
    }

    public static void hideListButton(Context context, View view, int visibility) {
        fadeOut(view, visibility);
    }

    public static void showAddButton(Context context, View view, int visibility) {
        fadeIn(view, visibility, DURATION);
    }

    public static void hideAddButton(Context context, View view, int visibility) {
        fadeOut(view, visibility);
    }

    /** Fades the view in over the given milliseconds, e.g. a map view redrawn on resume. */
    public static void animateView(Context context, View view, int duration) {
        fadeIn(view, View.VISIBLE, duration);
    }

    public static void refreshView(Context context, View view, int duration) {
        fadeIn(view, View.VISIBLE, duration);
    }

    public static void animate(Context context, View view, int duration) {
        fadeIn(view, View.VISIBLE, duration);
    }

    // ---- slides ----

    /** Slides a bottom panel up into place. */
    public static void showPanel(Context context, View view, int visibility) {
        // Y values are fractions of the view's own height. With a 200 px panel it starts 200 px
        // below its place and rises to 0 while fading in.
        slide(view, visibility, 1f, 0f, true);
    }

    /** Slides a bottom panel down out of sight, then applies the visibility. */
    public static void hidePanel(Context context, View view, int visibility) {
        // The translation is not kept after the end, so the given visibility is what keeps the
        // panel out of sight; VISIBLE would leave it showing in place.
        slide(view, visibility, 0f, 1f, false);
    }

    /** Drops a top bar down into place. */
    public static void animateShow(Context context, View view, int visibility) {
        // -1f starts the bar one full own height above its place.
        slide(view, visibility, -1f, 0f, true);
    }

    /** Pulls a top bar up out of sight, then applies the visibility. */
    public static void animateHide(Context context, View view, int visibility) {
        slide(view, visibility, 0f, -1f, false);
    }

    // ---- folding ----

    /** Unfolds the view from zero height to its measured height. */
    public static void expand(Context context, final View view) {
        if (view == null) return;
        view.clearAnimation();
        // Measures at the parent's exact width when the parent is a View already laid out, so
        // wrapping content gets its real height; otherwise the width is unspecified.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0,
                view.getParent() instanceof View && ((View) view.getParent()).getWidth() > 0
                        ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        // An unspecified height spec yields the content's full height, the target of the unfold.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Shrinks the view to 1 px before it is made visible, so it does not flash at full
            // size.
            params.height = 1;
        }
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Without layout params there is nothing to resize; the view simply appears.
                if (params == null) return;
                // At 200 px target and interpolated time 0.5 the height is 100. At the end it
                // becomes WRAP_CONTENT so later content changes still resize the view.
                params.height = interpolatedTime == 1f
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.max(1, (int) (targetHeight * interpolatedTime));
                // Changing the params alone does not re-lay out the view, so each frame asks for
                // layout.
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /** Folds the view to zero height, then hides it. */
    public static void collapse(Context context, final View view) {
        // A view that is already GONE has nothing to fold.
        if (view == null || view.getVisibility() == View.GONE) return;
        view.clearAnimation();
        // Uses the last measured height without measuring again, so it should be called on a view
        // that has been laid out.
        final int initialHeight = view.getMeasuredHeight();
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden and its height reset to WRAP_CONTENT, so a
                // later expand or plain show gets its full size back.
                if (interpolatedTime == 1f) {
                    view.setVisibility(View.GONE);
                    if (params != null) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                } else if (params != null) {
                    // With 200 px at interpolated time 0.25 the height is 200 - 50 = 150.
                    params.height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    // ---- rotation and shake ----

    /**
     * Turns the image once around (plus the given extra turns) over the duration and returns the
     * running animator.
     */
    public static ObjectAnimator startRotate(ImageView view, int repeatCount, long duration) {
        // Drives the view's rotation property from 0 to 360 degrees on each run.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(duration);
        // Counts runs after the first: 2 gives three full turns.
        animator.setRepeatCount(repeatCount);
        // Linear timing lets repeated turns join without slowing at each turn.
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // Returned so the caller can cancel or end the endless or long spin.
        return animator;
    }

    public static ObjectAnimator startRotation(ImageView view, int repeatCount, long duration) {
        return startRotate(view, repeatCount, duration);
    }

    /** Shakes the view sideways to point at it; a null view is left alone. */
    public static void shake(View view) {
        if (view == null) return;
        // Ten density-independent pixels; at density 3 that is 30 px.
        TranslateAnimation animation = new TranslateAnimation(0f, 10f * view.getResources().getDisplayMetrics().density, 0f, 0f);
        // The cycle interpolator swings the offset back and forth four times within the 500 ms, so
        // the view moves both ways around its place.
        animation.setInterpolator(new CycleInterpolator(4f));
        animation.setDuration(500L);
        view.startAnimation(animation);
    }

    // ---- helpers ----

    static void fadeIn(View view, int visibility, long duration) {
        if (view == null) return;
        // Clearing before setVisibility means a fade-out still running cannot later apply its
        // hidden state over this show.
        view.clearAnimation();
        view.setVisibility(visibility);
        // Alpha runs as a drawing transform; the view's own alpha property is not changed.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    static void fadeOut(final View view, final int visibility) {
        if (view == null) return;
        view.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        // Fade-outs always last DURATION, unlike fade-ins.
        animation.setDuration(DURATION);
        animation.setAnimationListener(new EndListener(view, visibility));
        view.startAnimation(animation);
    }

    private static void slide(View view, int visibility, float fromY, float toY, boolean in) {
        if (view == null) return;
        view.clearAnimation();
        // true makes the child animations share the set's interpolator, so the move and fade stay
        // in step.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
        // The set's duration applies to both children.
        set.setDuration(DURATION);
        if (in) {
            view.setVisibility(visibility);
        } else {
            set.setAnimationListener(new EndListener(view, visibility));
        }
        view.startAnimation(set);
    }

    /**
     * Applies the stored visibility when an animation finishes; start and repeat are ignored.
     */
    private static final class EndListener implements Animation.AnimationListener {
        private final View view;
        private final int visibility;

        EndListener(View view, int visibility) {
            this.view = view;
            this.visibility = visibility;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(visibility);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
