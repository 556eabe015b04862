/*
 * Gives the floating page one JavaScript-callable method, switchAccount, which posts a
 * SWITCH_ACCOUNT ShellEvent through the base class's postMessage; the account passed to the
 * constructor is kept in a field.
 */
package com.cynovia.base.web.scripts;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.garnelin.web.BaseJavaScripts;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.event.ShellCode;
import com.cynovia.base.models.event.ShellEvent;

public class FloatJavaScriptBridge extends BaseJavaScripts {

    private final UserAccount currentUser;

    public FloatJavaScriptBridge(Activity context, UserAccount accountInfo) {

        super(context);
        currentUser = accountInfo;
    }

    @JavascriptInterface
    public void switchAccount() {

        postMessage(new ShellEvent(ShellCode.SWITCH_ACCOUNT));
    }

}
