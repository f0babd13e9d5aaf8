/*
 * RecyclerView adapter for a list of AddressHistoryBean items, where item type 0 is an address row
 * and type 1 a menu row. getItemViewType returns each item's own type, and onCreateViewHolder
 * inflates the matching layout and attaches one shared click listener. onBindViewHolder stores the
 * position as the row's view tag and fills type-0 rows by their string type: "1" shows a search
 * term, "2" a saved place. A click is sent to the HistoryActionListener according to the clicked
 * view's id, with the position read back from its tag. The list is held by reference and replaced
 * through setItems.
 */
package com.jalrelor.people.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;

import com.jalrelor.dblib.bean.AddressHistoryBean;
import com.jalrelor.people.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.BaseViewHolder2> {

    private List<AddressHistoryBean> items;
    private Context context;
    private HistoryActionListener listener;
    /**
     * One listener instance serves every row. lastViewId is inherited from ClickGuardListener and
     * read only after super.onClick has run.
     */
    private ClickGuardListener clickListener = new ClickGuardListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.history:
                    if (listener != null) {
                        // The tag is the position stored in onBindViewHolder. A type-1 row reports
                        // onDelete with no position; any other type reports onItemClick.
                        int pos = (int) v.getTag();
                        if (items.get(pos).getItemType() == 1) {
                            listener.onDelete();
                        } else {
                            listener.onItemClick(pos);
                        }
                    }
                    break;
                case R.id.tag:
                    if (listener != null) {
                        // tagView is shown and tagged only for type "2" rows, so its tag is that
                        // row's position.
                        listener.onTagClick((int) v.getTag());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public HistoryAdapter(List<AddressHistoryBean> items) {
        this.items = items;
    }

    public void setItems(List<AddressHistoryBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        // The tag is set for every item type before any branch, so menu-row clicks can read their
        // position too.
        holder.itemView.setTag(position);
        AddressHistoryBean item = items.get(position);
        if (item.getItemType() == 0) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            // getType() must be non-null for type-0 items, because calling equals on null would
            // throw.
            if (item.getType().equals("1")) {//搜索历史
                // Holders are reused, so views hidden here must be shown again by the "2" branch.
                addressViewHolder.addressView.setVisibility(View.GONE);
                addressViewHolder.tagView.setVisibility(View.GONE);
                addressViewHolder.icon.setImageResource(R.mipmap.tag_search);
                addressViewHolder.nameView.setText(item.getValue());
            } else if (item.getType().equals("2")) {//收藏地点
                addressViewHolder.tagView.setVisibility(View.VISIBLE);
                addressViewHolder.tagView.setTag(position);
                addressViewHolder.icon.setImageResource(R.mipmap.tag_address);
                // Saved places must carry a non-null AddressModle.
                AddressHistoryBean.AddressModle modleBeenModel = item.getAddressModle();
                String name = modleBeenModel.getName();
                String address = modleBeenModel.getAddress();
                // With no name, the address moves to the name line and the second line is hidden.
                // For example, name "" and address "X" shows only "X".
                if (TextUtils.isEmpty(name)) {
                    addressViewHolder.addressView.setVisibility(View.GONE);
                    addressViewHolder.nameView.setText(address);
                } else {
                    addressViewHolder.addressView.setVisibility(View.VISIBLE);
                    addressViewHolder.addressView.setText(address);
                    addressViewHolder.nameView.setText(name);
                }
            } else {
                // Other types are blanked because a reused holder may still show a previous row's
                // content.
                addressViewHolder.icon.setImageBitmap(null);
                addressViewHolder.nameView.setText("");
                addressViewHolder.addressView.setText("");
                addressViewHolder.tagView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder2 holder = null;
        // The context is taken from the first parent and reused for every later holder.
        if (context == null) context = parent.getContext();

        switch (viewType) {
            case 0:
                // Inflating with a null parent drops the layout's root LayoutParams, so
                // RecyclerView applies its defaults.
                holder = new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_history, null, false));
                holder.itemView.setOnClickListener(clickListener);
                ((AddressViewHolder) holder).tagView.setOnClickListener(clickListener);
                break;
            case 1:
                holder = new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_address, null, false));
                holder.itemView.setOnClickListener(clickListener);
                break;
            default:
                // Any other type gets an empty plain View, so unknown types render as nothing
                // instead of failing a cast.
                holder = new BaseViewHolder2(new View(context));
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is also the view type, so only 0 and 1 get real layouts. When the list is
        // empty, getItemCount is 0, so this is not reached.
        return items != null && items.size() > 0 ? items.get(position).getItemType() : super.getItemViewType(position);
    }

    public List<AddressHistoryBean> getItems() {
        // Returns the stored list itself. Changing it needs a notify call before the screen
        // updates.
        return items;
    }

    public void setOnSelectListener(HistoryActionListener listener) {
        this.listener = listener;
    }

    interface HistoryActionListener {

        void onDelete();

        void onItemClick(int position);

        void onTagClick(int position);
    }

    class MenuViewHolder extends BaseViewHolder2 {

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class AddressViewHolder extends BaseViewHolder2 {

        ImageView icon;
        TextView nameView;
        TextView addressView;
        View tagView;
        View lineView;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews();
        }

        private void bindViews() {
            icon = itemView.findViewById(R.id.historyImage);
            nameView = itemView.findViewById(R.id.name);
            addressView = itemView.findViewById(R.id.address);
            tagView = itemView.findViewById(R.id.tag);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Common base, so one adapter type parameter covers both holders and the empty fallback.
     */
    class BaseViewHolder2 extends RecyclerView.ViewHolder {

        public BaseViewHolder2(@NonNull View itemView) {
            super(itemView);
        }
    }
}
