/*
 * Shows the bank list loaded by BankPresenterImpl and returns the tapped entry to the caller.
 * initView shows a loading state and calls loadBankList. The presenter answers through
 * showBankList or onError, and onRetryData repeats the load. Of the BankView callbacks, only the
 * list and error ones do anything here.
 */
package com.jalrelor.people.bank.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BankNameItemView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.bank.R
import com.jalrelor.people.bank.bean.BankDetailBean
import com.jalrelor.people.bank.bean.BankInfoBean
import com.jalrelor.people.bank.mvp.BankContract
import com.jalrelor.people.bank.mvp.BankPresenterImpl
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.bank_layout_bank_list.*

@Route(path = "/bank/BankNameListPage")
class BankNameListActivity :
    BaseStateBarActivity<BankPresenterImpl>(), BankContract.BankView {

    override fun initView() {
        // Pull to refresh and load more are both off, so the list loads once, plus any retries.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setEnableRefresh(false)
        mAdapter = JacenMultiAdapter<BankInfoBean>(this, null, BankNameItemView())
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        // The tapped BankInfoBean goes back under key_bank_name_info with RESULT_OK, and the
        // screen closes.
        mAdapter?.setOnClickListener { _, position ->
            val intent = Intent()
            intent.putExtra("key_bank_name_info", mAdapter?.getItem(position))
            setResult(RESULT_OK, intent)
            finish()
        }
        // The loading state is cleared by showBankList or replaced by the error message in
        // onError.
        showNetLoading()
        mPresenter.loadBankList()
        mBankCardChangeTv.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.bank_layout_bank_list
    }

    var mAdapter: JacenMultiAdapter<BankInfoBean>? = null

    override fun createPresenter(): BankPresenterImpl {
       return BankPresenterImpl()
    }

    override fun showBankList(data: List<BankInfoBean>?) {
        showNetLoadSuccess()
        // A null list is passed to the adapter unchanged.
        mAdapter?.setData(data)
    }

    override fun showBankInfo(data: BankInfoBean?) {

    }

    override fun showBankDetails(data: List<BankDetailBean>?) {

    }

    override fun showBindSuccess() {

    }

    override fun showBindError(msg: String) {

    }

    override fun showCardNoError(msg: String, isErrorCardNo: Boolean) {

    }

    override fun onError(errorMsg: String?) {
        showNetErrorMsg(errorMsg)
    }

    override fun onRetryData() {
        mPresenter.loadBankList()

    }
}
