/*
 * Shows craft types in an ExpandableListView. Each list item is a group, and the entries of its
 * getList are that group's children. A group with children shows only its name and a delete
 * button, and its children carry level and price. A childless group shows its own level and price.
 * Row views are recycled through holders kept in the view tag. Deletion is offered only on group
 * rows and reports the group position to an ExpandableDeleteListener.
 */
package com.jalrelor.people.publishpage.machine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalrelor.people.R;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;

import java.util.List;

public class WorkerExpandableAdapter extends BaseExpandableListAdapter {
    private final static String TAG = WorkerExpandableAdapter.class.getSimpleName();
    
    private Context context;
    private List<ClassificationDetailsBean.CraftTypeListBean> items;
    /**
     * Null until setOnItemDeleteListener is called, and delete taps are ignored while it is null.
     */
    private ExpandableDeleteListener listener;
    
    public WorkerExpandableAdapter(Context context, List<ClassificationDetailsBean.CraftTypeListBean> items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null list, null group or null sub-list gives null here instead of reading further.
        if (items != null && items.get(groupPosition) != null && items.get(groupPosition).getList() != null) {
            return items.get(groupPosition).getList().get(childPosition);
        }
        return null;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which fits hasStableIds returning false.
        return childPosition;
    }
    
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder holder;
        // A fresh view is inflated only when none is offered for reuse. Its holder is stored as
        // the tag so that recycled views skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_friends_worker, parent, false);
            holder = new ChildViewHolder();
            holder.descText = convertView.findViewById(R.id.tv_worker_name_des);
            holder.levelText = convertView.findViewById(R.id.tv_worker_lever);
            holder.priceText = convertView.findViewById(R.id.tv_server_price);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Unlike getChild, this reads the sub-list without guards. It relies on child rows being
        // requested only for groups where getChildrenCount found a non-null sub-list.
        ClassificationDetailsBean.CraftTypeListBean item = items
                .get(groupPosition).getList().get(childPosition);
        
        holder.descText.setText(item.getTypeName());
        String lever = "高级";
        // Capacity "1" and "2" map to their own labels. Every other value keeps the default label.
        switch (item.getCapacity()) {
            case "1":
                lever = "初级";
                break;
            case "2":
                lever = "中级";
                break;
            default:
                break;
        }
        holder.levelText.setText(lever);
        String price = item.getManHourCost();
        String unit = item.getDataUnit();
        String fullPrice = "服务价格: " + price + unit;
        
        SpannableString tempStr = new SpannableString(fullPrice);
        // The red span runs from index 5 to the end of the price text. The unit stays in the
        // normal colour. For price "120" the span ends at 6 + 3 = 9.
        tempStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 5,
                ("服务价格: " + price).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置给textview
        holder.priceText.setText(tempStr);
        
        return convertView;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // This uses the same guards as getChild, so a group with a null sub-list reports zero
        // children.
        if (items != null && items.get(groupPosition) != null && items.get(groupPosition).getList() != null) {
            return items.get(groupPosition).getList().size();
        }
        return 0;
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        // An empty list gives null instead of a group.
        return items.isEmpty() ? null : items.get(groupPosition);
    }
    
    @Override
    public int getGroupCount() {
        // A null list reports no groups, so nothing is drawn before items are supplied.
        return items != null ? items.size() : 0;
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_worker, parent, false);
            holder = new GroupViewHolder();
            holder.deleteImage = convertView.findViewById(R.id.img_delete);
            holder.nameText = convertView.findViewById(R.id.tv_worker_name);
            holder.descText = convertView.findViewById(R.id.tv_worker_name_des);
            holder.levelText = convertView.findViewById(R.id.tv_worker_lever);
            holder.priceText = convertView.findViewById(R.id.tv_server_price);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The click listener is set again on every bind. A recycled group view therefore reports
        // the group it currently shows, not the one it was first inflated for.
        holder.deleteImage.setOnClickListener(view -> onGroupDeleteClick(groupPosition, view));
        ClassificationDetailsBean.CraftTypeListBean item = items.get(groupPosition);
        holder.nameText.setText(item.getTypeName());
        
        // When the group has children, the level and price are hidden with GONE and the children
        // show them. A childless group fills both itself.
        if (getChildrenCount(groupPosition) > 0) {
            holder.levelText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.levelText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            String lever = "高级";
            switch (item.getCapacity()) {
                case "1":
                    lever = "初级";
                    break;
                case "2":
                    lever = "中级";
                    break;
                default:
                    break;
            }
            holder.levelText.setText(lever);
            String price = item.getManHourCost();
            String unit = item.getDataUnit();
            String fullPrice = "服务价格: " + price + unit;
            
            SpannableString tempStr = new SpannableString(fullPrice);
            tempStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 5,
                    ("服务价格: " + price).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置给textview
            holder.priceText.setText(tempStr);
        }
        return convertView;
    }
    
    @Override
    public boolean hasStableIds() {
        // Stable ids are off, so the list cannot keep per-item state across data changes by id.
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so tapping them triggers no child click handling.
        return false;
    }
    
    /**
     * This only replaces the reference. The caller has to call notifyDataSetChanged to redraw.
     */
    public void setItems(List<ClassificationDetailsBean.CraftTypeListBean> items) {
        this.items = items;
    }
    
    public void setOnItemDeleteListener(ExpandableDeleteListener listener) {
        this.listener = listener;
    }
    
    /**
     * Only group rows have a delete handler, and each tap forwards the group position.
     */
    private void onGroupDeleteClick(int groupPosition, View view) {
        if (listener != null) {
            listener.onItemDelete(groupPosition);
        }
    }
    
    static class GroupViewHolder {
        AppCompatTextView nameText, descText, levelText, priceText;
        AppCompatImageView deleteImage;
    }
    
    /**
     * Child rows have no name or delete views, because only the group row offers deletion.
     */
    static class ChildViewHolder {
        AppCompatTextView descText, levelText, priceText;
    }
    
    public interface ExpandableDeleteListener {
        void onItemDelete(int position);
    }
}
