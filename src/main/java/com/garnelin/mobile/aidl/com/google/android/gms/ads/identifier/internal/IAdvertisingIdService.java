/*
 * Wraps a single remote call, getId, that takes no arguments and returns one string over Binder.
 * Stub.asInterface yields the local implementation or a Proxy. The Proxy's request Parcel holds
 * only the interface token, and its reply holds a status followed by the string; Stub.onTransact
 * writes the reply in that order.
 */
package com.garnelin.mobile.aidl.com.google.android.gms.ads.identifier.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the vendor service com.google.android.gms.ads.identifier.internal.IAdvertisingIdService, written as aidl would generate it: the
 * descriptor and transaction codes are the vendor's, the method names those this app calls.
 */
public interface IAdvertisingIdService extends IInterface {

    String getId() throws RemoteException;

    abstract class Stub extends Binder implements IAdvertisingIdService {

        private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

        /**
         * The only method uses the first call code, FIRST_CALL_TRANSACTION + 0, and the serving
         * side must use the same value.
         */
        static final int TRANSACTION_getId = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder is in this process, and
         * otherwise a new Proxy.
         */
        public static IAdvertisingIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAdvertisingIdService) {
                return (IAdvertisingIdService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getId: {
                    // Rejects a request whose interface token does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getId();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            // Other codes are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAdvertisingIdService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This is a blocking two-way call, since flags is 0.
                    mRemote.transact(TRANSACTION_getId, data, reply, 0);
                    // Rethrows any exception reported by the remote side before reading the id.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycled in finally, so both Parcels are released even if the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
