/*
 * Shows each CityBean as a row with a region title above a flow of selectable tags, one tag per
 * ProvinceCityBean in its list. Binding builds a new TagAdapter over that list and sends tag
 * clicks to onTagClick, which changes the selection flags on the beans themselves, reports the
 * changes through SelectListener and asks the tag adapter to redraw. Selection state is kept only
 * in the beans, so a later rebind shows whatever flags they hold at that time.
 */
package com.jalrelor.people.vip.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.flowlayout.FlowLayout;
import com.jalrelor.people.common.ui.flowlayout.TagAdapter;
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.jalrelor.people.vip.bean.CityBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

public class ProvinceCityAdapter extends MultiItemRenderer<CityBean, BaseViewHolder> {

    /**
     * Gets called during a click for each bean whose flag changes or is reset; onTagClick calls it
     * with no null check, so the constructor must be given a non-null listener.
     */
    SelectListener listener;

    public ProvinceCityAdapter(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_vip_province_city;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CityBean item, int i) {
        holder.setText(R.id.mAreaTv, item.getRegionName());
        TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.mTagFlowLayout);
        // A new adapter is built on every bind, and the click lambda captures this instance, so
        // onTagClick redraws the tags of this row and no other.
        TagAdapter mAdapter = new TagAdapter<ProvinceCityBean>(item.getList()) {
            @Override
            public View getView(FlowLayout parent, int position, ProvinceCityBean bean) {
                // Inflating against tagFlowLayout without attaching gives the view the flow
                // layout's layout params but returns it unattached.
                View inflate = LayoutInflater.from(ProvinceCityAdapter.this.context).inflate(R.layout.tag_city_item_close,
                        tagFlowLayout, false);
                TextView mContentTv = inflate.findViewById(R.id.mContentTv);
                ImageView mCloseIv = inflate.findViewById(R.id.mCloseIv);
                inflate.findViewById(R.id.view).setVisibility(View.GONE);

                // The layout's width is replaced so each tag shrinks to fit its text, with 15dp of
                // padding on each side converted to pixels for the device's density.
                ViewGroup.LayoutParams layoutParams = mContentTv.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int px = DisplayUtils.dpToPx(ProvinceCityAdapter.this.context, 15.0F);
                mContentTv.setPadding(px, 0, px, 0);

                mContentTv.setLayoutParams(layoutParams);
                mContentTv.setText(bean.getName());
                // The view's selected state follows the bean flag, and notifyDataChanged rebuilds
                // the tags, so a flag change becomes visible only after that call.
                mContentTv.setSelected(bean.isSelect());

                mCloseIv.setVisibility(View.GONE);
                return inflate;
            }
        };
        tagFlowLayout.setAdapter(mAdapter);
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> onTagClick(item,
                mAdapter, view, position, parent));
    }

    /**
     * Example: with list [A(id -1), B, C], A selected and a click on C at position 2, C flips to
     * selected and the listener gets (true, C). Because A is selected, A is cleared, B is set and
     * reported as false, and C is set and reported as true a second time. Both loops start at
     * index 1, so index 0 changes only through the get(0) step or through a click on it.
     */
    private void onTagClick(CityBean item, TagAdapter mAdapter, View view, int position,
                            FlowLayout parent) {
        ProvinceCityBean provinceCityBean = item.getList().get(position);
        provinceCityBean.setSelect(!provinceCityBean.isSelect());
        // A tag with id -1 is not reported for its own flip.
        if (provinceCityBean.getId() != -1) {
            listener.onSelectChanged(provinceCityBean.isSelect(), provinceCityBean);
        }

        // A tag with id -1 clears every other tag of the list
        if (provinceCityBean.getId() == -1) {
            for (int i = 1; i < item.getList().size(); i++) {
                item.getList().get(i).setSelect(false);
                listener.onSelectChanged(provinceCityBean.isSelect(), item.getList().get(i));
            }
        } else {
            // Picking a tag while the first one is selected leaves only the picked tag selected
            if (item.getList().get(0).isSelect()) {
                item.getList().get(0).setSelect(false);
                for (int i = 1; i < item.getList().size(); i++) {
                    item.getList().get(i).setSelect(position == i);
                    listener.onSelectChanged(position == i, item.getList().get(i));
                }
            }
        }
        // Redraws the tags so the changed flags show, including flags on tags other than the one
        // clicked.
        mAdapter.notifyDataChanged();
    }

    public interface SelectListener {
        void onSelectChanged(boolean select, ProvinceCityBean bean);
    }
}
