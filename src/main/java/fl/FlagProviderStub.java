/*
 * Serves the flag-provider Binder interface. The constructor registers this object under a fixed
 * descriptor, and onTransact then routes each incoming call. System codes go to Binder's default
 * handling first. Ordinary codes must carry the matching interface token before handleTransaction,
 * which subclasses override, receives them.
 */
package fl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class FlagProviderStub extends Binder implements IInterface {
    protected FlagProviderStub(String str) {
        // Registering here lets a same-process caller get this object back through
        // queryLocalInterface.
        attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    // Subclasses handle the interface's own transaction codes.
    protected boolean handleTransaction(int iCode, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are system transactions that Binder gets to handle first.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Parcel.enforceInterface throws a SecurityException if the caller wrote a different
            // descriptor token.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // A system code that the base Binder did not handle also falls through to here.
        return handleTransaction(code, data, reply, flags);
    }
}
