/*
 * Handles a tap on a child comment by opening a CommentsDialog hinted with the commenter's nick
 * name. Text sent from that dialog goes to the presenter's releaseComment together with the
 * comment's articleId, id and commenter userUid and the current GPS location. The result and error
 * callbacks go to CreateItemCommentsClickListener helpers, along with the dialog, load view,
 * RecyclerView and i held from the constructor.
 */
package com.privedex.friendsmodule.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsDetailsPresenter
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.bean.MainGpsLocationBean
import com.jalrelor.toolslib.dialog.CommentsDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import net.evrirex.custom.NetLoadView
import app.listeners.ClickGuardListener

/**
 * 子评论点击监听器
 * 处理子评论的点击事件，显示回复对话框
 */
class ChildCommentClickListener(
    private val bean: FriendsDetailsCommentsBean.ChildDataBean,
    private val activity: FriendsDetailsActivity,
    private val view: NetLoadView?,
    private val dialog: CustomViewDialog?,
    private val view1: RecyclerView,
    private val i: Int
) : ClickGuardListener() {
    override fun onClick(v: View?) {
        // The base onClick runs before lastViewId is read, and a value of zero or below ends the
        // handler with no dialog shown.
        super.onClick(v)
        // lastViewId 无效时直接返回
        if (this.lastViewId <= 0) {
            return
        }
        
        // This reference is captured by the send listener and is read only once text is sent.
        val location = BaseApplication.sMainGpsBean
        CommentsDialog.Builder()
            .hint("回复" + bean.commentUser.nick_name)
            .sendListener { a ->
                replyToChildComment(
                    activity, bean, location, view, dialog,
                    view1, i, a
                )
            }.show(activity)
            .show("child_comments_dialog")
    }

    private fun replyToChildComment(
        activity: FriendsDetailsActivity,
        bean: FriendsDetailsCommentsBean.ChildDataBean,
        location: MainGpsLocationBean,
        view: NetLoadView?,
        dialog: CustomViewDialog?,
        view1: RecyclerView,
        i: Int,
        a: String
    ) {
        // Each location code of 0 is sent as null and any other as its decimal string, e.g.
        // cityCode 0 gives null and 4101 gives "4101".
        CreateItemCommentsClickListener.setLoadBackground(view, false)
        (activity.mPresenter as FriendsDetailsPresenter).releaseComment(
            0, -1, bean.articleId, a, bean.id,
            bean.commentUser.userUid,
            if (location.districtCode == 0) {
                null
            } else location.districtCode.toString(),
            if (location.cityCode == 0) {
                null
            } else location.cityCode.toString(),
            if (location.provinceCode == 0) {
                null
            } else location.provinceCode.toString(),
            location.latitude, location.longitude,
            { requestCode, code, data, body ->
                CreateItemCommentsClickListener.onReplyResult(dialog, view, view1, activity, i, requestCode, code, data, body)
            },
            { message ->
                CreateItemCommentsClickListener.toastReplyError(dialog, view, message)
            })
    }
}
