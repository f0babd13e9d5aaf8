/*
 * A RecyclerView adapter for a flat list of craft types. An item whose sub-list is null or empty
 * uses the plain layout, and an item with a non-empty sub-list uses the child layout. Both layouts
 * show a level label mapped from capacity and a price line with the price part coloured red.
 * Delete taps report the bound adapter position to a single WorkerDeleteListener. The list arrives
 * through setItems and is held by reference; this class never calls a notify method itself.
 */
package com.jalrelor.people.publishpage.machine.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;

import java.util.List;

public class WorkerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two view types are chosen per position by getItemViewType and tell onCreateViewHolder
     * which layout to inflate.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_CHILD = 1;
    private List<ClassificationDetailsBean.CraftTypeListBean> items;
    private WorkerDeleteListener listener;
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worker_friends, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_friends_worker, parent, false);
            return new ItemChildViewHolder(view);
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click lambdas capture the position at bind time. After items are removed the list
        // has to be rebound for later taps to report current positions.
        ClassificationDetailsBean.CraftTypeListBean item = items.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.deleteImage.setOnClickListener(view -> onItemDeleteClick(position, view));
            itemHolder.nameText.setText(item.getTypeName());
            // Capacity "1" and "2" get their own labels. Any other string falls through to this
            // default label.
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
            itemHolder.levelText.setText(lever);
            String price = item.getManHourCost();
            String unit = item.getDataUnit();
            String fullPrice = "服务价格: " + price + unit;
            
            SpannableString tempStr = new SpannableString(fullPrice);
            // The red span starts at index 5 and ends after the price. The unit that follows keeps
            // the default colour. For example, with price "80" the end index is 6 + 2 = 8.
            tempStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 5,
                    ("服务价格: " + price).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置给textview
            itemHolder.priceText.setText(tempStr);
        } else if (holder instanceof ItemChildViewHolder) {
            // This branch is only reached when getItemViewType found a non-empty sub-list, so
            // get(0) has an element to read. When that first entry is null, the name and delete
            // button are made INVISIBLE, which keeps their space in the layout.
            List<ClassificationDetailsBean.CraftTypeListBean> childItems = item.getList();
            ItemChildViewHolder childHolder = (ItemChildViewHolder) holder;
            if (childItems.get(0) != null) {
                childHolder.nameText.setText(item.getTypeName());
                childHolder.nameText.setVisibility(View.VISIBLE);
                childHolder.deleteImage.setVisibility(View.VISIBLE);
                childHolder.deleteImage.setOnClickListener(view -> onChildDeleteClick(position, view));
            } else {
                childHolder.nameText.setVisibility(View.INVISIBLE);
                childHolder.deleteImage.setVisibility(View.INVISIBLE);
            }
            // Each child overwrites descText in turn, so the text that remains is the last child's
            // type name.
            if (!childItems.isEmpty()) {
                for (ClassificationDetailsBean.CraftTypeListBean childItem : childItems) {
                    childHolder.descText.setText(childItem.getTypeName());
                }
            }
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
            childHolder.levelText.setText(lever);
            String price = item.getManHourCost();
            String unit = item.getDataUnit();
            String fullPrice = "服务价格: " + price + unit;
            
            SpannableString tempStr = new SpannableString(fullPrice);
            tempStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 5,
                    ("服务价格: " + price).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置给textview
            childHolder.priceText.setText(tempStr);
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setItems is called.
        return items == null ? 0 : items.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // A null or empty sub-list selects TYPE_NORMAL; any entries select TYPE_CHILD.
        return items.get(position).getList() == null || items.get(position).getList().isEmpty() ? TYPE_NORMAL : TYPE_CHILD;
    }
    
    /**
     * This only swaps the reference. The caller must notify the adapter so the rows rebind.
     */
    public void setItems(List<ClassificationDetailsBean.CraftTypeListBean> items) {
        this.items = items;
    }
    
    public void setOnItemDeleteListener(WorkerDeleteListener listener) {
        this.listener = listener;
    }
    
    /**
     * Does nothing when no listener is set. Otherwise it forwards the position captured at bind
     * time.
     */
    private void onItemDeleteClick(int position, View view) {
        if (this.listener != null) {
            this.listener.onItemDelete(position);
        }
    }
    
    /**
     * Child rows report through the same onItemDelete callback as plain rows, with the item's
     * position.
     */
    private void onChildDeleteClick(int position, View view) {
        if (this.listener != null) {
            this.listener.onItemDelete(position);
        }
    }
    
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameText, descText, levelText, priceText;
        AppCompatImageView deleteImage;
        
        public ItemViewHolder(View view) {
            super(view);
            deleteImage = view.findViewById(R.id.img_delete);
            nameText = view.findViewById(R.id.tv_worker_name);
            descText = view.findViewById(R.id.tv_worker_name_des);
            levelText = view.findViewById(R.id.tv_worker_lever);
            priceText = view.findViewById(R.id.tv_server_price);
        }
    }
    
    public static class ItemChildViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameText, descText, levelText, priceText;
        AppCompatImageView deleteImage;
        
        public ItemChildViewHolder(View view) {
            super(view);
            deleteImage = view.findViewById(R.id.img_delete);
            nameText = view.findViewById(R.id.tv_worker_name);
            descText = view.findViewById(R.id.tv_worker_name_des);
            levelText = view.findViewById(R.id.tv_worker_lever);
            priceText = view.findViewById(R.id.tv_server_price);
        }
    }
    
    /**
     * The callback receives the adapter position of the row whose delete image was tapped.
     */
    public interface WorkerDeleteListener {
        void onItemDelete(int position);
    }
}
