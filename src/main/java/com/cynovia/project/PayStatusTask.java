/*
 * Runnable that delivers a result code and payload to one of several SDK components, chosen by
 * kind, so the delivery can be posted to another thread. Kinds 2 and 4 and the default forward the
 * code and a string payload to static dispatchers. Kind 0 also releases the shared ActivityHolder
 * before calling the channel listener. Kind 3 calls the merge listener, or logs when it is
 * missing. Kind 1 refreshes a red-packet list and shows a reward toast.
 */
package com.cynovia.project;

import android.app.Activity;

import com.faw.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.faw.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.faw.sdk.ui.phone.binding.PhoneBindingDialog;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;
import com.sdk.pay.strategy.AbstractStrategy;
import com.cynovia.project.game.GameActivity;

public final class PayStatusTask implements Runnable {
    public final Object payload;
    public final Object target;
    public final int code;
    public final int kind;

    public PayStatusTask(int code, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 2:
                PhoneBindingDialog.dispatchResult((PhoneBindingDialog) this.target, this.code, (String) this.payload);
                return;
            case 4:
                AbstractStrategy.notifyResult((AbstractStrategy) this.target, this.code, (String) this.payload);
                return;
            case 0:
                SdkManager sdkManager = (SdkManager) this.target;
                String result = (String) this.payload;
                // Codes -3 and -4 first pass the held activity, if one is set, to
                // ShellUtils.runOnUi with action 26.
                if (this.code == -3 || this.code == -4) {
                    ActivityHolder holder = ActivityHolder.getInstance();
                    Activity activity = holder.activity;
                    if (activity != null) {
                        ShellUtils.runOnUi(holder, 26, activity);
                    }
                }

                // The release happens for every code and always before the listener is called.
                ActivityHolder.getInstance().release();
                sdkManager.channelListener.onResult(this.code, result);
                return;
            case 3:
                MergeManager mergeManager = (MergeManager) this.target;
                String message = (String) this.payload;
                if (mergeManager.mergeListener != null) {
                    Logger.burialPoint("Sdk回调 onResult");
                    mergeManager.mergeListener.onResult(this.code, message);
                } else {
                    Logger.error("回调监听接口为空 , Merge Listener is Null");
                    Logger.error("Code : " + this.code + " , Message : " + message);
                }
                return;
            // red pack
            case 1:
                PacketRootFrame frame = (PacketRootFrame) this.target;
                SqlRedPacketModel model = (SqlRedPacketModel) this.payload;
                int frameIndex = PacketRootFrame.frameIndex;
                frame.hideLoading();
                // Here code is a list position, not a status: List.remove(int) drops the entry at
                // that index and throws IndexOutOfBoundsException when it is out of range.
                frame.packetList.remove(this.code);
                // 更新某一条数据
                if (this.code == 0) {
                    frame.packetList.add(this.code, model);
                } else {
                    frame.packetList.add(model);
                }

                frame.adapter.notifyDataSetChanged();
                // Type 1 and a null type both append the same unit suffix to the value, type 2
                // shows the value alone, and any other type shows no toast.
                if (model.getRewardType() != null) {
                    switch (model.getRewardType()) {
                        case 1:
                            frame.toastMessage("打开获得了" + model.getRewardValue() + "元");
                            break;
                        case 2:
                            frame.toastMessage("打开获得了" + model.getRewardValue());
                    }
                } else {
                    frame.toastMessage("打开获得了" + model.getRewardValue() + "元");
                }
                return;
            // Kinds not listed, including negatives and 5 or more, go to GameActivity.
            default:
                GameActivity.invokePayResult((GameActivity) this.target, this.code, (String) this.payload);
        }

    }
}
