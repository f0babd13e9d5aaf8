/*
 * Shows the camera preview and reads bank card numbers from its frames. startCamera clears the
 * one-result latch and asks the camera thread to open a camera; the opened camera arrives through
 * setCameraWrapper. startPreview runs only once both that camera and a created surface are
 * present, and surfaceCreated calls it again when the surface appears. Frames then reach
 * onPreviewFrame, which creates the recogniser on first use and posts the first number read to the
 * callback on the main looper. stopCamera tears down the camera, the thread and the recogniser, so
 * a later startCamera builds them anew.
 */
package com.jalrelor.people.bank.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.jalrelor.common.utils.LogUtils;
import com.wintone.bankcard.BankCardAPI;

import java.util.List;

import app.bankcard.BankCardRecognizer;

/**
 * Camera preview with the view finder drawn over it. The camera is opened on a {@link CameraThread};
 * each preview frame goes to the card recogniser while bank card scanning is enabled, and the first
 * number read is handed once to the callback on the main thread.
 */
public class ScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final String TAG = "ScannerView";

    /**
     * Bound to the main looper so the callback runs on the UI thread, whichever thread delivers
     * the preview frames.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraThread cameraThread;
    private CameraWrapper cameraWrapper;
    private SurfaceView surfaceView;
    private ViewFinder viewFinder;
    private ScanResultListener callback;
    /**
     * Created by the first frame that is processed and released in stopCamera; it is null before
     * the first frame and after a stop.
     */
    private BankCardAPI bankCardAPI;
    /**
     * True from surfaceCreated until surfaceDestroyed; startPreview needs a live surface to attach
     * the preview display to.
     */
    private boolean surfaceReady;
    /**
     * Records the torch state last applied successfully rather than reading it back from the
     * camera, so stopCamera resets it to false.
     */
    private boolean flashOn;
    private boolean shouldAdjustFocusArea;
    // Kept as set; the recogniser reads the frame as the camera delivers it.
    private boolean saveBmp;
    private boolean rotateDegree90Recognition;
    private boolean enableBankCard;
    private boolean enableIdCard;
    private boolean idCardFront;
    /**
     * Set by the first recognised frame so that later frames are ignored; startCamera clears it,
     * so each start can deliver one result.
     */
    private boolean resultSent;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ScanResultListener callback) {
        this.callback = callback;
    }

    public void setViewFinder(ViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    public void setShouldAdjustFocusArea(boolean shouldAdjustFocusArea) {
        this.shouldAdjustFocusArea = shouldAdjustFocusArea;
    }

    public void setSaveBmp(boolean saveBmp) {
        this.saveBmp = saveBmp;
    }

    public void setRotateDegree90Recognition(boolean rotateDegree90Recognition) {
        this.rotateDegree90Recognition = rotateDegree90Recognition;
    }

    public void setEnableBankCard(boolean enableBankCard) {
        this.enableBankCard = enableBankCard;
    }

    public void setEnableIdCard(boolean enableIdCard, boolean front) {
        this.enableIdCard = enableIdCard;
        this.idCardFront = front;
    }

    /** Opens the back camera on its own thread; the preview starts once it is open. */
    public void startCamera() {
        // The thread is reused across starts until stopCamera quits it and drops the reference.
        if (cameraThread == null) {
            cameraThread = new CameraThread(this);
        }
        resultSent = false;
        cameraThread.openCamera(-1);
    }

    public void stopCamera() {
        if (cameraWrapper != null) {
            Camera camera = cameraWrapper.camera;
            // Removing the preview callback first keeps onPreviewFrame from running against a
            // camera that is being stopped and released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            cameraWrapper = null;
        }
        if (cameraThread != null) {
            cameraThread.quit();
            cameraThread = null;
        }
        if (bankCardAPI != null) {
            BankCardRecognizer.releaseBankCardApi(bankCardAPI);
            bankCardAPI = null;
        }
        flashOn = false;
    }

    void setCameraWrapper(CameraWrapper cameraWrapper) {
        this.cameraWrapper = cameraWrapper;
    }

    /** Puts the preview surface and, above it, the view finder into this view. */
    void setupLayout() {
        // Clearing first keeps repeated calls from stacking surfaces; the finder is added after
        // the surface so that it draws on top of the preview.
        removeAllViews();
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (viewFinder != null) {
            addView(viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    void startPreview() {
        if (cameraWrapper == null || !surfaceReady) {
            return;
        }
        Camera camera = cameraWrapper.camera;
        try {
            // Continuous-picture focus is set only when the device lists it; otherwise the camera
            // keeps its current focus mode.
            if (shouldAdjustFocusArea) {
                Camera.Parameters params = camera.getParameters();
                List<String> modes = params.getSupportedFocusModes();
                if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(params);
                }
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.logInfo(TAG, "startPreview failed: " + e);
        }
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void toggleFlash() {
        setFlash(!flashOn);
    }

    public void setFlash(boolean on) {
        // Without an open camera the flash is reported as off.
        if (cameraWrapper == null) {
            flashOn = false;
            return;
        }
        Camera.Parameters params = cameraWrapper.camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // When the device does not list the mode, nothing changes and flashOn keeps its old value.
        // For example, toggleFlash on a device with no torch calls setFlash(true), finds TORCH
        // missing and leaves flashOn false.
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            cameraWrapper.camera.setParameters(params);
            flashOn = on;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (resultSent || !enableBankCard || data == null) {
            return;
        }
        // The preview size is read on every frame so the recogniser gets the width and height the
        // frame bytes were produced with.
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (bankCardAPI == null) {
            bankCardAPI = BankCardRecognizer.createBankCardApi();
        }
        try {
            // The catch below treats any exception as a frame with nothing read; reaching the next
            // line means a number was read.
            final String number = BankCardRecognizer.recognizeCardNumber(bankCardAPI, data, size.width, size.height);
            // The latch is set before posting, so frames that arrive before the posted runnable
            // runs are dropped.
            resultSent = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The callback is read when the runnable runs, so a callback set or cleared
                    // after the post is the one that counts.
                    if (callback != null) {
                        callback.onScanResult(new ScanResult(number));
                    }
                }
            });
        } catch (Exception e) {
            // nothing read in this frame; the next one is tried
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later startPreview waits until a new surface exists.
        surfaceReady = false;
    }
}
