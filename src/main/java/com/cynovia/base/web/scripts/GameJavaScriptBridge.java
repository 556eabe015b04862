/*
 * Exposes methods the game page calls from JavaScript and turns each call into a ShellEvent sent
 * through the base class's postMessage. Exit and logout post bare codes. The pay and role-report
 * calls first require the page's uid to equal the id of the account given to the constructor, then
 * post a JSON payload that pairs the page's data with that account.
 */
package com.cynovia.base.web.scripts;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garnelin.web.BaseJavaScripts;
import com.cynovia.base.ShellLog;
import com.cynovia.base.models.ShellRoleInfo;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.event.ShellCode;
import com.cynovia.base.models.event.ShellEvent;
import com.cynovia.base.models.pay.PayModel;

import org.json.JSONObject;

public class GameJavaScriptBridge extends BaseJavaScripts {

    private final UserAccount currentUser;

    public GameJavaScriptBridge(Activity context, UserAccount currentUser) {

        super(context);
        this.currentUser = currentUser;
    }

    @JavascriptInterface
    public void h5Exit() {

        ShellLog.logDebug("h5Exit");
        postMessage(new ShellEvent(ShellCode.EXIT));
    }

    @JavascriptInterface
    public void h5Logout() {

        // Posts the same SWITCH_ACCOUNT code as the float bridge's switchAccount.
        ShellLog.logDebug("h5Logout");
        postMessage(new ShellEvent(ShellCode.SWITCH_ACCOUNT));
    }

    @JavascriptInterface
    public void h5Pay(String uid, String payInfo) {

        ShellLog.logDebug("h5Pay --> Current User : " + currentUser);
        ShellLog.logDebug("h5Pay --> Uid : " + uid + " , PayInfo : " + payInfo);
        if (uid.equals(currentUser.getUserId())) {
            try {
                JSONObject data = new JSONObject();
                PayModel payModel = new Gson().fromJson(payInfo, PayModel.class);
                data.put("pay", new GsonBuilder().disableHtmlEscaping().create().toJson(payModel));
                data.put("user", new GsonBuilder().disableHtmlEscaping().create().toJson(currentUser));
                postMessage(new ShellEvent(ShellCode.ORDER_PAY, data.toString()));
            } catch (Exception e) {
                ShellLog.logException(e);
            }
        } else {
            Toast.makeText(mContext, "支付异常，用户信息数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void h5Submit(String uid, String dataType, String roleInfo) {

        ShellLog.logDebug("h5Submit --> Uid : " + uid + " , DataType : " + dataType + " , RoleInfo : " + roleInfo);
        if (uid.equals(currentUser.getUserId())) {
            try {
                // Builds the same two-level payload as h5Pay, with dataType copied as given and
                // the role text passed through ShellRoleInfo, which drops any keys that class does
                // not declare.
                JSONObject data = new JSONObject();
                data.put("dataType", dataType);
                ShellRoleInfo roleInfo1 = new Gson().fromJson(roleInfo, ShellRoleInfo.class);
                data.put("role", new GsonBuilder().disableHtmlEscaping().create().toJson(roleInfo1));
                data.put("user", new GsonBuilder().disableHtmlEscaping().create().toJson(currentUser));
                postMessage(new ShellEvent(ShellCode.SUBMIT_ROLE_INFO, data.toString()));
            } catch (Exception e) {
                ShellLog.logException(e);
            }
        } else {
            Toast.makeText(mContext, "角色信息上报异常，用户信息数据错误", Toast.LENGTH_SHORT).show();
        }
    }

}
