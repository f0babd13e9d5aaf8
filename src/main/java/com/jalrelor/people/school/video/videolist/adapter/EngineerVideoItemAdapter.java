/*
 * Binds each SchoolVideoBean.ListBean to one row with a thumbnail, title and play count, and a
 * click that opens the player route with the video path and id. Rows use ContentViewHolder, which
 * looks up its views once per holder; convert then reuses them on every bind.
 */
package com.jalrelor.people.school.video.videolist.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.school.video.videolist.bean.SchoolVideoBean;
import com.evrirex.arouter.NavigationHelper;

import java.util.List;

public class EngineerVideoItemAdapter extends BaseQuickAdapter<SchoolVideoBean.ListBean,EngineerVideoItemAdapter.ContentViewHolder> {

    public EngineerVideoItemAdapter(int layoutResId, @Nullable List<SchoolVideoBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull ContentViewHolder helper, final SchoolVideoBean.ListBean item) {
        GlideUtils.loadRoundedImageWithPlaceholder(mContext,
                item.getThumb(),helper.thumbImage,0,0,15);
        helper.titleText.setText(item.getTitle());
        // The parentheses make the two counts add before the suffix is appended; with numeric
        // counts of 120 and 5 the text is "125次播放", not "1205次播放".
        helper.browseCountText.setText((item.getVirtualBrowseCount()
                + item.getTrueBrowseCount()) + "次播放");
        LogUtils.logError(item.getThumb());
        // The listener is set on every bind because holders are recycled; it captures this item,
        // so a reused row never opens the previous video.
        helper.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty path shows a failure toast and stops, so the player route is
                // never started without a URL.
                if (TextUtils.isEmpty(item.getPath())){
                    ToastUtils.showGrayIfNotEmpty("视频信息获取失败");
                    return;
                }
                Bundle bundle= new Bundle();
                bundle.putString("videoUrl", item.getPath());
                bundle.putLong("id", item.getId());
                NavigationHelper.startActionFromContextWithBundle(helper.itemView.getContext(), "/school/ExoPlayerActivity", bundle);
            }
        });
    }

    /**
     * Public and static with a View constructor, so BaseQuickAdapter can create it for its second
     * type parameter; the item layout must contain all four ids.
     */
    public static class ContentViewHolder extends BaseViewHolder {
        ImageView thumbImage;
        TextView titleText;
        TextView browseCountText;
        RelativeLayout contentLayout;
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.engineer_video_thumble_pic);
            titleText = itemView.findViewById(R.id.item_tv_content);
            browseCountText = itemView.findViewById(R.id.tb_browser_count);
            contentLayout = itemView.findViewById(R.id.rl_video_item_content);
        }
    }
}
