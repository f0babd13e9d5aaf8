/*
 * Shows a guide screen with a "don't show again" toggle and a create button, and uses no
 * presenter. Tapping the status icon or its label flips `selected` and swaps the icon. Tapping
 * create writes a true flag to SharedPrefs when the toggle is checked, then calls the
 * host-supplied `mOnCreateListener`. `initView` wires the clicks first, and `initData` then resets
 * the toggle to unchecked and refreshes the button.
 */
package com.jalrelor.people.site.ui.frag

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ClickGuardListener
import app.util.SharedPrefs
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.people.site.R
import net.evrirex.custom.component.SubmitButton

// 引导创建工地
class UpdateBasisSiteGuideFragment : BaseMvpFragment<BasePresenter<*, *>>() {
    /**
     * Set by the host; it is invoked with a null view, so implementations must not read the view
     * argument.
     */
    var mOnCreateListener: View.OnClickListener? = null
    private var selected = false
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.cam_update_basis_site_guide
    }

    override fun initView() {
        setClick()
    }

    private fun setClick() {
        // One listener is shared by the icon and its text, so either of them toggles the same
        // flag.
        val listener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                selected = !selected
                updateSelectState(selected)
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.nextNoPromptStatus).setOnClickListener(listener)
        requireView().findViewById<AppCompatTextView>(R.id.nextNoPrompt).setOnClickListener(listener)
        requireView().findViewById<SubmitButton>(R.id.create).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Returns early when the guard's `lastViewId` is not positive, so neither the
                // preference write nor the host callback runs.
                if (lastViewId <= 0)
                    return
                //如果勾选不再展示，则修改本地存储状态，如果未勾选，则仅跳转创建工地页面
                if (selected) {
                    // Only a checked toggle writes; an unchecked one never writes false, so a true
                    // value stored earlier stays.
                    SharedPrefs.putBooleanTo(context, "gjr_status", "isSkipCreateConstructionSiteGuide", true)
                }
                mOnCreateListener?.onClick(null)
            }
        })
        // The condition always returns true, and `initData` calls `updateState` after this is set.
        requireView().findViewById<SubmitButton>(R.id.create).setConditionListener { true }
    }

    //点击不再展示
    private fun updateSelectState(isSelect: Boolean) {
        this.selected = isSelect
        requireView().findViewById<AppCompatImageView>(R.id.nextNoPromptStatus).setImageResource(if (isSelect) R.mipmap.icon_select_status_s else R.mipmap.icon_select_status_n)
    }

    override fun initData() {
        // `updateSelectState` assigns the flag itself, so this true is overwritten at once and the
        // screen starts unchecked with the unselected icon.
        selected = true
        updateSelectState(false)
        requireView().findViewById<SubmitButton>(R.id.create).updateState()
    }

}
