/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): the identifier supplier handed to
 * IIdentifierListener.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
