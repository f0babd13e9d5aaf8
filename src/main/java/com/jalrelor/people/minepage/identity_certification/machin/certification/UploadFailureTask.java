/*
 * Runs on the main thread after a failed upload. Unless the activity is finishing, it hides the
 * loading indicator that uploadFile showed and toasts the failure.
 */
package com.jalrelor.people.minepage.identity_certification.machin.certification;

import com.jalrelor.common.base.ui.utils.ToastUtils;

class UploadFailureTask implements Runnable {
    final OssUploadCallback callback;

    UploadFailureTask(OssUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.uploadTask.activity.isFinishing()) {
            return;
        }
        callback.uploadTask.activity.dismissLoading();
        ToastUtils.show("上传照片失败");
    }
}
