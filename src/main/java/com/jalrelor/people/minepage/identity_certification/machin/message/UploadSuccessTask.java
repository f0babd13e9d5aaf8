/*
 * Main-thread step after a successful upload. It appends the object key to the activity's key list
 * for the gallery chosen by pendingUploadType, draws the local file into a cell, shows that cell's
 * close button and reveals the next cell. The slot fields it reads are the ones the activity set
 * when the user tapped a cell. Between the tap and this run they can change, and the result then
 * lands where they point. Slot 1 and slot 2 follow their own rules; every other slot fills itself
 * and reveals the one after it.
 */
package com.jalrelor.people.minepage.identity_certification.machin.message;

import android.view.View;

import com.jalrelor.common.utils.GlideUtils;

import com.jalrelor.common.base.ui.utils.ToastUtils;

/**
 * 上传成功后的主线程更新任务。
 */
class UploadSuccessTask implements Runnable {
    /**
     * Gives access to the task's activity and local image file, and to the object key that was
     * uploaded.
     */
    final OssUploadCallback callback;

    UploadSuccessTask(OssUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs before the finishing check, so the loader is hidden even when the rest of the
        // update is skipped.
        callback.uploadTask.activity.dismissLoading();
        // 如果 Activity 已经结束，直接返回，避免更新已销毁的 UI
        if (callback.uploadTask.activity.isFinishing()) {
            return;
        }
        ToastUtils.show("上传照片成功");
        // 0：资质照片，1：车辆照片
        if (callback.uploadTask.activity.pendingUploadType == 0) {
            // Slot 1 chooses its target cell by whether any key is stored yet, not by the slot
            // index alone.
            if (callback.uploadTask.activity.pictureSlotIndex == 1) {
                // With an empty list the image is drawn into cell 0. For example, tapping slot 1
                // first puts the image in the first cell and reveals only that cell's layout.
                if (callback.uploadTask.activity.pictureUrls.size() == 0) {
                    callback.uploadTask.activity.pictureUrls.add(callback.remoteKey);
                    callback.uploadTask.activity.pictureLayouts.get(callback.uploadTask.activity.pictureSlotIndex - 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.pictureViews.get(callback.uploadTask.activity.pictureSlotIndex - 1));
                    callback.uploadTask.activity.pictureCloseViews.get(callback.uploadTask.activity.pictureSlotIndex - 1).setVisibility(View.VISIBLE);
                } else {
                    // With keys already present, the image goes into cell 1 and the layout at
                    // index 2 is revealed as the next add slot.
                    callback.uploadTask.activity.pictureUrls.add(callback.remoteKey);
                    callback.uploadTask.activity.pictureLayouts.get(callback.uploadTask.activity.pictureSlotIndex + 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.pictureViews.get(callback.uploadTask.activity.pictureSlotIndex));
                    callback.uploadTask.activity.pictureCloseViews.get(callback.uploadTask.activity.pictureSlotIndex).setVisibility(View.VISIBLE);
                }
            } else if (callback.uploadTask.activity.pictureSlotIndex == 2) {
                // Slot 2 is the third cell, so the second-row container is shown and the layout at
                // index 3 is revealed next to it.
                callback.uploadTask.activity.pictureLiLayout2.setVisibility(View.VISIBLE);
                callback.uploadTask.activity.pictureLayouts.get(callback.uploadTask.activity.pictureSlotIndex + 1).setVisibility(View.VISIBLE);
                callback.uploadTask.activity.pictureUrls.add(callback.remoteKey);
                GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.pictureViews.get(callback.uploadTask.activity.pictureSlotIndex));
                callback.uploadTask.activity.pictureCloseViews.get(callback.uploadTask.activity.pictureSlotIndex).setVisibility(View.VISIBLE);
            } else {
                // The guard keeps slot + 1 inside the six layouts. Slot 4 reveals index 5, and
                // slot 5 reveals nothing.
                if (callback.uploadTask.activity.pictureSlotIndex < callback.uploadTask.activity.pictureLayouts.size() - 1) {
                    callback.uploadTask.activity.pictureLayouts.get(callback.uploadTask.activity.pictureSlotIndex + 1).setVisibility(View.VISIBLE);
                }
                // The key is appended to the end of the list, not inserted at the slot index. The
                // submitted key order is therefore the order in which uploads finished.
                callback.uploadTask.activity.pictureUrls.add(callback.remoteKey);
                GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.pictureViews.get(callback.uploadTask.activity.pictureSlotIndex));
                callback.uploadTask.activity.pictureCloseViews.get(callback.uploadTask.activity.pictureSlotIndex).setVisibility(View.VISIBLE);
            }
        } else if (callback.uploadTask.activity.pendingUploadType == 1) {
            // Same placement rules as the certificate branch, applied to the vehicle image lists,
            // imageSlotIndex and imageLiLayout2.
            if (callback.uploadTask.activity.imageSlotIndex == 1) {
                if (callback.uploadTask.activity.imageUrls.size() == 0) {
                    callback.uploadTask.activity.imageUrls.add(callback.remoteKey);
                    callback.uploadTask.activity.imageLayouts.get(callback.uploadTask.activity.imageSlotIndex - 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.imageViews.get(callback.uploadTask.activity.imageSlotIndex - 1));
                    callback.uploadTask.activity.imageCloseViews.get(callback.uploadTask.activity.imageSlotIndex - 1).setVisibility(View.VISIBLE);
                } else {
                    callback.uploadTask.activity.imageUrls.add(callback.remoteKey);
                    callback.uploadTask.activity.imageLayouts.get(callback.uploadTask.activity.imageSlotIndex + 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.imageViews.get(callback.uploadTask.activity.imageSlotIndex));
                    callback.uploadTask.activity.imageCloseViews.get(callback.uploadTask.activity.imageSlotIndex).setVisibility(View.VISIBLE);
                }
            } else if (callback.uploadTask.activity.imageSlotIndex == 2) {
                callback.uploadTask.activity.imageLiLayout2.setVisibility(View.VISIBLE);
                callback.uploadTask.activity.imageLayouts.get(callback.uploadTask.activity.imageSlotIndex + 1).setVisibility(View.VISIBLE);
                callback.uploadTask.activity.imageUrls.add(callback.remoteKey);
                GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.imageViews.get(callback.uploadTask.activity.imageSlotIndex));
                callback.uploadTask.activity.imageCloseViews.get(callback.uploadTask.activity.imageSlotIndex).setVisibility(View.VISIBLE);
            } else {
                if (callback.uploadTask.activity.imageSlotIndex < callback.uploadTask.activity.imageLayouts.size() - 1) {
                    callback.uploadTask.activity.imageLayouts.get(callback.uploadTask.activity.imageSlotIndex + 1).setVisibility(View.VISIBLE);
                }
                callback.uploadTask.activity.imageUrls.add(callback.remoteKey);
                GlideUtils.loadFileImage(callback.uploadTask.activity.mContext, callback.uploadTask.imageFile, callback.uploadTask.activity.imageViews.get(callback.uploadTask.activity.imageSlotIndex));
                callback.uploadTask.activity.imageCloseViews.get(callback.uploadTask.activity.imageSlotIndex).setVisibility(View.VISIBLE);
            }
        }
    }
}
