/*
 * Runs the screen where the user fills in an invoice title and submits an invoicing request for
 * the price ids passed in the intent. Start-up reads those ids, wires the listeners and asks the
 * presenter for billing details; showInvoiceDetail then shows the amount and fills the form from
 * the server data or, failing that, from the last submitted form cached in SharedPrefs. Typing in
 * the title field schedules a company search through messageHandler 500 ms later, and
 * showCompanyInfo shows the results in CompanyListPop. Switching between personal and company
 * titles swaps field values through originalInvoiceInfo and currentInvoiceInfo. Submitting
 * validates, caches and sends the form, and closing the success dialog ends the screen with
 * RESULT_OK.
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
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import app.util.NumberFormatUtils
import app.util.SharedPrefs
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.SoftKeyboardHelper
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.CompanyBean
import com.jalrelor.people.invoice.bean.CompanySuperBean
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.jalrelor.people.invoice.pop.CompanyListPop
import com.jalrelor.toolslib.dialog.CommonDialog
import kotlinx.android.synthetic.main.im_ui_invoice_edit.*

class InvoiceEditUI : InvoiceBaseActivity() {

    companion object {

        /**
         * SharedPrefs file and key that hold the last submitted parameter map as JSON;
         * bindInvoiceInfo reads it back into an InvoiceInfoBean.
         */
        private const val CACHE_NAME = "invoice_edit_cache"
        private const val CACHE_VALUE_KEY = "invoice_edit_value_key"

        /**
         * Intent extra that must hold a non-empty ArrayList<String> of ids; an empty list finishes
         * the screen before anything is wired.
         */
        const val EXTRA_SELECT_PRICE_IDS = "select_price_ids"

    }

    // True while the personal radio button is checked; it decides which fields are validated and
    // sent, and whether typing triggers a company search.
    private var isPersonInvoice = false

    // Set only by the expand button; nothing here resets it, so the expanded company fields stay
    // shown on later switches back to company.
    private var isCompanyDetailsOpen = false

    private var selectedPriceIds: ArrayList<String>? = null

    // Stays 0 until bindInvoiceInfo receives non-null data, and is sent unchanged with every
    // submit.
    private var actualPaymentAmount = 0f
    override fun getLayoutId(): Int {
        return R.layout.im_ui_invoice_edit
    }

    private val companyListPopLazy by lazy { CompanyListPop() }

    // Holds the personal title's header and mailbox while the company title is shown;
    // saveOriginalInfo fills it and restoreOriginalInfo writes it back.
    private var originalInvoiceInfo = InvoiceInfoBean()
    // Holds every company field while the personal title is shown; saveCurrentInfo fills it and
    // restoreCurrentInfo writes it back.
    private var currentInvoiceInfo = InvoiceInfoBean()

    private fun getCompanyListPop() = companyListPopLazy

    override fun initView() {
        // The popup observes the activity lifecycle, and its keyboard callback is forwarded so the
        // submit button hides while the keyboard is up.
        lifecycle.addObserver(getCompanyListPop().apply {
            mOnSoftKeyboardStatusListener = SoftKeyboardHelper.OnSoftKeyboardStatusListener { status ->
                this@InvoiceEditUI.onKeyboardStatusChanged(status)
            }
        })
        // With no ids the activity is already finishing, so no listeners are set and no request is
        // made.
        val readOk  = readSelectedPriceIds()
        if (!readOk) {
            return
        }
        setClick()
        request()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed search so searchCompany cannot run after the screen is
        // destroyed.
        messageHandler.removeCallbacksAndMessages(null)
    }

    private fun readSelectedPriceIds() : Boolean {
        selectedPriceIds = intent.getSerializableExtra(EXTRA_SELECT_PRICE_IDS) as ArrayList<String>

        if (selectedPriceIds!!.isEmpty()) {
            finish()
            return false
        }

        return true
    }

    override fun onPrintError(msg: String?) {
        super.onPrintError(msg)
        dismissPopup()
    }

    private fun onKeyboardStatusChanged(status: Boolean) {
        if (status) {
            dismissPopup()
            submit.visibility = View.GONE
        } else {
            submit.visibility = View.VISIBLE
        }
    }

    override fun onRetryData() {
        super.onRetryData()
        // Reloads billing details without raising the loading overlay again.
        request(false)
    }

    override fun onDeleteSuccess() {
        showNetLoadSuccess()
        // The dialog cannot be closed by tapping outside and shows only the right-hand close
        // button, so onCompleteDialogClosed is the way it finishes the screen.
        CommonDialog.CommonDialogBuilder()
                .setTitle("开票申请提交成功")
                .setTitleVisible(true)
                .setContent("电子发票开票成功后，会通过邮件发送到您的邮箱中，请注意查收。")
                .setContentVisible(true)
                .setRightVisible(true)
                .setLeftVisible(false)
                .setRightText("关闭")
                .setCancelableOnTouchOutside(false)
                .setBackKeyBlocked(false)
                .setRightListener {
                    onCompleteDialogClosed(it)
                }
                .createForActivity(this)
                .showWithTag("complete_invoice_dialog")
    }

    private fun setClick() {
        // Each switch saves the outgoing title's fields before restoring the incoming one's, so
        // typed values survive switching back and forth; personal keeps only header and mailbox,
        // company keeps all seven fields.
        mEditGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.mPersonRb) {
                isPersonInvoice = true
                tv2.visibility = View.GONE
                mInvoiceTaxNumberTag.visibility = View.GONE
                mInvoiceTaxNumberEt.visibility = View.GONE
                line2.visibility = View.GONE
                mCompanyEditStatusGroup.visibility = View.GONE
                mOpenCompanyAllDetailsGroup.visibility = View.GONE
                mInvoiceTitleNameEt.hint = "姓名"
                saveCurrentInfo()
                restoreOriginalInfo()
                dismissPopup()

            } else if (checkedId == R.id.mCompanyRb) {
                // Setting visible to false makes the watcher skip the search that
                // restoreCurrentInfo's setText on the title would otherwise schedule; the watcher
                // sets it back to true.
                getCompanyListPop().visible = false
                isPersonInvoice = false
                tv2.visibility = View.VISIBLE
                mInvoiceTaxNumberTag.visibility = View.VISIBLE
                mInvoiceTaxNumberEt.visibility = View.VISIBLE
                mInvoiceTitleNameEt.hint = "单位名称"
                // Expanded company details show the edit group and hide the expand row with its
                // divider; collapsed shows the reverse.
                if (isCompanyDetailsOpen) {
                    mCompanyEditStatusGroup.visibility = View.VISIBLE
                    mOpenCompanyAllDetailsGroup.visibility = View.GONE
                    line2.visibility = View.GONE
                } else {
                    mCompanyEditStatusGroup.visibility = View.GONE
                    mOpenCompanyAllDetailsGroup.visibility = View.VISIBLE
                    line2.visibility = View.VISIBLE
                }
                saveOriginalInfo()
                restoreCurrentInfo()
            }
        }
        // Defaults to the company title; the listener is attached first so this check runs through
        // it whenever it changes the checked button.
        mEditGroup.check(R.id.mCompanyRb)

        mOpenCompanyAllDetails.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= -1) {
                    return
                }
                //展开公司详细信息
                isCompanyDetailsOpen = true
                mCompanyEditStatusGroup.visibility = View.VISIBLE
                mOpenCompanyAllDetailsGroup.visibility = View.GONE
            }
        })
        // The form is checked on tap, so the button is enabled from its first layout.
        submit.setConditionListener { true }
        submit.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                // True means a field failed and a toast was already shown, so nothing is sent.
                var found = validateInput(isPersonInvoice)
                if (found) {
                    return
                }

                showNetLoading()
                // A transparent overlay keeps the filled form visible behind the loading state
                // during submit, unlike the white overlay of the first load.
                setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))

                // invoiceHeaderType is 0 for personal and 1 for company; the personal map leaves
                // out all company-only fields.
                val params = if (isPersonInvoice) {
                    MapBuilder.build("actualPaymentAmount", actualPaymentAmount,
                            "invoiceHeader", mInvoiceTitleNameEt.text.toString(),
                            "mailbox", mInvoiceEmailEt.text.toString(),
                            "unusedInvoiceIds", selectedPriceIds,
                            "invoiceHeaderType", 0)
                } else {
                    MapBuilder.build("actualPaymentAmount", actualPaymentAmount,
                            "invoiceHeader", mInvoiceTitleNameEt.text.toString(),
                            "taxNumber", mInvoiceTaxNumberEt.text.toString(),
                            "unitAddress", mInvoiceAddressEt.text.toString(),
                            "telephoneNumber", mInvoicePhoneEt.text.toString(),
                            "bankDeposit", mInvoiceBankEt.text.toString(),
                            "bankAccount", mInvoiceBankCardIdEt.text.toString(),
                            "mailbox", mInvoiceEmailEt.text.toString(),
                            "unusedInvoiceIds", selectedPriceIds,
                            "invoiceHeaderType", 1)
                }

                //把最新的开票信息缓存起来
                SharedPrefs.putStringTo(this@InvoiceEditUI, CACHE_NAME, CACHE_VALUE_KEY, JSON.toJSONString(params))

                mPresenter.printInvoice(params)
            }
        })

        mInvoiceTitleNameEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every change first cancels the pending delayed search and the running one, so
                // only text left unchanged for 500 ms is searched; typing "A" then "AB" quickly
                // searches "AB" once.
                cancelCompanySearch()
                val visible = getCompanyListPop().visible

                // A false flag marks a programmatic setText, which is let through once without a
                // search and re-arms the flag.
                if (!visible) {
                    dismissPopup()
                    getCompanyListPop().visible = true
                    return
                }

                if (isPersonInvoice) {
                    dismissPopup()
                    return
                } else {
                    if (s == null) {
                        return
                    } else if (s.isEmpty()) {
                        dismissPopup()
                    } else {
                        val message = messageHandler.obtainMessage()
                        message.obj = s.toString()
                        message.what = messageWhat
                        messageHandler.sendMessageDelayed(message, 500)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Losing focus cancels the search and hides suggestions, since results are only useful
        // under a focused title field.
        mInvoiceTitleNameEt.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                cancelCompanySearch()
                dismissPopup()
            }
        }
        // A tap on the area around the shown rect cancels the search and closes the suggestions.
        mLocalOperationView.setOnAreaClickListener {
            cancelCompanySearch()
            dismissPopup()
        }
    }

    // Tags debounce messages so removeMessages clears only these.
    private val messageWhat = 100
    // Created with the default constructor while the activity is built, so it runs searchCompany
    // on the main thread.
    private val messageHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val name = msg.obj as String
            searchCompany(name)
        }
    }

    // Hides the popup and the overlay view together so neither stays shown without the other.
    private fun dismissPopup() {
        getCompanyListPop().dismissPopup()
        mLocalOperationView.visibility = View.GONE
    }

    private fun cancelCompanySearch() {
        messageHandler.removeMessages(messageWhat)
        mPresenter.cancelSubscription()
    }

    private fun searchCompany(name: String) {
        // Asks for the first page of up to 20 companies matching the typed name.
        mPresenter.searchCompany(name, 1, 20)
    }

    override fun showCompanyInfo(result: CompanySuperBean?) {
        super.showCompanyInfo(result)
        val dateList = result?.dataList
        if (dateList == null) {
            dismissPopup()
            return
        }

        if (dateList.isEmpty()) {
            dismissPopup()
            return
        }

        // Results arrive asynchronously, so they are shown only if the title field still has
        // focus; otherwise the popup is closed.
        if (mInvoiceTitleNameEt.hasFocus()) {
            showCompanySuggestions(dateList)
        } else {
            dismissPopup()
        }
    }

    // Returns true when a problem was found, checking title, then tax number for company titles
    // only, then email, and showing one toast for the first failure; an empty title and empty
    // email show only the title message.
    private fun validateInput(isPersonInvoice: Boolean): Boolean {
        var found = false

        if (TextUtils.isEmpty(mInvoiceTitleNameEt.text)) {
            found = true
            ToastUtils.showGrayMessage("发票抬头不能为空")
        } else if (!isPersonInvoice){
            if (TextUtils.isEmpty(mInvoiceTaxNumberEt.text)) {
                found = true
                ToastUtils.showGrayMessage("税号不能为空")
            }
        }
        if (!found) {
            if (TextUtils.isEmpty(mInvoiceEmailEt.text)) {
                found = true
                ToastUtils.showGrayMessage("邮箱不能为空")
            }
        }

        return found
    }

    override fun onUnusedError(msg: String?) {
        showNetErrorMsg(msg)
    }

    override fun showInvoiceDetail(date: InvoiceInfoBean?) {
        bindInvoiceInfo(date)
        showNetLoadSuccess()
    }

    override fun onListError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    private fun bindInvoiceInfo(data: InvoiceInfoBean?) {
        if (data == null) {
            priceValue.text = ""
        } else {
            // The amount is kept as a float for submit and shown with a currency sign, for example
            // "¥" plus the formatted value.
            actualPaymentAmount = data.actualPaymentAmount.toFloat()
            priceValue.text = "¥" + NumberFormatUtils.formatFloat(data.actualPaymentAmount.toFloat())
        }
        // With no header from the server, the last submitted form is restored from the cache, or
        // the form is cleared when nothing is cached.
        if (data?.invoiceHeader.isNullOrEmpty()) {
            // 填充上一次缓存的缓存过的
            val json = SharedPrefs.getStringFrom(this, CACHE_NAME, CACHE_VALUE_KEY, "")
            if (!TextUtils.isEmpty(json)) {
                val invoiceInfoBean =  JSON.parseObject(json, InvoiceInfoBean::class.java)
                fillInvoiceForm(invoiceInfoBean)
            } else {
                fillInvoiceForm(null)
            }
        } else {
            fillInvoiceForm(data)
        }
    }


    // Radio buttons are checked before the fields are set, because checking runs the switch
    // listener, which rewrites the fields; setting them afterwards keeps these values.
    private fun fillInvoiceForm(test: InvoiceInfoBean?) {
        if (test == null) {
            mEditGroup.check(R.id.mCompanyRb)
            mInvoiceTitleNameEt.setText(null)
            mInvoiceEmailEt.setText(null)
            mInvoiceTaxNumberEt.setText(null)
            mInvoiceAddressEt.setText(null)
            mInvoicePhoneEt.setText(null)
            mInvoiceBankEt.setText(null)
            return
        }
        // Type 0 fills the personal form and clears company fields; any other type fills the
        // company form.
        if (test.invoiceHeaderType == 0) {
            mEditGroup.check(R.id.mPersonRb)
            mInvoiceTitleNameEt.setText(test.invoiceHeader)
            mInvoiceEmailEt.setText(test.mailbox)
            mInvoiceTaxNumberEt.setText(null)
            mInvoiceAddressEt.setText(null)
            mInvoicePhoneEt.setText(null)
            mInvoiceBankEt.setText(null)
        } else {
            mEditGroup.check(R.id.mCompanyRb)
            mInvoiceTitleNameEt.setText(test.invoiceHeader)
            mInvoiceEmailEt.setText(test.mailbox)
            mInvoiceTaxNumberEt.setText(test.taxNumber)
            mInvoiceAddressEt.setText(test.unitAddress)
            mInvoicePhoneEt.setText(test.telephoneNumber)
            mInvoiceBankEt.setText(test.bankDeposit)
            mInvoiceBankCardIdEt.setText(test.bankAccount)
        }
    }

    private fun request(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            showNetLoading()
            // The first load uses a white overlay that hides the empty form until details arrive.
            setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
        }

        mPresenter.loadBillingDetails(selectedPriceIds!!)
    }

    private fun showCompanySuggestions(list: List<CompanyBean>) {
        // Field position in the window becomes a rect, for example location (40, 300) with size
        // 600×120 gives left 40, top 300, right 640, bottom 420, handed to mLocalOperationView.
        getCompanyListPop().show(mInvoiceTitleNameEt, list, companyListListener)
        val rect = Rect()
        val location = IntArray(2)
        mInvoiceTitleNameEt.getLocationInWindow(location)
        rect.left = location[0]
        rect.top = location[1]
        rect.right = rect.left + mInvoiceTitleNameEt.width
        rect.bottom = rect.top + mInvoiceTitleNameEt.height
        mLocalOperationView.setSingleRect(rect)
        mLocalOperationView.visibility = View.VISIBLE
    }

    private val companyListListener = object : CompanyListPop.OnItemClickListener {
        override fun onItemClick(bean: CompanyBean) {
            dismissPopup()
            // Turns off the next search so writing the chosen company name into the title does not
            // start a new search for it.
            getCompanyListPop().visible = false
            mInvoiceTitleNameEt.apply {
                setText(bean.companyName)
                setSelection(bean.companyName.length)
            }

            mInvoiceTaxNumberEt.setText(bean.taxNum)
            // The address is filled only when the company details are expanded and a company title
            // is selected; the tax number is always filled.
            if (!isPersonInvoice && isCompanyDetailsOpen) {
                mInvoiceAddressEt.setText(bean.address)
            }
        }
    }

    // Moves the caret to the end so editing continues after the restored title.
    private fun restoreCurrentInfo() {
        mInvoiceTitleNameEt.setText(currentInvoiceInfo.invoiceHeader)
        mInvoiceTitleNameEt.setSelection(mInvoiceTitleNameEt.text.length)
        mInvoiceTaxNumberEt.setText(currentInvoiceInfo.taxNumber)
        mInvoiceAddressEt.setText(currentInvoiceInfo.unitAddress)
        mInvoicePhoneEt.setText(currentInvoiceInfo.telephoneNumber)
        mInvoiceBankEt.setText(currentInvoiceInfo.bankDeposit)
        mInvoiceBankCardIdEt.setText(currentInvoiceInfo.bankAccount)
        mInvoiceEmailEt.setText(currentInvoiceInfo.mailbox)
    }

    private fun restoreOriginalInfo() {
        mInvoiceTitleNameEt.setText(originalInvoiceInfo.invoiceHeader)
        mInvoiceTitleNameEt.setSelection(mInvoiceTitleNameEt.text.length)
        mInvoiceTaxNumberEt.setText(originalInvoiceInfo.taxNumber)
        mInvoiceAddressEt.setText(originalInvoiceInfo.unitAddress)
        mInvoicePhoneEt.setText(originalInvoiceInfo.telephoneNumber)
        mInvoiceBankEt.setText(originalInvoiceInfo.bankDeposit)
        mInvoiceBankCardIdEt.setText(originalInvoiceInfo.bankAccount)
        mInvoiceEmailEt.setText(originalInvoiceInfo.mailbox)
    }

    private fun saveCurrentInfo() {
        currentInvoiceInfo.invoiceHeader = mInvoiceTitleNameEt.text.toString()
        currentInvoiceInfo.taxNumber = mInvoiceTaxNumberEt.text.toString()
        currentInvoiceInfo.unitAddress = mInvoiceAddressEt.text.toString()
        currentInvoiceInfo.telephoneNumber = mInvoicePhoneEt.text.toString()
        currentInvoiceInfo.bankDeposit = mInvoiceBankEt.text.toString()
        currentInvoiceInfo.bankAccount = mInvoiceBankCardIdEt.text.toString()
        currentInvoiceInfo.mailbox = mInvoiceEmailEt.text.toString()
    }

    // Only header and mailbox are kept for the personal title, so restoreOriginalInfo writes
    // whatever else originalInvoiceInfo holds into the company fields.
    private fun saveOriginalInfo() {
        originalInvoiceInfo.invoiceHeader = mInvoiceTitleNameEt.text.toString()
        originalInvoiceInfo.mailbox = mInvoiceEmailEt.text.toString()
    }

    private fun onCompleteDialogClosed(dialog: CommonDialog) {
        // Reports success to the caller before closing.
        setResult(Activity.RESULT_OK)
        finish()
    }

}
