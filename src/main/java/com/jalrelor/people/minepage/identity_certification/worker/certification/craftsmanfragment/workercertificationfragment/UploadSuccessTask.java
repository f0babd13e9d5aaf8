/*
 * Runs on the main thread after a successful put and writes the uploaded photo into one of the
 * fragment's two six-slot grids. pickType chooses the grid: 0 is the top grid, 1 is the work grid.
 * The slot index last recorded by the fragment's click listener chooses the slot. For that slot it
 * stores the remote key, shows the local file through Glide, shows the slot's close button and
 * reveals the next empty slot as the add target. The fragment's fields must still describe the tap
 * that started this upload.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.workercertificationfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrelor.common.utils.GlideUtils;

import com.jalrelor.common.base.ui.utils.ToastUtils;

class UploadSuccessTask implements  Runnable{
	final UploadCallback callback;
	UploadSuccessTask(UploadCallback uploadCallback) {
		callback = uploadCallback;
	}

	@Override
	public void run() {
		// Runs before the activity check, so the indicator shown by uploadImage is hidden even
		// when the rest of the update is skipped.
		callback.uploadTask.fragment.dismissLoading();
		if (callback.uploadTask.fragment.getActivity() != null && !callback.uploadTask.fragment.getActivity().isFinishing()) {
			ToastUtils.show("上传照片成功");

			// 0: 顶部照片, 1: 工作照
			if (callback. uploadTask.fragment.pickType == 0) {
				// The second slot (index 1) is special-cased on whether any top photo is stored
				// yet.
				if (callback.uploadTask.fragment.topImageIndex == 1) {
					// With no top photo yet, the picture goes into slot 0 instead of the tapped
					// slot, at map key 0, layout 0, image 0 and close 0. No further layout is
					// revealed in this case.
					if (callback.uploadTask.fragment.imgUrls.size() == 0) {
						callback.uploadTask.fragment.topImageUrls.put(callback.uploadTask.fragment.topImageIndex - 1, callback.remotePath);
						callback.uploadTask.fragment.imgUrls.add(callback.remotePath);
						RelativeLayout relativeLayout = callback.uploadTask.fragment.topLayouts.get(callback.uploadTask.fragment.topImageIndex - 1);
						relativeLayout.setVisibility(View.VISIBLE);
						GlideUtils.loadFileImage(callback.uploadTask.fragment.getContext(), callback.uploadTask.file, callback.uploadTask.fragment.topImageViews.get(callback.uploadTask.fragment.topImageIndex - 1));
						ImageView imageView = callback.uploadTask.fragment.topCloseImages.get(callback.uploadTask.fragment.topImageIndex - 1);
						imageView.setVisibility(View.VISIBLE);
					} else {
						// With at least one photo already present, the picture goes into slot 1
						// and layout 2 (index + 1) is revealed as the next add target.
						callback.uploadTask.fragment.topImageUrls.put(callback.uploadTask.fragment.topImageIndex, callback.remotePath);
						callback.uploadTask.fragment.imgUrls.add(callback.remotePath);
						RelativeLayout relativeLayout = callback.uploadTask.fragment.topLayouts.get(callback.uploadTask.fragment.topImageIndex + 1);
						relativeLayout.setVisibility(View.VISIBLE);
						GlideUtils.loadFileImage(callback.uploadTask.fragment.getContext(), callback.uploadTask.file, callback.uploadTask.fragment.topImageViews.get(callback.uploadTask.fragment.topImageIndex));
						ImageView imageView = callback.uploadTask.fragment.topCloseImages.get(callback.uploadTask.fragment.topImageIndex);
						imageView.setVisibility(View.VISIBLE);
					}
				} else if (callback.uploadTask.fragment.topImageIndex == 2) {
					// Slot index 2 is the third slot, the last one in the first row, so the
					// second-row container is made visible and layout 3 is revealed.
					callback.uploadTask.fragment.pictureLiLayout2.setVisibility(View.VISIBLE);
					RelativeLayout relativeLayout = callback.uploadTask.fragment.topLayouts.get(callback.uploadTask.fragment.topImageIndex + 1);
					relativeLayout.setVisibility(View.VISIBLE);
					callback.uploadTask.fragment.topImageUrls.put(callback.uploadTask.fragment.topImageIndex, callback.remotePath);
					callback.uploadTask.fragment.imgUrls.add(callback.remotePath);

					GlideUtils.loadFileImage(callback.uploadTask.fragment.getContext(), callback.uploadTask.file, callback.uploadTask.fragment.topImageViews.get(callback.uploadTask.fragment.topImageIndex));
					ImageView imageView = callback.uploadTask.fragment.topCloseImages.get(callback.uploadTask.fragment.topImageIndex);
					imageView.setVisibility(View.VISIBLE);
				} else {

					// Only slots whose index is below the last index (5 for six layouts) reveal a
					// successor. For example, index 4 reveals layout 5, while index 5 reveals
					// nothing, so get(6) is never reached.
					if (callback.uploadTask.fragment.topImageIndex < callback.uploadTask.fragment.topLayouts.size() - 1) {
						RelativeLayout relativeLayout = callback.uploadTask.fragment.topLayouts.get(callback.uploadTask.fragment.topImageIndex + 1);
						relativeLayout.setVisibility(View.VISIBLE);
					}
					// topImageUrls is keyed by slot index, while imgUrls is only appended to in
					// upload order; the close handlers and submit use imgUrls.
					callback.uploadTask.fragment.topImageUrls.put(callback.uploadTask.fragment.topImageIndex, callback.remotePath);
					callback.uploadTask.fragment.imgUrls.add(callback.remotePath);

					GlideUtils.loadFileImage(callback.uploadTask.fragment.getContext(), callback.uploadTask.file, callback.uploadTask.fragment.topImageViews.get(callback.uploadTask.fragment.topImageIndex));
					ImageView imageView = callback.uploadTask.fragment.topCloseImages.get(callback.uploadTask.fragment.topImageIndex);
					imageView.setVisibility(View.VISIBLE);
				}
			} else if (callback.uploadTask.fragment.pickType == 1) {
				if (callback.uploadTask.fragment.workImageIndex == 1) {
					// As in the top grid, the first upload triggered from slot index 1 lands in
					// slot 0 and reveals no further layout.
					if (callback.uploadTask.fragment.workPictures.size() == 0) {
						callback.uploadTask.fragment.workImageUrls.put(callback.uploadTask.fragment.workImageIndex - 1, callback.remotePath);
						callback.uploadTask.fragment.workPictures.add(callback.remotePath);
						RelativeLayout relativeLayout = callback.uploadTask.fragment.workLayouts.get(callback.uploadTask.fragment.workImageIndex - 1);
						relativeLayout.setVisibility(View.VISIBLE);
						GlideUtils.loadFileImage(callback.uploadTask.fragment.getContext(), callback.uploadTask.file, callback.uploadTask.fragment.workImageViews.get(callback.uploadTask.fragment.workImageIndex - 1));
						ImageView imageView = callback.uploadTask.fragment.workCloseImages.get(callback.uploadTask.fragment.workImageIndex - 1);
						imageView.setVisibility(View.VISIBLE);
					} else {
						callback.uploadTask.fragment.workImageUrls.put(callback.uploadTask.fragment.workImageIndex, callback.remotePath);
						callback.uploadTask.fragment.workPictures.add(callback.remotePath);
						RelativeLayout relativeLayout = callback.uploadTask.fragment.workLayouts.get(callback.uploadTask.fragment.workImageIndex + 1);
						relativeLayout.setVisibility(View.VISIBLE);
						GlideUtils.loadFileImage(callback.uploadTask.fragment.getContext(), callback.uploadTask.file, callback.uploadTask.fragment.workImageViews.get(callback.uploadTask.fragment.workImageIndex));
						ImageView imageView = callback.uploadTask.fragment.workCloseImages.get(callback.uploadTask.fragment.workImageIndex);
						imageView.setVisibility(View.VISIBLE);
					}
				} else if (callback.uploadTask.fragment.workImageIndex == 2) {
					callback.uploadTask.fragment.imageLiLayout2.setVisibility(View.VISIBLE);
					RelativeLayout relativeLayout = callback.uploadTask.fragment.workLayouts.get(callback.uploadTask.fragment.workImageIndex + 1);
					relativeLayout.setVisibility(View.VISIBLE);
					callback.uploadTask.fragment.workImageUrls.put(callback.uploadTask.fragment.workImageIndex, callback.remotePath);
					callback.uploadTask.fragment.workPictures.add(callback.remotePath);

					GlideUtils.loadFileImage(callback.uploadTask.fragment.getContext(), callback.uploadTask.file, callback.uploadTask.fragment.workImageViews.get(callback.uploadTask.fragment.workImageIndex));
					ImageView imageView = callback.uploadTask.fragment.workCloseImages.get(callback.uploadTask.fragment.workImageIndex);
					imageView.setVisibility(View.VISIBLE);
				} else {
					// The bound check keeps index 5, the last of six layouts, from revealing a
					// layout past the end.
					if (callback.uploadTask.fragment.workImageIndex < callback.uploadTask.fragment.workLayouts.size() - 1) {
						RelativeLayout relativeLayout = callback.uploadTask.fragment.workLayouts.get(callback.uploadTask.fragment.workImageIndex + 1);
						relativeLayout.setVisibility(View.VISIBLE);
					}
					callback.uploadTask.fragment.workImageUrls.put(callback.uploadTask.fragment.workImageIndex, callback.remotePath);
					callback.uploadTask.fragment.workPictures.add(callback.remotePath);

					GlideUtils.loadFileImage(callback.uploadTask.fragment.getContext(), callback.uploadTask.file, callback.uploadTask.fragment.workImageViews.get(callback.uploadTask.fragment.workImageIndex));
					ImageView imageView = callback.uploadTask.fragment.workCloseImages.get(callback.uploadTask.fragment.workImageIndex);
					imageView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
