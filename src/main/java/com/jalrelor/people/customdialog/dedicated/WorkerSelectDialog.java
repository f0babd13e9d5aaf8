/*
 * Dialog that lists items in a RecyclerView with one item highlighted and reports taps to a
 * listener, with an optional title and an optional status-bar spacer for full-screen windows.
 * Callers get an instance from create(), which finds the views, then set items, selected index,
 * title, immersion and listener through chained setters before calling show(). show() reads these
 * fields at that moment to build a fresh adapter and to set window flags, so changes made after
 * showing take effect only on the next show(). Taps go from the view holder's click handler to the
 * listener with the full list and the tapped position.
 */
package com.jalrelor.people.customdialog.dedicated;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickGuardListener;
import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.view.dialog.BaseLevelSelectDialog;
import display.DensityUtils;

import java.util.List;

/**
 * <p>
 *     工种选择dialog
 * </p>
 */

public class WorkerSelectDialog extends BaseLevelSelectDialog {
    /**
     * Passed into each new adapter at show(); may be null, in which case taps do nothing.
     */
    private ItemSelectListener listener;
    //选中项：
    private int selectedIndex = 0;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Stays null until setItems is called; the adapter then shows zero rows.
     */
    private List<? extends WorkerSelectable> items;
    /**
     * Null or empty hides the title view in show().
     */
    private String title;


    //是否为沉浸式
    private boolean immersive = false;
    //顶部（状态栏占位）
    private View immersionView;

    /**
     * Needs bindViews to have run first, as create() does, because titleView and recyclerView are
     * used here.
     */
    @Override
    public void show() {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // A new adapter on each show picks up the latest setter values.
        recyclerView.setAdapter(new WorkerSelectAdapter(items, selectedIndex, listener));

        // Window flags and the spacer are set before the dialog appears.
        applyWindowFlags();
        super.show();
    }

    /**
     * True for large and extra-large screen size classes, read from the size bits of screenLayout.
     */
    private boolean isLargeScreen() {
        Configuration configuration = getContext().getResources().getConfiguration();
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    protected WorkerSelectDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * 应用沉浸式状态栏
     *
     * @param flag
     */
    private void updateImmersionBar(boolean flag) {
        // On large screens the spacer keeps the height from its layout; on others it is sized to
        // the status bar.
        if(!isLargeScreen()) {
            immersionView.getLayoutParams().height = getStatusBarHeight();
        }
        if (flag) {
            immersionView.setVisibility(View.VISIBLE);
            // From API 23 (M) the spacer is white; older releases use the state_bar_color
            // resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                immersionView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            } else {
                immersionView.setBackgroundColor(getContext().getResources().getColor(R.color.state_bar_color));
            }
        } else {
            // Without immersion the spacer is removed so content starts at the top.
            immersionView.setVisibility(View.GONE);
        }
    }

    private void applyWindowFlags() {
        Window window = getWindow();
        // With no window neither the flags nor the spacer are touched.
        if (null != window) {
            if (immersive) {
                // Translucent status and navigation bars let the content draw under them, which
                // the visible spacer then offsets.
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                updateImmersionBar(true);
            } else {
                updateImmersionBar(false);
            }
        }
    }


    private int getStatusBarHeight() {
        // This starting value is replaced in every branch below.
        int result = 20;
        // Looks up the platform's status_bar_height dimension; resId is 0 when the platform has
        // none.
        int resId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            int size = getContext().getResources().getDimensionPixelSize(resId);
            if (size > 0) {
                result = size;
            } else {
                // A zero size falls back to 20 dp converted to pixels.
                result = DensityUtils.dp2px(getContext(), 20.0F);
            }
        } else {
            result = DensityUtils.dp2px(getContext(), 20.0F);
        }
        return result;
    }

    private void bindViews() {
        // Views come from the customdialog module's layout, not the toolslib resources imported
        // above.
        recyclerView = findViewById(com.jalrelor.people.customdialog.R.id.recycleView);
        titleView = findViewById(com.jalrelor.people.customdialog.R.id.dialogTitle);
        immersionView = findViewById(com.jalrelor.people.customdialog.R.id.immersionHeight);
    }

    public static WorkerSelectDialog create(Context context) {
        // The layout id is passed as the constructor's second argument; bindViews then finds the
        // views.
        WorkerSelectDialog dialog = new WorkerSelectDialog(context, com.jalrelor.people.customdialog.R.layout.dialog_worker_select);
        dialog.bindViews();
        return dialog;
    }

    public interface ItemSelectListener {
        void onItemSelected(List<? extends WorkerSelectable> list, int index);
    }

    public WorkerSelectDialog setItems(List<? extends WorkerSelectable> items) {
        // Only null is rejected; an empty list passes and shows no rows.
        if (items == null || items.size() < 0) {
            throw new NullPointerException("数据不能为空");
        }
        this.items = items;
        return this;
    }

    public WorkerSelectDialog setSelectedIndex(int selectedIndex) {
        // Not range-checked; an index outside the list simply highlights no row.
        this.selectedIndex = selectedIndex;
        return this;
    }

    public WorkerSelectDialog setImmersive(boolean immersive) {
        this.immersive = immersive;
        return this;
    }

    public WorkerSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public WorkerSelectDialog setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Holds copies of the dialog's values taken at show() time.
     */
    class WorkerSelectAdapter extends RecyclerView.Adapter<WorkerSelectAdapter.WorkerViewHolder> {
        private List<? extends WorkerSelectable> items;
        private int selectedIndex;
        private ItemSelectListener listener;
        private Context context;

        public WorkerSelectAdapter(List<? extends WorkerSelectable> items, int selectedIndex, ItemSelectListener listener) {
            this.items = items;
            this.selectedIndex = selectedIndex;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull WorkerViewHolder holder, int position) {
            // The position is stored as a tag so the click handler can recover it without the
            // holder.
            holder.textView.setTag(position);
            holder.textView.setText(items.get(position).getWorkerSelectName());
            // Selected state marks only the row matching the starting index.
            holder.textView.setSelected(position == selectedIndex);
        }

        @NonNull
        @Override
        public WorkerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent's context is cached once and reused for later inflations.
            if (context == null) {
                context = parent.getContext();
            }
                return new WorkerViewHolder(LayoutInflater.from(context).inflate(com.jalrelor.people.customdialog.R.layout.dialog_worker_select_item, null, false));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty so the RecyclerView shows nothing.
            return items == null ? 0 : items.size();
        }

        class WorkerViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            public WorkerViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(com.jalrelor.people.customdialog.R.id.itemView);
                // clickListener is already set here because field initializers run before the
                // constructor body.
                textView.setOnClickListener(clickListener);
            }

            private ClickGuardListener clickListener = new ClickGuardListener() {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    // After ClickGuardListener's own onClick, the listener is told only when that
                    // class's lastViewId equals the item view id.
                    if (lastViewId == com.jalrelor.people.customdialog.R.id.itemView) {
                        if (listener != null) {
                            // Passes the whole list and the tagged position; the dialog stays open
                            // and the highlight does not move.
                            listener.onItemSelected(items, (Integer) view.getTag());
                        }
                    }
                }
            };
        }
    }

    /**
     * Items supply the text shown in each row.
     */
    public interface WorkerSelectable {
        String getWorkerSelectName();
    }

}
