package app.order;

import android.view.View;

import com.jalrelor.people.R;
import com.jalrelor.people.order.bean.DispatchOrderBean;
import com.jalrelor.toolslib.view.flow.FlowTextViewEnd;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

/**
 * Binds each SendOrderBean to the item_tab_dispath_order layout.
 */
public class DispatchOrderAdapter extends MultiItemRenderer<DispatchOrderBean.SendOrderBean, BaseViewHolder> {

    private String tag = DispatchOrderAdapter.class.getSimpleName();


    /**
     * The holder itself receives clicks for the row and its three buttons. Each bind replaces the
     * previous listeners.
     */
    private void bindClickListeners(BaseViewHolder h) {
        h.getView(R.id.tab_dispath_order_item).setOnClickListener(h);
        h.getView(R.id.tab_dispath_order_type).setOnClickListener(h);
        h.getView(R.id.tab_dispath_order_get).setOnClickListener(h);
        h.getView(R.id.tab_dispath_order_type_help).setOnClickListener(h);

    }


    @Override
    public void onBindViewHolder(BaseViewHolder h, DispatchOrderBean.SendOrderBean b, int postion) {

        bindClickListeners(h);

        h.setText(R.id.tab_dispath_order_type_name, b.getTypeName());
        FlowTextViewEnd flowTextView = (FlowTextViewEnd) h.getView(R.id.tab_dispath_order_info);
        flowTextView.setTexts(b.getOrderInfoList());

        // Items type 3 shows the delivery method and hides income; every other type does the
        // reverse. Both branches set both views because a recycled row keeps its previous
        // visibility.
        if (b.getItemsType() == 3) {
            h.setText(R.id.tab_dispath_order_price, "配送方式：");
            h.setText(R.id.tab_dispath_order_send, b.getMethod());
            h.setVisibility(R.id.tab_dispath_order_send, View.VISIBLE);
            h.setVisibility(R.id.tab_dispath_order_income, View.GONE);
        } else {
            h.setText(R.id.tab_dispath_order_price, "预计收入：");
            h.setText(R.id.tab_dispath_order_income, b.getIncome());
            h.setVisibility(R.id.tab_dispath_order_income, View.VISIBLE);
            h.setVisibility(R.id.tab_dispath_order_send, View.GONE);
        }

        h.setText(R.id.tab_dispath_order_items_date, b.getItemsDate());
        h.setText(R.id.tab_dispath_order_address, b.getAddress());
        h.setText(R.id.tab_dispath_order_type, b.getTransactionTypeName());

        // The help view appears only for transaction type 1. It is hidden explicitly so a recycled
        // row does not keep it.
        if (b.getTransactionType() == 1) {
            h.getView(R.id.tab_dispath_order_type_help).setVisibility(View.VISIBLE);
        } else {
            h.getView(R.id.tab_dispath_order_type_help).setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_tab_dispath_order;
    }
}
