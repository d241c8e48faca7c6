/*
 * Binder interface for callbacks that a Custom Tabs browser sends to the app.
 * CustomTabsCallbackStub receives each transaction, checks the interface token, reads arguments in
 * the order the sender wrote them and calls the matching abstract method. Each nullable Bundle or
 * Uri is preceded by an int flag: nonzero means the object follows, zero means null. Codes 2–6
 * reply with only an empty exception header. Code 7 also returns a Bundle using the same flag
 * convention.
 */
package customtabs.ipc;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsCallback extends IInterface {
    Bundle onExtraCallbackWithResult(final String callbackName, final Bundle args);

    void onMessageChannelReady(final Bundle extras);

    void onRelationshipValidationResult(final int relation, final Uri requestedOrigin, final boolean result, final Bundle extras);

    void onPostMessage(final String message, final Bundle extras);

    void onNavigationEvent(final int navigationEvent, final Bundle extras);

    void onExtraCallback(String callbackName, Bundle args);

    abstract class CustomTabsCallbackStub extends Binder implements ICustomTabsCallback {

        public CustomTabsCallbackStub() {
            // Attaching the descriptor lets queryLocalInterface in the same process return this
            // object directly instead of a proxy.
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface descriptor query
            if (code != 1598968902) {
                // Each case enforces the token written by the caller's writeInterfaceToken; a
                // mismatch throws before any argument is read.
                switch (code) {
                    case 2:
                        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                        onNavigationEvent(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        break;
                    case 3:
                        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                        onExtraCallback(data.readString(),
                                data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        break;
                    case 4:
                        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                        onMessageChannelReady(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        break;
                    case 5:
                        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                        onPostMessage(data.readString(),
                                data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        break;
                    case 6:
                        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                        // Example: for relation 1, a Uri, true and no extras, the parcel holds 1,
                        // flag 1 and the Uri, 1, then 0. The last 0 yields null extras.
                        onRelationshipValidationResult(data.readInt(),
                                data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null,
                                data.readInt() != 0,
                                data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        break;
                    case 7: {
                        data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                        Bundle result = onExtraCallbackWithResult(data.readString(),
                                data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        // Mirrors the reading convention: 1 followed by the Bundle, or 0 alone for
                        // null.
                        if (result != null) {
                            reply.writeInt(1);
                            result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    default:
                        // Unknown codes go to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
                // Shared reply for codes 2–6, which produce no return value.
                reply.writeNoException();
                return true;
            }
            reply.writeString("android.support.customtabs.ICustomTabsCallback");
            return true;
        }
    }
}
