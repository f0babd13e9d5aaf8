/*
 * Runs on the main thread after a failed put: unless the activity is gone or finishing, it hides
 * the loading indicator and shows a failure toast.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.workercertificationfragment;

import com.jalrelor.common.base.ui.utils.ToastUtils;

class UploadFailureTask implements  Runnable{
	final UploadCallback callback;
	UploadFailureTask(UploadCallback uploadCallback) {
		callback = uploadCallback;
	}

	@Override
	public void run() {
		if (callback.uploadTask.fragment.getActivity() == null || callback.uploadTask.fragment.getActivity().isFinishing())
			return;

		callback.uploadTask.fragment.dismissLoading();
		ToastUtils.show("上传照片失败");
	}
}
