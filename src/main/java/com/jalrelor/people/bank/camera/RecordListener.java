/*
 * Callbacks for recording start, stop with the file path, errors and progress.
 */
package com.jalrelor.people.bank.camera;

public interface RecordListener {
    void onRecordStart();

    void onRecordStop(String filePath);

    void onRecordError();

    void onProgress(int elapsedSeconds, int maxDurationSeconds);
}
