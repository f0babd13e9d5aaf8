/*
 * Turns a camera auto-focus callback into a delayed Handler message, at most once per handler
 * registration.
 */
package com.jalrelor.people.qrcode.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusMessenger implements Camera.AutoFocusCallback {

  private static final String TAG = AutoFocusMessenger.class.getSimpleName();

  private static final long AUTO_FOCUS_DELAY_MS = 1500L;

  private Handler handler;
  private int message;

  /**
   * newMessage becomes the what code of the posted message, whose obj is the focus success flag.
   */
  void setHandler(Handler newHandler, int newMessage) {
    handler = newHandler;
    message = newMessage;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (handler != null) {
      Message msg = handler.obtainMessage(message, success);
      // Deliver the focus result after AUTO_FOCUS_DELAY_MS milliseconds.
      handler.sendMessageDelayed(msg, AUTO_FOCUS_DELAY_MS);
      // Cleared so later focus callbacks post nothing until setHandler is called again.
      handler = null;
    } else {
      Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
  }

}
