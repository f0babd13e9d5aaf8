/*
 * Binds each favorite row: title, update time, a province/city line, type name, a check icon and a
 * horizontal tag list. The check icon edits the row bean's checked flag directly, so the
 * activity's selection loops read whatever the user tapped. isEditMode, set through setEditMode,
 * decides only whether that icon is visible.
 */
package com.jalrelor.people.minepage.collection;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.collection.bean.CollectionBean;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;

import java.util.List;

public class CollectRecycleAdapter extends BaseQuickAdapter<CollectionBean.ListBean, BaseViewHolder> {

    private boolean isEditMode;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectionBean.ListBean item) {
        // Registering itemLay as a child click lets the activity's OnItemChildClickListener open
        // the detail screen.
        helper.addOnClickListener(R.id.itemLay);
        helper.setText(R.id.home_items_introduce, item.getTitle());
        helper.setText(R.id.home_items_time, item.getUpdatedTime());
        // Names are joined with a slash, so a province A and city B give A/B. String concatenation
        // writes a null name as null.
        helper.setText(R.id.home_items_address, item.getProvinceName() + "/" + item.getCityName());
        helper.setText(R.id.home_items_build, item.getTypeName());

        ImageView imageView = helper.getView(R.id.iv_check);
        // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when edit mode
        // toggles.
        if (isEditMode)
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.INVISIBLE);
        if (item.isChecked())
            imageView.setImageResource(R.mipmap.icon_collect_checked);
        else
            imageView.setImageResource(R.mipmap.icon_collect_normalcheck);
        // The tap updates the icon immediately without notifying the adapter, since only this row
        // changed.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isChecked()) {
                    item.setChecked(false);
                    imageView.setImageResource(R.mipmap.icon_collect_normalcheck);
                } else {
                    item.setChecked(true);
                    imageView.setImageResource(R.mipmap.icon_collect_checked);
                }
            }
        });
        // A new horizontal layout manager and a new tag adapter over the row's getAntistop() list
        // are built on every bind.
        RecyclerView mRecyclerView = helper.getView(com.jalrelor.common.base.R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new JacenMultiAdapter<>(mContext, item.getAntistop(), new com.elleren.jacenmultiadapter.MultiItemRenderer<String, com.elleren.jacenmultiadapter.BaseViewHolder>() {
            @Override
            public void onBindViewHolder(com.elleren.jacenmultiadapter.BaseViewHolder holder, String data, int position) {
                holder.setText(R.id.mTagTv, data);
            }

            @Override
            public int getViewHolderLayoutId() {
                return R.layout.item_engineer_tag;
            }
        }));
    }

    /**
     * Repaints every row, because each bind reads isEditMode to set the icon's visibility.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public CollectRecycleAdapter(int layoutResId, @Nullable List<CollectionBean.ListBean> data) {
        super(layoutResId, data);
    }
}
