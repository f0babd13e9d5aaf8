/*
 * Lets a user change an order's start date, duration and amount, then submit the change. On
 * launch, request(true) loads the order. showEchoInfo keeps the loaded bean as the untouched
 * original and a copy as the working draft. Each edit dialog writes only into the draft and
 * redraws through bindEchoInfo. The submit button compares draft and original through hasChanges.
 * Submitting sends the old and new values to the presenter; a later money result can open a
 * payment page, and the page finishes once that page reports success or no payment is required.
 */
package com.jalrelor.ordermodule.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.DateUtils
import app.util.EditableUtils
import app.util.KeyboardUtils
import app.util.MapBuilder
import app.util.NumberFormatUtils
import bridge.ServiceRegistry
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.OrderActionEvent
import com.jalrelor.common.network.ServerUrls
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import com.jalrelor.ordermodule.bean.UpdateOrderEchoInfoBean
import com.jalrelor.ordermodule.mvp.presenter.impl.UpdateOrderPresenter
import com.jalrelor.people.customdialog.PickerDialogs
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.jalrelor.toolslib.view.LlReuseAddView
import order.view2.UpdateOrderEchoView
import kotlinx.android.synthetic.main.order_activity_update_order_time_limit.*
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * 修改订单工期或金额页
 */
class UpdateOrderTimeLimitActivity : BaseStateBarActivity<UpdateOrderPresenter>(), UpdateOrderEchoView {

    /**
     * Holds the order as loaded. It is never edited, so it stays the baseline for hasChanges, for
     * paidMoney and for the old* fields sent on submit.
     */
    private lateinit var mUpdateOrderEchoInfoBean: UpdateOrderEchoInfoBean
    /**
     * Holds the editable draft that every dialog writes into. showEchoInfo assigns it before the
     * original, so whenever the original is initialized the draft is too.
     */
    private lateinit var mCopyUpdateOrderEchoInfoBean: UpdateOrderEchoInfoBean
    /**
     * Read from the launching intent only on first use. A missing extra gives an empty id rather
     * than null.
     */
    private val orderIdLazy = lazy {
        intent.getStringExtra(ORDER_ID_KEY) ?: ""
    }

    /**
     * Copied from the bound bean in bindEchoInfo. It is forwarded as "privedexPay" when the
     * payment page is opened.
     */
    var craftsmanPay = false
    /**
     * Also refreshed on every bind, so it tracks the draft bean's itemId.
     */
    var itemId = 0L

    /**
     * Listener for the title bar's right text. After the base onClick, it proceeds only when
     * lastViewId is positive.
     */
    private class OpenPriceChangeExplainListener : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) return
            // Appends a hash route to the payment base URL, so the web page opens directly at the
            // price change explanation.
            val paymentUrl = ServerUrls.UrlBuilder.getPaymentUrl() + "#/explanationOfPriceChange";
            ServiceRegistry.eventHandler.openWebPage(paymentUrl)
        }
    }

    companion object Launcher {
        const val ORDER_ID_KEY = "orderId"
        /**
         * Passes the order id under ORDER_ID_KEY, which is the key orderIdLazy reads back.
         */
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, UpdateOrderTimeLimitActivity::class.java)
            intent.putExtras(BundleUtils.bundleOf(ORDER_ID_KEY, orderId))
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.order_activity_update_order_time_limit

    /**
     * Wires the clicks before the first load starts, so the submit condition is registered before
     * any data arrives.
     */
    override fun initView() {
        setClick()
        initData()
    }

    private fun setClick() {
        mAppTitleLayout.appRightTv.setOnClickListener(OpenPriceChangeExplainListener())
        // One shared listener dispatches by lastViewId. Like the other guarded listeners here, it
        // ignores the click when lastViewId is not positive after the base call.
        val clickGuardListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                when (lastViewId) {
                    R.id.update_start_time_operation -> {
                        showStartTimePicker()
                    }

                    R.id.update_time_limit_operation -> {
                        showTimeLimitDialog()
                    }

                    R.id.update_price_operation -> {
                        showPriceDialog()
                    }

                    R.id.submit -> {
                        showAcceptedOrderWarning()
                    }
                }
            }

        }
        update_start_time_operation.setOnClickListener(clickGuardListener)
        update_time_limit_operation.setOnClickListener(clickGuardListener)
        update_price_operation.setOnClickListener(clickGuardListener)

        submit.setOnClickListener(clickGuardListener)
        // The submit button is gated on hasChanges. That returns false until data has loaded, so
        // submit starts out in the no-change state.
        submit.setConditionListener {
            hasChanges()
        }
        // Evaluated once here, before data exists. bindEchoInfo calls it again after each edit.
        submit.updateState()
    }

    /**
     * 提交修改前弹出提醒框
     */
    private fun showAcceptedOrderWarning() {
        // Type 1 is the only type showConfirmDialog acts on. Choosing the right button leads to
        // the actual submit.
        showConfirmDialog(
            content = "该订单已被接单，需接单方确认后，修改生效！",
            left = "取消",
            right = "继续提交",
            type = 1
        )
    }

    /**
     * 展示订单编辑金额
     */
    private fun showPriceDialog() {
        CustomViewDialog.CustomViewBuilder()
            .setWidthRatio(1f).setHeightRatio(1f)
            .setLayoutRes(R.layout.order_dialog_update_price)
            .setViewCreatedListener { dialog, rootView ->

                val editValue = rootView.findViewById<EditText>(R.id.edit)
                val operationLeft = rootView.findViewById<View>(R.id.cancel)
                val operationRight = rootView.findViewById<View>(R.id.confirm)
                val titleView = rootView.findViewById<TextView>(R.id.title)
                titleView.text = "修改金额"
                // Prefills only amounts of at least 1, keeping the digits before the decimal
                // point. For example, 1500.0 becomes "1500"; an amount of 0.5 leaves the field
                // empty.
                if (mCopyUpdateOrderEchoInfoBean.money >= 1) {
                    editValue.setText(mCopyUpdateOrderEchoInfoBean.money.toString().split(".")[0])
                    editValue.setSelection(editValue.text.length)
                }

                // Tapping outside the content closes the dialog and discards the typed value.
                rootView.setOnClickListener {
                    KeyboardUtils.hideKeyboard(editValue, it.context)
                    dialog.dismiss()
                }
                val clickGuardListener = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        if (lastViewId <= 0) return
                        when (lastViewId) {
                            R.id.cancel -> {
                                KeyboardUtils.hideKeyboard(editValue, editValue.context)
                                dialog.dismiss()
                            }

                            R.id.confirm -> {
                                val value = editValue.text.toString().trim()
                                if (value.isEmpty()) {
                                    ToastUtils.showGrayMessage("金额不能为空")
                                    return
                                }
                                // The value is parsed as a whole number of yuan. Empty input and
                                // values of zero or below are rejected with a toast, and the
                                // dialog stays open.
                                val intValue = value.toInt()
                                if (intValue <= 0) {
                                    ToastUtils.showGrayMessage("金额不能为0")
                                    return
                                }
                                KeyboardUtils.hideKeyboard(editValue, editValue.context)
                                mCopyUpdateOrderEchoInfoBean.apply {
                                    money = intValue.toDouble()
                                    // The difference is measured against the original, not the
                                    // previous draft. Original 1000 edited to 1200 gives 200 to
                                    // pay; edited to 800, it gives -200, shown as a refund.
                                    paidMoney = money - mUpdateOrderEchoInfoBean.money

                                }
                                bindEchoInfo(mCopyUpdateOrderEchoInfoBean)
                                dialog.dismiss()
                            }
                        }
                    }

                }
                operationLeft.setOnClickListener(clickGuardListener)
                operationRight.setOnClickListener(clickGuardListener)

                editValue.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Strips leading zeros as the user types, so input such as "0050" settles
                        // to "50" before parsing.
                        EditableUtils.removeLeadingZeros(s)
                    }
                })
            }
            .createForActivity(this)
            .showWithTag("update_price")
    }

    /**
     * Returns true when any of money, dataUnit, startTime or period differs between draft and
     * original. The isInitialized check keeps it false before the first successful load.
     */
    private fun hasChanges(): Boolean {
        return ::mUpdateOrderEchoInfoBean.isInitialized && (mUpdateOrderEchoInfoBean.money != mCopyUpdateOrderEchoInfoBean.money
                || mUpdateOrderEchoInfoBean.dataUnit != mCopyUpdateOrderEchoInfoBean.dataUnit
                || mUpdateOrderEchoInfoBean.startTime != mCopyUpdateOrderEchoInfoBean.startTime
                || mUpdateOrderEchoInfoBean.period != mCopyUpdateOrderEchoInfoBean.period)
    }

    /**
     * 展示修改工期
     */
    private fun showTimeLimitDialog() {
        CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.order_select_time_limit)
            .setHeightRatio(1f)
            .setWidthRatio(1f)
            .setViewCreatedListener { dialog, rootView ->
                val dataUnitList = arrayOf("小时", "天", "月")
                val editValue = rootView.findViewById<EditText>(R.id.edit)
                val selectDataUnit = rootView.findViewById<View>(R.id.select_unit_bg)
                val dataUnit = rootView.findViewById<TextView>(R.id.unit)
                val operationLeft = rootView.findViewById<View>(R.id.cancel)
                val operationRight = rootView.findViewById<View>(R.id.confirm)

                // Starts from the draft's values, so reopening the dialog shows the last confirmed
                // edit.
                dataUnit.text = mCopyUpdateOrderEchoInfoBean.dataUnit;
                editValue.setText(mCopyUpdateOrderEchoInfoBean.period.toString())
                editValue.setSelection(editValue.text.length)
                rootView.setOnClickListener {
                    KeyboardUtils.hideKeyboard(editValue, it.context)
                    dialog.dismiss()
                }

                val unitMenu = rootView.findViewById<LlReuseAddView>(R.id.unitMenu)
                val clickGuardListener = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        if (lastViewId <= 0) return
                        if (v == null) return
                        // Each menu item's tag is set to its position in setOnAssignmentOperation,
                        // and that position indexes dataUnitList. Picking a unit only changes the
                        // label; the draft changes on confirm.
                        val tag = v.tag as Int
                        dataUnit.text = dataUnitList[tag]
                        unitMenu.visibility = View.GONE
                    }

                }
                unitMenu.setOnAssignmentOperation { _, itemView, position ->
                    val tv = itemView as TextView
                    tv.text = dataUnitList[position]
                    tv.tag = position
                    itemView.setOnClickListener(clickGuardListener)
                }
                // Creates one menu item per unit. That is three items, matching the positions used
                // as tags.
                unitMenu.setItemCount(dataUnitList.size)
                val dialogClick = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        if (lastViewId <= 0) return
                        when (lastViewId) {
                            R.id.select_unit_bg -> {
                                // Hides the keyboard before showing the unit menu.
                                KeyboardUtils.hideKeyboard(editValue, editValue.context)
                                unitMenu.visibility = View.VISIBLE
                            }

                            R.id.cancel -> {
                                KeyboardUtils.hideKeyboard(editValue, editValue.context)
                                dialog.dismiss()
                            }

                            R.id.confirm -> {
                                val value = editValue.text.toString().trim()
                                if (value.isEmpty()) {
                                    ToastUtils.showGrayMessage("工期不能为空")
                                    return
                                }
                                val intValue = value.toInt()
                                if (intValue <= 0) {
                                    ToastUtils.showGrayMessage("工期不能为0")
                                    return
                                }
                                KeyboardUtils.hideKeyboard(editValue, editValue.context)
                                mCopyUpdateOrderEchoInfoBean.apply {
                                    // Takes the unit from the label, so an unconfirmed label
                                    // change made through the menu is saved together with the
                                    // period.
                                    this.dataUnit = dataUnit.text.toString()
                                    period = intValue
                                }
                                bindEchoInfo(mCopyUpdateOrderEchoInfoBean)
                                dialog.dismiss()
                            }
                        }
                    }

                }
                selectDataUnit.setOnClickListener(dialogClick)
                operationLeft.setOnClickListener(dialogClick)
                operationRight.setOnClickListener(dialogClick)
                editValue.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        EditableUtils.removeLeadingZeros(s)
                    }
                })
            }
            .createForActivity(this)
            .showWithTag("select_time_limit")
    }

    /**
     * 展示开始时间
     */
    private fun showStartTimePicker() {
        val rootView = window.decorView as ViewGroup
        // The initial date comes from the original bean, preferring itemsStartTime and falling
        // back to startTime. Later edits to the draft do not move the picker's starting point.
        val value = mUpdateOrderEchoInfoBean.itemsStartTime ?: mUpdateOrderEchoInfoBean.startTime
        // The chosen date is written back in the same pattern used for parsing, keeping startTime
        // comparable in hasChanges.
        PickerDialogs.showRangeDatePicker(this, rootView, "开始日期", DateUtils.parseDate(value, "yyyy-MM-dd HH:mm:ss"), null, 1) { date, v ->
            mCopyUpdateOrderEchoInfoBean.startTime = DateUtils.formatWithPattern(date, "yyyy-MM-dd HH:mm:ss")
            bindEchoInfo(mCopyUpdateOrderEchoInfoBean)
        }
    }

    private fun initData() {
        request(true)
    }


    override fun createPresenter(): UpdateOrderPresenter {
        return UpdateOrderPresenter()
    }

    override fun showEchoError(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * A null result shows the empty state and leaves both beans unassigned, so hasChanges stays
     * false.
     */
    override fun showEchoInfo(data: UpdateOrderEchoInfoBean?) {
        if (data == null) {
            showNetLoadEmpty("订单无数据", R.mipmap.empty_four)
            return
        }
        // Copies before assigning the original, so edits to the draft never touch the baseline
        // values.
        mCopyUpdateOrderEchoInfoBean = data.copy()
        mUpdateOrderEchoInfoBean = data
        bindEchoInfo(data)
        showNetLoadSuccess()
    }

    override fun onUpdateMoneyResult(res: BaseResp<UpdateMoneyBean>) {
        showNetLoadSuccess()
        // On this code the data is reloaded without the loading overlay, and an event is posted
        // with the order id. The server message is toasted in every case.
        if (res.code == 7000036) {
            //刷新数据
            request(false)
            EventBus.getDefault().post(
                OrderActionEvent(
                    "update_price_change_real",
                    MapBuilder.mapOf(
                        "orderId", getOrderId(),
                    )
                )
            )
        }
        ToastUtils.showGrayMessage(res.msg)
    }

    /**
     * 查询是否需要重新发起支付
     */
    override fun showMoneyEcho(bean: UpdateMoneyBean?) {
        showNetLoadSuccess()
        // A null bean is handled like a result that needs no further payment: the page reports the
        // update and closes.
        if (bean == null) {
            notifyPriceUpdated(true)
            return
        }
        // Type 1 opens another page with request code 10001. That code is what onActivityResult
        // checks before closing this page.
        if (bean.type == 1) {
            ServiceRegistry.activityBridge.startPage(
                this, 10001,
                MapBuilder.mapOf(
                    "changeId", bean.changeId,
                    "orderId", getOrderId(),
                    "privedexPay", craftsmanPay,
                    "itemId", itemId
                ),
                5
            )
            return
        }
        notifyPriceUpdated(true)

    }

    /**
     * Posts the price update event and then always finishes the activity. The toast is skipped
     * when coming back from the payment page.
     */
    private fun notifyPriceUpdated(isShowToast: Boolean) {
        EventBus.getDefault().post(
            OrderActionEvent(
                "update_order_price",
                MapBuilder.mapOf("orderId", getOrderId()),
            )
        )
        if (isShowToast) {
            ToastUtils.showGrayMessage("提交成功")
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 10001 closes the page. Other results leave the page
        // open with its current draft.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            //支付完成后，通知价格已修改并关闭页面
            notifyPriceUpdated(false)
        }
    }

    /**
     * Retries reload quietly, without the full loading state.
     */
    override fun onRetryData() {
        super.onRetryData()
        request(false)
    }

    private fun getOrderId(): String {
        return orderIdLazy.value
    }

    /**
     * 绑定数据
     */
    private fun bindEchoInfo(data: UpdateOrderEchoInfoBean) {
        // Price type 2 hides the duration row entirely. Other types show the period followed by
        // its unit, such as "3天".
        if (data.priceType == 2) {
            update_time_limit_group.visibility = View.GONE
        } else {
            update_time_limit_value.text = (data.period.toString() + data.dataUnit)
            update_time_limit_group.visibility = View.VISIBLE
        }
        var value: String = data.startTime
        // Shows only the date part, the text before the first space of the stored "yyyy-MM-dd
        // HH:mm:ss" value.
        update_start_time_value.text = value.trim().split(" ")[0]
        update_price_value.text = NumberFormatUtils.formatDoubleStripped(data.money) + "元"
        val mPaidMoney = data.paidMoney
        // The amount row's label depends on whether the draft has an outstanding difference. Zero
        // means no edit to the amount is pending.
        if (mPaidMoney != 0.0) {
            update_price_title.text = " 订单支付金额："
        } else {
            update_price_title.text = " 已支付金额："
        }
        if (mPaidMoney != 0.0) {
            // A positive difference is shown as an extra payment; a negative one as an expected
            // refund. Both show the absolute value, so -200 displays as "200元".
            update_be_paid_title.text = if (mPaidMoney > 0) "需再支付金额" else "接单方确认后预计退款金额"
            update_be_paid_group.visibility = View.VISIBLE
            update_be_paid_value.text = NumberFormatUtils.formatDoubleStripped(abs(mPaidMoney)) + "元"
        } else {
            update_be_paid_group.visibility = View.GONE
        }
        craftsmanPay = data.isPrivedexPay
        itemId = data.itemId
        // Redraws the submit button after each bind, so its hasChanges condition reflects the
        // latest draft.
        submit.updateState()

    }

    private fun request(isShowLoading: Boolean) {
        // Only the initial load shows the loading view. The bean callbacks above are what fill the
        // page afterwards.
        if (isShowLoading) showNetLoading()
        mPresenter.deleteById(getOrderId())
    }

    private fun showConfirmDialog(content: String, left: String, right: String, type: Int) {
        CommonDialog.Builder()
            .setTitleVisible(false)
            .setContentVisible(true)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setContent(content)
            .setLeftText(left)
            .setRightText(right)
            .setRightListener {
                when (type) {
                    1 -> {
                        // Makes the loading overlay transparent before submitting, so the form
                        // stays visible behind it.
                        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources,R.color.transparent,null))
                        showNetLoading()
                        val editedInfo = mCopyUpdateOrderEchoInfoBean
                        val originalInfo = mUpdateOrderEchoInfoBean
                        // Sends the draft's values next to the original's old* values. priceType
                        // always comes from the original.
                        val map = MapBuilder.mapOf(
                            "itemId", editedInfo.itemId,
                            "orderId", editedInfo.orderId,
                            "priceType", originalInfo.priceType,
                            "startTime", editedInfo.startTime,
                            "oldStartTime", originalInfo.startTime,
                            "money", editedInfo.money,
                            "oldMoney", originalInfo.money
                        )
                        // Period and unit fields are added only for price type 1. Other types
                        // submit start time and money alone.
                        if (originalInfo.priceType == 1) {
                            val hashMap = map as HashMap<String, Any?>
                            hashMap["period"] = editedInfo.period
                            hashMap["oldPeriod"] = originalInfo.period
                            hashMap["dataUnit"] = editedInfo.dataUnit
                            hashMap["oldDataUnit"] = originalInfo.dataUnit
                        }
                        mPresenter.submitForm(map)
                    }
                }
            }
            .createForActivity(this).showWithTag("show_feedback")

    }
}
