/*
 * Supplies TagFlowLayout with an item count, items and one view per item, and holds the positions
 * to show checked on each rebuild. The layout registers itself as the only data-change listener,
 * and notifyDataChanged calls it back to rebuild every tag.
 */
package com.jalrelor.people.common.ui.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器：每项数据一个标签 View；可预先选中若干位置
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        // Copies the array into a new ArrayList, so later writes to the array are not seen.
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void setData(List<T> datas) {
        // Does not notify; call notifyDataChanged afterwards to rebuild the tags.
        mTagDatas = datas;
    }

    /** 预先选中的位置，在 setAdapter / notifyDataChanged 时生效 */
    public void setSelectedPosition(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        // Clearing first makes each call replace the earlier selection, and null leaves it empty;
        // the rebuild then re-checks these positions.
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, not a copy; the layout only reads from it.
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** 标签被选中时调用 */
    public void onSelected(int position, View view) {
    }

    /** 标签取消选中时调用 */
    public void unSelected(int position, View view) {
    }
}
