/*
 * Receives the OSS result for one ImageUploadTask and moves the follow-up onto the main thread
 * through ExecutorUtils.runOnMainThread. On success it first stores a public URL for the uploaded
 * key in the activity's uploadedUrl. It then queues UploadSuccessTask; on failure it queues
 * UploadFailureTask.
 */
package com.jalrelor.people.minepage.identity_certification.machin.certification;

import com.jalrelor.common.utils.ExecutorUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * description 自定义 oss 上传回调
 */
class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final ImageUploadTask uploadTask;
    final OSS oss;
    final String objectKey;

    OssUploadCallback(ImageUploadTask uploadTask, OSS oss, String objectKey) {
        this.uploadTask = uploadTask;
        this.oss = oss;
        this.objectKey = objectKey;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The URL is built with the same client, bucket name and key as the upload, so it names
        // the object just written.
        String url = oss.presignPublicObjectURL("app-bucket", objectKey);
        uploadTask.activity.uploadedUrl = url;
        ExecutorUtils.runOnMainThread(new UploadSuccessTask(this));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Neither SDK exception is inspected, so every kind of failure ends in the same toast.
        ExecutorUtils.runOnMainThread(new UploadFailureTask(this));
    }
}
