/*
 * Fills an expandable list from a list of worker types: each group row shows a type's name, and
 * each child row shows a child's name, level label and price. A group that has children hides its
 * own level and price, while a group with none shows them itself, so leaf types still display a
 * price. Rows are recycled through view holders kept in each row's tag, so every bind sets text
 * and visibility again. getChildView and getGroupView build the level label and the price span the
 * same way.
 */
package com.privedex.friendsmodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.privedex.friendsmodule.R;
import com.privedex.friendsmodule.bean.AllWorkerTypeBean;

import java.util.List;

public class WorkerExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<AllWorkerTypeBean> workerTypes;

    public WorkerExpandableAdapter(Context context, List<AllWorkerTypeBean> workerTypes){
        this.context = context;
        this.workerTypes = workerTypes;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the list, the group entry or its children list is null.
        if (workerTypes != null && workerTypes.get(groupPosition) != null
                && workerTypes.get(groupPosition).getChilds() != null){
            return workerTypes.get(groupPosition).getChilds().get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;

        // The first use inflates the child layout and caches its three text views in a holder on
        // the row's tag; recycled rows reuse that holder.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_friends_worker,parent,false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.nameText = convertView.findViewById(R.id.tv_worker_name_des);
            childViewHolder.levelText = convertView.findViewById(R.id.tv_worker_lever);
            childViewHolder.priceText = convertView.findViewById(R.id.tv_server_price);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder)convertView.getTag();
        }

        // Reads the children list without null checks; the list only asks for children within
        // getChildrenCount, which is zero when that list is null.
        AllWorkerTypeBean.ChildsBean bean = workerTypes.get(groupPosition).getChilds().get(childPosition);
        childViewHolder.nameText.setText(bean.getName());

        // Level 2 and level 1 each get their own label; every other value, including 0, keeps the
        // default label.
        int level = bean.getLevel();
        String levelName = "高级";
        switch (level){
            case 2:
                levelName = "中级";
                break;
            case 1:
                levelName = "初级";
                break;
        }

        childViewHolder.levelText.setText(levelName);

        String manHourCost = bean.getManHourCost();
        String dataUnit = bean.getDataUnit();
        // The price shows only when both cost and unit are non-empty; otherwise the view is hidden
        // so a recycled row cannot keep an earlier price.
        if (!TextUtils.isEmpty(manHourCost) && !TextUtils.isEmpty(dataUnit)){
            SpannableString spannableString = new SpannableString("服务价格: "+manHourCost+dataUnit);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
            // The red span runs from index 5 to the end of the cost. The prefix is six characters,
            // so for cost "100" and unit "/h" the end is 6 + 3 = 9. The span covers the space
            // before the cost and "100", and the unit stays in the default colour.
            spannableString.setSpan(foregroundSpan,5,("服务价格: "+manHourCost).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            childViewHolder.priceText.setVisibility(View.VISIBLE);
            childViewHolder.priceText.setText(spannableString);
        } else {
            childViewHolder.priceText.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (workerTypes != null && workerTypes.get(groupPosition) != null
                && workerTypes.get(groupPosition).getChilds() != null){
            // The count is 0 for a null list, a null group or a null children list, which makes
            // getGroupView treat the group as a leaf.
            return workerTypes.get(groupPosition).getChilds().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (!workerTypes.isEmpty()){
            return workerTypes.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        if (workerTypes != null){
            return workerTypes.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;

        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_worker_friends,parent,false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.nameText = convertView.findViewById(R.id.tv_worker_name);
            groupViewHolder.descText = convertView.findViewById(R.id.tv_worker_name_des);
            groupViewHolder.levelText = convertView.findViewById(R.id.tv_worker_lever);
            groupViewHolder.priceText = convertView.findViewById(R.id.tv_server_price);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder)convertView.getTag();
        }

        // Debug log of the position, the expanded state and whether the group has no children.
        Log.d("TAG","groupPosition: "+groupPosition+"  isExpanded "+isExpanded+" 判断 "+(getChildrenCount(groupPosition) <= 0));
        AllWorkerTypeBean allWorkerTypeBean = workerTypes.get(groupPosition);
        groupViewHolder.nameText.setText(allWorkerTypeBean.getName());

        // Visibility is set in both branches because a recycled row may come from a group of the
        // other kind.
        if (getChildrenCount(groupPosition) > 0) {
            groupViewHolder.levelText.setVisibility(View.GONE);
            groupViewHolder.priceText.setVisibility(View.GONE);
        } else {
            // Applies the same level mapping and price span as getChildView, this time to the
            // group's own fields.
            int level = allWorkerTypeBean.getLevel();
            String levelName = "高级";
            switch (level){
                case 2:
                    levelName = "中级";
                    break;
                case 1:
                    levelName = "初级";
                    break;
            }

            groupViewHolder.levelText.setVisibility(View.VISIBLE);
            groupViewHolder.levelText.setText(levelName);

            String manHourCost = allWorkerTypeBean.getManHourCost();
            String dataUnit = allWorkerTypeBean.getDataUnit();
            if (!TextUtils.isEmpty(manHourCost) && !TextUtils.isEmpty(dataUnit)){
                SpannableString spannableString = new SpannableString("服务价格: "+manHourCost+dataUnit);
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                spannableString.setSpan(foregroundSpan,5,("服务价格: "+manHourCost).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                groupViewHolder.priceText.setVisibility(View.VISIBLE);
                groupViewHolder.priceText.setText(spannableString);
            } else {
                groupViewHolder.priceText.setVisibility(View.GONE);
            }

        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the group row's text views so recycled rows skip the findViewById lookups.
     */
    static class GroupViewHolder {
        AppCompatTextView levelText;
        AppCompatTextView priceText;
        AppCompatTextView nameText;
        AppCompatTextView descText;
    }

    /**
     * In the child layout, nameText is bound to the view with id tv_worker_name_des.
     */
    static class ChildViewHolder {
        AppCompatTextView levelText;
        AppCompatTextView priceText;
        AppCompatTextView nameText;
    }


}
