package com.jalrelor.people.minepage.identity_certification.machin.certification;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalrelor.people.lib.utils.DateFormatUtils;
import com.jalrelor.people.lib.utils.FileMd5Util;
import com.jalrelor.people.lib.utils.OssClientHolder;

import java.io.File;

/**
 * Runs on a background thread: it hashes the file and starts the OSS upload.
 */
class ImageUploadTask implements Runnable {
    final VehicleCertificationActivity activity;
    final String imagePath;
    final File imageFile;

    ImageUploadTask(VehicleCertificationActivity that, String imagePath, File imageFile) {
        this.activity = that;
        this.imagePath = imagePath;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        String md5 = FileMd5Util.getMd5(new File(imagePath));
        // The key is the date plus the file's MD5, as portrait/<date>/<md5>.jpg. The same photo
        // uploaded twice on one day gets the same key.
        String ossFileName = String.format("portrait/%s/%s.jpg", DateFormatUtils.getCurrentDate(), md5);

        PutObjectRequest put = new PutObjectRequest("app-bucket", ossFileName, imagePath);
        OSS oss = OssClientHolder.getOss();
        oss.asyncPutObject(put, new OssUploadCallback(this, oss, ossFileName));
    }
}
