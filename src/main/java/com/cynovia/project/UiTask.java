package com.cynovia.project;

import com.faw.sdk.utils.Logger;

/**
 * 5aw Sdk 在界面线程上的界面任务 , 按 position 区分（ShellUtils.runOnUi）: 26 关闭支付弹窗 ;
 * 0 注销中提示 , 9 悬浮窗主界面 , 18 实名信息 , 20 红包悬浮窗 , 27 隐藏悬浮球提示 的弹窗随各自的界面加入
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
            case 26:
                if (holder.payDialog != null && holder.payDialog.isShowing()) {
                    holder.payDialog.dismiss();
                }
                break;
            default:
                Logger.warn("UiTask --> position : " + position);
                break;
        }
    }
}
