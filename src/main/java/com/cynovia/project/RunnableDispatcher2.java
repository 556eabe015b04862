/*
 * Runs one deferred UI or SDK step, chosen by type, on the target object, so one Runnable class
 * can be posted to handlers or runOnUiThread for many callers. Most cases pass the target to a
 * static runDeferred method of its class. The others reveal views, show a dialog or a toast, start
 * an animation, or post a follow-up RunnableDispatcher through the current activity.
 */
package com.cynovia.project;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import com.faw.sdk.models.sql.SqlGiftModel;
import com.faw.sdk.ui.floating.privilege.PrivilegeDialog;
import com.faw.sdk.ui.floating.redPacket.frame.gift.GiftFrame;
import com.faw.sdk.ui.floating.redPacket.frame.gift.root.GiftRootFrame;
import com.faw.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.faw.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.faw.sdk.ui.packet.exchange.PacketExchangeDialog;
import com.faw.sdk.ui.services.contact.ContactUsDialog;
import com.faw.sdk.ui.widget.webview.bridge.FloatingWebBridge;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.ui.reInit.ReInitDialog;
import com.garnelin.mobile.impl.official.OfficialHonorImpl;
import com.garnelin.mobile.impl.official.OfficialHuaWeiImpl;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.BaseFrameLayout;
import com.sdk.pay.strategy.AbstractStrategy;
import com.sdk.phoneauth.AliyunPhoneAuth;
import com.cynovia.project.game.GamePresenter;

public final class RunnableDispatcher2 implements Runnable {
    public final int type;
    public final Object target;
    public RunnableDispatcher2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0: {
                PrivilegeDialog.runDeferred((PrivilegeDialog) obj);
                return;
            }
            case 1: {
                GiftFrame.runDeferred((GiftFrame) obj);
                return;
            }
            case 2: {
                SqlGiftModel sqlGiftModel = (SqlGiftModel) obj;
                int i2 = GiftRootFrame.giftCount;
                // The gift is forwarded to the held activity's UI thread as RunnableDispatcher
                // type 10. If no activity is held, nothing happens.
                ActivityHolder holder = ActivityHolder.getInstance();
                Activity activity = holder.activity;
                if (activity != null) {
                    activity.runOnUiThread(new RunnableDispatcher(10, holder, sqlGiftModel));
                }
                return;
            }
            case 3: {
                PacketFrame.runDeferred((PacketFrame) obj);
                return;
            }
            case 4: {
                // Makes the packet frame's background, title, content and close views visible
                // together.
                PacketRootFrame packetRootFrame = (PacketRootFrame) obj;
                packetRootFrame.backgroundView.setVisibility(View.VISIBLE);
                packetRootFrame.titleView.setVisibility(View.VISIBLE);
                packetRootFrame.contentView.setVisibility(View.VISIBLE);
                packetRootFrame.closeView.setVisibility(View.VISIBLE);
                return;
            }
            case 5: {
                PacketExchangeDialog.runDeferred((PacketExchangeDialog) obj);
                return;
            }
            case 6: {
                ((ContactUsDialog) obj).contentView.setVisibility(View.VISIBLE);
                return;
            }
            case 7: {
                FloatingWebBridge.runDeferred((FloatingWebBridge) obj);
                return;
            }
            case 8: {
                MergeSdk sdk = (MergeSdk) obj;
                // The re-init dialog is created once with the game activity and reused afterwards.
                // A showing instance is dismissed before show is called again.
                if (sdk.reInitDialog == null) {
                    sdk.reInitDialog = new ReInitDialog(MergeManager.getInstance().getGameActivity());
                }
                if (sdk.reInitDialog.isShowing()) {
                    sdk.reInitDialog.dismiss();
                }
                sdk.reInitDialog.show();
                return;
            }
            case 9: {
                ContextRef contextRef = (ContextRef) obj;
                // prepare and loop let a toast appear from a thread that has no looper. prepare
                // throws if the thread already has a looper, and loop blocks this thread until its
                // looper quits.
                Looper.prepare();
                Toast.makeText((Context) contextRef.contextRef.get(), "系统奔溃了,即将退出应用", Toast.LENGTH_SHORT).show();
                Looper.loop();
                return;
            }
            case 10: {
                OfficialHonorImpl.runDeferred((OfficialHonorImpl) obj);
                return;
            }
            case 11: {
                OfficialHuaWeiImpl.runDeferred((OfficialHuaWeiImpl) obj);
                return;
            }
            case 12: {
                BaseDialog.runDeferred((BaseDialog) obj);
                return;
            }
            case 13: {
                BaseFrameLayout.runDeferred((BaseFrameLayout) obj);
                return;
            }
            // Calls start on the AlphaAnimation passed as target.
            case 14: {
                ((AlphaAnimation) obj).start();
                return;
            }
            case 15: {
                AbstractStrategy.runDeferred((AbstractStrategy) obj);
                return;
            }
            case 16: {
                AliyunPhoneAuth.runDeferred((AliyunPhoneAuth) obj);
                return;
            }
            // Any type outside 0 to 16 lands here, so its target must be a GamePresenter.
            default: {
                GamePresenter.advanceLoading((GamePresenter) obj);
                return;
            }
        }
    }
}
