package app.scan;

import android.app.Activity;

import com.jalrelor.toolslib.view.code.SmsObserver;

public class CodeScanner {

    private SmsObserver scanner;
    private Activity activity;

    public CodeScanner(Activity activity) {
        this.activity = activity;
    }

    /**
     * extractCode takes (sender, message), so secondary must be passed before primary. A null
     * result is still forwarded to the callback.
     */
    private static void handleScanResult(ScanResultFilter codeFilter,
                                         CodeScanner.ResultCallback callback, String secondary, String primary) {
        String ans = codeFilter.extractCode(secondary, primary);
        if (callback != null) {
            callback.onResult(ans);
        }
    }


    /**
     * Does nothing while an observer is live. A later filter or callback is ignored until stop()
     * is called.
     */
    public void start(ScanResultFilter codeFilter, CodeScanner.ResultCallback callback) {
        if (scanner == null) {
            scanner = new SmsObserver(activity);
            scanner.setListener((secondary, primary) -> handleScanResult(codeFilter, callback, secondary, primary));
            scanner.startObserving();
        }
    }

    /**
     * Clearing the reference lets the next start() create a fresh observer.
     */
    public void stop() {
        if (scanner != null) {
            scanner.stopObserving();
            scanner = null;
        }
    }

    /**
     * 扫描回调
     */
    public interface ResultCallback {

        /**
         * @param code 扫描出来的字段
         */
        void onResult(String code);
    }
}
