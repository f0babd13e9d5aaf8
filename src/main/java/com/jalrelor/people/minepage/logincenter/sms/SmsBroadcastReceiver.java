/*
 * Joins the bodies of all parts of one incoming message, searches them with
 * SmsCodeReader.findCode, and calls the listener only when a code is found.
 */
package com.jalrelor.people.minepage.logincenter.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Registered by the code screens for android.provider.Telephony.SMS_RECEIVED: takes the six-digit code out of an
 * incoming message and hands it to the listener.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    public interface SmsCodeListener {
        void onSmsCodeReceived(String smsCode);
    }

    private SmsCodeListener smsCodeListener;

    public void setSmsCodeListener(SmsCodeListener smsCodeListener) {
        this.smsCodeListener = smsCodeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns early when no listener is set, so nothing is parsed, and also for any broadcast
        // other than SMS_RECEIVED.
        if (smsCodeListener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        // The parts are joined before the search, so a code split across a part boundary still
        // matches; null parts and bodies are skipped. For "code 123456." the result is "123456",
        // while "1234567" yields nothing, because the pattern rejects a digit on either side.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        String code = SmsCodeReader.findCode(body.toString());
        if (code != null) {
            smsCodeListener.onSmsCodeReceived(code);
        }
    }
}
