package com.jalrelor.common.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.common.base.R;

/**
 * A loading box with a spinner and a title, shown at once and not closed by Back or a touch.
 */
public class ProgressHudDialog extends Dialog {

    private ProgressHudDialog(Context context) {
        super(context, R.style.loading_them);
        setContentView(R.layout.common_dialog_loading);
    }

    public static ProgressHudDialog createNonCancelable(Context context, String title) {
        ProgressHudDialog dialog = new ProgressHudDialog(context);
        TextView titleView = dialog.findViewById(R.id.loading_message);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
