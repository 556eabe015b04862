/*
 * Performs a login (mode 0) or a logout (any other mode) through the UserPlugin's channel plugin,
 * logging each channel call. Login does nothing when there is no channel plugin.
 */
package com.cynovia.project;

import android.app.Activity;

import com.zennerel.sdk.UserPlugin;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;

public final class LoginLogoutTask implements Runnable
{
    public final int mode;
    public final UserPlugin plugin;

    public LoginLogoutTask(final UserPlugin mergePlugin, final int n) {
        this.mode = n;
        this.plugin = mergePlugin;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                // If logout is unsupported, or is supported but no channel plugin exists, a
                // DialogLaunchRunnable with mode 0 runs on the game activity's UI thread instead.
                if (!this.plugin.supportLogoutMethod()) {
                    final Activity gameActivity = MergeManager.getInstance().getGameActivity();
                    gameActivity.runOnUiThread(new DialogLaunchRunnable(gameActivity, 0));
                    return;
                }
                if (this.plugin.channelUserPlugin != null) {
                    Logger.log("Plugin User --> 调用渠道logout");
                    this.plugin.channelUserPlugin.logout();
                    return;
                }
                final Activity gameActivity2 = MergeManager.getInstance().getGameActivity();
                gameActivity2.runOnUiThread(new DialogLaunchRunnable(gameActivity2, 0));
                return;
            }
            case 0: {
                if (this.plugin.channelUserPlugin != null) {
                    Logger.log("Plugin User --> 调用渠道login");
                    this.plugin.channelUserPlugin.login();
                }
                return;
            }
        }
    }
}
