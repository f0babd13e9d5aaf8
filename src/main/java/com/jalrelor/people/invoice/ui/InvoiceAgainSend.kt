/*
 * Lets the user resend an electronic invoice to an email address. The invoice id and a default
 * email come from the launching intent, and submitting hands both to the presenter. The
 * presenter's success or error callback clears the loading state and shows a toast, and success
 * also closes the screen.
 */
package com.jalrelor.people.invoice.ui

import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.invoice.R
import kotlinx.android.synthetic.main.im_ui_invoice_again_send.*

/**
 * 填写邮箱后重新推送发票。
 */
class InvoiceAgainSend : InvoiceBaseActivity() {
    private var email:String? = null
    // -1 marks a missing id, and readInvoiceArguments accepts only positive ids.
    private var invoiceId = -1L

    companion object {
        const val EXTRA_INVOICE_ID = "invoice_id"
        const val EXTRA_EMAIL = "email"
    }

    override fun onResendError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun initView() {
        // Without a valid id, no click handler is set, so submit does nothing and the email field
        // stays unfilled.
        if(!readInvoiceArguments()) {
            return
        }
        setClick()
        mInvoiceEmailEt.setText(email)
    }

    private fun setClick() {
        submit.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                // Only an empty field is rejected, and the text is sent as typed.
                if (TextUtils.isEmpty(mInvoiceEmailEt.text.toString())) {
                    ToastUtils.showGrayMessage("请输入邮箱")
                    return
                }
                showNetLoading()
                setNetLoadingBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.transparent, null))
                mPresenter.resendElectronicInvoice(invoiceId, mInvoiceEmailEt.text.toString())
            }
        })

        // The condition callback always returns true.
        submit.setConditionListener{
            true
        }
    }

    private fun readInvoiceArguments(): Boolean {
        intent?.let {
            invoiceId = it.getLongExtra(EXTRA_INVOICE_ID, -1L)
            email =it.getStringExtra(EXTRA_EMAIL)
        }
        // 需要读取到有效的发票 Id
        return invoiceId > 0L
    }

    override fun onResendSuccess() {
        // Clears the loading state that submit started, before closing the screen.
        showNetLoadSuccess()
        ToastUtils.showGrayMessage("信息已提交，请注意查收电子邮件。")
        finish()
    }

    override fun getLayoutId(): Int = R.layout.im_ui_invoice_again_send
}
