/*
 * Defines the Binder interface through which a client registers a callback, unregisters it, and
 * asks for an invalidation to be broadcast. Stub decodes transactions 1, 2 and 3 into
 * registerCallback, unregisterCallback and broadcastInvalidation. Proxy encodes the same calls
 * with matching codes and argument order, so the two sides must change together. registerCallback
 * returns an int client id, and unregisterCallback and broadcastInvalidation each take an int
 * client id. Register and unregister wait for a reply that can carry an exception, while broadcast
 * is one-way.
 */
package app.room.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements MultiInstanceInvalidationService {

        public Stub() {
            // Lets queryLocalInterface return this Stub, so asInterface hands same-process callers
            // the object directly instead of a Proxy.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        public static MultiInstanceInvalidationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            if (iInterface == null || !(iInterface instanceof MultiInstanceInvalidationService)) {
                return new MultiInstanceInvalidationService.Stub.Proxy(binder);
            } else {
                return (MultiInstanceInvalidationService) iInterface;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each of codes 1 to 3 must start with the descriptor token written by the Proxy,
            // otherwise enforceInterface throws.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            // 1598968902 is the interface descriptor query transaction
            if (code == 1598968902) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } else if (code == 1) {
                // Arguments are read in the order the Proxy writes them, callback binder then
                // name. The assigned id follows a no-exception marker, so the client's
                // readException sees success before it reads the int.
                int clientId = registerCallback(MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                reply.writeInt(clientId);
                return true;
            } else if (code == 2) {
                // The callback binder comes first, then the client id; only the no-exception
                // marker is written back.
                unregisterCallback(MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            } else if (code != 3) {
                // Codes other than the descriptor query and 1 to 3 fall back to Binder's default
                // handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                // Code 3 arrives one-way, so nothing is written to the reply.
                broadcastInvalidation(data.readInt(), data.createStringArray());
                return true;
            }
        }

        private static class Proxy implements MultiInstanceInvalidationService {

            private IBinder binder;

            Proxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public int registerCallback(MultiInstanceInvalidationCallback callback, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    // Writes the callback's binder so the Stub can rebuild a callback from it with
                    // asInterface.
                    data.writeStrongInterface(callback);
                    data.writeString(name);
                    this.binder.transact(1, data, reply, 0);
                    // readException rethrows any exception the service wrote, so the int is read
                    // only after a successful call.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels are recycled in finally, whether or not the call threw.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeStrongInterface(callback);
                    data.writeInt(clientId);
                    this.binder.transact(2, data, reply, 0);
                    // No result follows, but readException still surfaces a failure reported by
                    // the service.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeInt(clientId);
                    data.writeStringArray(tables);
                    // Flag 1 makes the broadcast one-way: no reply parcel is used and the caller
                    // does not block for the receiver.
                    this.binder.transact(3, data, (Parcel) null, 1);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    /**
     * Returns the int id that the Stub writes into the reply after the no-exception marker.
     */
    int registerCallback(MultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    /**
     * Takes the callback together with an int client id, in that order on the wire.
     */
    void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) throws RemoteException;

}
