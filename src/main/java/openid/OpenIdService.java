/*
 * Binder IPC client for a remote service that returns an identifier for a package name and two
 * signature strings. asInterface turns an IBinder into an OpenIdService. It returns a same-process
 * implementation directly or wraps a remote binder in OpenIdProxy. The proxy's getOpenId marshals
 * the arguments into a Parcel, makes a blocking transaction and reads back one string.
 */
package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface OpenIdService extends IInterface
{
    public abstract static class OpenIdStub extends Binder implements OpenIdService
    {
        public static OpenIdService asInterface(IBinder iBinder)
        {
            IInterface localIInterface = null;
            if (iBinder == null) {
                return null;
            }
            // The descriptor must match the one the service registered. A local object is reused
            // only when it also implements this interface; a null binder gives null.
            localIInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if ((localIInterface != null) && ((localIInterface instanceof OpenIdService))) {
                localIInterface = (OpenIdService)localIInterface;
            } else {
                localIInterface = new OpenIdProxy(iBinder);
            }
            return (OpenIdService)localIInterface;
        }

        public static class OpenIdProxy
                implements OpenIdService
        {
            public IBinder remote;

            public OpenIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return this.remote;
            }

            public String getOpenId(final String pkgName, final String signature1, final String signature2)
            {
                try
                {
                    // Both parcels come from a pool and are returned in finally, including when
                    // transact or readException throws.
                    Parcel in = Parcel.obtain();
                    Parcel out = Parcel.obtain();
                    String result = null;
                    try
                    {
                        // The token followed by the three strings, in this order, must match the
                        // order in which the service reads them.
                        in.writeInterfaceToken("com.heytap.openid.IOpenID");
                        in.writeString(pkgName);
                        in.writeString(signature1);
                        in.writeString(signature2);

                        // Transaction code 1 with flags 0 is a two-way call, so the thread blocks
                        // until the reply arrives.
                        this.remote.transact(1, in, out, 0);
                        // Rethrows an exception the service wrote into the reply, before any
                        // string is read.
                        out.readException();
                        result = out.readString();

                        return result;
                    }
                    finally
                    {
                        out.recycle();
                        in.recycle();
                    }
                }
                catch (RemoteException e)
                {
                    // Rethrows the checked exception without declaring it
                    throw sneakyThrow(e);
                }
            }

            /**
             * T is inferred as an unchecked type at the call site and the cast is erased, so the
             * original RemoteException propagates unchanged. The RuntimeException return type lets
             * callers write throw, so the compiler sees no fall-through.
             */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
            {
                throw (T) thrown;
            }
        }
    }
}
