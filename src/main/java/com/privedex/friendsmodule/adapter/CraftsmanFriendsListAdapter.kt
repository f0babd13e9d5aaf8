/*
 * Binds a list of `ChildDataBean` posts to rows of one layout in a `RecyclerView`.
 * `onCreateViewHolder` inflates a row, resolves the two phone colours on its first call, and
 * attaches click listeners to the row's views. Those listeners read the row's adapter position
 * from view tags rather than capturing it. `onBindViewHolder` fills each section through the
 * private `bind*` helpers and then calls `setPositionTags`, which stores the current position in
 * those tags. Callers set `mDatas` and the listener fields; the listener fields are read only at
 * click time, so they can be replaced after rows exist.
 */
package com.privedex.friendsmodule.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import bridge.ServiceRegistry
import callback.MapCallback
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.FriendCirclesBean
import com.privedex.friendsmodule.bean.FriendCirclesBean.ChildDataBean
import com.privedex.friendsmodule.bean.FriendCirclesBean.ChildDataBean.AuthorUserBean
import com.jalrelor.toolslib.view.nine.NinePicView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class CraftsmanFriendsListAdapter :
    RecyclerView.Adapter<CraftsmanFriendsListAdapter.ViewHolder>() {

    /**
     * Backing list, indexed by adapter position; `getItemCount` reports 0 while it is null, so
     * `onBindViewHolder` only dereferences it when it holds items.
     */
    var mDatas: ArrayList<FriendCirclesBean.ChildDataBean>? = null

    /**
     * Taken from the first parent seen in `onCreateViewHolder` and used to inflate every later
     * row; while null it also gates the one-time colour lookup.
     */
    var mContext: Context? = null

    var mOnHeadClickListener: MapCallback? = null

    /**
     * Each callback receives the adapter position that `setPositionTags` stored on the clicked
     * view, and a null callback means the click is dropped.
     */
    var mOnCallListener: OnCallListener? = null
    var mOnItemListener: OnItemListener? = null
    var mOnPraiseListener: OnPraiseListener? = null
    var mOnCommentsListener: OnCommentsListener? = null
    var mOnHotListener: OnHotListener? = null
    var mOnPicClickListener: OnPicClickListener? = null
    var mOnEditCLickListener: OnEditClickListener? = null
    var mOnDeleteClickListener: OnDeleteClickListener? = null

    /**
     * Both stay 0 until the first `onCreateViewHolder` resolves them from resources; `bindPhone`
     * applies them to the phone text.
     */
    private var phoneColor: Int = 0
    private var contactedColor: Int = 0

    private val spanCount = 3

    /**
     * Resolved when the adapter is constructed; `bindPhone` compares its user id with the post
     * author's id to decide whether a number is offered.
     */
    val loginService = NavigationHelper.getService(LoginService::class.java)

    /**
     * Looks up every child view once per inflated row, so binding a recycled row only sets values
     * and visibility.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 消息
        val messageIcon: ImageView = itemView.findViewById(R.id.friend_item_message)
        val messageNum: TextView = itemView.findViewById(R.id.friend_item_message_num)

        // 点赞
        val praiseIcon: ImageView = itemView.findViewById(R.id.friend_item_praise)
        val praiseNum: TextView = itemView.findViewById(R.id.friend_item_praise_num)

        // 热度
        val hotIcon: ImageView = itemView.findViewById(R.id.friend_item_hot)
        val hotNum: TextView = itemView.findViewById(R.id.friend_item_hot_num)

        // 信息类型
        val nameText: TextView = itemView.findViewById(R.id.friend_item_name)
        val nameType: TextView = itemView.findViewById(R.id.friend_item_name_type)
        val nameTypeTwo: TextView = itemView.findViewById(R.id.friend_item_name_type_two)

        // 电话
        val phoneText: TextView = itemView.findViewById(R.id.friend_item_phone)
        val phoneTag: AppCompatImageView = itemView.findViewById(R.id.friend_item_phone_tag)

        // 内容
        val contentText: TextView = itemView.findViewById(R.id.friend_item_content)
        val contentAnText: TextView = itemView.findViewById(R.id.friend_item_content_an)

        // 地址
        val addressText: TextView = itemView.findViewById(R.id.friend_item_address)

        // 时间
        var cTimeText: TextView = itemView.findViewById(R.id.friend_item_c_time)

        // 广告
        val adLayout: ConstraintLayout = itemView.findViewById(R.id.friends_item_ad)
        val adContainer: LinearLayout = itemView.findViewById(R.id.friends_item_ad_container)
    }

    /**
     * The setting is read on the first `isAdEnabled` call, with `false` as the default, and then
     * cached for this adapter's lifetime; a later change to the setting has no effect on this
     * instance.
     */
    private val adEnabledLazy = lazy {
        ServiceRegistry.settings.getBoolean(
            "ad_friend_circle_list",
            false
        )
    }

    private fun isAdEnabled(): Boolean = adEnabledLazy.value

    // 更新title数据
    private fun bindTitleAndTags(holder: ViewHolder, name: String?, bgResId: Int, data: List<Any?>?) {
        if (!TextUtils.isEmpty(name)) {
            holder.nameText.text = name
            holder.nameText.visibility = View.VISIBLE
            holder.nameText.setBackgroundResource(bgResId)
        } else {
            holder.nameText.visibility = View.GONE
        }
        // A null or empty tag list hides both tag views.
        if (data == null || data.isEmpty()) {
            holder.nameType.visibility = View.GONE
            holder.nameTypeTwo.visibility = View.GONE
        } else if (data.size == 1) {
            val first = itemText(data, 0)
            if (!TextUtils.isEmpty(first)) {
                holder.nameType.text = first
                holder.nameType.visibility = View.VISIBLE
                holder.nameTypeTwo.visibility = View.GONE
            }
        } else {
            val first = itemText(data, 0)
            if (!TextUtils.isEmpty(first)) {
                holder.nameType.text = first
                holder.nameType.visibility = View.VISIBLE
            }
            val second = itemText(data, 1)
            if (!TextUtils.isEmpty(second)) {
                holder.nameTypeTwo.text = second
                holder.nameTypeTwo.visibility = View.VISIBLE
            }
        }
    }

    // 更新地址
    private fun bindAddress(holder: ViewHolder, fc: ChildDataBean) {
        // Tender posts ("ZBXX") show their raw address; other posts join the non-blank province,
        // city and area names with two spaces. For example, "P", blank and "A" give "P  A". A
        // missing `projectPosition` hides the view, while all-blank names leave it visible with
        // empty text.
        if (fc.type_code.equals("ZBXX")) {
            holder.addressText.visibility = View.VISIBLE
            holder.addressText.text = fc.address
        } else {
            val pp = fc.projectPosition
            if (pp == null) {
                holder.addressText.visibility = View.GONE
            } else {
                holder.addressText.visibility = View.VISIBLE
                holder.addressText.text = listOf(pp.provinceName, pp.cityName, pp.areaName)
                    .filter { !it.isNullOrBlank() }
                    .joinToString("  ")
            }
        }
    }

    // 更新 更新内容
    private fun bindContent(holder: ViewHolder, bean: ChildDataBean) {
        // Tender posts display their title in the content area, and all other types display their
        // content.
        holder.contentText.text = if (bean.type_code.equals("ZBXX")) bean.title else bean.content

        holder.contentText.layout?.getEllipsisCount(holder.contentText.lineCount - 1)
    }

    // 更新发布时间
    private fun bindCTime(holder: ViewHolder, cTime: Long) {
        // `Date(Long)` treats `cTime` as epoch milliseconds, formatted as month, day and 24-hour
        // time in the default locale, e.g. "3月7日 09:05". A new formatter is built on each bind.
        val sdf = SimpleDateFormat("M月d日 HH:mm", Locale.getDefault())
        holder.cTimeText.text = sdf.format(Date(cTime))
    }

    // 热度
    private fun bindHeats(holder: ViewHolder, heats: Int) {
        // A positive count shows the number with the red icon; zero or a negative count hides the
        // number and shows the grey icon.
        if (heats > 0) {
            holder.hotNum.visibility = View.VISIBLE
            holder.hotNum.text = heats.toString()
            holder.hotIcon.setImageResource(R.mipmap.icon_hot_all_red)
        } else {
            holder.hotNum.visibility = View.GONE
            holder.hotIcon.setImageResource(R.mipmap.icon_hot_grey)
        }
    }

    /**
     * Only `comments` decides the display: a positive value shows the number with the blue icon,
     * and otherwise the number is hidden and the light-grey icon is shown.
     */
    private fun bindComments(holder: ViewHolder, comments: Int, _commentTotal: Int, _commentSurplusNum: Int) {
        if (comments > 0) {
            holder.messageNum.visibility = View.VISIBLE
            holder.messageNum.text = "$comments"
            holder.messageIcon.setImageResource(R.mipmap.icon_message_blud)
        } else {
            holder.messageNum.visibility = View.GONE
            holder.messageIcon.setImageResource(R.mipmap.icon_message_grey_light)
        }
    }

    // 更新点赞内容
    private fun bindPraise(holder: ViewHolder, giveLike: Int, gives: Int) {
        // The count and the icon are decided separately: `gives` controls whether a number
        // appears, and `giveLike == 1` alone picks the yellow icon. A post with 5 likes and
        // `giveLike` 0 therefore shows "5" with the grey icon.
        if (gives > 0) {
            holder.praiseNum.visibility = View.VISIBLE
            holder.praiseNum.text = "$gives"
        } else {
            holder.praiseNum.visibility = View.GONE
        }
        if (giveLike == 1) {
            holder.praiseIcon.setImageResource(R.mipmap.icon_praise_yellow)
        } else {
            holder.praiseIcon.setImageResource(R.mipmap.icon_praise_grey)
        }
    }

    // 更新类型
    private fun bindTypeInfo(holder: ViewHolder, bean: ChildDataBean) {
        // Each known `type_code` selects a label, a background drawable and the list that supplies
        // the tags: `workTypes`, `machineTypes` or `tags`.
        when (bean.type_code) {
            "CONSTRUCT_TEAM" -> bindTitleAndTags(holder,
                "找活", R.drawable.friends_shape_list_item_zh_bg_5, bean.workTypes)
            "JXQZ" -> bindTitleAndTags(holder,
                "求租", R.drawable.friends_shape_list_item_qz_bg_5, bean.machineTypes)
            "JXQG" -> bindTitleAndTags(holder,
                "求购", R.drawable.friends_shape_list_item_qg_bg_5, bean.machineTypes)
            "JXCS" -> bindTitleAndTags(holder,
                "出售", R.drawable.friends_shape_list_item_cs_bg_5, bean.machineTypes)
            "ZBXX" -> bindTitleAndTags(holder,
                "招标", R.drawable.friends_shape_list_item_zb_bg_5, bean.tags)
            "LABOUR_SERVICE" -> bindTitleAndTags(holder,
                "招工", R.drawable.friends_shape_list_item_zg_bg_5, bean.workTypes)
            "ENGINE_MACHINE" -> bindTitleAndTags(holder,
                "出租", R.drawable.friends_shape_list_item_bg_5, bean.machineTypes)
            "SJZP" -> bindTitleAndTags(holder,
                "替班司机", R.drawable.friends_shape_list_item_zp_bg_5, bean.machineTypes)
            else -> if (bean.type_id == 9) {
                // An unknown code with `type_id` 9 is shown exactly like "LABOUR_SERVICE".
                bindTitleAndTags(holder,
                    "招工", R.drawable.friends_shape_list_item_zg_bg_5, bean.workTypes)
            } else {
                // Any other unknown type hides all three title views so that a recycled row keeps
                // no previous label.
                holder.nameText.visibility = View.GONE
                holder.nameType.visibility = View.GONE
                holder.nameTypeTwo.visibility = View.GONE
            }
        }
    }

    // 更新电话号码
    private fun bindPhone(holder: ViewHolder, bean: ChildDataBean) {
        // A number is offered only when `hasMobile` is 1 and the post is not by the logged-in
        // user. The purchase check runs first, so a bought contact always shows the contacted text
        // instead of `telShowName`.
        val hasMobile = bean.hasMobile == 1
        if (hasMobile && bean.authorUser.user_id != loginService.getUserId()) {
            if (bean.isHasBuy) {
                holder.phoneText.visibility = View.VISIBLE
                holder.phoneTag.visibility = View.VISIBLE
                holder.phoneText.text = "已联系"
                holder.phoneText.setTextColor(contactedColor)
                // The early returns skip the hiding at the end of the method; every path that does
                // not return hides both the text and the tag icon.
                return
            }
            val show = bean.telShowName
            if (show != null && show.isNotEmpty()) {
                holder.phoneText.visibility = View.VISIBLE
                holder.phoneTag.visibility = View.VISIBLE
                holder.phoneText.text = show
                holder.phoneText.setTextColor(phoneColor)
                return
            }
        }
        holder.phoneText.visibility = View.GONE
        holder.phoneTag.visibility = View.GONE
    }

    // "查看全部N条回复"，整段着色
    private fun buildReplyCountText(num: Int): SpannableString {
        // The span runs from 0 to the full text length, so the count and the surrounding words
        // share one colour; for `num` = 3 the whole of "查看全部3条回复" is coloured.
        val text = "查看全部${num}条回复"
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#297ED0")), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    // 获取元素
    private fun itemText(data: List<Any?>, index: Int): String {
        // A missing index or a null element yields an empty string. Strings are used as they are,
        // the two bean types give their `name`, and any other type gives an empty string.
        // `bindTitleAndTags` treats an empty result as no tag.
        val item = data.getOrNull(index) ?: return ""
        return when (item) {
            is String -> item
            is AllWorkerTypeBean -> item.name
            is ChildDataBean.MachineReleaseBean -> item.name
            else -> ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // `mContext` is set here, so the colour lookup happens only for the first holder; later
        // parents with a different context do not change the colours.
        if (mContext == null) {
            mContext = parent.context
            phoneColor = ResourcesCompat.getColor(parent.resources, R.color.color_0a7efc, null)
            contactedColor = ResourcesCompat.getColor(parent.resources, R.color.color_01ad65, null)
        }
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_craftsman_friends_list, parent, false)
        val friendsList = ViewHolder(itemView)
        // 内容
        friendsList.contentText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                friendsList.contentText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                friendsList.contentText.layout?.getEllipsisCount(friendsList.contentText.lineCount - 1)
            }
        })
        // 头像（未绑定到视图）
        object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId > 0) {
                    mOnHeadClickListener?.onCallback(
                        MapBuilder.createMap("position", v!!.getTag(R.id.tag_nine) as Int)
                    )
                }
            }
        }
        // 电话tag
        val onPhoneTapClick = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId > 0) {
                    mOnCallListener?.onClick(v!!.tag as Int)
                }
            }
        }
        friendsList.phoneText.setOnClickListener(onPhoneTapClick)
        friendsList.phoneTag.setOnClickListener(onPhoneTapClick)
        // 消息点击
        val onMessageTapClick = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId > 0) {
                    mOnCommentsListener?.onClick(v!!.tag as Int)
                }
            }
        }
        friendsList.messageNum.setOnClickListener(onMessageTapClick)
        friendsList.messageIcon.setOnClickListener(onMessageTapClick)
        // 点赞点击
        val onPraiseTapClick = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId > 0) {
                    mOnPraiseListener?.onClick(v!!.tag as Int)
                }
            }
        }
        friendsList.praiseIcon.setOnClickListener(onPraiseTapClick)
        friendsList.praiseNum.setOnClickListener(onPraiseTapClick)
        // 热度点击
        val onHotTapClick = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId > 0) {
                    mOnHotListener?.onClick(v!!.tag as Int)
                }
            }
        }
        friendsList.hotNum.setOnClickListener(onHotTapClick)
        friendsList.hotIcon.setOnClickListener(onHotTapClick)
        // 整个内容
        friendsList.itemView.setOnClickListener {
            mOnItemListener?.onClick(it.tag as Int)
        }
        // 九宫格（未绑定到视图）
        val onPicClickListener = NinePicView.OnPicClickListener { _, imageView, i, picBean ->
            this@CraftsmanFriendsListAdapter.mOnPicClickListener?.onPicClick(i, imageView, picBean.position)
        }
        // 时间点击
        friendsList.cTimeText.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
            }
        })
        // 删除点击（未绑定到视图）
        object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId > 0) {
                    mOnDeleteClickListener?.onClick(v!!.tag as Int)
                }
            }
        }
        return friendsList
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The `!!` relies on `getItemCount` having returned a non-zero size, which happens only
        // when `mDatas` is non-null.
        val bean = mDatas!![position]
        // 更新类型
        bindTypeInfo(holder, bean)
        // 消息
        bindComments(holder, bean.comments, bean.commentTotal, bean.commentSurplusNum)
        // 更新点赞内容
        bindPraise(holder, bean.giveLike, bean.gives)
        // 热度
        bindHeats(holder, bean.heats)
        // 更新电话号码
        bindPhoneSection(holder, bean)
        // 更新 更新内容
        bindContent(holder, bean)

        // 地址
        bindAddress(holder, bean)

        // 九宫格图片
        bindImages(holder, bean)

        val tagList = bean.tags
        bindTagList(holder, tagList)

        // 更新发布时间
        bindCTime(holder, bean.ctime)

        bindAuthor(holder, bean.authorUser)

        // holder赋值位置
        setPositionTags(holder, position)

        bindChildData(holder, bean)

        // 广告：位置为10的倍数（从10起）时显示
        if (position / 10 > 0 && position % 10 == 0 && isAdEnabled()) {
            // The ad area is made visible only when its container already holds child views.
            if (holder.adContainer.childCount > 0) {
                holder.adLayout.visibility = View.VISIBLE
            }
        } else {
            holder.adLayout.visibility = View.GONE
        }
    }

    private fun bindChildData(holder: ViewHolder, bean: ChildDataBean) {
        bean.childData
    }

    private fun setBackgroundRes(view: View, resId: Int) {
        view.setBackgroundResource(resId)
    }

    private fun bindTagList(holder: ViewHolder, tagList: List<String>) {
    }

    private fun bindAuthor(holder: ViewHolder, authorUser: AuthorUserBean?) {
        if (authorUser != null) {
            authorUser.user_id
            loginService.getUserId()
        }
    }

    private fun bindImages(holder: ViewHolder, bean: ChildDataBean) {
        bean.imgs
    }

    /**
     * holder赋值位置
     * @param holder ViewHolder
     * @param position Int
     */
    private fun setPositionTags(holder: ViewHolder, position: Int) {
        // The row and every clickable child, including the time text, receive the same position.
        holder.itemView.tag = position
        // 评论的点击
        holder.messageIcon.tag = position
        holder.messageNum.tag = position
        // 点赞的点击
        holder.praiseIcon.tag = position
        holder.praiseNum.tag = position
        // 热度点击
        holder.hotIcon.tag = position
        holder.hotNum.tag = position
        // 电话jump
        holder.phoneText.tag = position
        holder.phoneTag.tag = position
        // 时间点击
        holder.cTimeText.tag = position
    }

    /**
     * 是否展示权益电话号码和联系方式
     * @param holder ViewHolder
     * @param bean ChildDataBean 分类型数据
     */
    private fun bindPhoneSection(holder: ViewHolder, bean: ChildDataBean) {
        val accessEach = bean.authorUser
        // 结合后台是否已经购买以及代码校验电话号码和已购买联系判断
        bindPhone(holder, bean)
    }

    /**
     * A null list reports no rows, so the list shows nothing until `mDatas` is assigned.
     */
    override fun getItemCount(): Int = mDatas?.size ?: 0

    /**
     * Each `onClick` receives the adapter position read from the tapped view's tag.
     */
    interface OnEditClickListener {
        fun onClick(position: Int)
    }
    interface OnCallListener {
        fun onClick(position: Int)
    }
    interface OnPraiseListener {
        fun onClick(position: Int)
    }
    interface OnHotListener {
        fun onClick(position: Int)
    }
    interface OnCommentsListener {
        fun onClick(position: Int)
    }
    interface OnItemListener {
        fun onClick(position: Int)
    }
    /**
     * `picIndex` is a separate argument that identifies which picture in the grid was tapped,
     * while `position` identifies the row.
     */
    interface OnPicClickListener {
        fun onPicClick(position: Int, view: View, picIndex: Int)
    }
    interface OnDeleteClickListener {
        fun onClick(position: Int)
    }
}
