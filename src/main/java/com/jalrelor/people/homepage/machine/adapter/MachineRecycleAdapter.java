/*
 * Binds each category item into a list row, showing its name and remotely loaded icon. The row's
 * text colour marks whether the item is currently selected.
 */
package com.jalrelor.people.homepage.machine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.common.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;

import java.util.List;

/**
 * <p>Description: 使用机械二级分类adapter</p>
 */

public class MachineRecycleAdapter extends BaseQuickAdapter<MachineRecycleBeen, BaseViewHolder> {
    public MachineRecycleAdapter(int layoutResId, @Nullable List<MachineRecycleBeen> data) {
        super( layoutResId, data);
    }

    /**
     * Called once per visible row; the row keeps no state of its own, so each bind sets both text
     * colour branches to clear colours left from a recycled view.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MachineRecycleBeen item) {
        ImageView imageView = helper.getView(R.id.recycle_item_image);
        TextView title = (TextView) helper.getView(R.id.recycle_item_text);

        title.setText(item.getTypeName());
        // The select flag is set on the shared list by the host fragment, which then refreshes the
        // adapter; this method only reads the flag.
        if (item.isSelect()){
            title.setTextColor(AppComplication.mContext.getResources().getColor(R.color.blue_line));
        }else {
            title.setTextColor(AppComplication.mContext.getResources().getColor(R.color.black_text));
        }

        // The icon URL is a fixed host prefix joined to the item's icon path, and the same
        // placeholder image is used while loading and on error.
        GlideUtils.loadImageWithPlaceholderAndError(mContext
                ,"http://image.app.example/"+item.getIcoPath()
                ,imageView
                ,R.mipmap.placeholder_img
                ,R.mipmap.placeholder_img);
    }
}
