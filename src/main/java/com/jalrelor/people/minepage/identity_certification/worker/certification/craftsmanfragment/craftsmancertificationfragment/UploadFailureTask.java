/*
 * Main-thread end of a failed upload: it dismisses the loading and shows a failure toast, unless
 * the activity has gone meanwhile.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.craftsmancertificationfragment;

import com.jalrelor.common.base.ui.utils.ToastUtils;

class UploadFailureTask implements Runnable {
    @Override
    public void run() {
        if (this.callback.uploadTask.fragment.getActivity() == null || this.callback.uploadTask.fragment.getActivity().isFinishing())
            return;

        this.callback.uploadTask.fragment.dismissLoading();
        ToastUtils.show("上传照片失败");
    }

    UploadFailureTask(UploadCallback callback) {
        this.callback = callback;
    }

    final UploadCallback callback;
}
