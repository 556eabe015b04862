/*
 * Handles the outcome of the activation report. Success stores an isAppActive flag of true in the
 * MergeSdk preferences. Failure is only logged, so the flag keeps its earlier value and no retry
 * happens here.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.SharedPreferencesUtils;

public final class ActivateReportCallback implements IApiCallback {

    public final MergeManager manager;

    public ActivateReportCallback(MergeManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(String msg, String rsp) {
        Logger.debug("激活上报成功");
        SharedPreferencesUtils.saveCacheData(manager.getGameActivity(), "MergeSdk", "isAppActive", true);
    }

    @Override
    public final void onFailed(String msg) {
        Logger.warn("激活上报失败 , " + msg);
    }
}
