/*
 * Asks for confirmation before deleting a CraftsmanFriendsListAdapter entry; only the right-hand
 * confirm button shows loading and calls the presenter's delFriendsArt with the row's articleId
 * and no commentId.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter
import com.jalrelor.toolslib.dialog.CommonDialog

class DeleteClickListener(
    private val adapter: CraftsmanFriendsListAdapter,
    private val activity: FriendsDetailsActivity
) : CraftsmanFriendsListAdapter.OnDeleteClickListener {

    override fun onClick(position: Int) {
        val list = adapter.mDatas!!
        // The row is read when tapped and captured by the button listener, so confirming acts on
        // this data even if the list changes meanwhile.
        val data = list[position]
        CommonDialog.Builder().setContent("删除该匠友圈？").setLeftVisible(true)
            .setRightVisible(true).setContentVisible(true).setTitleVisible(false)
            .setLeftText("取消").setRightText("确认")
            .setRightListener { commonDialog ->
                activity.getLoadingListener()?.showLoading(false)
                val p = activity.mPresenter
                p?.delFriendsArt(position, data.articleId, null)
            }
            .createForActivity(activity).showDialog("delete_hint")
    }
}
