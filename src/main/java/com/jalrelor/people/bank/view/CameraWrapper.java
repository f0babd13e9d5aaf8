package com.jalrelor.people.bank.view;

import android.hardware.Camera;

/**
 * An opened camera together with the id it was opened with.
 */
class CameraWrapper {

    final Camera camera;
    final int cameraId;

    CameraWrapper(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }
}
