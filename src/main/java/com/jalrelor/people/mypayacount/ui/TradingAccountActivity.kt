/*
 * Shows the trading account summary. initView puts up the loading state and asks the presenter for
 * trading info, and the presenter answers through showTradingInfo or showTradingInfoError. A
 * non-null answer fills two blocks of four value/name text views, earnings first and then
 * spending, while a null answer shows the empty placeholder. onRetryData repeats the same request,
 * and the record callbacks do nothing here.
 */
package com.jalrelor.people.mypayacount.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import com.jalrelor.people.mypayacount.mvp.TradingContract
import com.jalrelor.people.mypayacount.mvp.TradingPresenter
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.trading_layout_trading_account.*

@Route(path = "/trading/TradingAccountPage")
class TradingAccountActivity : BaseStateBarActivity<TradingPresenter>(), TradingContract.TradingView {
    var mAdapter: JacenMultiAdapter<TradingRecordBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.trading_layout_trading_account;
    }

    override fun initView() {
        // Loading is shown before the request, so the screen stays in that state until a callback
        // moves it to success, empty or error.
        showNetLoading()
        mPresenter?.loadTradingInfo()

    }


    override fun onRetryData() {
        mPresenter?.loadTradingInfo()
    }

    override fun createPresenter(): TradingPresenter {
        return TradingPresenter()
    }

    override fun showTradingInfoLoadError(msg: String?) {

    }

    override fun showTradingInfo(data: TradingInfoBean?) {
        if (null != data) {
            showNetLoadSuccess()
            // The earnings header is fixed text, whereas the spending header below is taken from
            // data.orderSpend.name.
            mOrderGetTypeTextTv?.text = "接单收入"
            if (null != data.orderEarn?.list) {
                // Rows are filled only when there are exactly 4 entries, with entry i going to the
                // i-th count/text pair. A list of 3 or 5 entries leaves all eight views as the
                // layout set them. The null check above is what lets the !! here succeed.
                if (data.orderEarn?.list?.size!! == 4) {
                    mOnLineNeedGetCountTv?.text = data.orderEarn?.list?.get(0)?.value
                    mOnLineNeedGetTextTv?.text = data.orderEarn?.list?.get(0)?.name
                    mOnLineAlreadGetCountTv?.text = data.orderEarn?.list?.get(1)?.value
                    mOnLineAlreadGetTextTv?.text = data.orderEarn?.list?.get(1)?.name
                    mOffLineAlreadGetCountTv?.text = data.orderEarn?.list?.get(2)?.value
                    mOffLineAlreadGetTextTv?.text = data.orderEarn?.list?.get(2)?.name
                    mOrderTotalGetCountTv?.text = data.orderEarn?.list?.get(3)?.value
                    mOrderTotalGetTextTv?.text = data.orderEarn?.list?.get(3)?.name
                }
            }
            // A null orderSpend sets a null text, which TextView shows as empty.
            mOrderPayTypeTv?.text = data.orderSpend?.name
            if (null != data.orderSpend?.list) {
                // Same exactly-4 rule as the earnings block, applied independently, so one block
                // can be filled while the other is skipped.
                if (data.orderSpend?.list?.size!! == 4) {
                    mOnLineNeedPayCountTv?.text = data.orderSpend?.list?.get(0)?.value
                    mOnLineNeedPayTextTv?.text = data.orderSpend?.list?.get(0)?.name
                    mOnLineRefundCountTv?.text = data.orderSpend?.list?.get(1)?.value
                    mOnLineRefundTextTv?.text = data.orderSpend?.list?.get(1)?.name
                    mOffLineNeedPayCountTv?.text = data.orderSpend?.list?.get(2)?.value
                    mOffLineNeedPayTextTv?.text = data.orderSpend?.list?.get(2)?.name
                    mOffLineTotalPayCountTv?.text = data.orderSpend?.list?.get(3)?.value
                    mOffLineTotalPayTextTv?.text = data.orderSpend?.list?.get(3)?.name
                }
            }
        } else {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_seven)
        }
    }

    override fun showTradingRecordTypes(data: List<TradingRecordTypeBean>?) {
    }

    override fun showTradingInfoError(msg: String?) {
        // Hands the message to the base class's error state.
        showNetErrorMsg(msg)
    }

    override fun showTradingRecordTypesError(msg: String?) {

    }

    override fun showTradingRecords(data: TradingRecordResponseBean?) {


    }

    override fun showTradingRecordDetail(data: TradingRecordBean?) {

    }

    override fun showTradingRecordsError(msg: String?) {


    }
}
