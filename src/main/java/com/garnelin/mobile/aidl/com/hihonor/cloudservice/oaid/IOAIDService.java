/*
 * Wraps a remote service with a single call that hands it a callback. The Proxy writes the
 * callback's binder into a Parcel and transacts it. The Stub turns the received binder back into
 * an IOAIDCallBack through IOAIDCallBack.Stub.asInterface before calling registerCallBack. The
 * call returns nothing, so anything the service sends later can only come through the passed
 * callback.
 */
package com.garnelin.mobile.aidl.com.hihonor.cloudservice.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the vendor service com.hihonor.cloudservice.oaid.IOAIDService, written as aidl would generate it: the
 * descriptor and transaction codes are the vendor's, the method names those this app calls.
 */
public interface IOAIDService extends IInterface {

    void registerCallBack(IOAIDCallBack callBack) throws RemoteException;

    abstract class Stub extends Binder implements IOAIDService {

        private static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDService";

        /**
         * This is the sole call, at the first transaction code, and it must stay aligned with the
         * remote service's numbering.
         */
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when the binder lives in this process,
         * and otherwise a Proxy over it.
         */
        public static IOAIDService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IOAIDService) {
                return (IOAIDService) iin;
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
                case TRANSACTION_registerCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a strong binder. asInterface yields the local
                    // callback object if it lives in this process, a callback Proxy if it does
                    // not, and null if the sender wrote none.
                    registerCallBack(IOAIDCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IOAIDService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallBack(IOAIDCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Passes the callback's binder rather than the object, so the remote side can
                    // call back into it; a null callback is sent as a null binder.
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerCallBack, data, reply, 0);
                    // Rethrows an exception the service reported, once the blocking transact has
                    // returned.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
