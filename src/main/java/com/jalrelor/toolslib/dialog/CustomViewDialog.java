/*
 * Shows a caller-supplied layout as a dialog fragment; CustomViewBuilder copies its settings into
 * a new instance tied to an activity or fragment host. The view is inflated once and cached in
 * contentView, and each later onCreateView detaches and returns that same view, so
 * ViewCreatedListener hears only about the first inflation. onStart sets the window's gravity,
 * optional animation style and size from measureSize, then applies the outside-touch and back-key
 * settings. The listeners connect the dialog to the caller: CreateListener at onCreate,
 * Dismissable at onDismiss, and ViewActionListener whenever notifyViewAction is called.
 */
package com.jalrelor.toolslib.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.dialog.base.BaseDialogFragment;

public class CustomViewDialog extends BaseDialogFragment {

    /**
     * Inflated once and kept for the fragment's lifetime, so showing the same dialog again reuses
     * the same views and their state.
     */
    private View contentView;

    private int layoutRes;
    private ViewCreatedListener viewCreatedListener;
    private CreateListener createListener;
    private Dismissable dismissListener;
    private ViewActionListener viewActionListener;

    /**
     * Unlike CommonDialog, measureSize passes MATCH_PARENT and WRAP_CONTENT through unchanged.
     */
    private int width;
    private int height;
    private float widthRatio;
    private float heightRatio;
    private int gravity;
    /**
     * Zero means no animation style is set on the window.
     */
    @StyleRes
    private int windowAnimations = 0;

    /**
     * 为 false 时拦截 back 键
     */
    private boolean backKeyBlocked;

    /**
     * 点击外部取消
     */
    private boolean cancelableOnTouchOutside;

    /**
     * For the framework to re-create the fragment. The Builder state (layout, sizes, host,
     * listeners) is not kept, so onCreate closes a re-created dialog.
     */
    public CustomViewDialog() {
    }

    /**
     * Each private constructor sets one of these; showDialog takes the fragment manager from
     * whichever is non-null, the activity first.
     */
    private AppCompatActivity activity;
    private Fragment fragment;

    /**
     * Private, so an instance with a host comes only from CustomViewBuilder.buildDialog.
     */
    private CustomViewDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    private CustomViewDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    private void notifyViewCreated(View view) {
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated(this, view);
        }
    }

    /**
     * Public hook for code holding the dialog; it passes type along with contentView, which is
     * null before the first onCreateView.
     */
    public void notifyViewAction(int type) {
        if (viewActionListener != null) {
            viewActionListener.onViewAction(type, contentView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        // A restored instance has no createListener, so only built instances reach the listener,
        // and the dismissal above does not skip this call.
        if (createListener != null) {
            createListener.onDialogCreate(savedInstanceState, this);
        }
    }

    private void setupView() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Only the first call inflates and tells the ViewCreatedListener; later calls reuse the
        // cached view.
        if (contentView == null) {
            contentView = inflater.inflate(layoutRes > 0 ? layoutRes : R.layout.tool_dialog_custom_view, null, false);
            notifyViewCreated(contentView);
        }
        // A view can have only one parent, so the cached view is removed from the previous
        // dialog's window before it is returned again.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        setupView();
        return contentView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Called before super.onDismiss on every dismissal path, back key and outside touch
        // included, since they all reach onDismiss.
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        super.onDismiss(dialog);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Places the window on screen; the Builder's default is Gravity.CENTER.
            window.setGravity(gravity);
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
            // With Builder defaults on a 1080 by 1920 screen, width -3 with ratio 0.8 gives 864,
            // and height -3 with ratio -1 gives WRAP_CONTENT.
            dialog.getWindow().setLayout(measureSize(width, widthRatio, metrics.widthPixels), measureSize(height, heightRatio, metrics.heightPixels));
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            if (!backKeyBlocked) {
                dialog.setOnKeyListener((dialog1, keyCode, event) -> isBackKey(dialog1, keyCode, event));
            }
        }
    }

    /**
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) are checked first so they reach the window
     * unchanged. Then a positive size is used, capped at the screen, then a positive ratio of the
     * screen, also capped. Anything else, such as -3 with no positive ratio, gives WRAP_CONTENT.
     */
    private int measureSize(int width, float value, int screenWidth) {
        int w = width;
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            w = width;
        } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            w = width;
        } else if (width > 0) {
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
     * Each setter returns this. The create methods copy every field into a new dialog, so one
     * builder can make several dialogs that share the same listener objects.
     */
    public static class CustomViewBuilder {

        /**
         * 宽,高度，-3 表示未指定，按比例计算
         */
        private int width = -3;
        private int height = -3;

        /**
         * 宽,高占屏幕的比例 default 0.8 -1
         */
        private float widthRatio = 0.8f;
        private float heightRatio = -1f;

        /**
         * 自定义 view layout
         */
        private int layoutRes = -1;

        /**
         * View 创建监听
         */
        private ViewCreatedListener viewCreatedListener;

        /**
         * Dialog 创建监听
         */
        private CreateListener createListener;

        /**
         * Dialog 消失监听
         */
        private Dismissable dismissListener;

        /**
         * view 动作事件监听
         */
        private ViewActionListener viewActionListener;

        /**
         * 为 false 时拦截 back 键
         */
        private boolean backKeyBlocked = true;

        /**
         * 点击外部取消
         */
        private boolean cancelableOnTouchOutside = true;

        private int gravity = Gravity.CENTER;
        @StyleRes
        private int windowAnimations = 0;

        public CustomViewBuilder setBackKeyBlocked(boolean backKeyBlocked) {
            this.backKeyBlocked = backKeyBlocked;
            return this;
        }

        public CustomViewBuilder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public CustomViewBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The activity wins when given; with a null activity the fragment constructor is used.
         */
        private CustomViewDialog buildDialog(AppCompatActivity activity, Fragment fragment) {
            CustomViewDialog dialog = activity == null ? new CustomViewDialog(fragment) : new CustomViewDialog(activity);
            dialog.width = width;
            dialog.height = height;
            dialog.heightRatio = heightRatio;
            dialog.widthRatio = widthRatio;
            dialog.layoutRes = layoutRes;
            dialog.dismissListener = dismissListener;
            dialog.viewCreatedListener = viewCreatedListener;
            dialog.createListener = createListener;
            dialog.viewActionListener = viewActionListener;
            dialog.backKeyBlocked = backKeyBlocked;
            dialog.cancelableOnTouchOutside = cancelableOnTouchOutside;
            dialog.gravity = gravity;
            dialog.windowAnimations = windowAnimations;
            return dialog;
        }

        /**
         * 设置布局
         *
         * @param customViewRes 布局 layout
         */
        public CustomViewBuilder setLayoutRes(int customViewRes) {
            this.layoutRes = customViewRes;
            return this;
        }

        public CustomViewDialog createForActivity(AppCompatActivity activity) {
            return buildDialog(activity, null);
        }

        public CustomViewDialog createForFragment(Fragment fragment) {
            return buildDialog(null, fragment);
        }

        public CustomViewBuilder setCreateListener(CreateListener createListener) {
            this.createListener = createListener;
            return this;
        }

        public CustomViewBuilder setViewCreatedListener(ViewCreatedListener viewCreatedListener) {
            this.viewCreatedListener = viewCreatedListener;
            return this;
        }

        public CustomViewBuilder setDismissListener(Dismissable dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public CustomViewBuilder setViewActionListener(ViewActionListener viewActionListener) {
            this.viewActionListener = viewActionListener;
            return this;
        }

        public CustomViewBuilder setWindowAnimations(@StyleRes int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        /**
         * Also accepts ViewGroup.LayoutParams.MATCH_PARENT or WRAP_CONTENT, which measureSize
         * passes through as they are.
         */
        public CustomViewBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CustomViewBuilder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public CustomViewBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CustomViewBuilder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }
    }

    /**
     * back 键时返回 true，拦截消失
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both the press and the release of back return true; any other key returns false and gets
        // the dialog's default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public interface CreateListener {
        /**
         * onCreate时调用，可用来初始化参数
         */
        void onDialogCreate(@Nullable Bundle savedInstanceState, CustomViewDialog dialog);
    }

    public interface Dismissable {
        /**
         * view 消失监听，可用来释放资源、取消订阅等操作
         */
        void dismiss();
    }

    /**
     * view 创建时，通过这个监听在外部控制 View
     */
    public interface ViewCreatedListener {
        /**
         * view 已经创建
         *
         * @param dialog 当前 dialog
         * @param view   显示的 view
         */
        void onViewCreated(CustomViewDialog dialog, View view);
    }

    public interface ViewActionListener {
        /**
         * view 动作事件
         *
         * @param type 动作类型
         * @param view dialog 的内容 view
         */
        void onViewAction(int type, View view);
    }

    public void showWithTag(@NonNull String tag) {
        showDialog(tag);
    }

    public void showDialog(@NonNull String tag) {
        // Uses the activity's support fragment manager when an activity host was given, else the
        // fragment's child fragment manager, which needs the fragment to be attached.
        showSafely(activity==null?fragment.getChildFragmentManager():activity.getSupportFragmentManager(), tag);
    }
}
