/*
 * Defines a four-method remote identifier service reached over Binder; no call takes an argument,
 * and each returns one string. A client passes the bound IBinder to Stub.asInterface and receives
 * either the in-process implementation or a Proxy. The Proxy writes only the interface token,
 * sends the call's transaction code, and reads back a status and a string. Stub.onTransact on the
 * serving side produces these in the same order.
 */
package com.garnelin.mobile.aidl.com.asus.msa.SupplementaryDID;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the vendor service com.asus.msa.SupplementaryDID.IDidAidlInterface, written as aidl would generate it: the
 * descriptor and transaction codes are the vendor's, the method names those this app calls.
 */
public interface IDidAidlInterface extends IInterface {

    String getUDID() throws RemoteException;

    String getOAID() throws RemoteException;

    String getVAID() throws RemoteException;

    String getAAID() throws RemoteException;

    abstract class Stub extends Binder implements IDidAidlInterface {

        private static final String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";

        /**
         * Numbering starts one past FIRST_CALL_TRANSACTION. Shifting any of these values would
         * route a call to a different remote method.
         */
        static final int TRANSACTION_getUDID = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getOAID = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getVAID = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAAID = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from this process answers queryLocalInterface with
         * its own object, which is returned as is. Any remote binder is wrapped in a new Proxy on
         * each call.
         */
        public static IDidAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDidAidlInterface) {
                return (IDidAidlInterface) iin;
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
                // Lets a peer read this object's descriptor without calling a method.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getUDID: {
                    // Checks the incoming interface token against DESCRIPTOR; no arguments follow
                    // it for these calls.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getUDID();
                    // Writing the no-exception marker before the string keeps the reply in the
                    // layout the Proxy expects.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getOAID: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getOAID();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getVAID: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getVAID();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getAAID: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getAAID();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            // Codes other than the four listed here are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDidAidlInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getUDID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // With no arguments, the data Parcel carries only the interface token.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A flags value of 0 means the call blocks until the remote side replies.
                    mRemote.transact(TRANSACTION_getUDID, data, reply, 0);
                    // Throws here if the serving side wrote an exception instead of the
                    // no-exception marker.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycled in finally, so both pooled Parcels are released whether the call
                    // returns or throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getOAID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVAID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAAID, data, reply, 0);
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
