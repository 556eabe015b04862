/*
 * Binds to a remote service with two string-returning calls that differ only in their transaction
 * code. Each Proxy method sends the interface token under its own code, waits for the reply,
 * checks it for a reported exception and reads one string. Stub.onTransact dispatches on the code
 * to getDeviceId or getUdid and replies in the same layout. asInterface returns the local Stub for
 * an in-process binder and a Proxy otherwise.
 */
package com.garnelin.mobile.aidl.com.zui.deviceidservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the vendor service com.zui.deviceidservice.IDeviceidInterface, written as aidl would generate it: the
 * descriptor and transaction codes are the vendor's, the method names those this app calls.
 */
public interface IDeviceidInterface extends IInterface {

    String getDeviceId() throws RemoteException;

    String getUdid() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceidInterface {

        private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";

        /**
         * getDeviceId is the first call and getUdid the second. The order must equal the remote
         * service's, since only the code tells the two otherwise identical requests apart.
         */
        static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getUdid = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives a null result, so callers must check the result before calling
         * through it.
         */
        public static IDeviceidInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceidInterface) {
                return (IDeviceidInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case checks the token, calls the implementation, then writes the no-exception
            // marker and the string, which is the layout both Proxy methods read back.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getDeviceId: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getDeviceId();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getUdid: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getUdid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            // Codes other than the two calls and INTERFACE_TRANSACTION fall through to Binder's
            // default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDeviceidInterface {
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
                    // A synchronous call: the reply is complete when transact returns.
                    mRemote.transact(TRANSACTION_getDeviceId, data, reply, 0);
                    reply.readException();
                    // Null if the service replied with a null string.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getUdid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The request is the same as in getDeviceId except for the code, so using the
                    // wrong constant here would quietly return the other identifier.
                    mRemote.transact(TRANSACTION_getUdid, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both Parcels are released on every path.
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
