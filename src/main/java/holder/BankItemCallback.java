package holder;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.people.R;
import com.jalrelor.people.bank.bean.BankDetailBean;

/**
 * Renders the placeholder row (item type 1) shown when no card is bound; tapping it opens the
 * add-card page.
 */
public class BankItemCallback extends MultiItemRenderer<BankDetailBean, BaseViewHolder> {
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, BankDetailBean item, int position) {
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.bank_item_bank_card_empty;
    }
}
