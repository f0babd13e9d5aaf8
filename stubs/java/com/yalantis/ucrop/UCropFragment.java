// Stand-in for uCrop (com.yalantis.ucrop, which can't be had here), written from the app's calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the source image; cropAndSaveImage copies the source to the output Uri unchanged (no real
 * cropping) and reports the result to the host's UCropFragmentCallback.
 */
public class UCropFragment extends Fragment {
    public static final String TAG = "UCropFragment";

    private UCropFragmentCallback callback;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) getParentFragment();
        } else if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is a plain fit-centred preview that reads none of the aspect, gesture or grid
        // options, unlike uCrop, which builds a gesture crop view with frame and grid from them.
        FrameLayout root = new FrameLayout(inflater.getContext());
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Uri input = inputUri();
        if (input != null) {
            try {
                image.setImageURI(input);
            } catch (RuntimeException ignored) {
                // an unreadable source only leaves the preview empty
            }
        }
        return root;
    }

    private Uri inputUri() {
        Bundle args = getArguments();
        return args == null ? null : args.getParcelable(UCrop.EXTRA_INPUT_URI);
    }

    private Uri outputUri() {
        Bundle args = getArguments();
        return args == null ? null : args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
    }

    public void cropAndSaveImage() {
        if (callback == null) {
            return;
        }
        callback.loadingProgress(true);
        Uri input = inputUri();
        Uri output = outputUri();
        UCropResult result;
        try {
            if (input == null || output == null) {
                throw new IOException("Both input and output Uri must be specified");
            }
            ContentResolver resolver = requireContext().getContentResolver();
            // The copy runs on the calling thread and ignores the compression options, unlike
            // uCrop, which crops in a background task; the result holds only the output Uri,
            // without uCrop's crop size, offset and aspect extras.
            try (InputStream in = resolver.openInputStream(input); OutputStream out = resolver.openOutputStream(output)) {
                if (in == null || out == null) {
                    throw new IOException("Cannot open " + (in == null ? input : output));
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            Intent data = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            result = new UCropResult(Activity.RESULT_OK, data);
        } catch (IOException | RuntimeException e) {
            result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        callback.loadingProgress(false);
        callback.onCropFinish(result);
    }

    /** Result code and data of a crop. */
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            this.mResultCode = resultCode;
            this.mResultData = data;
        }
    }
}
