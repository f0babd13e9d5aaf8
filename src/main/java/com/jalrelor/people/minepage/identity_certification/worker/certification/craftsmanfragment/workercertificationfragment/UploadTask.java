/*
 * Handed to ExecutorUtils.execute by the fragment's uploadImage. It hashes the local file with
 * MD5, builds an object key and starts an asynchronous put to the fixed bucket. The result goes to
 * an UploadCallback that carries this task, so later steps can reach the fragment and the file
 * used for the thumbnail.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.workercertificationfragment;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.Md5Utils;
import com.jalrelor.common.network.oss.OssClientFactory;

import java.io.File;

class UploadTask implements Runnable{
	final WorkerCertificationFragment fragment;
	final String localPath;
	final File file;
	UploadTask(WorkerCertificationFragment workerCertificationFragment, String localPath, File file) {
		fragment = workerCertificationFragment;
		this.localPath = localPath;
		this.file = file;
	}

	@Override
	public void run() {
		String localMd5 = Md5Utils.getFileMd5(new File(localPath));
		// The key is "portrait/", then the formatted current day, then "/", then the MD5 hash,
		// then ".jpg". The same content uploaded on the same day always gets the same key, and
		// ".jpg" is used whatever the source file's type.
		String remotePath = String.format("portrait/%s/%s.jpg", DateUtils.formatDay(new java.util.Date()), localMd5);
		PutObjectRequest request = new PutObjectRequest("example-bucket", remotePath, localPath);

		// 异步执行上传
		OssClientFactory.createOssClient().asyncPutObject(request, new UploadCallback(this,remotePath));
	}
}
