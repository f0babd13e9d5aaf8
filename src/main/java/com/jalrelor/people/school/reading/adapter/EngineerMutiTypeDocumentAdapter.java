/*
 * Draws the standard-document list with two row types: type 1 is a category header with a look-up
 * link, and type 0 is a document showing its title, like total and view total. The rows come from
 * bindDocumentList, which sets each header's id and each document's typeId to the category typeId;
 * the clicks pass these values on.
 */
package com.jalrelor.people.school.reading.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.school.reading.bean.EngineerSchoolBean;
import com.evrirex.arouter.NavigationHelper;

import java.util.List;

public class EngineerMutiTypeDocumentAdapter extends BaseMultiItemQuickAdapter<EngineerSchoolBean.DocumentsInfoListsBean, BaseViewHolder> {

    public EngineerMutiTypeDocumentAdapter(List data) {
        super(data);
        // 添加返回类型type
        addItemType(1, R.layout.engineer_recycle_item_group);
        addItemType(0, R.layout.engineer_recycle_item_child);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, EngineerSchoolBean.DocumentsInfoListsBean item) {

        switch (holder.getItemViewType()) {
            case 0:

                holder.setText(R.id.tv_title, item.getTitle());
                // Shown counts add the virtual and true values; for example 20 virtual and 3 true
                // likes show as 23.
                holder.setText(R.id.tv_info_agree, (item.getVirtualLikeNum() + item.getTrueLikeNum()) + "人点赞");
                holder.setText(R.id.tv_read_history, (item.getVirtualBrowseCount() + item.getTrueBrowseCount()) + "次浏览");

                holder.getView(R.id.rl_item).setOnClickListener(view -> openDetail(item, view));
                break;
            case 1:

                holder.setText(R.id.tv_title, item.getTitle());
                holder.setOnClickListener(R.id.tv_look_up, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The header id holds the category typeId, so the document list opens for
                        // that category.
                        bundle.putLong("requestId", item.getId());
                        NavigationHelper.startActionFromContextWithBundle(mContext,
                                "/school/DocumentListActivity", bundle);

                    }
                });


                break;
        }
    }

    /**
     * 打开专业技术标准资料的详情
     */
    private void openDetail(EngineerSchoolBean.DocumentsInfoListsBean item, View view) {

        // Taps that ClickUtils reports as too fast are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Bundle bundle1 = new Bundle();
        bundle1.putLong("typeId", item.getTypeId());
        bundle1.putLong("id", item.getId());
        NavigationHelper.startActionFromContextWithBundle(mContext, "/school/DocumentDetailActivity", bundle1);

        // The view count is raised locally by one after opening, so the row shows the new total
        // without reloading.
        item.setTrueBrowseCount(item.getTrueBrowseCount() + 1);
        notifyDataSetChanged();


    }


}
