/*
 * Receives the bitmap Glide downloads for one preview position and saves it to the gallery through
 * the owning FriendsPreviewBottomView. The owner is reached through the PermissionDownloadObserver
 * that started the load. A ready bitmap is passed to ExecutorUtils.execute, together with a
 * SaveResultCallback for the same position. A failed load is reported to the owner as a failed
 * save.
 */
package com.jalrelor.people.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrelor.common.utils.ExecutorUtils;

class DownloadImageTarget extends CustomTarget<Bitmap> {
    final PermissionDownloadObserver observer;

    DownloadImageTarget(PermissionDownloadObserver ref) {
        observer = ref;
    }

    @Override
    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Drops the bitmap if the activity is already finishing; a null activity does not stop the
        // save.
        if (observer.owner.activity != null && observer.owner.activity.isFinishing()) {
            return;
        }
        final int position = observer.position;
        // The position is copied into a local first so the lambda saves under the position of the
        // observer that started this load.
        ExecutorUtils.execute(() -> saveDownloadedBitmap(resource, position));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Reports the failure so the owner shows its failure toast and drops the position from
        // downloadingPositions, letting the user retry.
        observer.owner.onSaveFailed(observer.position);
    }

    /**
     * Required by CustomTarget; this target keeps no resource field, so there is nothing to
     * release here.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    private void saveDownloadedBitmap(Bitmap bitmap, int position) {
        observer.owner.saveBitmap(bitmap, new SaveResultCallback(this, position));
    }
}
