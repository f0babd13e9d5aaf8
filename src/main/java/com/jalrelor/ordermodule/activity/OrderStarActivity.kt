/*
 * Runs the rating screen of one order. It loads details for orderId, shows both parties'
 * information, and offers either the user's saved rating or an input for a new one, next to the
 * other party's rating. initView injects the route arguments, builds three reusable rating views,
 * binds the row filler, and requests data. showStarOrderDetails stores the loaded bean, which
 * submitEvaluation, onStarOrderRefresh and the row filler all read, so they need a successful load
 * first. After a rating is sent, the presenter's refresh callback reloads the screen and posts an
 * EventBus message chosen by customer type.
 */
package com.jalrelor.ordermodule.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.EventMessage
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.StarOrderDetailsBean
import com.jalrelor.ordermodule.component.star.StarRatingComponent
import com.jalrelor.ordermodule.component.star.PartyAStarView
import com.jalrelor.ordermodule.component.star.PartyBStarView
import com.jalrelor.ordermodule.mvp.presenter.impl.StarOrderPresenter
import com.jalrelor.toolslib.view.LlReuseAddView
import com.jalrelor.toolslib.view.flow.FlowTextView

import app.util.MapBuilder

import org.greenrobot.eventbus.EventBus

import order.view2.StarOrderDetailsView

@Route(path = "/ordermodule/OrderStarActivity")
open class OrderStarActivity : BaseStateBarActivity<StarOrderPresenter>(), StarOrderDetailsView {
    /**
     * Set by ARouter injection from the "orderId" extra and passed to loadRating; it keeps its
     * current value when the extra is missing.
     */
    @Autowired(name = "orderId")
    @kotlin.jvm.JvmField
    var orderId: String = ""
    /**
     * Assigned only when showStarOrderDetails gets a non-null bean; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBean: StarOrderDetailsBean
    /**
     * These three views are created once, and on every load their root views are moved into the
     * star containers.
     */
    private lateinit var partyAStarOperation: StarRatingComponent
    private lateinit var partyAStarShow: PartyAStarView
    private lateinit var partyBStarShow: PartyBStarView

    override fun getLayoutId(): Int {
        return R.layout.activity_order_star
    }

    override fun createPresenter(): StarOrderPresenter {
        return StarOrderPresenter()
    }

    override fun initView() {
        // Injection must come before request so that orderId is already filled.
        ARouter.getInstance().inject(this)
        initStarHelpers()
        bindAssignmentListener()
        request()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent lets inject read the new extras; without it, the previous orderId
        // would be reloaded.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        request()
    }

    override fun showStarOrderDetails(bean: StarOrderDetailsBean?) {
        showNetLoadSuccess()
        bean?.apply {
            mBean = bean
            findViewById<TextView>(R.id.theirOwnName).text = "${this.nickname}: ${this.mobile}"
            findViewById<TextView>(R.id.theirOwnTypeName).text = this.typeName
            findViewById<LlReuseAddView>(R.id.theirOwnList).setItemCount(1)
            val ownList = mutableListOf<String>()
            // For example, modelName "A", num 2 and unit "kg" give the tags ["A", "2kg"]; a null
            // unit drops the quantity entirely.
            if (!TextUtils.isEmpty(this.modelName)) {
                ownList.add(this.modelName)
            }
            if (null != this.unit) {
                ownList.add("${this.num}${this.unit}")
            }
            findViewById<FlowTextView>(R.id.flowTextView).setTexts(ownList)
            // A grade of 0 counts as not yet rated, so the input component is shown instead of the
            // read-only view; clearing the container first leaves a single child.
            if (this.personalEvaluation != null && this.personalEvaluation.grade != 0) {
                findViewById<LinearLayout>(R.id.theirOwnStar).removeAllViews()
                findViewById<LinearLayout>(R.id.theirOwnStar).addView(partyAStarShow.rootView)
                partyAStarShow.bindData(this.personalEvaluation)
            } else {
                findViewById<LinearLayout>(R.id.theirOwnStar).removeAllViews()
                findViewById<LinearLayout>(R.id.theirOwnStar).addView(partyAStarOperation.rootView)
                partyAStarOperation.starLevelBeans = this.starLevel
            }
            // The other party's rating is always shown read-only.
            findViewById<LinearLayout>(R.id.otherPartyStar).removeAllViews()
            findViewById<LinearLayout>(R.id.otherPartyStar).addView(partyBStarShow.rootView)
            partyBStarShow.bindData(this.headImg, this.othersEvaluatio)
        }
    }

    override fun onStarOrderRefresh() {
        // Passing false keeps the transparent background set in submitEvaluation. Customer type 1
        // posts "release_star_operation", 2 posts "received_star_operation", any other value posts
        // nothing, and each message carries the order id under "orderId".
        request(false)
        if (mBean.customerTpe == 1) {
            EventBus.getDefault().post(
                EventMessage(
                    "release_star_operation",
                    MapBuilder.mapOf("orderId", mBean.orderId.toString())
                )
            )
        } else if (mBean.customerTpe == 2) {
            EventBus.getDefault().post(
                EventMessage(
                    "received_star_operation",
                    MapBuilder.mapOf("orderId", mBean.orderId.toString())
                )
            )
        }
    }

    fun submitEvaluation(grade: String) {
        // A transparent overlay keeps the screen visible while the rating is sent; order and
        // receiver ids come from mBean, so a bean must already be loaded.
        showNetLoading()
        setNetLoadingBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.transparent,
                null
            )
        )
        mPresenter.submitRating(grade, mBean.orderId.toString(), mBean.receiveUserId.toString())
    }

    override fun showStarWarning(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showStarError(msg: String?) {
        // The background is switched back to white so the error image covers the content.
        setNetLoadingBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        )
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    override fun onRetryData() {
        super.onRetryData()
        // A retry reloads with the white loading background.
        request()
    }

    private fun bindAssignmentListener() {
        findViewById<LlReuseAddView>(R.id.theirOwnList).setOnAssignmentOperation { _, view, position ->
            var lines = "-"
            var typeName = "--"
            // Position 0 shows the order code and 1 the project cycle; other positions keep the
            // "--" and "-" placeholders, and a null field makes !! throw.
            when (position) {
                0 -> {
                    lines = mBean.orderCode!!
                    typeName = "订单编号："
                }
                1 -> {
                    lines = mBean.projectCcle!!
                    typeName = "项目周期："
                }
            }
            view.findViewById<TextView>(R.id.typeName).text = typeName
            view.findViewById<TextView>(R.id.typeValue).text = lines
        }
    }

    private fun initStarHelpers() {
        partyAStarOperation = StarRatingComponent(this)
        partyAStarShow = PartyAStarView(this)
        partyBStarShow = PartyBStarView(this)
    }

    /**
     * The default true whitens the overlay for a full load, while false leaves whatever background
     * was set last.
     */
    private fun request(isShowLoadingBg: Boolean = true) {
        showNetLoading()
        if (isShowLoadingBg) {
            setNetLoadingBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
        }
        mPresenter.loadRating(orderId)
    }
}
