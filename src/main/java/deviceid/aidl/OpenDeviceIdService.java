/*
 * Client proxy for a remote Binder service that reports whether an identifier is available and
 * returns it. Both Proxy2 calls send the same interface token with no arguments: code 2 for
 * isSupported and code 1 for getId. Each then rethrows any reported remote error through
 * readException and reads the result.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdService extends IInterface {
    boolean isSupported() throws RemoteException;
    String getId() throws RemoteException;

    public static abstract class Stub extends Binder implements OpenDeviceIdService {
        public static final int interfaceCode = 0;

        public Stub() {
        }

        public static class Proxy2 implements OpenDeviceIdService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The boolean travels as an int: 0 maps to false, and any other value, such as
                    // 1, maps to true.
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Code 1 selects getId even though it is declared second, because the codes
                    // follow the service's numbering, not the declaration order here.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
