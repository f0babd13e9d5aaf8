/*
 * MVP contract for the friend-circle feed. It pages through searched or listed posts, calls a
 * poster, and likes, comments on or deletes comments. Position and childPosition carry list
 * indexes alongside each request. Optional coordinates default to Double.MAX_VALUE rather than
 * null.
 */
package app.friends.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 *  朋友圈 接口
 */
interface FriendsArticleView : MvpContract.MvpMarker {
    /**
     * maxCtime defaults to the String "0" and requestCity to null, so callers may omit both.
     */
    fun friendsSearch(
        words: String, page: Int,
        isRefresh: Boolean, isShowLoad: Boolean, maxCtime: String = "0",
        requestCity: String? = null
    )

    /**
     * Area filters arrive here as three Int ids, while giveLove and releaseComment take them as
     * nullable Strings.
     */
    fun getFriendCircles(
        cid: String, orderBy: String, provinceId: Int, cityId: Int, areaId: Int,
        pageNum: Int, isRefresh: Boolean, isShowLoad: Boolean,type:String, maxCtime: String = "0",
        requestCity: String? = null
    )

    /**
     * 联系电话
     */
    fun contactTel(position:Int,articleId: String,mobile:String,lon: Double,lat:Double,encryptionMoblie:String?=null)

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
        provinceId: String?
    )

    /**
     * 评论
     */
    fun releaseComment(
        position:Int,
        childPosition: Int,
        articleId: String,
        content: String,
        commentId: String? = null,
        replyUserUid: String? = null,
        areaId: String? = null,
        cityId: String? = null,
        provinceId: String? = null,
        lat: Double? = Double.MAX_VALUE,
        lon: Double? = Double.MAX_VALUE
    )

    /**
     * commentId is nullable but has no default, unlike in releaseComment, so callers must pass
     * null explicitly.
     */
    fun deleteComment(position:Int,articleId:String,commentId: String?)
}
