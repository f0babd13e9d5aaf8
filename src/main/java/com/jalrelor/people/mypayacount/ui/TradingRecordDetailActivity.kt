/*
 * Shows the detail of one trading record. initView reads the routed id, asks TradingPresenter to
 * load the record, and sets click listeners that open stored router URIs. The presenter answers
 * through the TradingView callbacks, and only showTradingRecordDetail fills the screen. routerPath
 * and orderRouterPath start empty and are set from the loaded record, so clicks before the load,
 * or on records without paths, do nothing.
 */
package com.jalrelor.people.mypayacount.ui

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import com.jalrelor.people.mypayacount.mvp.TradingContract
import com.jalrelor.people.mypayacount.mvp.TradingPresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.evrirex.arouter.NavigationHelper
import kotlinx.android.synthetic.main.trading_layout_trading_detail.*

/**
 * 账户-交易明细-查询交易详情页面
 */
@Route(path = "/trading/TradingRecordDetailPage")// 交易记录详情页
class TradingRecordDetailActivity : BaseStateBarActivity<TradingPresenter>(), TradingContract.TradingView {


    // ARouter.inject fills this from the "id" extra of the intent, and it stays null when that
    // extra is missing.
    @Autowired
    @JvmField
    var id: String? = null

    // Target URIs for the product row and the order row; an empty value makes the click do
    // nothing.
    var routerPath: String = ""
    var orderRouterPath: String = ""


    @Override
    override fun initView() {
        // Injection must run before id is read below.
        ARouter.getInstance().inject(this)
        showNetLoading()
        // Nothing can be loaded without an id, so the page shows a toast and closes.
        if (id.isNullOrEmpty()) {
            ToastUtils.showGrayIfNotEmpty("信息获取失败 请稍后再试")
            finish()
            return
        }
        mPresenter?.loadTradingRecordDetail(id!!)
        linear.setOnClickListener {
            if (!routerPath.isEmpty()) {
                NavigationHelper.navigateUri(this, Uri.parse(routerPath));
            }
        }
        mOrderLinear.setOnClickListener {
            if (!orderRouterPath.isEmpty()) {
                NavigationHelper.navigateUri(this, Uri.parse(orderRouterPath));
            }
        }
    }

    @Override
    override fun onRetryData() {
        // Reuses the id that initView checked; initView returned before any load when the id was
        // empty.
        mPresenter?.loadTradingRecordDetail(id!!)
    }

    @Override
    override fun createPresenter(): TradingPresenter {
        return TradingPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.trading_layout_trading_detail
    }

    override fun showTradingRecordTypes(data: List<TradingRecordTypeBean>?) {

    }

    override fun showTradingRecordTypesError(msg: String?) {

    }

    override fun showTradingRecords(data: TradingRecordResponseBean?) {
    }

    override fun showTradingRecordsError(msg: String?) {
        // A failure to load the records list goes to the base class network error display.
        showNetErrorMsg(msg)
    }

    override fun showTradingRecordDetail(data: TradingRecordBean?) {
        showNetLoadSuccess()
        // Type 1 counts as money coming in and shows with "+" in red, so money "12.50" shows as
        // "+12.50". Any other type shows "-12.50" in green.
        val isMoneyEnter = data?.type == 1
        val money: String?
        val moneyColor: String
        if (isMoneyEnter) {
            money = "+" + data?.money
            moneyColor = "#CD4332"
        } else {
            money = "-" + data?.money
            moneyColor = "#009B05"
        }

        mTradingPayCountTv.setText(money)
        mTradingPayCountTv.setTextColor(Color.parseColor(moneyColor))
        mTradingTitleTv.setText(data?.transactionName)
        mProductNameTv.setText(data?.lineName)
        mTradingProductIdTv.setText(data?.content)
        // Posted so the alignment check runs after layout, when lineCount is known.
        mTradingProductIdTv.post {
            this.alignProductIdTextStart()
        }
        if (TextUtils.isEmpty(data?.transactionValue)) {
            mTradingItemGroup.visibility = View.GONE
        }
        if (TextUtils.isEmpty(data?.content)) {
            linear.visibility = View.GONE
        }
        if (TextUtils.isEmpty(data?.orderValue)) {
            mOrderLinear.visibility = View.GONE
        }
        mOrderIdTv.setText(data?.orderValue)

        mTradingIdTv.setText(data?.transactionValue)
        mTradingTimeTv.setText(data?.createdTime)
        // Without a router path the row's drawable is removed and routerPath keeps its empty
        // value, which the click listener ignores.
        if (data?.routerPath == null) {
            mTradingProductIdTv.setCompoundDrawables(null, null, null, null);
        } else {
            routerPath = data.routerPath
        }
        if (data?.orderValueRouterPath.isNullOrEmpty()) {
            mOrderIdTv.setCompoundDrawables(null, null, null, null)
        } else {
            orderRouterPath = data?.orderValueRouterPath ?: ""
        }
        // When both amounts are empty the whole deduction group is hidden. When only one is empty,
        // its label, its value and the separators line5 and line7 are hidden.
        if (data?.couponDeductionAmount.isNullOrEmpty() && data?.coinReductionAmount.isNullOrEmpty()) {
            mDeductionGroup.visibility = View.GONE
        } else if (data?.couponDeductionAmount.isNullOrEmpty()) {
            tv5.visibility = View.GONE
            mCouponDeductionCountTv.visibility = View.GONE
            line5.visibility = View.GONE
            line7.visibility = View.GONE
        } else if (data?.coinReductionAmount.isNullOrEmpty()) {
            tv6.visibility = View.GONE
            mCoinReductionCountTv.visibility = View.GONE
            line5.visibility = View.GONE
            line7.visibility = View.GONE
        }
        // The texts are set even for hidden rows; a coupon amount of "3" shows as "-3".
        mCouponDeductionCountTv.setText("-" + data?.couponDeductionAmount)
        mCoinReductionCountTv.setText("-" + data?.coinReductionAmount)
    }

    override fun showTradingInfoLoadError(msg: String?) {

        showNetErrorMsg(msg)
    }

    override fun showTradingInfo(data: TradingInfoBean?) {
    }

    override fun showTradingInfoError(msg: String?) {
    }

    /**
     * mTradingProductIdTv 多行时左对齐
     */
    private fun alignProductIdTextStart() {
        // Single-line text keeps its layout gravity, and only wrapped text moves to the left edge.
        if (mTradingProductIdTv.lineCount > 1) {
            mTradingProductIdTv.gravity = Gravity.LEFT;
        }
    }


}
