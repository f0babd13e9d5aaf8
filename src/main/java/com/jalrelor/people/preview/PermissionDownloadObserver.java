/*
 * Handles the storage permission result for one download tap at a fixed position. When permission
 * is granted, it records the position in the owner's downloadingPositions and loads that item's
 * path as a bitmap through Glide into a DownloadImageTarget. Its Disposable goes into the owner's
 * list so dismiss can cancel it, and an error is reported as a failed save.
 */
package com.jalrelor.people.preview;

import com.bumptech.glide.Glide;
import com.jalrelor.common.base.ui.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class PermissionDownloadObserver implements Observer<Boolean> {
    final FriendsPreviewBottomView owner;
    final int position;

    PermissionDownloadObserver(FriendsPreviewBottomView view, int p) {
        owner = view;
        position = p;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // owner.disposables must be non-null here; requestPermissionAndDownload creates the list
        // before subscribing.
        owner.disposables.add(d);
    }

    @Override
    public void onNext(Boolean granted) {
        // When permission is denied, a toast is shown and nothing is recorded, so a later tap asks
        // again.
        if (!granted) {
            ToastUtils.showGrayMessage("\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u5f00\u542f\u5141\u8bb8\u8bfb\u5199\u5185\u5b58\u6743\u9650");
            return;
        }
        if (owner.downloadingPositions == null) {
            // Created on first use, with an initial capacity of twice the item count.
            owner.downloadingPositions = new ArrayList<>(owner.count * 2);
        }
        // a position already being downloaded is not fetched again
        if (owner.downloadingPositions.contains(position)) {
            ToastUtils.showGrayMessage("\u8bf7\u4e0d\u8981\u91cd\u590d\u4e0b\u8f7d");
            return;
        }
        // The position is recorded before the load starts, so taps during the download hit the
        // duplicate check above.
        owner.downloadingPositions.add(position);
        String url = owner.items.get(position).getPath();
        Glide.with(owner.activity).asBitmap()
                .load(url)
                .into(new DownloadImageTarget(this));
    }

    @Override
    public void onError(Throwable e) {
        // Routed through onSaveFailed, which shows the failure toast and removes the position if
        // it was recorded.
        owner.onSaveFailed(position);
    }

    @Override
    public void onComplete() {
    }
}
