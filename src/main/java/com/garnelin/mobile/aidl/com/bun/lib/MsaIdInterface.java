/*
 * Gives a client three string queries on a remote identifier service over Binder; none takes an
 * argument. Stub.asInterface turns a bound IBinder into either the local implementation or a
 * Proxy. The Proxy marshals each call into a Parcel holding the interface token, sends it under
 * its transaction code, and reads back a status and one string. Stub.onTransact mirrors that
 * layout when this process serves the interface.
 */
package com.garnelin.mobile.aidl.com.bun.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the vendor service com.bun.lib.MsaIdInterface, written as aidl would generate it: the
 * descriptor and transaction codes are the vendor's, the method names those this app calls.
 */
public interface MsaIdInterface extends IInterface {

    String getOaid() throws RemoteException;

    String getVaid() throws RemoteException;

    String getAaid() throws RemoteException;

    abstract class Stub extends Binder implements MsaIdInterface {

        private static final String DESCRIPTOR = "com.bun.lib.MsaIdInterface";

        /**
         * Codes start at FIRST_CALL_TRANSACTION + 2, leaving + 0 and + 1 with no method here. A
         * call under those codes falls through to Binder's default handling.
         */
        static final int TRANSACTION_getOaid = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getVaid = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAaid = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null input, the same object when the binder is local, and a fresh Proxy
         * otherwise.
         */
        public static MsaIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof MsaIdInterface) {
                return (MsaIdInterface) iin;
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
                // Replies with the descriptor, so a peer can confirm which interface this is.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getOaid: {
                    // Throws if the caller's interface token is not this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getOaid();
                    // The status marker goes first because the Proxy reads it before the string.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getVaid: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getVaid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getAaid: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getAaid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Holds the remote binder and sends one blocking transaction per method call.
         */
        private static class Proxy implements MsaIdInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token is the whole content of the request.
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getOaid, data, reply, 0);
                    // Surfaces any exception the serving side wrote in place of a result.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycling in finally releases both Parcels on every path, including when
                    // transact throws RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 waits for the reply instead of sending the call one-way.
                    mRemote.transact(TRANSACTION_getVaid, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAaid, data, reply, 0);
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
