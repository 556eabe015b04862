/*
 * Lets this process receive results from a remote service over binder. Stub is the receiving side:
 * it unpacks each incoming transaction and calls onResult or onBundleResult on the implementation.
 * Proxy is the sending side: it packs the same arguments into a Parcel and transacts them on a
 * remote IBinder. asInterface chooses between them, returning the local Stub when the binder lives
 * in this process and a Proxy otherwise. Both sides must write and read every field in the same
 * order and under the same transaction codes, because a Parcel carries no field names.
 */
package com.garnelin.mobile.aidl.com.hihonor.cloudservice.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the vendor service com.hihonor.cloudservice.oaid.IOAIDCallBack, written as aidl would generate it: the
 * descriptor and transaction codes are the vendor's, the method names those this app calls.
 */
public interface IOAIDCallBack extends IInterface {

    void onResult(int code, long l, boolean b, float f, double d, String s) throws RemoteException;

    void onBundleResult(int code, android.os.Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IOAIDCallBack {

        private static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must match the remote side's
         * numbering, with onResult first and onBundleResult second; swapping them would hand one
         * call's Parcel to the other call's reader.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onBundleResult = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // Stub itself, which is how asInterface avoids building a Proxy for an in-process
            // binder.
            attachInterface(this, DESCRIPTOR);
        }

        public static IOAIDCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null result or an object of another interface means calls must be marshalled, so a
            // Proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IOAIDCallBack) {
                return (IOAIDCallBack) iin;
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
                // Answers the framework's descriptor query so that a caller can check which
                // interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult: {
                    // Rejects a Parcel whose interface token is not DESCRIPTOR before any field is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so these reads run in the order
                    // Proxy.onResult wrote the values: int, long, int used as a boolean (any
                    // non-zero value is true), float, double, string.
                    onResult(data.readInt(), data.readLong(), (data.readInt() != 0), data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBundleResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int says whether a Bundle follows; 0 means none was sent and the
                    // callback receives null, otherwise the Bundle is read from the rest of the
                    // Parcel.
                    onBundleResult(data.readInt(), (data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IOAIDCallBack {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(int code, long l, boolean b, float f, double d, String s) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    data.writeLong(l);
                    data.writeInt(b ? 1 : 0);
                    data.writeFloat(f);
                    data.writeDouble(d);
                    data.writeString(s);
                    // Flags 0 make this a blocking two-way call; readException then rethrows on
                    // this side any exception the remote implementation reported.
                    mRemote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both Parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onBundleResult(int code, android.os.Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    // Writes the presence flag the Stub checks before unparcelling, so a null
                    // Bundle arrives as null.
                    if (bundle != null) { data.writeInt(1); bundle.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onBundleResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
