/*
 * Turns an asynchronous Android service binding into a blocking call. execute binds with
 * BIND_AUTO_CREATE, waits on a one-count latch until a BoundConnection callback fires, runs the
 * converter's invoke on the bound service, and unbinds in finally. toService runs inside
 * onServiceConnected, and invoke runs on the thread that called execute. Any failure yields null.
 */
package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * 简述: 服务连接调用工具
 * <p>
 */
public final class ServiceCaller<SERVICE, RESULT> {

    public final Context context;
    public final Intent intent;
    public final ServiceConverter<SERVICE, RESULT> callback;
    public final CountDownLatch latch;

    public ServiceCaller(Context context, Intent intent, ServiceConverter<SERVICE, RESULT> callback) {
        this.context = context;
        this.intent = intent;
        this.callback = callback;
        this.latch = new CountDownLatch(1);
    }

    public RESULT execute() {
        BoundConnection connection = null;
        try {
            BoundConnection bound = new BoundConnection(latch, callback);
            // If binding is refused, nothing was bound, so null is returned and no unbind is
            // attempted.
            if (!context.bindService(intent, bound, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            // Connection callbacks are delivered on the app's main thread, so calling this from
            // that thread would never return.
            latch.await();
            // only unbound once the wait has finished
            connection = bound;
            // service is null when the binding died, had a null binder or toService failed, and
            // invoke then receives null.
            return callback.invoke(connection.service);
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            unbind(connection);
        }
        return null;
    }

    /**
     * Unbind errors are swallowed, so the finally block in execute cannot throw.
     */
    public final void unbind(BoundConnection connection) {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

    /**
     * toService turns the raw binder into a typed interface. invoke makes the remote call, and a
     * RemoteException from it becomes a null result in execute.
     */
    public interface ServiceConverter<T, RESULT> {
        T toService(IBinder binder);

        RESULT invoke(T service) throws RemoteException;
    }

    public class BoundConnection implements ServiceConnection {

        public final CountDownLatch latch;
        public final ServiceConverter<SERVICE, RESULT> callback;

        @Nullable
        public SERVICE service;

        public BoundConnection(CountDownLatch latch, ServiceConverter<SERVICE, RESULT> callback) {
            this.latch = latch;
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Objects.toString(name);
            try {
                this.service = callback.toService(service);
            } catch (Throwable e) {
                e.getMessage();
            } finally {
                try {
                    // The countDown is in a finally block, so execute wakes even when toService
                    // throws.
                    latch.countDown();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            latch.countDown();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            latch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Objects.toString(name);
            try {
                latch.countDown();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
