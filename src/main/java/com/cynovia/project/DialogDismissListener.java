/*
 * Reacts to a dialog closing according to the type given at construction. Types 2 and 3 log a
 * message and reload the account activities config through SdkManager, while 0, 1 and every other
 * value mark the FloatViewManager2 instance as showing again.
 */
package com.cynovia.project;

import android.content.DialogInterface;

import com.faw.sdk.utils.Logger;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int type;

    public DialogDismissListener(int i) {
        this.type = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                FloatViewManager2.getInstance().setShowing(true);
                return;
            case 1:
                FloatViewManager2.getInstance().setShowing(true);
                return;
            case 2:
                // The two config cases differ only in the logged text.
                Logger.debug("微信绑定步骤弹窗关闭 , 刷新活动配置");
                SdkManager.getInstance().loadAccountActivitiesConfig();
                return;
            case 3:
                Logger.debug("支付宝绑定弹窗关闭 , 刷新活动配置");
                SdkManager.getInstance().loadAccountActivitiesConfig();
                return;
            default:
                FloatViewManager2.getInstance().setShowing(true);
                return;
        }
    }
}
