/*
 * Fills the contact card on an order's details screen from the bean's contactWay: avatar, name,
 * rating, review count, real-name status and the time the order was taken. bind stores the
 * presenter, returns early on a null bean, and hides the whole card when there is no contact.
 * Optional views are hidden or reset before each fill, so a rebind does not keep values from an
 * earlier contact.
 */
package com.jalrelor.ordermodule.component.details

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import com.makeramen.roundedimageview.RoundedImageView
import net.evrirex.custom.RatingBar
import order.view.OrderDetailView

open class UserInfoComponent(rootView: View) {
    var rootView: View
    private val activity: Activity

    private lateinit var headImage: RoundedImageView
    private lateinit var nameView: TextView
    private lateinit var realNameStatusView: TextView
    private lateinit var ratingBar: RatingBar
    private lateinit var ratingView: TextView
    private lateinit var ratingCountView: TextView
    private lateinit var phoneView: TextView
    private lateinit var receiveTimeView: TextView

    private lateinit var userDetailsLayout: ConstraintLayout
    private var orderDetails: OrderDetailsBean? = null
    private var presenter: OrderDetailView? = null

    init {
        this.rootView = rootView
        // The root view must have an Activity context; it is used to load the avatar.
        activity = rootView.context as Activity
        bindViews(rootView)

    }


    open fun bind(detailsBean: OrderDetailsBean?, orderDetailView: OrderDetailView) {
        this.presenter = orderDetailView

        // The presenter is stored even for a null bean, and the early return leaves visibility and
        // earlier content unchanged.
        if (detailsBean == null) return

        orderDetails = detailsBean

        val userBean = detailsBean.contactWay
        val orderBean = detailsBean.orderMsg

        //显示用户信息和接单人
        if (userBean == null) {
            userDetailsLayout.visibility = View.GONE
        } else {
            userDetailsLayout.visibility = View.VISIBLE
            GlideUtils.loadImageWithPlaceholderAndError(
                activity,
                userBean.headImg,
                headImage,
                R.mipmap.icon_head,
                R.mipmap.icon_head
            )
            // Rating views are reset first, so only a grade above 0 shows a score, e.g. grade 4.5
            // shows "4.5分" and is passed to the bar, while 0 leaves it empty.
            ratingView.visibility = View.GONE
            ratingCountView.visibility = View.GONE
            ratingBar.setStar(0f)

            val rating = userBean.grade
            if (rating > 0) {
                ratingView.visibility = View.VISIBLE
                ratingView.text = "${userBean.grade}分"
                ratingBar.setStar(userBean.grade)
            }

            // The review count appears whenever discuss is non-null, whatever its value.
            if (userBean.discuss != null) {
                ratingCountView.visibility = View.VISIBLE
                ratingCountView.text = "${userBean.discuss}条"
            }

            nameView.text = userBean.realName
            realNameStatusView.visibility = View.GONE
            if (userBean.realNameStatus != null) {
                realNameStatusView.visibility = View.VISIBLE
                realNameStatusView.text = userBean.realNameStatus
            }

            receiveTimeView.text = userBean.robTime
        }
        // Runs after the fill, so a bean without contactWay hides the root as well as the inner
        // layout.
        updateUserVisibility(detailsBean.contactWay)

    }

    private fun updateUserVisibility(contactWayBean: OrderDetailsBean.ContactWayBean?) {
        //联系方式为空则不显示用户信息栏
        setRootVisible(contactWayBean != null)
    }

    private fun setRootVisible(isShowUserModel: Boolean) {
        rootView.visibility = if (isShowUserModel) View.VISIBLE else View.GONE
    }

    private fun bindViews(rootView: View) {
        headImage = rootView.findViewById(R.id.moduleOrderHead)
        nameView = rootView.findViewById(R.id.moduleUserName)
        realNameStatusView = rootView.findViewById(R.id.moduleUserRealNameStatus)
        ratingBar = rootView.findViewById(R.id.moduleShowRatingBar)
        ratingView = rootView.findViewById(R.id.moduleRating)
        ratingCountView = rootView.findViewById(R.id.moduleRatingAllCount)

        phoneView = rootView.findViewById(R.id.moduleUserPhone)
        receiveTimeView = rootView.findViewById(R.id.moduleOrderReceiveTime)
        userDetailsLayout = rootView.findViewById(R.id.moduleUserDetils)

        // The status row and skip entry in this layout are hidden when the views are bound, and
        // nothing here shows them again.
        rootView.findViewById<View>(R.id.moduleOrderDetailsStatusLl).visibility = View.GONE
        rootView.findViewById<View>(R.id.skip).visibility = View.GONE

    }

}
