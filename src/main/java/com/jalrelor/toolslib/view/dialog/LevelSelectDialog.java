/*
 * Builds and shows a right-docked panel that holds a LevelSelectView, in either single or multi
 * mode. Builder collects the options, and build() creates the dialog through the private
 * constructor, which loads the layout, binds the views and hooks the view's callbacks. build()
 * then applies the mode, header, title, back button, colors and items. In single mode, picking an
 * item dismisses the dialog and reports the choice. In multi mode, the confirm button tracks the
 * selection count and, when pressed, dismisses the dialog and reports every chosen index. Window
 * size, animation and the status-bar placeholder are applied again on each show().
 */
package com.jalrelor.toolslib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.view.LevelSelectView;

import display.DensityUtils;

import java.util.List;

/**
 * 说明：多选时点击确定会回调OnMultiSelectListener，单选时选中后会回调OnSingleSelectListener。
 * 多级列表弹窗
 */
public class LevelSelectDialog extends Dialog {
    private TextView titleView;
    private View immersionView;
    private LevelSelectView levelSelectView;
    /**
     * Found and wired only in setConfirmButton, so it is assigned only on dialogs built in multi
     * mode. The count callback in bindListeners writes to it.
     */
    private Button confirmButton;
    /**
     * Read by applyWindowLayout on every show(), so changing it after build still takes effect the
     * next time the dialog is shown.
     */
    private boolean immersive;
    /**
     * Decides whether the confirm text includes the selected count. build sets it before
     * setConfirmButton, so the first text already honours it.
     */
    private boolean showCount;
    private OnMultiSelectListener multiListener;
    private OnSingleSelectListener singleListener;

    private LevelSelectDialog(@NonNull Context context) {
        this(context, R.style.custom_level_select_dialog);
    }

    /**
     * Views are looked up and listeners attached here, before any builder setter runs, because
     * those setters use levelSelectView and titleView.
     */
    private LevelSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.custom_dialog_level_select);
        bindViews();
        bindListeners();
    }

    /**
     * 显示标题
     */
    private LevelSelectDialog showTitle(String title) {
        // A null or empty title returns without touching the title view or the divider line,
        // leaving both as the layout defines them.
        if (TextUtils.isEmpty(title)) return this;
        //显示标题
        titleView.setVisibility(View.VISIBLE);
        //显示线条
        findViewById(R.id.line).setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    /**
     * 设置返回按钮
     *
     * @param show      是否显示
     * @param iconResId 返回按钮图标
     */
    private LevelSelectDialog setBackButton(boolean show, int iconResId) {
        if (show) {
            // Asking to show the button with an icon id of zero or less hides it instead. The
            // builder default of -1 ends up here unless a real icon is passed.
            if (iconResId <= 0) {
                findViewById(R.id.back).setVisibility(View.GONE);
                return this;
            }
            ImageView back = findViewById(R.id.back);
            // Pressing back only dismisses the dialog; no select listener is called.
            back.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    dismiss();
                }
            });
            back.setVisibility(View.VISIBLE);
            back.setImageResource(iconResId);
        } else {
            findViewById(R.id.back).setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 沉浸式状态栏时的占位视图Visible
     */
    private void setImmersionVisible(boolean visible) {
        //沉浸式状态栏只针对于手机，对于平板类设备不执行此操作
        if (!isLargeScreen()) {
            //更新占位视图的高度为状态栏高度
            ViewGroup.LayoutParams layoutParams = immersionView.getLayoutParams();
            // On phones the placeholder becomes as tall as the status bar, so content starts below
            // the translucent bar. On large screens the height from the layout is kept.
            layoutParams.height = getStatusBarHeight();
        }
        if (visible) {
            immersionView.setVisibility(View.VISIBLE);
            // From Android M onward the placeholder is painted white; on older versions it uses
            // state_bar_color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                immersionView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            } else {
                immersionView.setBackgroundColor(getContext().getResources().getColor(R.color.state_bar_color));
            }
        } else {
            immersionView.setVisibility(View.GONE);
        }
    }

    /**
     * 应用布局
     */
    private void applyWindowLayout() {
        // Runs on every show(), so animation, size and flags are applied each time and follow the
        // orientation at that moment.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.level_select_slide_anim);
            window.setGravity(Gravity.RIGHT);

            WindowManager.LayoutParams lp = window.getAttributes();
            WindowManager m = window.getWindowManager();
            window.getDecorView().setPadding(0, 0, 0, 0);

            //获取屏幕的宽高，会根据设备方向旋转屏幕
            Display d = m.getDefaultDisplay();
            //获取屏幕的宽高点，会根据设备方向旋转屏幕
            Point point = new Point();
            // getSize reports the width for the current orientation. A 1080x2340 display gives a
            // panel 820 pixels wide in portrait (1080 × 0.76 = 820.8, truncated) and 1778 pixels
            // wide in landscape.
            d.getSize(point);
            //使Window全屏显示
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = (int) (point.x * 0.76);

            window.setAttributes(lp);

            //是否需要沉浸式状态栏
            if (immersive) {
                //沉浸式状态栏
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Both the status bar and the navigation bar are made translucent, and the
                // placeholder view shown next fills the space that the status bar now overlaps.
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                setImmersionVisible(true);
            } else {
                setImmersionVisible(false);
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name. If the id is missing, or it
        // resolves to zero or less, 20dp converted to pixels is used instead.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtils.dp2px(getContext(), 20.0F);
            }
        } else {
            statusBarHeight = DensityUtils.dp2px(getContext(), 20.0F);
        }
        return statusBarHeight;
    }

    /**
     * 初始化事件
     */
    private void bindListeners() {
        // The view's two callbacks drive both modes. onSelectionChanged closes the dialog and
        // reports a single-mode choice, while onSelectCountChanged keeps the confirm button in
        // step with the multi-select count.
        levelSelectView.setOnSelectListener(new LevelSelectView.OnSelectListener() {
            @Override
            public void onSelectionChanged(List<? extends LevelSelectView.SelectableItem> list, List<Integer> selectIndexs) {
                // dismiss() is called before the listener, so the dialog is already closing when
                // the caller receives the list and indexes.
                dismiss();
                if (singleListener != null) {
                    singleListener.onSingleSelected(list, selectIndexs);
                }
            }

            @Override
            public void onSelectCountChanged(int count) {
                // Zero selections disable the button and reset its text. For example, a count of 3
                // with showCount on shows 确认（已选3个）.
                if (count == 0) {
                    confirmButton.setClickable(false);
                    confirmButton.setEnabled(false);
                    confirmButton.setText("确认");
                } else {
                    confirmButton.setClickable(true);
                    confirmButton.setEnabled(true);
                    if (showCount) {
                        confirmButton.setText(String.format("确认（已选%s个）", count));
                    } else {
                        confirmButton.setText("确认");
                    }
                }
            }
        });
        // On dismiss, any running animation in the select view is cancelled. Dialog holds only one
        // dismiss listener, so a caller that sets its own would replace this one.
        setOnDismissListener(dialogInterface -> onDismissed(dialogInterface));
    }

    /**
     * 绑定页面引用对象
     */
    private void bindViews() {
        levelSelectView = findViewById(R.id.levelSelectView);
        titleView = findViewById(R.id.dialogTitle);
        immersionView = findViewById(R.id.immersionHeight);
    }

    /**
     * 对话框取消展示的事件
     */
    private void onDismissed(DialogInterface dialogInterface) {
        if (levelSelectView != null) {
            levelSelectView.cancelAnimation();
        }
    }

    /**
     * -1 means no explicit theme and falls back to custom_level_select_dialog; build always passes
     * -1.
     */
    private static LevelSelectDialog create(Context context, int themeResId) {
        if (themeResId != -1) {
            return new LevelSelectDialog(context, themeResId);
        }
        return new LevelSelectDialog(context);
    }

    /**
     * 设置确定按钮
     *
     * @param maxCount    最大值
     * @param selectIndex 已选中Index
     * @param preIndex    默认值
     * @param label       是否显示标签
     * @param labelMsg    标签内容
     */
    private LevelSelectDialog setConfirmButton(int maxCount, List<List<Integer>> selectIndex, List<Integer> preIndex, boolean label, String labelMsg) {
        // After dismissing, confirm reports the view's data and its multi-select indexes as they
        // stand at the moment of the press.
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (multiListener != null) {
                    multiListener.onMultiSelected(levelSelectView.getDatas(), levelSelectView.getMultiSelectIndexs());
                }
            }
        });
        confirmButton.setVisibility(View.VISIBLE);
        // The first label counts the preset index lists: two lists give 确认（已选2个） when showCount is
        // on. With none, the button is left unclickable.
        if (selectIndex != null && selectIndex.size() > 0) {
            confirmButton.setClickable(true);
            if (showCount) {
                confirmButton.setText(String.format("确认（已选%s个）", selectIndex.size()));
            } else {
                confirmButton.setText("确认");
            }
        } else {
            confirmButton.setText("确认");
            confirmButton.setClickable(false);
        }
        // Passes the maximum count, the preset index lists, the default indexes and the label
        // settings on to the view.
        levelSelectView.configureMultiSelectWithHint(maxCount, selectIndex, preIndex, label, labelMsg);
        return this;
    }

    @Override
    public void show() {
        // The window layout is applied before super.show(), so the panel appears already sized,
        // docked to the right and with its flags set.
        applyWindowLayout();
        super.show();
    }

    private boolean isLargeScreen() {
        int screenLayout = getContext().getResources().getConfiguration().screenLayout;
        // Keeps only the screen-size bits. LARGE and XLARGE both count as large, so on those
        // devices the placeholder keeps the height from its layout.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 设置选中的事件
     *
     * @param multiListener 多选的事件
     */
    private LevelSelectDialog setMultiListener(OnMultiSelectListener multiListener) {
        this.multiListener = multiListener;
        return this;
    }

    /**
     * 设置选中的事件
     *
     * @param singleListener 单选的事件
     */
    private LevelSelectDialog setSingleListener(OnSingleSelectListener singleListener) {
        this.singleListener = singleListener;
        return this;
    }

    /**
     * 是否显示头部
     */
    private LevelSelectDialog setHeaderVisible(boolean visible) {
        findViewById(R.id.headerLl).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 默认选中项
     *
     * @param selectIndex 默认选中的Index
     */
    private LevelSelectDialog setSingleSelect(List<Integer> selectIndex) {
        levelSelectView.setSingleSelect(selectIndex);
        return this;
    }

    /**
     * 设置样式
     *
     * @param datas             数据源
     * @param level             列数
     * @param divideWidth       间隙
     * @param itemBgColorRes    单项的背景颜色
     * @param selectBgColorRes  单项选中背景颜色
     * @param pressedBgColorRes 按下时背景颜色
     * @param itemTextColorRes  文字颜色
     * @param positiveColorRes  强调颜色
     */
    private LevelSelectDialog setColors(List<? extends LevelSelectView.SelectableItem> datas, int level, int divideWidth,
                                        @ColorRes int[] itemBgColorRes, @ColorRes int[] selectBgColorRes,
                                        @ColorRes int[] pressedBgColorRes, @ColorRes int[] itemTextColorRes, @ColorRes int[] positiveColorRes) {
        levelSelectView.setItems(datas, level, divideWidth, itemBgColorRes, selectBgColorRes, pressedBgColorRes, itemTextColorRes, positiveColorRes);
        return this;
    }

    /**
     * 是否显示已选的提示
     *
     * @param showCount 是否显示已选的提示
     */
    public LevelSelectDialog setShowCount(boolean showCount) {
        this.showCount = showCount;
        return this;
    }

    /**
     * 设置是否沉浸式状态栏，默认为不启用
     *
     * @param immersive 是否启用沉浸式状态栏
     */
    public LevelSelectDialog setImmersive(boolean immersive) {
        this.immersive = immersive;
        return this;
    }

    /**
     * 多选模式回调，点击确认的时候才会触发
     */
    public interface OnMultiSelectListener {
        /**
         * Called only from the confirm button, after the dialog is dismissed, with the view's data
         * and its multi-select indexes.
         */
        void onMultiSelected(List<? extends LevelSelectView.SelectableItem> datas, List<List<Integer>> indexes);
    }

    /**
     * 单选模式回调，单选模式下点击选项，自动触发此回调
     */
    public interface OnSingleSelectListener {
        /**
         * Called from onSelectionChanged after dismiss, with the list and indexes that the view
         * passes along.
         */
        void onSingleSelected(List<? extends LevelSelectView.SelectableItem> datas, List<Integer> indexes);
    }

    /**
     * Collects options through chainable setters, and build(Context) applies them to a new dialog.
     * build stores the generated default color arrays in these fields, so a later build keeps
     * arrays sized for the earlier column count.
     */
    public static class Builder {
        @ColorRes
        private int[] bgColors;
        @ColorRes
        private int[] selectedBgColors;
        @ColorRes
        private int[] pressedBgColors;
        @ColorRes
        private int[] textColors;
        @ColorRes
        private int[] accentColors;
        /**
         * Also sets how many entries the default color arrays get.
         */
        private int columnCount = 3;//多级列表的列数
        private int spacing = 0;//每两组中间间距
        private int maxCount = 5;//最大可选数量
        private boolean showLabel;//是否显示标签
        private boolean multiMode = false;//是否开启多选模式
        /**
         * Read only when multiMode is true. Mode 1 uses no default values, mode 2 needs a
         * non-empty preSelected, and any other value makes build throw.
         */
        private int selectMode = 1;//多选模式的类型，只支持1和2（2时需要默认值）
        /**
         * With -1 the back button stays hidden even when showBack is true, because setBackButton
         * hides it for ids of zero or less.
         */
        private int backIcon = -1;//返回按钮的图标
        private boolean immersive = false;//是否沉浸式状态栏
        private boolean showCount = false;//是否显示已选的个数
        private List<? extends LevelSelectView.SelectableItem> datas;//数据源
        private List<List<Integer>> multiIndexes;//多选下标
        private List<Integer> preSelected;//默认值
        private List<Integer> selectedIndexes;//默认值
        private String title;//标题
        private String label;//标签内容
        private boolean showBack;//是否显示返回按钮
        private boolean showHeader = true;//是否显示头部按钮
        private OnMultiSelectListener multiListener;//多选事件
        private OnSingleSelectListener singleListener;//单选的事件

        /**
         * 生成指定数目的色彩数组
         *
         * @param needCount 目标数目
         * @param colorRes  原始
         */
        private @ColorRes
        int[] makeColorArray(int needCount, @ColorRes int... colorRes) {
            // Each column gets the color at its own index, or the last color given once the list
            // runs out. With columnCount 5 and three colors the result is c0, c1, c2, c2, c2.
            // Every caller here passes three colors.
            @ColorRes int[] ret = new int[needCount];
            for (int i = 0; i < needCount; i++) {
                ret[i] = colorRes.length > i ? colorRes[i] : colorRes[colorRes.length - 1];
            }
            return ret;
        }

        /**
         * 清除一开始的勾选
         */
        private List<? extends LevelSelectView.SelectableItem> clearSelection(List<? extends LevelSelectView.SelectableItem> datas) {
            // Walks the tree depth first, clearing the select flag on each item and on its
            // children from getChildSelectMoudles. The caller's items are changed in place. A null
            // or empty list returns null, so setDatas stores null for an empty list.
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelect(false);
                    clearSelection(datas.get(i).getChildSelectMoudles());
                }
                return datas;
            }
            return null;
        }

        public LevelSelectDialog build(Context context) {
            //初始化默认色彩表，不足的列使用最后一个颜色
            bgColors = bgColors != null ? bgColors : makeColorArray(columnCount, R.color.color_ffffff, R.color.color_f8f8f8, R.color.color_f2f3f4);
            pressedBgColors = pressedBgColors != null ? pressedBgColors : makeColorArray(columnCount, R.color.color_f8f8f8, R.color.color_f2f3f4, R.color.color_eaeaea);
            textColors = textColors != null ? textColors : makeColorArray(columnCount, R.color.color_333333, R.color.color_333333, R.color.color_333333);
            accentColors = accentColors != null ? accentColors : makeColorArray(columnCount, R.color.color_0a7efc, R.color.color_0a7efc, R.color.color_0a7efc);
            // showCount is set first so that setConfirmButton's first text already reflects it.
            LevelSelectDialog dialog = LevelSelectDialog.create(context, -1).setShowCount(showCount);
            if (multiMode) {
                switch (selectMode) {
                    case 1:
                        dialog.setConfirmButton(this.maxCount, multiIndexes, null, showLabel, label)
                                .setMultiListener(multiListener);
                        break;
                    case 2:
                        // Mode 2 needs default values. A null or empty preSelected throws
                        // IllegalArgumentException before any further setup.
                        if (preSelected != null && preSelected.size() > 0) {
                            dialog.setConfirmButton(this.maxCount, multiIndexes, preSelected, showLabel, label)
                                    .setMultiListener(multiListener);
                        } else {
                            throw new IllegalArgumentException("选择的模式不符合要求");
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("选择的模式不符合要求");
                }
            } else {
                // Single mode passes selectedIndexes to the view as stored, including null when it
                // was never set, and wires no confirm button.
                dialog.setSingleSelect(selectedIndexes)
                        .setSingleListener(singleListener);
            }
            // Header, title, back button and items are applied in both modes. setColors runs last
            // and gives the view its data, column count, spacing and per-column colors.
            dialog.setHeaderVisible(showHeader)
                    .showTitle(title)
                    .setImmersive(immersive)
                    .setShowCount(showCount)
                    .setBackButton(showBack, backIcon)
                    .setColors(datas, this.columnCount, this.spacing, bgColors, selectedBgColors, pressedBgColors, textColors, accentColors);
            return dialog;
        }

        /**
         * 设置多级列表的颜色
         *
         * @param bgColors                单项的背景颜色
         * @param selectedBgColors        单项选中背景颜色
         * @param pressedBgColors         按下时背景颜色
         * @param title                   单项的标题颜色
         * @param selectedAccentColorsRes 强调颜色
         */
        public Builder setColors(@ColorRes int[] bgColors, @ColorRes int[] selectedBgColors,
                                 @ColorRes int[] pressedBgColors, @ColorRes int[] title, @ColorRes int[] selectedAccentColorsRes) {
            this.bgColors = bgColors;
            this.selectedBgColors = selectedBgColors;
            this.pressedBgColors = pressedBgColors;
            this.textColors = title;
            this.accentColors = selectedAccentColorsRes;
            return this;
        }

        /**
         * 是否显示标签
         *
         * @param showLabel 是否显示标签
         * @param label     标签内容
         */
        public Builder setLabel(boolean showLabel, String label) {
            this.showLabel = showLabel;
            this.label = label;
            return this;
        }

        /**
         * 是否启用多选模式
         */
        public Builder setMultiSelect(int selectModel, List<Integer> preSelected) {
            // Turns multi mode on. A later setMultiMode(false) switches back to single mode but
            // keeps the stored mode and default values.
            this.multiMode = true;
            this.preSelected = preSelected;
            this.selectMode = selectModel;
            return this;
        }

        /**
         * 设置返回按钮
         *
         * @param show      是否显示
         * @param iconResId 显示按钮图标
         */
        public Builder setBackButton(boolean show, int iconResId) {
            this.showBack = show;
            this.backIcon = iconResId;
            return this;
        }

        /**
         * 设置多级列表的列数
         *
         * @param col 列数
         */
        public Builder setColumnCount(int col) {
            // Also sizes the default color arrays, but only if called before the first build.
            this.columnCount = col;
            return this;
        }

        /**
         * 设置数据源
         *
         * @param datas 数据源
         */
        public Builder setDatas(List<? extends LevelSelectView.SelectableItem> datas) {
            // The items passed in have their select flags cleared in place, children included.
            this.datas = clearSelection(datas);
            return this;
        }

        /**
         * 是否需要沉浸式状态栏
         */
        public Builder setImmersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }

        /**
         * 设置最大可选数量
         *
         * @param maxCount 设置最大可选数量
         */
        public Builder setMaxCount(int maxCount) {
            // Passed to the view only in multi mode.
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Setting true without calling setMultiSelect uses the default selectMode of 1.
         */
        public Builder setMultiMode(boolean multiMode) {
            this.multiMode = multiMode;
            return this;
        }

        /**
         * 设置已选的下标，不能和{@link Builder#setSelectedIndexes(List)}同时使用
         *
         * @param indexes 已选的下标
         */
        public Builder setMultiIndexes(List<List<Integer>> indexes) {
            // Used only in multi mode. The number of inner lists sets the first confirm text, and
            // the lists are handed to the view as given.
            this.multiIndexes = indexes;
            return this;
        }

        /**
         * 设置多选的事件监听
         */
        public Builder setMultiListener(OnMultiSelectListener listener) {
            this.multiListener = listener;
            return this;
        }

        /**
         * 设置单选的事件监听
         */
        public Builder setSingleListener(OnSingleSelectListener listener) {
            this.singleListener = listener;
            return this;
        }

        /**
         * 设置是否显示已选的提示
         *
         * @param showCount 是否显示已选的提示
         */
        public Builder setShowCount(boolean showCount) {
            this.showCount = showCount;
            return this;
        }

        /**
         * 设置是否显示头部
         */
        public Builder setShowHeader(boolean visible) {
            this.showHeader = visible;
            return this;
        }

        /**
         * 设置选中的下标，单选模式下有效
         */
        public Builder setSelectedIndexes(List<Integer> selectedIndexes) {
            // Ignored in multi mode, where build never reads it.
            this.selectedIndexes = selectedIndexes;
            return this;
        }

        /**
         * 设置标题
         *
         * @param title 标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

    }
}
