package com.elleren.jacenmultiadapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one item list, drawn by one or more {@link MultiItemRenderer}s.
 * <p>
 * With a single renderer every row uses it. With several renderers each item is an
 * {@link IViewItem}: when view types are given, the item's type is looked up among them and the
 * renderer at the same index draws it; without view types the item's type is the renderer index.
 * <p>
 * The adapter keeps the list it is given (a null list becomes a new empty one) and shares it
 * with every renderer, so {@link #getList()} and the renderers' lists are the same object.
 */
public class JacenMultiAdapter<D> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context context;
    private final int[] viewTypes;
    private final MultiItemRenderer[] renderers;
    private List<D> mList;
    private OnItemClickListener onClickListener;

    public JacenMultiAdapter(Context context, List<D> list, MultiItemRenderer<?, ?>... renderers) {
        this(context, list, null, renderers);
    }

    public JacenMultiAdapter(Context context, List<D> list, int[] viewTypes, MultiItemRenderer<?, ?>... renderers) {
        this.context = context;
        this.viewTypes = viewTypes;
        this.renderers = renderers == null ? new MultiItemRenderer[0] : renderers;
        for (MultiItemRenderer renderer : this.renderers) {
            renderer.setContext(context);
        }
        setList(list);
    }

    @SuppressWarnings("unchecked")
    private void setList(List<D> list) {
        mList = list != null ? list : new ArrayList<>();
        for (MultiItemRenderer renderer : renderers) {
            renderer.setList(mList);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (viewTypes == null && renderers.length == 1) {
            return 0;
        }
        Object item = mList.get(position);
        int type = item instanceof IViewItem ? ((IViewItem) item).getIViewItemType() : 0;
        if (viewTypes == null) {
            return type;
        }
        for (int i = 0; i < viewTypes.length; i++) {
            if (viewTypes[i] == type) {
                return i;
            }
        }
        throw new IllegalStateException("no renderer for view type " + type + " at position " + position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiItemRenderer renderer = renderers[viewType];
        // the adapter's own context, as its renderers read it (an Activity they cast: PicAdapter, the 选择机械 dialog's); else the parent's
        BaseViewHolder holder = renderer.onCreateViewHolder(context != null ? context : parent.getContext(), parent);
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.adapter = this;
        renderers[holder.getItemViewType()].onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public D getItem(int position) {
        return mList.get(position);
    }

    public List<D> getList() {
        return mList;
    }

    /** Replaces the rows with the given list, which the adapter then keeps. */
    public void setData(List<D> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /** Appends one row. */
    public void addData(D item) {
        mList.add(item);
        notifyItemInserted(mList.size() - 1);
    }

    /** Inserts one row at the position. */
    public void insertItem(D item, int position) {
        mList.add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, mList.size() - position);
    }

    /** Inserts the rows at the position; a null or empty list changes nothing. */
    public void insertItems(List<? extends D> items, int position) {
        if (items == null || items.isEmpty()) return;
        mList.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
        notifyItemRangeChanged(position, mList.size() - position);
    }

    /** Puts the item in place of the row at the position. */
    public void replaceItem(D item, int position) {
        mList.set(position, item);
        notifyItemChanged(position);
    }

    /** Removes the row at the position. */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mList.size() - position);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.onClickListener = listener;
    }

    public OnItemClickListener getOnClickListener() {
        return onClickListener;
    }
}
