/*
 * Binds a list of image path strings to image views in a dialog list, loading each through Glide
 * at a height of 90dp converted to pixels. A non-zero imageStyle switches the load to rounded
 * corners.
 */
package com.jalrelor.people.homepage.machine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;

import display.DensityUtils;
import imageurl.ImageUrls;

import java.util.List;

public class MachineDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Zero, the default when the two-argument constructor is used, selects a plain load. Any other
     * value is passed to the rounded-corner loader as its last argument.
     */
    int imageStyle;

    public MachineDialogAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        // The layout given to the constructor must contain machine_picture_image, or getView finds
        // no view to load into.
        ImageView view = helper.getView(R.id.machine_picture_image);
        if(imageStyle==0) {
            // The item path and the 90dp height in pixels go to ImageUrls.getHeightUrl. On a
            // 3x-density screen that height is 270 px.
            String heighProcessUrl = ImageUrls.getHeightUrl(DensityUtils.dp2px(view.getContext(), 90.0f), item);
            GlideUtils.loadImageWithPlaceholderAndError(mContext,heighProcessUrl,view,R.mipmap.default_ico,R.mipmap.default_ico);
        }else{
            String heighProcessUrl = ImageUrls.getHeightUrl(DensityUtils.dp2px(view.getContext(), 90.0f), item);
            // This branch passes default_ico only once and hands imageStyle to the loader, where
            // the plain branch passes default_ico as both placeholder and error image.
            GlideUtils.loadRoundedCornerImage(mContext,heighProcessUrl,view,R.mipmap.default_ico,imageStyle);
        }

    }

    public MachineDialogAdapter(int layoutResId, @Nullable List<String> data,int imageStyle) {
        super(layoutResId, data);
        this.imageStyle = imageStyle;
    }
}
