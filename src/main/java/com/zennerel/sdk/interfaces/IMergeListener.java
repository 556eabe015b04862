package com.zennerel.sdk.interfaces;

import com.zennerel.sdk.models.MergeUserResult;

/**
 * The game's callback for every MergeSdk result; MergeManager calls it on the UI thread.
 */
public interface IMergeListener {
    void onInit();

    void onLoginResult(MergeUserResult user);

    void onLogout();

    void onPayResult(String orderId);

    void onSubmitRoleInfoResult(String message);

    void onExitResult();

    /**
     * Results that have no dedicated callback arrive here as a code and a text.
     */
    void onResult(int code, String message);
}
