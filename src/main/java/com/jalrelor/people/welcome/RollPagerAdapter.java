/*
 * Supplies ViewPager pages that each show one image resource from the list, loaded through
 * GlideUtils and center-cropped to fill the page. Each page is a full-size RelativeLayout that
 * instantiateItem adds to the container and returns as its key, so isViewFromObject matches by
 * identity and destroyItem removes that same layout. An optional placeholder set through
 * setPlaceholderResId sits beneath the loaded image.
 */
package com.jalrelor.people.welcome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrelor.common.utils.GlideUtils;

import java.util.List;

public class RollPagerAdapter extends PagerAdapter {


    private Context context;
    private List<Integer> images;
    private int placeholderResId;

    public RollPagerAdapter(List<Integer> images, Context context) {
        this.images = images;
        this.context = context;
    }

    /**
     * Only pages instantiated after this call get the placeholder; pages already built keep what
     * they had.
     */
    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    @Override
    public Object instantiateItem(ViewGroup contianer, int position) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The default of 0, or any non-positive id, adds no placeholder layer.
        if (placeholderResId>0){
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(placeholderResId);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(imageView);
        }
        // Added after the placeholder, so it is drawn on top of it and covers it once the image
        // loads.
        ImageView imageView = new ImageView(context);
        GlideUtils.loadResourceImage(context, images.get(position), imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageView.setLayoutParams(imageLp);
        layout.addView(imageView);
        contianer.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // Positions passed to instantiateItem run from 0 to this size minus one.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
