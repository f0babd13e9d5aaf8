/*
 * Binds a banner page by finding the ivPost ImageView and setting it to stretch images with
 * FIT_XY. Each data item is then turned into a string and loaded into that view, with a
 * placeholder image.
 */
package com.jalrelor.people.interbroservice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import lib.android.base.util.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalrelor.people.R;

public class LocalImageHolderView extends Holder {
    private ImageView bannerImage;
    private Context context;

    public LocalImageHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void a(View itemView) {
        bannerImage = (ImageView) itemView.findViewById(R.id.ivPost);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void a(Object data) {
        // data + "" gives the item's string form, so a URL string passes through unchanged and a
        // null item becomes "null". The same placeholder resource is passed for both drawable
        // arguments.
        ImageLoader.loadWithPlaceholder(context, data + "", bannerImage, R.mipmap.placeholder_img, R.mipmap.placeholder_img);
    }


}
