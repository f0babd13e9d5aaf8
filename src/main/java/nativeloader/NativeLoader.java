package nativeloader;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLoader {

    private static AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * A call arriving while another load is running returns without loading.
     */
    public static void loadLibrary(String lib) {
        if (loading.compareAndSet(false, true)) {
            System.loadLibrary(lib);
            loading.set(false);
        }
    }
}
