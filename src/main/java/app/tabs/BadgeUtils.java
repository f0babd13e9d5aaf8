/*
 * Sizes and fills MsgView badges by editing their RelativeLayout params. setSize forces a square
 * of the given size. setBadgeCount turns a count into a small dot, a circle, a padded pill, or
 * "99+".
 */
package app.tabs;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class BadgeUtils {

    /**
     * size is in pixels. The view's params must be RelativeLayout.LayoutParams, or the cast
     * throws.
     */
    public static void setSize(MsgView msgView, int size) {

        if (msgView == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }
    /**
     * 设置未读消息数
     */
    public static void setBadgeCount(MsgView msgView, int count) {

        if (msgView == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        // The dp sizes below become pixels by multiplying by density, e.g. 18 dp at density 3.0
        // gives 54 px.
        DisplayMetrics metrics = msgView.getResources().getDisplayMetrics();

        msgView.setVisibility(View.VISIBLE);
        // Zero or negative counts still leave the badge visible, as a 5 dp dot with no text or
        // stroke.
        if (count <= 0) {
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width = (int) (5 * metrics.density);
            lp.height = (int) (5 * metrics.density);
            msgView.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * metrics.density);
            // Counts 1 to 9 keep a fixed 18 dp square, so one digit sits in a circle.
            if (count > 0 && count < 10) {//圆形
                lp.width = (int) (18 * metrics.density);
                msgView.setText(count + "");
            } else if (count > 9 && count < 100) {//圆角矩形,设置默认padding
                lp.width = -2;
                msgView.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                msgView.setText(count + "");
            } else {//数字超过两位,显示99+
                lp.width = -2;
                msgView.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }
}
