/*
 * Runs on the main thread after a successful upload: it stores the URL for the side currently in
 * pictureSide, previews the local file in that side's image view and shows a toast.
 */
package com.jalrelor.people.minepage.logincenter.certification;

import com.jalrelor.common.utils.GlideUtils;

import com.jalrelor.common.base.ui.utils.ToastUtils;

class UploadSuccessTask implements Runnable {

    final UploadCallback callback;
    final String url;

    UploadSuccessTask(UploadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        // When the activity is finishing the result is dropped and the loading indicator is left
        // as it is.
        if (callback.task.activity.isFinishing()) {
            return;
        }
        if(callback.task.activity.pictureSide == 1){
            callback.task.activity.frontImageUrl = url;
            GlideUtils.loadImage(callback.task.activity.context, callback.task.file, callback.task.activity.imagPictureUp);
            ToastUtils.show("上传身份证正面照成功");
        }else if(callback.task.activity.pictureSide == 2){
            ToastUtils.show("上传身份证背面照成功");
            callback.task.activity.backImageUrl = url;
            GlideUtils.loadImage(callback.task.activity.context, callback.task.file, callback.task.activity.imagPictureDown);
        }
        callback.task.activity.dismissLoading();
    }
}
