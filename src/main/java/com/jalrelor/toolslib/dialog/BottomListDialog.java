/*
 * The Builder copies its settings into an instance bound to one host, an activity or a parent
 * fragment, and showDialog uses that host's fragment manager. onCreateView inflates the layout
 * once and reuses the root view later, then updateViews applies the settings to the cancel row,
 * spacer, background and a RecyclerView adapter. onStart places the window at the bottom of the
 * screen, with a width and height from computeDimension, and limits the list to 70% of the height.
 * Item clicks may dismiss, depending on dismissPositions, and then report the position and item to
 * the listener.
 */
package com.jalrelor.toolslib.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;
import com.jalrelor.toolslib.R;

import display.DensityUtils;

import java.util.List;

/**
 * Bottom sheet list that callers create only through Builder and show via showDialog. Sizes given
 * in dp are converted when applied.
 */
public class BottomListDialog extends DialogFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private TextView cleanView;
    private View intervalView;

    /**
     * Handed to the adapter by reference in updateViews; the adapter shows changes to this list
     * only after the next notifyDataSetChanged.
     */
    private List<? extends ListItem> items;
    /**
     * The Builder always sets height to -1, so the window height comes only from heightRatio or
     * falls back to wrap content.
     */
    private int width, height;

    /**
     * Values of 0 or below mean unset, and computeDimension falls through to the next rule.
     */
    private float widthRatio, heightRatio;
    private boolean showClean;

    private Fragment parentFragment;
    private FragmentActivity activity;

    private ItemClickListener itemClickListener;

    /**
     * itemHeight and intervalHeight are dp values converted in updateViews; lineHeight is handed
     * to the adapter unconverted and applied as pixels.
     */
    private int itemHeight, lineHeight, intervalHeight;
    @ColorRes private int itemTextColor;
    @ColorRes private int intervalColor;
    @ColorRes private int bottomColor;
    @DrawableRes private int bottomRes;
    /**
     * Passed to TextView.setTextSize(float), which reads it as sp.
     */
    private int itemTextSize;
    private String title;
    private boolean showDivider;
    /**
     * Null means every item click dismisses; otherwise only the listed positions do.
     */
    private List<Integer> dismissPositions;
    /**
     * Kept so that a later onStart can remove the previous listener before adding a new one,
     * leaving one listener per observer.
     */
    private HeightLimitListener layoutListener;

    /**
     * The adapter is created only on the first call, so its text colour, item height, text size,
     * divider and line height stay fixed after that. Later calls refresh the items, the cancel
     * row, the spacer and the background.
     */
    private void updateViews() {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new ItemAdapter(itemTextColor, DensityUtils.dp2px(getContext(), itemHeight), itemTextSize, showDivider, lineHeight));
        }
        cleanView.setText(title);
        cleanView.setVisibility(showClean ? View.VISIBLE : View.GONE);
        cleanView.getLayoutParams().height = DensityUtils.dp2px(getContext(), itemHeight);
        cleanView.setTextSize(itemTextSize);
        cleanView.setTextColor(ResourcesCompat.getColor(getContext().getResources(), itemTextColor, null));
        intervalView.setVisibility(showClean ? View.VISIBLE : View.GONE);
        int dp2px = DensityUtils.dp2px(getContext(), intervalHeight);
        intervalView.getLayoutParams().height = dp2px;
        intervalView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), intervalColor, null));
        ItemAdapter adapter = (ItemAdapter) recyclerView.getAdapter();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // A non-zero bottomRes wins over bottomColor. The Builder defaults bottomRes to a
        // drawable, so bottomColor is used only after setBottomRes(0).
        if (bottomRes != 0) {
            rootView.setBackgroundResource(bottomRes);
        } else {
            rootView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), bottomColor, null));
        }
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        cleanView = rootView.findViewById(R.id.clean);
        intervalView = rootView.findViewById(R.id.interval);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog title bar; requestFeature must run before the dialog's content is
        // set, which is why it comes first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On later calls the cached root is detached from its old parent first, because a view
        // that still has a parent cannot be added to another one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tool_dialog_bottom_list, null, false);
            bindViews(rootView);
            setClick();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        updateViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is a fixed width capped at the screen width, else a ratio of it, else the full
            // width. For example, width -1 with ratio 0.8 on a 1080 px screen gives 864.
            int w = computeDimension(width, widthRatio, dm.widthPixels, dm.widthPixels);
            // Height is screen height times heightRatio when that ratio is above 0, and
            // WRAP_CONTENT otherwise. For example, 0.5 on a 2000 px screen gives 1000.
            int h = computeDimension(height, heightRatio, dm.heightPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.getLayoutParams().width = w;
            recyclerView.getLayoutParams().height = h == ViewGroup.LayoutParams.WRAP_CONTENT ?
                    ViewGroup.LayoutParams.WRAP_CONTENT :
                    (int) ((h) * 0.7);
            // Wrap-content height cannot be capped through layout params, so a layout listener
            // checks the list's measured height after each layout.
            if (h == ViewGroup.LayoutParams.WRAP_CONTENT) {
                ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
                viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
                // The cap is 70% of the screen height, for example 1400 px on a 2000 px screen.
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener = new HeightLimitListener(recyclerView, (int) (dm.heightPixels * 0.7)));
                recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // With a fixed window height the list takes 70% of it: 1000 px gives a 700 px
                // list.
                recyclerView.getLayoutParams().height = (int) ((h) * 0.7);
            }
            window.setWindowAnimations(R.style.bottom_list_select_anim);
            window.setGravity(Gravity.BOTTOM);
            // Both values are pixels or WRAP_CONTENT, as computed above.
            window.setLayout(w, h);
        }
    }

    /**
     * Only shrinks the target when it grows past maxHeight, and never sets it back to wrap
     * content, so a capped list stays capped.
     */
    private class HeightLimitListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private int maxHeight;
        private View targetView;

        public HeightLimitListener(View targetView, int maxHeight) {
            this.targetView = targetView;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            if (targetView.getHeight() > maxHeight) {
                targetView.getLayoutParams().height = maxHeight;
                targetView.requestLayout();
            }
        }
    }

    /**
     * Public no-argument constructor for the framework to re-create the fragment. The Builder state
     * (items, sizes, host, listener) is not kept, so onCreate closes a re-created dialog.
     */
    public BottomListDialog() {
    }

    /**
     * A saved state means the framework re-created the fragment through the public constructor, so
     * dismissAllowingStateLoss closes it without throwing if state is already saved.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Exactly one of activity and parentFragment is set by these constructors, and showDialog
     * picks the fragment manager from whichever is set.
     */
    private BottomListDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    private BottomListDialog(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    // 固定尺寸优先，其次按比例计算，均不超过最大值；都未设置时返回默认值
    private int computeDimension(int actualDimension, float ratio, int maxDimension, int defaultDimension) {
        if (actualDimension > 0) {
            return actualDimension > maxDimension ? maxDimension : actualDimension;
        } else if (ratio > 0) {
            int maybe = (int) (maxDimension * ratio);
            return maybe > maxDimension ? maxDimension : maybe;
        } else {
            return defaultDimension;
        }
    }

    private void setClick() {
        cleanView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The cancel row only dismisses and never calls itemClickListener.
                if (lastViewId == -1)
                    return;
                dismiss();
            }
        });
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        private List<? extends ListItem> items;
        private Context context;
        /**
         * One listener is shared by every row; it finds the row by the position stored in the
         * view's tag during binding.
         */
        private ClickGuardListener clickListener = new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId == -1) return;
                int pos = (int) v.getTag();
                // Dismissal comes before the listener call, so the listener runs after the dialog
                // has begun closing.
                if (dismissPositions == null) {
                    dismiss();
                } else if (dismissPositions.contains(pos)) {
                    dismiss();
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(pos, items.get(pos));
                }
            }
        };

        private int itemTextColor;
        private int itemHeight;
        private int itemTextSize;
        private int lineHeight;
        private boolean showDivider;

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            View dividerView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item);
                dividerView = itemView.findViewById(R.id.line);
            }
        }


        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.itemView.setTag(position);
            ListItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            if (showDivider) {
                // The last row hides its divider. When showDivider is false, onCreateViewHolder
                // has already hidden it and binding leaves it hidden.
                holder.dividerView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            }
            holder.titleView.setTextColor(ResourcesCompat.getColor(context.getResources(),
                    item.getTextColor() > 0 ? item.getTextColor() : itemTextColor,
                    null));
        }

        @Override
        public @NonNull ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The context is taken from the first parent and reused for later holders and for
            // binding.
            if (context == null) {
                context = parent.getContext();
            }
            ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.tool_dialog_item_bottom_list, parent, false));
            holder.itemView.setOnClickListener(clickListener);
            if (!showDivider) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                // lineHeight is applied here as raw pixels.
                holder.dividerView.getLayoutParams().height = lineHeight;
            }
            // itemHeight is already in pixels, converted in updateViews.
            holder.titleView.getLayoutParams().height = itemHeight;
            holder.titleView.setTextColor(ResourcesCompat.getColor(context.getResources(), itemTextColor, null));
            holder.titleView.setTextSize(itemTextSize);
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null item list shows as an empty list.
            return items == null ? 0 : items.size();
        }

        public void setItems(List<? extends ListItem> items) {
            this.items = items;
        }

        public ItemAdapter(int itemTextColor, int itemHeight, int itemTextSize, boolean showDivider, int lineHeight) {
            this.itemTextColor = itemTextColor;
            this.itemHeight = itemHeight;
            this.itemTextSize = itemTextSize;
            this.showDivider = showDivider;
            this.lineHeight = lineHeight;
        }
    }

    /**
     * getTextColor returns a colour resource id, or 0 or less to use the dialog's default text
     * colour.
     */
    public interface ListItem {
        String getTitle();
        int getTextColor();
    }

    public interface ItemClickListener<B extends ListItem> {
        void onItemSelected(int position, B item);
    }

    public static class Builder {

        private List<? extends ListItem> items;
        /**
         * -1 means unset. When itemColor is above 0 it replaces itemTextColor in createDialog.
         */
        private int width = -1, itemColor = -1;
        private float widthRatio = -1, heightRatio = -1;
        private ItemClickListener itemClickListener;
        /**
         * Defaults are dp for the three heights and sp for the text size.
         */
        private int itemHeight = 55;
        private int lineHeight = 1;
        private int intervalHeight = 8;
        @ColorRes private int itemTextColor = R.color.black;
        @ColorRes private int intervalColor = R.color.color_fff7f7f7;
        @ColorRes private int bottomColor = R.color.white;
        @DrawableRes private int bottomRes = R.drawable.tool_corners_ffffff_top_solid10;
        private int itemTextSize = 15;
        private String cancelText = "取消";
        private boolean showClean = true;
        private boolean showDivider = true;
        /**
         * Copied into dismissPositions: these are the positions whose click closes the dialog, not
         * a selection state.
         */
        private List<Integer> selectedPositions;

        private BottomListDialog createDialog(FragmentActivity activity, Fragment parentFragment) {
            // When activity is null the dialog is bound to parentFragment, so buildForFragment
            // must pass a non-null fragment.
            BottomListDialog dialog = activity == null ?
                    new BottomListDialog(parentFragment) :
                    new BottomListDialog(activity);
            dialog.items = items;
            dialog.width = width;
            // The Builder has no height setter; the height can be set only through setHeightRatio.
            dialog.height = -1;
            dialog.heightRatio = heightRatio;
            dialog.widthRatio = widthRatio;
            dialog.showClean = showClean;
            dialog.itemClickListener = itemClickListener;
            dialog.itemHeight = itemHeight;
            dialog.lineHeight = lineHeight;
            dialog.intervalHeight = intervalHeight;
            // An itemColor above 0 wins over itemTextColor; both are passed on as colour resource
            // ids.
            dialog.itemTextColor = itemColor > 0 ? itemColor : itemTextColor;
            dialog.intervalColor = intervalColor;
            dialog.itemTextSize = itemTextSize;
            dialog.title = cancelText;
            dialog.bottomColor = bottomColor;
            dialog.bottomRes = bottomRes;
            // showClean is assigned a second time with the same value.
            dialog.showClean = showClean;
            dialog.showDivider = showDivider;
            dialog.dismissPositions = selectedPositions;
            return dialog;
        }

        public BottomListDialog buildForFragment(Fragment fragment) {
            return createDialog(null, fragment);
        }

        public BottomListDialog buildForActivity(FragmentActivity activity) {
            return createDialog(activity, null);
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setItems(List<? extends ListItem> items) {
            this.items = items;
            return this;
        }

        public Builder setSelectedPositions(List<Integer> selectedPositions) {
            this.selectedPositions = selectedPositions;
            return this;
        }

        /**
         * The value is later passed to ResourcesCompat.getColor, so it must be a colour resource
         * id, not an ARGB value.
         */
        public Builder setItemColor(int itemColor) {
            this.itemColor = itemColor;
            return this;
        }

        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }


        public Builder setIntervalColor(@ColorRes int intervalColor) {
            this.intervalColor = intervalColor;
            return this;
        }

        public Builder setIntervalHeight(int intervalHeight) {
            this.intervalHeight = intervalHeight;
            return this;
        }

        public Builder setItemTextColor(@ColorRes int itemTextColor) {
            this.itemTextColor = itemTextColor;
            return this;
        }

        public Builder setItemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        public Builder setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
            return this;
        }

        public Builder setLineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
            return this;
        }

        public Builder setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setBottomColor(@ColorRes int bottomColor) {
            this.bottomColor = bottomColor;
            return this;
        }

        public Builder setBottomRes(@DrawableRes int bottomRes) {
            this.bottomRes = bottomRes;
            return this;
        }

        public Builder setShowClean(boolean showClean) {
            this.showClean = showClean;
            return this;
        }

        public Builder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }
    }

    /**
     * Needs the host set by a Builder-made instance; an instance built with the public constructor
     * has neither host.
     */
    public void showDialog(@NonNull String tag) {
        show(activity == null ? parentFragment.getChildFragmentManager() :
                activity.getSupportFragmentManager(), tag);
    }
}
