/*
 * Binder interface, written in the shape AIDL generates, that lets another process ask for an
 * emulator check and read its result. Stub is the receiving side: a service subclasses it,
 * implements the two methods, and returns it as its binder; onTransact maps each incoming
 * transaction code to one method and writes the reply. The caller must use the same descriptor and
 * transaction codes, sending the interface token first.
 */
package com.garnelin.simulator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Description : 跨进程模拟器检测 AIDL
 */
public interface IEmulatorCheck extends IInterface {

    boolean isEmulatorDetected();

    void performCheck();


    /**
     * attachInterface lets a caller in the same process get this object back directly from the
     * binder instead of going through parcels.
     */
    abstract class Stub extends Binder implements IEmulatorCheck {
        private static final String DESCRIPTOR = "com.garnelin.simulator.IEmulatorCheck";

        /**
         * These codes are the wire contract; a client must send FIRST_CALL_TRANSACTION for
         * isEmulatorDetected and the next value for performCheck.
         */
        static final int TRANSACTION_isEmulatorDetected = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_performCheck = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // For method calls the caller's interface token is checked against DESCRIPTOR, and
            // enforceInterface throws if they differ; system codes such as INTERFACE_TRANSACTION
            // skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_isEmulatorDetected: {
                    boolean checkResult = isEmulatorDetected();
                    reply.writeNoException();
                    // The boolean is sent as an int, 1 for true and 0 for false, after the
                    // no-exception marker, so the client must read them in that order.
                    reply.writeInt(checkResult ? 1 : 0);
                    return true;
                }

                case TRANSACTION_performCheck: {
                    performCheck();
                    reply.writeNoException();
                    return true;
                }

                default: {
                    // Unknown codes go to Binder's default handling, which covers the standard
                    // system transactions.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

}
