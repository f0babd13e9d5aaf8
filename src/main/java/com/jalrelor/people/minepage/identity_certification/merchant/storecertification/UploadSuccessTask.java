/*
 * Applies a finished upload on the main thread, reading the activity's imageMode and
 * currentImageIndex as they are when it runs. Mode 0 shows the local file in the license image and
 * stores the object key as licenseUrl. Mode 1 appends the key to storePhotoUrls, shows the local
 * file in a store slot and reveals the following slot.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.storecertification;

import android.view.View;

import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.GlideUtils;

class UploadSuccessTask implements Runnable {

    final UploadCallback callback;

    UploadSuccessTask(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        StoreCertificationActivity activity = callback.uploadTask.activity;
        activity.dismissLoading();
        // Loading is dismissed before the finishing check, so it clears even when the UI updates
        // are skipped.
        if (activity.isFinishing()) {
            return;
        }
        ToastUtils.showGrayIfNotEmpty("上传照片成功");
        if (activity.imageMode == 0) {
            GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.addImage2);
            callback.uploadTask.activity.licenseUrl = callback.objectKey;
            activity.pictureClose2.setVisibility(View.VISIBLE);
        } else if (activity.imageMode == 1) {
            // Slot 1 with no photos yet fills slot 0 instead, which keeps photos packed from the
            // front; otherwise slot 1 is filled and slot 2 revealed.
            if (activity.currentImageIndex == 1) {
                if (activity.storePhotoUrls.size() == 0) {
                    activity.storePhotoUrls.add(callback.objectKey);
                    activity.imageLayouts.get(activity.currentImageIndex - 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.imageViews.get(activity.currentImageIndex - 1));
                    activity.closeButtons.get(activity.currentImageIndex - 1).setVisibility(View.VISIBLE);
                } else {
                    activity.storePhotoUrls.add(callback.objectKey);
                    activity.imageLayouts.get(activity.currentImageIndex + 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.imageViews.get(activity.currentImageIndex));
                    activity.closeButtons.get(activity.currentImageIndex).setVisibility(View.VISIBLE);
                }
            } else if (activity.currentImageIndex == 2) {
                // Filling slot 2 shows imageLiLayout2 and reveals slot 3.
                activity.imageLiLayout2.setVisibility(View.VISIBLE);
                activity.imageLayouts.get(activity.currentImageIndex + 1).setVisibility(View.VISIBLE);
                activity.storePhotoUrls.add(callback.objectKey);
                GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.imageViews.get(activity.currentImageIndex));
                activity.closeButtons.get(activity.currentImageIndex).setVisibility(View.VISIBLE);
            } else {
                // Covers slots 0 and 3 to 5; slot 5 is the last, so no further slot is revealed.
                if (activity.currentImageIndex < activity.imageLayouts.size() - 1) {
                    activity.imageLayouts.get(activity.currentImageIndex + 1).setVisibility(View.VISIBLE);
                }
                activity.storePhotoUrls.add(callback.objectKey);
                GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.imageViews.get(activity.currentImageIndex));
                activity.closeButtons.get(activity.currentImageIndex).setVisibility(View.VISIBLE);
            }
        }
    }
}
