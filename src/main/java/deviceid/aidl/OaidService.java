/*
 * Client proxy for a remote Binder service that takes a callback object rather than returning
 * values. Proxy2 wraps an IBinder the caller already holds. It sends transaction code 2 to
 * register and code 3 to unregister. Each call carries the interface token and the callback's
 * binder, and only checks for a reported remote error afterwards. Neither method returns anything.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidService extends IInterface {
    void registerCallback(OaidCallback aidlCallback) throws RemoteException;
    void unregisterCallback(OaidCallback aidlCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements OaidService {
        public static final int interfaceCode = 0;

        public Stub() {
        }

        public static class Proxy2 implements OaidService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void registerCallback(OaidCallback arg0) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // A non-null callback must be an OaidCallback.Stub, or the cast throws
                    // ClassCastException; null is written as a null binder.
                    data.writeStrongBinder(((arg0 != null) ? (OaidCallback.Stub) arg0 : null));
                    boolean interfaceCode = remote.transact(2, data, reply, 0);
                    if (!interfaceCode) {
                        // 传输失败时不做额外处理
                        int code = Stub.interfaceCode;
                    }
                    // Only the exception header is read, because this reply carries no return
                    // value.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void unregisterCallback(OaidCallback arg0) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    data.writeStrongBinder(((arg0 != null) ? (OaidCallback.Stub) arg0 : null));
                    boolean interfaceCode = remote.transact(3, data, reply, 0);
                    if (!interfaceCode) {
                        // 传输失败时不做额外处理
                        int code = Stub.interfaceCode;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
