/*
 * Wraps a remote IBinder as an IInterface for the flag-provider interface, hands that same binder
 * back from asBinder, and records a fixed interface descriptor.
 */
package fl;

import android.os.IBinder;
import android.os.IInterface;

public class FlagProviderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected FlagProviderProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.gms.flags.IFlagProvider";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
