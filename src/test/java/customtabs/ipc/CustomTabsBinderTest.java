/*
 * Tests the custom-tabs AIDL classes against raw Binder parcels. The first test shows asInterface
 * returning a local stub as it is but wrapping a plain Binder in a proxy. That proxy's calls reach
 * RemoteService as transactions, and RemoteService in turn calls the passed callback over its own
 * binder. The second test writes parcels by hand in the order the callback stub reads them, then
 * checks what the stub dispatched and the reply it wrote.
 */
package customtabs.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsBinderTest {
  private static final String SERVICE = "android.support.customtabs.ICustomTabsService";
  private static final String CALLBACK = "android.support.customtabs.ICustomTabsCallback";

  /** Records what the callback stub dispatches. */
  static class RecordingCallback extends ICustomTabsCallback.CustomTabsCallbackStub {
    /**
     * One line per call, in arrival order, so a whole exchange can be compared as a single list.
     */
    final List<String> calls = new ArrayList<>();

    /**
     * Echoes the incoming bundle's "k" string back under "echo", which the second test reads out
     * of the reply.
     */
    @Override public Bundle onExtraCallbackWithResult(String name, Bundle args) {
      calls.add("extraWithResult " + name);
      Bundle result = new Bundle();
      result.putString("echo", args.getString("k"));
      return result;
    }
    @Override public void onMessageChannelReady(Bundle extras) { calls.add("ready"); }
    @Override public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
      // The last field prints true when the sender wrote a 0 presence flag, so no bundle was read.
      calls.add("relation " + relation + " " + origin + " " + result + " " + (extras == null));
    }
    @Override public void onPostMessage(String message, Bundle extras) { calls.add("post " + message); }
    @Override public void onNavigationEvent(int event, Bundle extras) {
      calls.add("navigation " + event + " " + (extras == null ? null : extras.getString("k")));
    }
    @Override public void onExtraCallback(String name, Bundle args) { calls.add("extra " + name); }
  }

  /** A remote service: a binder of another process, reached only through transactions. */
  static class RemoteService extends Binder {
    final List<String> calls = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      // enforceInterface throws unless the caller wrote the SERVICE token first, so a proxy
      // writing a different descriptor fails here.
      data.enforceInterface(SERVICE);
      // Code 2 reads warmup's long. Codes 3 and 10 both read the callback binder, and 10 then
      // reads a presence int and the bundle. Any other code returns false, leaving it unhandled.
      if (code == 2) {
        calls.add("warmup " + data.readLong());
      } else if (code == 3 || code == 10) {
        IBinder callback = data.readStrongBinder();
        // With extras k=v and a nonzero flag this reads the bundle, and code 10 then logs
        // "sendExtras v".
        Bundle extras = code == 10 && data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        calls.add((code == 3 ? "newSession" : "sendExtras " + extras.getString("k")));
        // Each session call answers at once with navigation event 5 on the caller's callback
        // binder.
        notifyNavigation(callback, 5);
      } else {
        return false;
      }
      reply.writeNoException();
      // A no-exception header and then 1, which the proxy reports as true, as the assertTrue lines
      // below check.
      reply.writeInt(1);
      return true;
    }

    private void notifyNavigation(IBinder callback, int event) {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        // Writes what the callback stub reads for code 2: the token, the event, then 0 so no
        // bundle follows. This is why the callback logs "navigation 5 null".
        data.writeInterfaceToken(CALLBACK);
        data.writeInt(event);
        data.writeInt(0);
        callback.transact(2, data, reply, 0);
        // readException rethrows any exception the callback wrote into the reply. A
        // RemoteException becomes an AssertionError so the test fails outright.
        reply.readException();
      } catch (android.os.RemoteException e) {
        throw new AssertionError(e);
      } finally {
        // Both parcels come from the pool and are returned on every path, thrown or not.
        data.recycle();
        reply.recycle();
      }
    }
  }

  @Test
  public void sameProcessBinderIsUsedDirectlyAndRemoteOneThroughTransactions() throws Exception {
    // attachInterface in the initializer registers the stub under SERVICE, so asInterface finds it
    // as a local interface and returns the same object.
    ICustomTabsService.CustomTabsServiceStub local = new ICustomTabsService.CustomTabsServiceStub() {
      @Override public boolean newSession(ICustomTabsCallback callback) { return true; }
      @Override public boolean warmup(long flags) { return true; }
      @Override public boolean sendExtras(ICustomTabsCallback callback, Bundle bundle) { return true; }
      @Override public IBinder asBinder() { return this; }
      { attachInterface(this, SERVICE); }
    };
    assertSame(local, ICustomTabsService.CustomTabsServiceStub.asInterface(local));
    assertNull(ICustomTabsService.CustomTabsServiceStub.asInterface(null));

    RemoteService remote = new RemoteService();
    // RemoteService attaches no interface, so asInterface has to wrap it in a proxy that works
    // only through transact.
    ICustomTabsService proxy = ICustomTabsService.CustomTabsServiceStub.asInterface(remote);
    RecordingCallback callback = new RecordingCallback();
    Bundle extras = new Bundle();
    extras.putString("k", "v");

    assertTrue(proxy.warmup(7L));
    assertTrue(proxy.newSession(callback));
    assertTrue(proxy.sendExtras(callback, extras));
    assertSame(remote, proxy.asBinder());
    assertEquals(List.of("warmup 7", "newSession", "sendExtras v"), remote.calls);
    // newSession and sendExtras each cause one navigation 5 with no extras, while warmup causes
    // none, giving two lines.
    assertEquals(List.of("navigation 5 null", "navigation 5 null"), callback.calls);
  }

  @Test
  public void callbackStubReadsEachTransactionsArgumentsInOrder() throws Exception {
    RecordingCallback callback = new RecordingCallback();
    Bundle args = new Bundle();
    args.putString("k", "v");

    // Each writer appends the arguments after the token in the stub's read order, and a trailing 0
    // marks an absent bundle. Code 3 reaches onExtraCallback and code 5 reaches onPostMessage.
    transact(callback, 3, p -> { p.writeString("tab"); p.writeInt(0); });
    transact(callback, 5, p -> { p.writeString("hello"); p.writeInt(0); });
    transact(callback, 6, p -> {
      p.writeInt(2);
      p.writeInt(1);
      Uri.writeToParcel(p, Uri.parse("https://origin.example"));
      p.writeInt(1);
      p.writeInt(0);
    });
    // Code 7 sends a present bundle with k=v. Its reply holds, after the header transact consumes,
    // a presence flag of 1 and then the echo bundle.
    Parcel reply = transact(callback, 7, p -> { p.writeString("name"); p.writeInt(1); args.writeToParcel(p, 0); });

    assertEquals(List.of("extra tab", "post hello", "relation 2 https://origin.example true true", "extraWithResult name"),
        callback.calls);
    assertEquals(1, reply.readInt());
    assertEquals("v", Bundle.CREATOR.createFromParcel(reply).getString("echo"));

    Parcel descriptor = Parcel.obtain();
    // The stub answers this code with its descriptor string, whatever the data parcel holds, and
    // that string must be CALLBACK.
    callback.transact(1598968902, Parcel.obtain(), descriptor, 0);
    // The reply is rewound because the stub left its position at the end of what it wrote.
    descriptor.setDataPosition(0);
    assertEquals(CALLBACK, descriptor.readString());
  }

  /**
   * Fills a data parcel with a call's arguments; the interface token is already written.
   */
  interface Writer { void write(Parcel p); }

  /**
   * Writes the CALLBACK token and the arguments, then rewinds data so the stub reads from the
   * start. It requires transact to report the code as handled, rewinds the reply and consumes its
   * exception header, so the caller reads the return value next.
   */
  private static Parcel transact(Binder binder, int code, Writer writer) throws Exception {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    data.writeInterfaceToken(CALLBACK);
    writer.write(data);
    data.setDataPosition(0);
    assertTrue(binder.transact(code, data, reply, 0));
    reply.setDataPosition(0);
    reply.readException();
    return reply;
  }
}
