/*
 * Relays the outcome of an asynchronous OSS object upload: success and failure each post their own
 * runnable through ExecutorUtils.runOnMainThread, and those runnables touch the activity. The
 * object key is kept here so UploadSuccessTask can record it.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.storecertification;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalrelor.common.utils.ExecutorUtils;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final UploadImageTask uploadTask;
    final String objectKey;

    UploadCallback(UploadImageTask uploadTask, String objectKey) {
        this.uploadTask = uploadTask;
        this.objectKey = objectKey;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        ExecutorUtils.runOnMainThread(new UploadSuccessTask(this));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException,
                          ServiceException serviceException) {
        // Both exception arguments are ignored, and the user only sees a generic failure toast.
        ExecutorUtils.runOnMainThread(new UploadFailureTask(this));
    }
}
