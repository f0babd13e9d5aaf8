/*
 * Inflates a read-only layout for the other party's evaluation, with avatar, star bar and text.
 * The constructor builds rootView, and bindData fills all three views. The star bar and text are
 * set at once, but the avatar request waits for the next global layout pass.
 */
package com.jalrelor.ordermodule.component.star

import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.StarOrderDetailsBean
import com.hedgehog.ratingbar.RatingBar
import com.makeramen.roundedimageview.RoundedImageView
import display.DensityUtils
import imageurl.ImageUrls

/**
 * 对方评价的展示（头像、星级、内容）。
 *
 */
class PartyBStarView(val activity: AppCompatActivity) {
    lateinit var rootView: View
        private set

    private val headView by lazy { rootView.findViewById<RoundedImageView>(R.id.head) }
    private val starView by lazy { rootView.findViewById<RatingBar>(R.id.star) }
    private val contentView by lazy { rootView.findViewById<TextView>(R.id.content) }

    init {
        initViews()
    }

    private fun initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.star_party_b_show, null, false)
    }

    fun bindData(
        headUrl: String?,
        bean: StarOrderDetailsBean.OthersEvaluatioBean
    ) {
        // 32 dp converted to pixels for the current screen density, used as the width requested in
        // the image URL.
        val headSize = DensityUtils.dp2px(headView.context, 32f)
        // The image load is deferred until the first layout pass after binding; each bindData call
        // adds its own listener.
        headView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the image is requested only once per
                // bindData call even though layout passes repeat.
                headView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // headUrl may be null; the default head icon is passed for both drawable
                // arguments.
                GlideUtils.loadImageWithOptions(headView.context,
                    ImageUrls.getWidthUrl(headSize, headUrl),
                    headView,
                    R.mipmap.icon_head,
                    R.mipmap.icon_head)
            }
        })

        starView.setStar(bean.grade.toFloat())
        contentView.text = bean.gradeDescription
    }
}
