/*
 * Main-thread failure handler: unless the activity is finishing, it dismisses the upload's loading
 * indicator and shows an upload-failed toast.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.storecertification;

import com.jalrelor.common.base.ui.utils.ToastUtils;

class UploadFailureTask implements Runnable {

    final UploadCallback callback;

    UploadFailureTask(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.uploadTask.activity.isFinishing()) {
            return;
        }
        callback.uploadTask.activity.dismissLoading();
        ToastUtils.showGrayIfNotEmpty("上传照片失败");
    }
}
