// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.kernel.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The binder channel between the container's main and lite processes. */
public interface IIpcChannel extends IInterface {

    String DESCRIPTOR = "com.alibaba.ariver.kernel.api.IIpcChannel";

    abstract class Stub extends Binder implements IIpcChannel {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IIpcChannel asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIpcChannel) {
                return (IIpcChannel) local;
            }
            return () -> binder;
        }
    }
}
