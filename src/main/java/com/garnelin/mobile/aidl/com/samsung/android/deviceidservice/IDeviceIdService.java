/*
 * Gives binder access to a remote service with one call that returns a string. Proxy.getDeviceId
 * sends a request carrying only the interface token and reads the string from the reply.
 * Stub.onTransact serves the same request by calling getDeviceId and writing its result after the
 * no-exception marker. asInterface picks the local Stub or a Proxy depending on where the binder
 * lives.
 */
package com.garnelin.mobile.aidl.com.samsung.android.deviceidservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the vendor service com.samsung.android.deviceidservice.IDeviceIdService, written as aidl would generate it: the
 * descriptor and transaction codes are the vendor's, the method names those this app calls.
 */
public interface IDeviceIdService extends IInterface {

    String getDeviceId() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {

        private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

        /**
         * Must match the remote service's code for its first call; any other value would reach a
         * different method or none.
         */
        static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder was created in this process by a Stub with this
            // descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceIdService) {
                return (IDeviceIdService) iin;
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
                case TRANSACTION_getDeviceId: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getDeviceId();
                    // The no-exception marker goes first because the Proxy calls readException
                    // before readString; writing the result first would make the Proxy misread the
                    // reply.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDeviceIdService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the service replies, since the flags are 0.
                    mRemote.transact(TRANSACTION_getDeviceId, data, reply, 0);
                    reply.readException();
                    // Returns null when the service wrote a null string.
                    return reply.readString();
                } finally {
                    // Recycled in finally, so a failed call still returns both Parcels to the
                    // pool.
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
