/*
 * Shows the user's bound Alipay account and a list of bank cards, lets the user bind or change
 * that account through a dialog, and returns alipayType to the caller. initView asks the presenter
 * for the account and the cards, and the presenter answers through the WithdrawView callbacks,
 * which each clear the loading state. The dialog listeners check the typed account, set
 * alipayType, then call the presenter to bind or update; showWithdrawSuccess then reloads the
 * account. Leaving always sets RESULT_OK with alipayType, and returning from the add-bank page
 * reloads the card list.
 */
package com.jalrelor.people.mypayacount.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.DialogFactory
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.DataCachePrefs
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.BalanceBean
import com.jalrelor.people.mypayacount.bean.BankZfbBean
import com.jalrelor.people.mypayacount.mvp.PayAccountPresenter
import com.jalrelor.people.mypayacount.mvp.WithdrawContract
import com.jalrelor.people.mypayacount.mvp.adapter.AuthenticationBankAdapter
import com.jalrelor.people.mypayacount.utils.AccountValidator
import com.evrirex.arouter.NavigationHelper
import net.evrirex.custom.AppTitleLayout

/**
 * 身份验证
 */
@Route(path = "/trading/WithdrawAuthenticationPage")
class WithdrawAuthenticationActivity : BaseStateBarActivity<PayAccountPresenter>(),
    WithdrawContract.WithdrawView {

    /**
     * Request code for the add-bank navigation. onActivityResult has a parameter of the same name,
     * so it reads this one as this.requestCode to decide whether to reload cards.
     */
    private val requestCode = 3001
    /**
     * A single listener is shared by all four clickable views, and it branches on lastViewId.
     */
    private val clickListener = ClickListener()
    /**
     * Phone number taken from the loaded account and passed to both bindCard and unbindCard. It
     * stays empty until showBankCard receives non-null data.
     */
    private var mobile:String? = ""
    //1绑定，2更新
    private var alipayType = 0

    /**
     * Id of the loaded account, read only by the update path. It stays 0 until showBankCard
     * receives an account.
     */
    private var accountId:Long = 0

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Injects ARouter route parameters into this activity before any view setup.
        ARouter.getInstance().inject(this@WithdrawAuthenticationActivity)
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appBackView.setOnClickListener {
            back()
        }

        // The cached real name is masked so that only its last character is visible.
        val privacyName = maskName(DataCachePrefs.getInstance().getString("realName"))
        findViewById<AppCompatTextView>(R.id.tv_privacy_name).text = "输入户名必须为：$privacyName"

        findViewById<AppCompatTextView>(R.id.tv_add).setOnClickListener(clickListener)
        findViewById<AppCompatImageView>(R.id.img_authentication_delete).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.tv_add_au_bank).setOnClickListener(clickListener)
        findViewById<AppCompatTextView>(R.id.tv_account_number).setOnClickListener(clickListener)
        // The list starts empty, and showBankCards later casts this adapter and fills it.
        findViewById<RecyclerView>(R.id.au_bank_recyclerView).adapter = createBankAdapter(arrayListOf())

        // Both loads are asynchronous, and each success or error callback below calls
        // showNetLoadSuccess to clear this indicator.
        showNetLoading()
        mPresenter.loadBankAccount()
        mPresenter.loadBankCards("")
    }

    /**
     * For example, "abc" has length 3, so the result is two stars followed by "c", giving "**c".
     */
    private fun maskName(name: String): String {
        return if (name.isEmpty()) {
            // 空字符串格式化为空
            ""
        } else if (name.length == 1) {
            // 单个字符格式化为*
            "*"
        } else {
            // 多个字符格式化为*+最后一个字符
            "*".repeat(name.length - 1) + name.last()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.withdraw_authentication_layout
    }

    override fun createPresenter(): PayAccountPresenter {
        return PayAccountPresenter()
    }

    override fun showBalance(data: BalanceBean?) {
    }

    override fun showBalanceError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showWithdrawSuccess() {
        showNetLoadSuccess()
        // alipayType is set by the dialog listener just before the request is sent. If it is still
        // 0, no toast is shown.
        when (alipayType) {
            1 -> ToastUtils.showGrayIfNotEmpty("绑定成功")
            2 -> ToastUtils.showGrayIfNotEmpty("更新成功")
        }
        // Reloads the account so that showBankCard displays the newly saved number.
        mPresenter.loadBankAccount()
    }

    override fun showWithdrawError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * System back is routed through back() so the caller gets the same result as from the title
     * bar's back view.
     */
    override fun onBackPressed() {
        back()
    }

    override fun showAccountError(msg: String?) {
    }

    override fun showBankCardsError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showBankCard(data: BankZfbBean?) {
        showNetLoadSuccess()
        // Null means no account is bound, so the number and delete icon are hidden and the add
        // entry is shown. accountId and mobile keep their previous values.
        if (data == null) {
            findViewById<AppCompatTextView>(R.id.tv_account_number).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.img_authentication_delete).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tv_add).visibility = View.VISIBLE
        }else {
            findViewById<AppCompatTextView>(R.id.tv_add).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.img_authentication_delete).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tv_account_number).text = data.cardNo
            accountId = data.id
            mobile = data.mobile
        }
    }

    override fun showBankCards(data: List<BankZfbBean>?) {
        showNetLoadSuccess()
        // On a null or empty list the method returns without touching the adapter, so any rows
        // already shown stay.
        if (data.isNullOrEmpty()) return
        findViewById<RecyclerView>(R.id.au_bank_recyclerView).adapter.run {
            // The cast is needed because RecyclerView.adapter is untyped here. It holds because
            // initView installs an AuthenticationBankAdapter.
            this as BaseQuickAdapter<BankZfbBean, *>
            setNewData(data)
            notifyDataSetChanged()
        }
    }

    override fun hideLoading() {
        showNetLoadSuccess()
    }

    /**
     * Always reports RESULT_OK. alipayType is 0 if no bind or update was started.
     */
    private fun back(){
        val intent = Intent()
        intent.putExtra("alipayType", alipayType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onRetryData() {
        super.onRetryData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The card list is reloaded for this request code whatever resultCode is.
        if (requestCode == this.requestCode){
            showNetLoading()
            mPresenter.loadBankCards("")
        }
    }

    private fun createBankAdapter(list: ArrayList<BankZfbBean>): AuthenticationBankAdapter {
        return AuthenticationBankAdapter(list).also {
            // The selection listener is attached, but its callback does nothing.
            it.mOnSelectedListener = SelectListener()
        }
    }

    inner class ClickListener: ClickGuardListener() {

        override fun onClick(v: View?) {
            super.onClick(v)
            // lastViewId comes from ClickGuardListener and is read after super.onClick runs.
            when (lastViewId) {
                R.id.tv_add -> {
                    DialogFactory.createBindAlipayDialog(this@WithdrawAuthenticationActivity,"确定",null, true, BindConfirmListener(this@WithdrawAuthenticationActivity)).show()
                }
                // The delete icon and the number both open the same dialog, prefilled with the
                // current number.
                R.id.img_authentication_delete,
                R.id.tv_account_number -> {
                    DialogFactory.createBindAlipayDialog(this@WithdrawAuthenticationActivity,"修改",findViewById<AppCompatTextView>(R.id.tv_account_number).text.toString(), true, UpdateConfirmListener(this@WithdrawAuthenticationActivity)).show()
                }
                R.id.tv_add_au_bank -> {
                    // The destination URI is read from a cached preference string. The result
                    // comes back to onActivityResult under requestCode.
                    NavigationHelper.navigateUriForResultCancellable(this@WithdrawAuthenticationActivity,
                        Uri.parse(DataCachePrefs.getInstance().getString("gjr-yxk")),requestCode, false)
                }
            }
        }
    }

    class SelectListener: AuthenticationBankAdapter.OnItemSelectedListener {
        override fun onItemSelected(position: Int, item: BankZfbBean) {
        }
    }

    class BindConfirmListener(private val activity: WithdrawAuthenticationActivity): DialogFactory.ChoiceConfirmListener {
        override fun onChoice(dlg: Dialog, text: String?, position: Int) {
            // Only position 1 is handled, and any other position leaves the dialog untouched.
            if (position == 1) {
                when{
                    // Invalid input still dismisses the dialog, so the user must reopen it to try
                    // again.
                    text.isNullOrBlank() -> {
                        dlg.dismiss()
                        ToastUtils.showGrayIfNotEmpty("请输入支付宝账号")
                        return
                    }
                    !AccountValidator.isValidAccount(text) -> {
                        dlg.dismiss()
                        ToastUtils.showGrayIfNotEmpty("请输入正确的支付宝账号")
                        return
                    }
                    else -> {
                        dlg.dismiss()
                        activity.showNetLoading()
                        // Set before the request so that showWithdrawSuccess knows which toast to
                        // show.
                        activity.alipayType = 1
                        activity.mPresenter.bindCard(text, activity.mobile)
                    }
                }
            }
        }
    }

    /**
     * Runs the same checks as BindConfirmListener, but on success sets alipayType to 2 and sends
     * accountId with the new text through unbindCard.
     */
    class UpdateConfirmListener(private val activity: WithdrawAuthenticationActivity): DialogFactory.ChoiceConfirmListener {
        override fun onChoice(dlg: Dialog, text: String?, position: Int) {
            if (position == 1) {
                when{
                    text.isNullOrBlank() -> {
                        dlg.dismiss()
                        ToastUtils.showGrayIfNotEmpty("请输入支付宝账号")
                        return
                    }
                    !AccountValidator.isValidAccount(text) -> {
                        dlg.dismiss()
                        ToastUtils.showGrayIfNotEmpty("请输入正确的支付宝账号")
                        return
                    }
                    else -> {
                        dlg.dismiss()
                        activity.showNetLoading()
                        activity.alipayType = 2
                        // accountId and mobile come from the last non-null showBankCard call.
                        activity.mPresenter.unbindCard(activity.accountId, text, activity.mobile)
                    }
                }
            }
        }
    }

    /**
     * Unlike the other error callbacks, this one clears loading without showing a toast.
     */
    override fun showBankCardError(msg: String?) {
        showNetLoadSuccess()
    }
}
