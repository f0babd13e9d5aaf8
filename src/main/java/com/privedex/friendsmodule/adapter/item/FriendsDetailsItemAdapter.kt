/*
 * Binds one detail post (FriendsDetailsBean2) into a single list item, filling counts, author,
 * contact phone, type-specific rows, address, banner, content and time. onCreateViewHolder runs
 * once per holder and attaches click handlers. Those handlers hold no bean; they read the adapter
 * position from view tags. onBindViewHolder refreshes the content and calls bindClickTags as its
 * last step, so a click reports the position of that holder's latest bind. Each click goes to
 * whichever optional listener field the host has set, and is dropped when that field is null; the
 * more-parameters and map handlers also read currentBean, the bean from the most recent bind of
 * any holder.
 */
package com.privedex.friendsmodule.adapter.item

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.activity.FriendsDetailsActivity
import com.privedex.friendsmodule.adapter.WorkerExpandableAdapter
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.BannerAndTypeBean
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.privedex.friendsmodule.operation.ServiceContactHelper
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.ServerUrls
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.toolslib.view.nine.NinePicView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.ItemViewBinder
import com.youth.banner.Banner
import com.youth.banner.Transformer
import app.banner.BannerImageLoader
import callback.MapCallback
import app.listeners.ClickGuardListener
import app.util.AppContextHolder
import app.util.BundleUtils
import app.util.MapBuilder
import imageurl.ImageUrls

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.Pair

import net.evrirex.custom.NestedExpandableListView
import net.evrirex.custom.RatingBar

/**
 * 详情页面Adapter
 */
class FriendsDetailsItemAdapter(val activity: FriendsDetailsActivity) : ItemViewBinder<FriendsDetailsBean2, BaseViewHolder>() {

    /**
     * Loaded once in onCreateViewHolder from resources, and both stay 0 until a call there
     * supplies a non-null parent. bindPhone uses blue for an uncontacted phone label and green
     * once the viewer has contacted the author, for both the text and the icon tint.
     */
    private var blueColor = 0
    private var greenColor = 0
    /**
     * Receives a map built by MapBuilder with the single key "position", holding the adapter
     * position that bindClickTags stores under the keyed tag R.id.tag_nine on the avatar.
     */
    var mOnHeadClickListener: MapCallback? = null
    /**
     * Receives the position tag of the phone text or phone icon; both views share one handler.
     */
    var mOnCallListener: OnCallListener? = null

    /**
     * Host-supplied callbacks. Each stays null until assigned from outside, and every handler
     * checks for null before forwarding, so a click with no listener set does nothing.
     */
    var mOnPraiseListener: OnPraiseListener? = null
    /**
     * Called through onPicItemClick with NinePicView's index and the picture bean's own position,
     * not with the adapter position tag.
     */
    var mOnPicClickListener: OnPicClickListener? = null
    var mOnEditCLickListener: OnEditClickListener? = null
    var mOnDeleteClickListener: OnDeleteClickListener? = null
    var mOnArticleCommentsClickListener: OnCommentsClickListener? = null
    /**
     * Called with the position tag when friends_item_wx_group_hint is tapped.
     */
    var mFriendsWxGroup: OnWxGroupClickListener? = null

    // 关注
    var mOnFollowsStatusClickListener: OnFollowClickListener? = null
    /**
     * Gets the position plus currentBean's address and the latitude and longitude from its
     * projectPosition.
     */
    var mOnJumpMapClickListener: OnJumpMapClickListener? = null
    /**
     * Fired by friend_item_more_parameter_1. This is separate from friend_item_more_parameter,
     * whose handler opens the web page itself.
     */
    var mOnReportInformationClickListener: OnMoreParameterClickListener? = null
    /**
     * Overwritten at the start of every onBindViewHolder, so it holds the last bean bound to any
     * holder. The more-parameters and map handlers read it at click time instead of looking up the
     * bean at the tagged position.
     */
    var currentBean: FriendsDetailsBean2? = null
    /**
     * Fetched once per adapter through NavigationHelper. Its getUserId() is compared with the
     * author's user_id, which decides edit/delete visibility and whether the phone row may show.
     */
    val loginService = NavigationHelper.getService(LoginService::class.java)

    /**
     * Layout the base binder inflates for each holder; every view id looked up in this class is
     * expected to exist in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.friends_item_details
    }

    /**
     * Fills every section in a fixed order. currentBean is set first so click handlers read this
     * bean. bindClickTags runs last, so the tags carry this position before any click can arrive.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, bean: FriendsDetailsBean2, position: Int) {
        // 当前数据
        currentBean = bean

        // 绑定Wx客服
        ServiceContactHelper(activity, holder.getView(R.id.friends_item_wx_group_hint))

        // 绑定点赞数
        bindPraise(holder, bean.giveLike, bean.gives)
        // 绑定关注状态
        bindFollowStatus(holder, bean.followStatus)
        // 绑定热度
        bindHeats(holder, bean.heats)

        // 绑定评论
        bindComments(holder, bean.comments)

        // 绑定顶部
        bindAuthor(holder, bean)

        bindExtras(holder, bean)

        // 绑定类型信息
        bindTypeInfo(holder, bean)

        // 绑定地址
        bindAddress(holder, bean)

        // 绑定轮波图
        bindBanner(holder, bean)

        // 绑定标签
        bindTags(holder, bean.tags)

        // 绑定修改/删除按钮
        bindEditVisibility(holder, bean.authorUser)

        // 绑定点击事件
        bindClickTags(holder, position)
    }

    /**
     * Builds the holder once and attaches every click listener. Listeners capture no item data;
     * they take the position from the clicked view's tag, which bindClickTags rewrites on each
     * bind, so one holder serves any position it is recycled to.
     */
    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // greenColor == 0 marks the colors as not yet loaded. Both colors are fetched together, so
        // checking one is enough. With a null parent the fetch is skipped until a later call
        // supplies one.
        if (greenColor == 0 && parent != null) {
            blueColor = ResourcesCompat.getColor(parent.resources, R.color.color_0a7efc, null)
            greenColor = ResourcesCompat.getColor(parent.resources, R.color.color_01ad65, null)
        }
        // The base class inflates getLayoutId() and wraps it. The listeners below are attached to
        // that view tree once and reused on every later bind.
        val holder = super.onCreateViewHolder(context, parent)

        // 打电话
        val phoneClick: ClickGuardListener = object : ClickGuardListener() {
            // Shared by the phone text and its icon, so tapping either reports the same position.
            override fun onClick(v: View?) {
                super.onClick(v)
                // After the ClickGuardListener base has handled the click, a lastViewId of 0 or
                // below ends handling here. The same check opens every handler in this method.
                if (lastViewId <= 0) {
                    return
                }
                val calListener: OnCallListener? = mOnCallListener
                if (calListener != null) {
                   // The tag is the Int position written by bindClickTags; the view itself is not
                   // passed to the listener.
                   calListener.onClick(v!!.tag as Int)
                }
            }
        }
        holder.getView<View>(R.id.friend_item_phone).setOnClickListener(phoneClick)
        holder.getView<View>(R.id.friend_item_phone_tag).setOnClickListener(phoneClick)

        // 点击头像
        val headClick: ClickGuardListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                val listener: MapCallback? = mOnHeadClickListener
                if (listener != null) {
                    // MapCallback takes a map, so the position is wrapped as the one entry under
                    // key "position".
                    listener.onCallback(
                            MapBuilder.createMap(
                                    "position", v!!.getTag(R.id.tag_nine) as Int
                            )
                    )
                }
            }
        }
        // The avatar is the one view whose position sits under a keyed tag; the other views use
        // the plain tag.
        holder.getView<View>(R.id.friend_item_head).setOnClickListener(headClick)

        // 点赞
        val priseClick: ClickGuardListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                val listener: OnPraiseListener? = mOnPraiseListener
                if (listener != null) {
                    listener.onClick(v!!.tag as Int)
                }
            }
        }
        // Only the praise icon gets this listener; the praise count beside it has none.
        holder.getView<View>(R.id.friend_details_item_praise).setOnClickListener(priseClick)

        // 点击图片
        val picClick = NinePicView.OnPicClickListener { picView, imageView, index, picBean -> onPicItemClick(picView, imageView, index, picBean) }
        (holder.getView(R.id.friend_item_pic) as NinePicView).setOnCirclePicItemLensenter(picClick)

        // 编辑按钮
        val editClick: ClickGuardListener = object : ClickGuardListener() {
            // These reach their listeners only while bindEditVisibility keeps the edit and delete
            // buttons visible. That requires the logged-in user id to equal the author's user_id.
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                val listener: OnEditClickListener? = mOnEditCLickListener
                if (listener != null) {
                    listener.onClick(v!!.tag as Int)
                }
            }
        }
        holder.getView<View>(R.id.friend_item_edit).setOnClickListener(editClick)

        // 删除
        val deleteClick: ClickGuardListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                val listener: OnDeleteClickListener? = mOnDeleteClickListener
                if (listener != null) {
                    listener.onClick(v!!.tag as Int)
                }
            }
        }
        holder.getView<View>(R.id.friend_item_delete).setOnClickListener(deleteClick)

        // 评论列表
        val messageClick: ClickGuardListener = object : ClickGuardListener() {
            // Shared by the comment icon and the comment count, which bindClickTags tags with the
            // same position.
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                val listener: OnCommentsClickListener? = mOnArticleCommentsClickListener
                if (listener != null) {
                    listener.onClick(v!!.tag as Int)
                }
            }
        }
        holder.getView<View>(R.id.friend_details_item_message).setOnClickListener(messageClick)
        holder.getView<View>(R.id.friend_details_item_message_num).setOnClickListener(messageClick)

        // wx 客服
        val wxGroupClick: ClickGuardListener = object : ClickGuardListener() {
            // The same hint view is also handed to ServiceContactHelper on each bind. This
            // listener only forwards the view's position tag.
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                val listener: OnWxGroupClickListener? = mFriendsWxGroup
                if (listener != null) {
                    listener.onClick(v!!.tag as Int)
                }
            }
        }
        holder.getView<View>(R.id.friends_item_wx_group_hint).setOnClickListener(wxGroupClick)

        // 点击更多参数
        val moreParameterClick: ClickGuardListener = object : ClickGuardListener() {
            // Unlike the other handlers, this one reads no tag and works on currentBean directly:
            // it either opens a web page or hides its own button.
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }

                // Before any bind, currentBean is null and the click does nothing.
                if (currentBean != null) {
                    val brandType: MechanicalSharedBean? = currentBean?.brandType
                    // Without brandType there are no parameters to show. A gray toast is raised
                    // and this holder's more-parameters button is set to GONE.
                    if (brandType == null) {
                        ToastUtils.showGrayIfNotEmpty("没有更多参数信息")
                        holder.getView<View>(R.id.friend_item_more_parameter).setVisibility(View.GONE)
                    } else {
                        // Opens the web view route with isLogin "0" and a url made of the message
                        // base URL plus a moreParams fragment. Each of the four fields goes
                        // through a string template before Uri.encode, so a null field is sent as
                        // the text "null". For example, id 12 and type name "A B" give
                        // machineTypeId=12&machineTypeName=A%20B.
                        NavigationHelper.startActivityWithBundle(activity, "/homepage/LuchCircleWebViewActivity", BundleUtils.bundleOf(
                                "isLogin", "0",
                                "url_intent", String.format("%s%s", ServerUrls.UrlBuilder.getMessageUrl(), "#/moreParams?machineTypeId=${Uri.encode("${brandType.mechanicalTypeId}")}&machineTypeName=${Uri.encode("${brandType.mechanicalTypeName}")}&machineBrandName=${Uri.encode("${brandType.mechanicalBranchName}")}&machineModelName=${Uri.encode("${brandType.mechanicalModelName}")}")
                        ))
                    }
                }
            }
        }
        // 点击更多参数
        (holder.getView(R.id.friend_item_more_parameter) as AppCompatTextView).setOnClickListener(moreParameterClick)

        // 增加关注
        val addFollow: ClickGuardListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }

                // Only the position reaches the host. The button text changes only when
                // bindFollowStatus runs on a later bind.
                val listener: OnFollowClickListener? = mOnFollowsStatusClickListener
                if (listener != null) {
                    listener.onClick(v!!.tag as Int)
                }
            }
        }
        (holder.getView(R.id.friend_item_add_follow) as AppCompatTextView).setOnClickListener(addFollow)

        // 点击地址
        val jumpMap: ClickGuardListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                // The tag supplies only pos. The address and coordinates come from currentBean,
                // the last bound bean, not from the bean at that position.
                if (currentBean != null) {
                    val listener: OnJumpMapClickListener? = mOnJumpMapClickListener
                    if (listener != null) {
                        // address is read from the bean itself, while lat and lon come from its
                        // projectPosition.
                        listener.onJumpMap(v!!.tag as Int, currentBean!!.address,
                                currentBean!!.projectPosition.lat, currentBean!!.projectPosition.lon)
                    }
                }
            }
        }
        (holder.getView(R.id.friend_item_address) as AppCompatTextView).setOnClickListener(jumpMap)

        // 点击更多参数1
        val moreParameterClick1: ClickGuardListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }

                // Forwards the position of the second more-parameters view to the host; no page is
                // opened here.
                val listener: OnMoreParameterClickListener? = mOnReportInformationClickListener
                if (listener != null) {
                    listener.onClick(v!!.tag as Int)
                }
            }
        }
        (holder.getView(R.id.friend_item_more_parameter_1) as AppCompatTextView).setOnClickListener(moreParameterClick1)
        // This holder and its listeners are reused for every later bind of any position.
        return holder
    }

    private fun bindBanners(bannerList: List<BannerAndTypeBean.BannerListBean>?) {
    }

    /**
     * Reconfigures and restarts the banner on every bind, then passes it image URLs. The style
     * value, loader argument, indicator gravity and the 3000 delay go to the library unchanged.
     */
    private fun bindBanner(holder: BaseViewHolder, bean: FriendsDetailsBean2) {
        val mBanner: Banner = (holder.getView(R.id.mBanner) as Banner)
                .setBannerStyle(1)
                .setImageLoader(BannerImageLoader(5))
                .setBannerAnimation(Transformer.Default)
                .setOnBannerListener { position: Int -> onBannerItemClick(position) }
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .start()
        val picData = bean.imgs
        // The banner is shown only with at least one image. Otherwise it is hidden and given an
        // empty list, which replaces any images from this holder's previous bind.
        if (picData != null && picData.isNotEmpty()) {
            mBanner.visibility = View.VISIBLE
            mBanner.update(buildImageUrls(picData))
        } else {
            mBanner.visibility = View.GONE
            mBanner.update(ArrayList<String>())
        }
    }

    /**
     * Converts each image bean to a URL through ImageUrls.getWidthUrl with width argument -1,
     * keeping the input order. Capacity is preset to the input size; an empty input gives an empty
     * list.
     */
    private fun buildImageUrls(beans: List<FriendsDetailsBean2.ImgsBean>): ArrayList<String> {
        val data = ArrayList<String>(beans.size)
        for (bean in beans) {
            data.add(ImageUrls.getWidthUrl(-1, bean.url))
        }
        return data
    }

    private fun onBannerItemClick(position: Int) {
    }

    private fun bindTags(holder: BaseViewHolder, tags: List<String>) {

    }

    private fun bindExtras(holder: BaseViewHolder, bean: FriendsDetailsBean2) {

    }

    // 生成图片可点击事件===
    private fun onPicItemClick(adapter: NinePicView, view: ImageView, position: Int, picBean: NinePicView.NinePicBean) {
        // Forwards a NinePicView tap: pos is the index NinePicView reports, and index is
        // picBean.position. The position tag on friend_item_pic is not read here. When
        // mOnPicClickListener is null this is a no-op.
        mOnPicClickListener?.onPicClick(position, view, picBean.position)
    }

    /**
     * 修改/删除按钮仅对作者本人可见
     * @param holder
     * @param authorUser
     */
    private fun bindEditVisibility(holder: BaseViewHolder, authorUser: FriendsDetailsBean2.AuthorUserBean?) {
        // Visible only for a non-null authorUser whose user_id equals the logged-in id. Every
        // other case hides both buttons, so a recycled holder drops them for other people's posts.
        val visibility = if (authorUser != null && authorUser.user_id == loginService.getUserId()) View.VISIBLE else View.GONE
        holder.setVisibility(R.id.friend_item_edit, visibility)
        holder.setVisibility(R.id.friend_item_delete, visibility)
    }

    /**
     * 点赞
     * @param holder
     * @param praiseNum
     * @param prisenum_tag
     */
    private fun bindPraise(holder: BaseViewHolder, praiseNum: Int, prisenum_tag: Int) {
        // The first argument (the bean's giveLike) only picks the icon: 0 is grey and any other
        // value is yellow. The second (gives) is the count shown as text.
        if (praiseNum == 0) {
            holder.setImageResource(R.id.friend_details_item_praise, R.mipmap.icon_praise_grey)
        } else {
            holder.setImageResource(R.id.friend_details_item_praise, R.mipmap.icon_praise_yellow)
        }
        holder.setText(R.id.friend_details_item_praise_num, prisenum_tag.toString())
    }

    /**
     * The avatar loads with icon_head as both placeholder and error image. The width passed to
     * getWidthUrl is the ImageView's current width, which is 0 before the view has been laid out.
     * The method then sets the nickname and delegates the phone row.
     */
    private fun bindAuthor(holder: BaseViewHolder, item: FriendsDetailsBean2) {
        val authorUser = item.authorUser
        val ivHead = holder.getView(R.id.friend_item_head) as ImageView

        GlideUtils.loadImageWithOptions(ivHead.getContext(), ImageUrls.getWidthUrl(ivHead.getWidth(), authorUser.head_img), ivHead, R.mipmap.icon_head, R.mipmap.icon_head)
        holder.setText(R.id.friend_item_name, authorUser.nick_name)
        bindPhone(holder, item)
    }

    /**
     * The address title and text are made visible only for a non-empty projectPosition.address.
     * For a null projectPosition or an empty address, neither view is touched and both keep their
     * current visibility.
     */
    private fun bindAddress(holder: BaseViewHolder, item: FriendsDetailsBean2) {
        val projectPosition = item.projectPosition
        if (projectPosition != null) {
            val address = if (!projectPosition.address.isNullOrEmpty()) projectPosition.address else null
            if (address != null) {
                holder.setVisibility(R.id.friend_item_address_title, View.VISIBLE)
                holder.setVisibility(R.id.friend_item_address, View.VISIBLE)
                .setText(R.id.friend_item_address, address)
            }
        }
    }

    /**
     * Same pattern as bindPraise: a count of 0 picks the light grey icon, any other value picks
     * the blue one, and the raw count is always shown.
     */
    private fun bindComments(holder: BaseViewHolder, commentsNum: Int) {
        if (commentsNum == 0) {
            holder.setImageResource(R.id.friend_details_item_message, R.mipmap.icon_message_grey_light)
        } else {
            holder.setImageResource(R.id.friend_details_item_message, R.mipmap.icon_message_blud)
        }
        holder.setText(R.id.friend_details_item_message_num, commentsNum.toString())
    }

    /**
     * A positive heat shows the red icon and the number. Zero or a negative value shows the grey
     * icon and the fixed text "0".
     */
    private fun bindHeats(holder: BaseViewHolder, heatsNum: Int) {
        val icon = holder.getView(R.id.friend_details_item_hot) as AppCompatImageView
        val text = holder.getView(R.id.friend_details_item_hot_num) as AppCompatTextView
        if (heatsNum > 0) {
            text.text = heatsNum.toString()
            icon.setImageResource(R.mipmap.icon_hot_all_red)
        } else {
            icon.setImageResource(R.mipmap.icon_hot_grey)
            text.text = "0"
        }
    }

    /**
     * 关注状态
     * @param holder
     * @param followStatus
     */
    private fun bindFollowStatus(holder: BaseViewHolder, followStatus: Int) {
        // Only codes 0, 1 and 2 are handled: 0 sets the add-follow text, 1 hides the button and 2
        // sets the followed text. Any other value leaves the view as it was, and cases 0 and 2 do
        // not change visibility.
        when (followStatus) {
            0 -> holder.setText(R.id.friend_item_add_follow, "+关注")
            1 -> holder.setVisibility(R.id.friend_item_add_follow, View.GONE)
            2 -> holder.setText(R.id.friend_item_add_follow, "已关注")
        }
    }

    /**
     * 点击事件
     * @param holder
     * @param position
     */
    private fun bindClickTags(holder: BaseViewHolder, position: Int) {
        // Writes the adapter position onto each clickable view for the listeners built in
        // onCreateViewHolder. This must run on every bind because holders move between positions
        // when recycled.
        holder.getView<View>(R.id.friend_details_item_praise).setTag(position)
        holder.getView<View>(R.id.friend_details_item_hot).setTag(position)
        holder.getView<View>(R.id.friend_item_phone).setTag(position)
        holder.getView<View>(R.id.friend_item_phone_tag).setTag(position)
        holder.getView<View>(R.id.friend_item_pic).setTag(position)
        holder.getView<View>(R.id.friend_item_edit).setTag(position)
        holder.getView<View>(R.id.friend_item_delete).setTag(position)
        holder.getView<View>(R.id.friend_details_item_message).setTag(position)
        holder.getView<View>(R.id.friend_details_item_message_num).setTag(position)
        holder.getView<View>(R.id.friends_item_wx_group_hint).setTag(position)
        holder.getView<View>(R.id.friend_item_add_follow).setTag(position)
        holder.getView<View>(R.id.friend_item_address).setTag(position)
        // 点击更多参数
        holder.getView<View>(R.id.friend_item_more_parameter_1).setTag(position)
        // headClick reads this back with getTag(R.id.tag_nine), not with the plain tag.
        holder.getView<View>(R.id.friend_item_head).setTag(R.id.tag_nine, position)
    }

    /**
     * 绑定信息
     * @param holder
     * @param item
     */
    private fun bindTypeInfo(holder: BaseViewHolder, item: FriendsDetailsBean2) {
        // Picks a prefix label and fills type-specific rows by type_code. A null or unknown code,
        // and LABOUR_SERVICE, keep the default hiring prefix. The content is then shown with that
        // label colored, and the time is set.
        val type: String? = item.type_code
        // Default prefix that each case may replace. Its length decides the color span applied to
        // the content further down.
        var typeStr = "招工: "
        if (type != null) {
            when (type) {
                "CONSTRUCT_TEAM" -> {
                    typeStr = "找活: "
                    // Joins the tags with "、" and then drops the final separator: ["A","B"] builds
                    // "A、B、" (length 4), and substring(0, 3) gives "A、B". The size check keeps the
                    // substring from running on an empty builder.
                    if (item.tags != null && item.tags.size > 0) {
                        val tagBuilder = StringBuilder()
                        for (tag in item.tags) {
                            tagBuilder.append(tag)
                            tagBuilder.append("、")
                        }
                        holder.setVisibility(R.id.friend_item_m_type, View.VISIBLE)
                        .setVisibility(R.id.friend_item_m_type_content, View.VISIBLE)
                        .setText(R.id.friend_item_m_type, "有队伍: ")
                        .setText(R.id.friend_item_m_type_content, tagBuilder.substring(0, tagBuilder.length - 1))
                    }
                    val machineTypes = item.machineTypes
                    // Machine names are joined and trimmed the same way as the tags, and only a
                    // non-empty list is shown.
                    if (machineTypes != null && machineTypes.isNotEmpty()) {
                        val machineBuilder = StringBuilder()
                        for (machine in machineTypes) {
                            machineBuilder.append(machine.name)
                            machineBuilder.append("、")
                        }
                        holder.setVisibility(R.id.friend_item_use_year_type, View.VISIBLE)
                        .setVisibility(R.id.friend_item_use_year_type_content, View.VISIBLE)
                        .setText(R.id.friend_item_use_year_type, "有机械: ")
                        .setText(R.id.friend_item_use_year_type_content, machineBuilder.substring(0, machineBuilder.length - 1))
                    }
                    // Work types appear as a nested expandable list that is visible only for a
                    // non-empty list. line_top_1 is made visible along with it.
                    if (item.workTypes != null && item.workTypes.size > 0) {
                        holder.setVisibility(R.id.expandableListView, View.VISIBLE)
                        holder.setVisibility(R.id.line_top_1, View.VISIBLE)
                        bindWorkTypes(holder, item.workTypes)
                    } else {
                        holder.setVisibility(R.id.expandableListView, View.GONE)
                    }
                }
                "JXQZ" -> {
                    // Rent-seeking case: only the first machine type is used, shown as its name,
                    // item.quantity and a units suffix. For example, name X with quantity 2 gives
                    // "X 2台".
                    typeStr = "求租: "
                    if (!item.machineTypes.isNullOrEmpty()) {
                        val machineReleaseBean: FriendsDetailsBean2.MachineReleaseBean?
                        machineReleaseBean = item.machineTypes!!.get(0)
                        if (machineReleaseBean != null) {
                            if (!TextUtils.isEmpty(machineReleaseBean!!.name)) {
                                holder.setVisibility(R.id.friend_item_m_type, View.VISIBLE)
                                .setText(R.id.friend_item_m_type, "机械类型: ")
                                .setVisibility(R.id.friend_item_m_type_content, View.VISIBLE)
                                .setText(R.id.friend_item_m_type_content, machineReleaseBean!!.name + " " + item.quantity + "台")
                            }
                        }
                    }
                    // A null or empty unit_price becomes "", and bindPrice then skips the price
                    // row entirely. The unit follows the same rule.
                    val priceStr = if (!TextUtils.isEmpty(item!!.unit_price)) item!!.unit_price else ""
                    val  unitStr =  if (!TextUtils.isEmpty(item!!.quantity_unit)) item!!.quantity_unit else ""
                    bindPrice(holder, priceStr, unitStr, "费用价格: ")
                }
                "JXQG" -> {
                    // Purchase case: the first machine's name, a brand/spec line, service years
                    // and the purchase price.
                    typeStr = "求购: "
                    if (!item.machineTypes.isNullOrEmpty()) {
                        val machineReleaseBean: FriendsDetailsBean2.MachineReleaseBean?
                        machineReleaseBean = item.machineTypes!!.get(0)
                        if (machineReleaseBean != null) {
                            if (!TextUtils.isEmpty(machineReleaseBean!!.name)) {
                                holder.setVisibility(R.id.friend_item_m_type, View.VISIBLE)
                                .setText(R.id.friend_item_m_type, "机械类型: ")
                                .setVisibility(R.id.friend_item_m_type_content, View.VISIBLE)
                                .setText(R.id.friend_item_m_type_content, machineReleaseBean!!.name)
                            }
                        }
                    }
                    // The brand line reads "brand / specId-specName". For example, brand B, id 7
                    // and name S give "B / 7-S". It is shown only when the brand name is
                    // non-empty.
                    var brandType = item.brandType
                   if (brandType != null) {
                        if (!TextUtils.isEmpty(brandType.mechanicalBranchName)) {
                            holder.setVisibility(R.id.friend_item_brand_type, View.VISIBLE)
                            .setVisibility(R.id.friend_item_brand_type_content, View.VISIBLE)
                            .setText(R.id.friend_item_brand_type, "品牌型号: ")
                            .setText(R.id.friend_item_brand_type_content, "${brandType.mechanicalBranchName} / ${brandType.mechanicalSpecificationsId}-${brandType.mechanicalSpecificationsName}")
                        }
                    }
                    // Here serviceYear appears under a usage-years label; SJZP and LABOUR_SERVICE
                    // show the same field under an experience label.
                    if (!TextUtils.isEmpty(item.serviceYear)) {
                        holder.setVisibility(R.id.friend_item_use_year_type, View.VISIBLE)
                        .setVisibility(R.id.friend_item_use_year_type_content, View.VISIBLE)
                        .setText(R.id.friend_item_use_year_type, "使用年限: ")
                        .setText(R.id.friend_item_use_year_type_content, item.serviceYear)
                    }
                    val priceStr = if (!TextUtils.isEmpty(item!!.unit_price)) item!!.unit_price else ""
                    val  unitStr =  if (!TextUtils.isEmpty(item!!.quantity_unit)) item!!.quantity_unit else ""
                    bindPrice(holder, priceStr, unitStr, "求购价格: ")
                }
                "SJZP" -> {
                    // Substitute-driver case: the first machine name, the required experience from
                    // serviceYear, and the fee.
                    typeStr = "替班司机: "
                    if (!item.machineTypes.isNullOrEmpty()) {
                        val machineReleaseBean: FriendsDetailsBean2.MachineReleaseBean?
                        machineReleaseBean = item.machineTypes!!.get(0)
                        if (machineReleaseBean != null) {
                            if (!TextUtils.isEmpty(machineReleaseBean!!.name)) {
                                holder.setVisibility(R.id.friend_item_m_type, View.VISIBLE)
                                .setText(R.id.friend_item_m_type, "机械类型: ")
                                .setVisibility(R.id.friend_item_m_type_content, View.VISIBLE)
                                .setText(R.id.friend_item_m_type_content, machineReleaseBean!!.name)
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(item.serviceYear)) {
                        holder.setVisibility(R.id.friend_item_use_year_type, View.VISIBLE)
                        .setVisibility(R.id.friend_item_use_year_type_content, View.VISIBLE)
                        .setText(R.id.friend_item_use_year_type, "经验要求: ")
                        .setText(R.id.friend_item_use_year_type_content, item.serviceYear)
                    }
                    val priceStr = if (!TextUtils.isEmpty(item!!.unit_price)) item!!.unit_price else ""
                    val  unitStr =  if (!TextUtils.isEmpty(item!!.quantity_unit)) item!!.quantity_unit else ""
                    bindPrice(holder, priceStr, unitStr, "费用价格: ")
                }
                "ZBXX" -> {
                    // Tender case: only the first tag is shown, in friend_item_des. Its content is
                    // also handled differently below.
                    typeStr = "招标: "
                    if (!item.tags.isNullOrEmpty()) {
                        var tag: String?
                        tag = item.tags!![0]
                        if (tag != null) {
                            if (!TextUtils.isEmpty(tag)) {
                                holder.setVisibility(R.id.friend_item_des,  View.VISIBLE)
                                .setText(R.id.friend_item_des, tag)
                            }
                        }
                    }
                }
                "LABOUR_SERVICE" -> {
                    // LABOUR_SERVICE keeps the default prefix. It shows the first work type's
                    // name, two spaces, then item.quantity with a people suffix; for example, W
                    // and 5 give "W  5人".
                    if (item.workTypes != null && item.workTypes.size > 0) {
                        holder.setVisibility(R.id.friend_item_m_type, View.VISIBLE)
                        .setVisibility(R.id.friend_item_m_type_content, View.VISIBLE)
                        .setText(R.id.friend_item_m_type, "工种类型: ")
                        .setText(R.id.friend_item_m_type_content, item.workTypes.get(0).getName() + "  " + item.quantity + "人")
                    }
                    if (!TextUtils.isEmpty(item.serviceYear)) {
                        holder.setVisibility(R.id.friend_item_use_year_type, View.VISIBLE)
                        .setVisibility(R.id.friend_item_use_year_type_content, View.VISIBLE)
                        .setText(R.id.friend_item_use_year_type, "经验要求: ")
                        .setText(R.id.friend_item_use_year_type_content, item.serviceYear)
                    }
                    val priceStr = if (!TextUtils.isEmpty(item!!.unit_price)) item!!.unit_price else ""
                    val  unitStr =  if (!TextUtils.isEmpty(item!!.quantity_unit)) item!!.quantity_unit else ""
                    bindPrice(holder, priceStr, unitStr, "费用价格: ")
                }
                "ENGINE_MACHINE" -> {
                    // Rental case: every row, the price included, is bound only when a first
                    // machine type exists. A null name is skipped, but an empty name still makes
                    // friend_item_des visible.
                    typeStr = "出租: "
                    if (!item.machineTypes.isNullOrEmpty()) {
                        val machineReleaseBean: FriendsDetailsBean2.MachineReleaseBean?
                        machineReleaseBean = item.machineTypes!!.get(0)
                        if (machineReleaseBean != null) {
                            if (machineReleaseBean!!.name != null) {
                                holder.setVisibility(R.id.friend_item_des, View.VISIBLE)
                                .setText(R.id.friend_item_des, machineReleaseBean!!.name)
                            }
                            if (!TextUtils.isEmpty(machineReleaseBean!!.brandAndModel)) {
                                holder.setVisibility(R.id.friend_item_brand_type, View.VISIBLE)
                                .setVisibility(R.id.friend_item_brand_type_content, View.VISIBLE)
                                .setText(R.id.friend_item_brand_type, "品牌型号: ")
                                .setText(R.id.friend_item_brand_type_content, machineReleaseBean!!.brandAndModel)
                            }
                            // resolvePrice prefers the machine's own manHourCost and priceUnit
                            // over the item's unit_price and quantity_unit.
                            val price = resolvePrice(machineReleaseBean!!.manHourCost, machineReleaseBean!!.priceUnit, item.unit_price, item.quantity_unit)
                            bindPrice(holder, price.first, price.second, "服务价格: ")
                        }
                    }
                }
                "JXCS" -> {
                    // Sale case: the first machine's name, brand and delivery date, followed by
                    // the item-level sale price.
                    typeStr = "出售: "
                    if (!item.machineTypes.isNullOrEmpty()) {
                        val machineReleaseBean: FriendsDetailsBean2.MachineReleaseBean?
                        machineReleaseBean = item.machineTypes!!.get(0)
                        if (machineReleaseBean != null) {
                            if (machineReleaseBean!!.name != null) {
                                holder.setVisibility(R.id.friend_item_des, View.VISIBLE)
                                .setText(R.id.friend_item_des, machineReleaseBean!!.name)
                            }
                            if (!TextUtils.isEmpty(machineReleaseBean!!.brandAndModel)) {
                                holder.setVisibility(R.id.friend_item_brand_type, View.VISIBLE)
                                .setVisibility(R.id.friend_item_brand_type_content, View.VISIBLE)
                                .setText(R.id.friend_item_brand_type, "品牌型号: ")
                                .setText(R.id.friend_item_brand_type_content, machineReleaseBean!!.brandAndModel)
                            }
                            // deliveryTime is displayed exactly as received, without any date
                            // formatting.
                            if (!TextUtils.isEmpty(machineReleaseBean!!.deliveryTime)) {
                                holder.setVisibility(R.id.friend_item_use_year_type, View.VISIBLE)
                                .setVisibility(R.id.friend_item_use_year_type_content, View.VISIBLE)
                                .setText(R.id.friend_item_use_year_type, "出厂日期: ")
                                .setText(R.id.friend_item_use_year_type_content, machineReleaseBean!!.deliveryTime)
                            }
                        }
                    }
                    val priceStr = if (!TextUtils.isEmpty(item!!.unit_price)) item!!.unit_price else ""
                    val  unitStr =  if (!TextUtils.isEmpty(item!!.quantity_unit)) item!!.quantity_unit else ""
                    bindPrice(holder, priceStr, unitStr, "出售价格: ")
                }
            }
        }
        val contentStr = item.content
        // Empty content hides the text view. Otherwise the prefix and the content are joined into
        // one string.
        if (TextUtils.isEmpty(contentStr)) {
            holder.setVisibility(R.id.friend_item_content, View.GONE)
        } else {
            val contentSpan: SpannableString = SpannableString(typeStr + contentStr)
            // Colors the prefix except its last character. For the default prefix of length 4, the
            // exclusive end index 3 colors the label and colon and leaves the trailing space
            // plain; a length-6 prefix ends at 5.
            contentSpan.setSpan(ForegroundColorSpan(Color.parseColor("#3399FF")), 0, typeStr.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Tender content skips the colored prefix: HTML goes into a WebView, and anything else
            // is shown as plain text.
            if (item.type_code == "ZBXX") {
                // Only content that starts with exactly "<html>" counts as HTML. The text view is
                // hidden, the WebView loads the string with no base URL, and the method returns
                // early after setting the time.
                if (contentStr.startsWith("<html>")) {
                    holder.setVisibility(R.id.friend_item_content, View.GONE)
                    holder.setVisibility(R.id.web_zb, View.VISIBLE)
                    (holder.getView(R.id.web_zb) as WebView).loadDataWithBaseURL(null, contentStr, "text/html", "UTF-8", null)
                    holder.setText(R.id.friend_item_details_time, formatTime(item.ctime))
                    return
                } else {
                    holder.setText(R.id.friend_item_content, contentStr)
                }
            } else {
                holder.setText(R.id.friend_item_content, contentSpan)
            }
        }
        // ctime is passed to Date as milliseconds since the epoch.
        holder.setText(R.id.friend_item_details_time, formatTime(item.ctime))
        val ratingBar = holder.getView(R.id.mRatingBar) as RatingBar
    }

    /**
     * Shows a labeled price row only for a non-empty price. "面议" is shown whole in red. With a
     * unit, only the price part is red: "300" plus "元/天" gives "300元/天" with indices 0 to 2 red.
     * Without a unit, the whole price text is red.
     */
    private fun bindPrice(holder: BaseViewHolder, priceStr: String, unitStr: String?, tipContentStr: String) {
        if (TextUtils.isEmpty(priceStr)) {
            return
        }
        holder.setVisibility(R.id.friend_item_sell_or_buy_price, View.VISIBLE)
        .setText(R.id.friend_item_sell_or_buy_price, tipContentStr)
        .setVisibility(R.id.friend_item_sell_or_buy_price_content, View.VISIBLE)
        if (priceStr == "面议") {
            holder.setTextColor(R.id.friend_item_sell_or_buy_price_content, Color.parseColor("#FF0000"))
            .setText(R.id.friend_item_sell_or_buy_price_content, priceStr)
        } else {
            if (!TextUtils.isEmpty(unitStr)) {
                var str = SpannableString(priceStr + unitStr)
                str.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 0, priceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.setText(R.id.friend_item_sell_or_buy_price_content, str)
            } else {
                holder.setText(R.id.friend_item_sell_or_buy_price_content, priceStr)
                .setTextColor(R.id.friend_item_sell_or_buy_price_content, Color.parseColor("#FF0000"))
            }
        }
    }

    /**
     * Shows work types as a nested expandable list. The group-click listener returns true, which
     * consumes taps so groups cannot be collapsed by touch. A new adapter built with the
     * AppContextHolder context is set on every bind.
     */
    private fun bindWorkTypes(holder: BaseViewHolder, list: List<AllWorkerTypeBean>) {
        val listView = holder.getView(R.id.expandableListView) as NestedExpandableListView
        listView.setOnGroupClickListener(ExpandableListView.OnGroupClickListener { _, _, _, _ -> true })
        // 要绑定的适配器
        val adapter: BaseExpandableListAdapter = WorkerExpandableAdapter(
                AppContextHolder.getContext(), list)
        listView.setAdapter(adapter)
        // 初始展开
        for (i in 0 until list.size) {
            listView.expandGroup(i)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns the machine price when manHourCost is non-empty and the item price otherwise, with
     * nulls turned into "". For example, ("", "元", "500", "台") gives ("500", "台"), and ("80",
     * null, "500", "台") gives ("80", "").
     */
    private fun resolvePrice(manHourCost: String?, priceUnit: String?, unitPrice: String?, quantityUnit: String?): Pair<String, String> {
        if (!TextUtils.isEmpty(manHourCost)) {
            return Pair(if (manHourCost != null) manHourCost else "", if (priceUnit != null) priceUnit else "")
        } else {
            return Pair(if (unitPrice != null) unitPrice else "", if (quantityUnit != null) quantityUnit else "")
        }
    }

    /**
     * Builds a new formatter per call with Locale.CHINA. Month and day are unpadded, the time is
     * 24-hour HH:mm, and output uses the device's default time zone.
     */
    private fun formatTime(time: Long): String {
        val dateFormatter: SimpleDateFormat? = SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA)
        val date = Date(time)
        return dateFormatter!!.format(date)
    }

    /**
     * The phone row shows only when hasMobile == 1 and the viewer is not the author. A prior
     * contact (isHasBuy) shows the contacted text in green. Otherwise a non-empty telShowName
     * shows in blue. Every other case hides the number, the icon and the bottom background
     * together.
     */
    private fun bindPhone(holder: BaseViewHolder, item: FriendsDetailsBean2) {
        val bottom_bg = holder.getView<View>(R.id.view_bg)
        val tel = holder.getView(R.id.friend_item_phone) as TextView
        val telTag = holder.getView(R.id.friend_item_phone_tag) as ImageView
        if (item.hasMobile == 1) {
            if (item.authorUser.user_id != loginService.getUserId()) {
                if (item.isHasBuy) {
                    telTag.visibility = View.VISIBLE
                    tel.visibility = View.VISIBLE
                    bottom_bg.visibility = View.VISIBLE
                    tel.setText("已联系")
                    tel.setTextColor(greenColor)
                    // The icon tint follows the text color, so the icon and the text always show
                    // the same state.
                    telTag.imageTintList = ColorStateList.valueOf(greenColor)
                } else {
                    if ( item.telShowName != null && item.telShowName.length > 0) {
                        telTag.visibility = View.VISIBLE
                        tel.visibility = View.VISIBLE
                        bottom_bg.visibility = View.VISIBLE
                        tel.text = item.telShowName
                        tel.setTextColor(blueColor)
                        telTag.imageTintList = ColorStateList.valueOf(blueColor)
                    } else {
                        tel.visibility = View.GONE
                        telTag.visibility = View.GONE
                        bottom_bg.visibility = View.GONE
                    }
                }
            } else {
                tel.visibility = View.GONE
                telTag.visibility = View.GONE
                bottom_bg.visibility = View.GONE
            }
        } else {
            tel.visibility = View.GONE
            telTag.visibility = View.GONE
            bottom_bg.visibility = View.GONE
        }
    }

    /**
     * Called with the position tag from the phone text or the phone icon.
     */
    interface OnCallListener {
        fun onClick(pos: Int)
    }

    interface OnPraiseListener {
        fun onClick(pos: Int)
    }

    /**
     * pos is NinePicView's index of the tapped image, and index is that picture bean's position
     * field.
     */
    interface OnPicClickListener {
        fun onPicClick(pos: Int, imageView: View, index: Int)
    }

    interface OnEditClickListener {
        fun onClick(pos: Int)
    }

    interface OnDeleteClickListener {
        fun onClick(pos: Int)
    }

    interface OnCommentsClickListener {
        //文章评论列表
        fun onClick(pos: Int)
    }

    interface OnWxGroupClickListener {
        fun onClick(pos: Int)
    }

    //关注
    interface OnFollowClickListener {
        fun onClick(pos: Int)
    }

    // 跳转地图
    interface OnJumpMapClickListener {
        /**
         * address, lat and lon are read from currentBean when the click happens.
         */
        fun onJumpMap(pos: Int, address: String, lat: Double, lon: Double)
    }

    // 更多参数
    interface OnMoreParameterClickListener {
        /**
         * Called with the position tag of friend_item_more_parameter_1.
         */
        fun onClick(pos: Int)
    }
}
