package com.jalrelor.people.bank.view;

import android.hardware.Camera;

class CameraWrapperFactory {

    /**
     * Null when the camera could not be opened.
     */
    static CameraWrapper create(Camera camera, int cameraId) {
        return camera == null ? null : new CameraWrapper(camera, cameraId);
    }
}
