/*
 * Shows the coin recharge options in a three-column grid, lets the user pick one, and turns that
 * pick into an order that is paid in GjrPayUI. initView starts the list load; showCoinRechargeInfo
 * fills the adapter; the pay button calls createOrder with the selected option's id; and
 * navigateToPay opens GjrPayUI for a result. The caller receives the boolean extra
 * CoinRechargeStatus, which is true only after GjrPayUI returns payStatus true.
 */
package com.jalrelor.people.paymodule.ui

import android.app.Activity
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import bridge.ServiceRegistry
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.DisplayUtils
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.paymodule.R
import com.jalrelor.people.paymodule.bean.CoinOrderInfoBean
import com.jalrelor.people.paymodule.bean.CoinRechargeBean
import com.jalrelor.people.paymodule.bean.CoinRechargeInfoBean
import com.jalrelor.people.paymodule.bean.PayInfoBean
import com.jalrelor.people.paymodule.mvp.PaymentContract
import com.jalrelor.people.paymodule.mvp.PaymentPresenterImpl
import com.jalrelor.toolslib.view.GridLayoutItemDecoration
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.pm_ui_coin_recharge.*
import pay.recharge.CoinRechargeAdapter

@Route(path = "/pay/CoinRechargeUI")
class CoinRechargeUI : BaseStateBarActivity<PaymentPresenterImpl>(), PaymentContract.PaymentView {
    var rechargeInfo: CoinRechargeInfoBean? = null
    var mAdapter: JacenMultiAdapter<CoinRechargeBean>? = null
    /**
     * onActivityResult matches this request code, and navigateToPay starts GjrPayUI with the same
     * value, 1001.
     */
    val payRequestCode = 1001

    override fun createPresenter() = PaymentPresenterImpl()

    override fun getLayoutId() = R.layout.pm_ui_coin_recharge

    override fun isStatusBar() = false

    override fun initView() {
        mRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mRecyclerView.addItemDecoration(
            GridLayoutItemDecoration(3, DisplayUtils.dpToPx(this, 10f), true)
        )
        val coinRechargeItem = CoinRechargeAdapter()
        mAdapter = JacenMultiAdapter(this, null, coinRechargeItem)
        mRecyclerView.adapter = mAdapter
        // Offsets the title bar by the status bar height so that it sits below the status bar.
        val layoutParams = mAppTitleLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight()
        mAppTitleLayout.layoutParams = layoutParams
        showNetLoading()
        mPresenter.loadCoinRecharge()
        mAppTitleLayout.appBackView.setOnClickListener { onBackPressed() }
        mPayTv.setOnClickListener {
            // Ignores taps while the list is empty or when ClickUtils reports a fast repeated
            // click.
            if ((mAdapter?.itemCount ?: 0) != 0 && !ClickUtils.isFastClick()) {
                // The selected position is held in CoinRechargeAdapter and updated by the item
                // click listener below; a null item creates no order.
                val info = mAdapter?.getItem(coinRechargeItem.selectedPosition)
                info?.let { it -> mPresenter.createOrder(it.id) }
            }
        }
        mTaskTv.setOnClickListener { ServiceRegistry.activityBridge.startTaskUI(mContext) }
        // Selecting an option shows its description
        mAdapter?.setOnClickListener { _, i ->
            if ((mAdapter?.itemCount ?: 0) == 0) return@setOnClickListener
            // Stores the selection in the item renderer and redraws every cell, so the old and the
            // new selection both update.
            coinRechargeItem.selectedPosition = i
            mCoinDescTv.text = mAdapter?.getItem(i)?.description
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onRetryData() {
        mPresenter.loadCoinRecharge()
    }

    override fun showToast(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showPayInfo(data: PayInfoBean?) {

    }

    override fun showCoinRechargeInfo(data: CoinRechargeInfoBean?) {
        rechargeInfo = data
        showNetLoadSuccess()
        // Replaces the grid contents, and the description is reset to the first option's. A null
        // list leaves the description unchanged, while an empty list clears it.
        mAdapter?.setData(data?.coinRechargeList)
        data?.coinRechargeList?.let { mCoinDescTv.text = it.firstOrNull()?.description }
        mTotalCoinTv.text = data?.let { it.userCoins }
    }

    override fun navigateToPay(data: CoinOrderInfoBean?) {
        val intent = Intent(this, GjrPayUI::class.java)
        // orderId and payMoney are put as nullable values from the order; 10 is the same order
        // type that was used when the order was created.
        intent.putExtra("orderId", data?.orderId)
        intent.putExtra("payMoney", data?.payMoney)
        intent.putExtra("orderType", 10)
        startActivityForResult(intent, 1001)
    }

    override fun showNetError(msg: String?) {
        showNetErrorMsg(msg)
    }

    override fun onBackPressed() {
        setResultStatus(false)
        super.onBackPressed()
    }

    /**
     * Always reports RESULT_OK, so the caller must read CoinRechargeStatus to tell a paid exit
     * from a back press.
     */
    private fun setResultStatus(b: Boolean) {
        val intent = Intent()
        intent.putExtra("CoinRechargeStatus", b)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the pay request with payStatus true closes this screen; a missing
        // extra or any other result leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                payRequestCode -> {
                    val payStatus = data?.getBooleanExtra("payStatus", false) ?: false
                    if (payStatus) {
                        setResultStatus(true)
                        finish()
                    }
                }
            }
        }
    }
}
