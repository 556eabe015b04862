/*
 * Fronts the channel user plugin, created by PluginRegistry under id 1, for login, logout,
 * real-name checks, role data and game exit. init stores the activity and, on the UI thread, may
 * swap in a different channel plugin when login is switching channels. Logout and exit fall back
 * to the SDK's own dialogs when the channel plugin is missing or reports no support, while
 * real-name requests are dropped in that case. Most calls need init first and run on the UI
 * thread; submitExtraData and exitGame skip that check.
 */
package com.zennerel.sdk;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IUser;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.ui.exit.ExitGameDialog;
import com.zennerel.sdk.ui.logout.LogoutDialog;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

public final class UserPlugin implements IUser {

    public static volatile com.zennerel.sdk.UserPlugin instance;

    public Activity activity;

    /**
     * Not final because initChannelUser may replace it, possibly with null.
     */
    public IUser channelUserPlugin;

    public UserPlugin() {
        this.channelUserPlugin = (IUser) PluginRegistry.getInstance().createPlugin(1);
    }

    public static com.zennerel.sdk.UserPlugin getInstance() {
        if (instance == null) {
            synchronized (com.zennerel.sdk.UserPlugin.class) {
                if (instance == null) {
                    instance = new com.zennerel.sdk.UserPlugin();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(final Activity activity) {
        this.activity = activity;
        activity.runOnUiThread(() -> initChannelUser(activity));
    }

    private void initChannelUser(final Activity activity) {
        if (this.channelUserPlugin != null) {
            Logger.log( "Plugin User --> 调用渠道User , init");

            // 如果需要切渠道 , 切渠道 登录
            if (MergeManager.isSwitchLogin && MergeManager.getInstance().channelConfig.getSdkChannelId() == 2) {
                // The plugin is replaced by a reflectively created SkwUser only when a registry
                // plugin exists, the flag set by SdkInitCallback is true and the SDK channel ID is
                // 2.
                Logger.debug("Init Plugin Name : com.zennerel.channel.skw.SkwUser");
                Object plugin;
                try {
                    plugin = Class.forName("com.zennerel.channel.skw.SkwUser").getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    Logger.error(e);
                    // A failed reflective creation leaves no user plugin, so login and other
                    // channel calls then do nothing, and logout and exit show the built-in
                    // dialogs.
                    plugin = null;
                }
                this.channelUserPlugin = (IUser) plugin;
            }
            if (this.channelUserPlugin != null) {
                this.channelUserPlugin.init(activity);
            }
        }
    }

    @Override
    public void login() {
        if (this.activity == null) {
            Logger.error("Plugin User --> Activity is Null , Please Make Sure has init ");
            return;
        }

        this.activity.runOnUiThread(() -> {
            if (this.channelUserPlugin != null) {
                Logger.log( "Plugin User --> 调用渠道login");
                this.channelUserPlugin.login();
            }
        });
    }

    @Override
    public void logout() {
        if (this.activity == null) {
            Logger.error("Plugin User --> Activity is Null , Please Make Sure has init ");
            return;
        }

        // The channel's logout is used only when it both exists and reports support; otherwise the
        // built-in LogoutDialog appears.
        this.activity.runOnUiThread(() -> {
            // 调用支持退出登录方法 , 不支持 , 直接调用内部退出登录
            if (supportLogoutMethod()) {
                // 渠道调用
                if (this.channelUserPlugin != null) {
                    Logger.log( "Plugin User --> 调用渠道logout");
                    this.channelUserPlugin.logout();
                } else
                    showLogoutDialog();
            } else
                showLogoutDialog();
        });
    }

    public static void showLogoutDialog() {
        // Being static, it takes the manager's game activity, not the one stored by init.
        final Activity activity = MergeManager.getInstance().getGameActivity();

        activity.runOnUiThread(() -> {
            LogoutDialog logoutDialog = new LogoutDialog(activity);
            logoutDialog.show();
        });
    }

    @Override
    public void realName(final JSONObject data) {
        if (this.activity == null) {
            Logger.error("Plugin User --> Activity is Null , Please Make Sure has init ");
            return;
        }

        this.activity.runOnUiThread(() -> {
            // Unsupported real-name requests are dropped silently, with no fallback.
            if (!supportRealNameMethod())
                return;

            // 渠道调用
            if(this.channelUserPlugin != null) {
                Logger.log( "Plugin User --> 调用渠道realName");
                channelUserPlugin.realName(data);
            }
        });
    }

    /**
     * Runs on the caller's thread with no activity check; RoleReportCallback calls it after each
     * role report, successful or not.
     */
    @Override
    public void submitExtraData(final MergeUserExtraData data) {
        // 渠道调用
        if (this.channelUserPlugin != null) {
            Logger.log( "Plugin User --> 调用渠道submitExtraData");
            this.channelUserPlugin.submitExtraData(data);
        }
    }

    @Override
    public boolean supportExitGameMethod() {
        if (this.channelUserPlugin != null) {
            Logger.log( "Plugin User --> 调用渠道supportExitGameMethod");
            return this.channelUserPlugin.supportExitGameMethod();
        }

        // Without a channel plugin every support check answers false, which sends logout and exit
        // to the built-in dialogs.
        return false;
    }

    @Override
    public void exitGame(final Activity activity) {
        // Uses the activity passed in, not the stored one, so it works before init; the nested
        // runOnUiThread in showExitDialog then runs at once because it is already on the UI
        // thread.
        activity.runOnUiThread(() -> {
            if (supportExitGameMethod()) {
                if (this.channelUserPlugin != null) {
                    Logger.log( "Plugin User --> 调用渠道exitGame");
                    this.channelUserPlugin.exitGame(activity);
                } else
                    showExitDialog(activity);
            } else
                showExitDialog(activity);
        });
    }

    public static void showExitDialog(final Activity activity) {
        activity.runOnUiThread(() -> {
            ExitGameDialog exitGameDialog = new ExitGameDialog(activity);
            exitGameDialog.show();
        });
    }

    @Override
    public boolean supportRealNameMethod() {
        if (this.channelUserPlugin != null) {
            Logger.log( "Plugin User --> 调用渠道supportRealNameMethod");
            return channelUserPlugin.supportRealNameMethod();
        }

        return false;
    }

    @Override
    public boolean supportLogoutMethod() {
        if (this.channelUserPlugin != null) {
            Logger.log( "Plugin User --> 调用渠道supportLogoutMethod");
            return this.channelUserPlugin.supportLogoutMethod();
        }

        return false;
    }
}
