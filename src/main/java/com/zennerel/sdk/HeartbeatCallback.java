/*
 * Heartbeat API callback that only writes debug logs: the result and message on success, and the
 * error text on failure.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.utils.Logger;

/**
 * 心跳 Api 回调 <br />
 */
public final class HeartbeatCallback implements IApiCallback {

    @Override
    public void onSuccess(String msg, String result) {
        Logger.debug("心跳成功 --> Data : " + result + " , Msg : " + msg);
    }

    @Override
    public void onFailed(String error) {
        Logger.debug("心跳失败 --> " + error);
    }

}
