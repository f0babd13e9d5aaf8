/*
 * ZXing callback that passes each possible result point found during decoding straight to the
 * viewfinder view it was built with.
 */
package qrcode.callback;

import com.jalrelor.people.qrcode.view.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderPointCallback implements ResultPointCallback {

    private final ViewfinderView viewfinder;

    public ViewfinderPointCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }

}
