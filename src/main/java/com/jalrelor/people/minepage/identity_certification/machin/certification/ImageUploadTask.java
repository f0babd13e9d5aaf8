/*
 * Uploads one chosen photo to OSS and passes the result to OssUploadCallback. The activity's
 * uploadFile runs it through ExecutorUtils.execute. The callback and UploadSuccessTask later reach
 * the activity and the image file back through this task's fields.
 */
package com.jalrelor.people.minepage.identity_certification.machin.certification;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.Md5Utils;
import com.jalrelor.common.network.oss.OssClientFactory;

import java.io.File;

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
        String md5 = Md5Utils.getFileMd5(new File(imagePath));
        // The key is portrait/<day>/<md5>.jpg, so uploading the same file twice on one day yields
        // the same key both times.
        String ossFileName = String.format("portrait/%s/%s.jpg", DateUtils.formatDay(new java.util.Date()), md5);

        PutObjectRequest put = new PutObjectRequest("app-bucket", ossFileName, imagePath);
        OSS oss = OssClientFactory.createOssClient();
        // A fresh client is built for each upload. The callback keeps that client and the key so
        // it can build the object's URL once the put completes.
        oss.asyncPutObject(put, new OssUploadCallback(this, oss, ossFileName));
    }
}
