/*
 * Receives the outcome of one upload and moves the UI work to the main thread. It passes itself to
 * the task so the task can reach the fragment and the remote key.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.craftsmancertificationfragment;

import com.jalrelor.common.utils.ExecutorUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * Object key that UploadSuccessTask stores in the fragment's lists.
     */
    final String remotePath;

    @Override
    public void onSuccess(PutObjectRequest paramPutObjectRequest, PutObjectResult paramPutObjectResult) {
        // Skips all UI work when the activity is gone or finishing.
        if (this.uploadTask.fragment.getActivity() == null || this.uploadTask.fragment.getActivity().isFinishing())
            return;

        ExecutorUtils.runOnMainThread(new UploadSuccessTask(this));
    }

    @Override
    public void onFailure(PutObjectRequest paramPutObjectRequest, ClientException paramClientException, ServiceException paramServiceException) {
        if (this.uploadTask.fragment.getActivity() == null || this.uploadTask.fragment.getActivity().isFinishing())
            return;

        // A failure only ends the loading and shows a toast; no list or view is changed.
        ExecutorUtils.runOnMainThread(new UploadFailureTask(this));
    }

    UploadCallback(ImageUploadTask uploadTask, String remotePath) {
        this.uploadTask = uploadTask;
        this.remotePath = remotePath;
    }

    final ImageUploadTask uploadTask;
}
