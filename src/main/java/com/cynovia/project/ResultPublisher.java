/*
 * Only logs the received UserParams at debug level; a null value is logged as "null" rather than
 * failing.
 */
package com.cynovia.project;

import com.zennerel.sdk.interfaces.channel.IChannelLoginResultCallback;
import com.zennerel.sdk.models.params.UserParams;
import com.zennerel.sdk.utils.Logger;

/**
 * 应急登录的 Merge 登录结果回调：只记录结果（结果已由 MergeManager.login 交给游戏）
 */
public final class ResultPublisher implements IChannelLoginResultCallback {

    public final int kind;

    public ResultPublisher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLoginResultCallback(UserParams userParams) {
        Logger.debug("onLoginResultCallback --> result : " + userParams);
    }
}
