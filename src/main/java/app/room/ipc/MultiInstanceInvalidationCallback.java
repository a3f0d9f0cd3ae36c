/*
 * Defines a Binder interface for delivering table-invalidation notices across processes. Stub
 * receives incoming transactions and dispatches them to onInvalidated, while Proxy marshals the
 * same call onto a remote binder. asInterface returns the local Stub when the binder lives in this
 * process and otherwise wraps the binder in a Proxy. The call is one-way, so the sender neither
 * waits for nor receives a reply.
 */
package app.room.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback  extends IInterface {
    void onInvalidated(String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {
        /**
         * Registering the descriptor lets queryLocalInterface on this binder return the Stub
         * itself, so in-process callers skip marshalling.
         */
        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        public static MultiInstanceInvalidationCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iInterface == null || !(iInterface instanceof MultiInstanceInvalidationCallback)) {
                return new Proxy(binder);
            }
            return (MultiInstanceInvalidationCallback) iInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in the user transaction range must carry the interface token that the Proxy
            // writes first; enforceInterface throws if the token is missing or different.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            }
            // 1598968902 is the interface descriptor query transaction
            if (code != 1598968902) {
                if (code != 1) {
                    return super.onTransact(code, data, reply, flags);
                }
                // Code 1 is onInvalidated, and the table names are read back as one string array,
                // mirroring writeStringArray in the Proxy.
                onInvalidated(data.createStringArray());
                return true;
            }
            reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
            return true;
        }

        private static class Proxy implements MultiInstanceInvalidationCallback {
            private IBinder binder;

            Proxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // Flag 1 marks the call one-way, so no reply parcel is passed and transact
                    // returns without waiting for the receiver.
                    this.binder.transact(1, data, (Parcel) null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
