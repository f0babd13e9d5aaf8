/*
 * Dialog that remembers a view passed to setView and, when dismissed, first hides the soft
 * keyboard for that view through KeyboardUtils, then runs the normal Dialog dismissal. The
 * constructors only forward to Dialog.
 */
package com.jalrelor.people.virtualmobile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.common.utils.KeyboardUtils;

public class AttachedViewDialog extends Dialog {
    private View view;

    public AttachedViewDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // With no view set, keyboard hiding is skipped and the dialog dismisses as a plain Dialog.
        if (view!=null){
            KeyboardUtils.hideSoftInput(view, getContext());
        }
        super.dismiss();
    }

    public AttachedViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AttachedViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setView(View view) {
        this.view = view;
    }
}
