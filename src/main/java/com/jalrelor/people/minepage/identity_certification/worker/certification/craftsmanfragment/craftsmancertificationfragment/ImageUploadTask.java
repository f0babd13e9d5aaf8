/*
 * Uploads one local image on a background executor. It hashes the file, builds the object key
 * portrait/<day>/<md5>.jpg, and starts an asynchronous put whose UploadCallback carries that key
 * back toward the fragment.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.craftsmancertificationfragment;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.Md5Utils;
import com.jalrelor.common.network.oss.OssClientFactory;

import java.io.File;

class ImageUploadTask implements Runnable {
    final File file;
    final String localPath;

    @Override
    public void run() {
        final String md5 = Md5Utils.getFileMd5(new File(this.localPath));
        // The same file content uploaded on the same day yields the same key.
        final String remotePath = String.format("portrait/%s/%s.jpg", DateUtils.formatDay(new java.util.Date()), md5);
        PutObjectRequest putObjectRequest =
                new PutObjectRequest("app-bucket", remotePath, this.localPath);

        OssClientFactory.createOssClient().asyncPutObject(putObjectRequest, new UploadCallback(this, remotePath));
    }

    ImageUploadTask(CraftsmanCertificationFragment fragment, String uri, File file) {
        this.fragment = fragment;
        this.localPath = uri;
        this.file = file;
    }

    /**
     * Fragment whose slot fields, lists and views the success task updates.
     */
    final CraftsmanCertificationFragment fragment;
}
