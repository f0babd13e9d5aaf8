/*
 * Binds a list of title/content explanation items into RecyclerView rows, and a CommonDialog fills
 * the list through the ListBinder setItems hook. Every item must be a CouponExplainbean, because
 * onBindViewHolder casts each element to that type. Pixel paddings are worked out on the first
 * onCreateViewHolder and then used at bind time. They give the content text a bottom gap, with a
 * larger gap under the last row, unless setApplyPadding(false) has been called.
 */
package com.jalrelor.people.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.CouponExplainbean;
import com.jalrelor.toolslib.dialog.CommonDialog;
import display.DensityUtils;

import java.util.List;

public class ExplainDialogAdapter extends RecyclerView.Adapter<ExplainDialogAdapter.CouponExplainViewHolder> implements CommonDialog.ListBinder {
    /**
     * Set only through setItems; getItemCount treats null as an empty list.
     */
    List<? extends CommonDialog.CommonItem> items;

    private int defaultPadding;
    private int lastItemPadding;
    /**
     * 是否应用边距
     */
    private boolean applyPadding = true;

    @Override
    public void onBindViewHolder(@NonNull CouponExplainViewHolder holder, int position) {
        CouponExplainbean explainbean = (CouponExplainbean) items.get(position);
        holder.titleView.setText(explainbean.getTitle());
        holder.contentView.setText(explainbean.getContent());
        if (applyPadding) {
            // The last row gets lastItemPadding and every other row gets defaultPadding. With 3
            // items, position 2 gets the 100dp gap and positions 0 and 1 get 15dp.
            holder.contentView.setPadding(0, 0, 0, position == getItemCount() - 1 ? lastItemPadding : defaultPadding);
        }
    }


    @Override
    @NonNull
    public CouponExplainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // defaultPadding is 0 only before the first holder is created, so the dp conversion runs
        // once. At density 2.0 the values come out near 30px and 200px.
        if (defaultPadding == 0) {
            Context context = parent.getContext();
            defaultPadding = DensityUtils.dpToPx(context, 15.0F);
            lastItemPadding = DensityUtils.dpToPx(context, 100.0F);
        }
        return new CouponExplainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_explain_dialog, parent, false));
    }

    @Override
    public void setItems(List<? extends CommonDialog.CommonItem> items) {
        // Only stores the reference. Nothing here tells the RecyclerView to rebind, so rows change
        // only when the adapter is next bound.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class CouponExplainViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;

        public CouponExplainViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up both text views once per holder, so binding does no view search.
            initViews(itemView);
        }

        private void initViews(View itemView) {

            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
        }

    }

    /**
     * 设置是否应用底部边距(最后一个item的底部边距更大)
     */
    public void setApplyPadding(boolean applyPadding) {
        // Read on every bind, so the change applies to rows bound after this call.
        this.applyPadding = applyPadding;
    }

}
