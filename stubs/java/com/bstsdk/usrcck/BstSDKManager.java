package com.bstsdk.usrcck;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

import org.json.JSONObject;

/**
 * Stand-in for the Bst channel SDK (not served by any registry). Init answers on the main thread
 * later, as an SDK does. Sign-in logs in the account it is
 * given (loginUserId), none gives a login failure; recharge answers unpaid unless paid is set by a
 * test's own call; uploaded role data and the last order are kept.
 */
public class BstSDKManager {
    private static final BstSDKManager instance = new BstSDKManager();

    public static BstSDKManager getInstance() {
        return instance;
    }

    public GCallback callback;
    public String loginUserId;
    public boolean paid;
    public boolean resumed;
    public OrderInfo lastOrder;
    public GameRoleData lastRole;

    public void init(Activity activity, GCallback callback) {
        this.callback = callback;
        if (activity == null) {
            callback.sdk_init_fail();
        } else {
            new Handler(Looper.getMainLooper()).post(callback::sdk_init_success);
        }
    }

    public void SdkShowLogin() {
        if (loginUserId == null || loginUserId.isEmpty()) {
            callback.sdk_login_fail(-1, "no account");
        } else {
            callback.sdk_login_success(loginUserId);
        }
    }

    public void SdkLogout() {
        callback.sdk_logout();
    }

    public void SdkShowRecharge(GameRoleData role, OrderInfo order, String timestamp, String sign) {
        lastRole = role;
        lastOrder = order;
        if (timestamp.isEmpty() || sign.isEmpty()) {
            callback.sdk_recharge_fail(-2, "bad sign");
        } else if (!paid) {
            callback.sdk_recharge_fail(-3, "unpaid");
        } else {
            callback.sdk_recharge_success("{\"cpOrderID\":" + JSONObject.quote(order.getCpOrderID()) + "}");
        }
    }

    public void SdkUploadGameRoleInfo(GameRoleData role) {
        lastRole = role;
    }

    public void onResume() {
        resumed = true;
    }

    public void onStop() {
        resumed = false;
    }
}
