// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, which can't be had here), written from the app's calls.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows shown above the indexed list, listed in the index bar under their own index. */
public abstract class IndexableHeaderAdapter<T> {
    private final String index;
    private final String indexTitle;
    private final List<T> datas;
    private final List<Runnable> observers = new ArrayList<>();
    private OnItemHeaderClickListener<T> clickListener;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    /** The RecyclerView view type of this header's rows; must differ between header adapters. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public List<T> getItems() {
        return datas;
    }

    public void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        this.clickListener = listener;
    }

    OnItemHeaderClickListener<T> getOnItemHeaderClickListener() {
        return clickListener;
    }

    void registerObserver(Runnable observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    void unregisterObserver(Runnable observer) {
        observers.remove(observer);
    }

    public interface OnItemHeaderClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }
}
