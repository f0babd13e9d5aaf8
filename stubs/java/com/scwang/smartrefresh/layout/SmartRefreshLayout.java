// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A layout that holds one content view, an optional header above it and an optional footer below
 * it. Pulling the content down past the header height starts a refresh, pulling it up past the
 * footer height (or scrolling to the end, with auto load more) starts a load; the listeners are
 * called and the layout stays open until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected RefreshState mState = RefreshState.None;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mContentView;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    /**
     * mEnableOverScrollBounce, mEnableNestedScroll, mEnableLoadMoreWhenContentNotFull,
     * mEnableFooterFollowWhenNoMoreData and the two scroll-content flags are set and never read in
     * this stub. The library uses them for fling bounce, nested scrolling, loading when the
     * content does not fill the view, footer placement after the last item, and scrolling the
     * content after a finish.
     */
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnablePureScrollMode = false;
    protected boolean mEnableNestedScroll = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableFooterFollowWhenNoMoreData = false;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mEnableScrollContentWhenRefreshed = true;
    protected boolean mEnableHeaderTranslationContent = true;
    protected boolean mEnableFooterTranslationContent = true;
    protected boolean mDisableContentWhenRefresh = false;
    protected boolean mDisableContentWhenLoading = false;
    protected boolean mFooterNoMoreData = false;

    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected boolean mHeaderHeightFixed;
    protected boolean mFooterHeightFixed;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected int mReboundDuration = 300;
    protected int[] mPrimaryColors;

    protected int mSpinner;
    protected ValueAnimator mAnimator;
    private boolean mHeaderInitialized;
    private boolean mFooterInitialized;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mDragStartSpinner;

    /**
     * This kernel can only return the layout and change the state. The library's kernel also lets
     * a header or footer move or animate the spinner itself, among other calls.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            notifyStateChanged(state);
            return this;
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attribute set only reaches the ViewGroup constructor, and no layout attributes are
        // read here. The library reads its own XML attributes, such as enable flags, drag rates
        // and heights, into these fields.
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = DensityUtil.dp2px(100);
        mFooterHeight = DensityUtil.dp2px(60);
    }

    // ------------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                if (!mManualLoadMore) {
                    mEnableLoadMore = true;
                }
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
        if (mRefreshFooter != null && mFooterNoMoreData) {
            mRefreshFooter.setNoMoreData(true);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContentView == null && !(child instanceof RefreshInternal)) {
            mContentView = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContentView) {
            mContentView = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If no header or footer was given, none is created here. The library adds its default
        // header and footer on attach when they are absent.
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    // ------------------------------------------------------------------ measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxContentHeight = 0;
        int maxContentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                mHeaderHeight = measureEdge(child, widthMeasureSpec, mHeaderHeight, mHeaderHeightFixed, mHeaderMaxDragRate);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                mFooterHeight = measureEdge(child, widthMeasureSpec, mFooterHeight, mFooterHeightFixed, mFooterMaxDragRate);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxContentHeight = Math.max(maxContentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                maxContentWidth = Math.max(maxContentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
        }
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? maxContentWidth + getPaddingLeft() + getPaddingRight() : width;
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? maxContentHeight + getPaddingTop() + getPaddingBottom()
                : MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                ? Math.min(height, maxContentHeight + getPaddingTop() + getPaddingBottom()) : height;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private int measureEdge(View child, int widthMeasureSpec, int current, boolean fixed, float dragRate) {
        LayoutParams lp = child.getLayoutParams();
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        int childHeightSpec;
        if (fixed) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(current, MeasureSpec.EXACTLY);
        } else if (lp.height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec((int) (current * dragRate), MeasureSpec.AT_MOST);
        }
        child.measure(childWidthSpec, childHeightSpec);
        int measured = child.getMeasuredHeight();
        return fixed || measured <= 0 ? current : measured;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(paddingLeft, paddingTop - ch, paddingLeft + cw, paddingTop);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(paddingLeft, bottom, paddingLeft + cw, bottom + ch);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = paddingLeft + lp.leftMargin;
                int top = paddingTop + lp.topMargin;
                child.layout(left, top, left + cw, top + ch);
            }
        }
        if (mRefreshHeader != null && !mHeaderInitialized) {
            mHeaderInitialized = true;
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            if (mPrimaryColors != null) {
                mRefreshHeader.setPrimaryColors(mPrimaryColors);
            }
        }
        if (mRefreshFooter != null && !mFooterInitialized) {
            mFooterInitialized = true;
            mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
            if (mPrimaryColors != null) {
                mRefreshFooter.setPrimaryColors(mPrimaryColors);
            }
        }
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    // ------------------------------------------------------------------ touch

    /** The view inside the content that actually scrolls, or the content itself. */
    @Nullable
    protected View findScrollableView(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollableView(group.getChildAt(i));
                if (found != null && found.getVisibility() == VISIBLE) {
                    return found;
                }
            }
        }
        return null;
    }

    private View scrollTarget() {
        View target = findScrollableView(mContentView);
        return target != null ? target : mContentView;
    }

    protected boolean canContentScrollUp() {
        View target = scrollTarget();
        return target != null && target.canScrollVertically(-1);
    }

    protected boolean canContentScrollDown() {
        View target = scrollTarget();
        return target != null && target.canScrollVertically(1);
    }

    private boolean canPullDown() {
        return (mEnableRefresh || mEnableOverScrollDrag) && !canContentScrollUp();
    }

    private boolean canPullUp() {
        return (mEnableLoadMore || mEnableOverScrollDrag) && !canContentScrollDown();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The pull decision is made from the content's own scroll position, so the request only
        // goes on to the parents.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && isIdleForDrag()) {
                    if ((dy > 0 && (mSpinner > 0 || canPullDown())) || (dy < 0 && (mSpinner < 0 || canPullUp()))) {
                        startDrag(ev.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    private boolean isIdleForDrag() {
        return mState == RefreshState.None || mState.isHeader && mState != RefreshState.RefreshFinish
                && mState != RefreshState.Refreshing || mState.isFooter && mState != RefreshState.LoadFinish
                && mState != RefreshState.Loading;
    }

    private void startDrag(float y) {
        mDragging = true;
        mLastY = y;
        mDownY = y;
        mDragStartSpinner = mSpinner;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return isEnabled() && mContentView != null;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isIdleForDrag()) {
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    startDrag(ev.getY());
                }
            }
            return mDragging;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mLastY = ev.getY();
                onDragTo(mDragStartSpinner + (mLastY - mDownY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                onDragReleased();
                return true;
            default:
                return true;
        }
    }

    private void onDragTo(float rawOffset) {
        int offset;
        if (rawOffset >= 0) {
            if (!mEnableRefresh && !mEnableOverScrollDrag) {
                rawOffset = 0;
            }
            int max = (int) (mHeaderHeight * mHeaderMaxDragRate);
            offset = (int) Math.min(max, damp(rawOffset, max));
            if (mEnableRefresh && mRefreshHeader != null && offset > 0) {
                notifyStateChanged(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else {
            boolean loadAllowed = mEnableLoadMore && !mFooterNoMoreData;
            if (!mEnableLoadMore && !mEnableOverScrollDrag) {
                rawOffset = 0;
            }
            int max = (int) (mFooterHeight * mFooterMaxDragRate);
            offset = (int) -Math.min(max, damp(-rawOffset, max));
            if (loadAllowed && offset < 0) {
                notifyStateChanged(-offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        moveSpinner(offset, true);
    }

    /** Resistance grows as the pull nears its maximum. */
    private static float damp(float distance, int max) {
        if (max <= 0) {
            return 0;
        }
        return (float) (max * (1 - Math.pow(100, -distance / max)));
    }

    private void onDragReleased() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefreshing(true);
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoading(true);
        } else {
            if (mState == RefreshState.PullDownToRefresh) {
                notifyStateChanged(RefreshState.PullDownCanceled);
            } else if (mState == RefreshState.PullUpToLoad) {
                notifyStateChanged(RefreshState.PullUpCanceled);
            }
            if (mState == RefreshState.Refreshing) {
                animSpinner(mHeaderHeight, null);
            } else if (mState == RefreshState.Loading) {
                animSpinner(-mFooterHeight, null);
            } else {
                notifyStateChanged(RefreshState.None);
                animSpinner(0, null);
            }
        }
    }

    // ------------------------------------------------------------------ spinner

    protected void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner();
        if (spinner >= 0 && mRefreshHeader != null) {
            int max = (int) (mHeaderHeight * mHeaderMaxDragRate);
            mRefreshHeader.onMoving(dragging, mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight, spinner, mHeaderHeight, max);
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int max = (int) (mFooterHeight * mFooterMaxDragRate);
            mRefreshFooter.onMoving(dragging, mFooterHeight == 0 ? 0 : -spinner * 1f / mFooterHeight, -spinner, mFooterHeight, max);
        }
    }

    private void applySpinner() {
        if (mContentView != null) {
            boolean translate = mSpinner > 0 ? mEnableHeaderTranslationContent : mEnableFooterTranslationContent;
            mContentView.setTranslationY(translate ? mSpinner : 0);
        }
        if (mRefreshHeader != null) {
            // Header and footer always slide with the spinner here. The library places each one by
            // the spinner style it reports, for example fixed behind the content or scaled.
            mRefreshHeader.getView().setTranslationY(Math.max(0, mSpinner));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(Math.min(0, mSpinner));
        }
    }

    protected void animSpinner(int target, @Nullable Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target || !isAttachedToWindow()) {
            moveSpinner(target, false);
            if (end != null) {
                end.run();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(mReboundDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    // ------------------------------------------------------------------ refresh / load

    protected void startRefreshing(boolean notify) {
        int max = (int) (mHeaderHeight * mHeaderMaxDragRate);
        if (mRefreshHeader != null) {
            notifyStateChanged(RefreshState.RefreshReleased);
            mRefreshHeader.onReleased(this, mHeaderHeight, max);
        }
        notifyStateChanged(RefreshState.Refreshing);
        animSpinner(mRefreshHeader != null ? mHeaderHeight : 0, null);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, max);
        }
        if (notify && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    protected void startLoading(boolean notify) {
        int max = (int) (mFooterHeight * mFooterMaxDragRate);
        if (mRefreshFooter != null) {
            notifyStateChanged(RefreshState.LoadReleased);
            mRefreshFooter.onReleased(this, mFooterHeight, max);
        }
        notifyStateChanged(RefreshState.Loading);
        animSpinner(mRefreshFooter != null ? -mFooterHeight : 0, null);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, mFooterHeight, max);
        }
        if (notify && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void runDelayed(Runnable action, int delayed) {
        if (delayed > 0) {
            postDelayed(action, delayed);
        } else {
            action.run();
        }
    }

    /** With auto load more, reaching the end of scrolled content starts a load. */
    private void checkAutoLoadMore() {
        if (mState == RefreshState.None && mEnableLoadMore && mEnableAutoLoadMore && !mFooterNoMoreData
                && mLoadMoreListener != null && mContentView != null && isShown()) {
            View target = scrollTarget();
            // Content that cannot scroll up never starts an automatic load here, for example a
            // list shorter than the view. The library also loads in that case while
            // load-when-content-not-full is on, which is its default.
            if (target != null && !target.canScrollVertically(1) && target.canScrollVertically(-1)) {
                startLoading(true);
            }
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This finishes at once. The library delays a finish called without arguments so that the
        // header stays open for a minimum time after it opened.
        return finishRefresh(0, true, null);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true, null);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, null);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        runDelayed(() -> {
            if (mState == RefreshState.Refreshing) {
                int wait = mRefreshHeader != null ? mRefreshHeader.onFinish(this, success) : 0;
                notifyStateChanged(RefreshState.RefreshFinish);
                Runnable close = () -> {
                    if (mState == RefreshState.RefreshFinish) {
                        notifyStateChanged(RefreshState.None);
                        animSpinner(0, null);
                    }
                };
                if (wait < Integer.MAX_VALUE) {
                    runDelayed(close, wait);
                }
            }
            if (noMoreData != null) {
                setNoMoreData(noMoreData);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(0, true, Boolean.TRUE);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Like finishRefresh() here, this finishes at once. The library delays it so that the
        // footer stays open for a minimum time.
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        runDelayed(() -> {
            if (mState == RefreshState.Loading) {
                int wait = mRefreshFooter != null ? mRefreshFooter.onFinish(this, success) : 0;
                notifyStateChanged(RefreshState.LoadFinish);
                Runnable close = () -> {
                    if (mState == RefreshState.LoadFinish) {
                        notifyStateChanged(RefreshState.None);
                        animSpinner(0, null);
                    }
                };
                if (wait < Integer.MAX_VALUE) {
                    runDelayed(close, wait);
                }
            }
            if (noMoreData) {
                setNoMoreData(true);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finishRefresh();
        } else if (mState == RefreshState.Loading) {
            finishLoadMore();
        } else if (mSpinner != 0) {
            animSpinner(0, null);
            notifyStateChanged(RefreshState.None);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        return autoRefresh(delayed, true);
    }

    @Override
    public boolean autoRefreshAnimationOnly() {
        return autoRefresh(0, false);
    }

    private boolean autoRefresh(int delayed, boolean notify) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        runDelayed(() -> {
            if (mState == RefreshState.None) {
                notifyStateChanged(RefreshState.PullDownToRefresh);
                startRefreshing(notify);
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        return autoLoadMore(0);
    }

    @Override
    public boolean autoLoadMore(int delayed) {
        return autoLoadMore(delayed, true);
    }

    @Override
    public boolean autoLoadMoreAnimationOnly() {
        return autoLoadMore(0, false);
    }

    private boolean autoLoadMore(int delayed, boolean notify) {
        if (mState != RefreshState.None || !mEnableLoadMore || mFooterNoMoreData) {
            return false;
        }
        runDelayed(() -> {
            if (mState == RefreshState.None) {
                notifyStateChanged(RefreshState.PullUpToLoad);
                startLoading(notify);
            }
        }, delayed);
        return true;
    }

    // ------------------------------------------------------------------ setters / getters

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        mFooterHeight = DensityUtil.dp2px(dp);
        mFooterHeightFixed = true;
        mFooterInitialized = false;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = DensityUtil.dp2px(dp);
        mHeaderHeightFixed = true;
        mHeaderInitialized = false;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(primaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        // Here pure scroll mode only turns on overscroll drag, so refresh and load still start
        // while they are enabled. The library treats both as off while pure scroll mode is on.
        mEnablePureScrollMode = enabled;
        if (enabled) {
            mEnableOverScrollDrag = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        mEnableScrollContentWhenRefreshed = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        return setRefreshHeader(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderInitialized = false;
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0, new MarginLayoutParams(width, height));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        return setRefreshFooter(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer, int width, int height) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterInitialized = false;
        if (!mManualLoadMore) {
            mEnableLoadMore = true;
        }
        View view = footer.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new MarginLayoutParams(width, height));
        if (mFooterNoMoreData) {
            footer.setNoMoreData(true);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(@NonNull View content) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContentView = content;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    @Nullable
    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }
}
