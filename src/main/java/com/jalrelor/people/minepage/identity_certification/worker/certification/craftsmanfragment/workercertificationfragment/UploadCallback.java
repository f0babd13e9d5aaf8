/*
 * Receives the outcome of the asynchronous put started by UploadTask. If the fragment's activity
 * still exists and is not finishing, it posts an UploadSuccessTask or an UploadFailureTask to the
 * main thread through ExecutorUtils.runOnMainThread. Each task gets this callback, so it can reach
 * the task, the fragment and the remote key.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.workercertificationfragment;

import com.jalrelor.common.utils.ExecutorUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult>{
	final UploadTask uploadTask;
	/**
	 * Object key the file was uploaded under; UploadSuccessTask stores it in the fragment's URL
	 * list and slot map.
	 */
	final String remotePath;
	UploadCallback(UploadTask uploadTask, String remotePath) {
		this.uploadTask = uploadTask;
		this.remotePath = remotePath;
	}

	@Override
	public void onSuccess(PutObjectRequest request, PutObjectResult result) {
		if (uploadTask.fragment.getActivity() == null || uploadTask.fragment.getActivity().isFinishing())
			return;

		// 请求成功
		ExecutorUtils.runOnMainThread(new UploadSuccessTask(this));

	}

	@Override
	public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

		if (uploadTask.fragment.getActivity() == null || uploadTask.fragment.getActivity().isFinishing())
			return;

		// 请求异常
		ExecutorUtils.runOnMainThread(new UploadFailureTask(this));
	}
}
