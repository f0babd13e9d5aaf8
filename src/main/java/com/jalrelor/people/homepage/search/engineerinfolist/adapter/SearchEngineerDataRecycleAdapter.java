/*
 * Binds EngineerCommendBeen.ListBean rows for a RecyclerView. The title, update time, province and
 * city, type and bid status go into text views, and the item's antistop strings fill a nested
 * horizontal list of tags. Each bind builds that nested list from scratch, so a reused row never
 * shows another item's tags.
 */
package com.jalrelor.people.homepage.search.engineerinfolist.adapter;

import android.text.TextUtils;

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

public class SearchEngineerDataRecycleAdapter extends BaseQuickAdapter<EngineerCommendBeen.ListBean, BaseViewHolder> {

    private boolean tagEnabled = false;

    public SearchEngineerDataRecycleAdapter(int layoutResId, @Nullable List<EngineerCommendBeen.ListBean> data) {
        super(layoutResId, data);
    }

    public SearchEngineerDataRecycleAdapter(int layoutResId, @Nullable List<EngineerCommendBeen.ListBean> data, boolean tagEnabled){
        super(layoutResId,data);
        this.tagEnabled = tagEnabled;
    }

    /**
     * Fills the row from the bean; the address label joins province and city with a slash, so
     * province P and city C show as P/C.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, EngineerCommendBeen.ListBean item) {
        //           项目标题
        helper.setText(R.id.home_items_introduce,item.getTitle());
        //            更新时间
        helper.setText(R.id.home_items_time,item.getUpdatedTime());
        //            城市
        helper.setText(R.id.home_items_address,item.getProvinceName()+"/"+item.getCityName());
        //           类型
        helper.setText(R.id.home_items_build,item.getTypeName());
        //            项目状态
        String bidStatus = item.getBidStatus(item.getBidStatus());
        // The status text is set and then hidden when empty, so a row without a bid status shows
        // no status label.
        helper.setText(R.id.home_items_state,bidStatus);
        helper.setVisible(R.id.home_items_state,!TextUtils.isEmpty(bidStatus));

        //            项目标签
        RecyclerView mRecyclerView = helper.getView(com.jalrelor.common.base.R.id.mRecyclerView);
        // A fresh horizontal LinearLayoutManager and tag adapter are created on every bind,
        // because the holder and its nested RecyclerView are reused across rows and must show this
        // item's tags, not the previous row's.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each antistop string is inflated with item_engineer_tag and its text put into mTagTv;
        // inside the renderer, item is the tag string and shadows the outer bean.
        mRecyclerView.setAdapter(new JacenMultiAdapter<>(mContext, item.getAntistop(), new MultiItemRenderer<String, com.elleren.jacenmultiadapter.BaseViewHolder>() {

            @Override
            public void onBindViewHolder(com.elleren.jacenmultiadapter.BaseViewHolder holder, String item, int position) {
                holder.setText(R.id.mTagTv, item);
            }

            @Override
            public int getViewHolderLayoutId() {
                return R.layout.item_engineer_tag;
            }
        }));


    }
}
