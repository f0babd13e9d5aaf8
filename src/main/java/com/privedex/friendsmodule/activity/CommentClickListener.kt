/*
 * Opens a bottom menu of actions for a tapped comment in FriendsDetailsCommentsItem, once the user
 * is logged in. The menu is built from activity.mCommentsMenu: entry 0 (reply) only for other
 * users' comments, entry 1 (copy) always, and entry 2 (delete) only for the user's own comments.
 * The click handler matches the chosen item's title against the same entries. Reply and delete
 * show the activity's loading indicator and hand the work to its presenter, while copy is handled
 * locally with a toast.
 */
package com.privedex.friendsmodule.activity

import bridge.ServiceRegistry
import com.privedex.friendsmodule.adapter.item.FriendsDetailsCommentsItem
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsDetailsPresenter
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.toolslib.dialog.BottomListDialog
import com.jalrelor.toolslib.dialog.CommentsDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import display.IntentUtils

class CommentClickListener(
    private val adapter: FriendsDetailsCommentsItem,
    private val activity: FriendsDetailsActivity
) : FriendsDetailsCommentsItem.ContentClickListener {

    override fun onClick(position: Int) {
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        val childDataBean =
            adapter.getList()[position]
        // A null entry at position shows no menu at all; an index outside the list still throws in
        // the line above.
        childDataBean?.let {
            val bottomListDialogBuild = BottomListDialog.Builder()
            val list = ArrayList<BottomListDialog.ListItem>()
            val getuserId =
                NavigationHelper.getService(LoginService::class.java).getUserId()
            // Ownership is decided by comparing commentUser.user_id with LoginService's user id;
            // the two checks are exact complements, so another user's comment gets reply and copy,
            // and one's own gets copy and delete.
            if (childDataBean.commentUser.user_id != getuserId) {
                list.add(activity.createSelectionItem(activity.mCommentsMenu[0], -1))
            }
            list.add(activity.createSelectionItem(activity.mCommentsMenu[1], -1))
            if (childDataBean.commentUser.user_id == getuserId) {
                list.add(activity.createSelectionItem(activity.mCommentsMenu[2], -1))
            }
            bottomListDialogBuild.setItems(list)
                .setItemClickListener { _, item ->
                    when (item.title) {
                        activity.mCommentsMenu[0] -> {
                            // sMainGpsBean is captured when reply is chosen, but its fields are
                            // read only later, when the message is sent.
                            val mainGpsLocationBean = BaseApplication.sMainGpsBean
                            CommentsDialog.Builder()
                                .hint("回复" + childDataBean.commentUser.nick_name)//提示文字
                                .sendListener { message ->
                                    activity.showLoading(false)
                                    // The cast requires mPresenter to be a
                                    // FriendsDetailsPresenter; a null or other presenter throws
                                    // here, unlike the delete branch, which uses a safe call.
                                    val p = activity.mPresenter as FriendsDetailsPresenter
                                    // Region codes of 0 are sent as null rather than "0"; for
                                    // example districtCode 0 with cityCode 3101 gives areaId null
                                    // and cityId "3101".
                                    p.releaseComment(
                                        position = position,
                                        subPosition = -1,
                                        articleId = childDataBean.articleId,
                                        content = message,
                                        commentId = childDataBean.id,
                                        replyUserUid = childDataBean.commentUser.userUid,
                                        areaId = if (mainGpsLocationBean.districtCode != 0) mainGpsLocationBean.districtCode.toString() else null,
                                        cityId = if (mainGpsLocationBean.cityCode != 0) mainGpsLocationBean.cityCode.toString() else null,
                                        provinceId = if (mainGpsLocationBean.provinceCode != 0) mainGpsLocationBean.provinceCode.toString() else null,
                                        lat = mainGpsLocationBean.latitude,
                                        lon = mainGpsLocationBean.longitude
                                    ) //发布评论接口
                                }
                                .show(activity)
                                .show("child_comments_dialog")
                        }

                        activity.mCommentsMenu[1] -> {
                            IntentUtils.copyToClipboard(
                                activity,
                                childDataBean.content
                            )
                            ToastUtils.showGrayMessage("复制成功")
                        }

                        // Deletion passes this comment's id; DeleteClickListener calls the same
                        // delFriendsArt with a null commentId for a whole post.
                        activity.mCommentsMenu[2] -> {
                            activity.showLoading(false)
                            val p = activity.mPresenter
                            p?.delFriendsArt(
                                position = position,
                                articleId = childDataBean.articleId,
                                commentId = childDataBean.id
                            )
                        }
                    }
                }
                .buildForActivity(activity)
                .showDialog("select_comments_operation")
        }
    }
}
