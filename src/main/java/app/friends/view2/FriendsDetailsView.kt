/*
 * Defines the MVP view callbacks for the friend detail screen. It covers detail and comment
 * loading, collect state, replies and likes, machine detail, and craft detail results. Most
 * methods that report data accept null data.
 */
package app.friends.view2

import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.MachineDetailBean

interface FriendsDetailsView : MvpContract.MvpView {
    fun showError(msg: String?)

    fun showDetails(isRefresh: Boolean, isShowLoading: Boolean, data: FriendsDetailsBean2?)

    fun showLoadError(isRefresh: Boolean, isShowLoading: Boolean, msg: String?)

    /**
     * funSuccess is optional, and its parameter types match this method's first four arguments, so
     * an implementation can forward them as received.
     */
    fun loadComments(isRefresh: Boolean, isShowLoading: Boolean, pageNum: Int, data: FriendsDetailsCommentsBean?, funSuccess: ((Boolean, Boolean, Int, FriendsDetailsCommentsBean?) -> Unit)?)

    /**
     * funError is optional and takes the same two flags and message as this method.
     */
    fun loadDetailsFailed(isRefresh: Boolean, isShowLoading: Boolean, msg: String?, funError: ((Boolean, Boolean, String?) -> Unit)?)

    fun onCollectState(data: String?, hasCollect: Boolean)

    fun showDetailsError(msg: String?)

    fun onCommentReplied(position: Int, childPosition: Int, content: String, data: CommentResultBean?)

    fun showReplyError(msg: String?)

    fun onLikeGiven(position: Int, childPosition: Int, giveLike: Int, data: String?)

    fun showLikeError(msg: String?)

    fun onLikeResult(position: Int, data: String?)

    fun showMachineDetail(data: MachineDetailBean?)

    fun showMachineDetailFailed(msg : String?)

    fun craftsmanCraftsDetailsError(msg: String?)

    /**
     * Unlike the other success callbacks, bean is non-null here.
     */
    fun craftsmanCraftsDetailsSuccess(bean: ClassificationDetailsBean)
}
