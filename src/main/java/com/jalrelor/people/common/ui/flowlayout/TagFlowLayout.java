/*
 * Builds one click-handling TagView holder per adapter item and tracks which positions are
 * checked, honouring a cap on how many may be checked. setAdapter and the adapter's data-change
 * callback both clear the tracked selection and rebuild every child from the adapter, re-checking
 * its pre-checked positions. Each tap runs doSelect and then the tag-click listener, and select
 * listeners get a copy of the selection after each change.
 */
package com.jalrelor.people.common.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 标签流式布局：由 TagAdapter 提供标签，点击标签回调 OnTagClickListener，并切换标签的选中状态
 * （maxSelectCount：-1 不限，0 不可选，1 单选——选新的取消旧的）
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Any negative value means no limit, 0 ignores taps, 1 swaps the old choice for the new one,
     * and larger values refuse taps beyond the cap.
     */
    private int mSelectedMax = -1;
    /**
     * Insertion-ordered, so in single-select mode its first element is the one checked tag.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering here means later notifyDataChanged calls on this adapter rebuild this
        // layout.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the tracked selection.
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every holder is rebuilt, so child index i always equals adapter position i, which
        // doSelect relies on when it calls getChildAt.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView.getParent() instanceof TagView) ((TagView) tagView.getParent()).removeView(tagView); // a view handed back again leaves its old holder
            TagView tagViewContainer = new TagView(getContext());
            // Layout params set on the tag view move to its holder, converted by
            // generateLayoutParams, while the tag view itself is reset to wrap content inside the
            // holder.
            LayoutParams lp = tagView.getLayoutParams();
            if (lp != null) {
                tagViewContainer.setLayoutParams(generateLayoutParams(lp));
            } else {
                MarginLayoutParams mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tagViewContainer.setLayoutParams(mlp);
            }
            tagView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);
            // Checking comes after the tag view is added to its holder, so getTagView finds it and
            // setSelected reaches it.
            if (preChecked.contains(i)) {
                setChildChecked(i, tagViewContainer);
            }
            final int position = i;
            tagViewContainer.setOnClickListener(v -> {
                doSelect(tagViewContainer, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                }
            });
        }
        // The selection starts as exactly the pre-checked positions, because setAdapter and
        // onChanged cleared it before calling here.
        mSelectedView.addAll(preChecked);
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    private void doSelect(TagView child, int position) {
        // With a cap of 0 a tap changes nothing and notifies no select listener, though the
        // tag-click listener still runs.
        if (mSelectedMax == 0) {
            return;
        }
        if (!child.isChecked()) {
            // Single-select swap: with a cap of 1 and one tag checked, e.g. position 2 checked and
            // position 5 tapped, 2 is unchecked and removed before 5 is checked, so the set ends
            // as {5}.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer preIndex = mSelectedView.iterator().next();
                setChildUnChecked(preIndex, (TagView) getChildAt(preIndex));
                mSelectedView.remove(preIndex);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChildChecked(position, child);
            mSelectedView.add(position);
        } else {
            // Tapping a checked tag always unchecks it, whatever the cap.
            setChildUnChecked(position, child);
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
