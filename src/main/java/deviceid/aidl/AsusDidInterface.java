/*
 * Client proxy for a remote Binder service that returns a supplementary device identifier string.
 * Proxy2 wraps an IBinder the caller already holds. Each call writes the interface token and sends
 * transaction code 3. It then lets readException rethrow any error the service reported and reads
 * the reply string. The token and code must match what the service expects, or the call is
 * rejected or reaches a different method.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AsusDidInterface extends IInterface {
    String getSupplementaryDid() throws RemoteException;

    public static abstract class Stub extends Binder implements AsusDidInterface {
        public static final int interfaceCode = 0;

        public Stub() {
        }

        public static class Proxy2 implements AsusDidInterface {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getSupplementaryDid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    remote.transact(3, data, reply, 0);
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
