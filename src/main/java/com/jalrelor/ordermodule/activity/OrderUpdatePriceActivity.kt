/*
 * Screen for changing the price of an order item. It reads the current price and an update type
 * from the launching intent, lets the user type a new amount, and shows how much more must be paid
 * or how much is expected back. A TextWatcher tidies the typed amount and then calls
 * refreshPriceDisplay, which enables submit only for a positive amount that differs from
 * projectPrice. Submitting shows a loading state and sends the amount to the presenter, using
 * payMoney for type 2 and changeItemMoney otherwise. The view callbacks then either open a
 * follow-up page with request code 10001 or post an OrderActionEvent and close.
 */
package com.jalrelor.ordermodule.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import bridge.ServiceRegistry
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.OrderActionEvent
import com.jalrelor.common.network.ServerUrls
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderMoneyPresenter
import com.jalrelor.toolslib.view.LlReuseAddView
import kotlin.properties.Delegates
import net.evrirex.custom.AppTitleLayout
import org.greenrobot.eventbus.EventBus
import order.view2.UpdateMoneyView

@Route(path = "/ordermodule/OrderUpdatePriceActivity")
class OrderUpdatePriceActivity : BaseStateBarActivity<OrderMoneyPresenter>(),
    UpdateMoneyView {
    /**
     * Baseline that the typed amount is compared against. It starts at 0.0, is read from the
     * "project_price" extra in initView, and is replaced whenever onMoneyUpdated reports a new
     * amount.
     */
    private var projectPrice:Double=0.0
    /**
     * Reading this before initPromptTexts assigns it throws IllegalStateException. initView calls
     * initPromptTexts first, so the click handlers registered after it can read it.
     */
    private var updateType:Int by Delegates.notNull()
    /**
     * Shown when the new amount is above projectPrice; set in initPromptTexts and read by
     * refreshPriceDisplay.
     */
    private lateinit var promptContentOne:String
    /**
     * Shown when the new amount is below projectPrice; set in initPromptTexts and read by
     * refreshPriceDisplay.
     */
    private lateinit var promptContentTwo:String
    override fun getLayoutId(): Int = R.layout.activity_order_update_price

    override fun onMoneyUpdated(msg: String?, money: String?) {
        showMoneyError(msg)
        projectPrice = money!!.toDouble()
        // Unlike the first display in initView, this adds "¥" and two decimals. For example, 12.5
        // shows as "¥12.50" here but as "12.5" after initView.
        findViewById<TextView>(R.id.orderPrice).text = String.format("¥%.2f",projectPrice)
        // Setting the text to its own value fires afterTextChanged. That reruns
        // refreshPriceDisplay, so the difference is recomputed against the new projectPrice.
        findViewById<AppCompatEditText>(R.id.orderUpdatePrice).setText(findViewById<AppCompatEditText>(R.id.orderUpdatePrice).text.toString())
        EventBus.getDefault().post(OrderActionEvent("update_price_change_real", MapBuilder.build(
            "orderId", intent.getStringExtra("all_id"),
            "projectId", intent.getStringExtra("project_id")
        )))
    }

    override fun createPresenter(): OrderMoneyPresenter = OrderMoneyPresenter()

    override fun showMoneyError( msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
        showNetLoadSuccess()
    }


    override fun showSaveError(msg: String?) {
        ToastUtils.showGrayMessage(msg)
        showNetLoadSuccess()
    }

    override fun initView() {
        initPromptTexts()
        findViewById<AppTitleLayout>(R.id.mOrderUpdatePriceTitleLayout).appRightIb.setOnClickListener(object:ClickGuardListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId==-1) return
                // Type 2 opens the explanation page under the payment URL; every other type opens
                // the modify-amount page under the prompt-copy URL.
                if(updateType == 2){
                    ServiceRegistry.eventHandler.openWebPage(ServerUrls.UrlBuilder.getPaymentUrl() + "#/explanationOfPriceChange")
                }else {
                    ServiceRegistry.eventHandler.openWebPage(ServerUrls.UrlBuilder.getPromptCopyUrl() + "modifyAmount/index.html")
                }
            }
        })
        // The baseline price comes only from the intent, so the "project_price" extra must be
        // present and numeric.
        projectPrice = intent.getStringExtra("project_price") !!.toDouble()
        findViewById<TextView>(R.id.orderPrice).text = "$projectPrice"
        findViewById<AppCompatEditText>(R.id.orderUpdatePrice).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Keep at most two decimal places and normalise a leading "." or "0"
                    if (s.toString().contains(".")) {
                        // This counts the digits after the dot. For "12.345": length 6 minus 1
                        // minus index 2 gives 3, which is more than 2, so everything from index 5
                        // is deleted, leaving "12.34". Editing s here fires the watcher again, and
                        // that second pass finds nothing left to trim.
                        if (s.length - 1 - s.toString().indexOf('.') > 2) {
                            s.delete(s.toString().indexOf('.') + 3, s.length)
                        }
                    }
                    // A text that is exactly "." after trimming becomes "0.".
                    if (s.toString().trim().substring(0) == ".") {
                        s.insert(0, "0")
                    }
                    // A leading zero may only be followed by a dot. For example, "05" keeps only
                    // its first character and becomes "0", while "0.5" is left as it is.
                    if (s.toString().startsWith("0") && s.toString().trim().length > 1 && s.toString().subSequence(
                            1,
                            2
                        ) != ".") {
                        s.delete(1, s.length)
                    }
                }
                // This runs on every change, even when s is null, so the button and the difference
                // display always follow the current text.
                refreshPriceDisplay()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<Button>(R.id.tvSubmit).setOnClickListener(object :ClickGuardListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
                // Clicks are ignored unless the guard's lastViewId is positive; the title button
                // above only rejects -1.
                if (lastViewId <=0) return
                if (v != null) {
                    showNetLoading()
                    if (updateType == 2){
                        // The pay path sends the amount as a Float parsed from the trimmed input.
                        // Missing ids are sent as "".
                        mPresenter.payMoney(intent.getStringExtra("all_id") ?: "",
                            findViewById<AppCompatEditText>(R.id.orderUpdatePrice).text.toString().trim().toFloat())
                    }else{
                        // The change path sends both amounts as strings. The old amount is the
                        // displayed price with "¥" removed, so it can be "12.5" or "12.50"
                        // depending on whether onMoneyUpdated has run.
                        mPresenter.changeItemMoney(
                            intent.getStringExtra("all_id") ?: "",
                            intent.getStringExtra("project_id") ?: "",
                            findViewById<AppCompatEditText>(R.id.orderUpdatePrice).text.toString().trim(),
                            findViewById<TextView>(R.id.orderPrice).text.toString().replace("¥",""))
                    }
                }

            }
        })
        findViewById<LlReuseAddView>(R.id.otherLlReuseAddView).setOnAssignmentOperation { addView, itemView, position ->
            bindAssignmentView(addView,itemView,position)
        }
    }

    private fun refreshPriceDisplay() {
        val priceText = findViewById<AppCompatEditText>(R.id.orderUpdatePrice).text.toString().trim()
        // "0." parses to 0.0 and so also disables submit.
        if (priceText.isEmpty() || priceText.toDouble() <= 0) {
            findViewById<Button>(R.id.tvSubmit).isEnabled = false
            findViewById<TextView>(R.id.order_update_price).text = "¥0"
            findViewById<Group>(R.id.order_update_price_rl).visibility = View.GONE
            return
        }
        findViewById<Button>(R.id.tvSubmit).isEnabled = true
        val inputPrice = priceText.toDouble()
        when {
            // An amount equal to the baseline is not a change, so submit stays disabled and no
            // difference is shown.
            inputPrice == projectPrice -> {
                findViewById<TextView>(R.id.order_update_price).text = "¥0"
                findViewById<Button>(R.id.tvSubmit).isEnabled = false
                findViewById<Group>(R.id.order_update_price_rl).visibility = View.GONE
            }
            // With a baseline of 100 and an input of 120, this shows "¥20.00" together with
            // promptContentOne.
            inputPrice > projectPrice -> {
                findViewById<TextView>(R.id.order_update_price).text = String.format("¥%.2f",(inputPrice - projectPrice))
                findViewById<Group>(R.id.order_update_price_rl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.order_update_price_instructions).text = promptContentOne
            }
            else -> {
                findViewById<TextView>(R.id.order_update_price).text = String.format("¥%.2f",(projectPrice - inputPrice))
                findViewById<Group>(R.id.order_update_price_rl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.order_update_price_instructions).text = promptContentTwo
            }
        }
    }

    /**
     * The extra rows are shown only while the difference group is visible, and the list is then
     * given three items for bindAssignmentView to fill.
     */
    private fun updateOtherReuseViewGroup() {
        if (findViewById<Group>(R.id.order_update_price_rl).visibility == View.VISIBLE) {
            findViewById<Group>(R.id.otherLlReuseAddViewGroup).visibility = View.VISIBLE
            findViewById<LlReuseAddView>(R.id.otherLlReuseAddView).setItemCount(3)
        } else {
            findViewById<Group>(R.id.otherLlReuseAddViewGroup).visibility = View.GONE
        }
    }

    override fun onChangeOnlineSaved(bean: ChangeOnlineSaveBean) {
        showNetLoadSuccess()
        // This follows the same two outcomes as showUpdateMoney; the two differ only in the last
        // argument passed to startPage.
        if (bean.type == 1){
            ServiceRegistry.activityBridge.startPage(this,10001, MapBuilder.build("changeId", bean.changeId,"orderId", intent.getStringExtra("all_id")),8)
        }else{
            EventBus.getDefault().post(OrderActionEvent("update_order_price", MapBuilder.build("orderId", intent.getStringExtra("all_id"),"itemsId", intent.getStringExtra("project_id"))))
            ToastUtils.showGrayMessage("提交成功")
            finish()
        }

    }

    private fun initPromptTexts() {
        // A missing extra counts as type 1. For type 2 the prompt view is hidden and only the
        // second prompt text changes.
        updateType = intent.getIntExtra("update_price_type",1)
        if(updateType == 2){
            findViewById<TextView>(R.id.prompt).visibility = View.GONE
            promptContentOne = "需再支付金额"
            promptContentTwo = "预计退款金额"
        }else{
            findViewById<TextView>(R.id.prompt).visibility = View.VISIBLE
            promptContentOne = "需再支付金额"
            promptContentTwo = "接单方确认后预计退款金额"
        }
    }

    override fun showUpdateMoney(bean: UpdateMoneyBean?) {
        showNetLoadSuccess()
        // A null bean only clears the loading state. Inside run, this refers to the bean, so the
        // activity has to be named explicitly as the context.
        bean?.run {
            if (bean.type == 1){
                ServiceRegistry.activityBridge.startPage(this@OrderUpdatePriceActivity,10001, MapBuilder.build("changeId", bean.changeId,"orderId", intent.getStringExtra("all_id")),5)
            }else{
                EventBus.getDefault().post(OrderActionEvent("update_order_price", MapBuilder.build("orderId", intent.getStringExtra("all_id"),"itemsId", intent.getStringExtra("project_id"))))
                ToastUtils.showGrayMessage("提交成功")
                finish()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the request-10001 page posts the update and closes; any other
        // result leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode==10001 ){
            EventBus.getDefault().post(OrderActionEvent("update_order_price", MapBuilder.build("orderId", intent.getStringExtra("all_id"),"itemsId", intent.getStringExtra("project_id"))))
            finish()
        }

    }
    companion object{
        /**
         * Each of positions 0 to 2 gets a fixed name and "¥5.00". Any other position is left as
         * the item view already shows it.
         */
        private fun bindAssignmentView(addView: LlReuseAddView, itemView: View, position: Int) {
            val name = itemView.findViewById<TextView>(R.id.name)
            val value = itemView.findViewById<TextView>(R.id.value)
            when(position){
                0->{
                    name.text=">>>>1".toString()
                    value.text= "¥5.00"
                }
                1->{
                    name.text= ">>>>2".toString()
                    value.text= "¥5.00"
                }
                2->{
                    name.text= ">>>>3".toString()
                    value.text= "¥5.00"
                }
            }
        }
    }
}
