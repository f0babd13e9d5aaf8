package itemview;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.people.R;
import com.jalrelor.people.mypayacount.bean.TradingRecordBean;

/**
 * Renders one trading record: its type name, time and amount (type 1 is money in, shown with +).
 */
public class TradingRecordItemView extends MultiItemRenderer<TradingRecordBean, BaseViewHolder> {
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, TradingRecordBean item, int position) {
        viewHolder.setText(R.id.mTradingNameTv, item.getTransactionName())
                .setText(R.id.mTradingTimeTv, item.getCreatedTime())
                .setText(R.id.mTradingMoneyTv, (item.getType() == 1 ? "+" : "-") + item.getMoney());
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.trading_item_trading_record;
    }
}
