/*
 * Hosts the invoice list screen: two tabs switch a content container between an unused-invoice
 * fragment and a used-invoice fragment, and a title-bar button opens the invoice title list. On
 * start it shows the loading state and asks the presenter for the unused list. The reply only ends
 * the loading state, and an error shows its message. currentPosition records the shown tab, so
 * selecting that same tab again does nothing.
 */
package com.jalrelor.people.invoice.ui

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.TabBean
import com.jalrelor.people.invoice.bean.UnUseInvoiceBean
import com.jalrelor.people.invoice.ui.fragment.InvoiceUnUseFragment
import com.jalrelor.people.invoice.ui.fragment.InvoiceUsedFragment
import kotlinx.android.synthetic.main.im_ui_invoice_list.*
import com.flyco.tablayout.listener.CustomTabEntity as TabEntity
import com.flyco.tablayout.listener.OnTabSelectListener as TabSelectListener

@Route(path = "/invoice/InvoicePage")
class InvoiceUI : InvoiceBaseActivity() {

    /**
     * 当前的选中位置
     */
    var currentPosition = 0

    override fun initView() {
        showNetLoading()
        onRetryData()
        // Tab order fixes the positions selectTab expects: index 0 is the pending tab and index 1
        // is the issued tab.
        val tabEntities: ArrayList<TabEntity> = ArrayList()
        tabEntities.add(TabBean("待开发票"))
        tabEntities.add(TabBean("已开发票"))

        mAppTitleLayout.appRightTv.setOnClickListener {
            // 编辑开票抬头列表
            if (!ClickUtils.isFastClick()) {
                startActivity(Intent(this, InvoiceTitleListUI::class.java))
            }
        }

        mInvoiceTabLayout.setTabData(tabEntities)
        mInvoiceTabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int) {
                if (currentPosition != position) selectTab(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // Called directly because the listener skips position 0 while currentPosition still starts
        // at 0.
        selectTab(0)
    }

    /**
     * Built on first access and then kept, so each tab reuses one fragment instance every time it
     * is shown.
     */
    val unUseFragment by lazy {
        InvoiceUnUseFragment()
    }

    val usedFragment by lazy {
        InvoiceUsedFragment()
    }

    /**
     * currentPosition is set before the switch, so positions other than 0 and 1 are recorded but
     * show nothing.
     */
    private fun selectTab(position: Int) {
        currentPosition = position
        when (position) {
            0 -> {
                //待开发票
                showFragment(unUseFragment)
            }

            1 -> {
                //已开发票
                showFragment(usedFragment)
            }
        }
    }

    private fun showFragment(fragment: BaseMvpFragment<*>) {
        setNowShowFragment(R.id.mContentFl, fragment)
    }

    override fun onRetryData() {
        mPresenter.loadUnusedInvoiceList(0, 0)
    }

    /**
     * The records are not read here; this reply only moves the screen out of the loading state.
     */
    override fun showUnusedInvoiceList(records: List<UnUseInvoiceBean>?) {
        showNetLoadSuccess()
    }

    override fun onUpdateError(error: String?) {
        showNetErrorMsg(error)
    }

    override fun getLayoutId(): Int {
        return R.layout.im_ui_invoice_list
    }

    companion object {
        /**
         * The unused-invoice fragment passes this request code when it opens InvoiceEditUI, and
         * checks it again in onActivityResult.
         */
        const val requestCodeEdit = 1009
    }

}
