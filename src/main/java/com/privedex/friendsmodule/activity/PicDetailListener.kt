package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import app.util.MapBuilder
import bridge.ServiceRegistry
import com.alibaba.fastjson.JSON
import android.view.View

/**
 * A picture of the article row opens the preview of the article's pictures at the tapped one.
 */
class PicDetailListener(
    private val adapter: FriendsDetailsItemAdapter,
    private val activity: FriendsDetailsActivity
) : FriendsDetailsItemAdapter.OnPicClickListener {

    override fun onPicClick(pos: Int, imageView: View, index: Int) {
        val bean = adapter.getList()[pos] as FriendsDetailsBean2
        val json = JSON.toJSONString(MapBuilder.build("articleId", bean.articleId, "imgs", bean.imgs, "index", index))
        ServiceRegistry.activityBridge.openPicPreview(activity, json) { }
    }
}
