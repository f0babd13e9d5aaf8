/*
 * Receives the outcome of the asynchronous OSS put started by UploadTask and moves it onto the
 * main thread: success posts an UploadSuccessTask, failure an UploadFailureTask. Each task is
 * handed this callback, which is how it reaches the originating task, its activity and local file,
 * and the object key. Neither method uses the request, result or exception arguments.
 */
package com.jalrelor.people.minepage.identity_certification.machin.message;

import com.jalrelor.common.utils.ExecutorUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * OSS 上传回调，持有自定义任务引用。
 */
class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final UploadTask uploadTask;
    final String remoteKey;

    OssUploadCallback(UploadTask uploadTask, String remoteKey) {
        this.uploadTask = uploadTask;
        this.remoteKey = remoteKey;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        ExecutorUtils.runOnMainThread(new UploadSuccessTask(this));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        ExecutorUtils.runOnMainThread(new UploadFailureTask(this));
    }
}
