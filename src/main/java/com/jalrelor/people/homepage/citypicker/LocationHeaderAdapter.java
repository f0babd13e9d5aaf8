/*
 * Supplies a header block for the indexable list whose row holds a nested three-column grid of
 * strings from historyList. The grid is drawn by LocationSelectAdapter, and a click on a cell is
 * passed to the listener as the cell's position. The title text follows the showRecent and
 * showLocation flags. Both flags are read only when the row is bound, so the setters take effect
 * on the next bind. Each bind builds a new grid adapter and layout manager and replaces the
 * historyAdapter field.
 */
package com.jalrelor.people.homepage.citypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.view.CustomGridLayoutManager;
import com.jalrelor.people.common.ui.view.SpaceItemDecoration;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

/**
 * 定位/最近访问
 */
public class LocationHeaderAdapter extends IndexableHeaderAdapter {

    /**
     * Returned as this header's item view type by getItemViewType.
     */
    private static final int TYPE_HEADER = 1;
    private OnHistoryItemClickListener listener;
    private LocationSelectAdapter historyAdapter;
    /**
     * The same list reference is handed to every new grid adapter, so its contents at bind time
     * are what the grid shows.
     */
    private List<String> historyList;

    private Context context;
    private boolean showRecent = true;
    private boolean showLocation = true;

    /**
     * datas is passed unchanged to the library base class, while the grid cells come from
     * historyList.
     */
    public LocationHeaderAdapter(String headerIndex, String headerContent, List datas, Context context, List<String> historyList) {
        super(headerIndex, headerContent, datas);
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object o) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        // A new three-column layout manager is created on each bind and replaces the one from the
        // previous bind.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 3);

        historyViewHolder.historyRecyclerView.setLayoutManager(layoutManager);
        historyAdapter = new LocationSelectAdapter(R.layout.layout_city_select_history, historyList);
        // When true, cell 0 becomes the current location cell instead of showing historyList's
        // first item.
        historyAdapter.setLocationEnabled(showLocation);
        historyViewHolder.historyRecyclerView.setAdapter(historyAdapter);
        // 重复绑定时不再叠加间距
        if (historyViewHolder.historyRecyclerView.getItemDecorationCount() == 0) {
            historyViewHolder.historyRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(5.0F)));
        }

        historyAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The listener is read at click time, so one set after binding still
                        // receives clicks. With location enabled, position 0 is the location cell.
                        if (listener != null) {
                            listener.onItemSelected(position);
                        }
                    }
                });

        // Four cases: both flags give "定位/最近访问", only recent gives "最近访问", only location gives
        // "定位", and neither gives an empty title.
        if (showRecent && showLocation) {
            historyViewHolder.historyTitleText.setText("定位/最近访问");
        } else if (showRecent) {
            historyViewHolder.historyTitleText.setText("最近访问");
        } else if (showLocation) {
            historyViewHolder.historyTitleText.setText("定位");
        } else {
            historyViewHolder.historyTitleText.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_location_select_hand, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public int getItemViewType() {
        return TYPE_HEADER;
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView historyRecyclerView;
        LinearLayout historyContainer;
        TextView historyTitleText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            historyRecyclerView = itemView.findViewById(R.id.location_select);
            historyContainer = itemView.findViewById(R.id.history_list_linear);
            historyTitleText = itemView.findViewById(R.id.title_name);
        }
    }

    public void setListener(OnHistoryItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh the view; the new title appears only after the header is bound again.
     */
    public void setShowRecent(boolean showRecent) {
        this.showRecent = showRecent;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public interface OnHistoryItemClickListener {
        void onItemSelected(int position);
    }
}
