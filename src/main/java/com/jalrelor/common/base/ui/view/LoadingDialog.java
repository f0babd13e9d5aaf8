package com.jalrelor.common.base.ui.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.jalrelor.common.base.R;

/**
 * The small "loading" box the screens show while a request runs (style loading_them: no frame,
 * no dimming of the title).
 */
public class LoadingDialog extends AppCompatDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
