package com.jalrelor.people.minepage.identity_certification.machin.certification;

import com.jalrelor.common.base.util.toast.ToastUtil2;

class UploadFailureTask implements Runnable {
    final OssUploadCallback callback;

    UploadFailureTask(OssUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // On a finishing activity it returns without hiding loading or showing a toast.
        if (callback.uploadTask.activity.isFinishing()) {
            return;
        }
        callback.uploadTask.activity.hideLoading();
        ToastUtil2.show("上传照片失败");
    }
}
