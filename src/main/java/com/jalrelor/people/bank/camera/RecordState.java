/*
 * States of the recorder as tracked by CameraManager's recordState field.
 */
package com.jalrelor.people.bank.camera;

public enum RecordState {
    INITIAL,
    INITIALIZED,
    RECORDING,
    RELEASED
}
