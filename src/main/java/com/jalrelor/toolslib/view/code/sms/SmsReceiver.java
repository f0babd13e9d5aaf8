/*
 * Registered at runtime with register and removed with unregister, with the registered flag making
 * repeat calls no-ops. Each SMS_RECEIVED broadcast is split into its PDUs, and every PDU that
 * decodes becomes one listener call.
 */
package com.jalrelor.toolslib.view.code.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Receives incoming SMS broadcasts and hands each message's sender and body to the listener.
 */
public class SmsReceiver extends BroadcastReceiver {

    public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    private SmsListener listener;
    private boolean registered;

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        if (registered) return;
        IntentFilter filter = new IntentFilter(SMS_RECEIVED);
        // The highest priority asks for delivery before other receivers of this broadcast.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        context.registerReceiver(this, filter);
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered) return;
        registered = false;
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing listener or any other action ends processing early.
        if (listener == null || !SMS_RECEIVED.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Object[] pdus = (Object[]) extras.get("pdus");
        if (pdus == null) return;
        // The format string tells createFromPdu how to decode each PDU.
        String format = extras.getString("format");
        // A long message split into several parts reaches the listener as several calls, one per
        // part, not joined.
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (message != null) {
                listener.onSms(message.getOriginatingAddress(), message.getMessageBody());
            }
        }
    }

    public interface SmsListener {
        void onSms(String mobile, String body);
    }
}
