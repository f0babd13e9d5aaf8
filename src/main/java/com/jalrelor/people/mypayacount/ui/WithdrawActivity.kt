/*
 * Shows a withdraw screen for one payout account whose holder name, account, id and withdrawable
 * balance come from the launching intent. Typed amounts are reshaped as they change by the watcher
 * through isValidInputFormat and formatAmount, and checked against the balance by checkAmount. The
 * withdraw button validates again, then calls either withdraw or withdrawToBank on the presenter,
 * depending on selectZfb. hideLoading acts as the success callback: it shows a dialog and reloads
 * the balance, and showBalance then refreshes the text and the stored balance. back() always
 * finishes with RESULT_OK and a with_success flag.
 */
package com.jalrelor.people.mypayacount.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ClickGuardListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.DialogFactory
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.SoftKeyboardHelper
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.BalanceBean
import com.jalrelor.people.mypayacount.bean.BankZfbBean
import com.jalrelor.people.mypayacount.mvp.PayAccountPresenter
import com.jalrelor.people.mypayacount.mvp.WithdrawContract
import java.math.BigDecimal

@Route(path = "/trading/WithdrawPage")
class WithdrawActivity : BaseStateBarActivity<PayAccountPresenter>(), WithdrawContract.WithdrawView {

    /**
     * Read from the intent; chooses the presenter call and the label shown for the account type.
     */
    private var selectZfb = false
    private var realName = ""
    private var account = ""
    private var accountId: Long = 0
    private var accountWithdrawMoney = ""
    /**
     * Set only in hideLoading and returned to the caller by back().
     */
    private var withSuccess = false

    override fun createPresenter(): PayAccountPresenter {
        return PayAccountPresenter()
    }

    override fun onRetryData() {
        super.onRetryData()
    }

    override fun showBankCards(data: List<BankZfbBean>?) {

    }

    @SuppressLint("SetTextI18n")
    override fun showBalance(data: BalanceBean?) {
        showNetLoadSuccess()
        data?.run {
            findViewById<AppCompatTextView>(R.id.tv_reflect_record).text =  "当前可提现余额${this.accountWithdrawMoney}元，"
            // The qualified this is needed because BalanceBean has a property of the same name;
            // without it the assignment would target the bean.
            this@WithdrawActivity.accountWithdrawMoney = this.accountWithdrawMoney
        }
    }

    override fun showBalanceError(msg: String?) {
    }

    override fun showBankCardError(msg: String?) {

    }

    override fun showBankCardsError(msg: String?) {

    }

    override fun showWithdrawError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showWithdrawSuccess() {

    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        // The withdraw button is hidden while the soft keyboard is visible.
        SoftKeyboardHelper.attach(this).setOnSoftKeyboardStatusListener { visible ->
            findViewById<AppCompatTextView>(R.id.tv_withdrawal).visibility = if (visible) View.GONE else View.VISIBLE
        }

        findViewById<AppCompatTextView>(R.id.tv_withdrawal).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.tv_all_select).setOnClickListener(clickListener)

        findViewById<AppCompatEditText>(R.id.tv_withdraw_num).addTextChangedListener(object : TextWatcher {
            // Guards against re-entry, because setText and Editable.replace fire this watcher
            // again.
            private var isEditing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isEditing) return
                val newText = s?.toString() ?:""
                if (newText.isEmpty()) return
                
                // For example, "1.234" matches neither pattern, so it is rewritten to "1.23" and
                // the cursor is moved to the end.
                if (!isValidInputFormat(newText)) {
                    isEditing = true
                    val fixed = formatAmount(newText)
                    findViewById<AppCompatEditText>(R.id.tv_withdraw_num).setText(fixed)
                    findViewById<AppCompatEditText>(R.id.tv_withdraw_num).setSelection(fixed.length)
                    isEditing = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (isEditing) return
                isEditing = true
                val current = s?.toString() ?: ""

                // 校验余额
                checkAmount(s.toString().removeSuffix("."))

                // 校验格式
                val formatted = formatAmount(current)
                // The replace runs only when formatting changed the text, so an unchanged entry is
                // not edited again.
                if (current != formatted) {
                    s?.replace(0, s.length, formatted)
                }

                // 再校验一次（格式处理后可能变化）
                checkAmount(formatted.removeSuffix("."))

                isEditing = false
            }
        })

        showNetLoading()

        intent?.run {
            selectZfb = this.getBooleanExtra("isSelectZfb", false)
            // The non-null casts need realName, account and accountWithdrawMoney extras; if one is
            // missing, the cast throws.
            realName = this.getStringExtra("realName") as String
            account = this.getStringExtra("account") as String
            accountId = this.getLongExtra("accountId", 0)
            accountWithdrawMoney = this.getStringExtra("accountWithdrawMoney") as String
        }

        showNetLoadSuccess()
        findViewById<AppCompatTextView>(R.id.tv_zfb_tag).text = if (selectZfb) "支付宝" else "银行卡"
        findViewById<AppCompatTextView>(R.id.tv_zfb_num).text = "(${account})"
        findViewById<AppCompatTextView>(R.id.tv_reflect_record).text = "当前可提现余额${accountWithdrawMoney}元，"
    }

    override fun showAccountError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Treated as withdraw success: it marks withSuccess and shows the entered amount in a dialog
     * whose button calls back(). It then reloads the balance.
     */
    override fun hideLoading() {
        showNetLoadSuccess()
        withSuccess = true
        val withdrawOn = findViewById<AppCompatEditText>(R.id.tv_withdraw_num).text.toString()
        val zfb = if (selectZfb) "支付宝" else "银行卡"

        DialogFactory.createWithdrawSuccessDialog(this, withdrawOn, zfb, true) { _, _ ->
            back()
        }.show()
        mPresenter.loadBalance()
    }

    override fun showBankCard(data: BankZfbBean?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.withdraw_layout
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * 输入金额不能超过余额
     *
     */
    private fun checkAmount(input: String): Boolean {
        // A blank input fails without a toast. The balance is checked before the decimal rule, so
        // "150" against "100.00" gives the over-balance toast.
        if (input.isBlank()) return false
        try {
            val inputValue = input.toDouble()
            val balance = accountWithdrawMoney.toDouble()
            if (inputValue > balance) {
                ToastUtils.showGrayIfNotEmpty("提现金额不能超过 ${accountWithdrawMoney}元")
                return false
            }
        } catch (e: NumberFormatException) {
            ToastUtils.showGrayIfNotEmpty("请输入有效金额")
            return false
        }

        // 正则校验最多两位小数
        val decimalRegex = Regex("^\\d+(\\.\\d{1,2})?$")
        // For example, "12.345" passes the balance check when it is low enough, but it fails here.
        if (!decimalRegex.matches(input)) {
            ToastUtils.showGrayIfNotEmpty("最多输入两位小数")
            return false
        }

        return true
    }

    /**
     * 校验输入格式
     */
    private fun isValidInputFormat(input: String): Boolean {
        // The first pattern accepts "12", "12." and "12.5". The second adds a leading dot, as in
        // ".5". "1.2.3" and "1.234" match neither.
        val inputRegex = Regex("^\\d+\\.?\\d{0,2}$")
        return inputRegex.matches(input) || Regex("^\\d*\\.\\d{0,2}$").matches(input)
    }


    /**
     * 金额格式化：
     * 1. 修复多个 . 的情况，只保留最后一个
     * 2. 以 "." 开头 → 加 "0"
     * 3. 最多保留 2 位小数
     */
    private fun formatAmount(input: String): String {
        var result = input

        // 修复多个 . 的情况（只保留最后一个）
        if (result.count { it == '.' } > 1) {
            // The lookahead removes each dot that has another dot after it, so "1.2.3" becomes
            // "12.3".
            result = Regex("\\.(?=.*?\\.)").replace(result, "")
        }

        // 处理开头只有 "." 的情况 → 补 0
        if (result.startsWith(".")) {
            // ".5" becomes "0.5".
            result = "0$result"
        }

        // 如果有小数点，最多保留两位小数
        if (result.contains(".")) {
            // After the dedupe at most one dot remains, so parts has two entries: "12.345" becomes
            // "12.34", and "12." stays "12." because parts[1] is empty.
            val parts = result.split(".")
            result = parts[0] + "." + parts[1].take(2)
        }

        return result
    }

    private val clickListener: ClickGuardListener = object : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            // The id is taken from the inherited lastViewId after super.onClick.
            val id = lastViewId
            if (id == R.id.tv_withdrawal) {
                // The checks run in this order: non-empty, then a positive number, then balance
                // and decimals, then the account fields, then the click throttle.
                val withdrawOn = findViewById<AppCompatEditText>(R.id.tv_withdraw_num).text.toString()
                if (withdrawOn.isEmpty()) {
                    ToastUtils.showGrayIfNotEmpty("请输入提现金额")
                    return
                }
                if (!isValidAmount(withdrawOn)) {
                    ToastUtils.showGrayIfNotEmpty("请输入有效金额")
                    return
                }
                if (!checkAmount(withdrawOn)) return
                if (accountId.toString().isEmpty() || realName.isEmpty()) {
                    ToastUtils.showGrayIfNotEmpty("参数异常")
                    return
                }

                // The throttle is checked last, so a rejected input does not start the 2000 ms
                // window.
                if (isFrequentClick(2000)) {
                    ToastUtils.showGrayIfNotEmpty("请勿频繁操作!")
                    return
                }

                // Both branches pass the same arguments and differ only in the presenter endpoint.
                if (selectZfb) {

                    showNetLoading()
                    mPresenter.withdraw(withdrawOn, realName, accountId)
                } else {
                    showNetLoading()
                    mPresenter.withdrawToBank(withdrawOn, realName, accountId)
                }
            } else if (id == R.id.tv_all_select) {
                // This fills in the whole balance, and the text watcher reformats and rechecks it.
                findViewById<AppCompatEditText>(R.id.tv_withdraw_num).setText(accountWithdrawMoney)
            }
        }
    }

    private var lastClickTime = 0L
    /**
     * lastClickTime starts at 0, so the first click passes. With a pass at t, a click at t+1500
     * returns true without moving the window, and a click at t+2000 returns false and resets it.
     */
    private fun isFrequentClick(fastTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= fastTime) {
            lastClickTime = currentTime
            return false
        }
        return true
    }

    fun isValidAmount(money: String): Boolean {
        return try {
            // "0" and "-5" return false, unparsable text returns false, and exponent forms such as
            // "1e3" parse.
            BigDecimal(money) > BigDecimal.ZERO
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Used by both onBackPressed and the success dialog, so the caller always gets RESULT_OK and
     * has to read with_success.
     */
    private fun back() {
        val intent = Intent()
        intent.putExtra("with_success", withSuccess)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
