/*
 * Wraps the DialogFragment show and dismiss calls so that an IllegalStateException from the
 * FragmentManager is printed rather than thrown. Every wrapper except onCancel then falls back to
 * dismissAllowingStateLoss. Callers use these methods in place of show, showNow and dismiss.
 */
package com.jalrelor.toolslib.dialog.base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {
    public void showNowSafely(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            showNow(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            dismissAllowingStateLoss();
        }
    }

    public void showSafely(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns the back stack entry id that show(transaction, tag) gives, or -1 when it threw, so a
     * caller can tell a failed show apart.
     */
    public int showSafelyInTransaction(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        try {
            return show(transaction, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            dismissAllowingStateLoss();
        }

        return -1;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            dismissAllowingStateLoss();
        }
    }

    /**
     * A failure here is only printed, with no dismiss fallback.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        try {
            super.onCancel(dialog);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
