/*
 * Client proxy for a remote Binder service that returns an identifier string. Proxy2 wraps an
 * IBinder the caller already holds and sends the interface token with transaction code 1 and no
 * arguments. It rethrows any reported remote error through readException, then reads the reply
 * string.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MsaIdService extends IInterface {
    String getMsaId() throws RemoteException;

    public static abstract class Stub extends Binder implements MsaIdService {
        public static final int interfaceCode = 0;

        public Stub() {
        }

        public static class Proxy2 implements MsaIdService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getMsaId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    boolean interfaceCode = remote.transact(1, data, reply, 0);
                    if (!interfaceCode) {
                        // 传输失败时不做额外处理
                        int code = Stub.interfaceCode;
                    }
                    reply.readException();
                    // If the service wrote a null string, readString returns null here, so callers
                    // must be ready for a null ID.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
