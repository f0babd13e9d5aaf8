/*
 * Shows a full-screen, transparent DialogFragment whose content panel lists TabItem choices in a
 * grid, with an optional title, close icon and left and right buttons. Callers set up a Builder,
 * call buildWithActivity or buildWithFragment, then call showDialog; the builder copies its
 * settings into the fragment's fields. onCreateView inflates and wires the views once and
 * reapplies the settings, and onStart sizes the panel and the gap above it. In multi-select mode,
 * item taps toggle each TabItem's own flag; in single-select mode a tap reports the item and
 * dismisses.
 */
package com.jalrelor.toolslib.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.toolslib.R;

import app.listeners.ClickGuardListener;
import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TabSelectDialog extends DialogFragment {

    private String titleText;
    private String leftText;
    private String rightText;

    private int titleSize;
    private int leftTextSize;
    private int rightTextSize;
    /**
     * Panel height in pixels; a positive value takes precedence over heightRatio and is capped at
     * the screen height.
     */
    private int fixedHeight;
    /**
     * Used only when fixedHeight is not positive; 0.5 on a 2000 px screen gives 1000 px, and
     * values above 1 are capped at the screen height.
     */
    private float heightRatio;//高度占屏幕的比例

    private boolean showTitle;
    private boolean showLeft;
    private boolean showRight;
    private boolean showVerticalLine;
    private boolean showClose;
    /**
     * When set, onStart subtracts the status bar height from the anchor-based top gap.
     */
    private boolean statusBarPadding;
    /**
     * True toggles items in place, and false reports one tap and then dismisses.
     */
    private boolean multiSelect;
    /**
     * Column count shared by the layout manager, the item spacing and any ConfigurableAdapter; the
     * item decoration takes a modulo by it, so it must be at least 1.
     */
    private int spanCount;

    private View topView, bottomView, contentLayout;
    private TextView titleView, leftButton, rightButton;
    private View verticalLine;
    private RecyclerView recyclerView;
    private View buttonContainer;
    private ImageView closeButton;
    /**
     * The caller's adapter or, when none was given, a TabAdapter that updateViews creates on first
     * use.
     */
    private RecyclerView.Adapter adapter;

    private List<? extends TabItem> items;

    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;
    private ItemSelectListener itemListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Kept across onCreateView calls so the views are inflated, bound and wired only once.
     */
    private View rootView;

    /**
     * Runs on every onCreateView after bindViews, so each step sets state outright and can be
     * repeated.
     */
    private void updateViews() {
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(TextUtils.isEmpty(titleText) ? "title" : titleText);
            titleView.setTextSize(titleSize);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleView.setPadding(DensityUtils.dp2px(getContext(), 30)
                    , DensityUtils.dp2px(getContext(), 10)
                    , DensityUtils.dp2px(getContext(), 30)
                    , DensityUtils.dp2px(getContext(), 10));
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The hide branches below override this line, so the divider stays visible only when both
        // buttons are.
        verticalLine.setVisibility(showVerticalLine ? View.VISIBLE : View.GONE);

        buttonContainer.setVisibility(showLeft || showRight ? View.VISIBLE : View.GONE);
        if (showLeft) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
            leftButton.setTextSize(leftTextSize);
            // Next to a right button the left one gets the stroked background; on its own it gets
            // the solid one.
            leftButton.setBackgroundResource(showRight ? R.drawable.tool_corners_cccccc_stroke_solid44 : R.drawable.corners_e5e5e5_solid44);
        } else {
            leftButton.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }
        if (showRight) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(TextUtils.isEmpty(rightText) ? "确认" : rightText);
            rightButton.setTextSize(rightTextSize);
        } else {
            rightButton.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }

        // With no items the grid is hidden and no adapter is attached.
        if (items == null) {
            recyclerView.setVisibility(View.GONE);
        } else {
            if (adapter == null) {
                adapter = new TabAdapter();
            }
            RecyclerView.Adapter mAdapter = adapter;
            // Only a ConfigurableAdapter receives the items, the host activity and the column
            // count; any other adapter must already hold its data.
            if (mAdapter instanceof ConfigurableAdapter) {
                ConfigurableAdapter cAdapter = (ConfigurableAdapter) mAdapter;
                cAdapter.setItems(items);
                cAdapter.setActivity(requireActivity());
                cAdapter.setSpanCount(spanCount);
            }
            recyclerView.setAdapter(adapter);
        }

        closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
    }

    private void bindViews(View view) {
        topView = view.findViewById(R.id.topView);
        bottomView = view.findViewById(R.id.bottomView);
        contentLayout = view.findViewById(R.id.contentConstraintLayout);
        titleView = view.findViewById(R.id.title);
        leftButton = view.findViewById(R.id.left);
        rightButton = view.findViewById(R.id.right);
        verticalLine = view.findViewById(R.id.vertical_line);
        recyclerView = view.findViewById(R.id.contents);
        buttonContainer = view.findViewById(R.id.leftAndRight);
        closeButton = view.findViewById(R.id.close);

        // One spacing unit, 15 dp in pixels, used both between columns and below each row.
        int spanSpace = DensityUtils.dp2px(requireActivity(), 15);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The column comes from the adapter position, so the spacing follows the item's
                // place in the grid rather than the child view order.
                int position = parent.getChildAdapterPosition(view);
                int column = position % spanCount;
                // spread the horizontal spacing evenly across the columns
                outRect.left = spanSpace - column * spanSpace / spanCount;
                // With spanCount 3 and spanSpace 45 px, columns 0, 1 and 2 get left/right insets
                // of 45/15, 30/30 and 15/45, so every cell loses 60 px, each gap between cells is
                // 45 px and both outer margins are 45 px.
                outRect.right = (column + 1) * spanSpace / spanCount;
                outRect.top = 0;
                outRect.bottom = spanSpace;
            }
        });
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
    }

    /**
     * Wires the buttons and the dismissal areas; it runs once for each inflated root view.
     */
    private void setClick() {
        leftButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Each handler here acts only when the inherited lastViewId is not -1 after
                // super.onClick has run.
                if (lastViewId != -1) {
                    if (leftListener != null) {
                        // The listener runs before dismiss, so it can still call getSelectedItems
                        // on this dialog.
                        leftListener.onLeftClick(TabSelectDialog.this);
                    }
                    TabSelectDialog.this.dismiss();
                }
            }
        });
        rightButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId != -1) {
                    if (rightListener != null) {
                        rightListener.onRightClick(TabSelectDialog.this);
                    }
                    TabSelectDialog.this.dismiss();
                }
            }
        });
        // One shared handler closes the dialog from the close icon and from the top and bottom
        // filler views around the panel.
        ClickGuardListener onClickListener = new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId != -1) {
                    TabSelectDialog.this.dismiss();
                }
            }
        };
        closeButton.setOnClickListener(onClickListener);
        topView.setOnClickListener(onClickListener);
        bottomView.setOnClickListener(onClickListener);
    }

    /**
     * Selection is read from the TabItem objects that TabAdapter toggles. In single-select mode
     * this returns an empty list whatever the flags hold, and in multi-select mode items must be
     * non-null because the loop reads it directly.
     */
    public List<TabItem> getSelectedItems() {
        List<TabItem> selected = new ArrayList<>();
        if (multiSelect) {
            for (TabItem item : items) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the window's content is set, which the framework does
        // after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On later calls the kept rootView is detached from its old parent before it is returned,
        // since a view can have only one parent.
        if (rootView == null) {
            View inflatedView = inflater.inflate(R.layout.tool_dialog_tab_select, null, false);
            rootView = inflatedView;
            bindViews(inflatedView);
            setClick();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        updateViews();
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The Builder's dismiss listener is called after the fragment's own handling, whichever
        // button or area closed the dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window fills the screen with a transparent background and no dim, so only the
        // content panel looks like a dialog.
        Window window = getDialog().getWindow();

        int[] size = DensityUtils.getScreenSize(requireActivity());

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().dimAmount = 0f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without an anchor view, the top gap keeps the height from its layout.
        if (anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // The gap reaches the anchor's bottom edge on screen, less the status bar height when
            // statusBarPadding is set; an anchor at y=300 that is 100 px tall, with a 60 px status
            // bar, gives 340 px.
            topView.getLayoutParams().height = location[1] + anchorView.getHeight() - (statusBarPadding ? DensityUtils.getStatusBarHeight(requireActivity()) : 0);
        }
        // Width passes fixed 0 and ratio 1, so it always resolves to the full screen width; height
        // uses fixedHeight, then heightRatio, and otherwise wraps its content.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                computeSize(0, 1, size[0]),
                computeSize(fixedHeight, heightRatio, size[1])));
    }

    /**
     * Public no-argument constructor for the framework to re-create the fragment. The Builder
     * state (items, anchor view, listeners) is not kept, so onCreate closes a re-created dialog.
     */
    public TabSelectDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Callers create instances only through Builder, which uses these constructors.
     */
    private TabSelectDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    private TabSelectDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Resolves one dimension: a positive fixedSize capped at maxScreen, otherwise a positive ratio
     * of maxScreen with the same cap, otherwise WRAP_CONTENT. With fixed -1, ratio 0.6 and a 2000
     * px screen it gives 1200; ratio 1.5 gives 3000, which is capped to 2000.
     */
    private int computeSize(int fixedSize, float ratio, int maxScreen) {
        int resultSize = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (fixedSize > 0) {
            if (fixedSize <= maxScreen) {
                resultSize = fixedSize;
            } else {
                resultSize = maxScreen;
            }
        } else {
            if (ratio > 0) {
                resultSize = (int) (maxScreen * ratio);
                if (resultSize > maxScreen) {
                    resultSize = maxScreen;
                }
            }
        }
        return resultSize;
    }

    private View anchorView;
    /**
     * The Builder sets exactly one of activity and fragment, and showDialog uses whichever is
     * present.
     */
    private AppCompatActivity activity;
    private Fragment fragment;

    /**
     * Shows through the activity's support fragment manager, or through the host fragment's child
     * manager when the dialog was built with a fragment.
     */
    public void showDialog(@NonNull String tag) {
        FragmentActivity ac = activity;
        show(ac == null ? fragment.getChildFragmentManager() : ac.getSupportFragmentManager(), tag);
    }

    /**
     * Holds settings with defaults of three columns, multi-select, and title, both buttons,
     * divider and status-bar padding on, with the close icon off. Each build call copies them into
     * a new dialog, so one builder can make several dialogs that share the same items list and
     * listener objects.
     */
    public static class Builder {
        private String title;
        private List<? extends TabItem> items;
        private RecyclerView.Adapter adapter;

        private String leftText = "取消";
        private String rightText = "确认";

        private int titleSize = 17;
        private int leftTextSize = 14;
        private int rightTextSize = 14;
        /**
         * -1 means no fixed height; when heightRatio is also -1 the panel wraps its content.
         */
        private int fixedHeight = -1;
        private float heightRatio = -1;//高度占屏幕的比例

        private boolean showTitle = true;
        private boolean showLeft = true;
        private boolean showRight = true;
        private boolean showClose = false;
        private boolean showVerticalLine = true;
        private boolean statusBarPadding = true;
        private boolean multiSelect = true;
        private int spanCount = 3;

        private OnLeftClickListener leftListener;
        private OnRightClickListener rightListener;
        private ItemSelectListener itemListener;
        private DialogInterface.OnDismissListener dismissListener;

        /**
         * A null activity selects the fragment-hosted constructor.
         */
        private TabSelectDialog buildDialog(AppCompatActivity activity, Fragment fragment, View anchorView) {
            TabSelectDialog dialog = null;
            if (activity == null) {
                dialog = new TabSelectDialog(fragment);
            } else {
                dialog = new TabSelectDialog(activity);
            }
            dialog.titleText = title;
            dialog.items = items;
            dialog.leftText = leftText;
            dialog.rightText = rightText;
            dialog.titleSize = titleSize;
            dialog.leftTextSize = leftTextSize;
            dialog.rightTextSize = rightTextSize;
            dialog.fixedHeight = fixedHeight;
            dialog.heightRatio = heightRatio;
            dialog.showLeft = showLeft;
            dialog.showRight = showRight;
            dialog.showClose = showClose;
            dialog.showTitle = showTitle;
            dialog.multiSelect = multiSelect;
            dialog.statusBarPadding = statusBarPadding;
            dialog.spanCount = spanCount;
            dialog.showVerticalLine = showVerticalLine;
            dialog.adapter = adapter;
            dialog.itemListener = itemListener;
            dialog.leftListener = leftListener;
            dialog.rightListener = rightListener;
            dialog.dismissListener = dismissListener;
            dialog.anchorView = anchorView;
            return dialog;
        }

        /**
         * Counts of zero or less become 1, which keeps the modulo in the item decoration valid.
         */
        public Builder setSpanCount(int spanCount) {
            if (spanCount <= 0) {
                this.spanCount = 1;
            } else {
                this.spanCount = spanCount;
            }
            return this;
        }

        /**
         * anchorView may be null, in which case onStart leaves the top gap at its layout height.
         */
        public TabSelectDialog buildWithActivity(AppCompatActivity activity, View anchorView) {
            return buildDialog(activity, null, anchorView);
        }

        public TabSelectDialog buildWithFragment(Fragment fragment, View anchorView) {
            return buildDialog(null, fragment, anchorView);
        }


        /**
         * Replaces the default TabAdapter; it receives items, the activity and the span count only
         * if it implements ConfigurableAdapter.
         */
        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * The list reference itself is kept, so the selection toggles TabAdapter makes show up in
         * the caller's objects.
         */
        public Builder setItems(List<? extends TabItem> items) {
            this.items = items;
            return this;
        }

        public Builder setFixedHeight(int fixedHeight) {
            this.fixedHeight = fixedHeight;
            return this;
        }

        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setLeftTextSize(int leftTextSize) {
            this.leftTextSize = leftTextSize;
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * TabAdapter calls this listener only in single-select mode.
         */
        public Builder setOnItemSelectListener(ItemSelectListener itemListener) {
            this.itemListener = itemListener;
            return this;
        }

        public Builder setOnLeftClickListener(OnLeftClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setOnRightClickListener(OnRightClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightTextSize(int rightTextSize) {
            this.rightTextSize = rightTextSize;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setShowLeft(boolean showLeft) {
            this.showLeft = showLeft;
            return this;
        }

        public Builder setShowRight(boolean showRight) {
            this.showRight = showRight;
            return this;
        }

        public Builder setStatusBarPadding(boolean statusBarPadding) {
            this.statusBarPadding = statusBarPadding;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowVerticalLine(boolean showVerticalLine) {
            this.showVerticalLine = showVerticalLine;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }
    }

    /**
     * Selection state lives on the item itself, so the adapter and getSelectedItems read the same
     * objects.
     */
    public interface TabItem {
        void setSelected(boolean value);

        boolean isSelected();

        String getText();
    }

    public interface OnLeftClickListener {
        void onLeftClick(TabSelectDialog dialog);
    }

    public interface OnRightClickListener {
        void onRightClick(TabSelectDialog dialog);
    }

    /**
     * TabAdapter passes list elements through unchecked, so B should match the actual element type
     * of the items list.
     */
    public interface ItemSelectListener<B extends TabItem> {
        void onItemSelected(int position, B item);
    }

    /**
     * Lets updateViews hand data to an adapter that it did not create.
     */
    public interface ConfigurableAdapter {
        void setItems(List<? extends TabItem> items);

        void setSpanCount(int spanCount);

        void setActivity(Activity activity);
    }

    /**
     * A non-static inner class, so clicks can read the dialog's multiSelect and itemListener and
     * dismiss it.
     */
    class TabAdapter extends RecyclerView.Adapter<TabAdapter.ItemViewHolder> implements ConfigurableAdapter {
        List<? extends TabItem> items;
        /**
         * 0 also means "not loaded yet"; onCreateViewHolder resolves both colors on first use.
         */
        private int normalColor = 0;
        private int selectedColor = 0;
        private Activity activity;
        private int spanCount;
        private ClickGuardListener clickListener = new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId != -1) {
                    // The position comes from the tag that onBindViewHolder sets, so it matches
                    // the row's latest binding.
                    int position = (int) v.getTag();
                    if (multiSelect) {
                        TabItem item = TabAdapter.this.items.get(position);
                        item.setSelected(!item.isSelected());
                        // Rebinds every row so the toggled item's text color and background
                        // update.
                        TabAdapter.this.notifyDataSetChanged();
                    } else {
                        if (itemListener != null) {
                            itemListener.onItemSelected(position, TabAdapter.this.items.get(position));
                        }
                        // In single-select mode the dialog closes even when no item listener is
                        // set.
                        TabSelectDialog.this.dismiss();
                    }
                }
            }
        };

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            TabItem item = items.get(position);
            holder.textView.setText(item.getText());
            // Color and background both follow the item's own selected flag.
            holder.textView.setTextColor(item.isSelected() ? selectedColor : normalColor);
            holder.textView.setBackgroundResource(item.isSelected() ? R.drawable.corners_e7f2ff_solid_40 : R.drawable.corners_f2f2f2_solid_40);
            holder.textView.setTag(position);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both colors are resolved once and then reused for every holder that follows.
            if (normalColor == 0) {
                Context context = parent.getContext();
                normalColor = ResourcesCompat.getColor(context.getResources(), R.color.color_333333, null);
                selectedColor = ResourcesCompat.getColor(context.getResources(), R.color.color_0a7efc, null);
            }
            ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item_dialog_tab_select, null, false));
            // One shared click listener serves every row; the row's tag tells which item was
            // tapped.
            holder.textView.setOnClickListener(clickListener);
            return holder;
        }

        @Override
        public int getItemCount() {
            // items must be set through setItems before the RecyclerView asks for a count.
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.itemName);
            }
        }

        @Override
        public void setItems(List<? extends TabItem> items) {
            this.items = items;
        }

        @Override
        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void setActivity(Activity activity) {
            this.activity = activity;
        }
    }
}
