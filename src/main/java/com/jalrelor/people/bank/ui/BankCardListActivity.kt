/*
 * Lists the user's bound bank cards with pull-to-refresh and links to the add page. The
 * presenter's loadBankAccounts feeds showBankDetails, which fills the adapter. An empty result
 * becomes one placeholder item of type 1 that opens the add page when tapped, and the change-card
 * button is hidden. A BankCardChangedEvent from the add page triggers an automatic refresh, so the
 * list reloads after a bind.
 */
package com.jalrelor.people.bank.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.bank.R
import com.jalrelor.people.bank.bean.BankDetailBean
import com.jalrelor.people.bank.bean.BankInfoBean
import com.jalrelor.people.bank.mvp.BankContract
import com.jalrelor.people.bank.mvp.BankPresenterImpl
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import event.BankCardChangedEvent
import holder.BankItemCallback
import holder.BankItemFactory
import kotlinx.android.synthetic.main.bank_layout_bank_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/bank/BankListPage")
class BankCardListActivity : BaseStateBarActivity<BankPresenterImpl>(), BankContract.BankView {

    var mAdapter: JacenMultiAdapter<BankDetailBean>? = null

    override fun initView() {
        // Only refresh is used; the onLoadMore callback is empty.
        mSmartRefreshLayout.setEnableLoadMore(false)
        // Item types 0 and 1 are registered, type 1 being the empty placeholder built in
        // showBankDetails.
        mAdapter = JacenMultiAdapter<BankDetailBean>(
            this,
            null,
            intArrayOf(0, 1),
            BankItemFactory(),
            BankItemCallback()
        )
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.loadBankAccounts()
            }
        })
        mAdapter?.setOnClickListener { v, pos ->
            val item = mAdapter?.getItem(pos)
            // item type 1 is the empty placeholder card
            if (item?.itemType == 1) {
                NavigationHelper.startActivityByAction(this, "/bank/BankAddPage")
            }
        }
        // Passes showChangeSuccessToast=true so BankAddActivity shows its change-card toast; the
        // placeholder path passes nothing and shows the bind toast.
        mBankCardChangeTv.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("showChangeSuccessToast", true)
            NavigationHelper.startActivityWithBundle(this, "/bank/BankAddPage", bundle)
        }
        // The first load shows the loading state; later loads come from refresh, retry or the
        // change event.
        showNetLoading()
        mPresenter.loadBankAccounts()
    }

    override fun onRetryData() {
        mPresenter.loadBankAccounts()
    }

    /**
     * Both refresh and load-more are finished as failed so the header stops spinning after an
     * error.
     */
    override fun onError(errorMsg: String?) {
        showNetErrorMsg(errorMsg)
        mSmartRefreshLayout.finishLoadMore(false)
        mSmartRefreshLayout.finishRefresh(false)
    }

    override fun showBankList(data: List<BankInfoBean>?) {

    }

    override fun showBankInfo(data: BankInfoBean?) {

    }

    override fun showCardNoError(msg: String, isErrorCardNo: Boolean) {

    }

    override fun showBindSuccess() {
    }

    override fun showBindError(msg: String) {
    }

    /**
     * setData runs first so itemCount reflects the server list. With no cards, one type-1
     * placeholder is added and the change button is hidden; with any cards, the button is shown.
     */
    override fun showBankDetails(data: List<BankDetailBean>?) {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
        showNetLoadSuccess()
        mAdapter?.setData(data)
        if (mAdapter?.itemCount == 0) {
            val emptyBankCardDetailBean = BankDetailBean()
            emptyBankCardDetailBean.itemType = 1
            mAdapter?.addData(emptyBankCardDetailBean)
            mBankCardChangeTv.visibility = View.GONE
        } else {
            mBankCardChangeTv.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on the main thread because autoRefresh updates the refresh layout, whose onRefresh then
     * calls loadBankAccounts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BankCardChangedEvent){
        mSmartRefreshLayout.autoRefresh()
    }

    /**
     * Returns true to opt in to event registration, which onEvent relies on.
     */
    override fun regEvent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.bank_layout_bank_list
    }

    override fun createPresenter(): BankPresenterImpl {
        return BankPresenterImpl()
    }
}
