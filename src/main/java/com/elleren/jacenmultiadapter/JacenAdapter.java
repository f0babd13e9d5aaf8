package com.elleren.jacenmultiadapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Single-type adapter: every row is drawn by the one renderer. It starts empty.
 */
public class JacenAdapter<D> extends JacenMultiAdapter<D> {

    public JacenAdapter(Context context, MultiItemRenderer<D, ?> renderer) {
        super(context, new ArrayList<D>(), renderer);
    }
}
