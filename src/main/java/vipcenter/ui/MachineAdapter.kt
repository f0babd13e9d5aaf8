/*
 * Renders one machine row in one of two modes fixed at construction. onCreateViewHolder first
 * loads colors and the image size, then wires the mode's single control: the select image or the
 * buy button. Both use a listener shared by every row. Each bind writes the machine's names,
 * thumbnail and validity date, colored by status, and tags the row position on the clicked views
 * so the shared listeners can tell rows apart. The mode's control is then updated: the select icon
 * follows isSelect, and the buy button's label or visibility follows status.
 */
package vipcenter.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.bean.MachineBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import display.DisplayUtils
import imageurl.ImageUrls
import net.evrirex.custom.component.SubmitButton

/**
 * type decides which control each row shows and never changes for this adapter.
 */
class MachineAdapter(val type: MachineMode) : MultiItemRenderer<MachineBean, BaseViewHolder>() {

    enum class MachineMode {
        SELECT, BUY
    }

    /**
     * These hold 0 until loadColors resolves them from a context.
     */
    private var defaultColor = 0
    private var expiredColor = 0
    private var validColor = 0
    /**
     * Pixel width requested for thumbnails; it stays 300 until a non-null context replaces it with
     * 100dp.
     */
    private var itemSize = 300
    /**
     * Both listeners are attached only when a holder is created, so they must be set before the
     * list creates its rows.
     */
    var mOnSelectClick: View.OnClickListener? = null
    var mOnBuyClick: View.OnClickListener? = null

    override fun getViewHolderLayoutId(): Int {
        return R.layout.vcm_item_machine_list
    }

    private fun bindMachineInfo(holder: BaseViewHolder, d: MachineBean, p: Int) {
        // The position is stored under tag_nine because the click listeners are shared across rows
        // and set once.
        holder.getView<View>(R.id.itemBg).setTag(R.id.tag_nine, p)
        holder.itemView.setTag(R.id.tag_nine, p)

        // 机器名称
        holder.setText(R.id.machineType, d.typeAndModel)
        holder.setText(R.id.machineName, d.customName)
        holder.setText(R.id.machineContent, d.brandAndModel)
        // 封面图片
        GlideUtils.loadRoundedCornerImage(
            context,
            ImageUrls.getWidthUrl(itemSize, d.thumb),
            holder.getView<View>(R.id.machineSrc) as ImageView,
            R.mipmap.icon_placeholder, 10
        )
        val tv = holder.getView<TextView>(R.id.dateValue)
        // "1" shows the end time and remaining days, e.g. days 30 gives "<endTime>\n(剩余30天)" in
        // the valid color. "0" shows expired in red, and any other value, including null, shows
        // not opened.
        when (d.status) {
            "1" -> { // 有效期内
                tv.text = d.endTime + "\n(剩余" + d.days + "天)"
                tv.setTextColor(validColor)
            }
            "0" -> { // 过期
                tv.text = "已过期"
                tv.setTextColor(expiredColor)
            }
            else -> { // 未开通
                tv.text = "未开通"
                tv.setTextColor(defaultColor)
            }
        }
    }

    /**
     * 状态根据当前的模式变化而变化
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, d: MachineBean?, p: Int) {
        // Both holder and bean must be non-null; the !! casts throw otherwise.
        bindMachineInfo(holder!!, d!!, p)
        when (type) {
            MachineMode.SELECT -> bindSelectStatus(holder, d, p)
            MachineMode.BUY -> bindBuyStatus(holder, d, p)
        }
    }

    override fun onCreateViewHolder(c: Context?, p: ViewGroup?): BaseViewHolder {
        // Colors and size are loaded before the holder exists, so the first bind already has real
        // values.
        loadColors(c)
        loadItemSize(c)
        val vh = super.onCreateViewHolder(c, p)!!
        bindExtras(vh)
        when (type) {
            MachineMode.SELECT -> bindSelectButton(vh)
            MachineMode.BUY -> bindBuyButton(vh)
        }
        return vh
    }

    private fun bindExtras(holder: BaseViewHolder) {}

    /**
     * SELECT mode hides the buy button and lets the selection image receive mOnSelectClick.
     */
    private fun bindSelectButton(holder: BaseViewHolder) {
        holder.setVisibility(R.id.openGps, View.GONE)
        val il = holder.getView<ImageView>(R.id.selectStatusSrc)
        il.setOnClickListener(mOnSelectClick)
    }

    /**
     * BUY mode hides the selection image and wires the buy button. It gives the button a condition
     * that always returns true, then calls updateState.
     */
    private fun bindBuyButton(holder: BaseViewHolder) {
        holder.setVisibility(R.id.selectStatusSrc, View.GONE)
        val btnBuy = holder.getView<SubmitButton>(R.id.openGps)
        btnBuy.setOnClickListener(mOnBuyClick)
        btnBuy.setConditionListener { true }
        btnBuy.updateState()
    }

    private fun bindSelectStatus(holder: BaseViewHolder, d: MachineBean, p: Int) {
        val vs = holder.getView<View>(R.id.selectStatusSrc) as ImageView
        vs.setTag(R.id.tag_nine, p)
        vs.setImageResource(if (d.isSelect) R.mipmap.icon_select_status_s else R.mipmap.icon_select_status_n)
    }

    /**
     * Valid machines hide the button. Expired ones show "renew", and any other status shows "open
     * membership".
     */
    private fun bindBuyStatus(holder: BaseViewHolder, d: MachineBean, p: Int) {
        val v = holder.getView<View>(R.id.openGps) as SubmitButton
        v.setTag(R.id.tag_nine, p)
        when (d.status) {
            "1" -> {// 有效期内
                v.visibility = View.GONE
                return
            }
            "0" -> {// 是会员但是过期
                v.text = "去续费"
                v.visibility = View.VISIBLE
                return
            }
            else -> {// 未开通
                v.text = "开通会员"
                v.visibility = View.VISIBLE
                return
            }
        }
    }

    private fun loadColors(c: Context?) {
        // The zero check makes later holder creations skip reloading once defaultColor has been
        // resolved.
        if (defaultColor == 0 && c != null) {
            val r = c.resources
            defaultColor = ResourcesCompat.getColor(r, R.color.color_333333, null)
            expiredColor = ResourcesCompat.getColor(r, R.color.color_ff0000, null)
            validColor = ResourcesCompat.getColor(r, R.color.color_00951d, null)
        }
    }

    private fun loadItemSize(c: Context?) {
        if (c != null) {
            // Recomputed on every holder creation with a context.
            itemSize = DisplayUtils.dpToPx(c, 100F)
        }
    }
}
