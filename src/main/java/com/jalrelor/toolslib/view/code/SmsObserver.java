/*
 * Registers itself on the SMS provider and, on each change, queries the inbox newest-first and
 * passes the top row's sender and body to the listener. startObserving and stopObserving bracket
 * the registration, and the observing flag guards both.
 */
package com.jalrelor.toolslib.view.code;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the SMS inbox and hands the newest message's sender and body to the listener each
 * time the inbox changes.
 */
public class SmsObserver extends ContentObserver {

    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");

    private final Context context;
    private SmsListener listener;
    private boolean observing;

    public SmsObserver(Context context) {
        // Change callbacks are posted to the main thread, so the listener runs there.
        super(new Handler(Looper.getMainLooper()));
        // The application context is kept, so the observer does not hold an activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    public void startObserving() {
        if (observing) return;
        // Passing true lets changes to descendant URIs such as the inbox trigger onChange.
        context.getContentResolver().registerContentObserver(SMS_URI, true, this);
        observing = true;
    }

    public void stopObserving() {
        if (!observing) return;
        observing = false;
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (listener == null) return;
        try (Cursor cursor = context.getContentResolver().query(INBOX_URI,
                new String[]{"address", "body"}, null, null, "date desc")) {
            // An empty inbox or a null cursor delivers nothing; only the newest row is sent, even
            // if several messages arrived.
            if (cursor != null && cursor.moveToFirst()) {
                listener.onSms(cursor.getString(0), cursor.getString(1));
            }
        } catch (SecurityException e) {
            // READ_SMS not granted: nothing to read.
        }
    }

    public interface SmsListener {
        void onSms(String mobile, String body);
    }
}
