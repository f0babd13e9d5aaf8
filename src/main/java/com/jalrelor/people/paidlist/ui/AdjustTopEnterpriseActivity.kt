/*
 * Shows a paid ranking order's current placement and price, and lets the user submit a payment
 * request for it, optionally offsetting part of the price with coins. In initView the route extras
 * are injected, the click handlers are set up and the ranking is loaded through mPresenter.
 * showRanking stores payInitInfo and draws the unselected price state. The codeSelect image's tag
 * holds whether coins are applied, and updateCodeSelection keeps that tag, the price and the coin
 * labels in step. Submitting reads the tag to choose the amount and coin count, and a successful
 * result opens the next page with the returned orderId and closes this screen.
 */
package com.jalrelor.people.paidlist.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import bridge.ServiceRegistry
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListActivity
import com.jalrelor.people.paidlist.bean.RankingBean
import com.jalrelor.people.paidlist.bean.ResultCreateCompanyBean
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.view.TextColorSpanView
import display.IntentUtils
import net.evrirex.custom.AppTitleLayout

@Route(path = "/paidList/AdjustTopEnterprise")
class AdjustTopEnterpriseActivity : BasePaidListActivity() {

    companion object {
        /**
         * Extra key for the autowired field; the injector reads the same "orderId" name from the
         * intent.
         */
        const val ORDER_ID = "orderId"
    }

    @Autowired(name = ORDER_ID)
    @JvmField
    var orderId: String? = null

    /**
     * Stays null until showRanking succeeds, so the submit and coin-toggle handlers do nothing
     * before data has loaded.
     */
    private var payInitInfo: RankingBean.BiddingCompanyPayInitInfoVoBean? = null

    private fun request(isShowLoading: Boolean) {
        if (isShowLoading) {
            showNetLoading()
        }
        // Without an order id there is nothing to load, so the screen closes; the loading overlay
        // may already be showing at that point.
        val orderIdStr = orderId ?: run {
            finish()
            return
        }
        mPresenter.loadRanking(orderIdStr)
    }

    private fun setClick() {
        findViewById<TextView>(R.id.submit).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Goes on only when the guard's lastViewId is positive after super.onClick has
                // run.
                if (lastViewId <= 0) {
                    return
                }
                // payInitInfo is set only in showRanking, which then calls
                // updateCodeSelection(false), so the codeSelect tag is already a Boolean here and
                // the casts below hold.
                payInitInfo?.apply {

                    setNetLoadingBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.transparent,
                            null
                        )
                    )
                    showNetLoading()
                    val isSelected = findViewById<AppCompatImageView>(R.id.codeSelect).tag as Boolean
                    // Example: with totalMoney 100, needMoney 80 and canUseCoinNum 20, a selected
                    // toggle sends money 80 and coinNum 20, and an unselected one sends money 100
                    // and coinNum null.
                    val money = if (isSelected) needMoney else totalMoney
                    val selectedNum = (findViewById<AppCompatImageView>(R.id.codeSelect).tag as Boolean).run {
                        if (this) canUseCoinNum else null
                    }
                    mPresenter.updateCompanyInfo(
                        MapBuilder.createMap(
                            "id", this@AdjustTopEnterpriseActivity.orderId,
                            "money", money,
                            "os", 1,
                            "coinNum", selectedNum
                        )
                    )
                }
            }
        })

        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener(object :
            ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }

                // Confirming with the right button dials the service number shown in the code.
                CommonDialog.Builder().setLeftVisible(true)
                    .setRightVisible(true)
                    .setContentVisible(true)
                    .setTitleVisible(false)
                    .setContent("拨打客服电话")
                    .setRightListener { _ ->
                        IntentUtils.dialPhone(
                            this@AdjustTopEnterpriseActivity,
                            "400-000-0000"
                        )
                    }
                    .createForActivity(this@AdjustTopEnterpriseActivity)
                    .showWithTag("call_customer_service")
            }
        })

        findViewById<AppCompatImageView>(R.id.codeSelect).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v == null) {
                    return
                }
                // The tag is null until the first render, so a missing tag counts as unselected.
                val flag = (v.tag ?: false) as Boolean
                updateCodeSelection(!flag)
            }
        })
    }

    /**
     * Writes the selection into codeSelect's tag and the chosen amount into price's text and tag,
     * so submit and the display read the same state; it does nothing before data arrives.
     */
    private fun updateCodeSelection(isSelectCode: Boolean) {
        val data = payInitInfo ?: return
        if (isSelectCode) {
            // Selection is refused when no coins are usable, and the tag and views stay unchanged.
            if (data.canUseCoinNum <= 0) {
                return
            }
            findViewById<AppCompatImageView>(R.id.codeSelect).tag = isSelectCode
            findViewById<TextView>(R.id.price).text = "￥" + data.needMoney
            findViewById<TextView>(R.id.price).tag = data.needMoney
            findViewById<AppCompatImageView>(R.id.codeSelect)
                .setImageResource(R.mipmap.icon_select_status_s)
            findViewById<TextColorSpanView>(R.id.codeTitle).text = "匠币"
            findViewById<TextView>(R.id.codeDeductionPrice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.codeDeductionPrice).text = "-￥" + data.coinDisMoney
        } else {

            findViewById<AppCompatImageView>(R.id.codeSelect).tag = isSelectCode
            findViewById<TextView>(R.id.price).text = "￥" + data.totalMoney
            findViewById<TextView>(R.id.price).tag = data.totalMoney
            findViewById<AppCompatImageView>(R.id.codeSelect)
                .setImageResource(R.mipmap.icon_select_status_n)
            // With no usable coins the whole coin row is hidden, so the toggle can't be reached.
            if (data.canUseCoinNum <= 0) {

                findViewById<TextColorSpanView>(R.id.codeTitle).text = "匠币"
                findViewById<TextView>(R.id.codeDeductionPrice).visibility = View.GONE
                findViewById<TextColorSpanView>(R.id.codeTitle).visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.codeSelect).visibility = View.GONE
            } else {
                // The coin amount in the label is highlighted in red
                val coin = "匠币(消耗${data.canUseCoinNum}个匠币可抵扣"
                val coinMoney = "￥${data.coinDisMoney}"
                findViewById<TextView>(R.id.codeDeductionPrice).visibility = View.GONE
                findViewById<TextColorSpanView>(R.id.codeTitle).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.codeSelect).visibility = View.VISIBLE
                // Takes the money part's offset (coin.length) and length. With 5 coins and
                // coinDisMoney 10 the prefix is 12 characters, so characters 12 to 14 ("￥10") are
                // marked and the closing parenthesis is not.
                findViewById<TextColorSpanView>(R.id.codeTitle).setClickableColorText(
                    coin + coinMoney + ")",
                    coin.length,
                    coinMoney.length, "#cc0000"
                )
            }
        }
    }

    /**
     * Submit failures clear the loading overlay and only show a toast, so the loaded content stays
     * on screen.
     */
    override fun onUpdateFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun getLayoutId() = R.layout.plm_activity_adjust_top_enterprise
    /**
     * A null bean shows an empty-data error instead of content. Otherwise the coin state always
     * starts unselected, which also sets the codeSelect tag.
     */
    override fun showRanking(bean: RankingBean?) {
        showNetLoadSuccess()
        if (bean == null) {
            showNetErrorMsg("暂无数据")
            return
        }
        findViewById<TextView>(R.id.topEnterpriseContent).text =
            "${bean.areaName} ${bean.typeName} ${bean.effectiveTime}到期\n当前排位：${bean.currentRanking}"
        val info = bean.biddingCompanyPayInitInfoVo
        payInitInfo = info
        findViewById<TextView>(R.id.priceShow).text = "￥${info.totalMoney}"
        updateCodeSelection(false)
    }

    override fun initView() {
        // Injection must run before request, which reads orderId.
        ARouter.getInstance().inject(this)
        setClick()
        request(true)
    }

    override fun onRetryData() {
        super.onRetryData()
        // Retries reload without forcing the loading overlay.
        request(false)
    }

    /**
     * A null result is handled like a failed submit. On success the next page opens with the
     * returned orderId and this screen finishes.
     */
    override fun showUpdateResult(bean: ResultCreateCompanyBean?) {
        if (bean == null) {
            onUpdateFailed("提交失败")
            return
        }
        showNetLoadSuccess()
        ServiceRegistry.activityBridge.startPage(
            this,
            10001,
            MapBuilder.createMap("orderId", bean.orderId),
            12
        )
        finish()

    }

    /**
     * Unlike onUpdateFailed, this replaces the screen with the error state instead of showing a
     * toast.
     */
    override fun onCompanyInfoFailed(msg: String?) {
        showNetErrorMsg(msg)
    }
}
