package com.elleren.jacenmultiadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Renders one kind of row of a {@link JacenMultiAdapter}: the layout to inflate and how an item
 * is bound. The adapter hands every renderer its context and its item list.
 */
public abstract class MultiItemRenderer<D, H extends BaseViewHolder> {
    protected Context context;
    private List<D> mList;

    public abstract int getViewHolderLayoutId();

    public abstract void onBindViewHolder(H holder, D data, int position);

    @SuppressWarnings("unchecked")
    public H onCreateViewHolder(Context context, ViewGroup parent) {
        if (this.context == null) {
            this.context = context;
        }
        View view = LayoutInflater.from(context).inflate(getViewHolderLayoutId(), parent, false);
        return (H) new BaseViewHolder(view);
    }

    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<D> getList() {
        return mList;
    }

    public void setList(List<D> mList) {
        this.mList = mList;
    }

    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }
}
