/*
 * An Android screen for adding, editing or deleting an invoice title, either personal or company,
 * with a debounced company-name lookup that fills the form from a picked result. Typing in the
 * title field queues a delayed message on searchHandler, which asks the presenter to search;
 * results come back through showCompanyInfo and are shown in CompanyListPop. Personal and company
 * entries each keep their own InvoiceInfoBean, swapped in and out of the shared inputs when the
 * radio group changes. The companyPopLazy.visible flag is shared state: setting it to false before
 * a programmatic setText makes the title watcher skip one search. Saving and deleting go through
 * mPresenter, and the screen finishes with RESULT_OK on success.
 */
package com.jalrelor.people.invoice.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.SoftKeyboardHelper
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.CompanyBean
import com.jalrelor.people.invoice.bean.CompanySuperBean
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.jalrelor.people.invoice.pop.CompanyListPop
import com.jalrelor.toolslib.dialog.CommonDialog
import kotlinx.android.synthetic.main.im_ui_invoice_title.*
import net.evrirex.custom.AppTitleLayout

class InvoiceTitleUI : InvoiceBaseActivity() {

    /**
     * Message code for pending searches, so cancelSearch can remove only these messages from
     * searchHandler.
     */
    private val searchMessageWhat = 100

    /**
     * Zero means a new title; any other value is the stored id used for loading, saving and
     * deleting.
     */
    private var invoiceId = 0L

    private var isPersonal = false   // 是否个人/非企业
    private var isEdit = false

    /**
     * Separate holders keep each type's inputs, so switching the radio group back restores what
     * was typed before.
     */
    private var personInfo = InvoiceInfoBean()
    private var companyInfo = InvoiceInfoBean()

    private val companyPopLazy: CompanyListPop by lazy { CompanyListPop() }

    /**
     * The flag is cleared after hiding so the setText on the title below is treated as a self
     * change and does not start a new search.
     */
    private val companyPickListener = object : CompanyListPop.OnItemClickListener {
        override fun onItemClick(bean: CompanyBean) {
            hideCompanyPop()
            companyPopLazy.visible = false
            //发票抬头
            mInvoiceTitleNameEt.setText(bean.companyName)
            mInvoiceTitleNameEt.setSelection(bean.companyName.length)
            //税号
            mInvoiceTaxNumberEt.setText(bean.taxNum)
            //地址
            if (!isPersonal) {
                mInvoiceAddressEt.setText(bean.address)
            }
        }
    }

    /**
     * Runs the search for a debounced message; obj is always the title text placed by the watcher.
     */
    private val searchHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val employSearch = msg.obj as String
            searchCompany(employSearch)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.im_ui_invoice_title
    }

    override fun initView() {

        lifecycle.addObserver(companyPopLazy.apply {
            mOnSoftKeyboardStatusListener = SoftKeyboardHelper.OnSoftKeyboardStatusListener { visible -> onSoftKeyboardChanged(visible) }
        })

        // Example: extra id 42 gives invoiceId 42 and edit mode, while a missing extra gives 0 and
        // add mode.
        isEdit = intent.getLongExtra("id", 0).also { invoiceId = it } != 0L

        // The listener is set before check so the initial person selection runs onTitleTypeChecked
        // and sets isPersonal and the hint.
        findViewById<RadioGroup>(R.id.mTitleGroup).setOnCheckedChangeListener { group, checkedId -> onTitleTypeChecked(group, checkedId) }
        findViewById<RadioGroup>(R.id.mTitleGroup).check(R.id.mPersonRb)

        // The form is checked on tap, so the button is enabled from its first layout.
        submit.setConditionListener { true }
        findViewById<TextView>(R.id.submit).setOnClickListener { view -> onSubmitClick(view) }

        // Delete stays hidden until showBillingInfo has loaded an existing title.
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.visibility = View.GONE
        if (isEdit) {
            showNetLoading()
            mPresenter.loadInvoiceDetail(invoiceId)
        }

        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener { view -> onDeleteClick(view) }

        mInvoiceTitleNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each change drops any queued search, so only the text left still for 500 ms is
                // searched.
                cancelSearch()

                // A false flag marks a programmatic setText; the flag is reset to true so the next
                // user edit searches again.
                val isSelfChange = companyPopLazy.visible
                if (!isSelfChange) {
                    hideCompanyPop()
                    companyPopLazy.visible = true
                    return
                }

                //个人 不查询
                if (isPersonal) {
                    hideCompanyPop()
                    return
                }

                if (s != null) {
                    if (s.isEmpty()) {
                        hideCompanyPop()
                    } else {
                        // Example: typing "Ac" then "Acm" within 500 ms cancels the first message,
                        // and only "Acm" is searched.
                        val handler: Handler = searchHandler
                        val message = handler.obtainMessage()
                        message.obj = s.toString()
                        message.what = searchMessageWhat
                        handler.sendMessageDelayed(message, 500)
                    }
                }
            }
        })
        mInvoiceTitleNameEt.setOnFocusChangeListener { v, hasFocus -> onTitleFocusChanged(v, hasFocus) }

        mLocalOperationView.setOnAreaClickListener { onOperationAreaClick() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending search messages so none reaches the presenter after the screen is gone.
        searchHandler.removeCallbacksAndMessages(null)
    }

    override fun onError(errorMsg: String?) {
        super.onError(errorMsg)
        showNetErrorMsg(errorMsg)
        ToastUtils.showGray(errorMsg)
    }

    override fun onRetryData() {
        mPresenter.loadInvoiceDetail(invoiceId)
    }

    override fun showCompanyInfo(superBean: CompanySuperBean?) {
        super.showCompanyInfo(superBean)
        // Null or empty results close the list; results are shown only while the title field still
        // has focus.
        if (superBean?.dataList.isNullOrEmpty()) {
            hideCompanyPop()
        } else {
            if (mInvoiceTitleNameEt.hasFocus()) {
                showCompanyPop(superBean!!.dataList)
            } else {
                hideCompanyPop()
            }
        }
    }

    override fun showBillingInfo(resp: InvoiceInfoBean?) {
        showNetLoadSuccess()
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.visibility = View.VISIBLE
        // A non-empty header is flagged as a self change so filling the field does not start a
        // company search.
        resp?.apply init@{
            if (!TextUtils.isEmpty(invoiceHeader)) {
                companyPopLazy.visible = false
            }
            mInvoiceTitleNameEt.setText(invoiceHeader)
            mInvoiceTaxNumberEt.setText(taxNumber)
            mInvoiceAddressEt.setText(unitAddress)
            mInvoicePhoneEt.setText(telephoneNumber)
            mInvoiceBankEt.setText(bankDeposit)
            mInvoiceBankCardIdEt.setText(bankAccount)
            mInvoiceEmailEt.setText(mailbox)
            mInvoiceDefaultTitle.isChecked = isSelectedDefault
            // Header type 0 is personal and any other value is company, matching the values
            // written by submitInvoice.
            mTitleGroup.check(if (invoiceHeaderType == 0) R.id.mPersonRb else R.id.mCompanyRb)
            if (invoiceHeaderType == 0) {
                personInfo = this
            } else {
                companyInfo = this
            }
        }
        focusTitleInput()
    }

    override fun onPrintError(printStr: String?) {
        super.onPrintError(printStr)
        hideCompanyPop()
    }

    /**
     * The parameter shadows the field and picks which success toast is shown before the screen
     * returns RESULT_OK.
     */
    override fun onSaveResult(isEdit: Boolean) {
        if (isEdit) {
            ToastUtils.showSuccess("修改成功")
        } else {
            ToastUtils.showSuccess("添加成功")
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Shows the delete success toast and returns RESULT_OK so the caller can refresh.
     */
    override fun dismissLoading3() {
        ToastUtils.showSuccess("删除成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun searchCompany(companyName: String) {
        mPresenter.searchCompany(companyName, 1, 20)
    }

    private fun cancelSearch() {
        searchHandler.removeMessages(searchMessageWhat)
        mPresenter.cancelSubscription()
    }

    /**
     * Switching type first saves the inputs into the other type's bean, then loads this type's
     * bean into the inputs, so edits are kept per type.
     */
    private fun onTitleTypeChecked(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.mPersonRb) {
            // 个人
            isPersonal = true
            //不能搜索
            companyPopLazy.visible = false

            mCompanyGroup.visibility = View.GONE
            mInvoiceTitleNameEt.hint = "姓名"
            fillInfoFromInputs(companyInfo)
            fillInputsFromInfo(personInfo)

            focusTitleInput()

        } else if (checkedId == R.id.mCompanyRb) {
            // 单位
            isPersonal = false
            mCompanyGroup.visibility = View.VISIBLE
            mInvoiceTitleNameEt.hint = "单位名称"
            fillInfoFromInputs(personInfo)
            fillInputsFromInfo(companyInfo)

            focusTitleInput()
        }
    }

    /**
     * Puts the cursor at the end of the title text, for example at index 4 for "Acme".
     */
    private fun focusTitleInput() {
        mInvoiceTitleNameEt.requestFocus()
        mInvoiceTitleNameEt.setSelection(mInvoiceTitleNameEt.text.toString().length)
    }

    private fun onSubmitClick(view: View) {
        // Fast repeated taps are ignored so one save request is sent per tap burst.
        if (ClickUtils.isFastClick()) {
            return
        }
        if (validateForm()) {
            submitInvoice()
        }
    }

    /**
     * A personal title sends only header, email and default flag; tax, address, phone and bank
     * fields are left unset even if typed earlier.
     */
    private fun submitInvoice() {
        val title = mInvoiceTitleNameEt.text.toString()
        val taxNum = mInvoiceTaxNumberEt.text.toString()
        val address = mInvoiceAddressEt.text.toString()
        val phone = mInvoicePhoneEt.text.toString()
        val bankDeposit = mInvoiceBankEt.text.toString()
        val bankAccount = mInvoiceBankCardIdEt.text.toString()
        val email = mInvoiceEmailEt.text.toString()

        val invoiceBean = InvoiceInfoBean()
        if (!isPersonal) {
            invoiceBean.unitAddress = address
            invoiceBean.taxNumber = taxNum
            invoiceBean.telephoneNumber = phone
            invoiceBean.bankAccount = bankAccount
            invoiceBean.bankDeposit = bankDeposit
            invoiceBean.invoiceHeaderType = 1
        } else {
            invoiceBean.invoiceHeaderType = 0
        }
        invoiceBean.isSelectedDefault = mInvoiceDefaultTitle.isChecked
        invoiceBean.invoiceHeader = title
        invoiceBean.mailbox = email

        // The id is set only in edit mode, so an add request carries no id.
        if (isEdit) {
            invoiceBean.id = invoiceId
        }
        mPresenter.saveInvoice(invoiceBean, isEdit)
    }

    /**
     * Checks in order title, then tax number for companies only, then email, and stops at the
     * first empty field with a toast.
     */
    private fun validateForm(): Boolean {
        if (mInvoiceTitleNameEt.text.isEmpty()) {
            ToastUtils.showGray("请输入发票抬头")
            return false
        }
        if (!isPersonal) {
            if (mInvoiceTaxNumberEt.text.isEmpty()) {
                ToastUtils.showGray("请输入税号")
                return false
            }
        }
        if (mInvoiceEmailEt.text.isEmpty()) {
            ToastUtils.showGray("请输入邮箱")
            return false
        }
        return true
    }

    private fun onDeleteClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        CommonDialog.CommonDialogBuilder().setContent("确定删除发票抬头？")
            .setCloseVisible(false)
            .setLeftVisible(true)
            .setRightVisible(true)
            .setRightText("确定")
            .setLeftText("取消")
            .setTitleVisible(false)
            .setContentVisible(true)
            .setRightListener { dialog -> deleteInvoiceTitle(dialog) }
            .createForActivity(this)
            .showDialog("InvoiceTitleUI")
    }

    /**
     * The dialog argument is not used; the delete result arrives through dismissLoading3 or
     * onError.
     */
    private fun deleteInvoiceTitle(it: CommonDialog) {
        mPresenter.deleteInvoice(invoiceId)
    }

    /**
     * While the keyboard is up the company list is closed and the submit button hidden; it returns
     * when the keyboard closes.
     */
    private fun onSoftKeyboardChanged(visible: Boolean) {
        if (visible) {
            hideCompanyPop()
            findViewById<TextView>(R.id.submit).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.submit).visibility = View.VISIBLE
        }
    }

    /**
     * Leaving the title field cancels any queued search and closes the list.
     */
    private fun onTitleFocusChanged(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            cancelSearch()
            hideCompanyPop()
        }
    }

    private fun onOperationAreaClick() {
        cancelSearch()
        hideCompanyPop()
    }

    /**
     * Copies every input into the bean, including company-only fields, so they come back if the
     * user returns to that type.
     */
    private fun fillInfoFromInputs(info: InvoiceInfoBean?) {
        info?.mailbox = mInvoiceEmailEt.text.toString()
        info?.bankAccount = mInvoiceBankCardIdEt.text.toString()
        info?.bankDeposit = mInvoiceBankEt.text.toString()
        info?.telephoneNumber = mInvoicePhoneEt.text.toString()
        info?.unitAddress = mInvoiceAddressEt.text.toString()
        info?.invoiceHeader = mInvoiceTitleNameEt.text.toString()
        info?.taxNumber = mInvoiceTaxNumberEt.text.toString()
    }

    /**
     * Null info leaves the inputs unchanged.
     */
    private fun fillInputsFromInfo(info: InvoiceInfoBean?) {
        info?.apply {
            if (!TextUtils.isEmpty(invoiceHeader)) {
                companyPopLazy.visible = false
            }
            mInvoiceTitleNameEt.setText(invoiceHeader)
            mInvoiceTaxNumberEt.setText(taxNumber)
            mInvoiceAddressEt.setText(unitAddress)
            mInvoicePhoneEt.setText(telephoneNumber)
            mInvoiceBankEt.setText(bankDeposit)
            mInvoiceBankCardIdEt.setText(bankAccount)
            mInvoiceEmailEt.setText(mailbox)
        }
    }

    private fun showCompanyPop(list: List<CompanyBean>) {
        companyPopLazy.show(mInvoiceTitleNameEt, list, companyPickListener)

        // Example: a title field at window position (32, 400) sized 600 by 120 gives Rect(32, 400,
        // 632, 520) for the operation view.
        val location = IntArray(2)
        mInvoiceTitleNameEt.getLocationInWindow(location)
        mLocalOperationView.setSingleRect(Rect(location[0], location[1], location[0] + mInvoiceTitleNameEt.width, location[1] + mInvoiceTitleNameEt.height))

        mLocalOperationView.visibility = View.VISIBLE
    }

    /**
     * Both the list and the operation view are hidden together, so a leftover overlay does not
     * catch taps.
     */
    private fun hideCompanyPop() {
        companyPopLazy.dismissPopup()
        mLocalOperationView.visibility = View.GONE
    }
}
