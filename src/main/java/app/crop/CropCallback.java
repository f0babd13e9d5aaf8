package app.crop;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.ExifInfo;

/**
 * Callback for a loaded bitmap or a failure.
 */
public interface CropCallback {

    void onBitmapReady(@NonNull Bitmap bitmap, @NonNull ExifInfo resultUri, @NonNull String outputFilePath, @Nullable String token);

    void onFailure(@NonNull Exception exception);

}
