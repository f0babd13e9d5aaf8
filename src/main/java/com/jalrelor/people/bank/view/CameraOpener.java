package com.jalrelor.people.bank.view;

import android.hardware.Camera;

class CameraOpener {

    /**
     * Opens the camera with this id, or the first back-facing one when the id is negative. Null when
     * there is none or it is in use.
     */
    static Camera open(int cameraId) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        if (cameraId < 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            cameraId = 0;
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
        }
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
