/*
 * Ad-event report callback that only logs: a debug line on success, and an error line with the
 * failure text.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.utils.Logger;

/**
 * 广告 上报 Api 回调 <br />
 */
public final class AdReportCallback implements IApiCallback {

    @Override
    public void onSuccess(String msg, String result) {
        Logger.debug("上报广告事件成功");
    }

    @Override
    public void onFailed(String error) {
        Logger.error("上报广告事件失败 , " + error);
    }

}
