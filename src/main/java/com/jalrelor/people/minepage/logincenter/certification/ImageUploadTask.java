/*
 * Uploads one chosen ID image off the main thread: run computes an object key, builds a put
 * request from the image path and starts an asynchronous upload whose result goes to
 * UploadCallback, which later reaches the activity through this task's fields.
 */
package com.jalrelor.people.minepage.logincenter.certification;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.Md5Utils;
import com.jalrelor.common.network.oss.OssClientFactory;

import java.io.File;

class ImageUploadTask implements Runnable {

    final RealNameCertificationActivity activity;
    final String path;
    final File file;

    ImageUploadTask(RealNameCertificationActivity activity, String path, File file) {
        this.activity = activity;
        this.path = path;
        this.file = file;
    }

    @Override
    public void run() {
        String objectName = Md5Utils.getFileMd5(new File(path));
        // For a day string D and a name H from the image file, the key becomes portrait/D/H.jpg,
        // and the same key is handed to the callback for building the URL.
        String objectKey = String.format("portrait/%s/%s.jpg", DateUtils.formatDay(new java.util.Date()), objectName);
        PutObjectRequest request = new PutObjectRequest("your-bucket-name", objectKey, path);
        OSS client = OssClientFactory.createOssClient();
        client.asyncPutObject(request, new UploadCallback(this, client, objectKey));
    }
}
