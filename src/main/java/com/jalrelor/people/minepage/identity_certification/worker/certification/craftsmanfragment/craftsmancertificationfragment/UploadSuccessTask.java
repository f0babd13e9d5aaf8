/*
 * Main-thread end of a successful upload. It dismisses the loading, then stores the remote key in
 * the list and path map of the grid named by pickTarget and shows the local file in the slot last
 * tapped, revealing the next slot as the empty add slot. Slot and grid are read from the fragment
 * at completion time, so they are those of the most recent tap.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.craftsmancertificationfragment;

import android.view.View;

import com.jalrelor.common.utils.GlideUtils;

import com.jalrelor.common.base.ui.utils.ToastUtils;

class UploadSuccessTask implements Runnable {

    @Override
    public void run() {
        // Checked again here because the activity may finish between the post in UploadCallback
        // and this run.
        if (this.callback.uploadTask.fragment.getActivity() == null || this.callback.uploadTask.fragment.getActivity().isFinishing())
            return;

        this.callback.uploadTask.fragment.dismissLoading();
        ToastUtils.show("上传照片成功");

        // Any pickTarget other than 0 or 1 leaves the lists and views untouched.
        if (this.callback.uploadTask.fragment.pickTarget == 0) {

            // Slot 1 with an empty list means the first slot is still free, so the image goes to
            // slot 0 and the key to index 0, keeping list position and slot aligned.
            if (this.callback.uploadTask.fragment.pictureSlot == 1) {
                if (this.callback.uploadTask.fragment.certificateUrls.size() == 0) {

                    this.callback.uploadTask.fragment.certificatePaths.put(
                            this.callback.uploadTask.fragment.pictureSlot - 1, this.callback.remotePath);
                    // add appends, so list index equals slot index only while the tapped slot is
                    // the first empty one; the views use the slot number.
                    this.callback.uploadTask.fragment.certificateUrls.add(this.callback.remotePath);

                    // The container and close view are made visible with the image so the slot can
                    // be removed later.
                    this.callback.uploadTask.fragment.pictureLayouts.get(this.callback.uploadTask.fragment.pictureSlot - 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(this.callback.uploadTask.fragment.getContext(), this.callback.uploadTask.file, this.callback.uploadTask.fragment.pictureImageViews.get(this.callback.uploadTask.fragment.pictureSlot - 1));
                    this.callback.uploadTask.fragment.pictureCloseViews.get(this.callback.uploadTask.fragment.pictureSlot - 1).setVisibility(View.VISIBLE);

                } else {
                    // Slot 1 after an existing first image: the image is stored at slot 1, and
                    // slot 2 is revealed as the add slot.
                    this.callback.uploadTask.fragment.certificatePaths.put(
                            this.callback.uploadTask.fragment.pictureSlot, this.callback.remotePath);
                    this.callback.uploadTask.fragment.certificateUrls.add(this.callback.remotePath);

                    this.callback.uploadTask.fragment.pictureLayouts.get(this.callback.uploadTask.fragment.pictureSlot + 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(this.callback.uploadTask.fragment.getContext(), this.callback.uploadTask.file, this.callback.uploadTask.fragment.pictureImageViews.get(this.callback.uploadTask.fragment.pictureSlot));
                    this.callback.uploadTask.fragment.pictureCloseViews.get(this.callback.uploadTask.fragment.pictureSlot).setVisibility(View.VISIBLE);

                }
            } else if (this.callback.uploadTask.fragment.pictureSlot == 2) {

                // Slot 2 ends the first row, so the second row is shown and slot 3 revealed.
                // Example: with two keys listed, the new key goes to map index 2, the list grows
                // to three, and slot 3 appears empty.
                this.callback.uploadTask.fragment.pictureLiLayout2.setVisibility(View.VISIBLE);
                this.callback.uploadTask.fragment.pictureLayouts.get(this.callback.uploadTask.fragment.pictureSlot + 1).setVisibility(View.VISIBLE);

                this.callback.uploadTask.fragment.certificatePaths.put(
                        this.callback.uploadTask.fragment.pictureSlot, this.callback.remotePath);
                this.callback.uploadTask.fragment.certificateUrls.add(this.callback.remotePath);

                GlideUtils.loadFileImage(this.callback.uploadTask.fragment.getContext(), this.callback.uploadTask.file, this.callback.uploadTask.fragment.pictureImageViews.get(this.callback.uploadTask.fragment.pictureSlot));

                this.callback.uploadTask.fragment.pictureCloseViews.get(this.callback.uploadTask.fragment.pictureSlot).setVisibility(View.VISIBLE);

            } else {
                // Remaining slots (0, 3, 4, 5) reveal the next slot only if one exists. Slot 0
                // reveals slot 1, and slot 5 reveals nothing since 5 equals the size minus one.
                if (this.callback.uploadTask.fragment.pictureSlot < this.callback.uploadTask.fragment.pictureLayouts.size() - 1) {
                    this.callback.uploadTask.fragment.pictureLayouts.get(this.callback.uploadTask.fragment.pictureSlot + 1).setVisibility(View.VISIBLE);
                }
                this.callback.uploadTask.fragment.certificatePaths.put(
                        this.callback.uploadTask.fragment.pictureSlot, this.callback.remotePath);
                this.callback.uploadTask.fragment.certificateUrls.add(this.callback.remotePath);

                // The local file is displayed, so the just-uploaded key need not be downloaded.
                GlideUtils.loadFileImage(this.callback.uploadTask.fragment.getContext(), this.callback.uploadTask.file, this.callback.uploadTask.fragment.pictureImageViews.get(this.callback.uploadTask.fragment.pictureSlot));
                this.callback.uploadTask.fragment.pictureCloseViews.get(this.callback.uploadTask.fragment.pictureSlot).setVisibility(View.VISIBLE);

            }
        } else if (this.callback.uploadTask.fragment.pickTarget == 1) {

            // The work-photo branch repeats the certificate logic with workPhotoSlot,
            // workPhotoUrls, workPhotoPaths, imageImageViews, imageLayouts and
            // workPhotoCloseViews.
            if (this.callback.uploadTask.fragment.workPhotoSlot == 1) {
                // Same fallback to slot 0 when the first work-photo slot is still free.
                if (this.callback.uploadTask.fragment.workPhotoUrls.size() == 0) {

                    this.callback.uploadTask.fragment.workPhotoPaths.put(
                            this.callback.uploadTask.fragment.workPhotoSlot - 1, this.callback.remotePath);
                    this.callback.uploadTask.fragment.workPhotoUrls.add(this.callback.remotePath);

                    this.callback.uploadTask.fragment.imageLayouts.get(this.callback.uploadTask.fragment.workPhotoSlot - 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(this.callback.uploadTask.fragment.getContext(), this.callback.uploadTask.file, this.callback.uploadTask.fragment.imageImageViews.get(this.callback.uploadTask.fragment.workPhotoSlot - 1));
                    this.callback.uploadTask.fragment.workPhotoCloseViews.get(this.callback.uploadTask.fragment.workPhotoSlot - 1).setVisibility(View.VISIBLE);
                } else {
                    this.callback.uploadTask.fragment.workPhotoPaths.put(
                            this.callback.uploadTask.fragment.workPhotoSlot, this.callback.remotePath);
                    this.callback.uploadTask.fragment.workPhotoUrls.add(this.callback.remotePath);

                    this.callback.uploadTask.fragment.imageLayouts.get(this.callback.uploadTask.fragment.workPhotoSlot + 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(this.callback.uploadTask.fragment.getContext(), this.callback.uploadTask.file, this.callback.uploadTask.fragment.imageImageViews.get(this.callback.uploadTask.fragment.workPhotoSlot));
                    this.callback.uploadTask.fragment.workPhotoCloseViews.get(this.callback.uploadTask.fragment.workPhotoSlot).setVisibility(View.VISIBLE);

                }
            } else if (this.callback.uploadTask.fragment.workPhotoSlot == 2) {

                // As for certificates, slot 2 shows the second work-photo row and reveals slot 3.
                this.callback.uploadTask.fragment.imageLiLayout2.setVisibility(View.VISIBLE);
                this.callback.uploadTask.fragment.imageLayouts.get(this.callback.uploadTask.fragment.workPhotoSlot + 1).setVisibility(View.VISIBLE);

                this.callback.uploadTask.fragment.workPhotoPaths.put(
                        this.callback.uploadTask.fragment.workPhotoSlot, this.callback.remotePath);
                this.callback.uploadTask.fragment.workPhotoUrls.add(this.callback.remotePath);

                GlideUtils.loadFileImage(this.callback.uploadTask.fragment.getContext(), this.callback.uploadTask.file, this.callback.uploadTask.fragment.imageImageViews.get(this.callback.uploadTask.fragment.workPhotoSlot));
                this.callback.uploadTask.fragment.workPhotoCloseViews.get(this.callback.uploadTask.fragment.workPhotoSlot).setVisibility(View.VISIBLE);

            } else {
                // Slot 5 reveals nothing, because it is the last index of imageLayouts.
                if (this.callback.uploadTask.fragment.workPhotoSlot < this.callback.uploadTask.fragment.imageLayouts.size() - 1) {
                    this.callback.uploadTask.fragment.imageLayouts.get(this.callback.uploadTask.fragment.workPhotoSlot + 1).setVisibility(View.VISIBLE);
                }
                this.callback.uploadTask.fragment.workPhotoPaths.put(
                        this.callback.uploadTask.fragment.workPhotoSlot, this.callback.remotePath);
                this.callback.uploadTask.fragment.workPhotoUrls.add(this.callback.remotePath);

                GlideUtils.loadFileImage(this.callback.uploadTask.fragment.getContext(), this.callback.uploadTask.file, this.callback.uploadTask.fragment.imageImageViews.get(this.callback.uploadTask.fragment.workPhotoSlot));
                this.callback.uploadTask.fragment.workPhotoCloseViews.get(this.callback.uploadTask.fragment.workPhotoSlot).setVisibility(View.VISIBLE);

            }
        }
    }

    UploadSuccessTask(UploadCallback callback) {
        this.callback = callback;
    }

    final UploadCallback callback;
}
