/*
 * Defines a binder pool as a hand-written AIDL-style interface. A client wraps a pool binder with
 * asInterface, then calls initTracker or asks getBinder for another service's binder by class
 * name. BinderProxy writes each call into a Parcel that starts with DESCRIPTOR and is sent under a
 * transaction code. Stub.onTransact reads the Parcel back in the same order and calls the
 * implementation. Both sides must agree on the codes, the descriptor and the order of arguments
 * and results.
 */
package com.alibaba.analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder pool interface that hands out the other service binders.
public interface IBinderPoolAidlInterface extends android.os.IInterface {
    // Local-side IPC implementation stub class
    public abstract class Stub extends Binder implements IBinderPoolAidlInterface {
        /**
         * Written by the proxy as the interface token and checked by enforceInterface on the
         * receiving side, so both sides must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.alibaba.analytics.IBinderPoolAidlInterface";

        // Attaches this implementation to the binder under the interface descriptor.
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        // Returns the local implementation when in the same process, otherwise a proxy for the remote binder.
        public static IBinderPoolAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (((iInterface != null)) && (iInterface instanceof IBinderPoolAidlInterface)) {
                // same process
                return ((IBinderPoolAidlInterface) iInterface);
            }
            // different process
            return new BinderProxy(obj);
        }

        // Returns the current stub implementation
        @Override
        public IBinder asBinder() {
            return this;
        }

        // Dispatches incoming transactions to the implementation.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // The framework's interface query is answered with the descriptor alone; no
                // implementation method runs.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_initTracker: {
                    // Rejects a Parcel whose interface token does not match DESCRIPTOR before any
                    // argument is read.
                    data.enforceInterface(descriptor);
                    this.initTracker();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getBinder: {
                    data.enforceInterface(descriptor);
                    String _arg1 = data.readString();
                    IBinder _result = this.getBinder(_arg1);
                    // The no-exception header has to come before the result, because the proxy
                    // calls readException before readStrongBinder.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Proxy class, used to provide remote call interface
         */
        public static class BinderProxy implements IBinderPoolAidlInterface {
            public IBinder remote;

            public BinderProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void initTracker() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A flags value of 0 makes this a synchronous call that blocks until the
                    // remote side replies.
                    remote.transact(TRANSACTION_initTracker, _data, _reply, 0);
                    // Rethrows in the caller any exception that the remote side wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getBinder(String serviceClassName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceClassName);
                    remote.transact(TRANSACTION_getBinder, _data, _reply, 0);
                    _reply.readException();
                    // This can be null, for example when IBinderPoolImpl.getBinder fails and
                    // writes a null binder.
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        // Method ID
        static final int TRANSACTION_initTracker = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION, so reordering or renumbering them
         * breaks calls between a proxy and a stub built from different numbering.
         */
        static final int TRANSACTION_getBinder = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void initTracker() throws RemoteException;

    public IBinder getBinder(String serviceClassName) throws RemoteException;
}
