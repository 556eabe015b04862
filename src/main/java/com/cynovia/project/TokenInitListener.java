/*
 * Receives the security SDK's init result, stores its token in slot 0 of a shared one-element
 * array, then opens a ConditionVariable to release a thread waiting for it.
 */
package com.cynovia.project;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class TokenInitListener implements APSecuritySdk.InitResultListener {
    public final String[] tokenHolder;
    public final ConditionVariable condition;

    public TokenInitListener(String[] strArr, ConditionVariable conditionVariable) {
        this.tokenHolder = strArr;
        this.condition = conditionVariable;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult tokenResult) {
        if (tokenResult != null) {
            this.tokenHolder[0] = tokenResult.apdidToken;
        }
        // open runs even for a null result, so a waiter is released either way; in that case slot
        // 0 keeps its previous value.
        this.condition.open();
    }
}
