/*
 * Shows the user's withdrawable balance and lets them pick one payout account, either a bound
 * Alipay account or a bank card, before opening the withdraw page. initData starts the balance and
 * account requests on WithdrawPresenter, and the View2 callbacks fill the views and set the
 * zfbSelected and bankSelected flags. ClickListener flips those flags from the selector icons and,
 * on withdraw, copies the chosen account's number and id into the navigation bundle. Pages opened
 * for a result report back through onActivityResult, which reloads the balance or the accounts.
 * Binding an Alipay account goes through a dialog whose AccountInputDialogListener checks the
 * input before calling the presenter.
 */
package com.jalrelor.people.mypayacount.ui.frag

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.DialogFactory
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.OrderNewIntentBean
import com.jalrelor.common.utils.DataCachePrefs
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.BalanceBean
import com.jalrelor.people.mypayacount.bean.BankZfbBean
import com.jalrelor.people.mypayacount.mvp.PayAccountContract
import com.jalrelor.people.mypayacount.mvp.WithdrawPresenter
import com.jalrelor.people.mypayacount.mvp.adapter.BalanceBankAdapter
import com.jalrelor.people.mypayacount.utils.AccountValidator
import com.evrirex.arouter.NavigationHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class BalanceOrderFragment : BaseMvpFragment<WithdrawPresenter>(), PayAccountContract.View2 {
    private var alipayId = 0L  // 选中的支付宝账户ID
    private var bankId = 0L    // 选中的银行卡账户ID
    /**
     * Selection flags for the two account kinds; withdraw goes ahead only when exactly one of them
     * is true.
     */
    private var zfbSelected: Boolean = false
    private var bankSelected: Boolean = false
    /**
     * Set from alipayId or bankId just before the withdraw page is opened, so it holds the last
     * account sent there.
     */
    private var accountId = 0L
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * One shared instance for every clickable view; onClick branches on lastViewId from the
     * ClickGuardListener base.
     */
    private val clickListener = ClickListener()

    override fun setVisibleOrGone(isStatus: Boolean) {
        // 空实现
    }

    override fun onRetryData() {
        super.onRetryData()
    }

    override fun createPresenter(): WithdrawPresenter = WithdrawPresenter()

    /**
     * Clears the loading state before the toast; the error callbacks below follow the same
     * pattern.
     */
    override fun showMessage(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGray(msg)
    }

    // 支付宝账号
    private var alipayCardNo: String = ""
    /**
     * Number of the default or first bank card from the last onBankCardsLoaded, sent as "account"
     * when the bank is chosen.
     */
    private var bankCardNo: String = ""

    /**
     * Read from DataCachePrefs in initData and forwarded to the withdraw page; stays "" if that
     * read throws.
     */
    private var realName: String? = ""
    private var alipayAccount = ""
    /**
     * Last accountWithdrawMoney from onBalanceLoaded; empty until a balance has loaded, and sent
     * to the withdraw page as is.
     */
    private var withdrawMoney: String = ""

    override fun onBindCardError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGray(msg)
    }

    override fun onBankAccountError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGray(msg)
    }

    /**
     * Reloads the Alipay account so onBankAccountLoaded shows the newly bound one.
     */
    override fun onBindCardSuccess() {
        showNetLoadSuccess()
        mPresenter.loadAlipayAccount()
    }

    /**
     * A null result leaves the earlier text and withdrawMoney in place, but the pull-to-refresh
     * still finishes.
     */
    @SuppressLint("SetTextI18n")
    override fun onBalanceLoaded(data: BalanceBean?) {
        showNetLoadSuccess()
        // With the default arguments this ends the refresh and load-more states as successful and
        // keeps refresh enabled.
        setRefreshState()
        data?.let {
            requireView().findViewById<TextView>(R.id.tv_balance_total).text = "账户余额¥ ${it.accountBalance}"
            requireView().findViewById<AppCompatTextView>(R.id.tv_balance_num).text = "¥ ${it.accountWithdrawMoney}"
            requireView().findViewById<TextView>(R.id.tv_input_total_desc).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_input_total_desc).text = it.showMessages
            withdrawMoney = it.accountWithdrawMoney
        }
    }

    override fun onBankCardsError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGray(msg)
    }

    /**
     * Null means no Alipay account: show the add button, hide its selector and clear the flag.
     * Otherwise show the account and select it, while clearing the bank selection.
     */
    @SuppressLint("SetTextI18n")
    override fun onBankAccountLoaded(data: BankZfbBean?) {
        showNetLoadSuccess()
        if (data == null) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_add).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.img_select).visibility = View.GONE
            zfbSelected = false
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tv_add).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.img_select).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_account_number).text = data.bankName + ": " + data.cardNo
            alipayCardNo = data.cardNo
            alipayId = data.id
            zfbSelected = true
            bankSelected = false
            requireView().findViewById<AppCompatImageView>(R.id.img_select_bank).setBackgroundResource(R.mipmap.ic_bank_un_select)
            // zfbSelected was just set true, so this branch always shows the selected icon.
            requireView().findViewById<AppCompatImageView>(R.id.img_select).setBackgroundResource(if (zfbSelected) R.mipmap.ic_bank_select else R.mipmap.ic_bank_un_select)
        }

    }

    /**
     * Prefers the card with isDefault == 1 and falls back to the first; for cards [A(isDefault 0),
     * B(isDefault 1)] B is shown. The card is displayed but left unselected.
     */
    @SuppressLint("SetTextI18n")
    override fun onBankCardsLoaded(data: List<BankZfbBean>?) {
        showNetLoadSuccess()
        if (data.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_add_bank).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.img_select_bank).visibility = View.GONE
            bankSelected = false
            return
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_add_bank).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.img_select_bank).visibility = View.VISIBLE

        // 查找默认银行卡(isDefault == 1)，如果没有则选第一张
        val defaultCard = data.firstOrNull { it.isDefault == 1 } ?: data[0]
        defaultCard.let {
            bankId = it.id
            bankCardNo = it.cardNo
            requireView().findViewById<AppCompatTextView>(R.id.tv_account_number_bank).text =
                it.bankName + ": " + it.cardNo
        }
        // The bank card always starts unselected here, so the user must tap its selector before
        // withdrawing to it.
        bankSelected = false
        requireView().findViewById<AppCompatImageView>(R.id.img_select_bank).setBackgroundResource(R.mipmap.ic_bank_un_select)
    }

    /**
     * Shows the loading state, then asks for the balance and both account kinds.
     */
    override fun initData() {
        showNetLoading()
        try {
            realName = DataCachePrefs.getInstance().getString("realName")
        } catch (e: Exception) {
            // A failed prefs read is swallowed and realName keeps its previous value.
            e.fillInStackTrace()
        }
        mPresenter.loadBalance()

        loadAccounts()
    }

    /**
     * Reloads both account kinds; the bank-card request goes through setDefaultBankCard with an
     * empty argument. Used at start and after the auth and add-bank results.
     */
    private fun loadAccounts() {
        mPresenter.loadAlipayAccount()
        mPresenter.setDefaultBankCard("")
    }

    override fun initView() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_withdrawal).setOnClickListener(clickListener)
        requireView().findViewById<AppCompatTextView>(R.id.tv_add).setOnClickListener(clickListener)
        requireView().findViewById<AppCompatTextView>(R.id.tv_add_bank).setOnClickListener(clickListener)
        requireView().findViewById<LinearLayout>(R.id.layout_authentication).setOnClickListener(clickListener)
        requireView().findViewById<AppCompatImageView>(R.id.img_reflect_arrow).setOnClickListener(clickListener)
        requireView().findViewById<AppCompatTextView>(R.id.tv_reflect_record).setOnClickListener(clickListener)
        requireView().findViewById<AppCompatImageView>(R.id.img_select).setOnClickListener(clickListener)
        requireView().findViewById<AppCompatImageView>(R.id.img_select_bank).setOnClickListener(clickListener)
        // Pull-to-refresh reloads only the balance, not the accounts.
        requireView().findViewById<SmartRefreshLayout>(R.id.balance_refresh).setOnRefreshListener { mPresenter.loadBalance() }
    }

    /**
     * isStatus is passed to finishRefresh and finishLoadMore as the success flag; if the view is
     * already gone, nothing happens.
     */
    private fun setRefreshState(isStatus: Boolean = true, isAllowEnableRefresh: Boolean = true) {
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.balance_refresh)
        refreshLayout?.let {
            it.setEnableRefresh(isAllowEnableRefresh)
            it.finishRefresh(isStatus)
            it.finishLoadMore(isStatus)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun showBankCards(data: List<BankZfbBean>?) {
        showNetLoadSuccess()
    }

    /**
     * Distinct request codes that let onActivityResult tell apart the pages opened for a result.
     */
    private val withdrawRequestCode = 2001
    private val addBankRequestCode = 2002
    private val authRequestCode = 2003

    /**
     * A withdraw result reloads the balance only when it is RESULT_OK and with_success is true. An
     * auth result reloads the accounts unless alipayType is 0. With a null intent, alipayType is
     * null, which is not 0, so the accounts still reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                withdrawRequestCode -> {
                    if (data?.getBooleanExtra("with_success", false) == true) {
                        showNetLoading()
                        mPresenter.loadBalance()
                    }
                }
                authRequestCode -> {
                    val alipayType = data?.getIntExtra("alipayType", 0)
                    if (alipayType == 0) return
                    loadAccounts()
                }
            }
        }

        // Outside the RESULT_OK check, so the add-bank page reloads the accounts even when it is
        // cancelled.
        when (requestCode) {
            addBankRequestCode -> {
                showNetLoading()
                loadAccounts()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun baseSelectChildFragment(orderNewIntentBean: OrderNewIntentBean?) {
        super.baseSelectChildFragment(orderNewIntentBean)
    }

    override fun getLayoutId(): Int = R.layout.frag_balance_order_layout

    /**
     * Ends the refresh marked as failed, so the spinner does not count it as success.
     */
    override fun onBalanceError(msg: String?) {
        showNetLoadSuccess()
        setRefreshState(false)
        ToastUtils.showGray(msg)
    }

    // ========== 内部类定义 ==========

    inner class ClickListener : ClickGuardListener() {
        /**
         * Withdraw rejects both-selected and none-selected with a toast. Otherwise it takes the
         * number and id of the selected kind.
         */
        override fun onClick(v: View?) {
            super.onClick(v)
            when (lastViewId) {
                R.id.tv_withdrawal -> {
                    if(zfbSelected && bankSelected){
                        ToastUtils.showGray("只能选择一种账号")
                        return
                    }
                    if(!zfbSelected && !bankSelected){
                        ToastUtils.showGray("请选择一种账号")
                        return
                    }
                    if(zfbSelected){
                        alipayAccount = alipayCardNo
                        accountId = alipayId
                    }
                    if(bankSelected){
                        alipayAccount = bankCardNo
                        accountId = bankId
                    }
                    // isSelectZfb tells the withdraw page which account kind "account" and
                    // "accountId" refer to; the result comes back under withdrawRequestCode.
                    NavigationHelper.startActivityWithBundleForResult(requireActivity(),
                        "/trading/WithdrawPage", BundleUtils.bundleOf("isSelectZfb", zfbSelected, "account", alipayAccount, "accountId", accountId, "accountWithdrawMoney", withdrawMoney, "realName", realName), withdrawRequestCode)
                }

                R.id.tv_add -> {
                    // Opens the Alipay bind dialog; the listener keeps a reference to this
                    // fragment so it can call the presenter.
                    DialogFactory.createBindAlipayDialog(requireActivity(), "确定", null, true, AccountInputDialogListener(this@BalanceOrderFragment)).show()
                }

                R.id.tv_add_bank -> {
                    // Opens the URI stored in DataCachePrefs under this key; its result arrives as
                    // addBankRequestCode.
                    NavigationHelper.navigateUriForResultCancellable(requireActivity(), Uri.parse(DataCachePrefs.getInstance().getString("gjr-yxk")), addBankRequestCode, false)
                }

                R.id.layout_authentication -> {
                    val bundle = Bundle()
                    NavigationHelper.startActivityWithBundleForResult(requireActivity(), "/trading/WithdrawAuthenticationPage", bundle, authRequestCode)
                }

                // Both the arrow and the record text open the same record page, with no result
                // expected.
                R.id.img_reflect_arrow, R.id.tv_reflect_record -> {
                    NavigationHelper.startActivityByAction(requireActivity(), "/trading/AccountRecordPage")
                }

                // Toggles the Alipay selection. Turning it on clears the bank selection, while
                // turning it off leaves both off.
                R.id.img_select -> {
                    zfbSelected = !zfbSelected
                    requireView().findViewById<AppCompatImageView>(R.id.img_select)
                        .setBackgroundResource(if (zfbSelected) R.mipmap.ic_bank_select else R.mipmap.ic_bank_un_select)
                    if (zfbSelected) {
                        bankSelected = false
                        requireView().findViewById<AppCompatImageView>(R.id.img_select_bank)
                            .setBackgroundResource(R.mipmap.ic_bank_un_select)
                    }
                }

                // Same toggle as above for the bank card, clearing the Alipay selection when
                // turned on.
                R.id.img_select_bank -> {
                    bankSelected = !bankSelected
                    requireView().findViewById<AppCompatImageView>(R.id.img_select_bank)
                        .setBackgroundResource(if (bankSelected) R.mipmap.ic_bank_select else R.mipmap.ic_bank_un_select)
                    if (bankSelected) {
                        zfbSelected = false
                        requireView().findViewById<AppCompatImageView>(R.id.img_select)
                            .setBackgroundResource(R.mipmap.ic_bank_un_select)
                    }
                }
            }
        }
    }

    /**
     * 提现账户输入Dialog点击
     */
    class AccountInputDialogListener(private val fragment: BalanceOrderFragment) : DialogFactory.ChoiceConfirmListener {

        /**
         * Only position 1 is handled. Blank or invalid text closes the dialog with a toast, so the
         * user has to open it again. Valid text shows loading and calls withdraw with the text and
         * an empty second argument.
         */
        override fun onChoice(dlg: Dialog, text: String?, position: Int) {
            if (position == 1) {
                if (text.isNullOrBlank()) {
                    dlg.dismiss()
                    ToastUtils.showGray("请输入支付宝账号")
                    return
                }

                if (!AccountValidator.isValidAccount(text)) {
                    dlg.dismiss()
                    ToastUtils.showGray("请输入正确的支付宝账号")
                    return
                }

                dlg.dismiss()
                fragment.showNetLoading()
                fragment.mPresenter.withdraw(text, "")
            }
        }
    }

    /**
     * Item-selection callback for BalanceBankAdapter whose body does nothing.
     */
    class BankSelectListener : BalanceBankAdapter.OnItemSelectedListener {
        override fun onItemSelected(position: Int, item: BankZfbBean) {
            // 保留空实现
        }
    }

    /**
     * Wraps the list in a BalanceBankAdapter with a BankSelectListener attached, so item
     * selections reach only that empty callback.
     */
    private fun createBankAdapter(list: ArrayList<BankZfbBean>): BalanceBankAdapter {
        return BalanceBankAdapter(list).apply {
            mOnSelectedListener = BankSelectListener()
        }
    }
}
