package media2;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface MediaSelectCallback {
    /**
     * Called after selecting media items.
     *
     * @param uriList     The selected URIs
     * @param encodedPath The selected paths
     */
    void onMediaSelected(@NonNull List<Uri> uriList, @NonNull List<String> encodedPath);
}
