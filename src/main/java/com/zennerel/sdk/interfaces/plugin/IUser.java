/*
 * User plugin contract covering login, logout, exit, real-name and extra-data submission; the
 * three support methods tell whether the plugin handles logout, exit and real-name.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.sdk.models.MergeUserExtraData;

import org.json.JSONObject;

public interface IUser {

    void init(Activity activity);

    void login();

    void logout();

    void exitGame(Activity activity);

    void realName(JSONObject jsonObject);

    void submitExtraData(MergeUserExtraData retExtraInfoData);

    boolean supportLogoutMethod();

    boolean supportExitGameMethod();

    boolean supportRealNameMethod();
}
