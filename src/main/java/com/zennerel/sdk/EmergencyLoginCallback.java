/*
 * Forwards each emergency login request to MergeManager.signIn, which takes account credentials in
 * its first two slots, phone credentials in the next two, plus a loading message.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.emergency.ILoginCallback;
import com.zennerel.sdk.manager.MergeManager;

public final class EmergencyLoginCallback implements ILoginCallback {

    public final MergeManager manager;

    public EmergencyLoginCallback(MergeManager manager) {
        this.manager = manager;
    }

    @Override
    public void callAccountLogin(String username, String password) {
        this.manager.signIn(username, password, null, null, "登录中...");
    }

    @Override
    public void callPhoneLogin(String phoneNumber, String verifyCode) {
        this.manager.signIn(null, null, phoneNumber, verifyCode, "登录中...");
    }

    @Override
    public void callSendCode(String phoneNumber) {
        // Differs from callPhoneLogin only in passing a null verification code.
        this.manager.signIn(null, null, phoneNumber, null, "登录中...");
    }
}
