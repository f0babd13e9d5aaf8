// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, which can't be had here), written from the app's calls.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A RecyclerView list grouped by index letter, with header rows above it and a letter bar on the
 * right that scrolls to a group. Items are grouped by the first letter of the pinyin of their
 * getFieldIndexBy(); anything that does not start with A-Z goes under "#", shown last.
 */
public class IndexableLayout extends FrameLayout {
    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;

    static final String INDEX_SIGN = "#";
    private static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final List<IndexableHeaderAdapter<?>> headerAdapters = new ArrayList<>();
    private final Runnable refresh = this::rebuild;
    private final Runnable redraw = () -> rowAdapter.notifyDataSetChanged();

    private IndexableAdapter<? extends IndexableEntity> adapter;
    private OnDataFinishListener<?> dataFinishListener;
    private int compareMode = MODE_FAST;
    private boolean showAllLetter = true;
    private boolean stickyEnable = true;
    private boolean overlayEnabled;
    private boolean indexBarVisible = true;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        addView(indexBar, barParams);
        indexBar.setOnTouchListener(this::onIndexBarTouch);

        overlay = new TextView(context);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(0x99000000);
        overlay.setVisibility(View.GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(refresh, redraw);
        }
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(refresh, redraw);
        }
        recyclerView.setAdapter(rowAdapter);
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        if (headerAdapter == null || headerAdapters.contains(headerAdapter)) {
            return;
        }
        headerAdapters.add(headerAdapter);
        headerAdapter.registerObserver(refresh);
        rebuild();
    }

    public <T> void removeHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        if (headerAdapter == null) {
            return;
        }
        headerAdapter.unregisterObserver(refresh);
        if (headerAdapters.remove(headerAdapter)) {
            rebuild();
        }
    }

    public <T extends IndexableEntity> void setOnDataFinishListener(OnDataFinishListener<T> listener) {
        this.dataFinishListener = listener;
    }

    /** MODE_FAST sorts by the first letter only, MODE_ALL_LETTERS by the whole pinyin, MODE_NONE keeps the given order inside each letter. */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
        rebuild();
    }

    public void showAllLetter(boolean show) {
        this.showAllLetter = show;
        rebuildIndexBar();
    }

    public void setIndexBarVisibility(boolean visible) {
        this.indexBarVisible = visible;
        indexBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Kept only: the stand-in draws no pinned title. */
    public void setStickyEnable(boolean enable) {
        this.stickyEnable = enable;
    }

    /** Shows the touched letter in a box at the centre while the letter bar is touched. */
    public void setOverlayStyle_Center() {
        this.overlayEnabled = true;
    }

    // ---------------------------------------------------------------- grouping

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        List<Row> rows = new ArrayList<>();
        for (IndexableHeaderAdapter<?> header : headerAdapters) {
            List<?> items = header.getItems();
            for (int i = 0; i < items.size(); i++) {
                rows.add(Row.header(header, items.get(i), header.getIndex()));
            }
        }
        ArrayList<EntityWrapper> wrappers = new ArrayList<>();
        if (adapter != null && adapter.getItems() != null) {
            // Grouping runs right away on the calling thread here, so onDataFinish fires before
            // rebuild returns; the library sorts on a background executor and posts the result,
            // and onDataFinish, back to the main thread later.
            wrappers = group((List) adapter.getItems());
            for (EntityWrapper wrapper : wrappers) {
                rows.add(Row.entity(wrapper));
            }
        }
        rowAdapter.setRows(rows);
        rebuildIndexBar();
        if (dataFinishListener != null && !wrappers.isEmpty()) {
            ((OnDataFinishListener) dataFinishListener).onDataFinish(wrappers);
        }
    }

    private <T extends IndexableEntity> ArrayList<EntityWrapper<T>> group(List<T> items) {
        List<EntityWrapper<T>> contents = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (item == null) {
                continue;
            }
            String field = item.getFieldIndexBy();
            String pinyin = field == null ? "" : Pinyin.toPinyin(field, "").toUpperCase(Locale.ROOT);
            item.setFieldPinyinIndexBy(pinyin);
            String letter = pinyin.isEmpty() ? INDEX_SIGN : pinyin.substring(0, 1);
            if (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
                letter = INDEX_SIGN;
            }
            EntityWrapper<T> wrapper = new EntityWrapper<>(letter, EntityWrapper.TYPE_CONTENT);
            wrapper.setPinyin(pinyin);
            wrapper.setIndexByField(field);
            wrapper.setData(item);
            wrapper.setOriginalIndex(i);
            contents.add(wrapper);
        }
        Comparator<EntityWrapper<T>> byLetter = (a, b) -> compareLetters(a.getIndex(), b.getIndex());
        Comparator<EntityWrapper<T>> comparator = compareMode == MODE_ALL_LETTERS
                ? byLetter.thenComparing(EntityWrapper::getPinyin)
                : byLetter;
        Collections.sort(contents, comparator); // stable: equal keys keep their given order

        Map<String, List<EntityWrapper<T>>> groups = new LinkedHashMap<>();
        for (EntityWrapper<T> wrapper : contents) {
            groups.computeIfAbsent(wrapper.getIndex(), k -> new ArrayList<>()).add(wrapper);
        }
        ArrayList<EntityWrapper<T>> result = new ArrayList<>();
        for (Map.Entry<String, List<EntityWrapper<T>>> entry : groups.entrySet()) {
            result.add(new EntityWrapper<>(entry.getKey(), EntityWrapper.TYPE_TITLE));
            result.addAll(entry.getValue());
        }
        return result;
    }

    private static int compareLetters(String a, String b) {
        boolean signA = INDEX_SIGN.equals(a);
        boolean signB = INDEX_SIGN.equals(b);
        if (signA != signB) {
            return signA ? 1 : -1;
        }
        return a.compareTo(b);
    }

    // ---------------------------------------------------------------- index bar

    private List<String> barLetters() {
        List<String> letters = new ArrayList<>();
        for (IndexableHeaderAdapter<?> header : headerAdapters) {
            String index = header.getIndex();
            if (index != null && !index.isEmpty() && !letters.contains(index)) {
                letters.add(index);
            }
        }
        if (showAllLetter) {
            for (int i = 0; i < ALL_LETTERS.length(); i++) {
                String l = String.valueOf(ALL_LETTERS.charAt(i));
                if (!letters.contains(l)) {
                    letters.add(l);
                }
            }
        } else {
            for (Row row : rowAdapter.rows) {
                if (row.wrapper != null && row.wrapper.isTitle() && !letters.contains(row.wrapper.getIndex())) {
                    letters.add(row.wrapper.getIndex());
                }
            }
        }
        return letters;
    }

    private void rebuildIndexBar() {
        indexBar.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (String letter : barLetters()) {
            TextView tv = new TextView(getContext());
            tv.setText(letter);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            tv.setTag(letter);
            indexBar.addView(tv);
        }
        indexBar.setVisibility(indexBarVisible && indexBar.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private boolean onIndexBarTouch(View v, MotionEvent event) {
        int count = indexBar.getChildCount();
        if (count == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int height = Math.max(indexBar.getHeight(), 1);
                int i = (int) (event.getY() / height * count);
                i = Math.max(0, Math.min(count - 1, i));
                String letter = (String) indexBar.getChildAt(i).getTag();
                scrollToLetter(letter);
                if (overlayEnabled) {
                    overlay.setText(letter);
                    overlay.setVisibility(View.VISIBLE);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                overlay.setVisibility(View.GONE);
                v.performClick();
                return true;
            default:
                return false;
        }
    }

    private void scrollToLetter(String letter) {
        int position = -1;
        for (int i = 0; i < rowAdapter.rows.size(); i++) {
            Row row = rowAdapter.rows.get(i);
            String index = row.wrapper != null ? row.wrapper.getIndex() : row.headerIndex;
            if (letter.equals(index)) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else if (lm != null) {
            lm.scrollToPosition(position);
        }
    }

    // ---------------------------------------------------------------- rows

    private static final class Row {
        IndexableHeaderAdapter<?> header;
        Object headerItem;
        String headerIndex;
        EntityWrapper<?> wrapper;

        static Row header(IndexableHeaderAdapter<?> header, Object item, String index) {
            Row row = new Row();
            row.header = header;
            row.headerItem = item;
            row.headerIndex = index;
            return row;
        }

        static Row entity(EntityWrapper<?> wrapper) {
            Row row = new Row();
            row.wrapper = wrapper;
            return row;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Row> rows = new ArrayList<>();

        void setRows(List<Row> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            Row row = rows.get(position);
            return row.header != null ? row.header.getItemViewType() : row.wrapper.getItemType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == EntityWrapper.TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == EntityWrapper.TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter<?> header : headerAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("No adapter for view type " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.header != null) {
                IndexableHeaderAdapter header = row.header;
                Object item = row.headerItem;
                header.onBindContentViewHolder(holder, item);
                holder.itemView.setOnClickListener(v -> {
                    IndexableHeaderAdapter.OnItemHeaderClickListener listener = header.getOnItemHeaderClickListener();
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition(), item);
                    }
                });
                return;
            }
            EntityWrapper wrapper = row.wrapper;
            IndexableAdapter a = adapter;
            if (wrapper.isTitle()) {
                a.onBindTitleViewHolder(holder, wrapper.getIndexTitle());
                holder.itemView.setOnClickListener(v -> {
                    IndexableAdapter.OnItemTitleClickListener listener = a.getOnItemTitleClickListener();
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition(), wrapper.getIndexTitle());
                    }
                });
            } else {
                a.onBindContentViewHolder(holder, (IndexableEntity) wrapper.getData());
                holder.itemView.setOnClickListener(v -> {
                    IndexableAdapter.OnItemContentClickListener listener = a.getOnItemContentClickListener();
                    if (listener != null) {
                        listener.onItemClick(v, wrapper.getOriginalIndex(), holder.getAdapterPosition(), wrapper.getData());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null && headerAdapters.isEmpty() ? 0 : rows.size();
        }
    }

    /** Told the grouped rows (titles and contents) each time a non-empty list is regrouped. */
    public interface OnDataFinishListener<T> {
        void onDataFinish(ArrayList<EntityWrapper<T>> datas);
    }
}
