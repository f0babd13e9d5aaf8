/*
 * Client proxy for a remote Binder service that returns an identifier for a given package and two
 * signature strings. Proxy2 sends the interface token and the three strings with transaction code
 * 1. It rethrows any reported remote error through readException, then reads the reply string.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {

    String getOpenId(String pkgName, String signature1, String signature2) throws RemoteException;

    public static abstract class Stub extends Binder implements OpenIdService {
        public static final int interfaceCode = 0;

        public Stub() {
        }

        public static class Proxy2 implements OpenIdService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOpenId(String pkgName, String signature1, String signature2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    // The strings are written in parameter order, which must match the order the
                    // service reads them; swapping the two signatures would put each in the
                    // other's slot.
                    data.writeString(pkgName);
                    data.writeString(signature1);
                    data.writeString(signature2);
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
