/*
 * Exposes the processor count and a LazyValue whose create method builds a ThreadPoolExecutor with
 * no upper thread bound.
 */
package executor;

import android.annotation.SuppressLint;

import device.LazyValue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadPools {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final LazyValue<ExecutorService> EXECUTOR_FACTORY = new LazyValue<ExecutorService>() {
        @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
        @Override
        public ExecutorService create(Object... params) {

            // Core size is half the processor count, truncated, so 8 gives 4 and 1 gives 0. The
            // SynchronousQueue holds no tasks, so each task goes to an idle thread or to a new
            // one, and threads above core size end after 30 idle seconds.
            return new ThreadPoolExecutor(
                    (int)(CPU_COUNT *0.5),
                    Integer.MAX_VALUE,
                    30, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());

        }
    };


    private static AtomicBoolean used = new AtomicBoolean(false);






}
