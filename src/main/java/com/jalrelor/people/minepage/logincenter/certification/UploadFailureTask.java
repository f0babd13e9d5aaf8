/*
 * Runs on the main thread after a failed upload: it hides the loading indicator and shows a
 * side-specific error toast; a pictureSide other than 1 or 2 shows no toast.
 */
package com.jalrelor.people.minepage.logincenter.certification;

import com.jalrelor.common.base.ui.utils.ToastUtils;

class UploadFailureTask implements Runnable {

    final UploadCallback callback;

    UploadFailureTask(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.activity.dismissLoading();
        if(callback.task.activity.pictureSide == 1){
            ToastUtils.show("上传身份证正面照失败");
        }else if(callback.task.activity.pictureSide == 2){
            ToastUtils.show("上传身份证背面照失败");
        }
    }
}
