/*
 * Receives the server's answer to a role data report and, whether it succeeded or failed, passes
 * the manager's extra data on to the channel user plugin.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

public final class RoleReportCallback implements IApiCallback {

    public final MergeManager manager;

    public RoleReportCallback(MergeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailed(String reason) {
        Logger.log( "游戏角色信息上报失败 , " + reason);
        // 继续上报
        UserPlugin.getInstance().submitExtraData(manager.getUserExtraData());
    }

    @Override
    public void onSuccess(String url, String result) {
        Logger.log( "游戏角色信息上报成功");
        try {
            final JSONObject resultData = new JSONObject(result);
            // getString throws when roleCreateTime is absent; that is only logged and the data
            // goes on with its earlier creation time.
            String roleCreateTime = resultData.getString("roleCreateTime");
            this.manager.getUserExtraData().setRoleCreateTime(roleCreateTime);
        } catch (Exception e) {
            Logger.error(e);
        }
        // 继续上报
        UserPlugin.getInstance().submitExtraData(this.manager.getUserExtraData());
    }
}
