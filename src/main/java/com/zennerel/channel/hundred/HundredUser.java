/*
 * Bridges the merge SDK's user flow to the BstSDKManager channel SDK. initChannelSdk registers one
 * GCallback that turns channel events into onChannel* calls: init succeeds or fails with 404101,
 * login succeeds or fails with 404103, logout, and recharge succeeds or fails with 404104. Login
 * and recharge results reach the merge layer only through that callback, including recharges
 * started by HundredPay. login and exitGame only start the channel's own login and logout.
 * submitExtraData fills a GameRoleData from role data plus an event name and uploads it. Logout
 * and real name are declared unsupported and left empty, while exit is declared supported.
 */
package com.zennerel.channel.hundred;

import android.app.Activity;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.units.GCallback;
import com.zennerel.sdk.channel.ChannelProxyUser;
import com.zennerel.sdk.models.MergeExtraDataType;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

public class HundredUser extends ChannelProxyUser {

    @Override
    public void initChannelSdk(JSONObject initExtraDataJo) {
        Logger.debug("700 --> initChannelSdk , " + initExtraDataJo);
        // Uses mActivity from the parent class; the GCallback passed here is the only path by
        // which channel results come back.
        BstSDKManager.getInstance().init(mActivity, new GCallback() {
            // The window, webview, exit and relogin callbacks have empty bodies, so these channel
            // UI events are not relayed.
            @Override
            public void hide_sdk_loginwindow() {

            }


            @Override
            public void show_float_view(String s) {

            }

            @Override
            public void show_sdk_webview_width(int i) {

            }

            @Override
            public void show_sdk_webview() {

            }

            @Override
            public void close_sdk_rechargewindow() {

            }

            @Override
            public void exit_app() {

            }

            /**
             * SDK 初始化成功回调
             */
            @Override
            public void sdk_init_success() {
                // Hands the successful init back to the merge layer; no init data is passed along.
                onChannelInit();
            }

            /**
             * SDK 初始化失败回调
             */
            @Override
            public void sdk_init_fail() {
                // Init failure is reported as code 404101 with a fixed message.
                onChannelResult(404101, "渠道初始化失败");
            }

            /**
             * 登录成功回调接口
             *
             * @param Param1  用户ID
             */
            @Override
            public void sdk_login_success(String Param1) {
                Logger.debug("700 --> Login Success UserId : " + Param1);
                // The login result is a JSON object holding only userId; if building it throws,
                // the error is logged and no login result is reported.
                try {
                    JSONObject loginJo = new JSONObject();
                    loginJo.put("userId", Param1);
                    onChannelLoginResult(loginJo);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            /**
             * 登录失败回调接口
             */
            @Override
            public void sdk_login_fail(int I , String msg) {
                // Failure text embeds the channel's code, for example "Code : 2 , Message :
                // timeout", under merge code 404103.
                onChannelResult(404103, "Code : " + I + " , Message : " + msg);
            }

            /**
             * 登出成功回调接口
             */
            @Override
            public void sdk_logout() {
                onChannelLogoutResult();
            }

            /**
             * 支付成功回调接口
             */
            @Override
            public void sdk_recharge_success(String Param1) {
                Logger.debug("700 --> Pay Success Json : " + Param1);
                // Success is reported with an empty string; the JSON in Param1 is only logged.
                onChannelPayResult("");
            }

            /**
             * 充值失败回调接口
             */
            @Override
            public void sdk_recharge_fail(int I, String msg) {
                // Uses the same 404104 as HundredPay's local failures, so the code alone does not
                // show which side failed.
                onChannelResult(404104, "Code : " + I + " , Message : " + msg);
            }

            @Override
            public void relogin() {

            }

            @Override
            public void js_create_order_success_callback(String s) {

            }
        });
    }

    @Override
    public void login() {
        // Only opens the channel login window; the outcome arrives later in sdk_login_success or
        // sdk_login_fail.
        BstSDKManager.getInstance().SdkShowLogin();
    }

    @Override
    public void exitGame(Activity activity) {
        // Exit is carried out as a channel logout call, and the activity argument is unused.
        BstSDKManager.getInstance().SdkLogout();
    }

    @Override
    public void logout() {

    }

    @Override
    public void realName(JSONObject params) {

    }

    @Override
    public boolean supportLogoutMethod() {
        // Matches the empty logout() body, telling callers not to use it.
        return false;
    }

    @Override
    public boolean supportRealNameMethod() {
        return false;
    }

    @Override
    public boolean supportExitGameMethod() {
        // Declared supported because exitGame does call into the channel SDK.
        return true;
    }

    @Override
    public void submitExtraData(MergeUserExtraData mergeUserExtraData) {
        Logger.debug("700 submitExtraData , " + mergeUserExtraData);
        try {
            // Balance and VIP are fixed at "0", the unused fields are empty strings, and only the
            // server, role and power values come from the caller.
            GameRoleData gameRoleData = new GameRoleData();
            gameRoleData.setServerId(mergeUserExtraData.getServerId());
            //服务器名称
            gameRoleData.setServerName(mergeUserExtraData.getServerName());
            //角色ID
            gameRoleData.setRoleId(mergeUserExtraData.getRoleId());
            //角色名称
            gameRoleData.setRoleName(mergeUserExtraData.getRoleName());
            //角色等级
            gameRoleData.setRoleLevel(mergeUserExtraData.getRoleLevel());
            //余额
            gameRoleData.setRoleBalance("0");

            //工会角色ID
            gameRoleData.setPartyRoleId("");
            //战力
            gameRoleData.setRolePower(mergeUserExtraData.getRoleBatterPower());
            //角色vip等级
            gameRoleData.setVipLevel("0");
            //性别 没有填 ""
            gameRoleData.setRoleGender("");
            //工会名称 没有填 ""
            gameRoleData.setPartyName("");
            //玩家在游戏中的职业id 没有填 ""
            gameRoleData.setProfessionId("");
            //玩家在游戏中的职业 没有填 ""
            gameRoleData.setProfession("");
            // The friend list is always an empty JSON array, the same as in HundredPay.
            gameRoleData.setFriendList("[]");

            // The event name is picked by data type (CreateRole, EnterGame, SelectServer,
            // LevelUp); at most one branch matches, and any other type leaves the event name
            // unset.
            if(mergeUserExtraData.getDataType() == MergeExtraDataType.CreateRole){
                //事件名称
                gameRoleData.setEventName("创角");
            }
            if(mergeUserExtraData.getDataType() == MergeExtraDataType.EnterGame){
                //事件名称
                gameRoleData.setEventName("进入游戏");
            }
            if(mergeUserExtraData.getDataType() == MergeExtraDataType.SelectServer){
                //事件名称
                gameRoleData.setEventName("选择区服");
            }
            if(mergeUserExtraData.getDataType() == MergeExtraDataType.LevelUp){
                //事件名称
                gameRoleData.setEventName("升级");
            }

            Logger.debug("700 submitExtraData , GameRoelData : "+gameRoleData);
            // Any exception while building or uploading is logged only, and nothing is reported
            // back to the caller.
            BstSDKManager.getInstance().SdkUploadGameRoleInfo(gameRoleData);
        }catch (Exception e){
            Logger.error("700 --> submitExtraData 异常" , e);
        }
    }
}
