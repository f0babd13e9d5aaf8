// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, which can't be had here), written from the app's calls.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Supplies the title and content rows of an IndexableLayout. */
public abstract class IndexableAdapter<T extends IndexableEntity> {
    private final List<Runnable> observers = new ArrayList<>();
    private final List<Runnable> redrawObservers = new ArrayList<>();
    private List<T> datas;
    private OnItemContentClickListener<T> contentClickListener;
    private OnItemTitleClickListener titleClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas = datas;
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    public List<T> getItems() {
        return datas;
    }

    /** Redraws the rows of the list that shows this adapter; only setDatas regroups them. */
    public void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(redrawObservers)) {
            observer.run();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return contentClickListener;
    }

    OnItemTitleClickListener getOnItemTitleClickListener() {
        return titleClickListener;
    }

    void registerObserver(Runnable regroup, Runnable redraw) {
        if (!observers.contains(regroup)) {
            observers.add(regroup);
            redrawObservers.add(redraw);
        }
    }

    void unregisterObserver(Runnable regroup, Runnable redraw) {
        observers.remove(regroup);
        redrawObservers.remove(redraw);
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition position in the list given to setDatas
         * @param currentPosition  position in the shown (grouped) list
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }
}
