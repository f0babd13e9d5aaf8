/*
 * Client proxy for a remote Binder service that returns a device identifier string. Proxy2 wraps
 * an IBinder the caller already holds and sends the interface token with transaction code 1 and no
 * arguments. It rethrows any reported remote error through readException, then reads the reply
 * string.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    public static abstract class Stub extends Binder implements DeviceIdService {
        public static final int interfaceCode = 0;

        public Stub() {
        }

        public static class Proxy2 implements DeviceIdService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
