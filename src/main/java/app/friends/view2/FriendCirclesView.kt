/*
 * Defines the MVP view callbacks for the friend circle feed. It covers first and later page loads,
 * loading a contact number, deletion errors, comment replies and likes. Each load result comes in
 * a success and error pair that carries the same refresh flag, loading flag and page number, so
 * the view receives the request's context whichever way it ends.
 */
package app.friends.view2

import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.ContactTelBean
import com.privedex.friendsmodule.bean.FriendCirclesBean
import com.jalrelor.common.base.mvp.MvpContract

interface FriendCirclesView : MvpContract.MvpView {
    fun showError(msg: String?)

    fun showFriendCircles(isRefresh: Boolean, isShowLoad: Boolean, pageNum: Int, bean: FriendCirclesBean?)

    fun showFriendCirclesError(isRefresh: Boolean, isShowLoad: Boolean,pageNum: Int,  msg: String?)

    fun showMoreFriendCircles(refresh: Boolean, showLoad: Boolean,pageNum: Int, data: FriendCirclesBean?)

    fun showMoreFriendCirclesError(refresh: Boolean, showLoad: Boolean,page: Int, msg: String?)

    fun showContactTel(position: Int, data: ContactTelBean?)

    fun showDeleteError(msg : String?)

    /**
     * Replies and likes are located by two indexes, position and childPosition, while onLikeResult
     * takes only position.
     */
    fun onCommentReplied(position: Int, childPosition: Int, content: String, data: CommentResultBean?)

    fun showReplyError(msg: String?)

    fun onLikeGiven(position: Int, childPosition: Int, giveLike: Int, data: String?)

    fun showLikeError(msg: String?)

    fun onLikeResult(position: Int, data: String?)
}
