/*
 * Main-thread step after a failed photo upload: unless the activity is finishing, it hides the
 * loading indicator that uploadImage showed and toasts a failure message.
 */
package com.jalrelor.people.minepage.identity_certification.machin.message;

import com.jalrelor.common.base.ui.utils.ToastUtils;

/**
 * 上传失败后的主线程更新任务。
 */
class UploadFailureTask implements Runnable {
    final OssUploadCallback callback;

    UploadFailureTask(OssUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 失败时同样检查 Activity 状态，避免对已销毁的 UI 进行操作
        if (callback.uploadTask.activity.isFinishing()) {
            return;
        }
        callback.uploadTask.activity.dismissLoading();
        ToastUtils.show("上传照片失败");
    }
}
