/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, an AAR of the MSA alliance that no registry
 * serves): the callback that InitSdk answers.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
