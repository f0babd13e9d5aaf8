package com.elleren.jacenmultiadapter;

import android.view.View;

/**
 * Click on a row, or on a child view whose click listener is the row's {@link BaseViewHolder}.
 * The position is the row's adapter position at the time of the click.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
