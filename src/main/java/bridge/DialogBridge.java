package bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.jalrelor.common.base.bean.CitySelectBeen;
import com.jalrelor.toolslib.dialog.CommonDialog;

import java.util.List;

/**
 * The app's dialogs and pickers, for code outside the app module.
 */
public interface DialogBridge {

    CommonDialog.Builder createPicker(String title, String content, String provinces, Boolean finish);

    Dialog createDialog(Context context, String linkMen, Callback2 callback);

    List<CitySelectBeen> getCitySelectList();

    /** Picks up to count images from the album. */
    void openAlbum(Activity activity, int count, int requestCode);

    /** Takes a photo; returns the path it will be saved at. */
    String openCamera(Activity activity, int requestCode);

    /** Map navigation to the address. */
    void showLocation(Activity activity, String address, double lat, double lon);

    interface Callback2 {
        void onSelected(int which, int position);
    }
}
