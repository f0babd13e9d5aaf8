package ui.pager;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Updates a row of dot images when a page is selected, then forwards that and every scroll and
 * state callback to an optional second listener set through setOnPageChangeListener.
 */
public class IndicatorPageListener implements PageChangeListener {
    private ArrayList<ImageView> dots;
    private PageChangeListener listener;
    private int[] imageIds;

    public IndicatorPageListener(ArrayList<ImageView> dots, int[] ids) {
        this.dots = dots;
        this.imageIds = ids;
    }

    @Override
    public void onPageSelected(int position) {
        // The dot at position gets imageIds[1] and every other dot imageIds[0], so position must
        // index into dots and imageIds needs at least two entries.
        for (int i = 0; i < dots.size(); i++) {
            dots.get(position).setImageResource(imageIds[1]);
            if (position != i) {
                dots.get(i).setImageResource(imageIds[0]);
            }
        }

        // A null listener is allowed; then only the dots change.
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (listener != null) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onStateChanged(RecyclerView recyclerView, int newState) {
        if (listener != null) {
            listener.onStateChanged(recyclerView, newState);
        }
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }
}
