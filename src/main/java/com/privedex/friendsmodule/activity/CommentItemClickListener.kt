/*
 * Shows a two-item bottom menu for a comment row and carries out the choice. onClick reads the
 * row's ChildDataBean from the RecyclerView's JacenAllAdapter and builds the items from
 * mCommentsMenu. handleCommentMenuSelection matches the chosen title to entry 0 (reply through a
 * CommentsDialog and releaseComment), entry 1 (copy to the clipboard) or entry 2 (delFriendsArt).
 * Presenter callbacks go to CreateItemCommentsClickListener helpers with the dialog, load view and
 * RecyclerView.
 */
package com.privedex.friendsmodule.activity

import androidx.recyclerview.widget.RecyclerView
import com.privedex.friendsmodule.adapter.item.FriendsDetailsCommentsItem
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsDetailsPresenter
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.toolslib.dialog.BottomListDialog
import com.jalrelor.toolslib.dialog.CommentsDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.elleren.jacenmultiadapter.JacenAllAdapter
import net.evrirex.custom.NetLoadView
import display.IntentUtils

/**
 * 评论子项点击监听器
 * 显示底部操作菜单
 */
class CommentItemClickListener(
    private val recyclerView: RecyclerView,
    private val activity: FriendsDetailsActivity,
    private val bean: FriendsDetailsCommentsBean.ChildDataBean,
    private val netLoadView: NetLoadView?,
    private val dialog: CustomViewDialog,
    private val position: Int
) : FriendsDetailsCommentsItem.ContentClickListener {
    /**
     * This position parameter indexes the adapter list and hides the constructor's position, which
     * is read as this.position and later serves as parentPosition.
     */
    override fun onClick(position: Int) {
        // 第0项不响应点击
        if (position == 0) {
            return
        }
        
        val adapter = recyclerView.adapter as JacenAllAdapter
        // The row at that index must hold a ChildDataBean, or the cast throws.
        val originalBean = adapter.getList()[position] as FriendsDetailsCommentsBean.ChildDataBean
        
        // 构建底部对话框选项
        val builder = BottomListDialog.Builder()
        // The list ends up as [mCommentsMenu[2], mCommentsMenu[1]] when the row's user_id equals
        // the logged-in user id, and as [mCommentsMenu[0], mCommentsMenu[1]] otherwise.
        val listItems = mutableListOf<BottomListDialog.ListItem>()
        
        // 自己的评论显示删除选项，否则显示回复选项
        if (originalBean.commentUser.user_id == NavigationHelper.getService(LoginService::class.java).getUserId()) {
            val deleteItem = activity.createSelectionItem(activity.mCommentsMenu[2],
                -1
            )
            listItems.add(deleteItem)
        } else {
            val replyItem = activity.createSelectionItem(activity.mCommentsMenu[0],
                -1
            )
            listItems.add(replyItem)
        }
        
        val copyItem = activity.createSelectionItem(activity.mCommentsMenu[1],
            -1
        )
        listItems.add(copyItem)
        
        // The handler gets the row index as position and this.position as parentPosition.
        builder.setItems(listItems)
            .setItemClickListener { s, i ->
                handleCommentMenuSelection(
                    activity, originalBean, bean, position,
                    netLoadView, dialog, recyclerView, this.position, s, i
                )
            }.buildForActivity(activity)
            .showDialog("select_comments_operation")
    }

    private fun handleCommentMenuSelection(
        activity: FriendsDetailsActivity,
        originalBean: FriendsDetailsCommentsBean.ChildDataBean,
        bean: FriendsDetailsCommentsBean.ChildDataBean,
        position: Int,
        netLoadView: NetLoadView?,
        dialog: CustomViewDialog,
        recyclerView: RecyclerView,
        parentPosition: Int,
        s: Int,
        i: BottomListDialog.ListItem
    ) {
        // Matching is by title string, so an item whose title equals no mCommentsMenu entry does
        // nothing.
        when (i.title) {
            activity.mCommentsMenu[0] -> {
                // 回复评论
                val location = BaseApplication.sMainGpsBean
                // The reply targets originalBean.commentId and tags the request with the row
                // index. As in ChildCommentClickListener, location codes of 0 become null, and
                // success is reported against parentPosition.
                CommentsDialog.Builder()
                    .hint("回复" + originalBean.commentUser.nick_name)
                    .sendListener { a ->
                        CreateItemCommentsClickListener.setLoadBackground(netLoadView, false)
                        (activity.mPresenter as FriendsDetailsPresenter).releaseComment(
                            position, -1, originalBean.articleId, a, originalBean.commentId,
                            originalBean.commentUser.userUid,
                            if (location.districtCode == 0) {
                                null
                            } else location.districtCode.toString(),
                            if (location.cityCode == 0) {
                                null
                            } else location.cityCode.toString(),
                            if (location.provinceCode == 0) {
                                null
                            } else location.provinceCode.toString(),
                            location.latitude, location.longitude, { requestCode, code, data, body ->
                                CreateItemCommentsClickListener.onReplyResult(dialog, netLoadView, recyclerView, activity, parentPosition, requestCode, code, data, body)
                            }, { message ->
                                CreateItemCommentsClickListener.toastReplyError(dialog, netLoadView, message)
                            })
                    }.show(activity)
                    .show("child_comments_dialog")
            }

            // This copies the tapped item's content.
            activity.mCommentsMenu[1] -> {
                // 复制评论
                IntentUtils.copyToClipboard(activity, originalBean.content)
                ToastUtils.showGrayMessage("复制成功")
            }

            // Both delete callbacks pass the dialog, load view and RecyclerView on to
            // CreateItemCommentsClickListener, after setLoadBackground has run here.
            activity.mCommentsMenu[2] -> {
                // 删除评论
                CreateItemCommentsClickListener.setLoadBackground(netLoadView, false)
                val presenter = activity.mPresenter
                // When mPresenter is null, the ?. call skips delFriendsArt and neither callback
                // runs.
                presenter?.delFriendsArt(
                    position, originalBean.articleId, originalBean.id,
                    { requestCode, message -> CreateItemCommentsClickListener.notifyDelete(dialog, netLoadView, activity, recyclerView, requestCode, message) })
                { message ->
                    CreateItemCommentsClickListener.toastLoadError(dialog, netLoadView, message)
                }
            }
        }
    }
}
