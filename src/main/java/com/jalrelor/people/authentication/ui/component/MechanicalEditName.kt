/*
 * Shows the machine name in an edit field and copies every edit back into the shared bean's name.
 */
package com.jalrelor.people.authentication.ui.component

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MechanicalSharedBean

/**
 * 描述：机械名称
 *
 */
class MechanicalEditName(val rootView: View) {

    private val mNameEditView =
        rootView.findViewById<EditText>(R.id.nameEditView)

    /**
     * Must be set before initView runs, or the lateinit access throws.
     */
    internal lateinit var mMechanicalSharedBean: MechanicalSharedBean

    /**
     * 显示机械名称，为空时使用默认名称
     */
    internal fun initData() {
        val machineName = mMechanicalSharedBean.name

        // Falls back to a default name numbered from the certification count. For example, a count
        // of 2 gives the suffix 3.
        mNameEditView.setText(if (machineName.isNullOrEmpty()) {
            "机械" + (mMechanicalSharedBean.nowCertificationCount + 1)
        } else machineName)
    }

    /**
     * 初始化机械名称
     */
    internal fun initView() {
        // The watcher is registered before initData, so the setText there fires it and the shown
        // name, including a default, is stored in the bean.
        setClick()
        initData()
    }

    /**
     * 文本监听
     */
    private fun setClick() {
        mNameEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Overwrites the bean's name with the full text after each change.
            override fun afterTextChanged(s: Editable?) = s.toString().let {
                mMechanicalSharedBean.name = it
            }
        })
    }
}
