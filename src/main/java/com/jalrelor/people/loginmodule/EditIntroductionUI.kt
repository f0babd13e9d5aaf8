/*
 * Edits the user's introduction text and returns it to the caller. initView reads the starting
 * text and length limit from the Intent, loads the button colours and wires the title bar's right
 * button and the text watcher. The watcher keeps that button enabled only while the field is
 * non-empty. A tap sends the trimmed text to IntroductionPresenter. On success, onSaveSucceeded
 * stores the text in LoginService and finishes with RESULT_OK; on failure, onSaveFailed ends the
 * loading state and shows the message.
 */
package com.jalrelor.people.loginmodule

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.loginmodule.mvp.IntroductionContract
import com.jalrelor.people.loginmodule.mvp.IntroductionPresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService

import kotlinx.android.synthetic.main.l_m_ui_edit_introduction.*

import app.listeners.ClickGuardListener
import app.util.IntentRouter

/**
 * 编辑个性签名
 */
@Route(path = "/login/EditIntroductionUI")
class EditIntroductionUI : BaseStateBarActivity<IntroductionPresenter>(), IntroductionContract.View2 {

    //容纳的最大字数
    private val maxLength: Int by lazy {
        // Falls back to 300 when the caller passes no "maxLength" extra.
        intent.getIntExtra("maxLength", 300)
    }
    private var enabledColor = 0
    private var disabledColor = 0
    /**
     * Set in loadIntroduction and read in restoreText, so loadIntroduction must run first or the
     * lateinit access throws.
     */
    private lateinit var mIntroductionValue: String

    companion object {
        /**
         * Key for both the incoming starting text and the outgoing result extra.
         */
        const val INTRODUCTION_EXTRA = "introduction"
    }

    override fun getLayoutId() = R.layout.l_m_ui_edit_introduction

    override fun initView() {
        // Order matters: the colours must be loaded before updateRightButton, or it would paint
        // the button with colour 0.
        loadIntroduction()
        loadColors()
        updateRightButton()
        mAppTitleLayout.appRightTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId != -1) {
                    submitIntroduction()
                }
            }
        })
        mCommonlyEditText.setMaxLength(maxLength)
        mCommonlyEditText.setAddTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRightButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        restoreText()
    }

    private fun submitIntroduction() {
        val value = mCommonlyEditText.textValue.trim()
        // The button state checks the untrimmed text, so "   " enables the button, but a tap then
        // returns here without saving.
        if (TextUtils.isEmpty(value)) return
        // The loading shown here is ended by onSaveSucceeded or onSaveFailed.
        showNetLoading()
        mPresenter.saveIntroduction(value)
    }

    override fun onSaveSucceeded() {
        finishWithResult()
    }

    private fun finishWithResult() {
        // Reads the field again rather than reusing the value sent to the presenter, so this is
        // whatever the field holds when the save returns.
        val value = mCommonlyEditText.textValue.trim()
        //保存修改后的签名
        NavigationHelper.getService(LoginService::class.java).updateIntroduction(value)
        setResult(Activity.RESULT_OK, IntentRouter.buildIntent(INTRODUCTION_EXTRA, value))
        showNetLoadSuccess()
        finish()
    }

    /**
     * Disables the button through isClickable and greys it, so empty input can't be submitted.
     */
    private fun updateRightButton() {
        val rightView = mAppTitleLayout.appRightTv
        val value = mCommonlyEditText.textValue
        if (TextUtils.isEmpty(value)) {
            rightView.setTextColor(disabledColor)
            rightView.isClickable = false
        } else {
            rightView.setTextColor(enabledColor)
            rightView.isClickable = true
        }
    }

    private fun loadColors() {
        enabledColor = ResourcesCompat.getColor(resources, R.color.color_0a7efc, null)
        disabledColor = ResourcesCompat.getColor(resources, R.color.color_666666, null)
    }

    private fun restoreText() {
        mCommonlyEditText.setTextValue(mIntroductionValue)
    }

    private fun loadIntroduction() {
        // A missing extra becomes an empty string, so the lateinit field is always set.
        mIntroductionValue = intent.getStringExtra(INTRODUCTION_EXTRA) ?: ""
    }

    override fun onSaveFailed(msg: String?) {
        // Ends the loading state even on failure, so the user can edit and retry.
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun createPresenter() = IntroductionPresenter()
}
