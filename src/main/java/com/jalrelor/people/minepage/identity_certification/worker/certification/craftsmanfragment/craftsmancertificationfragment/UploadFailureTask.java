package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.craftsmancertificationfragment;

import com.jalrelor.common.base.widget.toast.ToastUtil2;

class UploadFailureTask implements Runnable {
    @Override
    public void run() {
        // Checked again because the activity can finish between posting this task and running it.
        if (this.callback.uploadTask.fragment.getActivity() == null || this.callback.uploadTask.fragment.getActivity().isFinishing())
            return;

        this.callback.uploadTask.fragment.hideLoading();
        ToastUtil2.show("上传照片失败");
    }

    UploadFailureTask(UploadCallback callback) {
        this.callback = callback;
    }

    final UploadCallback callback;
}
