/*
 * Splits the scan over two threads: this handler runs on the main looper and handles AUTO_FOCUS,
 * DECODE_SUCCEEDED and DECODE_FAILED, while decodeHandler on the qr-decode thread takes each
 * DECODE frame from CameraManager. Every failed frame asks for exactly one more, so one frame is
 * in flight at a time; a success clears running, after which later messages are ignored.
 * CameraManager.init must have run and the camera be open before construction, as get() is used
 * unchecked and preview requests do nothing without a camera.
 */
package com.jalrelor.people.qrcode.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jalrelor.people.qrcode.activity.CaptureActivity;
import com.jalrelor.people.qrcode.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import qrcode.callback.ViewfinderPointCallback;

/**
 * Drives the scan on the main thread: starts the preview, sends each frame to a decode thread, and hands the first
 * code found to the CaptureActivity; a frame without a code asks for the next one.
 */
public final class ScanDecodeHandler extends Handler {

    private static final int AUTO_FOCUS = 1;
    private static final int DECODE = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int DECODE_FAILED = 4;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("qr-decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public ScanDecodeHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no formats given, only QR codes are searched for.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderPointCallback(activity.getViewfinderView()));
        reader.setHints(hints);
        // The thread is started first, as its looper only exists once it runs.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The preview starts before the first frame and focus requests, because CameraManager
        // ignores both while not previewing.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
        activity.refreshViewfinder();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        LuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        if (source != null) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                // reset runs after each frame, found or not, so no reader state carries into the
                // next frame.
                reader.reset();
            }
        }
        if (result != null) {
            // Posting through this handler moves the result back to the main thread.
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Drops messages that arrive after a success or stopDecoding, such as a focus result
        // already queued.
        if (!running) {
            return;
        }
        switch (message.what) {
            case AUTO_FOCUS:
                // AutoFocusMessenger delivers each focus result after a pause; then focus again
                CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                break;
            case DECODE_SUCCEEDED:
                // Cleared before the result is handed over, so no further frame or focus request
                // follows it.
                running = false;
                activity.handleDecodeResult((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                break;
            default:
                break;
        }
    }

    public void stopDecoding() {
        running = false;
        CameraManager.get().stopPreview();
        // Quitting the decode thread drops frames not yet decoded; a decode already running may
        // still post, and running = false makes that message do nothing.
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }
}
