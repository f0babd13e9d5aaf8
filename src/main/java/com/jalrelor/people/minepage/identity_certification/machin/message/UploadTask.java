/*
 * Background upload of one local photo, started by the activity's uploadImage through
 * ExecutorUtils. It hashes the file with MD5, builds an object key under portrait/<formatted
 * day>/<md5>.jpg, and starts an asynchronous put. The OssUploadCallback carries this task and the
 * key back to the main thread.
 */
package com.jalrelor.people.minepage.identity_certification.machin.message;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.Md5Utils;
import com.jalrelor.common.network.oss.OssClientFactory;

import java.io.File;

/**
 * 将本地图片上传到OSS的任务。
 */
class UploadTask implements Runnable {
    final VehicleMessageActivity activity;
    final String localPath;
    final File imageFile;

    UploadTask(VehicleMessageActivity activity, String localPath, File imageFile) {
        this.activity = activity;
        this.localPath = localPath;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        String md5 = Md5Utils.getFileMd5(new File(localPath));
        // The key depends only on the day and the file's content. The same photo uploaded twice on
        // one day therefore maps to the same key.
        String remoteKey = String.format("portrait/%s/%s.jpg", DateUtils.formatDay(new java.util.Date()), md5);
        PutObjectRequest putObjectRequest = new PutObjectRequest("example-bucket", remoteKey, localPath);
        OssClientFactory.createOssClient().asyncPutObject(putObjectRequest, new OssUploadCallback(this, remoteKey));
    }
}
