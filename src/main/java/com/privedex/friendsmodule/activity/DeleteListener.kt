/*
 * Asks for confirmation before deleting the post at the tapped row. The confirm button shows
 * loading and sends the position and articleId to the presenter.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.jalrelor.toolslib.dialog.CommonDialog

/**
 * Deleting the article of the details list, after confirmation; onLikeResult(0) closes the page.
 */
class DeleteListener(
    private val adapter: FriendsDetailsItemAdapter,
    private val activity: FriendsDetailsActivity
) : FriendsDetailsItemAdapter.OnDeleteClickListener {

    override fun onClick(pos: Int) {
        // The bean is read at tap time; a row of another type throws ClassCastException.
        val bean = adapter.getList()[pos] as FriendsDetailsBean2
        CommonDialog.Builder().setContent("删除该匠友圈？").setLeftVisible(true)
            .setRightVisible(true).setContentVisible(true).setTitleVisible(false)
            .setLeftText("取消").setRightText("确认")
            .setRightListener { _ ->
                activity.showLoading(false)
                activity.mPresenter?.delFriendsArt(pos, bean.articleId, null)
            }
            .createForActivity(activity).showDialog("delete_hint")
    }
}
