/*
 * Item renderer that, once linked to a JacenMultiAdapter through setAdapter, reports that
 * adapter's item count and list instead of its own. While unlinked, it falls back to the
 * superclass values.
 */
package com.jalrelor.common.base.adapter;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import java.util.List;

public abstract class BaseMultiAdapter<D, H extends BaseViewHolder> extends MultiItemRenderer<D, H> {
    /**
     * Stays null until setAdapter is called, and getJacenMultiAdapter returns it unchanged.
     */
    protected JacenMultiAdapter mParticipateAdapter;

    @Override
    public int getItemCount() {
        return mParticipateAdapter != null ? mParticipateAdapter.getItemCount() : super.getItemCount();
    }

    @Override
    public List<D> getList() {
        return mParticipateAdapter != null ? mParticipateAdapter.getList(): super.getList();
    }

    public JacenMultiAdapter<D> getJacenMultiAdapter() {
        return mParticipateAdapter;
    }

    public void setAdapter(JacenMultiAdapter mAdapter) {
        mParticipateAdapter = mAdapter;
    }
}
