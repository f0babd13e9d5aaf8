/*
 * Loads the friend-circle feed and search results, and sends comments, likes, deletions and phone
 * lookups for a FriendCirclesView. Each public method builds its parameters, calls one method on
 * the FriendCirclesApi model and routes the single response to the view. Every observer passes its
 * Disposable to addDisposable in onSubscribe. Only the feed load and the search call
 * cancelRequests before starting. A location id of -1 means unknown and is sent as null, and a
 * coordinate equal to Double.MAX_VALUE means no position in the comment and like requests. A
 * response reaches the view's data callbacks only after isSuccess or isSuccessWithData accepts it;
 * otherwise its msg goes to an error callback.
 */
package com.privedex.friendsmodule.mvp.presenter.impl

import app.friends.view.FriendsArticleView
import app.friends.view2.FriendCirclesView
import app.network.RequestParams
import app.util.MapBuilder
import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.ContactTelBean
import com.privedex.friendsmodule.bean.FriendCirclesBean
import com.privedex.friendsmodule.mvp.model.impl.FriendCircleModelImpl
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import friends.api2.FriendCirclesApi
import io.reactivex.disposables.Disposable

class FriendCirclePresenter : BasePresenter<FriendCirclesView, FriendCirclesApi>(), FriendsArticleView {

    /**
     * The base presenter exposes this instance as model, and every request below goes through it.
     */
    override fun createModel(): FriendCirclesApi {
        return FriendCircleModelImpl()
    }


    /**
     * Loads one page of the feed. Only page is sent from the three paging arguments; isRefresh and
     * isFirstPage go back to the view unchanged so it can tell a refresh from an append.
     */
    override fun getFriendCircles(cid: String, orderBy: String,
                                  provinceId: Int, cityId: Int, areaId: Int,
                                  page: Int, isRefresh: Boolean,
                                  isFirstPage: Boolean, type: String, maxCtime: String,
                                  requestCity: String?) {
        cancelRequests()
        // The parameters are shadowed by vars so the GPS fallback below can overwrite them.
        var provinceId = provinceId
        var cityId = cityId
        var areaId = areaId
        // If any one of the three ids is -1, all three are replaced from
        // BaseApplication.sMainGpsBean, including ids the caller did supply. For example, (11,
        // 1101, -1) becomes the GPS province, city and district codes. With no GPS bean, the
        // values stay as given.
        if (provinceId == -1 || cityId == -1 || areaId == -1) {
            val sMainGpsBean =  BaseApplication.sMainGpsBean;
            if (sMainGpsBean != null) {
                provinceId = sMainGpsBean.provinceCode
                cityId = sMainGpsBean.cityCode
                areaId = sMainGpsBean.districtCode
            }
        }

        // Ids still equal to -1 are sent as null, and the others as decimal strings.
        model.getFriendCircles(cid,orderBy, page,type, maxCtime,  requestCity,
                if (provinceId == -1) null else provinceId.toString(),
                if (cityId == -1) null else cityId.toString(),
                if (areaId == -1) null else areaId.toString())
                .subscribe(object : DefaultApiObserver<BaseResp<FriendCirclesBean>>() {


                    // The Disposable is registered here, before any result arrives, so the call is
                    // tracked from the moment it starts.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    // A thrown ApiException and a rejected response both end in
                    // showMoreFriendCirclesError with the same paging values.
                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showMoreFriendCirclesError(isRefresh, isFirstPage, page, e.msg)
                    }

                    override fun onNext(t: BaseResp<FriendCirclesBean>) {
                        super.onNext(t)
                        // Only isSuccess is checked here, so showFriendCircles receives t.data as
                        // the response holds it.
                        if (isSuccess(t)) {
                            view.showFriendCircles(isRefresh, isFirstPage, page, t.data)
                        } else {
                            view.showMoreFriendCirclesError(isRefresh, isFirstPage, page, t.msg)
                        }
                    }
                })
    }

    /**
     * Posts a comment, or a reply when commentId and replyUserUid are given. position and
     * subPosition are not sent. They return to onCommentReplied together with the typed content
     * and the server result, so the view can place the new entry.
     */
    override fun releaseComment(position: Int, subPosition: Int, articleId: String,
                                content: String, commentId: String?, replyUserUid: String?,
                                areaId: String?, cityId: String?, provinceId: String?, lat: Double?, lon: Double?) {


        // The map starts with lon and lat already set; the branch below either keeps both or
        // removes both.
        val jsonObject = MapBuilder.mapOf(
                "articleId", articleId,
                "content", content,
                "lon", lon, "lat", lat) as HashMap<String, Any?>

        // Double.MAX_VALUE in either coordinate drops both keys. A null coordinate is not equal to
        // MAX_VALUE, so it stays in the map as null.
        if (lat != Double.MAX_VALUE && lon != Double.MAX_VALUE) {
            jsonObject.put("lon", lon);
            jsonObject.put("lat", lat);
        } else {
            jsonObject.remove("lon");
            jsonObject.remove("lat");
        }

        // Optional fields are added only when non-null. The location ids use the snake_case keys
        // area_id, city_id and province_id, unlike the camelCase keys above.
        if (commentId != null) {
            jsonObject.put("commentId", commentId);
        }
        if (replyUserUid != null) {
            jsonObject.put("replyUserUid", replyUserUid);
        }
        if (areaId != null) {
            jsonObject.put("area_id", areaId);
        }
        if (cityId != null) {
            jsonObject.put("city_id", cityId);
        }
        if (provinceId != null) {
            jsonObject.put("province_id", provinceId);
        }
        // RequestParams.toJsonRequestBody turns the map into the request body.
        model.postComment(RequestParams.toJsonRequestBody(jsonObject)).
                subscribe(object : DefaultApiObserver<BaseResp<CommentResultBean>>() {


                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    // Transport failures and rejected responses both report through showLikeError.
                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showLikeError(e.msg)
                    }

                    override fun onNext(t: BaseResp<CommentResultBean>) {
                        // onCommentReplied is called only when isSuccessWithData accepts the
                        // response.
                        if (isSuccessWithData(t)) {
                            view.onCommentReplied(position,subPosition,content,t.data)
                        } else {
                            view.showLikeError(t.msg)
                        }
                    }
                })
    }

    /**
     * Sends articleId, plus commentId when present, through model.submitReport. On success,
     * position and the returned string go to onLikeResult; every error goes to showReplyError.
     */
    override fun deleteComment(position: Int, articleId: String, commentId: String?) {
        val jsonObject = MapBuilder.mapOf(
                "articleId", articleId) as HashMap<String, Any?>
        if (commentId != null) {
            jsonObject.put("commentId", commentId);
        }
        model.submitReport(RequestParams.toJsonRequestBody(jsonObject))
                .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                    override fun onSubscribe(d : Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showReplyError(e.msg)
                    }

                    override fun onNext(t: BaseResp<String>) {
                       // Only isSuccess is checked, so t.data is passed on as received.
                       if (isSuccess(t)){
                           view.onLikeResult(position,t.data);
                       }else{
                           view.showReplyError(t.msg)
                       }

                    }
                })


    }

    /**
     * Sends a like state for an article, or for a comment when commentId is given. giveLike,
     * position and subPosition are passed back to onLikeGiven so the view can update the matching
     * item.
     */
    override fun giveLove(position: Int, subPosition: Int, articleId: String, giveLike: Int, lat: Double?,
                          lon: Double?, commentId: String?, areaId: String?
                          , cityId: String?, provinceId: String?) {

        val jsonObject = MapBuilder.mapOf(
                "articleId", articleId,
                "giveLike", giveLike) as HashMap<String, Any?>
        // Unlike releaseComment, the coordinates are absent from the map unless this check passes.
        // A null coordinate still passes and is stored as null.
        if (lat != Double.MAX_VALUE && lon != Double.MAX_VALUE) {
            jsonObject.put("lat", lat);
            jsonObject.put("lon", lon);
        }

        if (commentId != null) {
            jsonObject.put("commentId", commentId);
        }

        if (areaId != null) {
            jsonObject.put("area_id", areaId);
        }
        if (cityId != null) {
            jsonObject.put("city_id", cityId);
        }
        if (provinceId != null) {
            jsonObject.put("province_id", provinceId);
        }


        // The body goes through model.submitRequest, and the response data is a String.
        model.submitRequest(RequestParams.toJsonRequestBody(jsonObject)).
                subscribe(object : DefaultApiObserver<BaseResp<String>>() {


                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showError(e.msg)
                    }

                    override fun onNext(t: BaseResp<String>) {
                        // onLikeGiven runs only when isSuccessWithData accepts the response. A
                        // failed call and a rejected response both use showError.
                        if (isSuccessWithData(t)) {
                            view.onLikeGiven(position, subPosition, giveLike, t.data)
                        } else {
                            view.showError(t.msg)
                        }
                    }
                })
    }

    /**
     * Requests contact details for an article. lon and lat are non-null here and are always sent,
     * with no MAX_VALUE check; encryptionMoblie is added only when given.
     */
    override fun contactTel(position : Int,articleId: String, mobile: String,lon:Double,lat:Double, encryptionMoblie: String?) {
        val jsonObject = MapBuilder.mapOf(
                "articleId", articleId,
                "mobile", mobile,"lon",lon,"lat",lat) as HashMap<String, Any?>
        if (encryptionMoblie != null) {
            jsonObject.put("encryptionMoblie", encryptionMoblie)
        }

        model.getContactTel(RequestParams.toJsonRequestBody(jsonObject))
                .subscribe(object : DefaultApiObserver<BaseResp<ContactTelBean>>() {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showDeleteError(e.msg)
                    }

                    override fun onNext(t: BaseResp<ContactTelBean>)  {
                        // Data that passes isSuccessWithData goes to showContactTel for the item
                        // at position. Both error paths use showDeleteError.
                        if (isSuccessWithData(t)) {
                            view.showContactTel(position,t.data)
                        } else {
                            view.showDeleteError(t.msg)
                        }
                    }
                })
    }

    /**
     * 朋友圈搜索
     */
    override fun friendsSearch(words: String, currentPage: Int,
                               isRefresh: Boolean, isFirstPage: Boolean, maxCtime: String, cityName: String?) {
        // Like getFriendCircles, this calls cancelRequests first. Here the location comes only
        // from BaseApplication.selectLocationBean, and callers cannot supply their own ids.
        cancelRequests()
        val currentLocationBean = BaseApplication.selectLocationBean
        // -1 marks an unknown id and is kept when selectLocationBean is null, which makes all
        // three ids go out as null.
        var provinceId = -1
        var cityId = -1
        var districtId = -1
        if (currentLocationBean != null) {
            provinceId = currentLocationBean.provinceCode
            cityId = currentLocationBean.cityCode
            districtId = currentLocationBean.districtCode
        }
        // the third parameter keeps its default value
        model.friendsSearch(words, currentPage, maxCtime = maxCtime, requestCity = cityName,
                provinceId = if (provinceId == -1) null else provinceId.toString(),
                cityId = if (cityId == -1) null else cityId.toString(),
                areaId = if (districtId == -1) null else districtId.toString())
                .subscribe(object : DefaultApiObserver<BaseResp<FriendCirclesBean>>() {

                    override fun onSubscribe(d : Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showFriendCirclesError(isRefresh, isFirstPage, currentPage, e.msg)
                    }

                    override fun onNext(t: BaseResp<FriendCirclesBean>) {
                        super.onNext(t)
                        // Success goes to showMoreFriendCircles and both error paths to
                        // showFriendCirclesError, with currentPage as the page.
                        if (isSuccess(t)) {
                            view.showMoreFriendCircles(isRefresh, isFirstPage, currentPage, t.data)
                        } else {
                            view.showFriendCirclesError(isRefresh, isFirstPage, currentPage, t.msg)
                        }
                    }
                })
    }
}
