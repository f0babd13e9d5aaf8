/*
 * Shows a paged feed of friend-circle posts, either as a filtered list or as search results, and
 * keeps it in step with likes, comments, deletions and purchases. The factory methods store the
 * mode and filters as arguments, and onRefresh turns them into a presenter request. The presenter
 * answers through the FriendCirclesView callbacks, which rewrite the adapter's mDatas and rebind
 * rows. Confirmed likes, comments and deletions are posted as StatusEvents stamped with
 * createdTime. Other instances receive them in onEvent and either patch their own rows by article
 * ID or set mIsRefreashTag, so that setVisibleOrGone reloads the list the next time it is shown.
 */
package com.privedex.friendsmodule.frag

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bridge.ServiceRegistry
import friends.cache.ChildDataCache
import callback.MapCallback
import com.alibaba.fastjson.JSON
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.activity.FriendsDetailsActivity
import com.privedex.friendsmodule.activity.FriendsSearchActivity
import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter
import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.ContactTelBean
import com.privedex.friendsmodule.bean.FriendCirclesBean
import com.privedex.friendsmodule.bean.FriendsEventResultsBean
import com.privedex.friendsmodule.bean.RequestFriendsPicBean
import com.privedex.friendsmodule.bean.ResultsFriendsPicBean
import com.privedex.friendsmodule.mvp.presenter.impl.FriendCirclePresenter
import com.privedex.friendsmodule.operation.OperationFriendsSearchEmpty
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.StatusEvent
import com.jalrelor.toolslib.dialog.CommentsDialog
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.friends.view2.FriendCirclesView
import app.refresh.LoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.ArrayList

/**
 * Implements FriendCirclesView for presenter callbacks and LoadMoreListener for paging; the
 * presenter comes from createPresenter and is reached through mPresenter.
 */
class CraftsmanFriendsListFragment : BaseMvpFragment<FriendCirclePresenter>(),
    FriendCirclesView,
    LoadMoreListener {

    /**
     * Argument keys written by the two factory methods. onRefresh, skipArticleDetails and
     * showFriendCircles read them back, and a missing string becomes an empty string while a
     * missing region ID becomes -1.
     */
    companion object {
        /**
         * MODE_SEARCH turns on pull-to-refresh, the search-empty page and friendsSearch requests;
         * any other value takes the filtered-list path in onRefresh.
         */
        const val MODE_LIST = 1
        const val MODE_SEARCH = 2

        const val KEY_TYPE_CODE = "typeCode"
        const val KEY_CLASSIFICATION_TYPE = "classification_type"
        const val KEY_PERFORM_TYPE = "perform_type"
        // 搜索/筛选参数 Key
        const val KEY_MACHINE_FILTER = "machineFilter"
        const val KEY_ORDER_BY = "orderBy"
        const val KEY_PROVINCE_ID = "provinceId"
        const val KEY_CITY_ID = "cityId"
        const val KEY_AREA_ID = "areaId"


        // 默认/列表模式构造
        @JvmStatic
        fun newInstance(
            classificationType: String? = null,
            typeCode: String? = null,
            performType: Int = MODE_LIST
        ): CraftsmanFriendsListFragment {
            // Only the mode, classification and type code are stored, so the list path later reads
            // an empty machine filter and order and -1 for all three region IDs.
            val args = Bundle().apply {
                putString(KEY_CLASSIFICATION_TYPE, classificationType)
                putString(KEY_TYPE_CODE, typeCode)
                putInt(KEY_PERFORM_TYPE, performType)
            }
            return CraftsmanFriendsListFragment().apply {
                arguments = args
            }
        }

        // 搜索/筛选模式构造
        @JvmStatic
        fun newInstanceWithFilter(
            classificationType: String? = null,
            typeCode: String? = null,
            machineFilter: String? = null,
            orderBy: String = "",
            provinceId: Int,
            cityId: Int,
            areaId: Int,
            performType: Int = MODE_LIST
        ): CraftsmanFriendsListFragment {
            // Region IDs have no defaults because they are stored as plain ints. An orderBy of ""
            // is the same value onRefresh falls back to when the key is absent.
            val args = Bundle().apply {
                putString(KEY_CLASSIFICATION_TYPE, classificationType)
                putString(KEY_TYPE_CODE, typeCode)
                putString(KEY_MACHINE_FILTER, machineFilter)
                putString(KEY_ORDER_BY, orderBy)
                putInt(KEY_PROVINCE_ID, provinceId)
                putInt(KEY_CITY_ID, cityId)
                putInt(KEY_AREA_ID, areaId)
                putInt(KEY_PERFORM_TYPE, performType)
            }
            return CraftsmanFriendsListFragment().apply {
                arguments = args
            }
        }
    }


    /**
     * The host supplies this through mOnLoadingListener. showLoading(false) runs before each like,
     * comment and delete request, and hideLoading runs when a result or error comes back.
     * hideRefresh is only called on list-load errors.
     */
    interface LoadingListener {
        fun hideRefresh()
        fun hideLoading()
        fun showLoading(isShowBg: Boolean)  // 显示加载中
    }

    /**
     * onActivityResult branches on these two request codes; REQUEST_CODE_COMMENT is the one handed
     * to the paid screen in the call listener.
     */
    private val REQUEST_CODE_DETAIL = 1102
    private val REQUEST_CODE_COMMENT = 1103
    // 删除请求位置 -> 文章ID
    private val pendingDeleteIds = HashMap<Int, String>()

    /**
     * Sent as the timestamp of every StatusEvent this instance posts; onEvent drops any event that
     * carries the same value.
     */
    private val createdTime: Long = System.currentTimeMillis()  // 处理广播看谁是自己发送的
    private var performType: Int = MODE_LIST        // 1列表 2搜索

    var mOnLoadingListener: LoadingListener? = null

    /**
     * Taken from the last successful response. Load-more asks for currentPage + 1 with
     * lastMaxCtime as text, so after page 3 with maxCtime 1700 the next request is page 4 with
     * "1700". A refresh always sends page 1 and "0".
     */
    private var currentPage: Int = 1
    private var lastMaxCtime: Long = 0
    /**
     * Read only in MODE_SEARCH. It must be assigned before the first onRefresh, which initData
     * triggers, because reading an unset lateinit throws.
     */
    lateinit var mSearchValue: String

    /**
     * Built on first use with requireView, so it must not be touched before the view exists. Its
     * word and link callbacks only act when the host activity is FriendsSearchActivity.
     */
    private val searchEmptyOperation: OperationFriendsSearchEmpty by lazy {
        OperationFriendsSearchEmpty(requireView().findViewById<View>(R.id.include_search_empty)).apply {
            listener = object : OperationFriendsSearchEmpty.OnSearchEmptyListener {
                override fun onWordSelected(word: String, position: Int) {
                    (this@CraftsmanFriendsListFragment.activity as? FriendsSearchActivity)?.setSearchText(word)
                }

                override fun onLinkClick() {
                    (this@CraftsmanFriendsListFragment.activity as? FriendsSearchActivity)?.showSearchInput(true)
                }
            }
        }
    }

    /**
     * 更新列表中指定文章的已购状态，并刷新对应Item。
     *
     * @param articleId 文章ID，若为null则忽略
     */
    private fun markArticleBought(articleId: String?) {
        if (articleId == null) return
        val rv =
            view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView) ?: return
        val adapter = rv.adapter as CraftsmanFriendsListAdapter
        // A linear search by article ID is used because a purchase result carries no list
        // position. Nothing happens if the view or the row is gone.
        val index = adapter.mDatas
            ?.indexOfFirst { it.articleId == articleId } ?: -1
        if (index != -1) {
            adapter.mDatas!![index].isHasBuy = true
            adapter.notifyItemChanged(index)
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun createPresenter(): FriendCirclePresenter {
        return FriendCirclePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_craftsman_friends_list_fragment
    }

    override fun initData() {
        // The first load always runs as a refresh with the full-page loading state.
        onRefresh(isRefresh = true, isShowLoading = true)
    }

    override fun initView() {
        // 配置Arguments
        configArguments()
        // 初始化搜索页面
        if (performType == MODE_SEARCH) {
            lifecycle.addObserver(searchEmptyOperation)
        }
        // 初始化RefreshLayout
        initRefreshLayout()
        // 配置RecyclerView
        configRecyclerView()
    }

    private fun configArguments() {
        // Missing arguments fall back to MODE_LIST, which is also the value performType holds
        // before this runs.
        performType = arguments?.getInt(KEY_PERFORM_TYPE, MODE_LIST) ?: MODE_LIST
    }

    private fun initRefreshLayout() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        // Pull-to-refresh is only offered in search mode. Load-more is always on and fetches the
        // next page without the loading overlay.
        refreshLayout.setEnableRefresh(performType == MODE_SEARCH)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnLoadMoreListener {
            onRefresh(isRefresh = false, isShowLoading = false)
        }
    }

    private fun configRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
        recyclerView.adapter = createAdapter()
    }

    /**
     * Each listener looks up its row by the given position in adapter.mDatas, so the list must be
     * loaded and the position current when a callback fires. Call, comment and like first check
     * login; when logged out they start the login flow and stop.
     */
    private fun createAdapter(): CraftsmanFriendsListAdapter {
        val adapter = CraftsmanFriendsListAdapter()

        // 头像点击进入个人主页
        adapter.mOnHeadClickListener = object : MapCallback {
            override fun onCallback(map: Map<String, *>) {
                // The adapter passes the row index in the map under "position".
                val position = map["position"] as Int
                val data = adapter.mDatas!![position]
                NavigationHelper.getService(RouterService::class.java)
                    .startUserHomePage(activity, data.authorUser.userUid)
            }
        }

        adapter.mOnCallListener = object : CraftsmanFriendsListAdapter.OnCallListener {
            override fun onClick(position: Int) {
                if (!ServiceRegistry.statusProvider.isLoggedIn()) {
                    ServiceRegistry.statusProvider.toLogin()
                    return
                }
                val data = adapter.mDatas!![position]
                // Opens the paid screen for a result, passing the row's coin price and the inverse
                // of its bought flag. A matching result is handled in onActivityResult under
                // REQUEST_CODE_COMMENT.
                NavigationHelper.getService(RouterService::class.java).openVirtualMobileTwoForResult(
                    activity,
                    data.articleId,
                    null,
                    data.consumeCoin,
                    !data.isHasBuy,
                    REQUEST_CODE_COMMENT
                )
            }

        }
        adapter.mOnCommentsListener = object : CraftsmanFriendsListAdapter.OnCommentsListener {
            override fun onClick(position: Int) {
                if (!ServiceRegistry.statusProvider.isLoggedIn()) {
                    ServiceRegistry.statusProvider.toLogin()
                    return
                }
                val data = adapter.mDatas!![position]
                showCommentDialog(position, data.articleId)
            }
        }
        adapter.mOnPraiseListener = object : CraftsmanFriendsListAdapter.OnPraiseListener {
            override fun onClick(position: Int) {
                if (!ServiceRegistry.statusProvider.isLoggedIn()) {
                    ServiceRegistry.statusProvider.toLogin()
                    return
                }
                val adapterData = adapter.mDatas!!
                val data = adapterData[position]

                mOnLoadingListener?.showLoading(false)
                val bean = BaseApplication.selectLocationBean
                // Sends the like state from before the tap: 0 stays 0 and any other value becomes
                // 1. onLikeGiven reads the echoed state as 0 meaning "now liked".
                val giveLike = if (data.giveLike == 0) {
                    0
                } else {
                    1
                }
                // Passing -1 as the comment position makes onLikeGiven update the post row itself.
                // Region codes of 0 are sent as null and all others as decimal text, so a cityCode
                // of 310100 is sent as "310100".
                mPresenter?.giveLove(
                    position,
                    -1,
                    data.articleId,
                    giveLike,
                    bean.latitude,
                    bean.longitude,
                    null,
                    if (bean.districtCode == 0) null else bean.districtCode.toString(),
                    if (bean.cityCode == 0) null else bean.cityCode.toString(),
                    if (bean.provinceCode == 0) null else bean.provinceCode.toString()
                )
            }
        }
        adapter.mOnHotListener = object : CraftsmanFriendsListAdapter.OnHotListener {
            override fun onClick(position: Int) {
            }
        }
        adapter.mOnItemListener = object : CraftsmanFriendsListAdapter.OnItemListener {
            override fun onClick(position: Int) {
                val data = adapter.mDatas!![position]
                skipArticleDetails(
                    data.articleId, data.type_id
                )
            }
        }
        // 图片点击进入大图
        adapter.mOnPicClickListener = object : CraftsmanFriendsListAdapter.OnPicClickListener {
            override fun onPicClick(position: Int, view: View, picIndex: Int) {
                val data = adapter.mDatas!![position]
                // The post is serialized to JSON for the preview screen, which calls back with a
                // JSON result. Only code 1 is acted on, and the returned type decides the
                // follow-up.
                val rfpb = RequestFriendsPicBean.create(
                    data, 2, picIndex
                )
                ServiceRegistry.activityBridge.openPicPreview(
                    activity,
                    JSON.toJSONString(rfpb)
                ) { resultJson ->
                    val returnStruct = JSON.parseObject(
                        resultJson, ResultsFriendsPicBean::class.java
                    )
                    if (returnStruct.code == 1) {
                        val rdpb = returnStruct.data
                        // Type 2 opens the author's home page. Type 3 copies the like state and
                        // count from the preview into the row and broadcasts them as 1004. Type 4
                        // opens details for the returned ID with comments shown, and type 5 opens
                        // them without.
                        when (rdpb.type) {
                            2 -> NavigationHelper.getService(RouterService::class.java)
                                .startUserHomePage(
                                    activity,
                                    data.authorUser.userUid
                                )

                            3 -> {
                                // 点赞
                                data.giveLike = if (rdpb.isPraise) 1 else 0
                                data.gives = rdpb.count
                                adapter.notifyItemChanged(position)
                                val returnSuccessStruct = FriendsEventResultsBean()
                                returnSuccessStruct.articleId = data.articleId
                                val praise = FriendsEventResultsBean.PraiseBean()
                                praise.isPraise = rdpb.isPraise
                                returnSuccessStruct.praise = praise
                                StatusEvent.post(
                                    1004,
                                    JSON.toJSONString(returnSuccessStruct),
                                    createdTime
                                )
                            }

                            4 -> skipArticleDetails(
                                rdpb.id, -1,
                                true
                            )

                            5 -> skipArticleDetails(
                                rdpb.id, -1
                            )
                        }
                    } else {
                        Log.i(TAG, "onClick: " + returnStruct.msg)
                    }
                    Log.i(TAG, "onClick: $resultJson")
                }
            }
        }
        adapter.mOnEditCLickListener = object : CraftsmanFriendsListAdapter.OnEditClickListener {
            override fun onClick(position: Int) {
                val data = adapter.mDatas!![position]

            }
        }
        adapter.mOnDeleteClickListener = object :
            CraftsmanFriendsListAdapter.OnDeleteClickListener {
            override fun onClick(position: Int) {
                val data = adapter.mDatas!![position]
                // No request is sent unless the right-hand button is pressed.
                CommonDialog.CommonDialogBuilder()
                    .setContent("删除该匠友圈？")
                    .setLeftVisible(true)
                    .setRightVisible(true)
                    .setContentVisible(true).setTitleVisible(false).setLeftText("取消")
                    .setRightText("确认").setRightListener {
                        mOnLoadingListener?.showLoading(false)
                        // Success removes the row by the article recorded for this position.
                        pendingDeleteIds[position] = data.articleId
                        // onLikeResult later looks up pendingDeleteIds with this same position to
                        // find the article to remove.
                        mPresenter?.deleteComment(
                            position,
                            data.articleId,
                            null
                        )
                    }.createForFragment(this@CraftsmanFriendsListFragment)
                    .showDialog("delete_hint")
            }
        }
        return adapter
    }

    /**
     * The comment is sent as a top-level one with comment position -1, which onCommentReplied
     * handles by prepending it to the post's replies. Region codes of 0 are sent as null, as in
     * the like request.
     */
    private fun showCommentDialog(
        position: Int,
        articleId: String
    ) {
        val bean = BaseApplication.selectLocationBean
        CommentsDialog.Builder()
            .hint("评论一下")
            .sendListener(object : CommentsDialog.SendListener {
                override fun onSend(content: String) {
                    mOnLoadingListener?.showLoading(false)
                    mPresenter?.releaseComment(
                        position,
                        -1,
                        articleId,
                        content,
                        null,
                        null,
                        if (bean.districtCode == 0) null else bean.districtCode.toString(),
                        if (bean.cityCode == 0) null else bean.cityCode.toString(),
                        if (bean.provinceCode == 0) null else bean.provinceCode.toString(),
                        bean.latitude,
                        bean.longitude
                    )
                }
            })
            .showFragment(this)
            .show("comments_dialog")
    }


    /**
     * Builds a reply row locally from the server's reply ID and author, so the list can show the
     * reply without reloading: level 1, no replies, the current time and a fixed "刚刚" date label.
     * The author is copied field by field into the row's own author type. onEvent also calls this
     * with a bean that holds only an author and an ID.
     */
    private fun createCommentBean(
        content: String,
        data: CommentResultBean
    ): FriendCirclesBean.ChildDataBean {
        val author = data.author
        val item = FriendCirclesBean.ChildDataBean()
        item.id = data.id
        item.level = 1
        item.comments = 0
        item.ctime = System.currentTimeMillis()
        item.pub_date = "刚刚"
        item.content = content
        val authorUser = FriendCirclesBean.ChildDataBean.AuthorUserBean()
        authorUser.userUid = author.userUid
        authorUser.nick_name = author.nick_name
        authorUser.mobile = author.mobile
        authorUser.sex = author.sex
        authorUser.head_img = author.head_img
        authorUser.introduce = author.introduce
        authorUser.os = author.os
        authorUser.version = author.version
        authorUser.user_unique = author.user_unique
        authorUser.user_id = author.user_id
        authorUser.encryptionMoblie = author.encryptionMoblie
        item.commentUser = authorUser
        return item
    }

    private fun skipArticleDetails(
        id: String,
        typeId: Int,
        isShowComments: Boolean = false
    ) {
        // Does nothing when the fragment is detached. The details screen is started with plain
        // startActivity, so no result comes back here. The type code comes from the arguments and
        // is an empty string when absent.
        val activity: Activity? = activity
        if (activity == null) return
        val intent = Intent(activity, FriendsDetailsActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("isShowComments", isShowComments)
        intent.putExtra("typeCode", arguments?.getString(KEY_TYPE_CODE, ""))
        activity.startActivity(intent)
    }

    /**
     * 从列表中移除指定项并刷新，必要时触发重新加载。
     *
     * @param resultPosition 需删除的项在列表中的位置，-1 时可按 articleId 查找
     * @param articleId 文章ID，用于在 resultPosition 为 -1 时的查找
     * @param isImmediatelyRefresh true 表示当列表为空时立刻刷新，false 表示仅标记刷新
     * @return 被删除的 ChildDataBean，若未找到则返回 null
     */
    private fun deleteItem(
        resultPosition: Int,
        articleId: String?,
        isImmediatelyRefresh: Boolean = true
    ): FriendCirclesBean.ChildDataBean? {
        val rv = view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
        var result: FriendCirclesBean.ChildDataBean? = null
        if (rv != null && rv.adapter != null) {
            val adapterFC =
                rv.adapter as CraftsmanFriendsListAdapter
            var resultPosition = resultPosition
            // Position -1 with an article ID falls back to a search. With -1 and a null ID nothing
            // is removed and null is returned.
            if (resultPosition == -1 && articleId != null) {
                resultPosition =
                    adapterFC.mDatas
                        ?.indexOfFirst { it.articleId == articleId } ?: -1
            }
            if (resultPosition != -1) {
                result = adapterFC.mDatas!!
                    .removeAt(resultPosition)
                adapterFC.notifyItemRemoved(resultPosition)
                // Rows after the removed one are rebound so that their positions match again.
                adapterFC.notifyItemRangeChanged(
                    resultPosition,
                    adapterFC.mDatas!!.size
                )
                // An emptied list is reloaded at once. From a broadcast, it is reloaded only when
                // the fragment next becomes visible, through mIsRefreashTag and setVisibleOrGone.
                if (adapterFC.mDatas!!.size <= 0) {
                    if (isImmediatelyRefresh) {
                        onRefresh(isRefresh = true, isShowLoading = true)
                    } else {
                        mIsRefreashTag = true
                    }
                }
            }
        }
        return result
    }

    /**
     * Used for both first loads and load-more. The refresh and load-more spinners stop in either
     * case. With isShowLoad the whole page switches to the network-error state; otherwise the
     * current list stays and the message is toasted only if it is non-empty.
     */
    override fun showMoreFriendCirclesError(
        isRefresh: Boolean,
        isShowLoad: Boolean,
        pageNum: Int,
        msg: String?
    ) {
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        mOnLoadingListener?.hideRefresh()
        if (isShowLoad) {
            showNetErrorMsg(msg)
        } else {
            showNetLoadSuccess()
            ToastUtils.showGrayIfNotEmpty(msg)
        }
    }

    override fun showFriendCirclesError(
        isRefresh: Boolean,
        isShowLoad: Boolean,
        pageNum: Int,
        msg: String?
    ) {
        // Search errors get exactly the same handling as list errors.
        showMoreFriendCirclesError(isRefresh, isShowLoad, pageNum, msg)
    }

    override fun showMoreFriendCircles(
        isRefresh: Boolean,
        isShowLoad: Boolean,
        pageNum: Int,
        bean: FriendCirclesBean?
    ) {
        // The list is updated first. A refresh with no items then shows the empty page with hot
        // tags, while any other refresh hides it; load-more pages leave the empty page as it is.
        showFriendCircles(isRefresh, isShowLoad, pageNum, bean)

        if (isRefresh) {
            if (bean?.childData.isNullOrEmpty()) {
                // 数据为空，显示搜索空页面
                searchEmptyOperation.updateHotTags()
            } else {
                searchEmptyOperation.hide()
            }
        }
    }

    override fun showFriendCircles(
        isRefresh: Boolean,
        isShowLoad: Boolean,
        pageNum: Int,
        bean: FriendCirclesBean?
    ) {
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        mOnLoadingListener?.hideLoading()
        showNetLoadSuccess()
        // Paging state is taken from the response even when the page is empty, so the next
        // load-more continues after pageNum. A null bean resets maxCtime to 0 and is treated as an
        // empty page.
        currentPage = pageNum
        lastMaxCtime = bean?.maxCtime ?: 0
        val data = bean?.childData ?: arrayListOf()

        // Every page, first or later, goes into the shared cache under the type code, which is an
        // empty string if none was given.
        ChildDataCache.getInstance().cacheChildren(arguments?.getString(KEY_TYPE_CODE, "") ?: "", data)

        val adapter =
            view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView)?.adapter as CraftsmanFriendsListAdapter
        // A refresh replaces mDatas with a new list, and an empty result also shows the empty
        // state. Load-more appends to the current list, which must already exist from an earlier
        // refresh.
        if (isRefresh) {
            val childDataBeans = ArrayList<FriendCirclesBean.ChildDataBean>()
            if (data.isEmpty()) {
                showNetLoadEmpty("暂无数据", R.mipmap.empty_ten, false)
            } else {
                childDataBeans.addAll(data)
            }
            adapter.mDatas = childDataBeans
        } else {
            val adapterList =
                adapter.mDatas!!
            adapterList.addAll(data)
        }


        adapter.notifyDataSetChanged()

    }

    /**
     * A retry from the error page reloads from page 1 on a white loading background.
     */
    override fun onRetryData() {
        super.onRetryData()
        setNetLoadingBackgroundColor(Color.WHITE)
        onRefresh(isRefresh = true, isShowLoading = true)
    }

    /**
     * Only post-level likes (comment_position -1) are handled. A giveLoveState of 0 marks the row
     * liked and adds one, so gives 5 becomes 6. Any other value unlikes the row and subtracts one
     * without going below 0, so gives 0 stays 0. The result is broadcast as 1004 so that other
     * lists apply the same change.
     */
    override fun onLikeGiven(
        position: Int,
        comment_position: Int,
        giveLoveState: Int,
        data: String?
    ) {
        mOnLoadingListener?.hideLoading()
        if (comment_position == -1) {
            val adapter =
                view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView)?.adapter as CraftsmanFriendsListAdapter
            val childDataBean =
                adapter.mDatas!![position]
            if (giveLoveState == 0) {
                childDataBean.giveLike = 1
                childDataBean.gives = childDataBean.gives + 1
            } else {
                childDataBean.giveLike = 0
                childDataBean.gives =
                    if (childDataBean.gives > 0) childDataBean.gives - 1 else 0
            }
            adapter.notifyItemChanged(position)
            val returnStruct = FriendsEventResultsBean()
            returnStruct.articleId = childDataBean.articleId
            val praise = FriendsEventResultsBean.PraiseBean()
            praise.isPraise = giveLoveState == 0
            returnStruct.praise = praise
            StatusEvent.post(
                1004,
                JSON.toJSONString(returnStruct),
                createdTime
            )
        }
    }

    /**
     * Only top-level replies that came with a server result are applied: the comment count rises
     * by one and the row is rebound. The 1005 broadcast carries level 1 and isCommends, so other
     * lists take the same insert path in onEvent.
     */
    override fun onCommentReplied(
        position: Int,
        comment_position: Int,
        content: String,
        data: CommentResultBean?
    ) {
        mOnLoadingListener?.hideLoading()
        val adapter =
            view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView)?.adapter as CraftsmanFriendsListAdapter
        if (comment_position == -1 && data != null) {
            val childDataBean =
                adapter.mDatas!![position]
            if (childDataBean.childData == null) childDataBean.childData =
                ArrayList<FriendCirclesBean.ChildDataBean>()
            //将转换的评论实体添加到回复列表的第一项
            val mainCommentBen: FriendCirclesBean.ChildDataBean = createCommentBean(
                content,
                data
            )
            childDataBean.childData.add(0, mainCommentBen)

            childDataBean.comments = childDataBean.comments + 1
            adapter.notifyItemChanged(position)
            val returnStruct = FriendsEventResultsBean()
            returnStruct.articleId = childDataBean.articleId
            val comments = FriendsEventResultsBean.CommentsBean()
            comments.commendsId = data.id
            comments.level = 1
            comments.commendsContent = content
            comments.isCommends = true
            comments.author = data.author
            returnStruct.comments = comments
            StatusEvent.post(
                1005,
                JSON.toJSONString(returnStruct),
                createdTime
            )
        }
    }

    override fun showContactTel(position: Int, data: ContactTelBean?) {
        // Only ends the loading state; the contact data is not used.
        mOnLoadingListener?.hideLoading()
    }

    /**
     * Handles a successful delete. The article recorded for this position is removed by ID search,
     * and 1002 is broadcast with a toast only if a row was actually removed. If there is no entry
     * for the position, nothing changes.
     */
    override fun onLikeResult(position: Int, data: String?) {
        mOnLoadingListener?.hideLoading()
        val childDataBean = deleteItem(-1, pendingDeleteIds.remove(position))
        if (childDataBean != null) {
            val returnStruct = FriendsEventResultsBean()
            returnStruct.articleId = childDataBean.articleId
            StatusEvent.post(
                1002,
                JSON.toJSONString(returnStruct),
                createdTime
            )
            ToastUtils.showGrayMessage("删除成功")
        }
    }

    override fun showError(msg: String?) {
        // All four error callbacks behave the same way: end the loading state and toast the
        // message.
        mOnLoadingListener?.hideLoading()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showDeleteError(msg: String?) {
        mOnLoadingListener?.hideLoading()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showReplyError(msg: String?) {
        mOnLoadingListener?.hideLoading()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showLikeError(msg: String?) {
        mOnLoadingListener?.hideLoading()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * The entry point for every load. It does nothing before a presenter exists, and isShowLoading
     * switches the page to the loading state first. A refresh asks for page 1 with a time cursor
     * of "0"; otherwise it asks for the page after currentPage with lastMaxCtime.
     */
    fun onRefresh(isRefresh: Boolean = false, isShowLoading: Boolean = false) {
        val presenter = mPresenter ?: return

        if (isShowLoading) showNetLoading()
        if (performType == MODE_SEARCH) {
            // The empty page is hidden before every search request. showMoreFriendCircles shows it again
            // only after a refresh that returns no results.
            searchEmptyOperation.hide()
            if (isRefresh) {
                presenter.friendsSearch(
                        mSearchValue,
                        1,
                        isRefresh,
                        isShowLoading,
                        "0"
                )
            } else {
                presenter.friendsSearch(
                        mSearchValue,
                    currentPage + 1,
                    isRefresh,
                    isShowLoading,
                    lastMaxCtime.toString()
                )
            }
        } else {
            // The list path re-reads its filters from the arguments on every call; missing values
            // become "" or -1.
            val machineFilter =
                arguments?.getString(
                    KEY_MACHINE_FILTER,
                    ""
                ) ?: ""
            val orderBy = arguments?.getString(KEY_ORDER_BY, "") ?: ""
            val provinceId = arguments?.getInt(KEY_PROVINCE_ID, -1) ?: -1
            val cityId = arguments?.getInt(KEY_CITY_ID, -1) ?: -1
            val areaId = arguments?.getInt(KEY_AREA_ID, -1) ?: -1
            val classificationType = arguments?.getString(KEY_CLASSIFICATION_TYPE, "") ?: ""
            if (isRefresh) {
                presenter.getFriendCircles(machineFilter, orderBy, provinceId, cityId, areaId,
                    1, isRefresh, isShowLoading, classificationType, "0")
            } else {
                presenter.getFriendCircles(machineFilter, orderBy, provinceId, cityId, areaId,
                    currentPage + 1,
                    isRefresh,
                    isShowLoading, classificationType, lastMaxCtime.toString())
            }
        }
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Loads the next page quietly, the same way as the refresh layout's own load-more handler.
        onRefresh()
    }


    /**
     * Runs on the main thread for every StatusEvent. The payload is parsed as
     * FriendsEventResultsBean before the code is checked, and rows are matched by article ID
     * because positions differ between lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StatusEvent) {
        // Events this instance posted itself are skipped, because it has already changed its own
        // rows.
        if (event.timestamp == createdTime) {
            return
        }
        val returnStruct = JSON.parseObject(
            event.message, FriendsEventResultsBean::class.java
        )
        when (event.code) {
            1004         // 点赞
            -> {
                val recyclerView = view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView) ?: return
                val adapterFC =
                    (recyclerView.adapter ?: return) as CraftsmanFriendsListAdapter
                val position =
                    adapterFC.mDatas
                        ?.indexOfFirst { it.articleId == returnStruct.articleId } ?: -1

                if (position != -1) {
                    val bean =
                        adapterFC.mDatas!![position]
                    bean.giveLike =
                        if (returnStruct.praise.isPraise) 1 else 0
                    // Liked adds one to the count and unliked subtracts one, floored at 0. This
                    // mirrors onLikeGiven so every list stays in step without a server
                    // count.
                    adapterFC.mDatas!![position].gives =
                        if (returnStruct.praise.isPraise) adapterFC.mDatas!![position].gives + 1 else if (adapterFC.mDatas!![position].gives > 0) adapterFC.mDatas!![position].gives - 1 else 0
                    adapterFC.notifyItemChanged(position)
                }
            }

            1002          // 删除
            -> {
                // A deletion made elsewhere removes the row here too, but an emptied list waits
                // until this fragment is shown again.
                deleteItem(-1, returnStruct.articleId, false)
            }

            1005         // 评论
            -> {
                val recyclerView = view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView) ?: return
                val adapter =
                    (recyclerView.adapter ?: return) as CraftsmanFriendsListAdapter

                val index =
                    adapter.mDatas
                        ?.indexOfFirst { it.articleId == returnStruct.articleId } ?: -1
                if (index != -1) {
                    val comments = returnStruct.comments
                    // A deleted reply is removed from the post's reply list by matching its
                    // comment ID.
                    if (comments.isDelete) {
                        val data =
                            adapter.mDatas!![index]
                        val comment_index = data.childData
                            ?.indexOfFirst { it.id == comments.commendsId } ?: -1

                        if (comment_index != -1) {
                            data.childData?.removeAt(comment_index)
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        // A new level-1 comment is rebuilt and prepended as in onCommentReplied;
                        // comments at other levels only raise the count.
                        if (comments.isCommends) {
                            if (comments.level == 1) {
                                val data =
                                    adapter.mDatas!![index]
                                if (data.childData == null) data.childData =
                                    ArrayList<FriendCirclesBean.ChildDataBean>()

                                val commentResultBean =
                                    CommentResultBean()
                                commentResultBean.author = comments.author
                                commentResultBean.id = comments.commendsId
                                //将转换的评论实体添加到回复列表的第一项
                                val mainCommentBen: FriendCirclesBean.ChildDataBean =
                                    createCommentBean(
                                        comments.commendsContent,
                                        commentResultBean
                                    )
                                data.childData
                                    .add(0, mainCommentBen)
                                data.comments = data.comments + 1
                                adapter.notifyItemChanged(index)
                            } else {
                                val data =
                                    adapter.mDatas!![index]
                                data.comments = data.comments + 1
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }

            1003 -> {
                val view = view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
                    ?: return
                val adapterFC =
                    (view.adapter ?: return) as CraftsmanFriendsListAdapter
                // index4 is null when mDatas is null, and null also passes the -1 check. An
                // existing list that lacks the article does not set the flag.
                val index4 =
                    adapterFC.mDatas
                        ?.indexOfFirst { it.articleId == returnStruct.articleId }
                // 列表为空或包含该文章时标记刷新
                if (index4 != -1) {
                    mIsRefreashTag = true
                }
            }
            1007 -> {
                // This code always marks the list for a reload the next time it is shown.
                mIsRefreashTag = true
            }
            1006  // 购买后更新已购买状态
            -> {
                // Marks the matching row bought, if the list holds it.
                returnStruct.articleId?.let { markArticleBought(it) }
            }
        }
    }

    /**
     * Handles deferred reloads. When the fragment becomes visible and mIsRefreashTag is set, the
     * flag is cleared first, and a full refresh runs only if the list view exists.
     */
    override fun setVisibleOrGone(isStatus: Boolean) {
        super.setVisibleOrGone(isStatus)
        if (isStatus && mIsRefreashTag) {
            mIsRefreashTag = false
            val recyclerView =
                view?.findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
            if (recyclerView != null) {
                onRefresh(isRefresh = true, isShowLoading = true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are acted on.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_DETAIL) {
            // If an ID is returned and the fragment is visible, the details screen opens for it.
            // This list is always marked for a reload. When visible, 1003 is broadcast so other
            // lists can mark themselves too. This instance skips its own event, so it sets the
            // flag directly.
            data?.getStringExtra("id")?.let { articleId ->
                if (mIsNowVisibleOrGoneStatus) {
                    activity?.let {
                        val intent = Intent(activity, FriendsDetailsActivity::class.java)
                        intent.putExtra("id", articleId)
                        it.startActivity(intent)
                    }
                }
                mIsRefreashTag = true
                if (mIsNowVisibleOrGoneStatus) {
                    val eventStruct = FriendsEventResultsBean()
                    eventStruct.articleId = articleId
                    StatusEvent.post(
                        1003,
                        JSON.toJSONString(eventStruct),
                        createdTime
                    )
                }
            }
        } else if (requestCode == REQUEST_CODE_COMMENT) {
            // Marks the returned article bought here. When visible, it also broadcasts 1006 so
            // that other lists mark the article bought.
            data?.let { intentData ->
                val articleId = intentData.getStringExtra("articleId")
                markArticleBought(articleId)
                // 发广播通知匠友圈列表更新
                if (mIsNowVisibleOrGoneStatus && articleId != null) {
                    val eventStruct = FriendsEventResultsBean()
                    eventStruct.articleId = articleId
                    StatusEvent.post(
                        1006,
                        JSON.toJSONString(eventStruct),
                        createdTime
                    )
                }
            }
        }
    }
}
