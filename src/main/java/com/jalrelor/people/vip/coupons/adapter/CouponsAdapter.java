/*
 * Renders coupon rows in a multi-type list by binding a CouponsBean's texts, select icon, detail
 * panel and a price area whose layout depends on the coupon type. Once a JacenMultiAdapter is set,
 * item counts and list lookups go to that shared list, so positions and neighbour checks cover
 * rows drawn by other renderers. setCouponType should be called before holders are created,
 * because onCreateViewHolder reads it once per holder to pick the background and hide the select
 * icon, and onBindViewHolder reads it again for the select state. Taps on the detail toggle and
 * the official-details view reach OnItemOtherListener with the position stored in the view's tag
 * during binding.
 */
package com.jalrelor.people.vip.coupons.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.ClickGuardListener;
import display.DensityUtils;

import com.jalrelor.people.R;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

public class CouponsAdapter extends MultiItemRenderer<IViewItem, BaseViewHolder> {

    /**
     * Only 1 binds the select icon from isSelect and picks coupons_item_bg, 2 hides the select
     * icon at creation, and any value other than 1 uses coupons_item_bg_p.
     */
    private int couponType;
    /**
     * Pixel size of 6dp, filled on the first onCreateViewHolder call and reused for every later
     * bind.
     */
    private int dividerHeight;
    private JacenMultiAdapter multiAdapter;
    private OnItemOtherListener onItemOtherListener;

    public interface OnItemOtherListener {
        void onItemOther(int position);
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_frag_coupons;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, IViewItem item, int position) {
        CouponsBean bean = (CouponsBean) item;
        int resId;
        if (couponType == 1) {
            resId = bean.isSelect() ? R.mipmap.icon_select_status_s : R.mipmap.icon_select_status_n;
            holder.setImageResource(R.id.select, resId);
        }
        // The last coupon of a run gets a bottom spacing
        boolean isBottom = position == getItemCount() - 1 || !(getList().get(position + 1) instanceof CouponsBean);
        // isBottom short-circuits on the last position, so get(position + 1) is never read past
        // the end. For example, if a title row sits at index 3, the coupon at index 2 gets
        // dividerHeight and the coupon at index 1 gets 0.
        View bottomView = holder.getView(R.id.bottomView);
        bottomView.getLayoutParams().height = isBottom ? dividerHeight : 0;
        // Only the row at index 0 of the whole shared list shows the top spacer.
        int visibility = position == 0 ? View.VISIBLE : View.GONE;
        holder.getView(R.id.topView).setVisibility(visibility);
        // The tags are refreshed on every bind because the click listener is attached only once
        // per holder and reads the position back from the tag.
        holder.getView(R.id.openDetails).setTag(position);
        holder.getView(R.id.detailsOfficial).setTag(position);
        resId = bean.isOpenDetails() ? R.mipmap.icon_coupon_close : R.mipmap.icon_coupon_open;
        // pastTag shows only when getExpireable is exactly "0"; a null value hides it.
        holder.setVisibility(R.id.details, bean.isOpenDetails() ? View.VISIBLE : View.GONE)
                .setImageResource(R.id.openDetails, resId)
                .setText(R.id.priceDescribe, bean.getPriceDescribeStr())
                .setText(R.id.typeName, bean.getName())
                .setText(R.id.time, bean.getUsePeriodTime())
                .setText(R.id.details, bean.getCouponNoStr())
                .setVisibility(R.id.pastTag, TextUtils.equals(bean.getExpireable(), "0") ? View.VISIBLE : View.GONE);
        // Every bind helper sets the price text size and all three of priceTag, maxDiscount and
        // typeTag, so a reused holder carries nothing over from another coupon type.
        if (bean.getType() == 0L) {
            bindValue(holder, bean);
        } else if (bean.getType() == 1L) {
            bindDiscount(holder, bean);
        } else if (bean.getType() == 2L) {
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
        int resId = couponType == 1 ? R.mipmap.coupons_item_bg : R.mipmap.coupons_item_bg_p;
        holder.setBackgroundRes(R.id.itemBg, resId);
        // One listener serves both views and tells them apart by view id.
        holder.getView(R.id.openDetails).setOnClickListener(clickListener);
        holder.getView(R.id.detailsOfficial).setOnClickListener(clickListener);
        if (couponType == 2) {
            holder.setVisibility(R.id.select, View.GONE);
        }
        return holder;
    }

    private void bindDiscount(BaseViewHolder holder, CouponsBean bean) {
        TextView view = (TextView) holder.getView(R.id.price);
        view.setTextSize(35f);
        view.setText(bean.getValueDiscountStr());
        holder.setVisibility(R.id.priceTag, View.GONE)
                .setVisibility(R.id.maxDiscount, bean.getValueMax() > 0f ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.typeTag, View.GONE)
                .setText(R.id.maxDiscount, bean.getValueMaxStr());
    }

    private void bindValue(BaseViewHolder holder, CouponsBean bean) {
        TextView view = (TextView) holder.getView(R.id.price);
        view.setTextSize(35f);
        view.setText(bean.getValueStr());
        holder.setVisibility(R.id.priceTag, View.VISIBLE)
                .setVisibility(R.id.maxDiscount, View.GONE)
                .setVisibility(R.id.typeTag, View.GONE);
    }

    private void bindCoin(BaseViewHolder holder, CouponsBean bean) {
        TextView view = (TextView) holder.getView(R.id.price);
        // Coin coupons use a smaller 25sp price and show a fixed label in typeTag instead of
        // priceTag.
        view.setTextSize(25f);
        view.setText(bean.getValueCoin());
        holder.setVisibility(R.id.priceTag, View.GONE)
                .setVisibility(R.id.maxDiscount, View.GONE)
                .setVisibility(R.id.typeTag, View.VISIBLE)
                .setText(R.id.typeTag, "返匠币");
    }

    private void bindEmpty(BaseViewHolder holder, CouponsBean bean) {
        TextView view = (TextView) holder.getView(R.id.price);
        view.setTextSize(35f);
        view.setText("");
        holder.setVisibility(R.id.priceTag, View.GONE)
                .setVisibility(R.id.maxDiscount, View.GONE)
                .setVisibility(R.id.typeTag, View.GONE);
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setOnItemOtherListener(OnItemOtherListener onItemOtherListener) {
        this.onItemOtherListener = onItemOtherListener;
    }

    public void setMultiAdapter(JacenMultiAdapter multiAdapter) {
        this.multiAdapter = multiAdapter;
    }

    @Override
    public int getItemCount() {
        // Delegating to the shared adapter makes the position checks in onBindViewHolder run
        // against the full mixed list.
        return multiAdapter != null ? multiAdapter.getItemCount() : super.getItemCount();
    }

    @Override
    public List<IViewItem> getList() {
        return multiAdapter != null ? multiAdapter.getList() : super.getList();
    }

    private View.OnClickListener clickListener = new ClickGuardListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Handling stops when lastViewId, read after super.onClick, is -1; a null listener
            // also makes the tap a no-op.
            if (lastViewId == -1) {
                return;
            }
            if (lastViewId == R.id.detailsOfficial || lastViewId == R.id.openDetails) {
                if (onItemOtherListener != null) {
                    onItemOtherListener.onItemOther((Integer) v.getTag());
                }
            }
        }
    };
}
