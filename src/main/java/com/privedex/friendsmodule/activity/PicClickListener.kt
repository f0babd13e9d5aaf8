/*
 * Opens a picture preview for one image of a friends-circle post and acts on what the preview
 * reports back. The post and tapped image index go to the bridge as JSON, and the callback parses
 * the reply into a ResultsFriendsPicBean. Only code 1 leads to an action chosen by data.type: open
 * the author's home page, apply a like change, or open the post details. Other codes are only
 * logged, and the raw result is logged after either branch.
 */
package com.privedex.friendsmodule.activity

import android.util.Log
import android.view.View
import bridge.ServiceRegistry
import com.alibaba.fastjson.JSON
import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter
import com.privedex.friendsmodule.bean.FriendsEventResultsBean
import com.privedex.friendsmodule.bean.RequestFriendsPicBean
import com.privedex.friendsmodule.bean.ResultsFriendsPicBean
import com.jalrelor.common.eventbugmsg.StatusEvent
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService

/**
 * 图片点击监听器
 */
class PicClickListener(
    private val adapter: CraftsmanFriendsListAdapter,
    private val activity: FriendsDetailsActivity
) : CraftsmanFriendsListAdapter.OnPicClickListener {

    override fun onPicClick(position: Int, view: View, picPosition: Int) {
        val list = adapter.mDatas!!
        val friendsCircleData = list[position]
        // friendsCircleData and position are captured by the callback below, so the preview's
        // result is applied to the row that was tapped even though it arrives later.
        val requestFriendsPicBean =
            RequestFriendsPicBean.create(friendsCircleData, 2, picPosition)
        val json = JSON.toJSONString(requestFriendsPicBean)
        ServiceRegistry.activityBridge.openPicPreview(activity, json) { result ->
            val resultsFriendsPicBean =
                JSON.parseObject(result, ResultsFriendsPicBean::class.java)
            val code = resultsFriendsPicBean.code
            if (code == 1) {
                // Types other than 2, 3, 4 and 5 match no branch and do nothing.
                when (resultsFriendsPicBean.data.type) {
                    2 ->
                        NavigationHelper.getService(RouterService::class.java)
                            .startUserHomePage(activity, friendsCircleData.authorUser.userUid)

                    3 -> {
                        // The preview's like state is copied back: isPraise true sets giveLike 1
                        // and false sets 0, gives takes data.count, and the row is redrawn before
                        // the event is posted.
                        friendsCircleData
                            .giveLike = if (resultsFriendsPicBean.data.isPraise) 1 else 0
                        friendsCircleData.gives = resultsFriendsPicBean.data.count
                        adapter.notifyItemChanged(position)
                        val friendsEventResultsBean = FriendsEventResultsBean()
                        friendsEventResultsBean.articleId = friendsCircleData.articleId
                        val praise = FriendsEventResultsBean.PraiseBean()
                        praise.isPraise = resultsFriendsPicBean.data.isPraise
                        friendsEventResultsBean.praise = praise
                        // Event 1004 carries articleId and the new praise flag as JSON, tagged
                        // with activity.createTime.
                        StatusEvent.post(
                            1004,
                            JSON.toJSONString(friendsEventResultsBean),
                            activity.createTime
                        )
                    }

                    // Type 4 (the preview's comment button) opens details with comments shown;
                    // type 5 (read more) opens them plainly.
                    4 -> {
                        val articleId = resultsFriendsPicBean.data.id
                        FriendsDetailsActivity.launchDetails(activity, articleId, -1, true)
                    }

                    5 -> {
                        val articleId2 = resultsFriendsPicBean.data.id
                        FriendsDetailsActivity.launchDetails(activity, articleId2, -1)
                    }
                }
            } else {
                Log.i("FriendsDetailsActivity", "onClick: " + resultsFriendsPicBean.msg)
            }
            // Runs after either branch, so every parsed result is logged in full.
            Log.i("FriendsDetailsActivity", "onClick: $result")
        }
    }
}
