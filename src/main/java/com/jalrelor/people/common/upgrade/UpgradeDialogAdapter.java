/*
 * Binds a list of strings to rows of the given layout, putting each string into the up_item_text
 * view. Appending an empty string makes a null item display the text null.
 */
package com.jalrelor.people.common.upgrade;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;

import java.util.List;

public class UpgradeDialogAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public UpgradeDialogAdapter( int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.up_item_text,item+"");
    }
}
