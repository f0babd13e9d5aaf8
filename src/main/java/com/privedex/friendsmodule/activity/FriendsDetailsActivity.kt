/*
 * Shows one article's detail page: a RecyclerView whose first entry is the article header,
 * followed by a comments title entry and the comment entries, plus a second list seeded from a
 * cache and buttons for comments, collect, chat and contact. loadData asks the presenter for the
 * article and a page of comments. The results come back through showDetails and loadComments,
 * which park them in detailsBean and childComments until updateAdapter merges them into the list,
 * so either may arrive first. Comment, reply, like, delete and collect results edit the list in
 * place, notify the adapter, and post a StatusEvent and a FlutterService sync. Leaving through
 * back may first open a one-time evaluation dialog whose answer goes to the presenter's
 * userFeedback.
 */
package com.privedex.friendsmodule.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter
import com.privedex.friendsmodule.adapter.item.FriendsDetailsCommentsItem
import com.privedex.friendsmodule.adapter.item.FriendsDetailsCommentsTitleItem
import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter
import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.FriendCirclesBean
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsTitleBean
import com.privedex.friendsmodule.bean.FriendsEventResultsBean
import com.privedex.friendsmodule.frag.CraftsmanFriendsListFragment
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsDetailsPresenter
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.MainGpsLocationBean
import com.jalrelor.common.base.bean.ShareBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.MarkerEvent
import com.jalrelor.common.eventbugmsg.ReservedEvent
import com.jalrelor.common.eventbugmsg.StatusEvent
import com.jalrelor.common.utils.SoftKeyboardHelper
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.toolslib.dialog.BottomListDialog
import com.jalrelor.toolslib.dialog.CommentsDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.FlutterService
import com.elleren.jacenmultiadapter.JacenAllAdapter
import com.elleren.jacenmultiadapter.ItemViewBinder
import com.elleren.jacenmultiadapter.IViewItem

import app.util.KeyboardUtils
import app.util.MapBuilder
import app.friends.view.FriendsCommentView
import app.friends.view2.FriendsDetailsView
import app.storage.KvStore
import imageurl.ImageUrls
import bridge.ServiceRegistry
import display.DensityUtils
import friends.cache.ChildDataCache

import kotlinx.android.synthetic.main.activity_friends_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList

import kotlin.jvm.JvmField
import kotlin.jvm.Synchronized

/**
 * 文章详情
 * */
@Route(path = "/friends/FriendsDetailsActivity") // 详情
class FriendsDetailsActivity : BaseStateBarActivity<FriendsDetailsPresenter>(), FriendsDetailsView {

    /**
     * Attached in initView and kept disabled except while the evaluation dialog is up.
     * showCallEvaluation enables it, and either the dialog's dismiss listener or the keyboard
     * status listener turns it off again.
     */
    private var keyboardHelper: SoftKeyboardHelper? = null
    /**
     * Set once the evaluation dialog has been opened, after which back finishes at once. Nothing
     * here resets it, so the dialog is offered at most once per activity instance.
     */
    private var shouldFinishOnBack = false
    /**
     * Last keyboard state reported by the helper's listener. The dismiss listener reads it to
     * leave the helper enabled while the keyboard is still up, so that the status listener can
     * disable it once the keyboard closes.
     */
    private var keyboardShown: Boolean = false
    /**
     * Non-null only while the evaluation dialog exists; its dismiss listener clears it. Whether it
     * is null tells the keyboard listener to forward changes or to switch the helper off.
     */
    private var evaluationDialog: CustomViewDialog? = null
    /**
     * Checked in onResume only when needRefresh is false. When set, the comment dialog opens once
     * and the flag resets.
     */
    private var pendingCommentDialog = false
    /**
     * Set by a matching login result and by the login events below. onResume consumes it with a
     * full reload.
     */
    private var needRefresh: Boolean = false
    /**
     * Pending header from showDetails. updateAdapter inserts it at index 0 and then clears it, so
     * each response is applied once.
     */
    private var detailsBean: FriendsDetailsBean2? = null
    /**
     * Pending page of comments from loadComments. updateAdapter consumes it, rebuilding the list
     * on refresh or appending otherwise, and then clears it.
     */
    private var childComments: MutableList<FriendsDetailsCommentsBean.ChildDataBean>? = null
    /**
     * Optional hook used by postArticleComment to show loading. When it is null, that path shows
     * no loading.
     */
    private var loadingListener: CraftsmanFriendsListFragment.LoadingListener? = null

    fun setMOnLoadingListener(listener: CraftsmanFriendsListFragment.LoadingListener?) {
        loadingListener = listener
    }

    fun getLoadingListener(): CraftsmanFriendsListFragment.LoadingListener? = loadingListener

    companion object {
        fun launchDetails(activity: FriendsDetailsActivity, articleId: String?, requestCode: Int, showComments: Boolean = false) {
            val intent = Intent(activity, FriendsDetailsActivity::class.java)
            intent.putExtra("id", articleId)
            intent.putExtra("isShowComments", showComments)
            intent.putExtra("typeCode", activity.typeCode)
            activity.startActivity(intent)
        }

        /**
         * Left offset for a three-column grid. With total 1 and perSpan 30, columns 0, 1 and 2 get
         * 0, 10 and 20. Paired with calcSpanHeight as the right offset, each item loses 20 in all,
         * so the columns stay equal in width. Integer division truncates: perSpan 31 also gives 10
         * and 20.
         */
        fun calcSpanWidth(total: Int, position: Int, perSpan: Int): Int {
            val width = total * perSpan
            return when (position % 3) {
                0 -> 0
                2 -> width / 3 * 2
                else -> width / 3
            }
        }

        /**
         * Right offset mirroring calcSpanWidth. With total 1 and perSpan 30, columns 0, 1 and 2
         * get 20, 10 and 0. Neighbours therefore meet 30 apart, for example 20 to the right of
         * column 0 plus 10 to the left of column 1.
         */
        fun calcSpanHeight(total: Int, position: Int, perSpan: Int): Int {
            val height = total * perSpan
            return when (position % 3) {
                0 -> height / 3 * 2
                2 -> 0
                else -> height / 3
            }
        }

        /**
         * Sends a top-level comment for item, which must be the FriendsDetailsBean2 header or the
         * cast fails. Position 0 and child position -1 are the values onCommentReplied treats as a
         * comment on the header. A location code of 0 is sent as null, while latitude and
         * longitude are passed as they are.
         */
        private fun postCommentToArticle(this0: FriendsDetailsActivity, item: IViewItem, bean: MainGpsLocationBean, s1: String) {
            // A transparent background keeps the page visible under the loader.
            this0.showLoading2(showBg = false)
            val article = item as FriendsDetailsBean2
            val mPresenter = this0.mPresenter as FriendsCommentView
            mPresenter.releaseComment(
                0,
                -1,
                article.articleId,
                s1,
                null,
                null,
                if (bean.districtCode == 0) null else bean.districtCode.toString(),
                if (bean.cityCode == 0) null else bean.cityCode.toString(),
                if (bean.provinceCode == 0) null else bean.provinceCode.toString(),
                bean.latitude,
                bean.longitude
            )
        }
    }


    /**
     * 评论弹窗
     * */
    fun showArticleCommentDialog(this0: FriendsDetailsActivity, position: Int, articleId: String) {
        // BaseApplication.selectLocationBean is read when the dialog opens, so a later
        // reassignment of that field does not reach this send. Unlike showCommentDialog, this path
        // has no login check and passes the caller's position through.
        val selectLocationBean = BaseApplication.selectLocationBean
        CommentsDialog.Builder()
            .hint("评论一下")
            .sendListener { msg ->
                postArticleComment(this0, position, articleId, selectLocationBean, msg)
            }.show(this0).show("comments_dialog")
    }

    /**
     * Sends the same request as postCommentToArticle, but for any list position. Loading is shown
     * through the listener set by setMOnLoadingListener rather than this activity's loader. If
     * mPresenter is null, nothing is sent.
     */
    private fun postArticleComment(this0: FriendsDetailsActivity, position: Int, articleId: String, selectLocationBean: MainGpsLocationBean, msg: String) {
        this0.getLoadingListener()?.showLoading(false)
        (mPresenter as FriendsCommentView?)?.let {
            it.releaseComment(
                position,
                -1,
                articleId,
                msg,
                null,
                null,
                if (selectLocationBean.districtCode == 0) null else selectLocationBean.districtCode.toString(),
                if (selectLocationBean.cityCode == 0) null else selectLocationBean.cityCode.toString(),
                if (selectLocationBean.provinceCode == 0) null else selectLocationBean.provinceCode.toString(),
                selectLocationBean.latitude,
                selectLocationBean.longitude
            )
        }
    }

    fun showCommentDialog() {
        // Logged-out users are sent to login, and no dialog opens.
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        // Index 0 is expected to hold the article header. With an empty list this throws, so the
        // dialog only works once showDetails has filled the list.
        val item = (craftsmanRecyclerView.adapter as JacenAllAdapter).getList()[0]
        // Uses the GPS location object, not the selected location that showArticleCommentDialog
        // uses.
        val sMainGpsBean = BaseApplication.sMainGpsBean
        CommentsDialog.Builder()
            .hint("评论一下")
            .sendListener { msg ->
                postCommentToArticle(this, item, sMainGpsBean, msg)
            }.show(this).show("comments_dialog")
    }

    /**
     * 这个是底部的评价: 对这一次的 或 者说 经历: 只在 相关的情况下 才展示.
     * */
    private fun showCallEvaluation() {
        // Marked before the dialog is built, so the next back press finishes however the dialog
        // ends.
        shouldFinishOnBack = true
        val screenHeight = DensityUtils.getScreenHeight(this)
        // fullHeight adds both bars to the screen height, so fullHeight - screenHeight -
        // statusBarHeight equals the navigation bar height. With screen 2000, status bar 80 and
        // navigation bar 120, the resting bottom padding is 120.
        val fullHeight = DensityUtils.getScreenHeight(this) + DensityUtils.getStatusBarHeight(this) + DensityUtils.getNavigationBarHeight(this)
        val statusBarHeight = DensityUtils.getStatusBarHeight(this)
        evaluationDialog = CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.friends_call_evaluation).setGravity(Gravity.BOTTOM)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
            .setCreateListener { bundle: Bundle?, dialog: CustomViewDialog -> dialog.setStyle(DialogFragment.STYLE_NO_TITLE, com.jalrelor.toolslib.R.style.CommentsDialogFragment) }
            .setViewActionListener { action: Int, v: View ->
                val contentChild = this.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
                // Action 1 means the keyboard is shown, as forwarded by the listener in initView.
                // The padding then becomes the distance from the visible frame's bottom to
                // fullHeight, which lifts the content above the keyboard: with fullHeight 2200 and
                // a visible bottom of 1300 it is 900. Action 2 restores the navigation bar
                // padding.
                val rect = Rect()
                contentChild.getWindowVisibleDisplayFrame(rect)
                v.setPadding(0, 0, 0, if (action == 1) fullHeight - rect.bottom else fullHeight - screenHeight - statusBarHeight)
            }
            .setViewCreatedListener { dialog: CustomViewDialog?, v: View ->
                v.setPadding(0, 0, 0, fullHeight - screenHeight - statusBarHeight)
                // Holds the adapter positions of the chosen reasons. The tag click listener
                // toggles them, and both the submit code and the bind code read them.
                val tagLabels = arrayListOf<Int>()

                val edit = v.findViewById<EditText>(R.id.edit)
                val goodComments = v.findViewById<View>(R.id.good_comments)
                val badReview = v.findViewById<View>(R.id.bad_review)
                val goodCommentsSrc = v.findViewById<ImageView>(R.id.good_comments_src)
                val badReviewSrc = v.findViewById<ImageView>(R.id.bad_review_src)
                val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
                // Shared by the cancel button and the dialog's root view, so a tap on the root
                // view also closes the dialog. The keyboard is hidden before dismissing.
                val cancelOnClickListener = View.OnClickListener {
                    KeyboardUtils.hideKeyboard(edit, edit.context)
                    dialog!!.dismiss()
                }
                v.findViewById<View>(R.id.cancel).setOnClickListener(cancelOnClickListener)
                v.setOnClickListener(cancelOnClickListener)
                v.findViewById<View>(R.id.submit).setOnClickListener {
                    // A transparent loader background keeps the dialog visible underneath.
                    setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                    showNetLoading()
                    // The reason list's visibility is the only record of which face was picked;
                    // visible means the bad review branch.
                    if (recyclerView.visibility == View.VISIBLE) {
                        // At least one reason is required. showNetLoadSuccess ends the loading
                        // just started, a toast is shown, and the dialog stays open.
                        if (tagLabels.isEmpty()) {
                            showNetLoadSuccess()
                            ToastUtils.showGrayMessage("请至少选择一种未达成原因")
                            return@setOnClickListener
                        }
                        val msg = edit.text.toString().trim()
                        val adapter = recyclerView.adapter as ListAdapter<String, RecyclerView.ViewHolder>

                        // Selected positions are mapped to their tag strings, so they must index
                        // the list submitted in configDialogRecyclerView.
                        val currentList: MutableList<String> = adapter.currentList
                        // Type 2 with an optional message; a message that is empty after trim is
                        // sent as null. articleId!! throws if the intent carried no id.
                        mPresenter.userFeedback(
                            articleId!!,
                            2,
                            if (msg.isEmpty()) null else msg,
                            tagLabels.map { currentList[it] },
                            ActionSuccessCallback(this),
                            LoadSuccessCallback(this)
                        )
                    } else {
                        // Type 1 is the positive answer and carries no message or tags.
                        val presenter = mPresenter as FriendsCommentView
                        presenter.userFeedback(
                            articleId!!,
                            1,
                            funSuccess = ActionSuccessCallback(this),
                            funError = RequestSuccessCallback(this)
                        )
                    }
                    // Runs right after the request is issued, so the dialog closes without waiting
                    // for its result.
                    KeyboardUtils.hideKeyboard(edit, edit.context)
                    dialog!!.dismiss()
                }

                // Does nothing if the good face is already active. Otherwise it highlights the
                // good face, dims the bad one, and hides the reasons and the text box, which
                // switches submit to the type 1 request.
                val goodOnClickListener = View.OnClickListener {
                    if (recyclerView.visibility == View.GONE) return@OnClickListener
                    KeyboardUtils.hideKeyboard(edit, edit.context)
                    goodComments.setBackgroundResource(R.drawable.corners_fcd660_solid40)
                    badReview.setBackgroundResource(R.drawable.corners_cccccc_solid40)
                    goodCommentsSrc.setImageResource(R.mipmap.icon_expression_evaluation_ok_s)
                    badReviewSrc.setImageResource(R.mipmap.icon_expression_evaluation_no_p)
                    recyclerView.visibility = View.GONE
                    edit.visibility = View.GONE
                }
                goodComments.setOnClickListener(goodOnClickListener)
                // Mirror of the good listener. Showing the list and the text box switches submit
                // to the type 2 request.
                val badOnClickListener = View.OnClickListener {
                    if (recyclerView.visibility == View.VISIBLE) return@OnClickListener
                    KeyboardUtils.hideKeyboard(edit, edit.context)
                    badReview.setBackgroundResource(R.drawable.corners_fcd660_solid40)
                    goodComments.setBackgroundResource(R.drawable.corners_cccccc_solid40)
                    goodCommentsSrc.setImageResource(R.mipmap.icon_expression_evaluation_ok_p)
                    badReviewSrc.setImageResource(R.mipmap.icon_expression_evaluation_no_s)
                    recyclerView.visibility = View.VISIBLE
                    edit.visibility = View.VISIBLE
                }
                badReview.setOnClickListener(badOnClickListener)
                configDialogRecyclerView(recyclerView, tagLabels, this)
            }
            .setDismissListener {
                // Clearing the field lets the keyboard listener disable the helper on its next
                // event. If the keyboard is already hidden, the helper is disabled here directly.
                evaluationDialog = null
                if (!keyboardShown) keyboardHelper?.setKeyboardEnabled(false)
            }.createForActivity(this)
        // Enabled only for the life of the dialog, so that keyboard changes reach
        // notifyViewAction.
        keyboardHelper?.setKeyboardEnabled(true)
        evaluationDialog?.showDialog("call_evaluation")
    }

    /**
     * Wires the reason grid: each click reads the position stored in the view's tag, toggles it in
     * tagLabels and rebinds that row so its colours change. Tags come from cachedDetailsBean,
     * because detailsBean is cleared once updateAdapter has used it. If the bean, its feedbackTag
     * or badReachTag is null, the grid stays empty.
     */
    private fun configDialogRecyclerView(recyclerView: RecyclerView, tagLabels: ArrayList<Int>, this0: FriendsDetailsActivity) {
        val listAdapter = this0.createDialogAdapter(this0, tagLabels) { view ->
            val position = view.tag as Int
            // Removes by value, so a second tap on the same position unselects it.
            if (tagLabels.contains(position)) tagLabels.remove(position) else tagLabels.add(position)
            recyclerView.adapter?.notifyItemChanged(position)
        }
        val detailsBean = this0.cachedDetailsBean
        if (detailsBean != null) {
            val feedbackTag = detailsBean.feedbackTag
            if (feedbackTag != null) {
                val badReachTag = feedbackTag.badReachTag
                if (badReachTag != null) {
                    listAdapter.submitList(badReachTag)
                }
            }
        }
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(EvaluationSpacingDecoration(recyclerView))
    }

    /**
     * A row is drawn selected when its position is in tagLabel. The position is written into the
     * view's tag on every bind, so the shared click listener finds the right row even after views
     * are recycled.
     */
    private fun createDialogAdapter(this0: FriendsDetailsActivity, tagLabel: ArrayList<Int>, listener: View.OnClickListener): ListAdapter<String, RecyclerView.ViewHolder> {
        val highColor = ResourcesCompat.getColor(this0.resources, R.color.white, null)
        val lowColor = ResourcesCompat.getColor(this0.resources, R.color.color_333333, null)
        val diffCallback = EvaluationDiffCallback()
        return object : ListAdapter<String, RecyclerView.ViewHolder>(diffCallback) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // The root of the item layout must be a TextView, because onBindViewHolder casts
                // itemView to one.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.friends_evaluation_tag_item, null, false)
                val viewHolder = EvaluationTagViewHolder(view)
                viewHolder.itemView.setOnClickListener(listener)
                return viewHolder
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val itemView = holder.itemView as TextView
                itemView.text = getItem(position)
                if (tagLabel.contains(position)) {
                    itemView.setTextColor(highColor)
                    itemView.setBackgroundResource(R.drawable.corners_0a7efc_solid10)
                } else {
                    itemView.setTextColor(lowColor)
                    itemView.setBackgroundResource(R.drawable.corners_eeeeee_solid10)
                }
                itemView.tag = position
            }
        }
    }

    /**
     * With no funSuccess, the page is applied here: it is parked in childComments and merged by
     * updateAdapter, and pageNum records the page so the next load-more asks for pageNum + 1. A
     * refresh returns without ending the refresh indicator, which showDetails does; a load-more
     * ends it here. With a funSuccess, the data goes only to that callback.
     */
    override fun loadComments(isRefresh: Boolean, isShowLoading: Boolean, pageNum: Int, data: FriendsDetailsCommentsBean?, funSuccess: ((Boolean, Boolean, Int, FriendsDetailsCommentsBean?) -> Unit)?) {
        if (funSuccess == null) {
            childComments = data?.getChildData()
            updateAdapter(isRefresh)
            this.pageNum = pageNum
            if (isRefresh) return
            finishRefresh()
            return
        }
        funSuccess(isRefresh, isShowLoading, pageNum, data)
    }

    /**
     * The callback runs first in every case. On a refresh nothing else happens; otherwise the
     * message is toasted and showNetLoadSuccess ends the loading state.
     */
    override fun loadDetailsFailed(isRefresh: Boolean, isShowLoading: Boolean, msg: String?, funError: ((isRefresh: Boolean, isShowLoading: Boolean, msg: String?) -> Unit)?) {
        funError?.invoke(isRefresh, isShowLoading, msg)
        if (isRefresh) return
        ToastUtils.showGrayMessage(msg)
        showNetLoadSuccess()
    }


    /**
     * Tints the collect icon when collected; a null tint list removes the tint.
     */
    private fun showCollect(isCollect: Boolean) {
        if (isCollect) friends_collection.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.color_0a7efc, null))
        else friends_collection.imageTintList = null

    }

    /**
     * With success false only the icon changes, which is how bindDetails uses it when a header
     * arrives. With success true it also toasts, writes the new state into the header at index 0,
     * redraws that row and syncs through FlutterService.
     */
    private fun updateCollectState(isCollect: Boolean, success: Boolean) {
        showCollect(isCollect)
        if (success) {
            ToastUtils.showGrayMessage(if (isCollect) "收藏成功" else "已取消收藏")
            val craftsmanRecyclerViewAdapter = craftsmanRecyclerView.adapter as JacenAllAdapter
            val data = craftsmanRecyclerViewAdapter.getList()[0]
            val detailsBean = data as FriendsDetailsBean2
            detailsBean.setHasCollect(isCollect)
            craftsmanRecyclerViewAdapter.notifyItemChanged(0)
            val articleId = detailsBean.articleId
            NavigationHelper.getService(FlutterService::class.java).syncCollect(articleId, isCollect)
        }
    }

    /**
     * Order matters here: ARouter inject fills articleId and typeCode before configRecyclerView
     * reads typeCode and loadData reads articleId.
     */
    override fun initView() {
        val helper = SoftKeyboardHelper.attach(this)
        // Keyboard changes are forwarded to the evaluation dialog as action 1 (shown) or 2
        // (hidden). With no dialog, the helper switches itself off.
        helper.setOnSoftKeyboardStatusListener { shown ->
            keyboardShown = shown
            evaluationDialog?.notifyViewAction(if (shown) 1 else 2)
            if (evaluationDialog == null) helper.setKeyboardEnabled(false)
        }
        helper.setKeyboardEnabled(false)
        keyboardHelper = helper

        ARouter.getInstance().inject(this)
        configSmartRefreshLayout()
        checkTypeCode()
        configRecyclerView()
        // The label depends on a stored int, which defaults to 1 when the key is absent.
        tv_change_tag.text = if (KvStore.getInt("self_ads_status", 1) == 1) "个性化推荐" else "附近信息"
        setClick()
        // The right text button stays hidden until updateAdapter places a header.
        setRightTextVisible(false)
        loadData(true, true)
    }

    private fun setClick() {
        img_scroll_top.setOnClickListener { _: View? -> nestedScrollView.smoothScrollTo(0, 0) }
        appTitleLayout.appBackView.setOnClickListener { _: View? -> back() }
        appTitleLayout.appRightIb.setOnClickListener { v: View? -> doShare() }
        appTitleLayout.appRightTv.setOnClickListener { v: View? -> doShare() }
        // One listener instance serves all six action views.
        ActionClickListener(this).let {
            friends_comments_message.setOnClickListener(it)
            friends_comments_message_text.setOnClickListener(it)
            friends_collection.setOnClickListener(it)
            friends_collection_text.setOnClickListener(it)
            friends_chat.setOnClickListener(it)
            friends_contact.setOnClickListener(it)
        }
    }

    /**
     * Reads share data from the header at index 0; if it has no shareInfo, nothing happens. The
     * URL, title, content and thumb are mapped onto ShareBean.
     */
    private fun doShare() {
        val craftsmanRecyclerViewAdapter = craftsmanRecyclerView.adapter as JacenAllAdapter
        val data = craftsmanRecyclerViewAdapter.getList()[0]
        val bean = data as FriendsDetailsBean2
        Log.d(TAG, "doShare: " + bean.shareInfo)
        val shareInfo = bean.shareInfo
        shareInfo?.let {
            val shareBridge = ServiceRegistry.shareBridge
            val shareBean = ShareBean()
            shareBean.webUrl = it.url
            shareBean.title = it.title
            shareBean.content = it.content
            shareBean.imageUrl = it.thumb
            shareBridge.share(this, shareBean, null)
        }
    }

    /**
     * The main list gets the multi-type adapter. The second list is seeded from ChildDataCache for
     * typeCode, and a null or empty typeCode is looked up as the empty string. The adapter
     * receives its own ArrayList built from the cached children, or an empty one.
     */
    private fun configRecyclerView() {
        craftsmanRecyclerView.adapter = createAdapter()
        craftsmanRecyclerViewGuessYouLikeList.adapter =
            createFriendsListAdapter()
        val typeCode = if (!TextUtils.isEmpty(typeCode)) typeCode!! else ""
        val children = ChildDataCache.getInstance().getChildren(typeCode)
        val adapter: CraftsmanFriendsListAdapter = craftsmanRecyclerViewGuessYouLikeList.adapter as CraftsmanFriendsListAdapter
        val items: MutableList<FriendCirclesBean.ChildDataBean> = mutableListOf()
        if (!children.isNullOrEmpty()) items.addAll(children)
        adapter.mDatas = ArrayList(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * The view-type array and the binder array are given in matching order: 1 with the header
     * binder, 2 with the comments title, 3 with the comment item.
     */
    private fun createAdapter(): JacenAllAdapter {
        return FriendsDetailsListAdapter(this, ArrayList<IViewItem>(), intArrayOf(1, 2, 3), arrayOf<ItemViewBinder<*, *>>(
            createDetailsItemAdapter(), createReplyAdapter(), createItemCommentsAdapter()
        ))
    }

    private fun createReplyAdapter(): FriendsDetailsCommentsTitleItem {
        return FriendsDetailsCommentsTitleItem()
    }

    private fun createItemCommentsAdapter(): FriendsDetailsCommentsItem {
        val itemAdapter = FriendsDetailsCommentsItem()
        itemAdapter.mOnPraiseListener = LikeCommentListener(itemAdapter, this)
        itemAdapter.mOnChildCommentsListener = CreateItemCommentsClickListener(itemAdapter, this)
        itemAdapter.mOnContentListener = CommentClickListener(itemAdapter, this)
        return itemAdapter
    }

    private fun createFriendsListAdapter(): CraftsmanFriendsListAdapter {
        val adapter = CraftsmanFriendsListAdapter()
        adapter.mOnHeadClickListener = AuthorClickListener(adapter, this)
        adapter.mOnCallListener = PaidArticleClickListener(adapter, this)
        adapter.mOnCommentsListener = CommentsButtonClickListener(adapter, this)
        adapter.mOnPraiseListener = LikeClickListener(adapter, this)
        adapter.mOnHotListener = EmptyClickListener()
        adapter.mOnItemListener = ArticleDetailClickListener(adapter, this)
        adapter.mOnPicClickListener = PicClickListener(adapter, this)
        adapter.mOnEditCLickListener = ItemClickListener(adapter)
        adapter.mOnDeleteClickListener = DeleteClickListener(adapter, this)
        return adapter
    }

    private fun createDetailsItemAdapter(): FriendsDetailsItemAdapter {
        val adapter = FriendsDetailsItemAdapter(this)
        adapter.mOnCallListener = BuyClickListener(adapter, this)
        adapter.mOnHeadClickListener = PositionCallback(adapter, this)
        adapter.mOnPraiseListener = PraiseListener(adapter, this)
        adapter.mOnPicClickListener = PicDetailListener(adapter, this)
        adapter.mOnEditCLickListener = EditListener(adapter, this)
        adapter.mOnDeleteClickListener = DeleteListener(adapter, this)
        adapter.mOnArticleCommentsClickListener = ArticleCommentsListener(this)
        adapter.mFriendsWxGroup = WxGroupListener()
        adapter.mOnJumpMapClickListener = JumpMapListener(this)
        adapter.mOnReportInformationClickListener = CallClickListener(this)
        adapter.mOnFollowsStatusClickListener = FollowClickListener(this)
        return adapter
    }

    /**
     * Last comment page applied. It starts at 1 and is set by loadComments.
     */
    private var pageNum = 1
    
    override fun onBackPressed() {
        back()
    }

    /**
     * Logged-out users and anyone who has already seen the evaluation leave at once. Otherwise, if
     * the header at index 0 asks for feedback (isShowFeedback, which onActivityResult sets after a
     * publish result), the evaluation dialog opens instead, and the next back finishes.
     */
    private fun back() {
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            finish()
            return
        }
        if (shouldFinishOnBack) {
            finish()
            return
        }
        var shouldShowFeedback = false
        // If details never loaded, the list may be empty or hold no header; then no feedback is
        // asked.
        craftsmanRecyclerView.adapter?.let {
            val adapter: JacenAllAdapter = it as JacenAllAdapter
            val items = adapter.getList()
            if (!items.isNullOrEmpty()) {
                val data = adapter.getList()[0]
                if (data is FriendsDetailsBean2) shouldShowFeedback = data.isShowFeedback
            }
        }
        if (shouldShowFeedback) {
            showCallEvaluation()
            return
        }
        finish()
    }

    override fun showMachineDetail(data: MachineDetailBean?) {
        showNetLoadSuccess()
    }

    override fun showMachineDetailFailed(msg: String?) {
        showNetLoadSuccess()
    }

    override fun craftsmanCraftsDetailsSuccess(bean: ClassificationDetailsBean) {
        showNetLoadSuccess()
        val imageUrlList: MutableList<String> = ArrayList()
        val screenWidth = DensityUtils.getScreenWidth(this)
        bean.imgs?.let {
            for (o in it) imageUrlList.add(ImageUrls.getWidthUrl(screenWidth, o))
        }
        if (imageUrlList.isEmpty()) imageUrlList.add("")
    }

    override fun craftsmanCraftsDetailsError(msg: String?) {
        showNetLoadSuccess()
    }

    private fun setRightTextVisible(visible: Boolean) {
        appTitleLayout?.appRightTv?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showLoading2(showBg: Boolean) {
        setNetLoadingBackgroundColor(if (showBg) ResourcesCompat.getColor(resources, R.color.white, null) else ResourcesCompat.getColor(resources, R.color.transparent, null))
        showNetLoading()
    }

    /**
     * Merges whatever is pending into the list. On refresh, a pending header replaces any header
     * at index 0 (or starts the list) and pushes its comment count into the title entry. Pending
     * comments then rebuild the list as header, a new title entry and the comments, and load-more
     * is enabled. Off refresh, comments are appended. Example: details arriving after the comments
     * find [title, c1, c2] and turn it into [header, title, c1, c2].
     */
    @Synchronized
    private fun updateAdapter(isRefresh: Boolean) {
        val adapter = (craftsmanRecyclerView.adapter ?: throw NullPointerException("null cannot be cast to non-null type com.elleren.jacenmultiadapter.JacenAllAdapter")) as JacenAllAdapter
        if (isRefresh) {
            detailsBean?.let {
                bindDetails(it)
                setRightTextVisible(true)
                if (adapter.getList() == null || adapter.getList().isEmpty()) {
                    val arrayList = ArrayList<IViewItem>()
                    arrayList.add(it)
                    adapter.setData(arrayList)
                } else {
                    // Only a header is removed, so a list that began with the title entry keeps it
                    // and gains the header in front.
                    if (adapter.getList()[0] is FriendsDetailsBean2) adapter.getList().removeAt(0)
                    adapter.getList().add(0, it)
                    for ((index, value) in adapter.getList().withIndex()) {
                        val data = value as IViewItem
                        if (data is FriendsDetailsCommentsTitleBean) data.comments = it.comments
                    }
                    adapter.notifyDataSetChanged()
                }
                // Consumed, so a later call carrying only comments does not insert the header
                // again.
                detailsBean = null
            }
            if (!childComments.isNullOrEmpty()) {
                val list: MutableList<IViewItem> = arrayListOf()
                // The header is kept only if index 0 really is one; otherwise the rebuilt list
                // starts with the title entry.
                val detailsBean2: IViewItem? = if (adapter.getList() == null || adapter.getList().isEmpty()) null else adapter.getList()[0]
                val commentsTitleBean: FriendsDetailsCommentsTitleBean = FriendsDetailsCommentsTitleBean()
                if (detailsBean2 != null && detailsBean2 is FriendsDetailsBean2) {
                    commentsTitleBean.comments = detailsBean2.comments
                    list.add(detailsBean2)
                }
                list.add(commentsTitleBean)
                list.addAll(childComments!!)
                adapter.setData(list)
                childComments = null
                mSmartRefreshLayout?.setEnableLoadMore(true)
            }
            return
        }
        if (!childComments.isNullOrEmpty()) {
            // Appended after the last item, so pages appear in the order they are applied.
            adapter.insertItems(childComments!! as MutableList<IViewItem>, adapter.itemCount)
            childComments = null
        }
    }

    /**
     * The contact button shows only when the text is non-empty and uses that text as its label.
     * The chat button follows the flag.
     */
    private fun setClickView(msgBtnText: String?, chatBtnStatus: Boolean) {
        if (!TextUtils.isEmpty(msgBtnText)) {
            friends_contact.visibility = View.VISIBLE
            friends_contact.text = msgBtnText
        } else {
            friends_contact.visibility = View.GONE
        }
        if (chatBtnStatus) {
            friends_chat.visibility = View.VISIBLE
        } else {
            friends_chat.visibility = View.GONE
        }
    }

    private fun bindDetails(detailsBean: FriendsDetailsBean2) {
        updateCollectState(detailsBean.isHasCollect, false)
        setClickView(
            detailsBean.telShowName,
            detailsBean.isShowChatBtn
        )
    }

    /**
     * The header is stored twice: updateAdapter consumes detailsBean, while cachedDetailsBean
     * keeps it for the evaluation dialog's tags. When this load showed the full-page loader, the
     * loader is ended and, if the intent asked for it, the comment dialog opens; that dialog needs
     * the header just placed at index 0.
     */
    override fun showDetails(isRefresh: Boolean, isShowLoading: Boolean, data: FriendsDetailsBean2?) {
        detailsBean = data
        cachedDetailsBean = data
        updateAdapter(isRefresh)
        if (isShowLoading) {
            showNetLoadSuccess()
            if (isShowComments) showCommentDialog()
        }
        if (isRefresh) finishRefresh()
    }

    /**
     * Stops both indicators, since the same method ends both refresh and load-more.
     */
    private fun finishRefresh() {
        mSmartRefreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
    }

    override fun showError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showDetailsError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showReplyError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Request codes compared in onActivityResult.
     */
    private val loginRequestCode = 1102
    val publishRequestCode = 1103
    val createTime = System.currentTimeMillis()
    private var cachedDetailsBean: FriendsDetailsBean2? = null

    override fun onRetryData() {
        super.onRetryData()
        loadData(true, true)
    }

    /**
     * A load that showed the full-page loader ends in the full-page error view, which onRetryData
     * reloads from. A quiet load only toasts.
     */
    override fun showLoadError(isRefresh: Boolean, isShowLoading: Boolean, msg: String?) {
        if (isShowLoading) {
            finishRefresh()
            showNetErrorMsg(msg)
        } else {
            ToastUtils.showGrayMessage(msg)
            finishRefresh()
        }
    }

    /**
     * hasCollect is read as the state before the toggle, so true leads to the uncollected icon and
     * the cancel toast.
     */
    override fun onCollectState(data: String?, hasCollect: Boolean) {
        showNetLoadSuccess()
        updateCollectState(!hasCollect, true)
    }

    override fun showLikeError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Position 0 means the article itself: the removal is announced and the page closes. Any other
     * position is a comment, which is removed. If that leaves the title entry last, the title goes
     * too; otherwise its count drops by one, not below 0. Example: removing c from [header, title,
     * c] leaves size 2, which equals title index 1 + 1, so the title is removed.
     */
    override fun onLikeResult(position: Int, data: String?) {
        showNetLoadSuccess()
        if (position == 0) {
            val dataBean = FriendsEventResultsBean()
            dataBean.articleId = articleId
            StatusEvent.post(1002, JSON.toJSONString(dataBean), System.currentTimeMillis())
            NavigationHelper.getService(FlutterService::class.java).syncDeleteArticle(articleId)
            finish()
        } else {
            val craftsmanRecyclerViewAdapter = craftsmanRecyclerView.adapter as JacenAllAdapter
            // Read before the removal so that its id can be sent afterwards.
            val childDataBean = craftsmanRecyclerViewAdapter.getItem(position) as FriendsDetailsCommentsBean.ChildDataBean
            craftsmanRecyclerViewAdapter.removeItem(position)
            var titlePosition = -1

            for ((index, value) in craftsmanRecyclerViewAdapter.getList().withIndex()) {
                if (value is FriendsDetailsCommentsTitleBean) {
                    titlePosition = index
                    break
                }
            }

            if (titlePosition != -1 && craftsmanRecyclerViewAdapter.getList().size == titlePosition + 1) {
                craftsmanRecyclerViewAdapter.removeItem(titlePosition)
                titlePosition = -1
            }

            if (titlePosition != -1) {
                val bean = craftsmanRecyclerViewAdapter.getList()[titlePosition] as FriendsDetailsCommentsTitleBean
                val comments = bean.comments
                bean.comments = if (comments > 0) comments - 1 else 0
                craftsmanRecyclerViewAdapter.notifyItemChanged(titlePosition)
            }

            val dataBean = FriendsEventResultsBean()
            dataBean.articleId = articleId
            val commentsBean = FriendsEventResultsBean.CommentsBean()
            commentsBean.isDelete = true
            commentsBean.commendsId = childDataBean.id
            commentsBean.level = 1
            dataBean.comments = commentsBean
            StatusEvent.post(1005, JSON.toJSONString(dataBean), System.currentTimeMillis())
            NavigationHelper.getService(FlutterService::class.java).syncDeleteComment(articleId, childDataBean.id)
        }
    }

    /**
     * giveLike is the state before the tap. 0 turns the like on and adds one; any other value
     * turns it off and subtracts one, stopping at 0. With gives 5 and giveLike 0, the item shows 6
     * and liked. Only childPosition -1 is handled. Position 0 is the header and also posts an
     * event and syncs through FlutterService; other positions are comments.
     */
    override fun onLikeGiven(position: Int, childPosition: Int, giveLike: Int, data: String?) {
        showNetLoadSuccess()
        if (childPosition == -1) {
            craftsmanRecyclerView.adapter.let {
                val adapter: JacenAllAdapter = it as JacenAllAdapter
                if (position == 0) {
                    val bean = adapter.getList()[position] as FriendsDetailsBean2

                    if (giveLike == 0) {
                        bean.giveLike = 1
                        bean.gives = bean.gives + 1
                    } else {
                        bean.giveLike = 0
                        bean.gives = if (bean.gives > 0) bean.gives - 1 else 0
                    }
                    val dataBean = FriendsEventResultsBean()
                    dataBean.articleId = bean.articleId
                    val praise = FriendsEventResultsBean.PraiseBean()
                    praise.isPraise = giveLike == 0
                    dataBean.praise = praise
                    StatusEvent.post(1004, JSON.toJSONString(dataBean), System.currentTimeMillis())

                    NavigationHelper.getService(FlutterService::class.java).syncPraise(bean.articleId, giveLike == 0)
                } else {
                    val bean = adapter.getList()[position] as FriendsDetailsCommentsBean.ChildDataBean
                    if (giveLike == 0) {
                        bean.giveLike = 1
                        bean.gives = bean.gives + 1
                    } else {
                        bean.giveLike = 0
                        bean.gives = if (bean.gives > 0) bean.gives - 1 else 0
                    }
                }
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Only RESULT_OK is handled. A login result that returns this article's id triggers a refresh
     * on the next onResume. A publish result with an articleId marks the header as bought and, if
     * it was not bought before, as needing feedback, so back then offers the evaluation dialog.
     * The new id is announced either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == loginRequestCode) {
                val articleIdFromIntent = if (data != null) data.getStringExtra("id") else null
                if (articleIdFromIntent != null && articleIdFromIntent == articleId) {
                    needRefresh = true
                    val dataBean = FriendsEventResultsBean()
                    dataBean.articleId = articleId
                    StatusEvent.post(1003, JSON.toJSONString(dataBean), System.currentTimeMillis())
                }
            } else if (requestCode == publishRequestCode && data != null) {
                val newArticleId = data.getStringExtra("articleId")
                if (newArticleId != null) {
                    craftsmanRecyclerView?.let { adapter ->
                        val craftsmanRecyclerViewAdapter: JacenAllAdapter = adapter.adapter as JacenAllAdapter
                        // Expects the header at index 0; an empty list throws here.
                        val dataBean = craftsmanRecyclerViewAdapter.getList()[0]
                        if (dataBean is FriendsDetailsBean2) {
                            val detailsBean = dataBean
                            if (!detailsBean.isHasBuy) {
                                detailsBean.setShowFeedback(true)
                            }
                            detailsBean.setHasBuy(true)
                            craftsmanRecyclerViewAdapter.notifyItemChanged(0)
                        }
                    }

                    val dataBean = FriendsEventResultsBean()
                    dataBean.articleId = newArticleId
                    StatusEvent.post(1006, JSON.toJSONString(dataBean), System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * setIntent must come before inject so that ARouter reads the new extras. The page then
     * reloads for the new id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        ARouter.getInstance().inject(this)
        setRightTextVisible(false)
        loadData(true, true)
    }

    /**
     * needRefresh takes precedence over pendingCommentDialog, and each flag is reset before it is
     * acted on.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            loadData(true, true)
        } else if (pendingCommentDialog) {
            pendingCommentDialog = false
            showCommentDialog()
        }
    }

    /**
     * A login state change only marks the page, and the reload waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginOut(event: MarkerEvent) {
        needRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginSuccess(event: ReservedEvent) {
        needRefresh = true
    }

    /**
     * Filled by ARouter inject from the intent extra id. A null value sends loadData to the empty
     * state.
     */
    @Autowired(name = "id")
    @JvmField
    var articleId: String? = null

    @Autowired(name = "typeCode")
    @JvmField
    var typeCode: String? = null

    @Autowired(name = "isShowComments")
    @JvmField
    var isShowComments: Boolean = false


    /**
     * A refresh requests the article and the comments together. A load-more requests only
     * comments, for page pageNum + 1, so page 3 follows an applied page 2. Without an articleId,
     * the empty state is shown and nothing is sent.
     */
    fun loadData(isRefresh: Boolean = false, isShowLoading: Boolean = false) {
        if (isShowLoading) {
            setNetLoadingBackgroundColor(Color.WHITE)
            showNetLoading()
        }

        val id = articleId ?: run {
            showEmptyState()
            return
        }

        if (isRefresh) {
            mPresenter.refreshArticle(isRefresh, isShowLoading, id)

            (mPresenter as FriendsCommentView).friendsInfoComment(isRefresh, isShowLoading, id)
            return
        }

        (mPresenter as FriendsCommentView).friendsInfoComment(isRefresh, isShowLoading, id, page = pageNum + 1)
    }

    /**
     * Ends any refresh indicator before switching to the empty view.
     */
    private fun showEmptyState() {
        finishRefresh()
        showNetLoadEmpty("没有找到！", R.mipmap.net_error, false)
    }

    /**
     * Position 0 is a new top-level comment on the article. The header count rises, the title
     * entry gets the new total, and the comment is inserted before the first existing comment, so
     * the newest is on top. If there is no comment yet, a title entry is appended and the comment
     * goes at index 2, after header and title. Any other position with childPosition -1 is a
     * reply: it goes first in that comment's childData, and its count rises.
     */
    override fun onCommentReplied(position: Int, childPosition: Int, content: String, data: CommentResultBean?) {
        showNetLoadSuccess()
        if (position == 0) {
            val dataAdapter = craftsmanRecyclerView.adapter as JacenAllAdapter
            val detailsBean = dataAdapter.getList()[0] as FriendsDetailsBean2
            detailsBean.comments = detailsBean.comments + 1

            // Default slot for the first comment: index 0 holds the header and index 1 the title.
            var offset = 2
            var titlePosition = -1
            val comments = detailsBean.comments

            var firstCommentIndex = -1
            for ((index, value) in dataAdapter.getList().withIndex()) if (value is FriendsDetailsCommentsBean.ChildDataBean) {
                firstCommentIndex = index
                break
            }

            if (firstCommentIndex != -1) {
                for ((index, value) in dataAdapter.getList().withIndex()) {
                    val needsNotify = if (value is FriendsDetailsCommentsTitleBean) {
                        value.comments = comments
                        true
                    } else false

                    if (needsNotify) {
                        titlePosition = index
                        break
                    }
                }

                if (titlePosition > 0) {
                    dataAdapter.notifyItemChanged(titlePosition)
                }
                offset = firstCommentIndex
            } else {
                // Appended at the end. With only the header present it lands at index 1, which the
                // notify calls assume.
                val titleBean = FriendsDetailsCommentsTitleBean()
                titleBean.comments = comments
                dataAdapter.getList().add(titleBean)
                dataAdapter.notifyItemInserted(1)
                dataAdapter.notifyItemRangeChanged(1, dataAdapter.getList().size - 1)
            }
            // No entry is built without a server result, but the counts above are raised anyway.
            val childData = if (data == null) null else buildCommentBean(content, data).also { it.articleId = detailsBean.articleId }
            if (childData != null) {
                dataAdapter.getList().add(offset, childData)
                dataAdapter.notifyItemInserted(offset)
                dataAdapter.notifyItemRangeChanged(offset, dataAdapter.getList().size - offset)
                craftsmanRecyclerView.scrollToPosition(offset)
            }

            // Without a result there is no id to announce, so the event and the sync are skipped.
            if (data == null) return

            val dataBean = FriendsEventResultsBean()
            dataBean.articleId = detailsBean.articleId
            val commentsBean = FriendsEventResultsBean.CommentsBean()
            commentsBean.commendsId = data.id
            commentsBean.level = 1
            commentsBean.isCommends = true
            commentsBean.commendsContent = content
            commentsBean.author = data.author
            dataBean.comments = commentsBean
            StatusEvent.post(1005, JSON.toJSONString(dataBean), System.currentTimeMillis())

            NavigationHelper.getService(FlutterService::class.java).syncComment(detailsBean.articleId, content, data.author.nick_name)
        } else if (childPosition == -1) {
            val dataAdapter = craftsmanRecyclerView.adapter as JacenAllAdapter
            val detailsBean = dataAdapter.getList()[position] as FriendsDetailsCommentsBean.ChildDataBean
            val childData = detailsBean.childData
            // An empty list is replaced as well as a null one, so the !! below always has a list
            // to add to.
            if (childData.isNullOrEmpty()) detailsBean.childData = ArrayList()
            if (data != null) {
                detailsBean.childData!!.add(0, buildReplyBean(content, data, detailsBean).also {
                    it.articleId = detailsBean.articleId
                    it.showReply = 1
                })
                detailsBean.comments = detailsBean.comments + 1
                dataAdapter.notifyItemChanged(position)
                val dataBean = FriendsEventResultsBean()
                dataBean.articleId = detailsBean.articleId
                val commentsBean = FriendsEventResultsBean.CommentsBean()
                commentsBean.level = 2
                commentsBean.isCommends = true
                dataBean.comments = commentsBean
                StatusEvent.post(1005, JSON.toJSONString(dataBean), System.currentTimeMillis())
            }
        }
    }

    /**
     * Builds a level 1 comment entry from the server result so it can be shown without reloading.
     * The id comes from the result, the creation time is now, the publish date is a fixed label,
     * and the author fields are copied from the result's author.
     */
    private fun buildCommentBean(content: String, data: CommentResultBean): FriendsDetailsCommentsBean.ChildDataBean {
        val author = data.author
        val comment = FriendsDetailsCommentsBean.ChildDataBean()
        comment.id = data.id
        comment.level = 1
        comment.ctime = System.currentTimeMillis()
        comment.pub_date = "刚刚"
        comment.content = content
        val commentUserBean = FriendsDetailsCommentsBean.ChildDataBean.CommentUserBean()
        commentUserBean.userUid = author.userUid
        commentUserBean.nick_name = author.nick_name
        commentUserBean.setMobile(author.mobile)
        commentUserBean.sex = author.sex
        commentUserBean.head_img = author.head_img
        commentUserBean.introduce = author.introduce
        commentUserBean.os = author.os
        commentUserBean.version = author.version
        commentUserBean.user_unique = author.user_unique
        commentUserBean.user_id = author.user_id
        commentUserBean.encryptionMoblie = author.encryptionMoblie
        comment.commentUser = commentUserBean
        return comment
    }

    /**
     * Builds a level 2 reply. commentUser is the replier, taken from the result's author;
     * replyUser is the author of the comment being answered, taken from childData.commentUser.
     */
    fun buildReplyBean(content: String, result: CommentResultBean, childData: FriendsDetailsCommentsBean.ChildDataBean): FriendsDetailsCommentsBean.ChildDataBean {
        val author = result.author
        val commentUser = childData.commentUser
        val reply = FriendsDetailsCommentsBean.ChildDataBean()
        reply.id = result.id
        reply.level = 2
        reply.ctime = System.currentTimeMillis()
        reply.pub_date = "刚刚"
        reply.content = content
        val commentUserBean = FriendsDetailsCommentsBean.ChildDataBean.CommentUserBean()
        commentUserBean.userUid = author.userUid
        commentUserBean.nick_name = author.nick_name
        commentUserBean.setMobile(author.mobile)
        commentUserBean.sex = author.sex
        commentUserBean.head_img = author.head_img
        commentUserBean.introduce = author.introduce
        commentUserBean.os = author.os
        commentUserBean.version = author.version
        commentUserBean.setHasReal(author.isHasReal)
        commentUserBean.user_unique = author.user_unique
        commentUserBean.user_id = author.user_id
        commentUserBean.encryptionMoblie = author.encryptionMoblie
        reply.commentUser = commentUserBean
        val replyUserBean = FriendsDetailsCommentsBean.ChildDataBean.ReplyUserBean()
        replyUserBean.userUid = commentUser.userUid
        replyUserBean.nick_name = commentUser.nick_name
        replyUserBean.setMobile(commentUser.mobile)
        replyUserBean.sex = commentUser.sex
        replyUserBean.head_img = commentUser.head_img
        replyUserBean.introduce = commentUser.introduce
        replyUserBean.os = commentUser.os
        replyUserBean.version = commentUser.version
        replyUserBean.setHasReal(commentUser.isHasReal)
        replyUserBean.user_unique = commentUser.user_unique
        replyUserBean.user_id = commentUser.user_id
        replyUserBean.encryptionMoblie = commentUser.encryptionMoblie
        reply.replyUser = replyUserBean
        return reply
    }

    override fun createPresenter(): FriendsDetailsPresenter {
        return FriendsDetailsPresenter()
    }

    val mCommentsMenu = arrayListOf("回复", "复制", "删除")

    /**
     * Null or empty text gives null. Otherwise the result is a map with type text and the text as
     * its value; keys and values are passed in alternating order.
     */
    private fun buildTextMessage(text: String?): Map<String, Any>? {
        if (text.isNullOrEmpty()) {
            return null
        }
        return MapBuilder.build("type", "text", "value", text)
    }

    /**
     * The item's fields are packed into a map and serialised to a JSON string, which becomes the
     * value of a friendsMessage entry. A null item gives null.
     */
    private fun buildFriendsMessage(item: FriendsDetailsBean2.ChatDataBean.FriendDataBean.ItemBean?): Map<String, Any>? {
        if (item == null) {
            return null
        }
        val message = MapBuilder.build(
            "headImg", item.getHeadImg(),
            "title", item.title,
            "isRealName", item.getIsRealName(),
            "content", item.content,
            "time", item.time,
            "tip", item.tip,
            "routePath", item.routePath,
            "tags", item.tags
        )
        return MapBuilder.build(
            "type", "friendsMessage",
            "value", JSON.toJSONString(message)
        )
    }

    fun createSelectionItem(content: String, colorId: Int): BottomListDialog.ListItem {
        return DialogItem(content, colorId)
    }

    override fun regEvent() = true

    override fun getLayoutId(): Int {
        return R.layout.activity_friends_details
    }

    private fun configSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(RefreshListener(this))
        mSmartRefreshLayout.setEnableRefresh(true)
    }

    private fun checkTypeCode() {
        when (typeCode) {
            null -> Unit
            "出租" -> Unit
            "找活" -> Unit
            "出售" -> Unit
        }
    }
}

/** Tags of the evaluation dialog are plain strings: same text, same item. */
private class EvaluationDiffCallback : DiffUtil.ItemCallback<String>() {
    /**
     * Identity is the text itself, so two equal tag strings count as one item for DiffUtil.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}

/**
 * A plain holder; the adapter reads and writes everything through itemView.
 */
private class EvaluationTagViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** Spacing of the three-column tag grid: the column's share of the gap left and right, a gap below. */
private class EvaluationSpacingDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    /**
     * The gap in pixels, converted from 10dp using the list's context.
     */
    private val space = DensityUtils.dp2px(recyclerView.context, 10f)

    /**
     * With space 30, position 4 is in column 1 and gets 10 left and 10 right, while position 5
     * gets 20 left and 0 right. NO_POSITION (-1) gives -1 % 3 = -1, which falls to the else
     * branches: space / 3 on both sides.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = FriendsDetailsActivity.calcSpanWidth(1, position, space)
        outRect.right = FriendsDetailsActivity.calcSpanHeight(1, position, space)
        outRect.bottom = space
    }
}
