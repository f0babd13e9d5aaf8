/*
 * Opens a full-screen bottom dialog that lists the replies under one comment and keeps that list
 * in step with server results. onClick reads the tapped ChildDataBean and builds the dialog. Once
 * the dialog's view exists, it wires the refresh layout, a JacenAllAdapter whose first row is the
 * tapped comment, and the back and reply-bar clicks, then starts the first page load. Loads, likes
 * and replies go through the activity's mPresenter, and each result comes back through a companion
 * wrapper whose handler first checks that the dialog is still attached. A shared Ref.IntRef holds
 * the last page that returned replies, so load-more asks for the page after it.
 */
package com.privedex.friendsmodule.activity

import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.adapter.item.FriendsDetailsCommentsItem
import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean.ChildDataBean
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.elleren.jacenmultiadapter.JacenAllAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.friends.view.FriendsCommentView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.jvm.internal.Ref
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.NetLoadView

/**
 * Listener for a comments item: adapterItem supplies the bean at the clicked position, and
 * activity hosts the dialog and owns the presenter used for every request.
 */
class CreateItemCommentsClickListener(private val adapterItem:FriendsDetailsCommentsItem, private val activity : FriendsDetailsActivity) :
    FriendsDetailsCommentsItem.ChildCommentsClickListener {

    /**
     * All dialog logic lives here as static functions that take the views and the dialog as
     * parameters, so the callbacks hold only what they are passed and never the listener instance.
     */
    companion object {

        /**
         * Builds the single row type of the reply list; a is the dialog's list, c its loader, d
         * the dialog, bean the tapped comment and i its position in the outer list.
         */
        private fun createCommentItem(a: RecyclerView,
            b: FriendsDetailsActivity,
            c: NetLoadView?,
            d: CustomViewDialog,
            bean: ChildDataBean,
            i: Int): FriendsDetailsCommentsItem {
            val friendsDetailsCommentsItem = FriendsDetailsCommentsItem()
            friendsDetailsCommentsItem.firstItemHidden = true
            friendsDetailsCommentsItem.mOnPraiseListener =
                object : FriendsDetailsCommentsItem.PraiseClickListener {
                    override fun onClick(position: Int) {
                        // The row is looked up through the adapter at click time, so position
                        // indexes the current reply list, where the parent comment is row 0.
                        val adapter = a.adapter as JacenAllAdapter
                        val commentChild: ChildDataBean = adapter.getList()[position] as ChildDataBean
                        // A transparent loader covers the list while the like request runs; each
                        // result path hides it again if the dialog is still attached.
                        setLoadBackground(c, false)
                        // 提交 当前点赞
                        val mainGpsBean = BaseApplication.sMainGpsBean

                        // Sends the row's current like state, not the new one: 0 stays 0 and any
                        // other value is sent as 1. A district, city or province code of 0 is sent
                        // as null rather than "0". Success goes to onPraiseResult and failure to
                        // toastPraiseError.
                        b.mPresenter?.giveLove(
                            position = position,
                            subPosition = -1,
                            articleId = commentChild.articleId,
                            giveLike = if (commentChild.giveLike == 0) {
                                0
                            } else {
                                1
                            },
                            lat = mainGpsBean.latitude,
                            lon = mainGpsBean.longitude,
                            commentId = commentChild.id,
                            areaId = if (mainGpsBean.districtCode == 0) {
                                null
                            } else {
                                mainGpsBean.districtCode.toString()
                            },
                            cityId = if (mainGpsBean.cityCode == 0) {
                                null
                            } else {
                                mainGpsBean.cityCode.toString()
                            },
                            provinceId = if (mainGpsBean.provinceCode == 0) {
                                null
                            } else {
                                mainGpsBean.provinceCode.toString()
                            },
                            onSuccess = { groupPosition, type, like, message ->
                                onPraiseResult(
                                    d,
                                    c,
                                    a,
                                    groupPosition,
                                    type,
                                    like,
                                    message
                                )
                            },
                            onFailure = { message -> toastPraiseError(d, c, message) }
                        )

                    }

                }
            // Taps on a row's content go to CommentItemClickListener with the same views, the
            // tapped bean and its outer position.
            friendsDetailsCommentsItem.mOnContentListener =
                CommentItemClickListener(a, b, bean, c, d, i)
            return friendsDetailsCommentsItem
        }
        /**
         * Like every result handler below, this stops when the dialog is null or detached, so a
         * response that arrives after the dialog is gone changes no views.
         */
        private fun showLoadError(dialog: CustomViewDialog?, c: NetLoadView?, message: String?) {
            dialog ?: return
            if (dialog.isDetached) return
            c?.hideView()
            ToastUtils.showGrayMessage(message)
        }

        /**
         * Row 0 is the parent comment at the top of the dialog, so deleting it finishes the
         * activity; any other position removes just that reply row.
         */
        private fun handleDelete(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            b: FriendsDetailsActivity,
            a: RecyclerView,
            position: Int,
            message: String?
        ) {
            dialog ?: return
            if (dialog.isDetached) return
            c?.hideView()
            if (position == 0) {
                b.finish()
            } else {
                val adapter = a.adapter as JacenAllAdapter
                adapter.removeItem(position)
            }
        }

        /**
         * Ends both the refresh and the load-more animation, so one helper serves the results of
         * either kind of load.
         */
        private fun finishRefreshing(layout: SmartRefreshLayout?) {
            layout ?: return
            layout.finishRefresh()
            layout.finishLoadMore()
        }

        /**
         * On the first load, the error replaces the list area inside the NetLoadView with an empty
         * image; later failures keep the list and only show a toast.
         */
        private fun handleRefreshError(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            a: SmartRefreshLayout?,
            isRefresh: Boolean,
            isInitial: Boolean,
            message: String?
        ) {
            dialog ?: return
            if (dialog.isDetached) return
            finishRefreshing(a)
            if (isInitial) {
                c?.showError(message, R.mipmap.empty_eight)
            } else {
                ToastUtils.showGrayMessage(message)
            }
        }

        /**
         * Applies one page of replies. position is the page number the presenter reports for this
         * result.
         */
        private fun applyCommentPage(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            i: Ref.IntRef,
            a: RecyclerView,
            b: SmartRefreshLayout?,
            isRefresh: Boolean,
            isInitial: Boolean,
            position: Int,
            result: FriendsDetailsCommentsBean?
        ) {
            dialog ?: return
            if (dialog.isDetached) return
            finishRefreshing(b)
            if (isInitial) {
                c?.hideView()
            }
            // The counter moves to the returned page only when that page has at least one reply.
            // For example, with i at 2, load-more asks for page 3; an empty result leaves i at 2,
            // so the next load-more asks for page 3 again.
            i.element = if (result?.childData?.size ?: 0 <= 0) {
                i.element
            } else {
                position
            }
            val adapter = a.adapter as JacenAllAdapter
            // A null result still ends the spinners and hides the loader above, but leaves the
            // list unchanged.
            if (result == null) return
            if (isRefresh) {
                // Refresh keeps row 0, the parent comment added in setupReplyAdapter, and replaces
                // everything after it; with only that row present there is nothing to clear.
                if (adapter.getList().size > 1) {
                    //记录自定义评论
                    val firstItem = adapter.getList()[0]
                    adapter.getList().clear()
                    adapter.getList().add(firstItem)
                }
                adapter.getList().addAll(result.childData)
                adapter.notifyDataSetChanged()
                b ?: return
                // Load-more starts disabled in setupRefreshListener and is switched on only after
                // a refresh delivers a page.
                b.setEnableLoadMore(true)
            } else {
                // itemCount is read before appending, so the inserted range starts at the first
                // new row. For example, 11 rows plus 10 new ones notifies 10 items starting at 11.
                val startPosition = adapter.itemCount
                adapter.getList().addAll(result.childData)
                adapter.notifyItemRangeInserted(startPosition, result.childData.size)
            }

        }

        private fun showPraiseError(dialog: CustomViewDialog?, c: NetLoadView?, message: String?) {
            dialog ?: return
            if (dialog.isDetached) return
            c?.hideView()
            ToastUtils.showGrayMessage(message)
        }

        private fun updatePraiseState(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            a: RecyclerView,
            position: Int,
            type: Int,
            giveLike: Int,
            message: String?
        ) {
            dialog ?: return
            if (dialog.isDetached) return
            c?.hideView()
            // Only type -1 updates a row; any other type just hides the loader.
            when (type) {
                -1 -> {
                    val adapter = a.adapter as JacenAllAdapter
                    val commentChild: ChildDataBean =
                        adapter.getList()[position] as ChildDataBean
                    // giveLike is the state that was sent, so the row flips to the opposite. 0
                    // becomes liked with gives raised by one; anything else becomes unliked with
                    // gives lowered but never below 0. For example, gives 3 becomes 2, and gives 0
                    // stays 0.
                    if (giveLike == 0) {
                        commentChild.giveLike = 1
                        commentChild.gives += 1
                    } else {
                        commentChild.giveLike = 0
                        commentChild.gives = if (commentChild.gives > 0) {
                            commentChild.gives -= 1
                            commentChild.gives
                        } else {
                            0
                        }
                    }
                    adapter.notifyItemChanged(position)
                }
            }
        }

        private fun showReplyError(dialog: CustomViewDialog?, c: NetLoadView?, message: String?) {
            dialog ?: return
            if (dialog.isDetached) return
            c?.hideView()
            ToastUtils.showGrayMessage(message)
        }

        private fun addReplyItem(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            a: RecyclerView,
            b: FriendsDetailsActivity,
            position: Int,
            parentIndex: Int,
            commentType: Int,
            message: String,
            beans: CommentResultBean?
        ) {

            dialog ?: return
            if (dialog.isDetached) return
            c?.hideView()

            val adapter = a.adapter as JacenAllAdapter
            val parentBean = adapter.getList()[parentIndex] as ChildDataBean
            // The reply goes directly under the row it answers; both branches give parentIndex +
            // 1, for example 0 becomes 1 and 4 becomes 5.
            val replyPosition = if (parentIndex == 0) 1 else parentIndex + 1
            if (beans != null) {
                adapter.getList()
                    .add(
                        replyPosition,
                        b.buildReplyBean(
                            message,
                            beans,
                            parentBean
                        ).apply {
                            articleId = parentBean.articleId
                            // showReply is 2 for a reply to the top comment and 1 for a reply to
                            // any other row.
                            showReply =
                                if (parentIndex != 0) 1 else 2
                        }
                    )
                // The count is taken after the insert, so it covers the new row and every row
                // below it. For example, 7 rows with the reply at 2 refreshes 5 rows.
                adapter.notifyItemRangeChanged(
                    replyPosition,
                    adapter.getList().size - replyPosition
                )
            }
            // This runs even when beans is null: the list scrolls to the parent and the activity
            // is told of the reply without a row being added.
            a.scrollToPosition(if (parentIndex == 0) 0 else parentIndex)
            b.onCommentReplied(position = position, childPosition = -1, content = message, data = beans)
        }

        private fun setupDialogContent(
            a: SmartRefreshLayout,
            c: NetLoadView?,
            b: FriendsDetailsActivity,
            bean: ChildDataBean,
            i: Ref.IntRef,
            d: CustomViewDialog,
            a1: RecyclerView,
            view: View,
            position: Int
        ) {
            // The listener and the adapter are set before the first fetch because every result
            // handler casts the list's adapter to JacenAllAdapter.
            setupRefreshListener(a, c, b, bean, i, d, a1)
            setupReplyAdapter(a1, view, bean, b, c, d, position)
            bindDialogClicks(view, d, bean, b, c, a1, position)
            fetchComments(
                c = c,
                b = b,
                bean = bean,
                i = i,
                d = d,
                a = a1,
                layout = a,
                isRefresh = true,
                isInitial = true
            )
        }

        /**
         * The title's back view dismisses the dialog. The bottom reply bar opens
         * ChildCommentClickListener with the parent bean and its outer position.
         */
        private fun bindDialogClicks(
            view: View,
            d: CustomViewDialog,
            bean: ChildDataBean,
            b: FriendsDetailsActivity,
            c: NetLoadView?,
            a: RecyclerView,
            position: Int
        ) {
            view.findViewById<AppTitleLayout>(R.id.appTitleLayout)
                .getAppBackView()
                .setOnClickListener { dismissDialog(d, it) }
            view.findViewById<View>(R.id.friends_comments_bottom)
                .setOnClickListener(
                    ChildCommentClickListener(
                        bean,
                        b,
                        c,
                        d,
                        a,
                        position
                    )
                )
        }

        private fun dismissDialog(d: CustomViewDialog, view: View) {
            d.dismiss()
        }

        /**
         * Finds the dialog's refresh layout, list and loader. The page counter starts at 1, so a
         * load-more before any non-empty refresh asks for page 2.
         */
        private fun onDialogViewCreated(
            b: FriendsDetailsActivity,
            bean: ChildDataBean,
            position: Int,
            d: CustomViewDialog,
            view: View
        ) {
            val a = view.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            val a1 = view.findViewById<RecyclerView>(R.id.craftsmanRecyclerView)
            val c: NetLoadView? = view.findViewById(R.id.netLoadView)
            val i = Ref.IntRef()
            i.element = 1
            setupDialogContent(a, c, b, bean, i, d, a1, view, position)
        }

        /**
         * The adapter's list starts with the tapped comment, which stays as row 0 above its
         * replies; every row is drawn by the one item from createCommentItem.
         */
        private fun setupReplyAdapter(
            a1: RecyclerView,
            view: View,
            bean: ChildDataBean,
            b: FriendsDetailsActivity,
            c: NetLoadView?,
            d: CustomViewDialog,
            position: Int
        ) {
            val context = view.context
            val data = mutableListOf<com.elleren.jacenmultiadapter.IViewItem>()
            data.add(bean)
            // item view type of the reply rows
            val list = intArrayOf(3)
            a1.adapter = object : JacenAllAdapter(
                context,
                data,
                list,
                arrayOf(createCommentItem(a1, b, c, d, bean, position))
            ) {
            }
        }

        /**
         * Pull-to-refresh reloads from the start, and load-more appends the next page. Both share
         * the page counter and views with the initial load, and load-more stays off until a
         * refresh succeeds.
         */
        private fun setupRefreshListener(
            a: SmartRefreshLayout,
            c: NetLoadView?,
            b: FriendsDetailsActivity,
            bean: ChildDataBean,
            i: Ref.IntRef,
            d: CustomViewDialog,
            a1: RecyclerView
        ) {
            a.setEnableRefresh(true)
            a.setEnableLoadMore(false)
            a.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadComments(
                        c = c,
                        b = b,
                        bean = bean,
                        i = i,
                        d = d,
                        a = a1,
                        layout = a,
                        isRefresh = false,
                        isInitial = false
                    )
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadComments(
                        c = c,
                        b = b,
                        bean = bean,
                        i = i,
                        d = d,
                        a = a1,
                        layout = a,
                        isRefresh = true,
                        isInitial = false
                    )
                }
            })
        }

        /**
         * Public entry for later loads; it forwards unchanged to fetchComments.
         */
        @JvmStatic
        fun loadComments(
            c: NetLoadView?,
            b: FriendsDetailsActivity,
            bean: ChildDataBean,
            i: Ref.IntRef,
            d: CustomViewDialog,
            a: RecyclerView,
            layout: SmartRefreshLayout?,
            isRefresh: Boolean,
            isInitial: Boolean
        ) {
            fetchComments(c, b, bean, i, d, a, layout, isRefresh, isInitial)
        }

        /**
         * Refresh passes no page, so the presenter picks it, while load-more asks for page i + 1.
         * Results arrive in onCommentPage with the page that was loaded, and failures arrive in
         * notifyRefreshError. isShowLoading follows isInitial.
         */
        private fun fetchComments(
            c: NetLoadView?,
            b: FriendsDetailsActivity,
            bean: ChildDataBean,
            i: Ref.IntRef,
            d: CustomViewDialog,
            a: RecyclerView,
            layout: SmartRefreshLayout?,
            isRefresh: Boolean = false,
            isInitial: Boolean = false
        ) {
            // Only the first load shows the full loader; refresh and load-more show only the
            // layout's own animation.
            if (isInitial) c?.showLoading()
            if (isRefresh) {
                (b.mPresenter as FriendsCommentView)
                    .friendsInfoComment(
                        isRefresh = isRefresh,
                        isShowLoading = isInitial,
                        articleId = bean.articleId,
                        commentId = bean.id,
                        funSuccess = { refresh, initial, page, data ->
                            onCommentPage(
                                d,
                                c,
                                i,
                                a,
                                layout,
                                refresh,
                                initial,
                                page,
                                data
                            )
                        },
                        funError = { refresh, initial, message ->
                            notifyRefreshError(
                                d,
                                c,
                                layout,
                                refresh,
                                initial,
                                message
                            )
                        }
                    )
            } else {
                (b.mPresenter as FriendsCommentView)
                    .friendsInfoComment(
                        isRefresh = isRefresh,
                        isShowLoading = isInitial,
                        articleId = bean.articleId,
                        commentId = bean.id,
                        page = i.element + 1,
                        funSuccess = { refresh, initial, page, data ->
                            onCommentPage(
                                d,
                                c,
                                i,
                                a,
                                layout,
                                refresh,
                                initial,
                                page,
                                data
                            )
                        },
                        funError = { refresh, initial, message ->
                            notifyRefreshError(
                                d,
                                c,
                                layout,
                                refresh,
                                initial,
                                message
                            )
                        }
                    )
            }
        }

        @JvmStatic
        fun toastLoadError(dialog: CustomViewDialog?, c: NetLoadView?, message: String?) {
            showLoadError(dialog, c, message)
        }

        @JvmStatic
        fun notifyDelete(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            b: FriendsDetailsActivity,
            a: RecyclerView,
            position: Int,
            message: String?
        ) {
            handleDelete(dialog, c, b, a, position, message)
        }

        @JvmStatic
        fun notifyRefreshError(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            a: SmartRefreshLayout?,
            isRefresh: Boolean,
            isInitial: Boolean,
            message: String?
        ) {
            handleRefreshError(dialog, c, a, isRefresh, isInitial, message)
        }

        @JvmStatic
        fun onCommentPage(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            i: Ref.IntRef,
            a: RecyclerView,
            b: SmartRefreshLayout?,
            isRefresh: Boolean,
            isInitial: Boolean,
            position: Int,
            result: FriendsDetailsCommentsBean?
        ) {
            applyCommentPage(dialog, c, i, a, b, isRefresh, isInitial, position, result)
        }

        @JvmStatic
        fun toastPraiseError(dialog: CustomViewDialog?, c: NetLoadView?, message: String?) {
            showPraiseError(dialog, c, message)
        }

        @JvmStatic
        fun onPraiseResult(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            a: RecyclerView,
            position: Int,
            type: Int,
            giveLike: Int,
            message: String?
        ) {
            updatePraiseState(dialog, c, a, position, type, giveLike, message)
        }

        @JvmStatic
        fun toastReplyError(dialog: CustomViewDialog?, c: NetLoadView?, message: String?) {
            showReplyError(dialog, c, message)
        }

        @JvmStatic
        fun onReplyResult(
            dialog: CustomViewDialog?,
            c: NetLoadView?,
            a: RecyclerView,
            b: FriendsDetailsActivity,
            position: Int,
            parentIndex: Int,
            commentType: Int,
            message: String,
            beans: CommentResultBean?
        ) {
            addReplyItem(
                dialog,
                c,
                a,
                b,
                position,
                parentIndex,
                commentType,
                message,
                beans
            )
        }

        /**
         * true gives the loader a white background that hides the list; false gives it a
         * transparent one, which the like request uses so the list stays visible.
         */
        @JvmStatic
        fun setLoadBackground(c: NetLoadView?, b: Boolean) {
            if (null != c) {
                c.setBackgroundColor(
                    ResourcesCompat.getColor(
                        c.resources,
                        if (b) {
                            R.color.white
                        } else {
                            R.color.transparent
                        },
                        null
                    )
                )
                c.showLoading()
            }
        }

    }

    override fun onClick(position: Int) {

        // The bean is read at tap time and captured by the view-created callback, so the dialog
        // shows this comment however the outer list changes later.
        val bean: ChildDataBean =
            adapterItem.getList()[position] as ChildDataBean

        // The dialog fills the screen from the bottom with the bottom-sheet animation. Its setup
        // waits for the view-created callback because the layout's views exist only then.
        CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.friends_dialog_child_comments)
            .setGravity(Gravity.BOTTOM)
            .setWidthRatio(1.0F)
            .setHeightRatio(1.0F)
            .setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
            .setViewCreatedListener { d, view ->
                onDialogViewCreated(
                    activity,
                    bean,
                    position,
                    d,
                    view
                )
            }
            .createForActivity(activity)
            .showWithTag("child_comments")

    }
}
