/*
 * target and payload are cast by kind, so callers must pass GameActivity and UserAccount for 23,
 * or a PayPlugin with an Activity for 6 or MergePayParams for 5; other types throw
 * ClassCastException.
 */
package com.cynovia.project;

import android.app.Activity;

import com.cynovia.base.models.account.UserAccount;
import com.cynovia.project.game.GameActivity;
import com.zennerel.sdk.models.MergePayParams;

/**
 * Runnable that routes a payload by kind: 23 shows the game page, 6 and 5 init and pay through
 * PayPlugin's channel plugin.
 */
public final class ShowGamePageTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ShowGamePageTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                GameActivity.invokeShowGamePage((GameActivity) target, (UserAccount) payload);
                break;
            case 6:
                // With no channel plugin, channelPay is null and the init or pay call is dropped
                // with no callback.
                if (((PayPlugin) target).channelPay != null) {
                    ((PayPlugin) target).channelPay.init((Activity) payload);
                }
                break;
            case 5:
                if (((PayPlugin) target).channelPay != null) {
                    ((PayPlugin) target).channelPay.pay((MergePayParams) payload);
                }
                break;
            // Any other kind does nothing.
            default:
                break;
        }
    }
}
