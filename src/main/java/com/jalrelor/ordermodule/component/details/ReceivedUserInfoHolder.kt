/*
 * Fills the receiving user's card in the order details screen from an OrderDetailsReceivedBean.
 * The constructor resolves each child view once and hides the skip view for good. Bind then resets
 * each part and sets it from contactWay, so the same holder can be bound again. Visibility works
 * at two levels: the user details layout follows whether contactWay is present, and the root
 * follows updateContactVisibility, which runs only after a contact has been found.
 */
package com.jalrelor.ordermodule.component.details

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import com.makeramen.roundedimageview.RoundedImageView
import net.evrirex.custom.RatingBar
import order.view.OrderOperationView

class ReceivedUserInfoHolder {
    private var orderId: String? = null

    private var presenter: OrderOperationView? = null
    var rootView: View
    private var activity: Activity
    private var receivedBean: OrderDetailsReceivedBean? = null

    // 用户名
    private lateinit var userName: TextView

    // 头像
    private lateinit var headImage: RoundedImageView
    private lateinit var realNameStatus: TextView
    private lateinit var ratingBar: RatingBar
    private lateinit var ratingScore: TextView
    private lateinit var ratingCount: TextView
    private lateinit var userPhone: TextView
    private lateinit var receiveTime: TextView
    private lateinit var receiveTimeLayout: LinearLayout
    private lateinit var userDetailsLayout: ConstraintLayout

    constructor(rootView: View) {
        this.rootView = rootView
        // The root view must have been inflated with an Activity context, because any other
        // context makes this cast throw ClassCastException.
        activity = rootView.context as Activity
        bindViews(rootView)
        init()
    }

    private fun bindViews(rootView: View) {
        headImage = rootView.findViewById(R.id.moduleOrderHead)
        userName = rootView.findViewById(R.id.moduleUserName)
        realNameStatus = rootView.findViewById(R.id.moduleUserRealNameStatus)
        ratingBar = rootView.findViewById(R.id.moduleShowRatingBar)
        ratingScore = rootView.findViewById(R.id.moduleRating)
        ratingCount = rootView.findViewById(R.id.moduleRatingAllCount)
        userPhone = rootView.findViewById(R.id.moduleUserPhone)
        receiveTime = rootView.findViewById(R.id.moduleOrderReceiveTime)
        receiveTimeLayout = rootView.findViewById(R.id.moduleOrderReceiveTimeLl)
        userDetailsLayout = rootView.findViewById(R.id.moduleUserDetils)
        // This view is hidden here once, and this holder never shows it again.
        rootView.findViewById<View>(R.id.skip).visibility = View.GONE
    }

    fun bind(
        receivedBean: OrderDetailsReceivedBean?,
        presenter: OrderOperationView,
        orderId: String?,
    ) {
        this.presenter = presenter
        this.orderId = orderId
        // Presenter and orderId are kept even when the bean is null; in that case no view is
        // touched and the previous content stays.
        if (receivedBean == null) {
            return
        }
        this.receivedBean = receivedBean
        val userBean = receivedBean.contactWay
        receivedBean.orderInfo
        // When contactWay is missing, only the details layout is hidden, and the root keeps
        // whatever visibility it had.
        if (userBean == null) {
            userDetailsLayout.visibility = View.GONE
            return
        }
        userDetailsLayout.visibility = View.VISIBLE
        receiveTimeLayout.visibility = View.GONE
        userBean.apply {
            val res = R.mipmap.icon_head
            GlideUtils.loadImageWithPlaceholderAndError(activity, headImg, headImage, res, res)
        }
        // Score, count and stars are reset first so values from an earlier bind do not linger. A
        // grade of 4.5 then shows "4.5分" with 4.5 stars, while a grade of 0 leaves them hidden at
        // zero stars.
        ratingScore.visibility = View.GONE
        ratingCount.visibility = View.GONE
        ratingBar.setStar(0f)
        userBean.grade.let {
            if (it > 0) {
                ratingScore.visibility = View.VISIBLE
                ratingScore.text = "${it}分"
                ratingBar.setStar(it)
            }
        }
        // A null discuss leaves the count hidden, and a value of 12 shows "12条".
        userBean.discuss?.let {
            ratingCount.visibility = View.VISIBLE
            ratingCount.text = "${it}条"
        }
        userName.text = userBean.realName
        realNameStatus.visibility = View.GONE
        userBean.realNameStatus?.let {
            realNameStatus.visibility = View.VISIBLE
            realNameStatus.text = it
        }
        receiveTime.text = userBean.robTime

        // userBean is non-null here, so this call always makes the root visible.
        updateContactVisibility(userBean)
    }

    private fun updateContactVisibility(bean: OrderDetailsReceivedBean.ContactWayBean?) {
        setRootVisibility(bean != null)
    }

    private fun init() {

    }

    private fun setRootVisibility(isShowUserModel: Boolean) {
        rootView.visibility = if (isShowUserModel) View.VISIBLE else View.GONE
    }
}
