package com.jalrelor.people.minepage.identity_certification.machin.message;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalrelor.people.core.util.DateFormatUtils;
import com.jalrelor.people.core.util.FileMd5Util;
import com.jalrelor.people.core.util.OssClientHolder;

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
        // The object key is the date plus the MD5 of the file content. The same file uploaded
        // twice on one day gets the same key.
        String md5 = FileMd5Util.getMd5(new File(localPath));
        String remoteKey = String.format("portrait/%s/%s.jpg", DateFormatUtils.currentDate(), md5);
        PutObjectRequest putObjectRequest = new PutObjectRequest("example-bucket", remoteKey, localPath);
        OssClientHolder.getClient().asyncPutObject(putObjectRequest, new OssUploadCallback(this, remoteKey));
    }
}
