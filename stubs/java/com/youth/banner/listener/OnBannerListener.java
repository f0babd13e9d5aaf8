// Stand-in for banner 1.4.x (com.youth.banner), which can't be had here; written from the app's calls.
package com.youth.banner.listener;

/** Click on a banner page; position is the index in the image list. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
