/*
 * Binds one recommended project row. It shows the title, update time, "province/city", type name
 * and a bid status label that is hidden when empty. Below these, a horizontal list of keyword tags
 * is drawn by an inline renderer.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment.adapter.item;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

public class EngineerRecommendItem extends MultiItemRenderer<EngineerCommendBeen.ListBean, BaseViewHolder> {


    @Override
    public void onBindViewHolder(BaseViewHolder holder, EngineerCommendBeen.ListBean model, int position) {
        // Marking the holder non-recyclable keeps each row's views, and its nested tag adapter,
        // from being reused for another row.
        holder.setIsRecyclable(false);
        holder.setText(R.id.home_items_introduce, model.getTitle());
        holder.setText(R.id.home_items_time, model.getUpdatedTime());
        holder.setText(R.id.home_items_address, model.getProvinceName() + "/" + model.getCityName());
        holder.setText(R.id.home_items_build, model.getTypeName());
        // The bean maps the int status to its label. Any unknown value, including the default -1,
        // gives an empty string, which hides the state view.
        String state = model.getBidStatus(model.getBidStatus());
        holder.setText(R.id.home_items_state, state);
        holder.setVisibility(R.id.home_items_state, TextUtils.isEmpty(state) ? View.GONE : View.VISIBLE);

        //标签
        RecyclerView tags = (RecyclerView) holder.getView(com.jalrelor.common.base.R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tags.setLayoutManager(manager);

        // A new tag adapter is built on every bind, directly over the model's antistop list.
        JacenMultiAdapter adapter = new JacenMultiAdapter<>(context, model.getAntistop(), new MultiItemRenderer<String, BaseViewHolder>() {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, String model, int position) {
                holder.setText(R.id.mTagTv, model);
            }

            @Override
            public int getViewHolderLayoutId() {
                return R.layout.item_engineer_tag;
            }
        });
        tags.setAdapter(adapter);


    }


    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_home_engineer_recommed;
    }
}
