/*
 * Draws the related-reading list with three row types: 1 is a category header, 0 a reading item,
 * and 2 a video item with a thumbnail. Clicks route by category. bindRelatedList stores the
 * category typeId in each header's id and in each item's typeId, so a header opens its category's
 * list page and an item opens the matching detail page. Categories 1002, 1003 and 1004 get their
 * own pages, and any other category falls through to the exam list and exercise detail pages.
 */
package com.jalrelor.people.school.reading.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.school.reading.bean.EngineerSchoolBean;
import com.evrirex.arouter.NavigationHelper;

import java.util.List;

public class EngineerMutiTypeReadAdapter extends BaseMultiItemQuickAdapter<EngineerSchoolBean.RelatedInfoVOListBean, BaseViewHolder> {

    public EngineerMutiTypeReadAdapter(List data) {
        super(data);
        // 添加返回类型type
        addItemType(1, R.layout.engineer_recycle_item_group);
        addItemType(0, R.layout.engineer_recycle_item_child);
        // Type 2 rows are the items of category 1003, marked in bindRelatedList.
        addItemType(2, R.layout.engineer_video_item);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, EngineerSchoolBean.RelatedInfoVOListBean item) {

        switch (holder.getItemViewType()) {
            case 0:

                holder.setText(R.id.tv_title, item.getTitle());
                // Totals add virtual and true counts; 10 virtual and 2 true likes show as 12.
                holder.setText(R.id.tv_info_agree, (item.getVirtualLikeNum() + item.getTrueLikeNum()) + "人点赞");
                holder.setText(R.id.tv_read_history, (item.getVirtualBrowseCount() + item.getTrueBrowseCount()) + "次浏览");

                holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // 区分是技能、视频、技术考试回答还是标准题库
                        long typeId = item.getTypeId();
                        LogUtils.logError("" + typeId);
                        // Items of category 1003 are drawn as type 2 rows, so here typeId is
                        // normally 1002, 1004 or some other category. For example, an item from
                        // 1002 opens the skill detail with origin_from 1, and one from 1004 opens
                        // the technology detail with origin_from 2.
                        if (typeId == 1002) {
                            Bundle bundle = new Bundle();

                            bundle.putLong("id", item.getId());
                            bundle.putInt("origin_from", 1);
                            NavigationHelper.startActionFromContextWithBundle(holder.itemView.getContext(), "/school/SkillDetailActivity", bundle);

                        } else if (typeId == 1004) {

                            Bundle bundle = new Bundle();

                            bundle.putLong("id", item.getId());
                            bundle.putInt("origin_from", 2);


                            NavigationHelper.startActionFromContextWithBundle(holder.itemView.getContext(),
                                    "/school/TechonologyDetailActivity", bundle);
                        } else {

                            Bundle bundle = new Bundle();
                            // Other categories pass the item id under requestId instead of id.
                            bundle.putLong("requestId", item.getId());
                            NavigationHelper.startActionFromContextWithBundle(holder.itemView.getContext(), "/school/ExerciseTypeDetailActivity", bundle);
                        }
                        // Whichever page opened, the true browse count goes up by one locally so
                        // the row updates at once.
                        item.setTrueBrowseCount(item.getTrueBrowseCount() + 1);
                        notifyDataSetChanged();

                    }
                });

                break;
            case 1:

                holder.setText(R.id.tv_title, item.getTitle());
                holder.setOnClickListener(R.id.tv_look_up, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 区分是技能、视频、技术考试回答还是标准题库
                        long typeId = item.getId();
                        // On a header the id is the category typeId; for example a header with id
                        // 1003 opens the video list. Ids not listed here open the exam list with
                        // that id as requestId.
                        LogUtils.logError(typeId + "");
                        if (typeId == 1002) {
                            NavigationHelper.startActionFromContext(mContext, "/school/SchoolSkillActivity");
                        } else if (typeId == 1003) {
                            NavigationHelper.startActionFromContext(mContext, "/school/SchoolVideoListActivity");

                        } else if (typeId == 1004) {
                            NavigationHelper.startActionFromContext(mContext, "/school/TechonologyListActivity");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putLong("requestId", item.getId());
                            NavigationHelper.startActionFromContextWithBundle(holder.itemView.getContext(), "/school/EngineerExamListActivity", bundle);
                        }
                    }
                });


                break;
            case 2:
                LogUtils.logError(item.toString());
                holder.setText(R.id.item_tv_content, item.getTitle());
                // Video rows show plays as virtual plus true browse count; for example 100 and 5
                // show as 105.
                holder.setText(R.id.tb_browser_count, (item.getVirtualBrowseCount() + item.getTrueBrowseCount() + "次播放"));

                LogUtils.logError(item.getThumb());
                GlideUtils.loadRoundedImageWithPlaceholder(mContext, item.getThumb(), ((ImageView) holder.getView(R.id.engineer_video_thumble_pic)), 0, 0, 15);

                holder.getView(R.id.rl_video_item_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A video with no path shows a toast and opens nothing. Unlike reading
                        // rows, a video click does not raise the local play count.
                        if (TextUtils.isEmpty(item.getPath())) {
                            ToastUtils.showGrayIfNotEmpty("视频信息获取失败");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl", item.getPath());
                        bundle.putLong("id", item.getId());
                        NavigationHelper.startActionFromContextWithBundle(holder.itemView.getContext(), "/school/ExoPlayerActivity", bundle);
                    }
                });

                break;
        }
    }


}
