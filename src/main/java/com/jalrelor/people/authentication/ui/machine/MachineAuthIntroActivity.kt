/*
 * Lets the user edit a block of free text and returns it to the calling screen as the "content"
 * result extra. ARouter injection in initView fills the title, hint and starting text from the
 * launching intent. A text watcher keeps a counter, shown against 500, in step with the field. The
 * submit button returns the trimmed text with RESULT_OK. Back navigation compares the field with
 * the starting content and asks for confirmation before throwing edits away.
 */
package com.jalrelor.people.authentication.ui.machine

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.MachineModelBean
import com.jalrelor.people.authentication.bean.MachineSpecBean
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.mvp.AuthContract
import com.jalrelor.people.authentication.mvp.MachineManagePresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import kotlinx.android.synthetic.main.auth_layout_auth_intro.*

/**
 * 类描述:授权描述
 */
@Route(path = "/auth/MachineAuthIntroPage")
class MachineAuthIntroActivity : BaseStateBarActivity<MachineManagePresenter>(), AuthContract.MachineView {

    // Starting text for the editor, read from the "content" extra; null counts as an empty string
    // when checking for edits.
    @Autowired
    @JvmField
    var content: String? = null

    @Autowired
    @JvmField
    var authInfo: String? = null

    // Text for the title bar, injected from the "title" extra.
    @Autowired
    @JvmField
    var title: String? = null

    // Hint for the input field, injected from the "inputHint" extra.
    @Autowired
    @JvmField
    var inputHint: String? = null

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_auth_intro
    }

    override fun initView() {
        // Injection has to run before the fields are read below; otherwise title, hint and content
        // are still null.
        ARouter.getInstance().inject(this)

        mAppTitleLayout.titleTextView.text = title
        mAuthIntroEt.hint = inputHint

        mAppTitleLayout.appBackView.setOnClickListener { onBackPressed() }
        // Tapping anywhere on the root view hides the soft keyboard.
        mRootView.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
        }

        // The caller receives the trimmed text under the key "content", so leading and trailing
        // spaces typed by the user are dropped.
        mSubmitTv.setOnClickListener {
            val intent = Intent()
            intent.putExtra("content", mAuthIntroEt.text.toString().trim())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        mAuthIntroEt.addTextChangedListener(object : TextWatcher {
            // The counter shows the current length, so 12 characters gives "12/500". A null
            // Editable shows "0/500".
            override fun afterTextChanged(s: Editable?) {
                if (s == null) mAuthIntroMaxLengthTv.text = "0/500"
                else mAuthIntroMaxLengthTv.text = "${s.length}/500"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        })

        // Setting the text after the watcher is attached fires afterTextChanged, so the counter
        // reflects the starting content at once.
        mAuthIntroEt.setText(content)
        mAuthIntroEt.requestFocus()
        KeyboardUtils.showKeyboard(mAuthIntroEt, this)
    }

    // The screen closes only when the text is unchanged or the user confirms. Cancelling the
    // dialog keeps the screen open. Leaving this way sets no result, so the caller gets no content
    // back.
    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this)
        if (isModifyContent()) {
           NavigationHelper.getService(DialogService::class.java).showConfirmDialog(this, "",
                getString(R.string.auth_edit_give_up), "取消", "确定", true) { sure, _ ->
                if (sure) {
                    super.onBackPressed()
                }
            }

        } else super.onBackPressed()
    }

    override fun createPresenter(): MachineManagePresenter {
        return MachineManagePresenter()
    }
    /**
     * 判断是否修改了输入的内容
     */
    private fun isModifyContent(): Boolean {
        // This compares the untrimmed field text with content, treating null as empty. Adding only
        // trailing spaces therefore counts as a change, even though submit would trim them.
        return !TextUtils.equals(content ?: "", mAuthIntroEt.text.toString())
    }

    override fun showListMachineType(list: List<MachineTypeBean>?) {
    }

    override fun showListMachineTypeFailed(msg: String?) {
    }

    override fun showListMachinesTypeAndModelType(list: List<MachineTypeBean>?) {
    }

    override fun showListMachinesTypeAndModelTypeFailed(msg: String?) {
    }

    override fun showListMachineModel(list: List<MachineModelBean>?) {
    }

    override fun showListMachineModelFailed(msg: String?) {
    }

    override fun showListMachineSpec(list: List<MachineSpecBean>?) {
    }

    override fun showListMachineSpecFailed(msg: String?) {
    }

    override fun showMachineDetail(data: MachineDetailBean?) {
    }

    override fun showMachineDetailFailed(msg: String?) {
    }

    override fun showUpdateMachineDetailSuccess() {
    }

    override fun showUpdateMachineDetailFailed(msg: String?) {
    }

    override fun showInsertMachineBakInfoSuccess() {
    }

    override fun showInsertMachineBakInfoFailed(msg: String?) {
    }

    override fun showMachineTempInfo(data: MachineDetailBean?) {
    }

    override fun showMachineTempInfoFailed(msg: String?) {
    }

    override fun onRetryData() {
      
    }

    override fun showRecommendPriceInfo(requestData: String?) {
        TODO("Not yet implemented")
    }

    override fun showRecommendPriceInfoFailed(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun showDelMachineFailed(msg: String?) {
    }

    override fun showDelMachineSuccess() {
    }
}
