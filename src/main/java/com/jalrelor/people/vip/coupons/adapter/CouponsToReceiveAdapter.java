/*
 * Renders coupons that can still be received, binding the name, period and price description, and
 * lays out the price area by coupon type 0, 1, 2 or other. Each holder is created with a 6dp
 * bottom spacing size and a listener on the receive button. Binding stores the row position in
 * that button's tag, and a tap passes the tag to OnReceiveClickListener. With a JacenMultiAdapter
 * set, counts and list reads use the shared list, so the bottom spacing goes only to the final row
 * of the whole list.
 */
package com.jalrelor.people.vip.coupons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.ClickGuardListener;
import display.DensityUtils;

import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.CouponsToReceiveBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

public class CouponsToReceiveAdapter extends MultiItemRenderer<IViewItem, BaseViewHolder> {

    /**
     * 6dp in pixels, computed on the first onCreateViewHolder call.
     */
    private int dividerHeight;
    private OnReceiveClickListener receiveListener;
    private JacenMultiAdapter multiAdapter;

    public interface OnReceiveClickListener {
        void onReceive(int pos);
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_frag_coupons_to_receive;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, IViewItem item, int position) {
        CouponsToReceiveBean bean = (CouponsToReceiveBean) item;
        // Only the final position of the whole list counts as bottom, whatever type the next row
        // has. For example, with 8 rows only position 7 gets dividerHeight.
        boolean isBottom = position == getItemCount() - 1;
        holder.getView(R.id.bottomView).getLayoutParams().height = isBottom ? dividerHeight : 0;
        holder.setText(R.id.priceDescribe, bean.getPriceDescribeStr())
                .setText(R.id.typeName, bean.getName())
                .setText(R.id.time, bean.getUsePeriodTime());
        // The tag is refreshed on every bind because the receive listener, attached once per
        // holder, reads the position from it.
        holder.getView(R.id.receive).setTag(position);
        // Types 0, 1 and 2 pick the value, discount and coin layouts; any other value clears the
        // price text and hides all three tags.
        if (bean.getType() == 0) {
            bindValue(holder, bean);
        } else if (bean.getType() == 1) {
            bindDiscount(holder, bean);
        } else if (bean.getType() == 2) {
            bindCoin(holder, bean);
        } else {
            bindEmpty(holder, bean);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        if (dividerHeight == 0) {
            dividerHeight = DensityUtils.dpToPx(context, 6.0F);
        }
        BaseViewHolder holder = super.onCreateViewHolder(context, parent);
        holder.getView(R.id.receive).setOnClickListener(clickListener);
        return holder;
    }

    private void bindDiscount(BaseViewHolder holder, CouponsToReceiveBean bean) {
        TextView view = (TextView) holder.getView(R.id.price);
        view.setTextSize(35f);
        view.setText(bean.getValueDiscountStr());
        // maxDiscount shows only when getValueMax is above 0, but its text is set in either case.
        holder.setVisibility(R.id.priceTag, View.GONE)
                .setVisibility(R.id.maxDiscount, bean.getValueMax() > 0f ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.typeTag, View.GONE)
                .setText(R.id.maxDiscount, bean.getValueMaxStr());
    }

    private void bindValue(BaseViewHolder holder, CouponsToReceiveBean bean) {
        TextView view = (TextView) holder.getView(R.id.price);
        view.setTextSize(35f);
        view.setText(bean.getValueStr());
        holder.setVisibility(R.id.priceTag, View.VISIBLE)
                .setVisibility(R.id.maxDiscount, View.GONE)
                .setVisibility(R.id.typeTag, View.GONE);
    }

    private void bindCoin(BaseViewHolder holder, CouponsToReceiveBean bean) {
        TextView view = (TextView) holder.getView(R.id.price);
        // The coin layout uses a smaller 25sp price and a fixed label in typeTag in place of
        // priceTag.
        view.setTextSize(25f);
        view.setText(bean.getValueCoin());
        holder.setVisibility(R.id.priceTag, View.GONE)
                .setVisibility(R.id.maxDiscount, View.GONE)
                .setVisibility(R.id.typeTag, View.VISIBLE)
                .setText(R.id.typeTag, "返匠币");
    }

    private void bindEmpty(BaseViewHolder holder, CouponsToReceiveBean bean) {
        TextView view = (TextView) holder.getView(R.id.price);
        view.setTextSize(35f);
        view.setText("");
        holder.setVisibility(R.id.priceTag, View.GONE)
                .setVisibility(R.id.maxDiscount, View.GONE)
                .setVisibility(R.id.typeTag, View.GONE);
    }

    public void setMultiAdapter(JacenMultiAdapter multiAdapter) {
        this.multiAdapter = multiAdapter;
    }

    @Override
    public int getItemCount() {
        return multiAdapter != null ? multiAdapter.getItemCount() : super.getItemCount();
    }

    @Override
    public List<IViewItem> getList() {
        return multiAdapter != null ? multiAdapter.getList() : super.getList();
    }

    /**
     * Registers the receive callback; with null set, taps on receive do nothing.
     */
    public void setOnItemOtherListener(OnReceiveClickListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    private ClickGuardListener clickListener = new ClickGuardListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Handling stops when lastViewId is negative after super.onClick, and only the receive
            // view's id reaches the callback.
            if (lastViewId < 0) {
                return;
            }
            if (lastViewId == R.id.receive) {
                if (receiveListener != null) {
                    receiveListener.onReceive((Integer) v.getTag());
                }
            }
        }
    };
}
