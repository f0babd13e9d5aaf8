/*
 * MVP contract for one post's detail page. It pages comments, posts replies and likes, and sends
 * feedback. It also toggles follow and collect state and deletes posts or messages. Most request
 * methods accept optional funSuccess and funError lambdas, both null by default, so a caller may
 * omit either one. Coordinates again default to Double.MAX_VALUE.
 */
package app.friends.view

import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.jalrelor.common.base.mvp.MvpContract

/**
 *  朋友圈评论接口
 */
interface FriendsCommentView : MvpContract.MvpMarker {

    /**
     * Defaults ask for page 1 with 10 comments, maxCtime 0 and no commentId. Here maxCtime is a
     * Long, not the String "0" used by FriendsArticleView. funSuccess receives two Booleans, an
     * Int and a nullable bean. funError receives two Booleans and a nullable String.
     */
    fun friendsInfoComment(
        isRefresh: Boolean,
        isShowLoading: Boolean,
        articleId: String,
        commentId: String? = null,
        maxCtime: Long = 0,
        page: Int = 1,
        pageSize: Int = 10,
        funSuccess: ((Boolean, Boolean, Int, FriendsDetailsCommentsBean?) -> Unit)? = null,
        funError: ((Boolean, Boolean, String?) -> Unit)? = null
    )

    /**
     *  评论
     * @param position 父评论下标
     * @param childPosition 二级评论下标
     */
    fun releaseComment(
        position: Int,
        childPosition: Int,
        articleId: String,
        content: String,
        commentId: String? = null,
        replyUserUid: String? = null,
        areaId: String? = null,
        cityId: String? = null,
        provinceId: String? = null,
        lat: Double? = Double.MAX_VALUE,
        lon: Double? = Double.MAX_VALUE,
        funSuccess: ((Int, Int, String, CommentResultBean?) -> Unit)? = null,
        funError: ((String?) -> Unit)? = null
    )

    /**
     *  点赞
     */
    fun giveLove(
        position: Int,
        childPosition: Int,
        articleId: String,
        giveLike: Int,
        lat: Double? = Double.MAX_VALUE,
        lon: Double? = Double.MAX_VALUE,
        commentId: String?,
        areaId: String?,
        cityId: String?,
        provinceId: String?,
        funSuccess: ((Int, Int, Int, String?) -> Unit)? = null,
        funError: ((String?) -> Unit)? = null
    )

    /**
     *  意见反馈
     */
    fun userFeedback(
        articleId: String, reachType: Int, feedbackInfo: String? = null,
        tags: List<String>? = null,
        funSuccess: ((String?) -> Unit)? = null,
        funError: ((String?) -> Unit)? = null,
    )

    /**
     *  修改认证状态
     */
    fun updateCraftsmanStatus(craftsmanStatus: Int)

    /**
     * Takes only the two loading flags and articleId, with no result lambdas.
     */
    fun refreshArticle(isRefresh: Boolean, isShowLoading: Boolean, articleId: String)

    /**
     *  更新关注状态
     */
    fun updateFollowsStatusByUserUid(
        friendUid: String, isFollow: Boolean,
        funSuccess: ((String?) -> Unit)? = null,
        funError: ((String?) -> Unit)? = null
    )

    /**
     * Identifies the message by a Long id, unlike the String ids used elsewhere in this contract.
     */
    fun deleteMessage(id:Long)

    /**
     * Takes no result lambdas; it needs only objectId and the new collect flag.
     */
    fun updateCollectStatus(objectId: String, hasCollect: Boolean)


    /**
     * 朋友圈更多 删除
     */
    fun delFriendsArt(
        position: Int,
        articleId: String,
        commentId: String?,
        funSuccess: ((Int, String?) -> Unit)? = null,
        funError: ((String?) -> Unit)? = null
    )
}
