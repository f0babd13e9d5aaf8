/*
 * Fills each skill row with its title and its combined like and browse totals, and opens the
 * detail screen when a row is tapped.
 */
package com.jalrelor.people.school.skill.list.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.school.skill.list.bean.SkillBean;
import com.evrirex.arouter.NavigationHelper;

import java.util.List;

public class SkillAdapter extends BaseQuickAdapter<SkillBean.ListBean, BaseViewHolder> {
    public SkillAdapter(int layoutResId, @Nullable List<SkillBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SkillBean.ListBean item) {
        holder.setText(R.id.tv_exercise, item.getTitle());
        // The two ints are added before the text is appended, so a virtual count of 10 and a true
        // count of 3 show as 13 followed by the suffix.
        holder.setText(R.id.tv_info_agree, item.getVirtualLikeNum() + item.getTrueLikeNum() + "人点赞");
        holder.setText(R.id.tv_info_play, item.getVirtualBrowseCount() + item.getTrueBrowseCount() + "次浏览");
        holder.getView(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils flags as too fast are ignored, so a double tap does not
                // start navigation twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("id", item.getId());
                bundle.putInt("origin_from", 1);
                bundle.putInt("position", holder.getPosition());
                NavigationHelper.startActionFromContextWithBundle(holder.itemView.getContext(), "/school/SkillDetailActivity", bundle);
                // The browse count is raised locally right after navigation, so the list shows the
                // new total without reloading.
                item.setTrueBrowseCount(item.getTrueBrowseCount() + 1);
                notifyDataSetChanged();
            }
        });
    }
}
