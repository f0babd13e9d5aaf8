/*
 * Forwards the gallery save outcome to the owning view through target.observer.owner, keeping the
 * position so a failed save can be cleared for retry.
 */
package com.jalrelor.people.preview;

import app.util.ImageSaver;

class SaveResultCallback implements ImageSaver.SaveResultListener {
    final DownloadImageTarget target;
    final int position;

    SaveResultCallback(DownloadImageTarget target1, int p) {
        this.target = target1;
        this.position = p;
    }

    @Override
    public void onSuccess() {
        target.observer.owner.onSaveSucceeded();
    }

    @Override
    public void onFailure() {
        target.observer.owner.onSaveFailed(position);
    }
}
