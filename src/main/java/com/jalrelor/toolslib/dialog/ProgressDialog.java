/*
 * Shows a list of ProgressItem rows as a vertical timeline inside a dialog: the row reporting
 * isCurrent is highlighted, earlier rows are drawn as done and later rows as pending. The Builder
 * copies its settings into a dialog tied to one host, an activity or a fragment, and showDialog
 * then uses that host's fragment manager. onCreateView inflates the layout once, keeps it in
 * rootView and attaches either the caller's adapter or a ProgressAdapter; onStart then sizes the
 * window and the list from the screen metrics. With the built-in adapter, tapping a row reports it
 * to the listener and closes the dialog.
 */
package com.jalrelor.toolslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;

import com.jalrelor.toolslib.R;

import display.DensityUtils;

import java.util.List;

/**
 * 进度弹窗
 *
 */
public class ProgressDialog extends DialogFragment {
    /**
     * Called by the built-in adapter with the tapped position and item, just before the dialog
     * dismisses itself; may be null.
     */
    private OnItemClickListener listener;
    private List<? extends ProgressItem> items;
    private View rootView, closeView;
    private AppCompatActivity activity;
    private Fragment fragment;
    private int width, height;//弹窗宽高，单位像素
    private float widthRatio, heightRatio;//弹窗宽高，占屏幕宽高的比例
    private RecyclerView contentList;
    /**
     * In updateAdapter this only decides whether the close view is shown.
     */
    private boolean cancelable;
    /**
     * Kept so onStart can unregister the listener it added on an earlier start before adding a new
     * one.
     */
    private HeightLimitListener layoutListener;
    /**
     * A value of 0 or less (the Builder default is -1) selects the library's own progress layout;
     * a custom layout has to provide views with the ids contents and close.
     */
    private int layoutId;
    /**
     * When null, updateAdapter replaces it with a ProgressAdapter over items.
     */
    private RecyclerView.Adapter adapter;

    /**
     * 构建弹窗-建造者
     */
    public static class Builder {
        private OnItemClickListener listener;
        private List<? extends ProgressItem> items;
        private RecyclerView.Adapter adapter;
        /**
         * Values of 0 or less mean unset, so computeSize falls through to the ratio.
         */
        private int width = -1,
                height = -1;//弹窗宽高，如果也指定了对应的比例，将按绝对值为准
        /**
         * With the defaults the width is 75% of the screen, e.g. 810 px on a 1080 px wide display;
         * the height has no pixel value or positive ratio, so it wraps its content.
         */
        private float widthRatio = 0.75f, heightRatio = -1f;//弹窗宽高，占屏幕宽高的比例
        private boolean cancelable = true;
        private int layoutId = -1;


        public Builder() {

        }

        /**
         * 构建
         */
        private ProgressDialog build(AppCompatActivity a, Fragment f) {
            // Exactly one host is stored: the activity when given, otherwise the fragment.
            // Settings are assigned by reference, so the items list and the adapter are shared
            // with the caller.
            ProgressDialog dialog;
            if (a == null) {
                dialog = new ProgressDialog(f);
            } else
                dialog = new ProgressDialog(a);
            dialog.items = items;
            dialog.width = width;
            dialog.height = height;
            dialog.heightRatio = heightRatio;
            dialog.widthRatio = widthRatio;
            dialog.cancelable = cancelable;
            dialog.layoutId = layoutId;
            dialog.adapter = adapter;
            dialog.listener = listener;
            return dialog;
        }

        public ProgressDialog createWithActivity(AppCompatActivity a) {

            return build(a, null);
        }

        public ProgressDialog createWithFragment(Fragment f) {

            return build(null, f);
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * 列表数据
         */
        public Builder items(List<? extends ProgressItem> items) {
            this.items = items;
            return this;
        }

        /***
         * 设置弹窗高度，单位像素
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /***
         * 设置弹窗高度，占屏幕高度比例
         */
        public Builder heightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        /**
         * 设置自定义布局 id
         */
        public Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * 点击监听
         */
        public Builder listener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /***
         * 设置弹窗宽度，单位像素
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /***
         * 设置弹窗宽度，占屏幕宽度比例
         */
        public Builder widthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }
    }

    /**
     * 显示弹窗
     */
    public void showDialog(@NonNull String tag) {
        // The fragment manager is the host fragment's child manager or the activity's support
        // manager, depending on which host the Builder stored.
        show(activity == null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager(), tag);
    }

    private void updateAdapter() {
        // A caller-supplied adapter takes precedence; the fallback ProgressAdapter reads
        // items.size() for its row count.
        if (adapter == null) {
            adapter = new ProgressAdapter(items);
        }
        contentList.setAdapter(adapter);
        closeView.setVisibility(cancelable ? View.VISIBLE : View.GONE);
    }

    private void bindViews(View view) {
        contentList = view.findViewById(R.id.contents);
        closeView = view.findViewById(R.id.close);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, so this runs
        // before any view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The inflated view is kept across view re-creations; when it is reused it is first
        // detached from its previous parent, since a view can have only one parent.
        if (rootView == null) {
            // Inflated without a parent, so the root's XML layout params are not applied; onStart
            // sizes the list and the window explicitly.
            rootView = inflater.inflate(layoutId > 0 ? layoutId : R.layout.tool_dialog_progress, null, false);
            bindViews(rootView);
            setClick();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Runs on every view creation, so a reused root view gets its adapter and close view
        // visibility applied again.
        updateAdapter();
        return rootView;
    }

    /**
     * Caps a wrap-content view at maxHeight: after a layout pass, a view that grew taller is
     * pinned to maxHeight and laid out again, and views at or below the cap are left alone.
     */
    private class HeightLimitListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View view;
        private int maxHeight;

        public HeightLimitListener(View view, int maxHeight) {
            this.view = view;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            if (view.getHeight() > maxHeight) {
                view.getLayoutParams().height = maxHeight;
                view.requestLayout();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //去掉dialog的默认圆角白色背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Screen size in pixels from the host activity's default display; both dimensions feed
            // computeSize.
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = computeSize(this.width, widthRatio, dm.widthPixels);
            int height = computeSize(this.height, heightRatio, dm.heightPixels);
            contentList.getLayoutParams().width = width;
            // The list gets 70% of the dialog height, e.g. height(1000) gives a 700 px list inside
            // a 1000 px window.
            contentList.getLayoutParams().height = height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (0.7 * height);
            // With a wrapping height the list grows with its items, so a HeightLimitListener caps
            // it at 70% of the screen height, e.g. 1400 px on a 2000 px tall screen.
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                ViewTreeObserver vto = contentList.getViewTreeObserver();
                // Removes the listener from a previous onStart so that repeated starts do not
                // stack listeners.
                vto.removeOnGlobalLayoutListener(layoutListener);
                vto.addOnGlobalLayoutListener(layoutListener = new HeightLimitListener(contentList, (int) (0.7 * dm.heightPixels)));
                contentList.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                contentList.getLayoutParams().height = (int) (0.7 * height);
            }
            // The window takes the full computed size; a WRAP_CONTENT result is passed on as the
            // layout value.
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Public no-argument constructor for the framework to re-create the fragment. The Builder state
     * (items, adapter, sizes, host, listener) is not kept, so onCreate closes a re-created dialog.
     */
    public ProgressDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the framework re-created this instance; dismissAllowingStateLoss
        // closes it without throwing if the state has already been saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Callers create instances only through Builder, which sets exactly one host.
     */
    private ProgressDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Fragment host: showDialog then uses this fragment's child fragment manager.
     */
    private ProgressDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    private void setClick() {
        // The guard listener's onClick runs first; when lastViewId is -1 afterwards the click is
        // ignored, otherwise the dialog is dismissed.
        closeView.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId == -1)
                    return;
                dismiss();
            }
        });
    }

    //获取宽高像素
    private int computeSize(int pixels, float ratio, int windowSize) {
        // A positive pixel value wins and is clamped to the screen size, e.g. 1500 on a 1080 px
        // screen gives 1080.
        if (pixels > 0)
            return pixels > windowSize ? windowSize : pixels;
        // Otherwise a positive ratio scales the screen size, truncated toward zero and clamped,
        // e.g. a ratio of 1.2 on 1080 px gives 1080.
        if (ratio > 0) {
            int calculate = (int) (windowSize * ratio);
            return calculate > windowSize ? windowSize : calculate;
        }
        // Neither is set: onStart checks for this WRAP_CONTENT value to give the list a capped
        // wrapping height.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * B is the row type passed back; the dialog stores the listener without a type argument.
     */
    public interface OnItemClickListener<B extends ProgressItem> {
        void onItemClick(int position, B item);
    }

    /**
     * Rows supply a title, a time text and whether they are the current step; when several report
     * true, the adapter uses the one bound last.
     */
    public interface ProgressItem {
        String getTitle();

        String getTime();

        boolean isCurrent();
    }

    /**
     * An inner class, so its click handler can reach the dialog's listener and dismiss.
     */
    class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder> {
        private List<? extends ProgressItem> items;
        private Context context;
        private int colorPrimary, colorLight, colorMid, colorDark, colorWhite;
        /**
         * Starts at Integer.MAX_VALUE, so until a current row has been bound, every position
         * compares as before it and is drawn as done; it is only set while binding and never
         * reset.
         */
        private int currentIndex = Integer.MAX_VALUE;
        /**
         * Pixel sizes of the marker, converted from dp in onCreateViewHolder.
         */
        private int nowPointSize, pointSize;

        public ProgressAdapter(List<? extends ProgressItem> items) {
            this.items = items;
        }

        /**
         * One handler is shared by all rows; it reads the row's position from the tag set in
         * onBindViewHolder.
         */
        private ClickGuardListener itemClickListener = new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId == -1)
                    return;
                int index = (int) v.getTag();
                if (listener != null)
                    listener.onItemClick(index, items.get(index));
                dismiss();
            }
        };

        @Override
        public void onBindViewHolder(@NonNull ProgressViewHolder holder, int position) {
            // Stores the position for the shared click handler.
            holder.itemView.setTag(position);
            ProgressItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            holder.timeView.setText(item.getTime());
            if (item.isCurrent())
                currentIndex = position;
            // The first row hides its upper connector and the last row hides its lower one, so the
            // line only joins neighbouring rows.
            holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.bottomLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            // Example with current index 2: rows 0 and 1 get both connectors in the primary
            // colour; row 2 gets a primary upper and a light lower connector; later rows get light
            // ones. The point drawable switches at the same place, with row 2 included in the
            // first group.
            holder.topLine.setBackgroundColor(position <= currentIndex ? colorPrimary : colorLight);
            holder.bottomLine.setBackgroundColor(position < currentIndex ? colorPrimary : colorLight);
            holder.nowPoint.setVisibility(position >= currentIndex ? View.VISIBLE : View.GONE);
            holder.pointView.setBackgroundResource(position <= currentIndex ? R.drawable.corners_0a7efc_solid4 : R.drawable.corners_cccccc_solid4);
            // Only the current row gets the primary title colour and the dark time colour; the
            // other rows use the mid colour, and rows after the current one hide their time.
            holder.titleView.setTextColor(position == currentIndex ? colorPrimary : colorMid);
            holder.timeView.setTextColor(position == currentIndex ? colorDark : colorMid);
            holder.timeView.setVisibility(position > currentIndex ? View.GONE : View.VISIBLE);
            // The nowPoint marker is shown from the current row onward. On the current row it is
            // 13 dp with its own drawable; on later rows it is 17 dp with a white background.
            if (position >= currentIndex) {
                holder.nowPoint.setVisibility(View.VISIBLE);
                if (position == currentIndex) {
                    holder.nowPoint.getLayoutParams().height = nowPointSize;
                    holder.nowPoint.getLayoutParams().width = nowPointSize;
                    holder.nowPoint.setBackgroundResource(R.drawable.corners_4a0a7efc_solid22);
                } else {
                    holder.nowPoint.getLayoutParams().height = pointSize;
                    holder.nowPoint.getLayoutParams().width = pointSize;
                    holder.nowPoint.setBackgroundColor(colorWhite);
                }
            } else {
                holder.nowPoint.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Colours and sizes are read once, when the first view holder is created, and cached
            // with the context for all later binds.
            if (context == null) {
                this.context = parent.getContext();
                Resources resources = context.getResources();
                colorPrimary = resources.getColor(com.jalrelor.toolslib.R.color.color_0a7efc);
                colorLight = resources.getColor(com.jalrelor.toolslib.R.color.color_CCCCCC);
                colorMid = resources.getColor(com.jalrelor.toolslib.R.color.color_666666);
                colorDark = resources.getColor(R.color.color_333333);
                colorWhite = resources.getColor(com.jalrelor.toolslib.R.color.color_ffffff);
                // DensityUtils converts these dp values to pixels for the current display.
                nowPointSize = DensityUtils.dp2px(context, 13f);
                pointSize = DensityUtils.dp2px(context, 17f);
            }
            ProgressViewHolder holder = new ProgressViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.tool_dialog_item_progress,
                            parent, false));
            holder.itemView.setOnClickListener(itemClickListener);
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ProgressViewHolder extends RecyclerView.ViewHolder {
            TextView titleView, timeView;
            View topLine, bottomLine, nowPoint, pointView;

            /**
             * The item layout has to provide views with the ids name, time, lineTop, lineBottom,
             * nowPoint and point.
             */
            public ProgressViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.name);
                timeView = itemView.findViewById(R.id.time);
                topLine = itemView.findViewById(R.id.lineTop);
                bottomLine = itemView.findViewById(R.id.lineBottom);
                nowPoint = itemView.findViewById(R.id.nowPoint);
                pointView = itemView.findViewById(R.id.point);
            }
        }
    }
}
