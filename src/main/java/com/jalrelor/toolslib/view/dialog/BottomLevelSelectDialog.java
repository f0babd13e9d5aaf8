/*
 * Bottom-anchored selection dialog around a LevelSelectView, created only through its Builder
 * because the constructor is private. The constructor inflates the layout and wires the close,
 * confirm, count and dismiss listeners. build() then fills in the title, subtitle and close
 * button, and passes the limit hint to the view. In multi-select mode it also passes the selection
 * settings, then sets the confirm button's starting state and finally hands over the items with
 * per-column colour arrays. While the dialog is open, selection counts from the view enable or
 * disable confirm through updateConfirm. Confirm dismisses the dialog and reports the view's data
 * and index paths to the listener.
 */
package com.jalrelor.toolslib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

/**
 * 底部弹出的多级列表弹窗：标题、副标题、关闭按钮，多选时点击确认回调OnMultiSelectListener。
 * The bottom-sheet form of {@link LevelSelectDialog}.
 */
public class BottomLevelSelectDialog extends Dialog {
    /**
     * Looked up once in the constructor; build() and the click handler reach it directly.
     */
    private final LevelSelectView levelSelectView;
    private final Button confirmButton;
    /**
     * build() overwrites this from the Builder before the first updateConfirm call.
     */
    private boolean disableEmptyConfirm = true;
    /**
     * Null when no listener was given; confirm then only closes the dialog.
     */
    private OnMultiSelectListener multiListener;

    private BottomLevelSelectDialog(@NonNull Context context) {
        super(context, R.style.custom_level_select_dialog);
        setContentView(R.layout.custom_dialog_bottom_level_select);
        levelSelectView = findViewById(R.id.levelSelectView);
        confirmButton = findViewById(R.id.confirm);
        // The close view stays wired even when build() hides it with GONE, and a GONE view
        // receives no taps.
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View view) {
                // The guard's own onClick runs before the dialog reacts.
                super.onClick(view);
                // The dialog closes first, then reports the data and the chosen index paths.
                dismiss();
                if (multiListener != null) {
                    multiListener.onMultiSelected(levelSelectView.getDatas(), levelSelectView.getMultiSelectIndexs());
                }
            }
        });
        levelSelectView.setOnSelectListener(new LevelSelectView.OnSelectListener() {
            @Override
            public void onSelectCountChanged(int count) {
                // Only the count drives this dialog; onSelectionChanged below is left empty, so
                // the selection itself is read only at confirm.
                updateConfirm(count);
            }

            @Override
            public void onSelectionChanged(List<? extends LevelSelectView.SelectableItem> list, List<Integer> selectIndexs) {
            }
        });
        // Dialog keeps a single dismiss listener, so a caller's later setOnDismissListener
        // replaces this one and the animation is no longer cancelled.
        setOnDismissListener(dialog -> levelSelectView.cancelAnimation());
    }

    /**
     * Sets enabled and clickable to the same value. With count 0 and disableEmptyConfirm true the
     * button is off, and with the flag false it is on. A count of 2 turns it on either way.
     */
    private void updateConfirm(int count) {
        // With disableEmptyConfirm an empty selection cannot be confirmed.
        boolean enabled = count > 0 || !disableEmptyConfirm;
        confirmButton.setEnabled(enabled);
        confirmButton.setClickable(enabled);
    }

    @Override
    public void show() {
        // Attributes are reapplied on each show, before super.show, so the height follows the
        // current display metrics.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Seven tenths of the screen height, from the bottom edge.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            // The cast truncates: a display 2001 pixels high gives 1400.7, applied as 1400.
            window.setAttributes(lp);
        }
        super.show();
    }

    /**
     * 多选模式回调，点击确认的时候才会触发
     */
    public interface OnMultiSelectListener {
        /**
         * datas comes from getDatas() and indexes from getMultiSelectIndexs() of the dialog's
         * view, both read after dismiss.
         */
        void onMultiSelected(List<? extends LevelSelectView.SelectableItem> datas, List<List<Integer>> indexes);
    }

    /**
     * Each setter stores one value and returns this, and nothing reaches a dialog until
     * build(context). Every build call makes a new dialog, and the lists and listener given here
     * are passed on by reference.
     */
    public static class Builder {
        private int columnCount = 3;//多级列表的列数
        private int maxSelect = 5;//最大可选数量
        private boolean multiSelect;
        private boolean showCloseButton;
        private boolean disableEmptyConfirm = true;
        private boolean search;//父级"全部"选项
        private String searchLabel;
        private String title;
        private String subtitle;
        private String tip;//超过最大数量时的提示
        private List<? extends LevelSelectView.SelectableItem> items;
        private List<List<Integer>> multiSelectIndexes;
        private OnMultiSelectListener multiSelectListener;

        public BottomLevelSelectDialog build(Context context) {
            BottomLevelSelectDialog dialog = new BottomLevelSelectDialog(context);
            TextView titleView = dialog.findViewById(R.id.dialogTitle);
            titleView.setText(title);
            TextView subtitleView = dialog.findViewById(R.id.dialogSubTitle);
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitle);
            }
            // showCloseButton defaults to false, so the close button is hidden unless
            // setShowCloseButton(true) was called.
            dialog.findViewById(R.id.close).setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
            // Copied before the updateConfirm call below, so the Builder's flag decides the
            // confirm button's starting state.
            dialog.disableEmptyConfirm = disableEmptyConfirm;
            dialog.multiListener = multiSelectListener;
            dialog.levelSelectView.setLimitHint(tip);
            // maxSelect, multiSelectIndexes, search and searchLabel reach the view only in this
            // branch; single-select mode hides the confirm button instead.
            if (multiSelect) {
                dialog.levelSelectView.configureMultiSelectWithHint(maxSelect, multiSelectIndexes, null, search, searchLabel);
                dialog.confirmButton.setVisibility(View.VISIBLE);
            } else {
                dialog.confirmButton.setVisibility(View.GONE);
            }
            // Runs in both modes. Two preselected paths give count 2 and an enabled button. A null
            // list gives 0, which leaves the button disabled unless setDisableEmptyConfirm(false)
            // was called.
            dialog.updateConfirm(multiSelectIndexes == null ? 0 : multiSelectIndexes.size());
            // Each array holds R.color resource ids, one per column; with the default three
            // columns, the three background ids go to columns 0, 1 and 2.
            int[] bg = colors(R.color.color_ffffff, R.color.color_f8f8f8, R.color.color_f2f3f4);
            int[] pressed = colors(R.color.color_f8f8f8, R.color.color_f2f3f4, R.color.color_eaeaea);
            int[] text = colors(R.color.color_333333, R.color.color_333333, R.color.color_333333);
            int[] accent = colors(R.color.color_0a7efc, R.color.color_0a7efc, R.color.color_0a7efc);
            dialog.levelSelectView.setItems(items, columnCount, 0, bg, null, pressed, text, accent);
            return dialog;
        }

        /** One colour per column; shorter lists repeat their last entry. */
        private int[] colors(int... colorRes) {
            // With ids a, b and c, columnCount 5 gives [a, b, c, c, c] and columnCount 2 gives [a,
            // b]. A columnCount of 0 yields an empty array, and a negative one throws
            // NegativeArraySizeException.
            int[] ret = new int[columnCount];
            for (int i = 0; i < columnCount; i++) {
                ret[i] = colorRes.length > i ? colorRes[i] : colorRes[colorRes.length - 1];
            }
            return ret;
        }

        /**
         * The flag and its label are stored together and matter only when multiSelect is true.
         */
        public Builder setSearch(boolean search, String label) {
            this.search = search;
            this.searchLabel = label;
            return this;
        }

        public Builder setMultiSelectListener(OnMultiSelectListener listener) {
            this.multiSelectListener = listener;
            return this;
        }

        /**
         * Also sets the length of every colour array that build() creates.
         */
        public Builder setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder setShowCloseButton(boolean show) {
            this.showCloseButton = show;
            return this;
        }

        public Builder setItems(List<? extends LevelSelectView.SelectableItem> items) {
            this.items = items;
            return this;
        }

        public Builder setDisableEmptyConfirm(boolean disable) {
            this.disableEmptyConfirm = disable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        /**
         * Kept by reference. Its size sets the starting confirm state even in single-select mode,
         * where the paths themselves are not passed on.
         */
        public Builder setMultiSelectIndexes(List<List<Integer>> indexes) {
            this.multiSelectIndexes = indexes;
            return this;
        }

        public Builder setMaxSelect(int maxSelect) {
            this.maxSelect = maxSelect;
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }
    }
}
