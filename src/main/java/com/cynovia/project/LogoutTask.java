/*
 * Applies one SDK state change per run, picked by mode, by writing SdkManager's shared fields
 * (initialized, loggedIn, userAccount, scheduledFuture) and then calling channelListener. The
 * login case stores the heartbeat's future so a later logout run can cancel it, and logout clears
 * the userAccount that login passes on.
 */
package com.cynovia.project;

import com.faw.sdk.utils.Logger;
import com.sdk.common.manager.ThreadPoolManager;

import java.util.concurrent.TimeUnit;

/**
 * 5aw Sdk 的状态任务 , 按 mode 区分 : 0 初始化完成 , 1 注销 , 2 重新加载活动配置 , 4 登录成功 , 5 重新加载VIP信息
 */
public final class LogoutTask implements Runnable {

    public final SdkManager sdk;
    public final int mode;

    public LogoutTask(SdkManager sdk, int mode) {
        this.sdk = sdk;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                Logger.debug("OnInit");
                // The flag is set before onInit so the listener already sees the SDK as
                // initialized.
                sdk.initialized = true;
                sdk.channelListener.onInit();
                break;
            case 1:
                Logger.debug("onLogoutResult");
                sdk.loggedIn = false;
                FloatViewManager2.getInstance().setShowing(false);
                sdk.userAccount = null;
                if (sdk.scheduledFuture != null) {
                    // cancel(false) does not interrupt a heartbeat that is already running.
                    sdk.scheduledFuture.cancel(false);
                }
                sdk.channelListener.onLogoutResult();
                break;
            case 2:
                sdk.loadAccountActivitiesConfig();
                break;
            case 4:
                Logger.debug("onLoginResult --> " + sdk.userAccount);
                sdk.loggedIn = true;
                FloatViewManager2.getInstance().init(sdk.activity);
                FloatViewManager2.getInstance().setShowing(true);
                sdk.channelListener.onLoginResult(sdk.userAccount);
                sdk.scheduledFuture = ThreadPoolManager.getInstance().scheduleTask(sdk::heartbeat, 60, TimeUnit.SECONDS);
                sdk.loadAccountVipInfo();
                sdk.loadAccountActivitiesConfig();
                break;
            // Any other mode, such as 3 or 5, reloads VIP info.
            default:
                sdk.loadAccountVipInfo();
                break;
        }
    }
}
