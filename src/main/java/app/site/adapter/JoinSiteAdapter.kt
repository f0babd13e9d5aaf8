/*
 * Shows one joined machine per row: its custom name, type and model, join time with day count, and
 * a thumbnail sized to the image view's current width. onCreateViewHolder resolves the white
 * background colour and attaches the shared click listener to the row background. Binding stores
 * the row position as a tag on that same background, so a listener can map a tap back to its item.
 * The background style of each row depends on the view type of the item after it.
 */
package app.site.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.JoinSiteItemBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import imageurl.ImageUrls

/**
 * 加入该镇区的adapter
 * */
@SuppressLint("SetTextI18n")
public class JoinSiteAdapter : BaseMultiAdapter<JoinSiteItemBean, BaseViewHolder>() {

    /**
     * 机械点击事件
     * */
    var mOnItemClickListener : View.OnClickListener ?= null

    /**
     * 背景颜色
     * */
    private var backgroundColor : Int = 0

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_my_site_mechanical
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // The colour is loaded on the first creation that has a context; 0 doubles as the
        // not-yet-loaded flag.
        if (backgroundColor == 0 && context != null) {
            backgroundColor = ResourcesCompat.getColor(context.resources, R.color.white,null)
        }
        val viewHolder = super.onCreateViewHolder(context, parent)
        // The listener's value at creation time is passed, so setting mOnItemClickListener later
        // does not reach holders that already exist.
        viewHolder.getView<View>(R.id.mechanicalBg).setOnClickListener(mOnItemClickListener)
        return viewHolder

    }



    override fun onBindViewHolder(baseViewHolder: BaseViewHolder?, data: JoinSiteItemBean?, position: Int) {
        // Items without machineBean return before any view is touched, so the holder keeps
        // whatever its previous binding showed.
        val machine = data?.machineBean?: return
        baseViewHolder?.run {
            //名称
            setText(R.id.mechanicalName, machine.customName)
            //内容
            setText(R.id.mechanicalContent, "${machine.typeName}-${machine.modelTypeName}")
            //时间
            setText(R.id.mechanicalTime, "${machine.joinTime}加入（${machine.joinDay}天）")
            //图片
            val mechanicalSrc = getView<ImageView>(R.id.mechanicalSrc)
            // Before the image view has been laid out its width is 0, and that 0 is what
            // getWidthUrl receives.
            GlideUtils.loadImageWithPlaceholder(context, ImageUrls.getWidthUrl(mechanicalSrc.width, machine.thumb), mechanicalSrc, R.mipmap.icon_placeholder)
            //设置 tag
            bindTag(this, position)
            //背景
            bindBackground(this, position)

            //机械
            bindMachine(this, machine)
        }
    }


    /**
     * 设置背景
     *
     * @param holder   BaseViewHolder
     * @param position Int
     */
    private fun bindBackground(holder: BaseViewHolder, position: Int) {
        val mechanicalBg: View = holder.getView<View>(R.id.mechanicalBg)
        //下一个视图
        val adapterData: JoinSiteItemBean? = if (position == itemCount - 1) null else mParticipateAdapter.getItem(
                position + 1) as JoinSiteItemBean
        // Flat colour is used only when a next item exists and its view type is not 2003. With 5
        // items, position 4 has no next item and gets the bottom-rounded drawable. A row followed
        // by a type-2003 item also gets the rounded drawable.
        if (adapterData != null && adapterData.itemViewType != 2003) {
            mechanicalBg.setBackgroundColor(backgroundColor)
        } else {
            mechanicalBg.setBackgroundResource(R.drawable.corners_ffffff_bottom_solid10)
        }
    }

    private fun bindMachine(holder: BaseViewHolder, machine: JoinSiteItemBean.MachineListBean) {
    }

    /**
     * 设置标签
     *
     * @param holder   BaseViewHolder
     * @param position Int
     */
    private fun bindTag(holder: BaseViewHolder, position: Int) {
        //设置tag
        holder.getView<View>(R.id.mechanicalBg).setTag(R.id.tag_eight, position)
    }
}
