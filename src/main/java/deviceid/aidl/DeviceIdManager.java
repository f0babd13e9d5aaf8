/*
 * Client proxy for a remote Binder service that returns a device identifier for a requested type.
 * Proxy2 wraps an IBinder the caller already holds and sends transaction code 2 with the interface
 * token followed by the type string. It rethrows any reported remote error through readException,
 * then reads the reply string.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdManager extends IInterface {
    String getDeviceId(String type) throws RemoteException;

    public static abstract class Stub extends Binder implements DeviceIdManager {
        public static final int interfaceCode = 0;

        public static class Proxy2 implements DeviceIdManager {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId(String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    // The type string must come after the token, matching the order in which the
                    // service reads its arguments.
                    data.writeString(type);
                    boolean interfaceCode = remote.transact(2, data, reply, 0);
                    if (!interfaceCode) {
                        // 传输失败时不做额外处理
                        int code = Stub.interfaceCode;
                    }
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
