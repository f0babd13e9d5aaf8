// Stand-in for uCrop (com.yalantis.ucrop, which can't be had here), written from the app's calls.
package com.yalantis.ucrop;

/** Implemented by the host of a UCropFragment. */
public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
