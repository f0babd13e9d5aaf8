/*
 * Presenter for a friends-post detail screen that turns method arguments into JSON request bodies
 * (MapBuilder map, then RequestParams.toJsonRequestBody), calls the FriendDetailsApi model and
 * routes each reply back out. Every subscription hands its Disposable to addDisposable from
 * BasePresenter. Most methods take optional onSuccess/onFailure lambdas: when one is supplied it
 * replaces the view call for that outcome, so the view is not told. A server reply counts as
 * failed when isSuccess or isSuccessWithData rejects it, and a transport error arrives through
 * onFailure(ApiException). Both paths end at the same error handler. The presenter also opens a
 * map-app chooser dialog for navigating to an address.
 */
package com.privedex.friendsmodule.mvp.presenter.impl

import android.app.Activity
import android.view.View
import friends.api2.FriendDetailsApi
import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.privedex.friendsmodule.mvp.model.impl.FriendsRemoteModel
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.customdialog.DialogUtils
import app.friends.view.FriendsCommentView
import io.reactivex.disposables.Disposable
import app.listeners.ClickGuard
import app.navigation.MapNavigator
import app.network.RequestParams
import app.util.MapBuilder
import app.friends.view2.FriendsDetailsView

/**
 * Acts both as the BasePresenter bound to FriendsDetailsView and as the FriendsCommentView
 * implementation whose overridden methods are listed below.
 */
class FriendsDetailsPresenter : BasePresenter<FriendsDetailsView, FriendDetailsApi>(),
    FriendsCommentView {

    /**
     * Supplies the FriendDetailsApi implementation that the request methods reach through model.
     */
    override fun createModel(): FriendDetailsApi {
        return FriendsRemoteModel()
    }

    /**
     * 发布评论
     */
    override fun releaseComment(
        position: Int,
        subPosition: Int,
        articleId: String,
        content: String,
        commentId: String?,
        replyUserUid: String?,
        areaId: String?,
        cityId: String?,
        provinceId: String?,
        lat: Double?,
        lon: Double?,
        onSuccess: ((position: Int, subPosition: Int, content: String, it: CommentResultBean?) -> Unit)?,
        onFailure: ((msg: String?) -> Unit)?
    ) {
        // commentId, replyUserUid and the region ids are added only when non-null, so a missing
        // value means a missing key. lat and lon are added unless either is Double.MAX_VALUE.
        val paramsMap = MapBuilder.of(
            "articleId", articleId,
            "content", content
        ) as HashMap<String, Any?>
        // A null lat or lon is not equal to Double.MAX_VALUE, so it passes this check and is
        // stored as a null value under its key.
        if (lat != Double.MAX_VALUE && lon != Double.MAX_VALUE) {
            paramsMap["lon"] = lon
            paramsMap["lat"] = lat
        }
        if (commentId != null) {
            paramsMap["commentId"] = commentId
        }
        if (replyUserUid != null) {
            paramsMap["replyUserUid"] = replyUserUid
        }
        if (areaId != null) {
            paramsMap["area_id"] = areaId
        }
        if (cityId != null) {
            paramsMap["city_id"] = cityId
        }
        if (provinceId != null) {
            paramsMap["province_id"] = provinceId
        }
        // The request is sent when subscribe is called, and the reply is handled by the anonymous
        // observer below.
        model.postComment(RequestParams.toJsonRequestBody(paramsMap))
            .subscribe(object : DefaultApiObserver<BaseResp<CommentResultBean>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering the Disposable lets BasePresenter track this request, and
                    // super.onSubscribe still runs first.
                    addDisposable(d)
                }

                override fun onNext(resp: BaseResp<CommentResultBean>) {
                    // Only releaseComment and giveLove use isSuccessWithData; the other methods
                    // check with isSuccess.
                    if (isSuccessWithData(resp)) {
                        // A supplied onSuccess replaces the view callback. The view only hears
                        // about the new comment when the caller passes no lambda.
                        if (onSuccess != null) {
                            onSuccess(position, subPosition, content, resp.data)
                        } else {
                            // The original content is echoed back together with the server's
                            // CommentResultBean, so the view can place the reply at
                            // position/subPosition.
                            view.onCommentReplied(position, subPosition, content, resp.data)
                        }
                    } else {
                        if (onFailure != null) {
                            onFailure(resp.msg)
                        } else {
                            view.showLikeError(resp.msg)
                        }
                    }
                }

                // Inside this override, onFailure refers to the enclosing method's lambda
                // parameter, which Kotlin resolves before the member function. The call therefore
                // does not recurse.
                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    if (onFailure != null) {
                        onFailure(e.msg)
                    } else {
                        view.showLikeError(e.msg)
                    }
                }
            })
    }

    /**
     * 点赞
     */
    override fun giveLove(
        position: Int,
        subPosition: Int,
        articleId: String,
        giveLike: Int,
        lat: Double?,
        lon: Double?,
        commentId: String?,
        areaId: String?,
        cityId: String?,
        provinceId: String?,
        onSuccess: ((position: Int, subPosition: Int, giveLike: Int, msg: String?) -> Unit)?,
        onFailure: ((msg: String?) -> Unit)?
    ) {
        // giveLike is sent as given. For example, giveLove(3, 1, "a1", 1, Double.MAX_VALUE, 120.0,
        // ...) sends only articleId and giveLike plus any non-null ids, because the lat check
        // fails and so neither lat nor lon is added.
        val paramsMap = MapBuilder.of("articleId", articleId, "giveLike", giveLike) as HashMap<String, Any?>
        if (lat != Double.MAX_VALUE && lon != Double.MAX_VALUE) {
            paramsMap["lat"] = lat
            paramsMap["lon"] = lon
        }
        if (commentId != null) {
            paramsMap["commentId"] = commentId
        }
        if (areaId != null) {
            paramsMap["area_id"] = areaId
        }
        if (cityId != null) {
            paramsMap["city_id"] = cityId
        }
        if (provinceId != null) {
            paramsMap["province_id"] = provinceId
        }
        // The like request is posted through model.submitFeedback, and the server's String data is
        // handed to the success path.
        model.submitFeedback(RequestParams.toJsonRequestBody(paramsMap))
            .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(resp: BaseResp<String>) {
                    if (isSuccessWithData(resp)) {
                        if (onSuccess != null) {
                            onSuccess(position, subPosition, giveLike, resp.data)
                        } else {
                            view.onLikeGiven(position, subPosition, giveLike, resp.data)
                        }
                    } else {
                        if (onFailure != null) {
                            onFailure(resp.msg)
                        } else {
                            // Unlike releaseComment, failures without a caller lambda go to
                            // view.showError.
                            view.showError(resp.msg)
                        }
                    }
                }

                override fun onFailure(e: ApiException) {
                    super.onFailure(e)
                    if (onFailure != null) {
                        onFailure(e.msg)
                    } else {
                        view.showError(e.msg)
                    }
                }
            })
    }

    /**
     * 查询机械详情
     */
    override fun deleteMessage(id: Long) {

        // Built as a local observer and subscribed at the end. Here the view is reached through
        // safe calls, and onFailure does not call super.
        val observer = object : DefaultApiObserver<BaseResp<MachineDetailBean>>() {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<MachineDetailBean>) {
                if (isSuccess(response)) {
                    // On success the raw data is passed on even if null; any other result shows
                    // the response message as a detail failure.
                    view?.showMachineDetail(response.data)
                } else {
                    view?.showMachineDetailFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showMachineDetailFailed(e.msg)
            }

        }

        // The id is passed unchanged to getMachineDetail. Because of the safe calls, no request is
        // made when model is null.
        model?.getMachineDetail(id)?.subscribe(observer)


    }

    override fun friendsInfoComment(
        isRefresh: Boolean,
        isLoadMore: Boolean,
        articleId: String,
        commentId: String?,
        maxCtime: Long,
        page: Int,
        pageSize: Int,
        onSuccess: ((isRefresh: Boolean, isLoadMore: Boolean, page: Int, it: FriendsDetailsCommentsBean?) -> Unit)?,
        onFailure: ((isRefresh: Boolean, isLoadMore: Boolean, msg: String?) -> Unit)?
    ) {
        // The body always carries articleId, page, pageSize and maxCtime, and commentId is added
        // only when non-null.
        model.getFriendComments(
            RequestParams.toJsonRequestBody(
                (MapBuilder.of(
                    "articleId", articleId,
                    "page", page, "pageSize", pageSize, "maxCtime", maxCtime
                ) as HashMap).apply {
                    if (commentId != null) {
                        put("commentId", commentId)
                    }
                }
            )
        )
            .subscribe(object :
            DefaultApiObserver<BaseResp<FriendsDetailsCommentsBean>>() {
            override fun onNext(value: BaseResp<FriendsDetailsCommentsBean>           ) {
                super.onNext(value)
                if (isSuccess(value)) {
                    // The lambdas are not invoked here. They go to the view together with the
                    // paging flags and page, so the view decides how to apply them.
                    view.loadComments(isRefresh, isLoadMore, page, value.data, onSuccess)
                } else {
                    view.loadDetailsFailed(isRefresh, isLoadMore, value.msg, onFailure)
                }
            }

            // This override takes a nullable ApiException, so the message is read with e?.msg and
            // may be null.
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.loadDetailsFailed(isRefresh, isLoadMore, e?.msg, onFailure)
            }


            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * ClickGuard.resetUseTime runs before the dialog is shown. The list order fixes the indexes 0,
     * 1 and 2 that MapNavigationClickListener switches on.
     */
    fun showMapNavigationDialog(mActivity: Activity, address: String, lat: Double, lon: Double) {
        ClickGuard.resetUseTime()
        DialogUtils.showListDialog(
            mActivity, arrayListOf("高德地图", "百度地图", "腾讯地图"),
            MapNavigationClickListener(mActivity, lat, lon, address)
        ).show()
    }

    /**
     * A nested, not inner, class, so it holds no presenter reference. It only keeps the activity
     * and the destination for the chosen app.
     */
    class MapNavigationClickListener(
        private val activity: Activity,
        private val lat: Double,
        private val lon: Double,
        private val address: String
    ) : ClickGuard() {
        /**
         * super.checkClick runs first and the branch is chosen by ClickGuard's viewId, not by the
         * position argument. Index 0, 1 or 2 opens the matching MapNavigator app with this
         * destination if installed, and shows a toast otherwise. Any other value does nothing.
         */
        override fun checkClick(v: View?, position: Int) {
            super.checkClick(v, position)
            when (viewId) {
                0 -> {
                    if (MapNavigator.isAmapInstalled()) {
                        // Only the last three arguments carry the destination; the leading three
                        // are fixed constants.
                        MapNavigator.openAmap(activity, 0.0, 0.0, "", lat, lon, address)
                    } else {
                        ToastUtils.showGrayMessage("请下载安装高德地图")
                    }
                }
                1 -> {
                    if (MapNavigator.isBaiduMapInstalled()) {
                        MapNavigator.openBaiduMap(activity, 0.0, 0.0, "", lat, lon, address)
                    } else {
                        ToastUtils.showGrayMessage("请下载安装百度地图")
                    }
                }
                2 -> {
                    if (MapNavigator.isTencentMapInstalled()) {
                        MapNavigator.openTencentMap(activity, 0.0, 0.0, "", lat, lon, address)
                    } else {
                        ToastUtils.showGrayMessage("请下载安装腾讯地图")
                    }
                }
            }
        }
    }

    /**
     * 查询匠人状态
     */
    override fun updateCraftsmanStatus(craftsmanStatus: Int) {

        // craftsmanStatus is passed unchanged to getClassificationDetails.
        model.getClassificationDetails(craftsmanStatus)
            .subscribe(object : DefaultApiObserver<BaseResp<ClassificationDetailsBean>>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(response: BaseResp<ClassificationDetailsBean>) {
                    if (isSuccess(response)) {
                        // A successful reply with null data is treated as an error with an empty
                        // message, so craftsmanCraftsDetailsSuccess always gets a non-null bean.
                        response.data?.let { view.craftsmanCraftsDetailsSuccess(it) }
                            ?: view.craftsmanCraftsDetailsError("")
                    } else {
                        view?.craftsmanCraftsDetailsError(response.msg)
                    }
                }

                override fun onFailure(e: ApiException) {
                    view?.craftsmanCraftsDetailsError(e.msg)
                }

            })

    }

    /**
     * 查询帖子详情
     * articleId 帖子id
     */
    override fun refreshArticle(isRefresh: Boolean, isLoadMore: Boolean, articleId: String) {
        // The body holds only articleId. isRefresh and isLoadMore are not sent and are forwarded
        // to the view so it can tell a pull-to-refresh from a load-more.
        model.getFriendDetails(RequestParams.toJsonRequestBody(MapBuilder.of("articleId", articleId)))
            .subscribe(object : DefaultApiObserver<BaseResp<FriendsDetailsBean2>>() {

                override fun onFailure(e: ApiException?) {
                    super.onFailure(e)
                    view.showLoadError(isRefresh, isLoadMore, e?.msg)
                }

                override fun onNext(value: BaseResp<FriendsDetailsBean2>) {
                    super.onNext(value)
                    if (isSuccess(value))
                        view.showDetails(isRefresh, isLoadMore, value.data)
                    else
                        view.showLoadError(isRefresh, isLoadMore, value.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * 删除帖子
     */
    override fun delFriendsArt(
        position: Int,
        articleId: String,
        commentId: String?,
        onSuccess: ((position: Int, msg: String?) -> Unit)?,
        onFailure: ((msg: String?) -> Unit)?
    ) {
        // The body is articleId plus commentId when one is given.
        val params = (MapBuilder.of("articleId", articleId) as HashMap<String, Any?>).apply {
            if (commentId != null) {
                put("commentId", commentId)
            }
        }
        // The delete request goes through model.submitReport, and the result is passed on with the
        // list position.
        model.submitReport(RequestParams.toJsonRequestBody(params)).subscribe(object : DefaultApiObserver<BaseResp<String>>() {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(resp: BaseResp<String>) {
                if (isSuccess(resp)) {
                    if (onSuccess != null) {
                        onSuccess(position, resp.data)
                    } else {
                        // Without a caller lambda, success reports to view.onLikeResult and
                        // failure to view.showReplyError.
                        view.onLikeResult(position, resp.data)
                    }
                } else {
                    if (onFailure != null) {
                        onFailure(resp.msg)
                    } else {
                        view.showReplyError(resp.msg)
                    }
                }
            }

            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                if (onFailure != null) {
                    onFailure(e.msg)
                } else {
                    view.showReplyError(e.msg)
                }
            }
        })
    }

    /**
     * 反馈详情
     */
    override fun userFeedback(articleId: String, reachType: Int, feedbackInfo: String?, tags: List<String>?, onSuccess: ((msg: String?) -> Unit)?, onFailure: ((msg: String?) -> Unit)?) {
        // feedbackInfo and tags become keys only when non-null, and tags is put as the list
        // itself.
        val paramsMap = (MapBuilder.of(
            "articleId", articleId,
            "reachType", reachType
        ) as HashMap<String, Any?>).apply {
            feedbackInfo?.let { put("feedbackInfo", feedbackInfo) }
            tags?.let { put("tags", tags) }
        }
        // There is no view fallback here. If the caller passes no lambdas, the result of the
        // request is dropped.
        model.submitRequest(
            RequestParams.toJsonRequestBody(paramsMap)
        ).subscribe(object : DefaultApiObserver<BaseResp<String>>() {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(resp: BaseResp<String>) {
                if (isSuccess(resp)) {
                    onSuccess?.let { it(resp.data) }
                } else {
                    onFailure?.let { it(resp.msg) }
                }
            }

            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                onFailure?.let { it(e.msg) }
            }
        })
    }

    /**
     * 更新收藏状态
     */
    override fun updateCollectStatus(objectId: String, isCollected: Boolean) {

        // Only objectId is sent. isCollected is not part of the request and is echoed to
        // view.onCollectState with the server's data.
        val map = MapBuilder.of("objectId", objectId)
        model.updateFriend(RequestParams.toJsonRequestBody(map)).subscribe(object : DefaultApiObserver<BaseResp<String>>() {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(resp: BaseResp<String>) {
                if (isSuccess(resp)) {
                    view.onCollectState(resp.data, isCollected)
                } else {
                    view.showDetailsError(resp.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                view.showDetailsError(e.msg)
            }
        })

    }

    /**
     * 更新关注状态
     * friendUid 用户id
     */
    override fun updateFollowsStatusByUserUid(
        friendUid: String,
        isFollow: Boolean,
        onSuccess: ((msg: String?) -> Unit)?,
        onFailure: ((msg: String?) -> Unit)?
    ) {
        // The type field encodes the direction: isFollow = true sends type 2 and false sends type
        // 1. source_name and source_type are fixed for every call.
        val paramsMap = MapBuilder.of(
            "friendUid", friendUid,
            "source_name", "匠友圈", "source_type", 1,
            "type", if (isFollow) 2 else 1
        ) as HashMap<String, Any?>
        // Both follow and unfollow go through model.deleteFriend, with only the type field telling
        // them apart.
        model.deleteFriend(
            RequestParams.toJsonRequestBody(paramsMap)
        ).subscribe(object : DefaultApiObserver<BaseResp<String>>() {

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(resp: BaseResp<String>) {
                if (isSuccess(resp)) {
                    // As in userFeedback, results reach only the caller's lambdas, and the view is
                    // never called.
                    onSuccess?.invoke(resp.data)
                } else {
                    onFailure?.invoke(resp.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                onFailure?.invoke(e.msg)
            }
        })
    }

}
