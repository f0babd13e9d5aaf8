/*
 * Shows a list of city items in a RecyclerView and draws the item at selectedIndex in the selected
 * color with its underline visible. The adapter copies the items it is given and reads the outer
 * selectedIndex when binding. A tap reads the position from the row's tag and passes it, with the
 * adapter's list, to the registered listener. setOnItemClickListener must run before init, because
 * init copies the listener into the adapter.
 */
package com.jalrelor.toolslib.view.city;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择部分的布局 Controller
 */

public class CitySelectedView {
    private View rootView;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * -1 means no item is highlighted; binding compares each position with this value.
     */
    private int selectedIndex = -1;
    private OnSelectedItemClickListener itemClickListener;

    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.selectRcView);
        recyclerView.setAdapter(createAdapter());
    }

    private SelectedItemAdapter createAdapter() {
        SelectedItemAdapter adapter = new SelectedItemAdapter();
        adapter.setOnItemClickListener(itemClickListener);
        return adapter;
    }

    /**
     * Inflates the layout and attaches a new adapter; setItems and setSelectedIndex need this to
     * have run first.
     */
    public void init(Context context) {
        this.context = context;
        rootView = createRootView(context);
        setupRecyclerView();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * shown.
     */
    public void setItems(List<? extends CitySelect.CityItem> items) {
        ((SelectedItemAdapter) recyclerView.getAdapter()).replaceItems(items);
    }

    /**
     * Rebinds every row so both the old and the new highlighted row update; a negative index
     * clears the highlight without scrolling.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        recyclerView.getAdapter().notifyDataSetChanged();
        if (selectedIndex >= 0) {
            recyclerView.smoothScrollToPosition(selectedIndex);
        }
    }

    private View createRootView(@NonNull Context context) {
        return LayoutInflater.from(context).inflate(R.layout.commonly_city_selected, null, false);

    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 设置子项点击监听
     *
     * @param listener 点击监听
     */
    public void setOnItemClickListener(OnSelectedItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnSelectedItemClickListener {

        /**
         * 子项点击回调触发
         *
         * @param index 当前子项的位置
         * @param items 全部子数据
         */
        void onItemClick(int index, List<? extends CitySelect.CityItem> items);
    }

    class SelectedItemAdapter extends RecyclerView.Adapter<SelectedItemAdapter.SelectedItemHolder> {
        private int normalColor;
        private int selectedColor;
        private OnSelectedItemClickListener clickListener;
        private List<CitySelect.CityItem> items;
        private Context context;

        public SelectedItemAdapter() {
            // Fixed colors for normal and highlighted names.
            normalColor = Color.parseColor("#333333");
            selectedColor = Color.parseColor("#0a7efc");
            items = new ArrayList<>();
        }

        @Override
        public void onBindViewHolder(@NonNull SelectedItemHolder holder, int position) {
            CitySelect.CityItem item = items.get(position);
            // The tag carries the position to the click handler.
            holder.itemView.setTag(position);
            holder.nameView.setText(item.getFieldIndexBy());
            // Name color and underline visibility both follow selectedIndex.
            holder.nameView.setTextColor(position == selectedIndex ? selectedColor : normalColor);
            holder.lineView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        }

        @NonNull
        @Override
        public SelectedItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The context is taken from the first parent and reused for later rows.
            if (null == context) {
                context = parent.getContext();
            }
            return new SelectedItemHolder(LayoutInflater.from(context).inflate(R.layout.commonly_item_city_selected, parent, false));

        }

        public void replaceItems(List<? extends CitySelect.CityItem> items) {
            // Clears and then adds, so the list object stays the same; a null argument fails in
            // addAll with a NullPointerException.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void setOnItemClickListener(OnSelectedItemClickListener listener) {
            this.clickListener = listener;
        }

        class SelectedItemHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            View lineView;

            public SelectedItemHolder(@NonNull View itemView) {
                super(itemView);
                // This reads the holder's own guard listener field, not the adapter's callback;
                // field initializers run right after super(itemView), so the field is already set
                // here.
                itemView.setOnClickListener(clickListener);
                nameView = itemView.findViewById(R.id.selectName);
                lineView = itemView.findViewById(R.id.selectLine);
            }

            private View.OnClickListener clickListener = new ClickGuardListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // Returns without a callback when the lastViewId inherited from
                    // ClickGuardListener reads -1 after its onClick has run.
                    if (String.valueOf(lastViewId).equals("-1")) {
                        return;
                    }
                    if (null != SelectedItemAdapter.this.clickListener) {
                        // The tag was set to the row position in onBindViewHolder.
                        int getItemPosition = (int)v.getTag();
                        // Passes the adapter's live list, not a copy.
                        SelectedItemAdapter.this.clickListener.onItemClick(getItemPosition, SelectedItemAdapter.this.items);
                    }
                }
            };
        }
    }

}
