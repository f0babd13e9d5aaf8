package net.evrirex.custom.circleindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * A row of dots under a RecyclerView paged by a SnapHelper: one dot per item, the dot of the
 * snapped item drawn highlighted.
 */
public class CircleIndicatorByRecyclerView extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFFF6600;
    private static final int NORMAL_COLOR = 0xFFDDDDDD;

    private RecyclerView recyclerView;
    private SnapHelper snapHelper;
    private int lastPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            createIndicators();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            createIndicators();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            createIndicators();
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            int position = snapPosition();
            if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                select(position);
            }
        }
    };

    public CircleIndicatorByRecyclerView(Context context) {
        this(context, null);
    }

    public CircleIndicatorByRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void attachToRecyclerView(RecyclerView recyclerView, SnapHelper snapHelper) {
        this.recyclerView = recyclerView;
        this.snapHelper = snapHelper;
        lastPosition = RecyclerView.NO_POSITION;
        createIndicators();
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** Register it on the adapter so the dots follow the item count. */
    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return adapterDataObserver;
    }

    private void createIndicators() {
        removeAllViews();
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count <= 0) {
            return;
        }
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        int position = snapPosition();
        select(position == RecyclerView.NO_POSITION ? 0 : position);
    }

    private int snapPosition() {
        if (recyclerView == null || snapHelper == null) {
            return RecyclerView.NO_POSITION;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        return snapView == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapView);
    }

    private void select(int position) {
        lastPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setBackground(circle);
        }
    }
}
