/*
 * Connects the introduction text box to the introduction field of a MechanicalSharedBean, which
 * must be assigned before initView. initData loads the stored text into the box, and a text
 * watcher copies the text back into the bean after each edit, so the bean holds the latest input
 * without any explicit save step.
 */
package com.jalrelor.people.authentication.ui.component

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.toolslib.view.CommonlyEditText

/**
 * @Description 机械编辑界面--简介相关的视图控制处理
 */
class MechanicalEditIntroduction(val rootView: View) {

    internal lateinit var mMechanicalSharedBean: MechanicalSharedBean
    private val mIntroductionEditView: CommonlyEditText = rootView.findViewById(R.id.introductionEditView)

    internal fun initView() {
        setClick()
        initData()
    }

    private fun setClick() {
        mIntroductionEditView.setAddTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is written back after each change, and the before and on-change
                // callbacks do nothing.
                mMechanicalSharedBean.introduction = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    internal fun initData() {
        mIntroductionEditView.setTextValue(mMechanicalSharedBean.introduction)
    }
}
