/*
 * Binds a selectable machine row: a rounded thumbnail, type name, optional ID, a driver and phone
 * line, an invitation or other-site tag, a GPS-gated busy or idle badge, and a selected icon
 * driven by isSelect. The select icon gets the shared click listener at creation and its position
 * under tag_one at bind, so a tap can be mapped back to its item. getParticipateAdapter exposes
 * the underlying list adapter typed to SiteAddBean.
 */
package app.site.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SelectorBean.SiteAddBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import imageurl.ImageUrls

//已选机械adapter
@SuppressLint("SetTextI18n")
class SiteSelectAdapter : BaseMultiAdapter<SiteAddBean, BaseViewHolder>() {
    //选择点击
    var mSelectOnClick : View.OnClickListener?= null

    /**
     * Both colours are loaded together in onCreateViewHolder; idleColor still being 0 is the only
     * check for whether that has happened.
     */
    private var idleColor :Int = 0
    private var busyColor :Int = 0

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_mechanical
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        if (idleColor == 0 && context != null) {
            idleColor = ResourcesCompat.getColor(context.resources, R.color.color_ff01ba72,null)
            busyColor = ResourcesCompat.getColor(context.resources, R.color.color_e64338,null)
        }
        val viewHolder = super.onCreateViewHolder(context, parent)
        // mSelectOnClick is read at creation, so it must be set before the list first creates
        // holders.
        viewHolder.getView<View>(R.id.select).setOnClickListener(mSelectOnClick)
        return viewHolder
    }

    fun getParticipateAdapter(): JacenMultiAdapter<SiteAddBean> {
        // The cast is unchecked; it only fixes the generic type for callers.
        return mParticipateAdapter as JacenMultiAdapter<SiteAddBean>
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, item: SiteAddBean, position: Int) {
        bindSelectTag(baseViewHolder, position)
        //图片
        val src = baseViewHolder.getView<ImageView>(R.id.src)
        val context = src.context
        // If the view has not been laid out yet, its width is 0 when passed to getWidthUrl.
        val markPath: String = ImageUrls.getWidthUrl(src.getWidth(), item.thumb)
        GlideUtils.loadRoundedImageWithPlaceholder(context, markPath, src, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder, 10)
        //机械名称
        baseViewHolder.setText(R.id.name, item.typeName)
        //编号
        val code = baseViewHolder.getView<TextView>(R.id.code)
        if (TextUtils.isEmpty(item.authenticationCode)) {
            // INVISIBLE rather than GONE keeps the code's space, so the row layout does not shift.
            code.visibility = View.INVISIBLE
        } else {
            code.visibility = View.VISIBLE
            code.setText("(ID:" + item.authenticationCode + ")")
        }
        //司机名称和联系方式
        val ability = baseViewHolder.getView<TextView>(R.id.ability)
        // Examples: a driver name with no phone shows just the name. A phone with no name shows
        // just the phone. Both present gives "name(phone)", and both empty hides the line.
        if (TextUtils.isEmpty(item.driverName) && TextUtils.isEmpty(item.mobile)) {
            ability.visibility = View.GONE
        } else if (TextUtils.isEmpty(item.mobile)) {//联系方式为空
            ability.visibility = View.VISIBLE
            ability.text = item.driverName
        } else if (TextUtils.isEmpty(item.driverName)) {
            ability.visibility = View.VISIBLE
            ability.text = item.mobile
        } else {
            ability.visibility = View.VISIBLE
            ability.text = item.driverName + "(" + item.mobile + ")"
        }

        //部分资料加载
        val statusTag = baseViewHolder.getView<TextView>(R.id.statusTag)
        // When isInvitation and isSite are both 1, the invitation text wins because it is checked
        // first.
        if (item.isInvitation == 1) {
            statusTag.visibility = View.VISIBLE
            statusTag.text = "已发送添加工地申请"
        } else if (item.isSite == 1) {
            statusTag.visibility = View.VISIBLE
            statusTag.text = "已在其他工地中"
        } else {
            statusTag.visibility = View.GONE
        }
        //在线状态
        val status = baseViewHolder.getView<TextView>(R.id.status)
        // Without GPS (isGPS not 1) the badge is hidden whatever isBusy holds. With GPS, each
        // branch sets text, background and colour together, so recycled views never mix the busy
        // and idle styles.
        if (item.isGPS == 1) {//在线
            status.visibility = View.VISIBLE
            if (item.isBusy == 1) {//忙碌
                status.text = "忙碌"
                status.setBackgroundResource(R.drawable.corners_1ae64338_solid5)
                status.setTextColor(busyColor)
            } else {//空闲
                status.text = "空闲"
                status.setBackgroundResource(R.drawable.corners_e5f8f1_solid5)
                status.setTextColor(idleColor)
            }
        } else {
            status.visibility = View.GONE
        }
        //选中图标
        baseViewHolder.setImageResource(
            R.id.select,
            if (item.isSelect) R.mipmap.icon_select_status_s else R.mipmap.icon_select_status_n
        )
    }

    /**
     * 设置选择点击位置的 tag 为索引
     *
     * @param baseViewHolder BaseViewHolder?
     * @param position       索引
     */
    private fun bindSelectTag(baseViewHolder: BaseViewHolder, position: Int) {
        baseViewHolder.getView<View>(R.id.select).setTag(R.id.tag_one, position)
    }
}
