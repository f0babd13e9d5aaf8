/*
 * Shows a centred dialog that asks for a reason, offering two preset options and a free-text
 * field. Texts and the listener are set through chained setters that only store values, and
 * refreshView copies them onto the views once those exist. The views exist only after onCreate,
 * which the first show() runs, and show() refreshes again so that setters called between shows
 * take effect. Neither button closes the dialog itself; the listener decides what happens.
 */
package com.jalrelor.people.orderpage.receivingorder.fragment.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrelor.people.R;

/**
 * Asks why an order is given back: two preset reasons and a field for another one. The confirm
 * button hands the chosen or typed reason to the listener; cancel only tells the listener.
 */
public class RefundReasonDialog extends AlertDialog {

    private String titleText;
    private String positiveText;
    private String negativeText;
    private String firstOptionText;
    private String secondOptionText;
    /**
     * When true, refreshView hides the cancel button with GONE, so it also takes no space in the
     * layout.
     */
    private boolean cancelHidden;
    private ActionListener listener;

    private TextView title;
    private RadioGroup options;
    private RadioButton firstOption;
    private RadioButton secondOption;
    private EditText otherReason;
    private Button negativeButton;
    private Button positiveButton;

    public RefundReasonDialog(Context context) {
        super(context, R.style.OrderDialog);
    }

    public interface ActionListener {
        void onConfirm(String reason);

        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_reason);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible
            // around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // the reason field needs the keyboard
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        title = findViewById(R.id.refund_title);
        options = findViewById(R.id.refund_options);
        firstOption = findViewById(R.id.refund_first_option);
        secondOption = findViewById(R.id.refund_second_option);
        otherReason = findViewById(R.id.refund_other_reason);
        negativeButton = findViewById(R.id.refund_negative);
        positiveButton = findViewById(R.id.refund_positive);
        // Applies texts that were set before the dialog was first shown.
        refreshView();
        negativeButton.setOnClickListener(v -> {
            // With no listener, a click on either button does nothing and the dialog stays open.
            if (listener != null) {
                listener.onCancel();
            }
        });
        positiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(getReason());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), because on the first show the views are only created inside it;
        // on later shows it picks up values changed through the setters.
        refreshView();
    }

    /** The typed reason when there is one, else the checked preset, else the first preset. */
    private String getReason() {
        // Typed text is trimmed first: '  late  ' is returned as 'late', while '   ' counts as
        // empty and falls through to the options.
        String typed = otherReason.getText().toString().trim();
        if (!TextUtils.isEmpty(typed)) {
            return typed;
        }
        // Any check state other than the second option, including no option checked, yields the
        // first option's text.
        if (options.getCheckedRadioButtonId() == R.id.refund_second_option) {
            return secondOption.getText().toString();
        }
        return firstOption.getText().toString();
    }

    private void refreshView() {
        // Before onCreate the views are null, so the stored values wait for the next call.
        if (title == null) {
            return;
        }
        title.setText(titleText);
        // The option texts are set even when null, which leaves the buttons empty rather than
        // keeping the layout's text.
        firstOption.setText(firstOptionText);
        secondOption.setText(secondOptionText);
        // Button texts are replaced only when non-empty, so the layout's own labels stay by
        // default.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        negativeButton.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
    }

    public RefundReasonDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public RefundReasonDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public RefundReasonDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public RefundReasonDialog setFirstOptionText(String firstOptionText) {
        this.firstOptionText = firstOptionText;
        return this;
    }

    public RefundReasonDialog setSecondOptionText(String secondOptionText) {
        this.secondOptionText = secondOptionText;
        return this;
    }

    public RefundReasonDialog setCancelHidden(boolean cancelHidden) {
        this.cancelHidden = cancelHidden;
        return this;
    }

    /**
     * Can be set before or after show, because the click handlers read the field at click time.
     */
    public RefundReasonDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }
}
