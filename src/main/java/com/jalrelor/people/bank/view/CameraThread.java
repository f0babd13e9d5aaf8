/*
 * Opens a camera away from the main thread and starts its preview on the main thread. The
 * constructor starts this handler thread. openCamera posts work to its looper that opens and wraps
 * the camera and gives it to the scanner view, then posts layout setup and preview start back to
 * the main looper 50 ms later.
 */
package com.jalrelor.people.bank.view;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

class CameraThread extends HandlerThread {

    private ScannerView scannerView;

    public CameraThread(ScannerView scannerView) {
        super("CameraHandlerThread");
        this.scannerView = scannerView;
        // Starting here gives the thread a running looper, which the handler built in openCamera
        // needs.
        start();
    }

    public void openCamera(final int cameraId) {
        Handler cameraHandler = new Handler(getLooper());
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on this background thread, so opening the camera does not block the UI.
                scannerView.setCameraWrapper(CameraWrapperFactory.create(CameraOpener.open(cameraId), cameraId));
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // setupLayout and startPreview work on the view, so they run on the main looper.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            scannerView.setupLayout();
                            scannerView.startPreview();
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                }, 50L);
            }
        });
    }
}
