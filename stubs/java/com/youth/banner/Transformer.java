// Stand-in for banner 1.4.x (com.youth.banner), which can't be had here; written from the app's calls.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

/** Page transformers for Banner.setBannerAnimation. */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
