/*
 * Runs on the main thread after a successful upload and places the new photo in one of the
 * activity's two six-slot grids. The activity's uploadType picks the grid: 0 is certificates, 1 is
 * machines. pictureIndex or imageIndex, recorded when the user tapped a slot, picks which slot
 * gets the thumbnail and close button, and which following slot is revealed. Every branch also
 * appends the uploaded object key to certificatePaths or machinePaths, the lists that
 * submitMessage sends.
 */
package com.jalrelor.people.minepage.identity_certification.machin.certification;

import android.view.View;

import com.jalrelor.common.utils.GlideUtils;

import com.jalrelor.common.base.ui.utils.ToastUtils;

class UploadSuccessTask implements Runnable {
    final OssUploadCallback callback;

    UploadSuccessTask(OssUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Loading is dismissed before the finishing check, so the indicator goes away even when
        // the rest of the work is skipped.
        callback.uploadTask.activity.dismissLoading();
        if (callback.uploadTask.activity.isFinishing()) {
            return;
        }
        ToastUtils.show("上传照片成功");
        // 0 资格证图片, 1 机械图片
        if (callback.uploadTask.activity.uploadType == 0) {
            // Slot 1 is special. With no keys stored yet, the photo is drawn in slot 0 and slot 0
            // is revealed, so the first key and the first thumbnail share index 0.
            if (callback.uploadTask.activity.pictureIndex == 1) {
                if (callback.uploadTask.activity.certificatePaths.size() == 0) {
                    callback.uploadTask.activity.certificatePaths.add(callback.objectKey);
                    callback.uploadTask.activity.pictureLayouts.get(callback.uploadTask.activity.pictureIndex - 1).setVisibility(View.VISIBLE);
                    // The thumbnail comes from the local file that was just uploaded, not from the
                    // bucket.
                    GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.pictureImageViews.get(callback.uploadTask.activity.pictureIndex - 1));
                    callback.uploadTask.activity.pictureCloseViews.get(callback.uploadTask.activity.pictureIndex - 1).setVisibility(View.VISIBLE);
                } else {
                    // With a key already stored, slot 1 itself is filled and slot 2 is revealed as
                    // the next place to tap.
                    callback.uploadTask.activity.certificatePaths.add(callback.objectKey);
                    callback.uploadTask.activity.pictureLayouts.get(callback.uploadTask.activity.pictureIndex + 1).setVisibility(View.VISIBLE);

                    GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.pictureImageViews.get(callback.uploadTask.activity.pictureIndex));
                    callback.uploadTask.activity.pictureCloseViews.get(callback.uploadTask.activity.pictureIndex).setVisibility(View.VISIBLE);
                }
            } else if (callback.uploadTask.activity.pictureIndex == 2) {
                // Filling slot 2 reveals slot 3, so pictureLiLayout2 is shown too. The close
                // handler shows the same container whenever index 2 is still filled.
                callback.uploadTask.activity.pictureLiLayout2.setVisibility(View.VISIBLE);
                callback.uploadTask.activity.pictureLayouts.get(callback.uploadTask.activity.pictureIndex + 1).setVisibility(View.VISIBLE);

                callback.uploadTask.activity.certificatePaths.add(callback.objectKey);
                GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.pictureImageViews.get(callback.uploadTask.activity.pictureIndex));
                callback.uploadTask.activity.pictureCloseViews.get(callback.uploadTask.activity.pictureIndex).setVisibility(View.VISIBLE);
            } else {
                // For slots 0, 3, 4 and 5 the next slot is revealed only if one exists. Slot 0
                // reveals slot 1, while slot 5 fails the check (5 < 5) and reveals nothing.
                if (callback.uploadTask.activity.pictureIndex < callback.uploadTask.activity.pictureLayouts.size() - 1) {
                    callback.uploadTask.activity.pictureLayouts.get(callback.uploadTask.activity.pictureIndex + 1).setVisibility(View.VISIBLE);
                }

                callback.uploadTask.activity.certificatePaths.add(callback.objectKey);
                GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.pictureImageViews.get(callback.uploadTask.activity.pictureIndex));
                callback.uploadTask.activity.pictureCloseViews.get(callback.uploadTask.activity.pictureIndex).setVisibility(View.VISIBLE);
            }
        } else if (callback.uploadTask.activity.uploadType == 1) {
            // The machine grid follows the same placement rules as the certificate grid, using
            // imageIndex, machinePaths and the image view lists.
            if (callback.uploadTask.activity.imageIndex == 1) {
                if (callback.uploadTask.activity.machinePaths.size() == 0) {
                    callback.uploadTask.activity.machinePaths.add(callback.objectKey);
                    callback.uploadTask.activity.imageLayouts.get(callback.uploadTask.activity.imageIndex - 1).setVisibility(View.VISIBLE);
                    // With no machine key stored, a photo picked from slot 1 lands in slot 0,
                    // keeping key order and slot order aligned.
                    GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.imageImageViews.get(callback.uploadTask.activity.imageIndex - 1));
                    callback.uploadTask.activity.imageCloseViews.get(callback.uploadTask.activity.imageIndex - 1).setVisibility(View.VISIBLE);
                } else {
                    callback.uploadTask.activity.machinePaths.add(callback.objectKey);
                    callback.uploadTask.activity.imageLayouts.get(callback.uploadTask.activity.imageIndex + 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.imageImageViews.get(callback.uploadTask.activity.imageIndex));
                    callback.uploadTask.activity.imageCloseViews.get(callback.uploadTask.activity.imageIndex).setVisibility(View.VISIBLE);
                }
            } else if (callback.uploadTask.activity.imageIndex == 2) {
                // As with the certificate grid, filling slot 2 shows imageLiLayout2 along with
                // slot 3.
                callback.uploadTask.activity.imageLiLayout2.setVisibility(View.VISIBLE);
                callback.uploadTask.activity.imageLayouts.get(callback.uploadTask.activity.imageIndex + 1).setVisibility(View.VISIBLE);

                callback.uploadTask.activity.machinePaths.add(callback.objectKey);
                GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.imageImageViews.get(callback.uploadTask.activity.imageIndex));
                callback.uploadTask.activity.imageCloseViews.get(callback.uploadTask.activity.imageIndex).setVisibility(View.VISIBLE);
            } else {
                // The same upper-bound check applies, so imageIndex 5 reveals no further slot.
                if (callback.uploadTask.activity.imageIndex < callback.uploadTask.activity.imageLayouts.size() - 1) {
                    callback.uploadTask.activity.imageLayouts.get(callback.uploadTask.activity.imageIndex + 1).setVisibility(View.VISIBLE);
                }
                callback.uploadTask.activity.machinePaths.add(callback.objectKey);
                GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.imageImageViews.get(callback.uploadTask.activity.imageIndex));
                callback.uploadTask.activity.imageCloseViews.get(callback.uploadTask.activity.imageIndex).setVisibility(View.VISIBLE);
            }
        }
    }
}
