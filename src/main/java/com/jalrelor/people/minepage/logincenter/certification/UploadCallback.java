/*
 * Receives the outcome of the asynchronous put started by ImageUploadTask and moves it onto the
 * main thread as UploadSuccessTask or UploadFailureTask, which reach the activity through task.
 */
package com.jalrelor.people.minepage.logincenter.certification;

import com.jalrelor.common.utils.ExecutorUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final ImageUploadTask task;
    final OSS client;
    final String objectKey;

    UploadCallback(ImageUploadTask task, OSS client, String objectKey) {
        this.task = task;
        this.client = client;
        this.objectKey = objectKey;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // A public URL for the stored object is built from the same bucket and key used in the
        // request; this URL, not the bare key, is what the activity stores.
        String finalPath = client.presignPublicObjectURL("your-bucket-name", objectKey);
        ExecutorUtils.runOnMainThread(new UploadSuccessTask(this, finalPath));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        ExecutorUtils.runOnMainThread(new UploadFailureTask(this));
    }
}
