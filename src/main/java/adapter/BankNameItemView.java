/*
 * Binds one BankInfoBean row of a multi-type list. The renderer supplies its row layout, and each
 * bind writes the bean's name into that layout's name text view.
 */
package adapter;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.people.R;
import com.jalrelor.people.bank.bean.BankInfoBean;

/**
 * Renders one bank of the bank list by its name.
 */
public class BankNameItemView extends MultiItemRenderer<BankInfoBean, BaseViewHolder> {
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, BankInfoBean item, int position) {
        viewHolder.setText(R.id.mBankNameTv, item.getName());
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.bank_item_bank_name;
    }
}
