/*
 * MVP contract that loads banners for a province and city, then refreshes or clears them.
 */
package app.friends.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 *  轮播图
 */
interface BannerView : MvpContract.MvpMarker {
    /**
     * isReplace defaults to false, so callers may pass only the region ids.
     */
    fun getBannerAndType(
        isReplace:Boolean=false,
        proviceId: String, cityId: String
    )

    fun refreshBanners()
    fun clearBanners()
}
