/*
 * Builds and shows a bottom-anchored filter dialog: a title, a grid RecyclerView of ScreeningItem
 * entries, and optional left, right and close buttons. Builder copies its settings onto a new
 * dialog, numbering items within runs of the same type. show(String) then picks the host's
 * fragment manager. onCreateView inflates the layout once, finds views, wires clicks and calls
 * updateViews, which applies text, visibility and the adapter. The AdapterProvider supplies view
 * holders, span sizing and decoration. onStart sizes the window from screen metrics and caps the
 * list height.
 */
package com.jalrelor.toolslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.dialog.base.BaseDialogFragment;

import display.ArgChecks;

import java.util.List;

/**
 * 筛选弹框
 */
public class BottomScreeningDialog extends BaseDialogFragment {

    private String title;
    private String leftText;
    private String rightText;
    private List<? extends ScreeningItem> items;

    /**
     * Required: build checks it first, and updateViews calls it for the span lookup, span count,
     * decoration and bindDialog, and ScreeningAdapter calls it for view holders.
     */
    private AdapterProvider adapterProvider;
    /**
     * Caller-supplied adapter, or a ScreeningAdapter created on the first updateViews when none
     * was given.
     */
    private RecyclerView.Adapter adapter;


    private int titleSize;
    private int leftTextSize;
    private int rightTextSize;
    /**
     * Fixed sizes in pixels; a positive value wins over the matching percent and is clamped to the
     * screen dimension in calculateSize.
     */
    private int width;
    private int height;
    /**
     * Fractions of the screen dimension, used only when the fixed size is not positive.
     */
    private float widthPercent;
    private float heightPercent;
    private boolean showLeft;
    private boolean showRight;
    private boolean showTitleLine;
    private boolean showClose;

    /**
     * Custom layout resource; values of 0 or below fall back to the default layout, which must
     * still hold all ids that findViews looks up.
     */
    private int layoutRes;

    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;
    private DismissListener dismissListener;

    /**
     * When true, a click on that button dismisses the dialog after its listener has run.
     */
    private boolean leftDismiss = true;
    private boolean rightDismiss = true;
    private boolean dismissOnBack; //默认监听返回事件
    private boolean dismissOnOutside = true;
    /**
     * Called after each holder's own bind in ScreeningAdapter, so it can adjust bound items.
     */
    private ItemBinder itemBinder;

    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private View verticalLine;
    private View bottomLine;
    private RecyclerView recyclerView;
    private View leftAndRightLayout;
    private ImageView closeView;

    /**
     * Cached across onCreateView calls, so views are found and clicks are wired only once.
     */
    private View rootView;

    /**
     * Only one of activity and fragment is set, by the private constructors; show(String) uses it
     * to pick the fragment manager.
     */
    private AppCompatActivity activity;
    private Fragment fragment;


    /**
     * Runs on every onCreateView, so it reapplies all settings, including the adapter and layout
     * manager, to the cached views.
     */
    private void updateViews() {
        titleView.setText(TextUtils.isEmpty(title) ? "title" : title);
        titleView.setTextSize(titleSize);
        // The line can be shown here and then hidden below, so it stays visible only when
        // showTitleLine is true and both buttons are shown.
        verticalLine.setVisibility(showTitleLine ? View.VISIBLE : View.GONE);


        // The button row and its divider collapse only when both buttons are hidden; one visible
        // button keeps them.
        leftAndRightLayout.setVisibility((!showLeft && !showRight) ? View.GONE : View.VISIBLE);
        bottomLine.setVisibility((!showLeft && !showRight) ? View.GONE : View.VISIBLE);

        if (showLeft) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(TextUtils.isEmpty(leftText) ? "重置" : leftText);
            leftButton.setTextSize(leftTextSize);
            // The background depends on whether the right button is also shown, so a lone left
            // button gets the grey style.
            leftButton.setBackgroundResource(showRight ? R.drawable.tool_corners_0a7efc_stroke_solid44 : R.drawable.corners_e5e5e5_solid44);

        } else {
            leftButton.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }
        if (showRight) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);
            rightButton.setTextSize(rightTextSize);
        } else {
            rightButton.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }
        // The default adapter reads the fields of this dialog, such as adapterProvider and
        // itemBinder, since it is an inner class.
        if (adapter == null) {
            adapter = new ScreeningAdapter();
        }
        // Any adapter implementing ItemsReceiver gets the current list; other adapters must
        // already hold their data.
        if (adapter instanceof ItemsReceiver) {
            ((ItemsReceiver) adapter).setItems(items);
        }
        // The span lookup is created fresh here and gets the same items list before the grid is
        // attached.
        recyclerView.setLayoutManager(createLayoutManager(adapterProvider.createSpanSizeLookup(getContext()), adapterProvider.getSpanCount()));
        recyclerView.setAdapter(adapter);

        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        // Called after the adapter is attached, so the provider can reach getAdapter and getItems
        // through the dialog.
        adapterProvider.bindDialog(this);
        // A null decoration is allowed and simply skipped.
        RecyclerView.ItemDecoration itemDecoration = adapterProvider.createItemDecoration(getContext());
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }


    /**
     * A span count of 0 or below falls back to 5 columns; a null lookup leaves every item one span
     * wide.
     */
    private RecyclerView.LayoutManager createLayoutManager(MySpanSizeLookup spanSizeLookup, int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount <= 0 ? 5 : spanCount);
        if (spanSizeLookup != null) {
            spanSizeLookup.setItems(items);
            manager.setSpanSizeLookup(spanSizeLookup);
        }
        return manager;
    }


    /**
     * Every id must exist in the inflated layout, because later code calls methods on these views
     * without null checks.
     */
    private void findViews(View rootView) {
        titleView = rootView.findViewById(R.id.title);
        leftButton = rootView.findViewById(R.id.left);
        rightButton = rootView.findViewById(R.id.right);
        verticalLine = rootView.findViewById(R.id.vertical_line);
        bottomLine = rootView.findViewById(R.id.bottomLine);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        leftAndRightLayout = rootView.findViewById(R.id.leftAndRight);
        closeView = rootView.findViewById(R.id.close);

    }


    /**
     * Each handler returns early when the super.onClick of ClickGuardListener leaves lastViewId at
     * -1; otherwise the listener runs before any dismissal.
     */
    private void setClick() {
        leftButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId == -1) return;
                if (leftClickListener != null) {
                    leftClickListener.onLeftClick(BottomScreeningDialog.this);
                }
                // With leftDismiss false the dialog stays open, so the listener can, for example,
                // reset the checked state of items in place.
                if (leftDismiss) {
                    dismiss();
                }
            }
        });

        rightButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId == -1) return;
                if (rightClickListener != null) {
                    rightClickListener.onRightClick(BottomScreeningDialog.this);
                }
                if (rightDismiss) {
                    dismiss();
                }
            }
        });

        closeView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId == -1) return;
                // The close button dismisses without calling the left or right listener.
                dismiss();
            }
        });

    }

    /**
     * dismissListener is notified only through this method, so it runs after clicks on the buttons
     * and the close view.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the content view is set, as
        // Window.requestFeature requires.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // On a later call the cached view is taken off its old parent before it is returned again,
        // because a view can have only one parent.
        if (rootView == null) {
            int layout = layoutRes > 0 ? layoutRes : R.layout.tool_dialog_bottom_screening;
            rootView = inflater.inflate(layout, null, false);
            findViews(rootView);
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
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        //获取屏幕尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        // Sizes come from the full display metrics of the host activity, in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Width defaults to the full screen width. For example, the builder default widthPercent
        // 1f on a 1080 px screen gives 1080.
        int finalWidth = calculateSize(width, widthPercent, metrics.widthPixels, metrics.widthPixels);
        // Height falls back to WRAP_CONTENT when neither a height nor a percent is positive;
        // otherwise heightPercent 0.5 on 2400 px gives 1200, and the list gets 840.
        int finalHeight = calculateSize(height, heightPercent, metrics.heightPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

        recyclerView.getLayoutParams().width = finalWidth;
        recyclerView.getLayoutParams().height = finalHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (finalHeight * 0.7);

        // With a wrapping window the list wraps its content, and a layout listener caps it at 70%
        // of the screen height, for example 1680 px on a 2400 px screen.
        if (finalHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
            // The listener from any earlier onStart is removed first, so repeated starts do not
            // stack listeners.
            viewTreeObserver.removeOnGlobalLayoutListener(maxHeightListener);
            maxHeightListener = new MaxHeightListener(recyclerView, (int) (metrics.heightPixels * 0.7));
            viewTreeObserver.addOnGlobalLayoutListener(maxHeightListener);
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            recyclerView.getLayoutParams().height = (int) (finalHeight * 0.7);
        }
        // The window is pinned to the bottom with the slide style, at the computed width and
        // height.
        window.setWindowAnimations(R.style.bottom_screening_anim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(finalWidth, finalHeight);
        // When dismissOnBack is false, the key listener consumes the back key, so back never
        // closes the dialog.
        if (!dismissOnBack) {
            dialog.setOnKeyListener((di, keyCode, event) -> isBackKey(di, keyCode, event));
        }
        dialog.setCanceledOnTouchOutside(dismissOnOutside);
    }

    /**
     * Held so the next onStart can unregister it before adding a new one.
     */
    private MaxHeightListener maxHeightListener;

    /**
     * Fires on every global layout and shrinks the view to maxHeight only when it has grown
     * taller, so shorter content keeps its wrapped height.
     */
    private class MaxHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private View view;
        private int maxHeight;

        public MaxHeightListener(View view, int maxHeight) {
            this.view = view;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            if (view.getHeight() > maxHeight) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = maxHeight;
                view.requestLayout();
            }
        }
    }


    /**
     * Public no-argument constructor for the framework to re-create the fragment. The Builder
     * state (items, adapter provider, listeners) is not kept, so onCreate closes a re-created
     * dialog.
     */
    public BottomScreeningDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Private constructors record the host for show(String); the builder is the only way to create
     * a configured dialog.
     */
    private BottomScreeningDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    private BottomScreeningDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fixed value first, then percent, then default; both branches clamp to maxValue. For example,
     * value 2000 with maxValue 1080 gives 1080, and percent 1.5 gives 1080, not 1620.
     */
    private int calculateSize(int value, float percent, int maxValue, int defValue) {
        int finalValue;
        if (value > 0) {
            finalValue = value > maxValue ? maxValue : value;
        } else if (percent > 0) {
            finalValue = (int) (maxValue * percent);
            finalValue = finalValue > maxValue ? maxValue : finalValue;
        } else {
            finalValue = defValue;
        }
        return finalValue;
    }

    /**
     * Returning true consumes the event, so only the back key is swallowed and other keys get
     * default handling.
     */
    private static boolean isBackKey(DialogInterface di, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * Null until the first updateViews when no adapter was given to the builder.
     */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public List<? extends ScreeningItem> getItems() {
        return items;
    }

    /**
     * Span lookups get the item list through ItemsReceiver, so getSpanSize can decide from the
     * item type or position.
     */
    public abstract static class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup implements ItemsReceiver {
        protected List<? extends ScreeningItem> items;

        @Override
        public void setItems(List<? extends ScreeningItem> items) {
            this.items = items;
        }
    }

    /**
     * The raw ItemBinder stored in the dialog receives every item, whatever the type argument.
     */
    public interface ItemBinder<B extends ScreeningItem> {
        void bind(int position, B item);
    }

    /**
     * Defaults apply when a setter is not called: full width, wrapping height, both buttons shown
     * and each dismissing on click.
     */
    public static class Builder {
        private String title;
        private String leftText = "取消";
        private String rightText = "确认";
        private int titleSize = 17;
        private int leftTextSize = 14;
        private int rightTextSize = 14;
        private int width = -1;
        private int height = -1;
        private float widthPercent = 1f;
        /**
         * A negative percent means the window height wraps its content; see calculateSize.
         */
        private float heightPercent = -1f;
        private boolean showLeft = true;
        private boolean showRight = true;
        private boolean showClose;
        private boolean showTitleLine = true;

        private int layoutRes = -1;

        private LeftClickListener leftClickListener;
        private RightClickListener rightClickListener;
        private ItemBinder itemBinder;
        private DismissListener dismissListener;

        private boolean rightDismiss = true;
        /**
         * When true, no key listener is installed, so the back key keeps its default handling.
         */
        private boolean dismissOnBack = true;
        private List<? extends ScreeningItem> items;

        private boolean leftDismiss = true;
        private RecyclerView.Adapter adapter;
        private AdapterProvider adapterProvider;
        private boolean dismissOnOutside = true;

        public Builder() {
        }

        /**
         * When activity is null the fragment becomes the host, so showFragment relies on a
         * non-null fragment for show(String).
         */
        private BottomScreeningDialog build(AppCompatActivity activity, Fragment fragment) {
            BottomScreeningDialog dialog;
            // adapterProvider is checked before any dialog is created.
            ArgChecks.requireNonNull(adapterProvider);
            if (activity == null) {
                dialog = new BottomScreeningDialog(fragment);
            } else {
                dialog = new BottomScreeningDialog(activity);
            }
            dialog.title = title;
            dialog.items = items;
            dialog.leftText = leftText;
            dialog.rightText = rightText;
            dialog.titleSize = titleSize;
            dialog.leftTextSize = leftTextSize;
            dialog.rightTextSize = rightTextSize;
            dialog.width = width;
            dialog.height = height;
            dialog.heightPercent = heightPercent;
            dialog.widthPercent = widthPercent;
            dialog.showLeft = showLeft;
            dialog.showRight = showRight;
            dialog.showClose = showClose;
            dialog.showTitleLine = showTitleLine;
            dialog.layoutRes = layoutRes;
            dialog.adapter = adapter;
            dialog.adapterProvider = adapterProvider;
            dialog.leftClickListener = leftClickListener;
            dialog.rightClickListener = rightClickListener;
            dialog.dismissListener = dismissListener;
            dialog.leftDismiss = leftDismiss;
            dialog.rightDismiss = rightDismiss;
            dialog.dismissOnBack = dismissOnBack;
            dialog.dismissOnOutside = dismissOnOutside;
            dialog.itemBinder = itemBinder;
            return dialog;
        }

        /**
         * Numbers each item within its run of consecutive same-type items. For example, types [1,
         * 1, 2, 2, 2, 1] give positions [0, 1, 0, 1, 2, 0]; an empty list is stored unchanged.
         */
        public Builder items(List<? extends ScreeningItem> items) {
            int position = 0, samePosition = 0;
            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    items.get(position).setPosition(position);
                } else {
                    ScreeningItem item = items.get(i);
                    if (item.getType() == items.get(i - 1).getType()) {
                        item.setPosition(++samePosition);
                    } else {
                        // A type change restarts the count, so a type that shows up again later
                        // starts again at 0.
                        position = samePosition = 0;
                        item.setPosition(position);
                    }
                }
            }
            this.items = items;
            return this;
        }

        public Builder adapterProvider(AdapterProvider adapterProvider) {
            this.adapterProvider = adapterProvider;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder widthPercent(float widthPercent) {
            this.widthPercent = widthPercent;
            return this;
        }

        /**
         * This only builds the dialog; it appears after show(String) is called on the result.
         */
        public BottomScreeningDialog show(AppCompatActivity activity) {
            return build(activity, null);
        }

        public BottomScreeningDialog showFragment(Fragment fragment) {
            return build(null, fragment);
        }


        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder leftDismiss(boolean leftDismiss) {
            this.leftDismiss = leftDismiss;
            return this;
        }

        public Builder rightDismiss(boolean rightDismiss) {
            this.rightDismiss = rightDismiss;
            return this;
        }

        public Builder dismissOnBack(boolean dismissOnBack) {
            this.dismissOnBack = dismissOnBack;
            return this;
        }

        public Builder dismissOnOutside(boolean dismissOnOutside) {
            this.dismissOnOutside = dismissOnOutside;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder heightPercent(float heightPercent) {
            this.heightPercent = heightPercent;
            return this;
        }

        public Builder layoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder leftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder leftTextSize(int leftTextSize) {
            this.leftTextSize = leftTextSize;
            return this;
        }

        public Builder dismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder itemBinder(ItemBinder itemBinder) {
            this.itemBinder = itemBinder;
            return this;
        }

        public Builder leftClickListener(LeftClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder rightClickListener(RightClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder rightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder rightTextSize(int rightTextSize) {
            this.rightTextSize = rightTextSize;
            return this;
        }

        public Builder showClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder showLeft(boolean showLeft) {
            this.showLeft = showLeft;
            return this;
        }

        public Builder showRight(boolean showRight) {
            this.showRight = showRight;
            return this;
        }

        public Builder showTitleLine(boolean showTitleLine) {
            this.showTitleLine = showTitleLine;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

    }

    public interface LeftClickListener {
        void onLeftClick(BottomScreeningDialog dialog);
    }

    public interface AdapterProvider {
        BaseViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType);

        void bindDialog(BottomScreeningDialog dialog);

        MySpanSizeLookup createSpanSizeLookup(Context context);

        int getSpanCount();

        RecyclerView.ItemDecoration createItemDecoration(Context context);
    }

    public interface RightClickListener {
        void onRightClick(BottomScreeningDialog dialog);
    }

    public interface DismissListener {
        void dismiss();
    }


    /**
     * The default adapter uses item types as view types and delegates holder creation to
     * adapterProvider.
     */
    class ScreeningAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ItemsReceiver {
        List<? extends ScreeningItem> items;

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Type and run position are stored as view tags, so click handlers in holders can read
            // them from itemView.
            final ScreeningItem item = items.get(position);
            holder.itemView.setTag(R.id.tag_nine, item.getType());
            holder.itemView.setTag(R.id.tag_eight, item.getPosition());
            holder.bind(position, item);
            // The optional ItemBinder runs after the holder's bind, so it can override what the
            // holder set.
            if (itemBinder != null) {
                itemBinder.bind(position, item);
            }
        }

        @Override
        public void setItems(List<? extends ScreeningItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapterProvider.createViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // Items are delivered in updateViews before the adapter is attached; a null list here
            // would throw.
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type passed to createViewHolder is the item's getType value.
            return items.get(position).getType();
        }
    }

    public interface ItemsReceiver {
        void setItems(List<? extends ScreeningItem> items);
    }

    /**
     * dialog and position are only set through the chained with methods, so a provider must call
     * them when it creates a holder.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        protected BottomScreeningDialog dialog;
        protected int position;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(int position, ScreeningItem item);

        /**
         * Defaults are -1 and false, which a subclass can override for a span lookup to read.
         */
        public int getSpanSize() {
            return -1;
        }

        public boolean isFullSpan() {
            return false;
        }

        public BaseViewHolder withDialog(BottomScreeningDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public BaseViewHolder withPosition(int position) {
            this.position = position;
            return this;
        }
    }

    /**
     * checked is mutable through setChecked, so holders and listeners can toggle selection on the
     * shared item objects.
     */
    public static abstract class ScreeningItem {
        private boolean checked;
        /**
         * Index within the run of same-type neighbours, set by Builder.items; it is not the
         * adapter position.
         */
        private int position;

        public abstract int getType();

        public abstract String getName();

        public int getPosition() {
            return position;
        }

        public boolean isChecked() {
            return checked;
        }

        protected void setPosition(int position) {
            this.position = position;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Uses the activity's support fragment manager when an activity was given, otherwise the host
     * fragment's child manager.
     */
    public void show(@NonNull String tag) {
        show(activity == null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager(), tag);
    }
}
