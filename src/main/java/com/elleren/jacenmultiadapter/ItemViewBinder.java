package com.elleren.jacenmultiadapter;

/**
 * Renderer whose layout is given by {@link #getLayoutId()}; used by {@link JacenAllAdapter}.
 */
public abstract class ItemViewBinder<D, H extends BaseViewHolder> extends MultiItemRenderer<D, H> {

    public abstract int getLayoutId();

    @Override
    public int getViewHolderLayoutId() {
        return getLayoutId();
    }
}
