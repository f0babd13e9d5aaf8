package com.elleren.jacenmultiadapter;

import android.content.Context;

import java.util.List;

/**
 * Multi-type adapter over {@link IViewItem}s drawn by {@link ItemViewBinder}s: each item's type
 * is looked up among the view types and the binder at the same index draws it.
 */
public class JacenAllAdapter extends JacenMultiAdapter<IViewItem> {

    public JacenAllAdapter(Context context, List<IViewItem> list, int[] viewTypes, ItemViewBinder<?, ?>[] binders) {
        super(context, list, viewTypes, binders);
    }
}
