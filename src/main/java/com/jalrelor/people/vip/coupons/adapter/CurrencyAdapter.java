/*
 * Renders the rows of a currency choice list, each showing a select icon chosen by the bean's
 * isSelect flag and the bean's content text. Counts and list reads go to a JacenMultiAdapter once
 * setMultiAdapter has been called, and to this renderer's own data otherwise.
 */
package com.jalrelor.people.vip.coupons.adapter;

import android.content.Context;
import android.view.ViewGroup;

import display.DensityUtils;

import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.CurrencyPopupBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

/**
 * Currency choice rows. The adapter also implements IViewItem and reports item type 0.
 */
public class CurrencyAdapter extends MultiItemRenderer<CurrencyPopupBean.CurrencyBean, BaseViewHolder>
        implements IViewItem {

    private int itemSpacing;
    private JacenMultiAdapter multiAdapter;

    @Override
    public int getIViewItemType() {
        return 0;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_frag_currency;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CurrencyPopupBean.CurrencyBean item, int position) {
        // The icon is set on every bind, so a reused row never keeps another row's selection
        // state.
        int resId = item.isSelect() ? R.mipmap.icon_select_status_s : R.mipmap.icon_select_status_n;
        holder.setImageResource(R.id.select, resId);
        holder.setText(R.id.name, item.getContentStr());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // Converted from 6dp only once, on the first holder creation, and kept afterwards.
        if (itemSpacing == 0) {
            itemSpacing = DensityUtils.dpToPx(context, 6.0F);
        }
        return super.onCreateViewHolder(context, parent);
    }

    public void setMultiAdapter(JacenMultiAdapter multiAdapter) {
        this.multiAdapter = multiAdapter;
    }

    @Override
    public int getItemCount() {
        // The superclass count is used only while no shared adapter is set.
        return multiAdapter != null ? multiAdapter.getItemCount() : super.getItemCount();
    }

    @Override
    public List<CurrencyPopupBean.CurrencyBean> getList() {
        // Returns the shared list, typed as this renderer's element type, whenever a shared
        // adapter is set.
        return multiAdapter != null ? multiAdapter.getList() : super.getList();
    }
}
