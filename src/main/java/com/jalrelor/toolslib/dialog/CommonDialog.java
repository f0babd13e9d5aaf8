/*
 * Shows a dialog fragment whose title, body (text, HTML or list), two buttons and close button all
 * follow settings that Builder.buildDialog copies into plain fields. The first onCreateView
 * inflates the layout, looks up the views in bindViews and attaches click handlers in setClick.
 * Every onCreateView then runs refreshViews, which turns the flags into visibility, text and
 * sizes. onStart sizes the window with measureSize against the screen and applies the
 * outside-touch and back-key settings. The buttons (each only when its dismiss flag is set), the
 * close button and list items all end in dismiss(), which also tells the DismissListener.
 */
package com.jalrelor.toolslib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.dialog.base.BaseDialogFragment;

import display.DensityUtils;

import java.util.List;

/**
 * Builder-configured dialog with a title, a body (plain text, HTML or a list) and up to two
 * buttons. Views are kept in rootView until a dismissal tears down the WebView, so when the view
 * is created again only refreshViews runs unless that happened.
 */
public class CommonDialog extends BaseDialogFragment {

    /**
     * 根目录布局
     */
    private View rootView;

    /**
     * 标题 view
     */
    private TextView titleView;

    /**
     * 内容 view
     */
    private TextView contentView;

    /**
     * Both are found in bindViews. refreshViews shows htmlRootView only outside list mode when
     * htmlContent is non-empty, and onDismiss destroys htmlView and sets it to null.
     */
    private WebView htmlView;
    private View htmlRootView;

    /**
     * 左边按钮 view
     */
    private TextView leftButton;

    /**
     * 右边按钮 view
     */
    private TextView rightButton;

    /**
     * Divider between the two buttons; refreshViews first follows lineVisible, then hides it
     * whenever either button is hidden.
     */
    private View lineView;

    /**
     * 选项 view
     */
    private RecyclerView listView;

    /**
     * 左右按钮所在容器
     */
    private View actionsView;


    /**
     * 关闭按钮
     */
    private ImageView closeButton;

    /**
     * Copied from the Builder and may be null; each click handler checks for null before calling.
     */
    private LeftClickListener leftListener;
    private RightClickListener rightListener;
    private ItemClickListener itemListener;

    /**
     * Called from dismiss() after the fragment is dismissed; leftDismiss and rightDismiss decide
     * whether a button click dismisses at all.
     */
    private DismissListener dismissListener;
    private boolean leftDismiss = true;
    private boolean rightDismiss = true;

    /**
     * 为 false 时拦截 back 键
     */
    private boolean backKeyBlocked;

    /**
     * 点击外部取消
     */
    private boolean cancelableOnTouchOutside;

    /**
     * Display settings copied once by Builder.buildDialog; refreshViews and onStart read them
     * again on every view creation and every start.
     */
    private String title;
    private List<? extends CommonItem> items;
    /**
     * Holds the list adapter; refreshViews creates an ItemAdapter here when none was given and
     * keeps it for later view creations.
     */
    private RecyclerView.Adapter adapter;
    private String content;
    private String htmlContent;
    /**
     * Pixel height given to htmlRootView; buildDialog replaces zero or negative values with
     * DensityUtils.dp2px for 300 in the host's context.
     */
    private int htmlHeight;
    private Spanned richContent;
    private String leftText;
    private String rightText;
    private int titleSize;
    private int contentSize;
    private int leftSize;
    private int rightSize;
    /**
     * Rules used by measureSize: a positive size wins, capped at the screen; otherwise a positive
     * ratio of the screen is used; otherwise WRAP_CONTENT.
     */
    private int width;
    private int height;
    private float widthRatio;
    private float heightRatio;
    /**
     * Applied only to the plain-text body; the HTML body and the list do not use it.
     */
    private int gravity;

    /**
     * 是否显示标题
     */
    private boolean titleVisible;

    /**
     * 是否显示内容
     */
    private boolean contentVisible;

    /**
     * 是否显示 按钮
     */
    private boolean leftVisible;
    /**
     * When either button flag is false, refreshViews also hides lineView, whatever lineVisible
     * says.
     */
    private boolean rightVisible;

    /**
     * 是否列表显示
     */
    private boolean listMode;

    /**
     * Shows the close ImageView, whose click dismisses with no listener call.
     */
    private boolean closeVisible;

    /**
     * Has effect only when at least one button is visible; with both button flags false the
     * container is hidden anyway.
     */
    private boolean actionsVisible;

    /**
     * 左右两个按钮中间的线条
     */
    private boolean lineVisible;

    /**
     * Each host constructor sets one of these; showDialog takes the fragment manager from the
     * activity when it is non-null, else from the fragment.
     */
    private AppCompatActivity activity;
    private Fragment fragment;
    /**
     * Values of zero or below fall back to R.layout.tool_dialog_common. The chosen layout needs
     * every id that bindViews looks up, since refreshViews uses each view without a null check.
     */
    private int layoutRes;

    public CommonDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    public CommonDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets neither host, so showDialog has no fragment manager to use, and every setting stays at
     * its field default.
     */
    public CommonDialog() {
    }

    /**
     * Holds the defaults for every dialog setting. Each setter returns this, and the create
     * methods copy the current state into a new dialog, so one Builder can make several dialogs
     * that share the same listener, item and adapter objects.
     */
    public static class Builder {
        private String title;
        private List<? extends CommonItem> items;
        private RecyclerView.Adapter adapter; //only ListView mode
        private int htmlHeight;
        private Spanned richContent;
        private String content;
        private String htmlContent;
        private String leftText = "取消";
        private String rightText = "确认";
        /**
         * -1 is not positive, so measureSize falls through to widthRatio 0.8: on a 1080-pixel-wide
         * screen the dialog is 864 pixels wide, while height -1 with heightRatio -1 gives
         * WRAP_CONTENT.
         */
        private int width = -1;
        private int height = -1;
        private float widthRatio = 0.8f;
        private float heightRatio = -1f;
        private int gravity = Gravity.CENTER_HORIZONTAL;

        private boolean titleVisible = true;
        private boolean leftVisible = true;
        private boolean rightVisible = true;
        private boolean closeVisible = false;
        private boolean actionsVisible = true;
        private boolean lineVisible = true;

        private boolean cancelableOnTouchOutside = true;
        private boolean listMode = false;
        private int titleSize = 17;
        private int contentSize = 14;
        private int leftSize = 14;
        private int rightSize = 14;

        /**
         * -1 selects the built-in layout.
         */
        private int layoutRes = -1;
        private boolean contentVisible = true;

        private DismissListener dismissListener;
        private ItemClickListener itemListener;
        private LeftClickListener leftListener;
        private RightClickListener rightListener;
        private boolean backKeyBlocked = true;

        private boolean leftDismiss = true;
        private boolean rightDismiss = true;

        public Builder setContentVisible(boolean contentVisible) {
            this.contentVisible = contentVisible;
            return this;
        }

        public Builder setActionsVisible(boolean actionsVisible) {
            this.actionsVisible = actionsVisible;
            return this;
        }

        public Builder setLeftVisible(boolean leftVisible) {
            this.leftVisible = leftVisible;
            return this;
        }

        public Builder setListMode(boolean listMode) {
            this.listMode = listMode;
            return this;
        }

        public Builder setRightVisible(boolean rightVisible) {
            this.rightVisible = rightVisible;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setLineVisible(boolean lineVisible) {
            this.lineVisible = lineVisible;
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

        public Builder setHtmlHeight(int htmlHeight) {
            this.htmlHeight = htmlHeight;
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

        /**
         * When both hosts are given the activity wins. With a null activity, fragment.getContext()
         * is read here, at build time, to get the default HTML height.
         */
        private CommonDialog buildDialog(AppCompatActivity activity, Fragment fragment) {
            CommonDialog dialog = activity == null ? new CommonDialog(fragment) : new CommonDialog(activity);
            dialog.content = content;
            dialog.htmlContent = htmlContent;
            // Example: htmlHeight 0 or -5 becomes the dp2px value for 300; 600 stays 600.
            dialog.htmlHeight = htmlHeight <= 0 ? DensityUtils.dp2px(activity == null ? fragment.getContext() : activity, 300.0F) : htmlHeight;
            dialog.richContent = richContent;
            dialog.gravity = gravity;
            dialog.title = title;
            dialog.items = items;
            dialog.leftText = leftText;
            dialog.rightText = rightText;

            dialog.titleSize = titleSize;
            dialog.contentSize = contentSize;
            dialog.leftSize = leftSize;
            dialog.rightSize = rightSize;

            dialog.width = width;
            dialog.height = height;
            dialog.heightRatio = heightRatio;
            dialog.widthRatio = widthRatio;

            dialog.actionsVisible = actionsVisible;
            dialog.leftVisible = leftVisible;
            dialog.rightVisible = rightVisible;
            dialog.listMode = listMode;
            dialog.closeVisible = closeVisible;

            dialog.contentVisible = contentVisible;
            dialog.titleVisible = titleVisible;
            dialog.lineVisible = lineVisible;

            dialog.layoutRes = layoutRes;
            dialog.adapter = adapter;
            dialog.itemListener = itemListener;
            dialog.leftListener = leftListener;
            dialog.rightListener = rightListener;
            dialog.dismissListener = dismissListener;
            dialog.leftDismiss = leftDismiss;
            dialog.rightDismiss = rightDismiss;
            dialog.backKeyBlocked = backKeyBlocked;
            dialog.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return dialog;
        }

        public CommonDialog createForActivity(AppCompatActivity activity) {
            return buildDialog(activity, null);
        }

        /**
         * The fragment's child fragment manager later shows the dialog, and its context is read
         * now for the HTML height default.
         */
        public CommonDialog createForFragment(Fragment fragment) {
            return buildDialog(null, fragment);
        }

        /**
         * listMode 有效,设置自定义 item 的 Adapter
         *
         * @param adapter Adapter，实现 ListBinder 时会被设置 items
         */
        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * false keeps the dialog open after a left click; the listener gets the dialog and can
         * dismiss it itself.
         */
        public Builder setLeftDismiss(boolean leftDismiss) {
            this.leftDismiss = leftDismiss;
            return this;
        }

        public Builder setRightDismiss(boolean rightDismiss) {
            this.rightDismiss = rightDismiss;
            return this;
        }

        public Builder setBackKeyBlocked(boolean backKeyBlocked) {
            this.backKeyBlocked = backKeyBlocked;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setRichContent(Spanned richContent) {
            this.richContent = richContent;
            return this;
        }

        public Builder setItems(List<? extends CommonItem> items) {
            this.items = items;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public Builder setHtmlContent(String htmlContent) {
            this.htmlContent = htmlContent;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setLeftSize(int leftSize) {
            this.leftSize = leftSize;
            return this;
        }

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setItemListener(ItemClickListener itemListener) {
            this.itemListener = itemListener;
            return this;
        }

        public Builder setLeftListener(LeftClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightListener(RightClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightSize(int rightSize) {
            this.rightSize = rightSize;
            return this;
        }

        public Builder setCloseVisible(boolean closeVisible) {
            this.closeVisible = closeVisible;
            return this;
        }
    }

    /** The builder under the other name its callers use. */
    public static class CommonDialogBuilder extends Builder {
    }

    /**
     * Default list adapter that refreshViews creates when the Builder gave none. As an inner
     * class, its click listener can reach the dialog's itemListener and dismiss(). refreshViews
     * passes the items through ListBinder before attaching the adapter, and getItemCount relies on
     * that.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> implements ListBinder {

        List<? extends CommonItem> items;

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One click listener per adapter serves every row; the row's position is read back
            // from the tag that onBindViewHolder sets.
            ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item_dialog_common, parent, false));
            holder.nameView.setOnClickListener(itemClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.nameView.setText(items.get(position).getCommonItemName());
            // Hides the divider under the last row only: with three items, rows 0 and 1 show it
            // and row 2 hides it.
            holder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            // Stored as an Integer that the click handler unboxes, so it is set again on every
            // bind as rows are recycled.
            holder.nameView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void setItems(List<? extends CommonItem> items) {
            this.items = items;
        }

        /**
         * Item 区域点击事件
         */
        private ClickGuardListener itemClickListener = new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The click acts only when the inherited lastViewId, read after super.onClick(v),
                // is not -1.
                if (lastViewId != -1) {
                    int position = (Integer) v.getTag();
                    if (CommonDialog.this.itemListener != null) {
                        // itemListener is stored raw, so the item is passed with no check against
                        // the listener's type B.
                        CommonDialog.this.itemListener.onItemClick(position, ItemAdapter.this.items.get(position));
                    }
                    // Choosing an item always dismisses, whether or not a listener is set.
                    CommonDialog.this.dismiss();
                }
            }
        };

        class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            View lineView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.itemName);
                lineView = itemView.findViewById(R.id.line);
            }
        }
    }

    /**
     * 排除 back 键消失
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // dialog and event are not used, so both the press and the release of back return true and
        // are consumed; any other key returns false and gets default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Runs only when a WebView was bound. It loads an empty page, clears history and cache,
     * detaches the WebView from its parent and destroys it; an exception in these steps ends the
     * block and is not passed on.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (htmlView != null) {
            try {
                htmlView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                htmlView.clearHistory();
                htmlView.clearCache(true);
                ((ViewGroup) htmlView.getParent()).removeView(htmlView);
                htmlView.destroy();
                htmlView = null;
                // rootView is cleared along with htmlView because a kept rootView would skip
                // bindViews, and refreshViews would then call loadDataWithBaseURL on a null
                // htmlView.
                rootView = null;
            } catch (Exception e) {
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before the window gets its content, which happens after this
        // view is returned.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (rootView == null) {
            // Inflated without a parent; the dialog window supplies one once the fragment sets
            // this view as its content.
            rootView = inflater.inflate(layoutRes > 0 ? layoutRes : R.layout.tool_dialog_common, null, false);
            bindViews(rootView);
            setClick();
        }
        // Runs on every call, including reuse, so every flag is applied to the views again each
        // time.
        refreshViews();
        return rootView;
    }

    /**
     * 根据标志，决定显示还是隐藏标题,内容,按钮
     */
    private void refreshViews() {
        if (titleVisible) {
            titleView.setVisibility(View.VISIBLE);
            // An empty or null title shows the literal text "title" rather than nothing.
            titleView.setText(TextUtils.isEmpty(title) ? "title" : title);
            titleView.setTextSize(titleSize);
            // With a body below, whether text or list, the title is bold with 10 dp bottom
            // padding; alone it uses normal weight and 15 dp bottom padding.
            if (contentVisible || listMode) {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setPadding(DensityUtils.dp2px(getContext(), 30.0F), DensityUtils.dp2px(getContext(), 10.0F), DensityUtils.dp2px(getContext(), 30.0F), DensityUtils.dp2px(getContext(), 10.0F));
            } else {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                titleView.setPadding(DensityUtils.dp2px(getContext(), 30.0F), DensityUtils.dp2px(getContext(), 10.0F), DensityUtils.dp2px(getContext(), 30.0F), DensityUtils.dp2px(getContext(), 15.0F));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (contentVisible) {
            // Content color depends on the title: color_333333 when the content stands alone,
            // color_666666 under a title.
            if (!titleVisible) {
                contentView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_333333, null));
            } else {
                contentView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_666666, null));
            }
        }

        // Set from lineVisible first; the button branches below may then force it to GONE, so this
        // order matters.
        lineView.setVisibility(lineVisible ? View.VISIBLE : View.GONE);
        // The button container depends on actionsVisible, leftVisible and rightVisible.
        actionsView.setVisibility(actionsVisible && (leftVisible || rightVisible) ? View.VISIBLE : View.GONE);

        if (leftVisible) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
            leftButton.setTextSize(leftSize);
            // The left button uses a different background resource when it is the only button,
            // that is when rightVisible is false.
            leftButton.setBackgroundResource(rightVisible ? R.drawable.tool_corners_cccccc_stroke_solid44 : R.drawable.corners_e5e5e5_solid44);
        } else {
            leftButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        if (rightVisible) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(TextUtils.isEmpty(rightText) ? "确认" : rightText);
            rightButton.setTextSize(rightSize);
        } else {
            rightButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        if (listMode) {
            // Adds 10 and 45 times the one-dp pixel value as top and bottom padding, only when a
            // title is shown and the height is fixed by size or ratio.
            if (titleVisible && (height > 0 || heightRatio > 0)) {
                listView.setPadding(0, DensityUtils.dp2px(listView.getContext(), 1.0F) * 10, 0, DensityUtils.dp2px(listView.getContext(), 1.0F) * 45);
            }
            listView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            htmlRootView.setVisibility(View.GONE);

            // A null list hides the list even in list mode; an empty list still gets the adapter,
            // with zero rows.
            if (items == null) {
                listView.setVisibility(View.GONE);
            } else {
                if (adapter == null) {
                    adapter = new ItemAdapter();
                }
                // A caller's adapter receives the items only if it implements ListBinder;
                // otherwise it must already hold its own data.
                if (adapter instanceof ListBinder) {
                    ((ListBinder) adapter).setItems(items);
                }
                listView.setAdapter(adapter);
            }
        } else {
            // All three body views are hidden first, then at most one is shown: HTML when
            // htmlContent is non-empty, else text; with contentVisible false none is shown.
            listView.setVisibility(View.GONE);
            htmlRootView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);

            if (contentVisible) {
                if (!TextUtils.isEmpty(htmlContent)) {
                    htmlRootView.setVisibility(View.VISIBLE);
                    // Changes the existing layout params in place, so the HTML box is exactly
                    // htmlHeight pixels tall whatever the page size.
                    htmlRootView.getLayoutParams().height = htmlHeight;
                    htmlView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    // Text precedence is non-empty content, then non-empty richContent, then the
                    // literal "content"; for example, an empty content with a styled richContent
                    // shows the spans.
                    contentView.setText(!TextUtils.isEmpty(content) ? content : richContent != null && !TextUtils.isEmpty(richContent) ? richContent : "content");
                    contentView.setTextSize(contentSize);
                    contentView.setGravity(gravity);
                }
            }
        }

        closeButton.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
    }

    private void setWebEncoding() {
        // bindViews calls this right after the lookups, so the inflated layout has to contain the
        // htmlContent WebView.
        htmlView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    /**
     * 根据根目录，绑定布局中的控件
     *
     * @param dialogContainer 根目录 View
     */
    private void bindViews(View dialogContainer) {
        titleView = dialogContainer.findViewById(R.id.title);
        contentView = dialogContainer.findViewById(R.id.content);
        htmlView = dialogContainer.findViewById(R.id.htmlContent);
        htmlRootView = dialogContainer.findViewById(R.id.htmlContentRoot);
        leftButton = dialogContainer.findViewById(R.id.left);
        rightButton = dialogContainer.findViewById(R.id.right);
        lineView = dialogContainer.findViewById(R.id.vertical_line);
        listView = dialogContainer.findViewById(R.id.contents);
        actionsView = dialogContainer.findViewById(R.id.leftAndRight);
        closeButton = dialogContainer.findViewById(R.id.close);
        setWebEncoding();
    }

    /**
     * 设置点击事件
     */
    private void setClick() {
        // The left listener runs first, then the dialog dismisses only if leftDismiss is set.
        leftButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId != -1) {
                    if (leftListener != null) {
                        leftListener.onLeftClick(CommonDialog.this);
                    }
                    if (leftDismiss) {
                        CommonDialog.this.dismiss();
                    }
                }
            }
        });
        // Same order as the left button, with rightListener and rightDismiss.
        rightButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId != -1) {
                    if (rightListener != null) {
                        rightListener.onRightClick(CommonDialog.this);
                    }
                    if (rightDismiss) {
                        CommonDialog.this.dismiss();
                    }
                }
            }
        });

        // Ignores both dismiss flags and dismisses whenever the guard lets the click through.
        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId != -1) {
                    CommonDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * The DismissListener hears only dismissals made through this method. Back-key and
     * outside-touch cancels close the Dialog directly and reach onDismiss, not this method.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own backgrounds are
            // drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Recomputed on every start from the current screen. Example on 1080 by 1920: width -1
            // with ratio 0.8 gives 864, height 500 stays 500, and height 2500 is capped at 1920.
            dialog.getWindow().setLayout(measureSize(width, widthRatio, metrics.widthPixels), measureSize(height, heightRatio, metrics.heightPixels));
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            // Only backKeyBlocked false installs the consuming key listener; true leaves back-key
            // handling to the dialog.
            if (!backKeyBlocked) {
                dialog.setOnKeyListener((dialog1, keyCode, event) -> isBackKey(dialog1, keyCode, event));
            }
        }
    }

    /**
     * A positive size is capped at the screen. Otherwise a positive ratio times the screen is
     * truncated by the int cast and capped, so 0.5 on 1080 gives 540 and 1.2 gives 1296, capped to
     * 1080. Anything else gives WRAP_CONTENT.
     */
    private int measureSize(int width, float value, int screenWidth) {
        int w;
        if (width > 0) {
            w = width <= screenWidth ? width : screenWidth;
        } else if (value > 0) {
            w = (int) (screenWidth * value);
            w = w <= screenWidth ? w : screenWidth;
        } else {
            w = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return w;
    }

    /**
     * refreshViews hands the dialog's items to any adapter that implements this, the built-in
     * ItemAdapter included.
     */
    public interface ListBinder {
        void setItems(List<? extends CommonItem> items);
    }

    /**
     * ItemAdapter shows getCommonItemName as the text of each row.
     */
    public interface CommonItem {
        String getCommonItemName();
    }

    public interface DismissListener {
        /**
         * 弹窗消失
         */
        void dismiss();
    }

    /**
     * The dialog stores this listener raw, so B is not checked against the items it passes.
     */
    public interface ItemClickListener<B extends CommonItem> {
        /**
         * item 点击事件
         *
         * @param position item 所在 position
         * @param item     Item 项
         */
        void onItemClick(int position, B item);
    }

    public interface LeftClickListener {
        /**
         * 左按钮点击事件，点击后，默认消失
         */
        void onLeftClick(CommonDialog dialog);
    }

    public interface RightClickListener {
        /**
         * 右按钮点击事件,点击后,默认消失
         */
        void onRightClick(CommonDialog dialog);
    }

    /**
     * Same as showDialog(tag).
     */
    public void showWithTag(@NonNull String tag) {
        showDialog(tag);
    }

    /**
     * Uses the activity's support fragment manager when an activity host was given, else the
     * fragment's child fragment manager, which needs the fragment to be attached.
     */
    public void showDialog(@NonNull String tag) {
        showSafely(activity == null?fragment.getChildFragmentManager():activity.getSupportFragmentManager(), tag);
    }
}
