/*
 * Client side of a browser's Custom Tabs service. asInterface turns an IBinder into an
 * ICustomTabsService. A binder that already carries this interface locally is returned as is; any
 * other is wrapped in CustomTabsServiceProxy, which marshals calls. Each proxy method writes the
 * interface token and its arguments, then transacts with a fixed code: 2 for warmup, 3 for
 * newSession, 10 for sendExtras. It then reads any remote exception and an int result, where
 * nonzero means true. When transact returns false and a default implementation is set, the call is
 * passed to it instead.
 */
package customtabs.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean newSession(ICustomTabsCallback iCustomTabsCallback) throws RemoteException;

    boolean warmup(long j) throws RemoteException;

    boolean sendExtras(ICustomTabsCallback iCustomTabsCallback, Bundle bundle) throws RemoteException;

    abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {
        /**
         * A null binder, as from a disconnected service, gives null rather than a proxy.
         */
        public static ICustomTabsService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // queryLocalInterface is non-null only when the binder was created in this process
            // with this descriptor attached.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICustomTabsService)) {
                return new CustomTabsServiceProxy(iBinder);
            }
            return (ICustomTabsService) queryLocalInterface;
        }

        private static class CustomTabsServiceProxy implements ICustomTabsService {
            /**
             * Fallback used when transact returns false; while it is null, the proxy reads the
             * reply as usual.
             */
            public static ICustomTabsService defaultImpl;
            private IBinder remote;

            CustomTabsServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public boolean warmup(long j) throws RemoteException {
                boolean z = false;
                // Both parcels come from the pool and are recycled in finally, even when
                // readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    obtain.writeLong(j);
                    // The default implementation takes over only when transact returns false and
                    // one is set.
                    if (!this.remote.transact(2, obtain, obtain2, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().warmup(j);
                    }
                    // Rethrows an exception the service wrote into the reply before the result is
                    // read.
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback iCustomTabsCallback) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder, so the service receives no
                    // callback object.
                    obtain.writeStrongBinder(iCustomTabsCallback != null ? iCustomTabsCallback.asBinder() : null);
                    if (!this.remote.transact(3, obtain, obtain2, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().newSession(iCustomTabsCallback);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean sendExtras(ICustomTabsCallback iCustomTabsCallback, Bundle bundle) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    obtain.writeStrongBinder(iCustomTabsCallback != null ? iCustomTabsCallback.asBinder() : null);
                    // The presence flag lets the receiving side tell a null Bundle from an empty
                    // one.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(10, obtain, obtain2, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().sendExtras(iCustomTabsCallback, bundle);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so passing the proxy on sends the service's own
                // binder.
                return this.remote;
            }
        }

        /**
         * Shares the proxy's static fallback so each proxy method can reach it.
         */
        public static ICustomTabsService getDefaultImpl() {
            return CustomTabsServiceProxy.defaultImpl;
        }
    }
}
