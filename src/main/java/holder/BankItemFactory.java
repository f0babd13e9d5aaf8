package holder;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.people.R;
import com.jalrelor.people.bank.bean.BankDetailBean;

/**
 * Renders a bound bank card (item type 0): the bank name and the card number.
 */
public class BankItemFactory extends MultiItemRenderer<BankDetailBean, BaseViewHolder> {
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, BankDetailBean item, int position) {
        viewHolder.setText(R.id.mBankNameTv, item.getBankName())
                .setText(R.id.mBankCardNoTv, item.getCardNo());
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.bank_item_bank_card;
    }
}
