/*
 * Modal dialog that shows one dispatch order, with an optional title, message and image, and one
 * or two buttons that hand the order to a listener. Callers configure it through the chained
 * setters, including setOrder, then call show(). onCreate runs on the first show; it binds the
 * layout views, fills in the order fields and wires up the buttons. Every show() then reapplies
 * the title, message, button texts, image, button layout and window size, so setter changes made
 * between shows take effect. Button taps pass the listener whatever order is held at that moment.
 */
package com.jalrelor.people.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.common.utils.DensityUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.order.bean.DispatchOrderBean;
import com.jalrelor.toolslib.view.flow.FlowTextViewEnd;
import app.listeners.ClickGuardListener;

public class DispatchOrderDialog extends Dialog {

    private TextView tipView;

    private Button negativeButton, positiveButton;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 内容
     */
    private TextView messageView;
    /**
     * 图片
     */
    private ImageView imageView;
    /**
     * 中间竖线
     */
    private View columnLine;
    /**
     * 数据
     */
    private String title, message, positiveText, negativeText;
    /**
     * -1 marks no image; refreshViews hides the image view for it.
     */
    private int imageResId = -1;
    /**
     * 是否单按钮
     */
    private boolean singleButton = false;
    /**
     * Set through setOrder before the first show(). Without it the order views keep their layout
     * defaults.
     */
    private DispatchOrderBean.SendOrderBean order;

    /**
     * Public, so it may also be assigned directly; when it is null, button taps only log.
     */
    public OnDispatchOrderListener listener;
    private String tag = DispatchOrderDialog.class.getSimpleName();
    public interface OnDispatchOrderListener {
        void onPositiveClick(DispatchOrderBean.SendOrderBean bean);

        void onNegativeClick(DispatchOrderBean.SendOrderBean bean);
    }

    public DispatchOrderDialog(Context context) {
        super(context, R.style.OrderDialog);
    }

    /**
     * 窗口装饰
     */
    private void configureWindow() {
        Window window = getWindow();
        if (window == null) {
            // Thrown when the dialog has no window, since the sizing below needs one.
            throw new RuntimeException("Dialog's Window is Null");
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 88% of the screen width, truncated: on a display 1080 px wide the dialog gets
        // 950 px (950.4 cut down).
        params.width = (int) (DensityUtils.getDisplayMetrics().widthPixels * 0.88f);
        window.setAttributes(params);
    }

    /**
     * 按钮事件
     */
    private void bindClickListeners() {
        positiveButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while lastViewId, inherited from ClickGuardListener, is -1.
                if (lastViewId == -1) {
                    return;
                }
                LogUtils.logInfo(tag,"onClick==onPositiveClick");
                if (null != listener) {
                    // Passes the current order, which is null if setOrder was never called;
                    // nothing here dismisses the dialog.
                    listener.onPositiveClick(order);
                }
            }
        });
        negativeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                if (lastViewId == -1) {
                    return;
                }
                LogUtils.logInfo(tag,"onClick==onNegtiveClick");
                if (null != listener) {
                    listener.onNegativeClick(order);
                }
            }
        });
    }

    /**
     * Must run after setContentView and before refreshViews and bindClickListeners, which use the
     * fields set here. Order details are written only here, so a setOrder call after the first
     * show changes what the buttons pass but not what is displayed.
     */
    private void bindViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        imageView = findViewById(R.id.image);
        columnLine = findViewById(R.id.column_line);
        tipView = findViewById(R.id.tab_dispath_order_tip);

        if (null != order) {
            TextView typeNameView = findViewById(R.id.tab_dispath_order_type_name);
            typeNameView.setText(order.getTypeName());

            FlowTextViewEnd info = findViewById(R.id.tab_dispath_order_info);
            info.setTexts(order.getOrderInfoList());

            TextView incomeView = findViewById(R.id.tab_dispath_order_income);
            incomeView.setText(order.getIncome());

            TextView addressView = findViewById(R.id.tab_dispath_order_items_date);
            addressView.setText(order.getItemsDate());

            TextView addressInfoView = findViewById(R.id.tab_dispath_order_address);
            addressInfoView.setText(order.getAddress());
            tipView.setText(order.getMessage());
            // The tip line is hidden when the order carries no message.
            tipView.setVisibility(TextUtils.isEmpty(order.getMessage()) ? View.GONE : View.VISIBLE);
        }
        // Without an order only the shared views are bound, and the order views keep their layout
        // text.
        if (null == order) {
            return;
        }

        // Items type 3 turns the price row into a delivery-method row and hides the income; every
        // other type shows the expected income and hides the delivery method.
        if (order.getItemsType() == 3) {
            TextView priceView = findViewById(R.id.tab_dispath_order_price);
            priceView.setText("配送方式：");

            TextView sendView = findViewById(R.id.tab_dispath_order_send);
            sendView.setText(order.getMethod());

            sendView.setVisibility(View.VISIBLE);
            findViewById(R.id.tab_dispath_order_income).setVisibility(View.GONE);
        } else {
            TextView priceView = findViewById(R.id.tab_dispath_order_price);
            priceView.setText("预计收入：");

            TextView incomeView = findViewById(R.id.tab_dispath_order_income);
            incomeView.setText(order.getIncome());

            incomeView.setVisibility(View.VISIBLE);
            findViewById(R.id.tab_dispath_order_send).setVisibility(View.GONE);
        }
    }

    /**
     * 刷新视图
     */
    private void refreshViews() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            // 没有标题，隐藏标题
            titleView.setVisibility(View.GONE);
        }
        // An empty message leaves the layout text, or the last message set, in place; unlike the
        // title, the message view is never hidden.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        // The default button texts apply whenever none was set.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setText("确定");
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText("关闭");
        }
        if (imageResId != -1) {
            imageView.setImageResource(imageResId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Single-button mode hides the negative button and the divider between the two buttons.
        if (singleButton) {
            columnLine.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            columnLine.setVisibility(View.VISIBLE);
        }
        // The window size is reapplied on each refresh.
        configureWindow();
    }

    /**
     * Stores the order both for display and for the button callbacks; see bindViews for when it is
     * drawn.
     */
    public DispatchOrderDialog setOrder(DispatchOrderBean.SendOrderBean data) {
        LogUtils.logInfo(tag,"data==" + data);
        this.order = data;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout_include);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

        // The views must be bound before refreshViews and bindClickListeners touch them.
        bindViews();
        refreshViews();
        bindClickListeners();
    }

    @Override
    public void show() {
        // super.show() comes first because on the first show it runs onCreate, which binds the
        // views refreshViews needs; that first show therefore refreshes twice.
        super.show();
        refreshViews();
    }
    public int getImageResId() {
        return imageResId;
    }

    public String getMessage() {
        return message;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSingleButton() {
        return singleButton;
    }

    public DispatchOrderDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public DispatchOrderDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public DispatchOrderDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DispatchOrderDialog setListener(OnDispatchOrderListener listener) {
        this.listener = listener;
        return this;
    }

    public DispatchOrderDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DispatchOrderDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public DispatchOrderDialog setTitleText(String title) {
        this.title = title;
        return this;
    }
}
