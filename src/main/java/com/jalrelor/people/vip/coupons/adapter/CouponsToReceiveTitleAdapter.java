/*
 * Binds the header row above the receivable coupons: a fixed title, an auxiliary divider shown
 * only when the bean's isShowDivider is true, and the bean's count formatted into a fixed pattern.
 * As in the coupon renderers, setting a JacenMultiAdapter makes count and list lookups use the
 * shared list.
 */
package com.jalrelor.people.vip.coupons.adapter;

import android.view.View;

import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.CouponsToReceiveTitleBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

public class CouponsToReceiveTitleAdapter extends MultiItemRenderer<IViewItem, BaseViewHolder> {

    private JacenMultiAdapter multiAdapter;

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_frag_coupons_to_receive_title;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, IViewItem item, int position) {
        CouponsToReceiveTitleBean bean = (CouponsToReceiveTitleBean) item;
        // getCount fills the %d, so a count of 3 shows the pattern with 3 in its place.
        holder.setText(R.id.title, "可领取优惠券")
                .setVisibility(R.id.auxiliary, bean.isShowDivider() ? View.VISIBLE : View.GONE)
                .setText(R.id.count, String.format("(共%d张)", bean.getCount()));
    }

    public void setMultiAdapter(JacenMultiAdapter multiAdapter) {
        this.multiAdapter = multiAdapter;
    }

    @Override
    public int getItemCount() {
        // With no shared adapter set, this falls back to the renderer's own count.
        return multiAdapter != null ? multiAdapter.getItemCount() : super.getItemCount();
    }

    @Override
    public List<IViewItem> getList() {
        return multiAdapter != null ? multiAdapter.getList() : super.getList();
    }

}
