/*
 * Binds each engineering-list item into a row with its title, update time, a "province/city" line
 * and type name. It also builds a horizontal list of keyword tags inside the row. Each bind
 * creates a fresh layout manager and tag adapter from the item's keyword list, so the tags match
 * the item now bound to a recycled row.
 */
package com.jalrelor.people.minepage.subscibe.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import java.util.List;

public class SubscribeListDataRecycleAdapter extends BaseQuickAdapter<EngineerCommendBeen.ListBean, BaseViewHolder> {

    public SubscribeListDataRecycleAdapter(int layoutResId, @Nullable List<EngineerCommendBeen.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EngineerCommendBeen.ListBean mData) {
        helper.setText(R.id.home_items_introduce, mData.getTitle());
        helper.setText(R.id.home_items_time, mData.getUpdatedTime());

        // Joins province and city with a slash, so province "A" and city "B" give "A/B". A null
        // part is concatenated as the text "null".
        helper.setText(R.id.home_items_address, mData.getProvinceName() + "/" + mData.getCityName());
        helper.setText(R.id.home_items_build, mData.getTypeName());

        // The tag list's view id comes from the common base module's R class, not from this app's
        // R.
        RecyclerView mTagRecyclerView = helper.getView(com.jalrelor.common.base.R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTagRecyclerView.setLayoutManager(layoutManager);
        // Each keyword string is drawn with item_engineer_tag, with its text set on mTagTv.
        // Setting a new adapter on every bind drops the tags left from the row's previous item.
        JacenMultiAdapter<String> mTagAdapter = new JacenMultiAdapter<>(mContext, mData.getAntistop(), new MultiItemRenderer<String, com.elleren.jacenmultiadapter.BaseViewHolder>() {
            @Override
            public void onBindViewHolder(com.elleren.jacenmultiadapter.BaseViewHolder holder, String item, int position) {
                holder.setText(R.id.mTagTv, item);
            }

            @Override
            public int getViewHolderLayoutId() {
                return R.layout.item_engineer_tag;
            }
        });
        mTagRecyclerView.setAdapter(mTagAdapter);
    }
}
