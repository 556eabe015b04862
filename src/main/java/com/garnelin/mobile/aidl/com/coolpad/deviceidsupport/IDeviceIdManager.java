/*
 * Exposes four string queries of a remote identifier service over Binder, each taking the caller's
 * package name as its one argument. Stub.asInterface wraps a bound IBinder in a Proxy unless the
 * implementation is in this process. The Proxy writes the interface token and the package name,
 * sends the call's transaction code, and reads back a status and a string. Stub.onTransact reads
 * and writes the same values in the same order on the serving side.
 */
package com.garnelin.mobile.aidl.com.coolpad.deviceidsupport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the vendor service com.coolpad.deviceidsupport.IDeviceIdManager, written as aidl would generate it: the
 * descriptor and transaction codes are the vendor's, the method names those this app calls.
 */
public interface IDeviceIdManager extends IInterface {

    String queryOaid(String pkg) throws RemoteException;

    String queryUdid(String pkg) throws RemoteException;

    String queryAaid(String pkg) throws RemoteException;

    String queryVaid(String pkg) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdManager {

        private static final String DESCRIPTOR = "com.coolpad.deviceidsupport.IDeviceIdManager";

        /**
         * Codes run from FIRST_CALL_TRANSACTION + 0 in the order Oaid, Udid, Aaid, Vaid. This
         * order must match the serving side, because a swapped code would run a different remote
         * method with no error.
         */
        static final int TRANSACTION_queryOaid = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_queryUdid = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_queryAaid = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryVaid = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder maps to null. An in-process implementation found by queryLocalInterface is
         * used directly, and anything else is wrapped in a new Proxy.
         */
        public static IDeviceIdManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceIdManager) {
                return (IDeviceIdManager) iin;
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
                // Handles Binder's descriptor query by writing DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_queryOaid: {
                    // The token is checked before the package name is read, because the Proxy
                    // writes them in that order.
                    data.enforceInterface(DESCRIPTOR);
                    String result = queryOaid(data.readString());
                    // The no-exception marker is written ahead of the result, so the Proxy's
                    // readException sees it first.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_queryUdid: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = queryUdid(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_queryAaid: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = queryAaid(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_queryVaid: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = queryVaid(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            // Any code not listed here falls to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Used when the service is in another process; each method becomes one blocking
         * transaction on the stored binder.
         */
        private static class Proxy implements IDeviceIdManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String queryOaid(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The package name follows the token as the only argument.
                    data.writeString(pkg);
                    // Flags 0 makes the call two-way, so this thread blocks until the remote reply
                    // arrives.
                    mRemote.transact(TRANSACTION_queryOaid, data, reply, 0);
                    // Throws the remote side's exception, if it sent one, before the result is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both Parcels return to the pool on every exit path, including a thrown
                    // RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String queryUdid(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    mRemote.transact(TRANSACTION_queryUdid, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String queryAaid(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    mRemote.transact(TRANSACTION_queryAaid, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String queryVaid(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    mRemote.transact(TRANSACTION_queryVaid, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
