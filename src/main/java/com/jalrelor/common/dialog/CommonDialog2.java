/*
 * Shows a centered modal alert with an optional title, icon, message and one or two buttons,
 * filled either from setter fields or from a DialogBean. On creation the views are bound, the
 * bean's values are copied into the fields, the fields are pushed into the views, and click
 * handlers are attached. Each later show repeats the two refresh steps, so setter changes take
 * effect only on the next show. A click on a bean-backed button may open that button's router
 * target through handleButtonAction, then tells the listener, and the click handler ends by
 * dismissing the dialog.
 */
package com.jalrelor.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bridge.ServiceRegistry;
import com.jalrelor.common.base.R;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.utils.DensityUtils;
import com.jalrelor.common.utils.LogUtils;

public class CommonDialog2 extends AlertDialog {

    private static final String TAG = CommonDialog2.class.getSimpleName();
    private TextView message, title;
    private Button negativeButton, positiveButton;
    /**
     * Public and also set by setListener. When it is null a click only dismisses, skipping both
     * the router action and the callback.
     */
    public CommonDialog2.DialogClickListener listener;
    private String titleText;
    private String description;
    private int desType;
    private String negativeText;
    private String positiveText;

    private int titleGravity = Gravity.CENTER;

    private int desGravity = Gravity.CENTER;

    /**
     * Zero means the bean gave no color, in which case the message keeps its current text color.
     */
    private int desColor = 0x00000000;

    /**
     * -1 marks no icon, so the image view is hidden; any other value is loaded as a drawable
     * resource id.
     */
    private int iconRes = -1;
    /**
     * When true the negative button is hidden and the lone bean button sits on the positive side;
     * the bean's button list can override the value given to the setter.
     */
    private boolean singleButton = false;
    private ImageView icon;
    private View columnLine;

    private DialogBean dialogBean;

    public CommonDialog2(Context context) {
        super(context, R.style.OrderDialog);
    }


    /**
     * Throws rather than returning if the window is missing, because every later step needs it.
     * The width is then fixed to 88% of the screen width, e.g. a 1080 px display gives (int) 950.4
     * = 950 px, while the height stays WRAP_CONTENT from setLayout.
     */
    private void setupWindow() {
        final Window window = this.getWindow();
        if (window == null) {
            throw new RuntimeException("Dialog's Window is Null");
        }

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams p = window.getAttributes();
        DisplayMetrics d = DensityUtils.getDisplayMetrics();
        p.width = (int) (d.widthPixels * 0.88f);
        window.setAttributes(p);
    }

    /**
     * A null button returns before the dismiss below, so callers must dismiss on their own; any
     * non-null button, whatever its action, ends with the dialog dismissed.
     */
    public static void handleButtonAction(CommonDialog2 commonDialog2, DialogBean.DialogButton dialogButton) {
        LogUtils.logInfo(TAG,"handleButtonAction==dialogButton==" + dialogButton);
        if (dialogButton == null) {
            return;
        }
        // action 1 opens the button's router target
        if (dialogButton.buttonAction != 1) {
            LogUtils.logInfo(TAG, "handleButtonAction11==" + dialogButton);
        } else {
            // Action 1 with a null or empty router does nothing beyond the dismiss.
            if (!TextUtils.isEmpty(dialogButton.router)) {
                LogUtils.logInfo(TAG, "handleButtonAction22==" + dialogButton.router);
                ServiceRegistry.Router.navigate(dialogButton.router);
            }
        }
        commonDialog2.dismiss();
    }

    /**
     * Index 0 styles the negative button and index 1 the positive one; null entries and indexes
     * past 1 are skipped. With exactly one entry the positive button also gets that style, since
     * the single button is shown on the positive side, e.g. buttons [style 1] gives both buttons
     * style 1 while the negative one is hidden.
     */
    private void applyButtonStyles() {
        if (dialogBean != null) {
            if (dialogBean.buttons != null && dialogBean.buttons.size() > 0) {
                for (int i = 0; i < dialogBean.buttons.size(); i++) {
                    if (dialogBean.buttons.get(i) == null) {
                        continue;
                    }
                    switch (i) {
                        case 0:
                            styleButton(negativeButton, dialogBean.buttons.get(i).buttonStyle);
                            break;
                        case 1:
                            styleButton(positiveButton, dialogBean.buttons.get(i).buttonStyle);
                            break;
                    }
                }

                if (dialogBean.buttons.size() == 1 && dialogBean.buttons.get(0) != null) {
                    styleButton(positiveButton, dialogBean.buttons.get(0).buttonStyle);
                }
            }
        }
    }


    /**
     * Runs once from onCreate, so button styles come only from the bean present at creation. The
     * handlers read dialogBean at click time, so a bean set later still drives the actions.
     */
    private void setClickListeners() {
        applyButtonStyles();
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logInfo(TAG, "onClick==onNegtiveClick");
                if (listener != null) {
                    // The router action runs only when a listener is set. Bean button 0 goes to
                    // both handleButtonAction and the callback; if that entry is null the callback
                    // gets null and the dismiss below closes the dialog.
                    if (dialogBean != null && dialogBean.buttons != null && dialogBean.buttons.size() > 0) {
                        handleButtonAction(CommonDialog2.this, dialogBean.buttons.get(0));
                        listener.onNegtiveClick(dialogBean.buttons.get(0));
                    } else {
                        listener.onNegtiveClick(null);
                    }
                }
                // Covers the paths where handleButtonAction did not run (no listener, no bean
                // buttons, null button); on an already dismissed dialog it does nothing.
                CommonDialog2.this.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logInfo(TAG, "onClick==onPositiveClick");
                if (listener != null) {
                    // In single-button mode the action runs only when the bean has exactly one
                    // button. In two-button mode it needs at least two. Any other count calls no
                    // listener. Without a bean button list the listener receives null.
                    if (dialogBean == null || dialogBean.buttons == null) {
                        listener.onPositiveClick(null);
                    } else if (singleButton) {
                        if (dialogBean != null && dialogBean.buttons != null && dialogBean.buttons.size() == 1) {
                            handleButtonAction(CommonDialog2.this, dialogBean.buttons.get(0));
                            listener.onPositiveClick(dialogBean.buttons.get(0));
                        }
                    }else {
                        // Two-button mode maps the positive button to bean button 1, e.g. buttons
                        // [cancel, ok] hands ok to the router step and the callback.
                        if (dialogBean != null && dialogBean.buttons != null && dialogBean.buttons.size() > 1) {
                            handleButtonAction(CommonDialog2.this, dialogBean.buttons.get(1));
                            listener.onPositiveClick(dialogBean.buttons.get(1));
                        }
                    }
                }
                CommonDialog2.this.dismiss();
            }
        });
    }

    /**
     * Must run after setContentView, since findViewById looks the ids up in the inflated layout.
     */
    private void bindViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        icon = findViewById(R.id.image);
        columnLine = findViewById(R.id.column_line);
    }

    /**
     * Pushes the fields into the views; it needs bindViews to have run, and it ends by resizing
     * the window, so each show reapplies the width.
     */
    private void refreshView() {
        LogUtils.logInfo(TAG, "refreshView==");

        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        title.setGravity(titleGravity);

        LogUtils.logInfo(TAG, "refreshView==messageType==" + desType + "==message==" + description);
        // A null or empty description hides the message view. desType 1 parses the text as HTML
        // markup; any other value shows it literally.
        if (!TextUtils.isEmpty(description)) {
            if (desType == 1) {
                message.setText(Html.fromHtml(description));
                LogUtils.logInfo(TAG, "refreshView==messageType33==" + desType + "==message==" + description);
            } else {
                message.setText(description);
            }
            LogUtils.logInfo(TAG, "refreshView==GravityLEFT==" + Gravity.LEFT + "==Gravity.CENTER==" + Gravity.CENTER + "==Gravity.RIGHT==" + Gravity.RIGHT);
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }
        message.setGravity(desGravity);

        // Null or empty texts fall back to a fixed default label for each button.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setText("确定");
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText("取消");
        }

        if (iconRes != -1) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        // The divider is not touched here; only the bean path shows or hides it, so without a bean
        // it keeps the layout's own visibility.
        if (singleButton) {
            negativeButton.setVisibility(View.GONE);
        }else {
            negativeButton.setVisibility(View.VISIBLE);
        }

        // Neither an outside touch nor the back key closes the dialog, leaving the buttons as the
        // user's way to close it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        setupWindow();
    }


    /**
     * Copies the bean into the fields, overwriting values from setTitleText, setDescription and
     * setDesType. Gravity codes go through convertGravity, so a bean with gravity 0 turns the
     * default center into left. Without a bean it returns at once and the fields stay as the
     * setters left them.
     */
    private void refreshViewByDialogBean() {
        LogUtils.logInfo(TAG, "refreshViewByDialogBean==" + dialogBean);
        if (dialogBean == null) {
            return;
        }

        this.titleText = dialogBean.title;
        this.titleGravity = convertGravity(dialogBean.titleGravity);
        this.desGravity = convertGravity(dialogBean.desGravity);
        description = dialogBean.des;
        desType = dialogBean.desType;
        desColor = dialogBean.desColor;
        LogUtils.logInfo(TAG, "refreshView==messageType22==" + desType + "==message==" + description);
        if (!TextUtils.isEmpty(description)) {
            if (desType == 1) {
                message.setText(Html.fromHtml(description));
                LogUtils.logInfo(TAG, "refreshView==messageType11==" + desType + "==message==" + description);
            } else {
                message.setText(description);
            }
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }
        // A bean color of 0 keeps the previous text color, so fully transparent text cannot be
        // chosen this way.
        if (desColor != 0x00000000) {
            message.setTextColor(desColor);
        }

        // a single button is shown as the positive one; a second one switches to two-button mode
        if (dialogBean.buttons != null) {
            // Trace for named buttons A and B: i = 0 sets singleButton true, negativeText A and
            // positiveText A; i = 1 sets singleButton false and positiveText B. Null entries are
            // skipped, so [A, null] stays single, [null, B] becomes two-button with negativeText
            // untouched, and an empty list keeps the setter's singleButton.
            for (int i = 0; i < dialogBean.buttons.size(); i ++) {
                DialogBean.DialogButton button = dialogBean.buttons.get(i);
                if (button != null) {
                    switch (i) {
                        case 0:
                            singleButton = true;
                            this.negativeText = button.buttonName;
                            break;
                        case 1:
                            singleButton = false;
                            this.positiveText = button.buttonName;
                            break;
                    }
                    if (singleButton) {
                        positiveText = button.buttonName;
                    }
                }
            }
        }

        // The icon comes only from setIconRes, never from the bean.
        if (iconRes != -1) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        if (singleButton) {
            columnLine.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        }else {
            negativeButton.setVisibility(View.VISIBLE);
            columnLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Style 1 gives white text on one background drawable; every other value, including 0, gives
     * gray text on the other.
     */
    private void styleButton(Button button, int dialogBtnStyle) {
        if(dialogBtnStyle == 1){
            button.setTextColor(Color.parseColor("#FFFFFF"));
            button.setBackgroundResource(R.drawable.corners_0a7efc_solid22_stroke1);
        }else{
            button.setTextColor(Color.parseColor("#666666"));
            button.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: views must be bound before either refresh touches them, and the bean
        // must be copied into the fields before refreshView reads them.
        setContentView(R.layout.common_gjr_dialog_layout);
        bindViews();
        refreshViewByDialogBean();
        refreshView();
        setClickListeners();
    }

    @Override
    public void show() {
        // On the first call super.show runs onCreate, so the views exist before the two refreshes
        // below; later calls reapply setter or bean changes made since the last show.
        super.show();
        refreshViewByDialogBean();
        refreshView();
    }

    /**
     * Only stores the bean; nothing changes on screen until the next show.
     */
    public CommonDialog2 setDialogBean(DialogBean dialogBean) {
        LogUtils.logInfo(TAG, "setDialogBean==" + dialogBean);
        this.dialogBean = dialogBean;
        return this;
    }

    /**
     * Maps bean codes 0, 1 and 2 to left, center and right; any other code, e.g. 7, falls back to
     * left.
     */
    private int convertGravity(int gravity) {
        switch (gravity) {
            case 0:
                return Gravity.LEFT;
            case 1:
                return Gravity.CENTER;
            case 2:
                return Gravity.RIGHT;
            default:
                return Gravity.LEFT;
        }
    }

    /**
     * The stored value is replaced by refreshViewByDialogBean when the bean has at least one
     * non-null button.
     */
    public CommonDialog2 setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public CommonDialog2 setTitleText(String textId) {
        this.titleText = textId;
        return this;
    }

    private void placeholder(int i, int i2) {
    }

    public CommonDialog2 setListener(CommonDialog2.DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getDescription() {
        return description;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getTitleText() {
        return titleText;
    }

    public boolean isSingleButton() {
        return singleButton;
    }

    /**
     * Pass -1 to hide the icon again; the change shows on the next show.
     */
    public CommonDialog2 setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public CommonDialog2 setDescription(String message) {
        this.description = message;
        return this;
    }

    public CommonDialog2 setDesType(int desType) {
        this.desType = desType;
        return this;
    }

    public CommonDialog2 setNegativeText(String negativeBtnText) {
        this.negativeText = negativeBtnText;
        return this;
    }

    public CommonDialog2 setPositiveText(String positiveButtonText) {
        this.positiveText = positiveButtonText;
        return this;
    }

    /**
     * The argument is the bean button matched to the clicked side, or null when there is no bean
     * button list; handleButtonAction may already have dismissed the dialog when a callback runs.
     */
    public interface DialogClickListener {
        void onNegtiveClick(DialogBean.DialogButton button);

        void onPositiveClick(DialogBean.DialogButton button);
    }
    
}
