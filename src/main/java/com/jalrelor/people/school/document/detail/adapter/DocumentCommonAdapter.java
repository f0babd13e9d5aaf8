/*
 * Binds each document item to a row with its title and summed like and view counts. Tapping a row
 * opens the detail screen for that item's id and raises its view count locally.
 */
package com.jalrelor.people.school.document.detail.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.school.document.fragment.bean.DocumentItemBean;
import com.evrirex.arouter.NavigationHelper;

import java.util.List;

/**
 * 文档公共展示adapter
 */
public class DocumentCommonAdapter extends BaseQuickAdapter<DocumentItemBean.ListBean, BaseViewHolder> {

    public DocumentCommonAdapter(int layoutResId, @Nullable List<DocumentItemBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DocumentItemBean.ListBean item) {
        LogUtils.logError(item.toString());
        helper.setText(R.id.tv_title, item.getTitle());
        // Java evaluates this left to right, so if both getters return numbers they are added
        // before the label is appended: 3 virtual and 5 real likes show as 8 followed by the
        // label.
        helper.setText(R.id.tv_info_agree, item.getVirtualLikeNum() + item.getTrueLikeNum() + "人点赞");
        helper.setText(R.id.tv_info_play, item.getVirtualBrowserCount() + item.getTrueBrowseCount() + "次浏览");
        helper.getView(R.id.rl_content).setOnClickListener(v -> openDetail(item, helper, v));
    }

    private void openDetail(DocumentItemBean.ListBean item, BaseViewHolder helper, View v) {
        if (ClickUtils.isFastClick()) return;
        Bundle bundle = new Bundle();
        bundle.putLong("id", item.getId());
        NavigationHelper.startActionFromContextWithBundle(helper.itemView.getContext(), "/school/DocumentDetailActivity", bundle);
        // The count is raised after navigation starts, and notifyDataSetChanged rebinds every row
        // so the view-count text is recomputed with the new value.
        item.setTrueBrowseCount(item.getTrueBrowseCount() + 1);
        notifyDataSetChanged();
    }
}
