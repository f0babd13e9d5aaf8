/*
 * Builds a centered Android Dialog from the dialog_simple layout, with an optional title, a
 * content text and confirm and cancel buttons. Each button reports to the ButtonCallback and then
 * dismisses the dialog. The dialog comes back unshown, so the caller must call show() on it.
 */
package com.jalrelor.toolslib.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrelor.toolslib.R;

public class SimpleDialog {
    private static final String TAG = "SimpleDialog";

    @SuppressLint("SetTextI18n")
    public static Dialog create(Context context,
                                String title,
                                CharSequence content,
                                String confirm,
                                String cancel,
                                boolean isCancelTouchOutSize,
                                ButtonCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.showDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.dialog_simple, null);
        final TextView titleView = (TextView) layout
                .findViewById(R.id.title);
        // A null or empty title hides the title view, so the layout collapses instead of leaving a
        // blank row.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            // Here and for the content and button labels below, concatenating with an empty string
            // turns the value into a String, and a null value is shown as the text "null".
            titleView.setText("" + title);
        }

        ((TextView) layout.findViewById(R.id.content))
                .setText("" + content);
        ((TextView) layout.findViewById(R.id.confirm))
                .setText("" + confirm);
        ((TextView) layout.findViewById(R.id.cancel)).setText("" + cancel);

        // The lambdas capture the final dialog so each handler can dismiss it after the callback
        // runs.
        layout.findViewById(R.id.confirm).setOnClickListener(v -> onConfirmClick(callback, dialog, v));
        layout.findViewById(R.id.cancel).setOnClickListener(v -> onCancelClick(callback, dialog, v));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(isCancelTouchOutSize);
        dialog.setContentView(layout);
        // The back key can always cancel; isCancelTouchOutSize governs only taps outside the
        // window.
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Reports type 2 with the cancel view id, then dismisses; the callback runs first and must be
     * non-null.
     */
    private static void onCancelClick(ButtonCallback callback, Dialog dialog, View v) {
        callback.onButtonClick(R.id.cancel, 2);
        dialog.dismiss();
    }

    private static void onConfirmClick(ButtonCallback callback, Dialog dialog, View v) {
        callback.onButtonClick(R.id.confirm, 1);
        dialog.dismiss();
    }

    /**
     * id is the clicked button's resource id and type is 1 for confirm or 2 for cancel.
     */
    public interface ButtonCallback {
        void onButtonClick(int id, int type);
    }
}
