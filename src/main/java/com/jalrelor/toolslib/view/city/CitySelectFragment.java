/*
 * One level of the picker's pager: an indexed list of that level's items, with a history header on
 * page 0 and a select-all header from getSelectAllPageIndex() on. The owner must call
 * setCitySelect and pass a Bundle with PAGE_CODE_KEY before the view is created. List and history
 * data may arrive before or after onCreateView: the setters apply them at once when the views
 * exist, and otherwise initIndexableLayout applies the stored values. Row taps go to
 * OnCityItemClickListener with this page number, the original and current positions and the item;
 * a select-all tap sends -1, -1 and null instead.
 */
package com.jalrelor.toolslib.view.city;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;
import com.jalrelor.toolslib.R;
import com.google.android.flexbox.FlexboxLayout;

import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 城市选择页面
 */
public class CitySelectFragment extends Fragment {
    /**
     * Supplies the header flags, the history listener and the sorted selection map. It must be set
     * before onCreateView, because building the headers reads it.
     */
    private CitySelect citySelect;
    public static final String PAGE_CODE_KEY = "page_code";

    /**
     * 全选
     */
    private SelectAllHeaderAdapter selectAllHeader;
    /**
     * 历史选择
     */
    private HistoryAdapter historyAdapter;
    private CityAdapter adapter;
    private List<? extends CitySelect.CityItem> cityItems;
    private List<? extends CitySelect.CityItem> historyItems;
    private IndexableLayout indexableLayout;

    /**
     * Read from the arguments: -1 when the Bundle lacks the key, and 0, the field default, when
     * there is no Bundle.
     */
    private int pageCode;
    private int iconPadding;
    private Drawable locationIcon;
    private OnCityItemClickListener itemClickListener;

    /**
     * item条目点击回调
     */
    public interface OnCityItemClickListener {
        void onCityItemClick(int pageCode, int index, int subIndex, CitySelect.CityItem cityItemBean);
    }

    /**
     * 刷新全选头部
     */
    private void refreshSelectAllHeader() {
        // With the default index of 1, page 0 gets no select-all header and pages 1 and later do.
        // Removing the header before adding it keeps a single copy when this runs again.
        if (!citySelect.isSelectAllEnabled() || pageCode < citySelect.getSelectAllPageIndex()) {
            return;
        }
        if (selectAllHeader == null) {
            selectAllHeader = createSelectAllHeader();
        } else {
            indexableLayout.removeHeaderAdapter(selectAllHeader);
        }
        indexableLayout.addHeaderAdapter(selectAllHeader);
    }

    /**
     * 初始化参数
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageCode = bundle.getInt(PAGE_CODE_KEY, -1);
        }
    }

    /**
     * 刷新头部历史选择
     */
    private void refreshHistory() {
        // History appears only on page 0, only when enabled, and only when there is at least one
        // history item.
        if (pageCode != 0) {
            return;
        }
        if (!citySelect.isHistoryEnabled()) {
            return;
        }
        if (historyItems == null || historyItems.size() <= 0) {
            return;
        }
        if (historyAdapter == null) {
            historyAdapter = createHistoryHeader();
        } else {
            indexableLayout.removeHeaderAdapter(historyAdapter);
        }
        indexableLayout.addHeaderAdapter(historyAdapter);
        // Handing over the items after the header is attached makes the adapter notify, so the row
        // is bound with the new list.
        historyAdapter.setItems(historyItems);
    }

    /**
     * 初始化城市选择控件
     */
    private void initIndexableLayout(View root) {
        indexableLayout = root.findViewById(R.id.cityIndexLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.showAllLetter(false);
        adapter = createAdapter();
        indexableLayout.setAdapter(adapter);
        refreshHistory();
        refreshSelectAllHeader();
        // Data is set here only if setCityItems ran before the view existed; a later call goes
        // straight to the adapter.
        if (cityItems != null) {
            adapter.setDatas(cityItems);
        }
    }

    /**
     * 全选头部
     */
    private SelectAllHeaderAdapter createSelectAllHeader() {
        // A single empty entry gives the header exactly one row; the binder never reads the entry
        // itself.
        List<String> list = new ArrayList<>();
        list.add("");
        SelectAllHeaderAdapter selectAllHeaderAdapter = new SelectAllHeaderAdapter("", null, list);
        selectAllHeaderAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener<String>() {
            @Override
            public void onItemClick(View v, int originalPosition, String cityEntity) {
                if (itemClickListener != null) {
                    // Index -1 and a null item tell the owner that the path ends at the level
                    // above this page.
                    itemClickListener.onCityItemClick(pageCode, -1, -1, null);
                }
            }
        });
        return selectAllHeaderAdapter;
    }

    /**
     * 历史选择
     */
    private HistoryAdapter createHistoryHeader() {
        List<String> list = new ArrayList<>();
        list.add("");
        return new HistoryAdapter("", null, list);
    }

    /**
     * 列表
     */
    private CityAdapter createAdapter() {
        CityAdapter adapter = new CityAdapter();
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CitySelect.CityItem>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CitySelect.CityItem cityItemBean) {
                dispatchItemClick(v, originalPosition, currentPosition, cityItemBean);
            }
        });
        return adapter;
    }

    private void initViews(View root) {
        // The 5 dp gap goes between the location icon and a history item's text.
        iconPadding = DensityUtils.dpToPx(getContext(), 5.0F);
        initIndexableLayout(root);
    }

    /**
     * 事件分发
     */
    private void dispatchItemClick(View v, int originalPosition, int currentPosition, CitySelect.CityItem cityItemBean) {
        if (itemClickListener != null) {
            // The owner keeps originalPosition in selectMap and currentPosition in
            // sortedSelectMap.
            itemClickListener.onCityItemClick(pageCode, originalPosition, currentPosition, cityItemBean);
        }
    }

    public static CitySelectFragment newInstance(Bundle bundle) {
        CitySelectFragment fragment = new CitySelectFragment();
        // With no Bundle, no arguments are set, so readArguments leaves pageCode at 0.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    /**
     * Public for the framework to re-create the fragment. citySelect and the click listener are not
     * kept, so onCreate removes a re-created page and the rebuilt pager creates its pages again.
     */
    public CitySelectFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // commitAllowingStateLoss lets the removal go through even when the manager's state
            // has already been saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * 设置城市列表
     */
    public void setCityItems(List<? extends CitySelect.CityItem> cityItemBeans) {
        this.cityItems = cityItemBeans;
        // Before onCreateView the adapter is null, so the list is only stored here.
        if (adapter != null) {
            adapter.setDatas(cityItems);
        }
    }

    /**
     * 设置历史城市列表
     */
    public void setHistoryItems(List<? extends CitySelect.CityItem> cityItemBeans) {
        this.historyItems = cityItemBeans;
        if (indexableLayout == null) {
            return;
        }
        refreshHistory();
    }

    protected void notifyDataChanged() {
        // Works only after onCreateView, which creates the adapter.
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readArguments();
        // The layout is inflated with the inflater's context and is not attached, so the pager can
        // add it itself.
        View root = LayoutInflater.from(inflater.getContext()).inflate(R.layout.commonly_fragment_city_select, container, false);
        initViews(root);
        return root;
    }

    public void setCitySelect(CitySelect citySelect) {
        this.citySelect = citySelect;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 全选头部
     */
    class SelectAllHeaderAdapter extends IndexableHeaderAdapter {
        private Context context;

        public SelectAllHeaderAdapter(String field, String fieldPinyin, List list) {
            super(field, fieldPinyin, list);
        }

        @Override
        public int getItemViewType() {
            // Distinct values for the select-all and history headers keep their view holders from
            // being mixed up.
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            // The first parent's context is cached and reused for every later inflation.
            if (context == null) {
                context = parent.getContext();
            }
            return new SelectAllViewHolder(LayoutInflater.from(context).inflate(R.layout.commonly_fragment_city_select_head_select_all, parent, false));
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        }

        class SelectAllViewHolder extends RecyclerView.ViewHolder {

            public SelectAllViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 历史选择头部
     */
    class HistoryAdapter extends IndexableHeaderAdapter {
        private List<? extends CitySelect.CityItem> items;
        private Context context;
        private View.OnClickListener itemClickListener = new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Forwards a tap only when ClickGuardListener's lastViewId is not -1 after
                // super.onClick. The tag is the item index set during bind.
                if (lastViewId != -1) {
                    if (citySelect.getOnHistoryClickListener() != null) {
                        int index = (int) v.getTag();
                        citySelect.getOnHistoryClickListener().onHistoryClick(index);
                    }
                }
            }
        };

        public HistoryAdapter(String field, String fieldPinyin, List list) {
            super(field, fieldPinyin, list);
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            if (context == null) {
                context = parent.getContext();
                // The icon is loaded once, when the first holder is created, and given 11×13 dp
                // bounds, because setCompoundDrawables draws with the drawable's existing bounds.
                locationIcon = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_address_logo, null);
                if (locationIcon != null) {
                    locationIcon.setBounds(0, 0, DensityUtils.dpToPx(context, 11.0F), DensityUtils.dpToPx(context, 13.0F));
                }
            }
            return new FlexViewHolder(LayoutInflater.from(context).inflate(R.layout.commonly_fragment_city_select_head, parent, false));
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            FlexViewHolder flexViewHolder = (FlexViewHolder) holder;
            FlexboxLayout flexboxLayout = flexViewHolder.flexBox;
            // Children are reused across binds: with 3 existing and 5 items, 2 more are inflated
            // and given the shared click listener; with 5 existing and 3 items, the last 2 are
            // hidden.
            int itemCount = flexboxLayout.getFlexItemCount();
            int viewSize = items.size();
            // 子view不够时补齐
            if (itemCount < viewSize) {
                for (int i = itemCount; i < viewSize; i++) {
                    View root = LayoutInflater.from(context).inflate(R.layout.commonly_fragment_city_select_head_item, null, false);
                    TextView textView = root.findViewById(R.id.flexItem);
                    textView.setOnClickListener(itemClickListener);
                    flexboxLayout.addView(root);
                }
            }
            itemCount = flexboxLayout.getFlexItemCount();
            for (int i = 0; i < viewSize; i++) {
                CitySelect.CityItem cityItem = items.get(i);
                View root = flexboxLayout.getFlexItemAt(i);
                TextView textView = root.findViewById(R.id.flexItem);
                textView.setVisibility(View.VISIBLE);
                textView.setText(cityItem.getFieldIndexBy());
                textView.setTag(i);
                if (locationIcon != null) {
                    // Only items with a negative type get the location icon and its padding.
                    textView.setCompoundDrawables(cityItem.getType() < 0 ? locationIcon : null, null, null, null);
                    textView.setCompoundDrawablePadding(cityItem.getType() < 0 ? iconPadding : 0);
                } else {
                    textView.setCompoundDrawablePadding(0);
                }
            }
            // 多余的子view隐藏
            for (int i = viewSize; i < itemCount; i++) {
                flexboxLayout.getFlexItemAt(i).setVisibility(View.GONE);
            }
        }

        class FlexViewHolder extends RecyclerView.ViewHolder {
            FlexboxLayout flexBox;

            public FlexViewHolder(@NonNull View itemView) {
                super(itemView);
                flexBox = itemView.findViewById(R.id.flexBoxLayout);
            }
        }

        /**
         * Must be called before the header is bound, since binding reads items.size().
         */
        public void setItems(List<? extends CitySelect.CityItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * 城市列表适配器
     */
    class CityAdapter<T extends CitySelect.CityItem> extends IndexableAdapter<T> {
        /**
         * Recomputed on every bind from the owner's sorted map, so it always follows the current
         * selection.
         */
        private int selectedIndex = -1;
        private int normalColor = Color.parseColor("#333333");
        private int selectedColor = Color.parseColor("#0a7efc");

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.commonly_fragment_city_select_item_head, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.commonly_fragment_city_select_item, parent, false));
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
            // Example: with the sorted map {1:4}, on page 1 the holder at adapter position 4 gets
            // the selected colour and a visible status view, and every other row gets the normal
            // colour.
            if (citySelect.getSelectMapSortBus().containsKey(pageCode)) {
                selectedIndex = citySelect.getSelectMapSortBus().get(pageCode);
            } else {
                selectedIndex = -1;
            }
            int index = holder.getAdapterPosition();
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.nameView.setText(entity.getFieldIndexBy());
            viewHolder.nameView.setTextColor(index == selectedIndex ? selectedColor : normalColor);
            viewHolder.statusView.setVisibility(index == selectedIndex ? View.VISIBLE : View.GONE);
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {
            public TitleViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        class ContentViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            View statusView;

            public ContentViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.name);
                statusView = itemView.findViewById(R.id.selectStatusView);
            }
        }
    }
}
