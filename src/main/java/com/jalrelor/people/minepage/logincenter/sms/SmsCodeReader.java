package com.jalrelor.people.minepage.logincenter.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while a code screen is open: when a message arrives, the six-digit code of the newest one
 * goes to the screen's handler as a Message whose obj is the code.
 */
public class SmsCodeReader extends ContentObserver {

    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<![0-9])([0-9]{6})(?![0-9])");

    private final Context context;
    private final Handler handler;

    public SmsCodeReader(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    public void start() {
        context.getContentResolver().registerContentObserver(SMS_URI, true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        String body = null;
        try (Cursor cursor = context.getContentResolver().query(SMS_INBOX_URI, new String[]{"body"}, null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(0);
            }
        } catch (SecurityException e) {
            // no permission to read the inbox: the user types the code
            return;
        }
        String code = findCode(body);
        if (code != null) {
            Message message = handler.obtainMessage(1, code);
            handler.sendMessage(message);
        }
    }

    /** The six-digit code in a message body, or null when it has none. */
    static String findCode(String body) {
        if (body == null) {
            return null;
        }
        Matcher matcher = CODE.matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }
}
