/*
 * Binds a bank card: the user enters or scans a card number, the bank is resolved from its first
 * six digits or picked from a list, and a reserved mobile number completes the form. The text
 * watcher, the scan result and the bank-list result all feed selectedBank and mBankNameTv. The
 * presenter replies through showBankInfo, showCardNoError and showBindSuccess. A successful bind
 * posts BankCardChangedEvent, marks the card as bound in LoginService and closes the page.
 */
package com.jalrelor.people.bank.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.bank.R
import com.jalrelor.people.bank.bean.BankDetailBean
import com.jalrelor.people.bank.bean.BankInfoBean
import com.jalrelor.people.bank.mvp.BankContract
import com.jalrelor.people.bank.mvp.BankPresenterImpl
import com.jalrelor.toolslib.dialog.SimpleDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RealNameCertificationService
import event.BankCardChangedEvent
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.bank_layout_bank_add.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/bank/BankAddPage")
class BankAddActivity : BaseStateBarActivity<BankPresenterImpl>(), BankContract.BankView {

    /**
     * Set by a BIN lookup or by the bank-list page, and cleared when the number drops below six
     * characters; submit is blocked while it is null.
     */
    var selectedBank: BankInfoBean? = null
    val scanRequestCode = 1000
    val bankNameRequestCode = 1001

    /**
     * Six-digit prefix last sent for lookup; comparing against it keeps typing past six digits
     * from repeating the same query.
     */
    var cardBin: String = ""

    /**
     * Filled by ARouter inject from the "showChangeSuccessToast" extra; BankCardListActivity's
     * change button passes true, so only that path shows the change-card toast.
     */
    @JvmField
    @Autowired
    var showChangeSuccessToast = false

    override fun initView() {
        ARouter.getInstance().inject(this)
        mBankCardNumberEt.requestFocus()
        KeyboardUtils.showSoftInput(mBankCardNumberEt, this)
        mBankCardNumberEt.setSelection(mBankCardNumberEt.text.length)
        val bankCardTitle =
            NavigationHelper.getService(RealNameCertificationService::class.java).getRealName()
        mBankTipsNameTv.text = "输入银行卡户名必须为：${bankCardTitle}"
        mBankCardScanIv.setOnClickListener {
            KeyboardUtils.hideSoftInput(mBankCardNumberEt, this)
            //扫描银行卡
            if (requestCameraPermission()) {
                val bundle = Bundle()
                bundle.putBoolean("scanBankCard", true)
                NavigationHelper.startActivityWithBundleForResult(
                    this,
                    "/bank/BankCardScanPage",
                    bundle,
                    scanRequestCode
                )
            }
        }
        // Opens the bank-name list for a manual choice, whose result arrives under
        // bankNameRequestCode.
        mBankNameTv.setOnClickListener {
            //开户行名称
            NavigationHelper.startActivityWithBundleForResult(this, "/bank/BankNameListPage", null,
                bankNameRequestCode
            )
            mPresenter.cancelRequests()
        }
        // Typing "622848123": the length is over 5 and the prefix "622848" differs from an empty
        // cardBin, so it is queried once, and later digits keep the prefix and send nothing.
        // Deleting down to 5 characters clears the bank and cardBin, so retyping the same prefix
        // queries again.
        mBankCardNumberEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.length > 5 && cardBin != editable.subSequence(
                        0,
                        6
                    )
                        .toString()
                ) {
                    cardBin = editable.subSequence(0, 6).toString()
                    queryBankInfo(cardBin)
                } else if (editable != null && editable.length < 6) {
                    selectedBank = null
                    mBankNameTv.text = ""
                    cardBin = ""
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Sends bankId and bankName from selectedBank plus the raw card and mobile text;
        // validateInput guarantees none of the three inputs is empty or missing.
        mSubmitTv.setOnClickListener {
            if (validateInput()) {
                val map = HashMap<String, Any?>()
                map["bankId"] = selectedBank?.id
                map["bankName"] = selectedBank?.name
                map["cardNo"] = mBankCardNumberEt.text.toString()
                map["mobile"] = mBankMobileEt.text.toString()
                mPresenter.bindBank(map)
            }
        }
    }

    /**
     * Cancels outstanding presenter requests before starting a new lookup.
     */
    private fun queryBankInfo(cardBin: String) {
        mPresenter.cancelRequests()
        mPresenter.queryBankInfo(cardBin)
    }

    /**
     * 相机权限申请
     */
    private fun requestCameraPermission(): Boolean {
        var isOk = false
        // Choice 1 opens the scan page with the same bundle and request code as the scan icon
        // handler; choice 2 sets isOk to false and opens nothing.
        SimpleDialog.create(this, "相机权限申请", "为了提供优质服务，请允许使用相机权限", "允许", "取消", false) { _, which ->
            when (which) {
                1 -> {
                    isOk = true
                    val bundle = Bundle()
                    bundle.putBoolean("scanBankCard", true)
                    NavigationHelper.startActivityWithBundleForResult(
                        this@BankAddActivity,
                        "/bank/BankCardScanPage",
                        bundle,
                        scanRequestCode
                    )
                }
                2 -> isOk = false
            }
        }.show()
        return isOk
    }

    /**
     * Checks in form order and toasts only the first failure: card number, then bank, then mobile.
     */
    private fun validateInput(): Boolean {
        if (TextUtils.isEmpty(mBankCardNumberEt.text.toString())) {
            ToastUtils.showGrayIfNotEmpty("请输入银行卡号")
            return false
        }

        if (selectedBank == null) {
            ToastUtils.showGrayIfNotEmpty("请选择开户行")
            return false
        }

        if (TextUtils.isEmpty(mBankMobileEt.text.toString())) {
            ToastUtils.showGrayIfNotEmpty("请输入银行预留手机号")
            return false
        }

        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.bank_layout_bank_add
    }

    override fun createPresenter(): BankPresenterImpl {
        return BankPresenterImpl()
    }

    override fun showBankInfo(data: BankInfoBean?) {
        selectedBank = data
        mBankNameTv.text = selectedBank?.name
    }

    /**
     * When the number is not flagged as wrong, cardBin is reset so the next edit re-queries the
     * same prefix; when it is flagged, the resolved bank is dropped.
     */
    override fun showCardNoError(msg: String, isErrorCardNo: Boolean) {
        if (!isErrorCardNo) {
            cardBin = ""
        } else {
            selectedBank = null
            mBankNameTv.text = ""
        }
    }

    /**
     * BankCardListActivity subscribes to this event and auto-refreshes its list.
     */
    override fun showBindSuccess() {
        EventBus.getDefault().post(BankCardChangedEvent())
        if (showChangeSuccessToast) {
            ToastUtils.showGrayMessage("换卡成功")
        } else {
            ToastUtils.showGrayMessage("绑定成功")
        }
        NavigationHelper.getService(LoginService::class.java).setBankCardBound(true)
        finish()
    }

    override fun showBindError(msg: String) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showBankList(data: List<BankInfoBean>?) {
    }

    override fun showBankDetails(data: List<BankDetailBean>?) {
    }

    /**
     * Results are ignored unless RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == scanRequestCode) {
                // setText fires the text watcher, which may already query the six-digit prefix;
                // the next line then queries with the full scanned number.
                mBankCardNumberEt.setText(data?.getStringExtra("cardNo"))
                queryBankInfo(mBankCardNumberEt.text.toString())
                LogUtils.logInfo("wsc", "ocrResult = ${data?.getStringExtra("OCRResult")}")
            } else if (requestCode == bankNameRequestCode) {
                // The bank picked on the list page replaces any bank resolved from the card
                // number.
                selectedBank =
                    data?.getParcelableExtra("key_bank_name_info")
                mBankNameTv.text = selectedBank?.name
                LogUtils.logInfo("wsc", "bankNameInfo = $selectedBank")
            }
        }
    }
}
