/*
 * Binds exam list entries into rows that show a title, a combined like count and a combined browse
 * count. Tapping a row opens the exercise detail screen by route path, passing the entry id as
 * "requestId". It then bumps the entry's local browse count and redraws the list, so the number
 * rises without a refetch.
 */
package com.jalrelor.people.school.exam.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.school.exam.list.fragment.bean.EngineerExamAdapterBean;
import com.evrirex.arouter.NavigationHelper;

import java.util.List;

public class EngineerExamAdapter extends BaseQuickAdapter<EngineerExamAdapterBean.ListBean, EngineerExamAdapter.EngineerExamViewHolder> {

    @Override
    protected void convert(@NonNull EngineerExamViewHolder helper, EngineerExamAdapterBean.ListBean item) {
        helper.titleView.setText(item.getTitle());
        // Shows the sum of virtual and true counts with a fixed suffix; for example, 3 virtual
        // plus 5 true likes shows 8.
        helper.agreeInfoView.setText((item.getVirtualLikeNum()+item.getTrueLikeNum())+"人点赞");
        helper.playInfoView.setText((item.getVirtualBrowseCount()+item.getTrueBrowseCount())+"次浏览");
        // The lambda captures this row's item, so a recycled holder is rebound with its new item
        // on every convert call.
        helper.contentView.setOnClickListener(v->openExerciseDetail(item,helper,v));
    }

    public void addItemClickListener(int position, AdapterView.OnItemClickListener clickListener) {

    }


    public EngineerExamAdapter(int layoutResId, @Nullable List<EngineerExamAdapterBean.ListBean> data) {
        super(layoutResId, data);
    }


    /**
     * Looks up the row's views once, when the holder is created, so convert only sets text and
     * listeners.
     */
    static class EngineerExamViewHolder extends BaseViewHolder {
        TextView titleView;
        TextView playInfoView;
        TextView agreeInfoView;
        RelativeLayout contentView;
        public EngineerExamViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            playInfoView = view.findViewById(R.id.tv_info_play);
            agreeInfoView = view.findViewById(R.id.tv_info_agree);
            contentView = view.findViewById(R.id.rl_content);
        }
    }

    private void openExerciseDetail(EngineerExamAdapterBean.ListBean item,EngineerExamViewHolder viewHolder,View v){
        // Drops rapid repeat taps so one burst of clicks does not open several detail screens or
        // add several browses.
        if (ClickUtils.isFastClick()){
            return;
        }
        Bundle bundle = new Bundle();
        // The key must match the one read by the detail screen's injector, or the id arrives as 0.
        bundle.putLong("requestId", item.getId());
        NavigationHelper.startActionFromContextWithBundle(viewHolder.itemView.getContext(), "/school/ExerciseTypeDetailActivity", bundle);
        // Only the local item changes here; the count shown is still virtual plus true, so it
        // rises by exactly one.
        item.setTrueBrowseCount(item.getTrueBrowseCount()+1);
        // Rebinds every row rather than only the tapped one.
        notifyDataSetChanged();
    }
}
