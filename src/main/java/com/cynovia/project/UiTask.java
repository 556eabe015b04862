/*
 * Picks a dialog by position and shows it through holder, which supplies the activity to build it
 * and the pay dialog to close.
 */
package com.cynovia.project;

import com.faw.sdk.ui.floating.hide.FloatHideDialog;
import com.faw.sdk.ui.floating.normal.main.NormalFloatingDialog;
import com.faw.sdk.ui.floating.redPacket.RedPacketFloatingDialog;
import com.faw.sdk.ui.services.contact.ContactUsDialog;
import com.faw.sdk.utils.Logger;

/**
 * 5aw Sdk 在界面线程上的界面任务 , 按 position 区分（ShellUtils.runOnUi）: 26 关闭支付弹窗 ; 9 悬浮窗主界面 ,
 * 20 红包悬浮窗（9 与 20 关闭后重新显示悬浮球）, 27 隐藏悬浮球提示 , 6 联系客服 ; 0 注销中提示 , 18 实名信息 没有弹窗（见 README）
 */
public final class UiTask implements Runnable {

    public final ActivityHolder holder;
    public final int position;

    public UiTask(ActivityHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        switch (position) {
            case 9:
                // DialogDismissListener kinds 0 and 1 tell the two floating dialogs apart when
                // they close.
                holder.showDialogWithListener(new NormalFloatingDialog(holder.activity), new DialogDismissListener(0));
                break;
            case 20:
                holder.showDialogWithListener(new RedPacketFloatingDialog(holder.activity), new DialogDismissListener(1));
                break;
            case 27:
                // The hide and contact dialogs go through showDialog with no dismiss listener.
                holder.showDialog(new FloatHideDialog(holder.activity));
                break;
            case 6:
                holder.showDialog(new ContactUsDialog(holder.activity));
                break;
            case 26:
                // Only a pay dialog that exists and is showing is dismissed, so a repeated call
                // does nothing.
                if (holder.payDialog != null && holder.payDialog.isShowing()) {
                    holder.payDialog.dismiss();
                }
                break;
            // Any other position, e.g. 3, shows nothing and is only logged as a warning.
            default:
                Logger.warn("UiTask --> position : " + position);
                break;
        }
    }
}
