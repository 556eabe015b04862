/*
 * Receives the result of an identifier support check. It logs whether the check is supported, the
 * supplier and the elapsed time, and stores the supplier on the manager only when supported.
 */
package com.cynovia.project;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.mobile.base.utils.Logger;
import com.mobile.msa.MsaManager;

public final class IdentifierCallback implements IIdentifierListener {
    public final long startTime;
    public final MsaManager msaManager;


    public IdentifierCallback(MsaManager manager, long j) {
        msaManager = manager;
        startTime = j;
    }

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        MsaManager manager = msaManager;
        manager.getClass();
        StringBuilder stringBuilder =
                (new StringBuilder("isSupport : ")).append(isSupport).append(" , IdSupplier : ")
                .append(idSupplier).append(" , \u8017\u65f6 : ");
        long currentTimeMillis = System.currentTimeMillis();
        // Milliseconds since startTime, the value passed at construction; for example, a start of
        // 1000 and a current time of 1250 log 250.
        String str = stringBuilder.append(currentTimeMillis - startTime).toString();
        Logger.log(str);

        // When the check is not supported, any supplier already on the manager stays as it was.
        if(isSupport) {
            manager.idSupplier = idSupplier;
        }
    }
}
