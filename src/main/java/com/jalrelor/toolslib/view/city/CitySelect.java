/*
 * Builds a picker for nested city lists: a bar of chosen items on top and a pager below with one
 * list page per level. Callers use it in order: newBuilder(), the setters, build() to copy the
 * settings and create both views, then show() to load the top level. selectMap holds, for each
 * page number, the chosen row's index in that level's original list, and sortedSelectMap holds the
 * position at which it was clicked. The fragments read both maps through the protected getters. A
 * click on a page drops the picks for that page and every later page, walks the remaining picks
 * from the top list down to rebuild the bar, and then either fills the next page or, at a leaf,
 * reports both maps to SelectChangeListener.
 */
package com.jalrelor.toolslib.view.city;

import app.exception.InvalidArgumentException;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class CitySelect extends LinearLayout {
    private FragmentManager fragmentManager;
    private List<? extends CityItem> cityItems;
    private List<? extends CityItem> historyItems;
    /**
     * Items shown in the top bar, in page order, followed by a "请选择" hint when a deeper level is
     * waiting to be chosen.
     */
    private List<CityItem> selectedItems;
    /**
     * Key is the page number; value is the chosen row's index in that page's original list.
     */
    private HashMap<Integer, Integer> selectMap;
    /**
     * Has the same keys as selectMap, but each value is the click's current position. CityAdapter
     * compares it with the row's adapter position to decide which row to highlight.
     */
    private HashMap<Integer, Integer> sortedSelectMap;
    private SelectChangeListener selectChangeListener;
    private OnHistoryClickListener historyClickListener;
    private boolean historyEnabled;
    private boolean selectAllEnabled;
    private int selectAllPageIndex;

    private CityPagerController pagerView;
    private CitySelectedView cityColumnView;

    /**
     * 生成“请选择”占位条目
     */
    private CityItem createHintItem(String hintTitle) {
        // A hint row with type 1001, no parent, next item or children, and the given title as its
        // index field. Its setters ignore their input.
        return new CityItem() {
            @Override
            public <T extends CityItem> T getParentItem() {
                return null;
            }

            @Override
            public <T extends CityItem> void setParentItem(T parentItem) {

            }

            @Override
            public int getType() {
                return 1001;
            }

            @Override
            public <T extends CityItem> T getNextItem() {
                return null;
            }

            @Override
            public List<? extends CityItem> getSubItems() {
                return null;
            }

            @Override
            public String getFieldIndexBy() {
                return hintTitle;
            }

            @Override
            public void setFieldIndexBy(String indexBy) {

            }

            @Override
            public void setFieldPinyinIndexBy(String pinyinIndexBy) {

            }
        };
    }

    /**
     * 某一页条目被点击：清除之后各页的选中记录，刷新已选栏并加载下一级数据
     */
    private CitySelectFragment.OnCityItemClickListener fragmentItemClickListener = new CitySelectFragment.OnCityItemClickListener() {
        @Override
        public void onCityItemClick(int pageCode, int index, int indexSorted, CityItem cityItem) {
            // Checking containsKey first avoids unboxing a null, and picking the row that is
            // already chosen on the same page changes nothing.
            if (selectMap.containsKey(pageCode) && selectMap.get(pageCode) == index) {
                return;
            }
            // A pick on page 0 restarts the whole path. Otherwise every key from pageCode up to
            // the last page is dropped: with picks on pages 0, 1 and 2, a click on page 1 keeps
            // only page 0.
            if (pageCode == 0) {
                selectMap.clear();
                sortedSelectMap.clear();
            } else {
                int pageNum = pagerView.getPageCount();
                for (int i = pageCode; i < pageNum; i++) {
                    if (selectMap.containsKey(i)) {
                        selectMap.remove(i);
                    }
                    if (sortedSelectMap.containsKey(i)) {
                        sortedSelectMap.remove(i);
                    }
                }
            }
            // A null item comes from the select-all header. The path then ends at the level above,
            // and the listeners get the trimmed maps without a new entry.
            if (cityItem == null) {
                if (selectChangeListener != null) {
                    selectChangeListener.onSelectMapChanged(selectMap);
                    selectChangeListener.onSortedMapChanged(sortedSelectMap);
                }
                return;
            }

            selectMap.put(pageCode, index);
            sortedSelectMap.put(pageCode, indexSorted);

            // The keys are sorted so that the walk starts at the top list. With {0:3, 1:5} it
            // takes cityItems.get(3), then that item's getSubItems().get(5), and leaves
            // tempSubItems holding the children of that last item.
            Object[] objects = selectMap.keySet().toArray();
            Arrays.sort(objects);
            List<? extends CityItem> tempSubItems = cityItems;
            selectedItems.clear();
            for (int i = 0; i < objects.length; i++) {
                int key = (int) objects[i];
                int selectedIndex = selectMap.get(key);
                CityItem city = tempSubItems.get(selectedIndex);
                selectedItems.add(city);
                tempSubItems = city.getSubItems();
            }
            pagerView.refreshFragment(pageCode);
            // When the chosen item has children, the hint goes last in the bar and those children
            // load into page pageCode+1.
            if (tempSubItems != null && tempSubItems.size() > 0) {
                selectedItems.add(createHintItem("请选择"));
                pagerView.setPageData(pageCode + 1, tempSubItems);
            }
            refreshColumn();
            // Listeners hear about a pick only when it reaches a leaf (null or empty children) or
            // through the null-item case above. Picks in the middle of the path are not reported.
            if (tempSubItems == null || tempSubItems.size() <= 0) {
                if (selectChangeListener != null) {
                    selectChangeListener.onSelectMapChanged(selectMap);
                    selectChangeListener.onSortedMapChanged(sortedSelectMap);
                }
            }
        }
    };

    private void initCityPager(Context context, FragmentManager fragmentManager) {
        pagerView = new CityPagerController();
        pagerView.setOnCityItemClickListener(fragmentItemClickListener);
        pagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted bar entry in step with the page the user swipes to.
                cityColumnView.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerView.setCitySelect(this);
        pagerView.init(context, fragmentManager);
    }

    private void initColumnView(Context context) {
        cityColumnView = new CitySelectedView();
        cityColumnView.setOnItemClickListener((index, cityItem) -> onColumnItemSelected(index, cityItem));
        cityColumnView.init(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Starts with an empty bar list; build() later replaces it with the preset selection.
        removeAllViews();
        setVertical();
        selectedItems = new ArrayList<>();
    }

    /**
     * 点击已选栏时切换到对应页
     */
    private void onColumnItemSelected(int index, List cityItem) {
        pagerView.setPageData(index, null);
        cityColumnView.setSelectedIndex(index);
    }

    /**
     * The bar is added before the pager, so in this vertical layout it sits above. This needs the
     * fragmentManager that build() has already copied in.
     */
    private void setupViews(Context context) {
        initColumnView(context);
        addView(cityColumnView.getRootView());
        initCityPager(context, fragmentManager);
        addView(pagerView.getRootView());
    }

    private void bindCityData() {
        // show() fails with InvalidArgumentException when there is no top-level list, before it
        // touches the views.
        if (cityItems == null || cityItems.size() <= 0) {
            throw new InvalidArgumentException("参数不能为空");
        }
        refreshColumn();
        pagerView.setSelectedData(cityItems);
        pagerView.setFirstLevelData(historyItems);
    }

    /**
     * 刷新顶部已选栏，没有已选条目时隐藏
     */
    private void refreshColumn() {
        // With no picks the bar is hidden. Otherwise its last entry (the hint or the deepest pick)
        // is highlighted.
        if (selectedItems.size() <= 0) {
            cityColumnView.getRootView().setVisibility(GONE);
        } else {
            cityColumnView.getRootView().setVisibility(VISIBLE);
            cityColumnView.setItems(selectedItems);
            cityColumnView.setSelectedIndex(selectedItems.size() - 1);
        }
    }

    public CitySelect(Context context) {
        this(context, null);
    }

    public CitySelect(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CitySelect(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void setVertical() {
        this.setOrientation(VERTICAL);
    }

    protected boolean isHistoryEnabled() {
        return historyEnabled;
    }

    protected boolean isSelectAllEnabled() {
        return selectAllEnabled;
    }

    /**
     * Builder is an inner class, so it belongs to this view, and build() returns this same
     * instance instead of a new one.
     */
    public Builder newBuilder() {
        return new CitySelect.Builder();
    }

    public void show() {
        bindCityData();
    }

    /**
     * 选中结果变化回调
     */
    public interface SelectChangeListener {
        void onSelectMapChanged(HashMap<Integer, Integer> selectedMap);

        void onSortedMapChanged(HashMap<Integer, Integer> selectedMap);
    }

    protected List<? extends CityItem> getHistoyCityItemBeans() {
        return historyItems;
    }

    protected OnHistoryClickListener getOnHistoryClickListener() {
        return historyClickListener;
    }

    protected int getSelectAllPageIndex() {
        return selectAllPageIndex;
    }

    /**
     * These return the live maps given to the builder, not copies, so a page reads the current
     * selection each time it binds.
     */
    protected HashMap<Integer, Integer> getSelectMapBus() {
        return selectMap;
    }

    protected HashMap<Integer, Integer> getSelectMapSortBus() {
        return sortedSelectMap;
    }

    /**
     * 历史条目点击回调
     */
    public interface OnHistoryClickListener {
        void onHistoryClick(int position);
    }

    /**
     * 城市条目
     */
    public interface CityItem extends IndexableEntity {
        /**
         * Null or empty sub items mark a leaf that ends the path. In the history header, a
         * negative getType() draws the location icon.
         */
        List<? extends CityItem> getSubItems();

        <T extends CityItem> T getParentItem();

        <T extends CityItem> void setParentItem(T parentItem);

        int getType();

        <T extends CityItem> T getNextItem();
    }

    /**
     * Defaults: history and select-all are off, select-all starts from page 1, and both selection
     * maps are empty.
     */
    public class Builder {
        private FragmentManager fragmentManager;
        private List<? extends CityItem> cityItems;
        private List<? extends CityItem> historyItems;
        private HashMap<Integer, Integer> selectMap;
        private HashMap<Integer, Integer> sortedSelectMap;
        private SelectChangeListener selectChangeListener;
        private OnHistoryClickListener historyClickListener;
        private boolean historyEnabled = false;
        private boolean selectAllEnabled = false;
        private int selectAllPageIndex = 1;

        /**
         * 按页码顺序取出已选中的条目
         */
        private List<CityItem> buildSelectedItems() {
            // Does the same top-down walk as the click handler, to rebuild the bar from a preset
            // selection. A missing key, an out-of-range index or a null sub list becomes
            // InvalidArgumentException. Empty maps give an empty list.
            List<CityItem> selected = new ArrayList<>();
            Object[] objects = selectMap.keySet().toArray();
            Arrays.sort(objects);
            try {
                List<? extends CityItem> tempSubItems = cityItems;
                for (int i = 0; i < objects.length; i++) {
                    int selectedIndex = selectMap.get(objects[i]);
                    CityItem city = tempSubItems.get(selectedIndex);
                    selected.add(city);
                    tempSubItems = city.getSubItems();
                }
            } catch (Exception e) {
                throw new InvalidArgumentException("传入的选中数据有问题");
            }
            return selected;
        }

        /**
         * Must run before show(), because show() uses the bar and pager that setupViews creates
         * here.
         */
        public CitySelect build() {
            CitySelect.this.fragmentManager = fragmentManager;
            CitySelect.this.cityItems = cityItems;
            CitySelect.this.historyItems = historyItems;
            CitySelect.this.selectedItems = buildSelectedItems();
            CitySelect.this.selectMap = selectMap;
            CitySelect.this.sortedSelectMap = sortedSelectMap;
            CitySelect.this.selectChangeListener = selectChangeListener;
            CitySelect.this.historyClickListener = historyClickListener;
            CitySelect.this.historyEnabled = historyEnabled;
            CitySelect.this.selectAllEnabled = selectAllEnabled;
            CitySelect.this.selectAllPageIndex = selectAllPageIndex;
            setupViews(getContext());
            return CitySelect.this;
        }

        /**
         * A null argument keeps the current map, and only the sizes are compared: {0:3, 1:5} with
         * {0:2} throws, while differing keys pass.
         */
        public Builder setSelected(HashMap<Integer, Integer> selectMap, HashMap<Integer, Integer> sortedSelectMap) {
            if (selectMap != null) {
                this.selectMap = selectMap;
            }
            if (sortedSelectMap != null) {
                this.sortedSelectMap = sortedSelectMap;
            }
            if (this.sortedSelectMap.size() != this.selectMap.size()) {
                throw new InvalidArgumentException("选中的参数有问题 两个参数的数量必须一致，而且所有值请确认有效");
            }
            return this;
        }

        private Builder() {
            selectMap = new HashMap<>();
            sortedSelectMap = new HashMap<>();
        }

        public Builder setCityItems(List<? extends CityItem> cityItem) {
            this.cityItems = cityItem;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setHistoryItems(List<? extends CityItem> historyItems) {
            this.historyItems = historyItems;
            return this;
        }

        public Builder setHistoryClickListener(OnHistoryClickListener historyClickListener) {
            this.historyClickListener = historyClickListener;
            return this;
        }

        public Builder setSelectChangeListener(SelectChangeListener selectChangeListener) {
            this.selectChangeListener = selectChangeListener;
            return this;
        }

        public Builder setSelectAllPageIndex(int selectAllPageIndex) {
            this.selectAllPageIndex = selectAllPageIndex;
            return this;
        }

        public Builder setHistoryEnabled(boolean historyEnabled) {
            this.historyEnabled = historyEnabled;
            return this;
        }

        public Builder setSelectAllEnabled(boolean selectAllEnabled) {
            this.selectAllEnabled = selectAllEnabled;
            return this;
        }
    }
}
