/*
 * Carries one remote query over Binder, queryOpenId, which sends three strings and gets one string
 * back. A client gets a Proxy or the local implementation from Stub.asInterface. The Proxy writes
 * the token, then pkg, sign and type, and Stub.onTransact reads them back in that same order
 * before calling the implementation.
 */
package com.garnelin.mobile.aidl.com.heytap.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the vendor service com.heytap.openid.IOpenID, written as aidl would generate it: the
 * descriptor and transaction codes are the vendor's, the method names those this app calls.
 */
public interface IOpenID extends IInterface {

    String queryOpenId(String pkg, String sign, String type) throws RemoteException;

    abstract class Stub extends Binder implements IOpenID {

        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        /**
         * The single method uses FIRST_CALL_TRANSACTION + 0, which must match the serving side.
         */
        static final int TRANSACTION_queryOpenId = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out; a local binder is returned directly, and any other binder is
         * wrapped in a Proxy.
         */
        public static IOpenID asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IOpenID) {
                return (IOpenID) iin;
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
                case TRANSACTION_queryOpenId: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates these arguments left to right, so the three reads match the
                    // pkg, sign, type order the Proxy writes. Reordering either side would swap
                    // the values silently.
                    String result = queryOpenId(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IOpenID {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String queryOpenId(String pkg, String sign, String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This argument order is the wire format and must match the three reads in
                    // onTransact.
                    data.writeString(pkg);
                    data.writeString(sign);
                    data.writeString(type);
                    mRemote.transact(TRANSACTION_queryOpenId, data, reply, 0);
                    // Throws any exception the remote side reported before the result is read.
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
