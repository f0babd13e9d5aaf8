/*
 * Binds each bidding record to the bidding-record row layout, filling the company name, ranking
 * text, creation time and payment amount into their text views.
 */
package com.jalrelor.people.paidlist.item

import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.bean.BiddingRecordBean
import com.elleren.jacenmultiadapter.BaseViewHolder

/**
 * Desc 竞价记录
 *
 */
class BiddingRecordAdapter : BaseMultiAdapter<BiddingRecordBean, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.plm_item_bidding_record
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: BiddingRecordBean, position: Int) {
        holder.setText(R.id.name, data.companyName)
            .setText(R.id.ranking, data.content)
            .setText(R.id.time, data.createdTime)
            .setText(R.id.price, data.paymentMoney.toString())
    }
}
