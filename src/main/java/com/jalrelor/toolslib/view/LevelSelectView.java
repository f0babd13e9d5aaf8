/*
 * Shows a tree of SelectableItem objects as side-by-side RecyclerView columns, one per depth,
 * where tapping an item that has children fills the next column with those children. Each column's
 * MyAdapter keeps its own selectedIndex and reports taps to onItemSelected. onItemSelected reads
 * the selected index of every column to the left to build a path of indexes from the root. In
 * single mode a tapped leaf, or an item that ignores its children, sends that path to
 * OnSelectListener. In the multi modes paths are stored in multiSelectIndexs, toggled per tap and
 * counted to the listener, and refreshLevel rebuilds the items' select flags from them. setItems
 * reads the mode, the stored paths and the single-mode path, so these must be configured before it
 * runs.
 */
package com.jalrelor.toolslib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.R;

import display.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 中文编码：UTF-8
 *
 * 多层级选择器
 *
 */
public class LevelSelectView extends DynamicSplitView {

    /**
     * The code tests selectMode >= SELECTMODE_MULTI to mean either multi mode, so both multi
     * values must stay above SELECTMODE_SINGLE.
     */
    private static final int SELECTMODE_SINGLE = 0;
    private static final int SELECTMODE_MULTI = 1;//多个固定子级多选
    private static final int SELECTMODE_MULTI2 = 2;//某几个层级多选

    private int maxLevels = 5;//最大层级数
    @ColorRes
    private int[] normalBgColors;//每个层级的未选中背景色
    @ColorRes
    private int[] selectedBgColors;//每个层级的选中背景色
    @ColorRes
    private int[] normalTextColors;//每个层级的未选中文字色
    @ColorRes
    private int[] selectedTextColors;//每个层级的选中文字色
    @ColorRes
    private int[] containerBgColors;//每个层级的容器背景色

    private List<? extends SelectableItem> datas;//用于显示的数据根
    /**
     * Each record is a path of item indexes from column 0 down to a picked item. For example,
     * [1,4,3] means root item 1, its child 4, and that child's child 3. The list size is the count
     * checked against maxSelectCount.
     */
    private List<List<Integer>> multiSelectIndexs;//多选模式
    /**
     * In SELECTMODE_MULTI2 these column indexes allow several picks. At any other column a tap
     * acts as a single choice and drops records that pass through other items of that column.
     */
    private List<Integer> multiSelectLevels;//多级别多选模式
    /**
     * Read only by setItems to restore a single-mode path.
     */
    private List<Integer> singleSelectIndexs;//单选模式
    /**
     * Set by configureMultiSelect. The LimitChecker compares the record count against it.
     */
    private int maxSelectCount = -1;//多选模式的可选择的最大数
    private int selectMode = SELECTMODE_SINGLE;
    /**
     * When true, the item named parentSelectName and the other items under the same parent exclude
     * each other's records (see removeMatchingRecords and canSelectItem).
     */
    private boolean fillChildren;//是否附加保留子级
    /**
     * Compared with SelectableItem.getSelectName through TextUtils.equals, so a null tag matches
     * only items whose name is null.
     */
    private String parentSelectName;

    private OnSelectListener onSelectListener;
    /**
     * Replaces the default limit toast text when non-empty, but only in adapters that were given
     * the ParentProvider in addLevel.
     */
    private String limitHint;

    public LevelSelectView(Context context, AttributeSet attrs,
                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LevelSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelSelectView(Context context) {
        super(context);
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
    }

    /**
     * Appends one column whose index is the current child count. That same index picks each
     * column's entry from the color arrays, so every non-null array needs an entry for each level.
     * Throws only once the view already holds more than maxLevels children.
     */
    private void addLevel() {
        if (getChildCount() > maxLevels) {
            throw new IndexOutOfBoundsException("添加数量超出范围");
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MyAdapter adapter = new MyAdapter(getChildCount(), this::onItemSelected);
        //开始设置多选相关参数
        if(selectMode >= SELECTMODE_MULTI){
            adapter.setMultiSelect(true);
            adapter.setLimitChecker(new MyAdapter.LimitChecker() {
                @Override
                public boolean isLimitReached() {
                    // One record counts as one pick. With maxSelectCount 3 and three records
                    // stored, the adapter refuses a fourth new leaf pick.
                    return multiSelectIndexs.size() >= maxSelectCount;
                }

                @Override
                public int getMaxSelectCount() {
                    return maxSelectCount;
                }
            });
            //父级和子元素在同一列的处理
            adapter.setParentProvider(new MyAdapter.ParentProvider() {
                @Override
                public String getParentSelectName() {
                    return parentSelectName;
                }

                @Override
                public List<List<Integer>> getParentSelections() {
                    return multiSelectIndexs;
                }

                @Override
                public String getLimitHint() {
                    return limitHint;
                }

                @Override
                public ViewGroup getParentView() {
                    return LevelSelectView.this;
                }

                @Override
                public boolean isMultiSelectEnabled() {
                    // Returns fillChildren, which turns on the tag-item check in
                    // MyAdapter.canSelectItem.
                    return fillChildren;
                }
            });
        }
        // A null array passes Color.WHITE, which each adapter setter maps to its own default. For
        // example, normal background becomes TRANSPARENT. A resource color that is exactly white
        // falls back to the same default.
        final Resources resources = getContext().getResources();
        //设置未选中时的item的背景色
        adapter.setNormalBgColor(normalBgColors == null ? Color.WHITE : resources.getColor(normalBgColors[getChildCount()]));
        //设置选中时的item的文字色
        adapter.setSelectedTextColor(selectedTextColors == null ? Color.WHITE : resources.getColor(selectedTextColors[getChildCount()]));
        //设置选中时的item的背景色
        adapter.setSelectedBgColor(selectedBgColors == null ? Color.WHITE : resources.getColor(selectedBgColors[getChildCount()]));
        //设置未选中时的item的文字色
        adapter.setNormalTextColor(normalTextColors == null ? Color.WHITE : resources.getColor(normalTextColors[getChildCount()]));
        recyclerView.setAdapter(adapter);
        //设置层级的背景色
        if (containerBgColors != null) {
            recyclerView.setBackgroundColor(resources.getColor(containerBgColors[getChildCount()]));
        }
        addView(recyclerView);
    }

    /**
     * Called by the column's adapter after it has updated its selectedIndex, so column
     * levelIndex's getSelectedIndex already equals myIndex. Columns to the left supply the rest of
     * the path.
     */
    private void onItemSelected(MyAdapter adapter, int levelIndex, int myIndex) {
        List<? extends SelectableItem> subDatas = adapter.getSelectedItem().getChildSelectMoudles();
        if (selectMode >= SELECTMODE_MULTI) {
            List<Integer> removeItem = null;
            if (selectMode == SELECTMODE_MULTI) {
                // A leaf at this column is a real pick, so the tap toggles its record. Items with
                // children only expand the next column.
                if (subDatas == null || subDatas.size() <= 0) {
                    for (List<Integer> indexs : multiSelectIndexs) {
                        // A record matches when it ends at this column with myIndex and each
                        // earlier entry equals the current selection of that column. For example,
                        // with column 0 on 1 and column 1 on 4, tapping item 3 at column 2 matches
                        // [1,4,3].
                        if (indexs.size() == (levelIndex + 1) && indexs.get(levelIndex) == myIndex) {
                            boolean match = true;//是否是相同的索引，必须父级和当前级的索引都相同
                            for (int i = levelIndex - 1; i >= 0; i--) {
                                if (((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).getSelectedIndex() != indexs.get(i)) {
                                    match = false;
                                    break;
                                }
                            }
                            if (match) {
                                removeItem = indexs;
                                break;
                            }
                        }
                    }
                    // A match means the leaf was already picked, so the tap unpicks it. Otherwise
                    // a new record is built from every column's selected index, giving [1,4,3] in
                    // the example above.
                    if (removeItem != null) {
                        multiSelectIndexs.remove(removeItem);
                    } else {
                        //子级附加保留父级模式，当重新选择了父级，则移除之前选择的子级
                        if (fillChildren) {
                            //开始移除之前已经选择过的子级
                            removeMatchingRecords(levelIndex);
                        }
                        List<Integer> indexs = new ArrayList<>();
                        for (int i = 0; i <= levelIndex; i++) {
                            indexs.add(((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).getSelectedIndex());
                        }
                        multiSelectIndexs.add(indexs);
                    }
                    // Reports the count after every toggle, including removals.
                    if (onSelectListener != null) {
                        onSelectListener.onSelectCountChanged(multiSelectIndexs.size());
                    }
                    //最后一层不要刷新选中状态，纯用户选择的。
                    refreshLevel(levelIndex, adapter.getDatas2(), true, true);
                } else {
                    //子级附加保留父级模式
                    //当重新选择了父级，则移除之前选择的子级
                    if (fillChildren) {
                        //开始移除之前已经选择过的子级
                        removeMatchingRecords(levelIndex);
                    }
                    // Shows the children in the next column. ignoreCheck is false, so this
                    // column's flags are recomputed: the selected item plus every item that starts
                    // a stored record.
                    refreshLevel(levelIndex + 1, subDatas, true, false);
                }
            } else if (selectMode == SELECTMODE_MULTI2) {
                // A multi-pick column follows the same toggle rules as SELECTMODE_MULTI, but
                // without the fillChildren clearing.
                if (multiSelectLevels.contains(levelIndex)) {
                    if (subDatas == null || subDatas.size() <= 0) {
                        for (List<Integer> indexs : multiSelectIndexs) {
                            if (indexs.size() == (levelIndex + 1) && indexs.get(levelIndex) == myIndex) {
                                boolean match = true;//是否是相同的索引，必须父级和当前级的索引都相同
                                for (int i = levelIndex - 1; i >= 0; i--) {
                                    if (((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).getSelectedIndex() != indexs.get(i)) {
                                        match = false;
                                        break;
                                    }
                                }
                                if (match) {
                                    removeItem = indexs;
                                    break;
                                }
                            }
                        }
                        if (removeItem != null) {
                            multiSelectIndexs.remove(removeItem);
                        } else {
                            List<Integer> indexs = new ArrayList<>();
                            for (int i = 0; i <= levelIndex; i++) {
                                indexs.add(((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).getSelectedIndex());
                            }
                            multiSelectIndexs.add(indexs);
                        }
                        if (onSelectListener != null) {
                            onSelectListener.onSelectCountChanged(multiSelectIndexs.size());
                        }
                        //最后一层不要刷新选中状态，纯用户选择的。
                        refreshLevel(levelIndex, adapter.getDatas2(), true, true);
                    } else {
                        refreshLevel(levelIndex + 1, subDatas, true, false);
                    }
                } else {
                    // At a single-choice column, records through a different item of this column
                    // go into outArray and are all dropped. A record through the tapped item is
                    // kept aside as removeItem. For example, with records [[0,1],[0,2]] and index
                    // 3 tapped at column 0, both records are dropped.
                    List<List<Integer>> outArray = new ArrayList<>();
                    int index = ((MyAdapter) (((RecyclerView) (getChildAt(levelIndex))).getAdapter())).getSelectedIndex();//当前选择项的索引
                    for (List<Integer> indexs : multiSelectIndexs) {
                        if (indexs.size() > levelIndex) {
                            if (indexs.get(levelIndex) == index) {
                                removeItem = indexs;
                            } else {
                                outArray.add(indexs);
                            }
                        }
                    }
                    if (outArray.size() > 0) {
                        multiSelectIndexs.removeAll(outArray);
                    }
                    // A record through the tapped item is removed, so a second tap on it unpicks
                    // it. A new record is added only when the item is a leaf.
                    if (removeItem != null) {
                        multiSelectIndexs.remove(removeItem);
                    } else if (subDatas == null || subDatas.size() <= 0) {//没有子级时才能做选择动作
                        List<Integer> indexs = new ArrayList<>();
                        for (int i = 0; i <= levelIndex; i++) {
                            indexs.add(((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).getSelectedIndex());
                        }
                        multiSelectIndexs.add(indexs);
                    }
                    if (onSelectListener != null) {
                        onSelectListener.onSelectCountChanged(multiSelectIndexs.size());
                    }
                    // Expands the next column when there are children. Otherwise this column is
                    // redrawn so the leaf's flag follows the records.
                    if (subDatas != null && subDatas.size() > 0) {
                        refreshLevel(levelIndex + 1, subDatas, true, false);
                    } else {
                        //最后一层不要刷新选中状态，纯用户选择的。
                        refreshLevel(levelIndex, adapter.getDatas2(), true, true);
                    }
                }
            } else {
                throw new IllegalArgumentException("模式错误");
            }
        } else {
            // Single mode stores no records. The path is only reported to the listener.
            boolean ignoreChilds = adapter.getSelectedItem().isIgnoreChilds();
            List<? extends SelectableItem> levelDatas = adapter.getDatas2();
            if (ignoreChilds) {
                List<Integer> indexs = new ArrayList<>();
                for (int i = 0; i <= levelIndex; i++) {
                    indexs.add(((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).getSelectedIndex());
                }
                int childCount = getChildCount();
                //检测到选中项说要忽略子项，则后续层级的索引都强制为0
                for (int i = levelIndex + 1; i < childCount && (levelDatas != null && levelDatas.size() > 0); i++) {
                    indexs.add(0);
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelectionChanged(datas, indexs);
                }
            } else if (subDatas != null && subDatas.size() > 0) {
                refreshLevel(levelIndex + 1, subDatas, true, false);
            } else {
                // A leaf ends the path. The listener gets one index per column up to this one, for
                // example [1,4].
                List<Integer> indexs = new ArrayList<>();
                for (int i = 0; i <= levelIndex; i++) {
                    indexs.add(((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).getSelectedIndex());
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelectionChanged(datas, indexs);
                }
            }
        }
    }

    /**
     * 移除父级路径与当前选择一致的多选记录：当前选中项为父级标识时全部移除，否则只移除该层选中父级标识的记录。
     *
     * @param levelIndex
     */
    private void removeMatchingRecords(int levelIndex) {
        // The tapped column's selected item decides which rule applies. The prefix is the
        // selections of the columns to its left.
        MyAdapter adapter = (MyAdapter) (((RecyclerView) (getChildAt(levelIndex))).getAdapter());
        String selectName = adapter.getDatas2().get(adapter.getSelectedIndex()).getSelectName();
        List<Integer> curIndexs = new ArrayList<>();
        for (int i = 0; i < levelIndex; i++) {
            curIndexs.add(((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).getSelectedIndex());
        }
        List<List<Integer>> filter = new ArrayList<>();
        for (List<Integer> indexs : multiSelectIndexs) {
            boolean match = true;
            for (int i = 0; i < curIndexs.size(); i++) {
                // Entries beyond a record's length are skipped, so a record shorter than the
                // prefix still counts as matching on the entries it has.
                if (indexs.size() > i && !Objects.equals(indexs.get(i), curIndexs.get(i))) {
                    match = false;
                }
            }
            if (match) {
                filter.add(indexs);
            }
        }
        // The tag item stands for the whole parent, so picking it removes every record under the
        // same prefix, including deeper ones.
        if (TextUtils.equals(selectName, parentSelectName)) {
            for (List<Integer> indexs : filter) {
                multiSelectIndexs.remove(indexs);
            }
        } else {
            // Otherwise only records whose entry at this column names the tag item are removed.
            // This looks up indexs.get(levelIndex), so each matching record must reach this
            // column.
            for (List<Integer> indexs : filter) {
                String name = adapter.getDatas2().get(indexs.get(levelIndex)).getSelectName();
                if (TextUtils.equals(name, parentSelectName)) {
                    multiSelectIndexs.remove(indexs);
                }
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param levelIndex
     * @param childDatas  子集数据
     * @param noAnim      不需要动画，无需做分割动画效果
     * @param ignoreCheck 不添加额外的选中逻辑
     */
    private void refreshLevel(int levelIndex, List<? extends SelectableItem> childDatas, boolean noAnim, boolean ignoreCheck) {
        // Rebuilds each item's flag from scratch: false, then true when some record reaches this
        // column, matches the current selections of all columns to the left, and has i at this
        // column.
        if (selectMode >= SELECTMODE_MULTI) {//对多选的回显处理
            for (int i = 0; i < childDatas.size(); i++) {
                childDatas.get(i).setSelect(false);
                for (List<Integer> indexs : multiSelectIndexs) {
                    if (indexs.size() >= (levelIndex + 1)) {
                        boolean match = true;
                        for (int j = levelIndex - 1; j >= 0; j--) {
                            if (((MyAdapter) (((RecyclerView) (getChildAt(j))).getAdapter())).getSelectedIndex() != indexs.get(j)) {
                                match = false;
                                break;
                            }
                        }
                        if (match && indexs.get(levelIndex) == i) {
                            childDatas.get(i).setSelect(true);
                        }
                    }
                }
            }
            //开始处理父级相关
            if (levelIndex > 0 && !ignoreCheck) {
                int parentLevel = levelIndex - 1;
                //父级不可多选，所以不用判断selectMode
                MyAdapter parentAdapater = (MyAdapter) (((RecyclerView) (getChildAt(parentLevel))).getAdapter());
                List<? extends SelectableItem> parentDatas = parentAdapater.getDatas2();
                for (int i = 0; i < parentDatas.size(); i++) {
                    int curlevelIndex = parentAdapater.getSelectedIndex();
                    parentDatas.get(i).setSelect(curlevelIndex == i);
                    for (List<Integer> indexs : multiSelectIndexs) {
                        // size >= levelIndex means the record reaches parentLevel, so
                        // indexs.get(parentLevel) is in range.
                        if (indexs.size() >= levelIndex) {
                            boolean match = true;
                            for (int j = levelIndex - 2; j >= 0; j--) {
                                if (((MyAdapter) (((RecyclerView) (getChildAt(j))).getAdapter())).getSelectedIndex() != indexs.get(j)) {
                                    match = false;
                                    break;
                                }
                            }
                            if (match && indexs.get(parentLevel) == i) {
                                parentDatas.get(i).setSelect(true);
                            }
                        }
                    }
                }
                parentAdapater.setDatas(parentDatas);
                parentAdapater.notifyDataSetChanged();
            }
        }
        // The target column receives childDatas itself, so the flag changes above are what it
        // draws.
        MyAdapter adapter = (MyAdapter) (((RecyclerView) (getChildAt(levelIndex))).getAdapter());
        adapter.setDatas(childDatas);//真正填充数据的地方
        adapter.notifyDataSetChanged();
        // Passes levelIndex + 1 as the split count to animateToSplitCount. noAnim passes null, and
        // otherwise the no-op ignoreAnimation callback is passed.
        animateToSplitCount(levelIndex + 1, noAnim ? null : LevelSelectView::ignoreAnimation);//进行分割动画
    }

    /**
     * Empty callback handed to animateToSplitCount when noAnim is false.
     */
    private static void ignoreAnimation(ValueAnimator v) {
    }

    /**
     * 一般不需要调用
     *
     * @param multiSelectIndexs
     */
    private void setMultiSelects(List<List<Integer>> multiSelectIndexs) {
        // The caller's list is stored as is, so later toggles change that same list. A null
        // argument gets a new empty list so the rest of the code can read it without null checks.
        this.multiSelectIndexs = multiSelectIndexs;
        if (this.multiSelectIndexs == null) {
            this.multiSelectIndexs = new ArrayList<>();
        }
    }

    /**
     * 设置数据
     *
     * @param datas
     * @param maxLevel
     * @param preset
     * @param containerBgColors
     * @param normalBgColors
     * @param selectedBgColors
     * @param normalTextColors
     * @param selectedTextColors
     */
    public void setItems(List<? extends SelectableItem> datas, int maxLevel, int preset, @ColorRes int[] containerBgColors, @ColorRes int[] normalBgColors, @ColorRes int[] selectedBgColors, @ColorRes int[] normalTextColors, @ColorRes int[] selectedTextColors) {
        // A null or empty root returns before anything is stored, so colors and datas from an
        // earlier call stay in place.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        this.containerBgColors = containerBgColors;
        this.normalBgColors = normalBgColors;
        this.selectedBgColors = selectedBgColors;
        this.normalTextColors = normalTextColors;
        this.selectedTextColors = selectedTextColors;
        this.datas = datas;
        //确保一开始的层级
        for (int i = getChildCount(); i < maxLevel; i++) {
            addLevel();
        }
        // A positive preset selects item 0 at each of the first preset columns, going down through
        // the first item's children until a level has none.
        if (preset > 0) {//优先按照预设的索引进行初始化
            List<? extends SelectableItem> childMoudles = this.datas;
            for (int i = 0; i < preset && (childMoudles != null && childMoudles.size() > 0); i++) {
                SelectableItem item = childMoudles.get(0);
                item.setSelect(true);
                List<? extends SelectableItem> child = item.getChildSelectMoudles();
                // ignoreCheck is true when the item has no children, so the column to the left is
                // not recomputed at the last restored level.
                refreshLevel(i, childMoudles, false, !(child != null && child.size() > 0));
                ((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).setSelectedIndex(0);
                childMoudles = child;
            }
        } else {
            //未使用预设模式就意味着首次加载
            if (selectMode >= SELECTMODE_MULTI) {//多选模式下根据指定的索引进行层级初始化
                // Restores the columns along the first stored record only. Each level gets that
                // record's index as its selectedIndex, and refreshLevel marks every record's
                // items.
                if (multiSelectIndexs.size() > 0) {
                    List<Integer> indexs = multiSelectIndexs.get(0);
                    List<? extends SelectableItem> childMoudles = this.datas;
                    for (int i = 0; i < indexs.size(); i++) {
                        List<? extends SelectableItem> child = childMoudles.get((int) indexs.get(i)).getChildSelectMoudles();
                        refreshLevel(i, childMoudles, false, !(child != null && child.size() > 0));
                        ((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).setSelectedIndex(indexs.get(i));
                        childMoudles = child;
                    }
                } else {
                    // Shows the root in column 0. ignoreCheck is true only when the view has a
                    // single column.
                    refreshLevel(0, this.datas, false, getChildCount() == 1);
                }
            } else {//单选模式下，有可能是服了务器返回的回显数据来进行初始化层级
                // Follows the stored path one column at a time. It stops early at an item that
                // ignores its children, after showing that column and setting its selection.
                if (singleSelectIndexs != null && singleSelectIndexs.size() > 0) {
                    List<? extends SelectableItem> childMoudles = this.datas;
                    for (int i = 0; i < singleSelectIndexs.size(); i++) {
                        SelectableItem item = childMoudles.get(singleSelectIndexs.get(i));
                        item.setSelect(true);
                        if (item.isIgnoreChilds()) {//检测到选中项说要忽略子项
                            refreshLevel(i, childMoudles, false, true);
                            ((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).setSelectedIndex(singleSelectIndexs.get(i));
                            return;
                        }
                        List<? extends SelectableItem> child = item.getChildSelectMoudles();
                        refreshLevel(i, childMoudles, false, !(child != null && child.size() > 0));
                        ((MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter())).setSelectedIndex(singleSelectIndexs.get(i));
                        childMoudles = child;
                    }
                } else {//正常初始化第一层的数据
                    refreshLevel(0, this.datas, false, getChildCount() == 1);
                }
            }
        }
    }

    /*设置多选相关在本身已经设置完数据以及索引的情况下*/
    public void configureMultiSelect(final int max, final List<List<Integer>> multiSelectIndexs, final List<Integer> multiSelectLevels) {
        // Must run before setItems in multi mode, because the restore reads multiSelectIndexs and
        // selectMode.
        setMultiSelects(multiSelectIndexs);
        this.maxSelectCount = max;
        this.multiSelectLevels = multiSelectLevels;
        // Any non-null multiSelectLevels, even an empty list, selects SELECTMODE_MULTI2. Only null
        // selects SELECTMODE_MULTI.
        this.selectMode = multiSelectLevels != null && multiSelectLevels.size() >= 0 ? SELECTMODE_MULTI2 : SELECTMODE_MULTI;
        // Columns built before this call are switched to multi-pick here, but they get only a
        // LimitChecker. They have no ParentProvider, so canSelectItem returns true for them and
        // they use the default limit text.
        for (int i = 0; i < getChildCount(); i++) {
            MyAdapter adapter = (MyAdapter) (((RecyclerView) (getChildAt(i))).getAdapter());
            if (!adapter.multiSelect) {
                adapter.setMultiSelect(true);
                adapter.setLimitChecker(new MyAdapter.LimitChecker() {
                    @Override
                    public boolean isLimitReached() {
                        return LevelSelectView.this.multiSelectIndexs.size() >= maxSelectCount;
                    }

                    @Override
                    public int getMaxSelectCount() {
                        return maxSelectCount;
                    }
                });
            }
        }
    }

    //配合configureMultiSelect使用但开放fillChildren因此需要指定父级选中的标识
    public void configureMultiSelectWithHint(final int max, final List<List<Integer>> multiSelectIndexs, final List<Integer> multiSelectLevels, boolean fillChildren, String nameTag) {
        // These fields are set before configureMultiSelect runs, so the providers of columns built
        // later in addLevel already see them.
        this.fillChildren = fillChildren;
        this.parentSelectName = nameTag;
        configureMultiSelect(max, multiSelectIndexs, multiSelectLevels);
    }

    /*设置多选相关结束*/

    public List<? extends SelectableItem> getDatas() {
        return datas;
    }

    /**
     * Returns the live list that taps change, not a copy.
     */
    public List<List<Integer>> getMultiSelectIndexs() {
        return multiSelectIndexs;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Read only by setItems, so it must be called before setItems to have any effect.
     */
    public void setSingleSelect(List<Integer> singleSelectIndexs) {
        this.singleSelectIndexs = singleSelectIndexs;
    }

    /**
     * Returns this so it can be chained with other setup calls.
     */
    public LevelSelectView setLimitHint(String limitHint) {
        this.limitHint = limitHint;
        return this;
    }

    //item实体类需要实现如下接口
    public interface SelectableItem {

        String getSelectName();

        boolean isSelect();

        void setSelect(boolean selected);

        List<? extends SelectableItem> getChildSelectMoudles();

        boolean isIgnoreChilds();
    }

    /**
     * Binds the R.id.name text view of the cm_level_select_item row layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    //该适配器作为各层级RecyclerView的适配器，选中状态和具体数据管理都在此实现。
    //需要支持自行添加属性来定制自己的选中和非选中样式
    public static class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private boolean multiSelect = false;
        private LimitChecker limitChecker;//多选模式相关
        private ParentProvider parentProvider;//多选模式相关
        private int selectedBgColor = Color.RED;
        private int selectedTextColor = Color.BLACK;
        private int normalBgColor = Color.TRANSPARENT;
        private int normalTextColor = Color.GRAY;
        private OnItemSelectListener onItemSelectListener;
        /**
         * The same listener object is shared by every row of the column. The row's position comes
         * back through the view tag.
         */
        private View.OnClickListener itemClickListener = new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                if (multiSelect) {//多选模式选中逻辑
                    // The tag is the bound position set in onBindViewHolder.
                    int itemLevelIndex = (int) v.getTag();
                    SelectableItem item = datas.get(itemLevelIndex);
                    List<? extends SelectableItem> childs = item.getChildSelectMoudles();
                    // A new leaf pick is refused at the limit, with a toast. Items with children
                    // only expand, so they skip the check. canSelectItem returns false for the tag
                    // item when records already exist under the same parent, which lets that pick
                    // through because it replaces those records.
                    if (!item.isSelect() && limitChecker.isLimitReached() && !(childs != null && childs.size() > 0)) {//由于有子级的item本身不选中只是为了递归展开，真正选中的是子级，因此不校验数量限制
                        if(canSelectItem(item)){
                            String tip = parentProvider == null || TextUtils.isEmpty(parentProvider.getLimitHint()) ? String.format("最多选择%s个", limitChecker.getMaxSelectCount()) : parentProvider.getLimitHint();
                            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // An item with children is marked selected so it stays highlighted while its
                    // children are shown. A leaf's flag is left to refreshLevel, which derives it
                    // from the records.
                    if (childs != null && childs.size() > 0) {//有子级的item不能进行选中操作，因此强制为true
                        if(!item.isSelect()){
                            item.setSelect(true);
                        }
                    }
                    // Multi mode does not call notifyDataSetChanged here, and relies on the view's
                    // refreshLevel to redraw.
                    selectedIndex = itemLevelIndex;
                } else {//单选模式
                    // Single mode clears every flag, marks only the tapped item and redraws the
                    // column itself.
                    Iterator<? extends SelectableItem> iterator = datas.iterator();
                    while (iterator.hasNext()) {
                        SelectableItem d = iterator.next();
                        d.setSelect(false);
                    }
                    selectedIndex = (int) v.getTag();
                    datas.get(selectedIndex).setSelect(true);
                    notifyDataSetChanged();
                }
                // Runs in both modes, after selectedIndex is updated.
                onItemSelectListener.onItemSelected(MyAdapter.this, levelIndex, selectedIndex);
            }
        };
        private List<? extends SelectableItem> datas;
        /**
         * Stays -1 until a tap or setSelectedIndex. getSelectedItem needs it to be a valid index
         * into datas.
         */
        private int selectedIndex = -1;
        private int levelIndex;
        private Context context;
        private int lastItemMargin = 0;

        public MyAdapter(int levelIndex, OnItemSelectListener onItemSelectListener) {
            this.levelIndex = levelIndex;
            this.onItemSelectListener = onItemSelectListener;
        }

        /**
         * For the tag item with fillChildren on, builds the prefix from the columns to the left
         * and returns true only when no stored record shares that prefix. Every other item returns
         * true.
         */
        private boolean canSelectItem(SelectableItem item){
            //父级和子元素在同一列的处理
            if (parentProvider != null && parentProvider.isMultiSelectEnabled() && TextUtils.equals(item.getSelectName(), parentProvider.getParentSelectName())) {
                ViewGroup parent = parentProvider.getParentView();
                List<Integer> currentSelection = new ArrayList<>();
                for (int iii = 0; iii < levelIndex; iii++) {
                    currentSelection.add(((MyAdapter) (((RecyclerView) parent.getChildAt(iii)).getAdapter())).getSelectedIndex());
                }
                List<List<Integer>> myMulitiIndexList = new ArrayList<>();
                for (List<Integer> indexs : parentProvider.getParentSelections()) {
                    boolean match = true;
                    for (int iii = 0; iii < currentSelection.size(); iii++) {
                        // Entries beyond a record's length are skipped, as in
                        // removeMatchingRecords.
                        if (indexs.size() > iii && !Objects.equals(indexs.get(iii), currentSelection.get(iii))) {
                            match = false;
                        }
                    }
                    if (match) {
                        myMulitiIndexList.add(indexs);
                    }
                }
                return myMulitiIndexList.size() == 0;
            }
            return true;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Colors follow the item's select flag, not selectedIndex, so in multi mode several
            // rows can show as selected.
            SelectableItem data = datas.get(position);
            holder.itemView.setTag(position);
            holder.nameView.setText(data.getSelectName());
            if (data.isSelect()) {
                holder.itemView.setBackgroundColor(selectedBgColor);
                holder.nameView.setTextColor(selectedTextColor);
            } else {
                holder.itemView.setBackgroundColor(normalBgColor);
                holder.nameView.setTextColor(normalTextColor);
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Only the last row gets the bottom margin. The margin is reset to 0 on other rows
            // because holders are reused.
            layoutParams.setMargins(0,0,0,position == (datas.size() - 1) ? lastItemMargin : 0);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The context and the 60dp last-row margin are taken once, from the first parent that
            // creates a holder.
            if (context == null) {
                context = parent.getContext();
                lastItemMargin = DensityUtils.dpToPx(context, 60.0F);
            }
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.cm_level_select_item, parent, false));
            holder.itemView.setOnClickListener(itemClickListener);
            return holder;
        }

        public void setSelectedBgColor(int selectedBgColor) {
            // Color.WHITE marks an unset color and is replaced by RED. The other color setters
            // below map white the same way to their own defaults.
            this.selectedBgColor = selectedBgColor == Color.WHITE ? Color.RED : selectedBgColor;
        }

        public void setLimitChecker(LimitChecker limitChecker) {
            this.limitChecker = limitChecker;
        }

        /**
         * @param selectedIndex 该参数因根据依然的数据结构组织获得
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public void setSelectedTextColor(int selectedTextColor) {
            // White maps to BLACK for selected text.
            this.selectedTextColor = selectedTextColor == Color.WHITE ? Color.BLACK : selectedTextColor;
        }

        public void setDatas(List<? extends SelectableItem> datas) {
            this.datas = datas;
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        public List<? extends SelectableItem> getDatas2() {
            return datas;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Throws if selectedIndex is -1 or outside datas.
         */
        public SelectableItem getSelectedItem() {
            return datas.get(selectedIndex);
        }

        public boolean isMultiSelect() {
            return multiSelect;
        }

        public void setNormalBgColor(int normalBgColor) {
            // White maps to TRANSPARENT for the normal background.
            this.normalBgColor = normalBgColor == Color.WHITE ? Color.TRANSPARENT : normalBgColor;
        }

        public void setNormalTextColor(int normalTextColor) {
            // White maps to GRAY for normal text.
            this.normalTextColor = normalTextColor == Color.WHITE ? Color.GRAY : normalTextColor;
        }

        public void setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
        }

        public void setParentProvider(ParentProvider parentProvider) {
            this.parentProvider = parentProvider;
        }

        /**
         * Implemented by LevelSelectView.onItemSelected through the method reference passed in
         * addLevel.
         */
        interface OnItemSelectListener {

            void onItemSelected(MyAdapter adapter, int levelIndex, int selectIndex);
        }

        /**
         * Gives the adapter read access to the owning view's state, so canSelectItem can read
         * other columns' selections and the stored records.
         */
        interface ParentProvider {
            boolean isMultiSelectEnabled();

            List<List<Integer>> getParentSelections();

            String getParentSelectName();

            String getLimitHint();

            ViewGroup getParentView();
        }

        /**
         * Lets the adapter ask the owning view whether another record may be added, and the
         * maximum to show in the toast.
         */
        interface LimitChecker {
            boolean isLimitReached();

            int getMaxSelectCount();
        }

    }

    /**
     * onSelectCountChanged fires in multi modes after each tap. onSelectionChanged fires in single
     * mode with the root list and the path of picked indexes.
     */
    public interface OnSelectListener {

        void onSelectCountChanged(int count);

        void onSelectionChanged(List<? extends SelectableItem> datas, List<Integer> selectIndexs);
    }


}
