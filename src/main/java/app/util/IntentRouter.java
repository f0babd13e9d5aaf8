/*
 * Routes an Activity's launch Intent to a follow-up step, and builds, copies and inspects Intent
 * extras. handleNextPage reads the CascadeControl keys from the Intent, picks the action path or
 * the page-type path, hands off to the caller's handler and may finish the Activity. The other
 * methods wrap Bundle checks in BundleUtils and typed putExtra calls. CascadeControl holds the
 * handler interfaces, the handling-way codes and the extra names that senders and handleNextPage
 * must share.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import display.ArgChecks;

import java.io.Serializable;

public class IntentRouter {

    /**
     * Returns true only when a handler was called; a missing Intent, key, handler or action, or an
     * unknown handling way, returns false and leaves the Activity open.
     */
    public static boolean handleNextPage(Activity activity,
                                         CascadeControl.ActionHandler actionHandler,
                                         CascadeControl.PageHandler pageHandler) {
        Intent intent = activity.getIntent();
        if (intent == null) return false;

        if (!intent.hasExtra(CascadeControl.ExtraKeys.KEY_PAGE_HANDLING_WAY)) return false;
        // A value that is not an int reads as -1, which matches neither WAY_ACTION (1) nor
        // WAY_TYPE (2), so the method falls through to false.
        int handlingWay = intent.getIntExtra(CascadeControl.ExtraKeys.KEY_PAGE_HANDLING_WAY, -1);

        if (handlingWay == CascadeControl.HandlingWay.WAY_ACTION) {
            if (actionHandler == null) return false;

            if (!intent.hasExtra(CascadeControl.ExtraKeys.KEY_NEXT_ACTION)) return false;
            String action = intent.getStringExtra(CascadeControl.ExtraKeys.KEY_NEXT_ACTION);
            if (TextUtils.isEmpty(action)) return false;

            Bundle bundle = actionHandler.extractBundle(intent);

            actionHandler.dispatch(action, bundle);

            // Finishing runs after dispatch, so the handler still works with an Activity that has
            // not been finished.
            if (intent.getBooleanExtra(CascadeControl.ExtraKeys.KEY_CLOSE_CURRENT_PAGE, false)) {
                activity.finish();
            }

            return true;
        } else if (handlingWay == CascadeControl.HandlingWay.WAY_TYPE) {
            if (pageHandler == null) return false;

            // A missing type reaches the handler as -1; no check is made here.
            int pageType = intent.getIntExtra(CascadeControl.ExtraKeys.KEY_NEXT_TYPE, -1);

            pageHandler.handle(intent, pageType);

            if (intent.getBooleanExtra(CascadeControl.ExtraKeys.KEY_CLOSE_CURRENT_PAGE, false)) {
                activity.finish();
            }

            return true;
        }

        return false;
    }

    /**
     * Compares one extra through BundleUtils; an Intent without any extras counts as no match.
     */
    public static boolean matchExtra(Intent intent, String key, Object value) {

        ArgChecks.requireNonNull(intent);

        Bundle extras = intent.getExtras();
        if (extras == null) {
            Logger.info("jd", "没有什么可以比对的数据");

            return false;
        }

        return BundleUtils.bundleValueEquals(extras, key, value);
    }

    /**
     * Like matchExtra, but for alternating key and value arguments that must all match.
     */
    public static boolean matchExtras(Intent intent, Object... pairs) {

        ArgChecks.checkPairs(pairs);
        ArgChecks.requireNonNull(intent);

        Bundle extras = intent.getExtras();
        if (extras == null) {
            Logger.info("jd", "没有什么可以比对的数据");

            return false;
        }

        return BundleUtils.bundleMatchesAll(extras, pairs);
    }

    /**
     * Copies all extras of from onto to, overwriting equal keys, and returns to for chaining; a
     * from without extras leaves to unchanged.
     */
    public static Intent copyExtras(Intent from, Intent to) {
        Bundle bundle = from.getExtras();
        if (bundle != null) {
            to.putExtras(bundle);
        }

        return to;
    }

    /**
     * Builds an Intent from alternating key and value arguments, such as ("id", 7, "name", "a").
     */
    public static Intent buildIntent(Object... pairs) {
        ArgChecks.checkPairs(pairs);

        Intent resultIntent = new Intent();

        for (int i = 0; i < pairs.length; i += 2) {
            // Every even-position argument must be a String, or the cast throws
            // ClassCastException.
            String key = ((String) pairs[i]);

            Object value = pairs[i + 1];

            // Branch order matters: Integer, String and the other boxed numbers are Serializable
            // too, and a Parcelable that is also Serializable is stored as Parcelable. A Boolean
            // lands in the Serializable branch. A null value, or one fitting no branch, is skipped
            // without error.
            if (value instanceof Integer) {
                resultIntent.putExtra(key, (int) value);
            } else if (value instanceof String) {
                resultIntent.putExtra(key, (String) value);
            } else if (value instanceof Parcelable) {
                resultIntent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Double) {
                resultIntent.putExtra(key, (double) value);
            } else if (value instanceof Float) {
                resultIntent.putExtra(key, (float) value);
            } else if (value instanceof Byte) {
                resultIntent.putExtra(key, (byte) value);
            } else if (value instanceof Short) {
                resultIntent.putExtra(key, (short) value);
            } else if (value instanceof Long) {
                resultIntent.putExtra(key, (long) value);
            } else if (value instanceof Serializable) {
                resultIntent.putExtra(key, (Serializable) value);
            }
        }

        return resultIntent;
    }

    /**
     * A null flag or type goes to ArgChecks, while a null Intent just returns false; the type test
     * itself is done by BundleUtils.
     */
    public static final boolean hasExtraOfType(Intent intent, @NonNull String flag, @NonNull Class type) {
        ArgChecks.requireNonNull(flag);
        ArgChecks.requireNonNull(type);

        if (intent == null) return false;

        Bundle extras = intent.getExtras();

        return BundleUtils.hasTypedValue(extras, flag, type);
    }

    /**
     * Checks alternating pairs against the extras through BundleUtils; a null Intent returns
     * false.
     */
    public static final boolean hasExtras(Intent intent, @NonNull Object... pairs) {
        ArgChecks.checkPairs(pairs);

        if (intent == null) return false;

        Bundle extras = intent.getExtras();

        return BundleUtils.hasAllTypedValues(extras, pairs);
    }

    public final static class CascadeControl {

        public interface PageHandler {
            void handle(Intent intent, int nextPageType);
        }

        public interface ActionHandler {
            void dispatch(String action, Bundle bundle);

            Bundle extractBundle(Intent intent);
        }

        /**
         * Codes stored under KEY_PAGE_HANDLING_WAY that pick the path taken in handleNextPage.
         */
        public final static class HandlingWay {
            public static final int WAY_ACTION = 1;
            public static final int WAY_TYPE = 2;
        }

        /**
         * Extra names a sender must use when launching a page for handleNextPage to act on it.
         */
        public final static class ExtraKeys {
            public static final String KEY_PAGE_HANDLING_WAY = "CascadeControlConstant_next_page_handling_way";
            public static final String KEY_NEXT_ACTION = "CascadeControlConstant_next_action";
            public static final String KEY_NEXT_BUNDLE = "CascadeControlConstant_next_bundle";
            public static final String KEY_NEXT_TYPE = "CascadeControlConstant_next_type";
            public static final String KEY_CLOSE_CURRENT_PAGE = "CascadeControlConstant_close_current_page";

        }
    }
}
