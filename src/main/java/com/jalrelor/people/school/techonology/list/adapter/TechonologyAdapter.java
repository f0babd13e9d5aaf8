/*
 * Binds each technology article to a row showing its title, a like total and a browse total. Each
 * total is the virtual count plus the true count, followed by a fixed text suffix. Tapping a row
 * opens the detail route with the article id. It then bumps that item's true browse count locally
 * and redraws, so the total rises by one without a refetch.
 */
package com.jalrelor.people.school.techonology.list.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.school.techonology.list.bean.TechonologyBean;
import com.evrirex.arouter.NavigationHelper;

import java.util.List;

public class TechonologyAdapter extends BaseQuickAdapter<TechonologyBean.ListBean, BaseViewHolder>
{
    @Override
    protected void convert(@NonNull BaseViewHolder holder, TechonologyBean.ListBean item)
    {
        holder.setText(R.id.tv_exercise, item.getTitle());
        // Example: virtualLikeNum 10 and trueLikeNum 3 display as 13 followed by the suffix.
        holder.setText(R.id.tv_info_agree, (item.getVirtualLikeNum()+item.getTrueLikeNum()) + "人点赞");
        holder.setText(R.id.tv_info_play, (item.getVirtualBrowseCount()+item.getTrueBrowseCount()) + "次浏览");
        holder.getView(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isFastClick is checked first, and when it returns true the tap is
                // dropped before any navigation or count change.
                if(ClickUtils.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("id", item.getId());
                bundle.putInt("origin_from", 2);
                NavigationHelper.startActionFromContextWithBundle(holder.itemView.getContext(), "/school/TechonologyDetailActivity", bundle);
                // Only the in-memory item changes, so a later reload from the server replaces this
                // count with whatever the server returns.
                item.setTrueBrowseCount(item.getTrueBrowseCount()+1);
                notifyDataSetChanged();
            }
        });
    }

    public TechonologyAdapter(int layoutResId, @Nullable List<TechonologyBean.ListBean> data)
    {
        super(layoutResId, data);
    }
}
