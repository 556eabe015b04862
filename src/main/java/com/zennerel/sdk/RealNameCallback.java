/*
 * Completes login after a real-name verification request. Success caches the credentials this
 * object was built with in the GameEmergency preferences. It then passes the reply to
 * loginByExtension, the same finish LoginCallback uses for verified accounts.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.sdk.common.utils.SharedPreferencesUtils;

public final class RealNameCallback implements IApiCallback {

    public final MergeManager manager;
    public final String username;
    public final String password;

    public RealNameCallback(MergeManager manager, String username, String password) {
        this.manager = manager;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onSuccess(String msg, final String rsp) {
        manager.dismissLoadingDialog();
        SharedPreferencesUtils.saveCacheData(manager.getGameActivity(), "GameEmergency", "username", username);
        SharedPreferencesUtils.saveCacheData(manager.getGameActivity(), "GameEmergency", "password", password);
        manager.loginByExtension(rsp);
    }

    @Override
    public final void onFailed(String msg) {
        // Failure reuses code 404103, the same code LoginCallback reports for a failed login.
        manager.dismissLoadingDialog();
        manager.onResult(404103, "实名认证失败 , " + msg);
    }
}
