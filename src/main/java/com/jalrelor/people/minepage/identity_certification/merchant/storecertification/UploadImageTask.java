/*
 * Runs on the single background thread started by uploadImage: it hashes the image file, builds a
 * dated object key and starts an asynchronous put, and UploadCallback handles the completion. The
 * task keeps the activity, path and file for that callback.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.storecertification;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalrelor.common.network.oss.OssClientFactory;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.Md5Utils;

import java.io.File;

class UploadImageTask implements Runnable {

    final StoreCertificationActivity activity;
    final String imagePath;
    final File imageFile;

    UploadImageTask(StoreCertificationActivity activity, String imagePath, File imageFile) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        String md5 = Md5Utils.getFileMd5(new File(imagePath));
        // The key follows "portrait/<day>/<md5>.jpg", so the same image uploaded on the same day
        // gets the same key.
        String objectKey = String.format("portrait/%s/%s.jpg", DateUtils.formatDay(new java.util.Date()), md5);
        PutObjectRequest putObjectRequest =
                new PutObjectRequest("example-upload-bucket", objectKey, imagePath);
        OssClientFactory.createOssClient().asyncPutObject(putObjectRequest,
                new UploadCallback(this, objectKey));
    }
}
