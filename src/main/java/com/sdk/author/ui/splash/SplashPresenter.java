/*
 * Decides the startup order and drives SplashContract.View through it. The constructor reads four
 * manifest metadata flags once, and init then either shows the consent dialog or goes on toward
 * the channel image. Each later step calls the next one: grantedPreAuthor leads to the channel
 * image or finishChannelPng, that leads to the channel activity or finishChannelActivity, and that
 * leads to the permission request or the game. Values stored under the PreAuthorShare preferences
 * let later launches skip the consent dialog and the permission request.
 */
package com.sdk.author.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.garnelin.permission.interfaces.IPermissionCallback;
import com.garnelin.permission.manager.PermissionManager;
import com.garnelin.ui.BasePresenter;
import com.sdk.author.PreAuthorLogger;
import com.sdk.common.manager.CommonCacheManager;
import com.sdk.common.utils.MetaDataUtils;
import com.sdk.common.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 闪屏展示接入层 Presenter
 *
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    /**
     * All four flags come from manifest metadata, default to off, and stay fixed for the life of
     * the presenter.
     */
    public final boolean isPreAuthorEnabled;

    public final boolean isChannelSplashPngEnabled;

    public final boolean isChannelSplashActivityEnabled;

    public final boolean isPermissionRequired;

    public SplashPresenter(Activity activity, SplashContract.View view) {
        super(activity, view);
        isPreAuthorEnabled = MetaDataUtils.loadMetaDataValue(activity, "PreAuthorization", Boolean.FALSE);
        PreAuthorLogger.logDebug("是否配置预授权用户隐私协议 : " + isPreAuthorEnabled);
        isChannelSplashPngEnabled = MetaDataUtils.loadMetaDataValue(activity, "ChannelSplashPng", Boolean.FALSE);
        PreAuthorLogger.logDebug("是否配置渠道闪屏 PNG 图 : " + isChannelSplashPngEnabled);
        // The channel activity counts as enabled when its metadata class name is non-empty;
        // SplashActivity reads the same key again when starting it.
        isChannelSplashActivityEnabled = !MetaDataUtils.loadMetaDataValue(activity, "ChannelSplashActivity", "").isEmpty();
        PreAuthorLogger.logDebug("是否配置渠道闪屏 Activity : " + isChannelSplashActivityEnabled);
        isPermissionRequired = MetaDataUtils.loadMetaDataValue(activity, "isNeedRequestPermission", Boolean.FALSE);
        PreAuthorLogger.logDebug("是否需要动态申请权限 : " + isPermissionRequired);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        String taskRootLog = "init task Root : " + mActivity.isTaskRoot();
        PreAuthorLogger.getLogger().log(taskRootLog);
        if (isPreAuthorEnabled) {
            // The dialog opens unless both the shown flag and the stored consent are true. For
            // example, shown=true with consent=false still opens it, while both true skip straight
            // to grantedPreAuthor.
            boolean isShowPreAuthor = SharedPreferencesUtils.loadCacheData(mActivity, "PreAuthorShare", "isHasShowPreAuthor", Boolean.FALSE);
                PreAuthorLogger.getLogger().debug("是否已经展示过预授权弹窗 : " + isShowPreAuthor);
                if (!isShowPreAuthor) {
                    mView.showPreAuthorization();
                    return;
                }
                // 如果已经展示过预授权弹窗 , 则直接判断是否已经同意过预授权
                boolean isGrantedPreAuthor = CommonCacheManager.isGrantedPreAuthor(mActivity);
                PreAuthorLogger.getLogger().debug("用户是否已经同意授权获取隐私权限 : " + isGrantedPreAuthor);
                if (!isGrantedPreAuthor) {
                    mView.showPreAuthorization();
                    return;
                }
                grantedPreAuthor();
        } else {
            // Without a consent step the flow goes straight to the channel image, or past it when
            // the image is disabled.
            PreAuthorLogger.getLogger().warn("没有开启隐私协议授权");
            if (isChannelSplashPngEnabled) {
                mView.showChannelSplashPng();
            } else {
                finishChannelPng();
            }
        }
    }


    /**
     * 申请权限
     */
    @Override
    public void requestPermission() {
        mView.closeAllDialog();
        boolean isRequestPermission = SharedPreferencesUtils.loadCacheData(mActivity, "PreAuthorShare", "isHasRequestPermission", Boolean.FALSE);
        PreAuthorLogger.getLogger().debug("是否已经进行过权限申请 : " + isRequestPermission);
        // The flag is stored after either outcome of a request, so once a request has been
        // answered, later launches go straight to the game.
        if (isRequestPermission) {
            mView.showGame();
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // On API 29 (Q) and above no request is made and the flag is not stored, so the game opens
        // directly on every launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mView.showGame();
            return;
        }
        // Whether permissions are granted or refused, the game opens; a denial does not block
        // startup.
        PermissionManager.getInstance().requestPermission(mActivity, new IPermissionCallback() {
            @Override
            public void onPermissionsAccess() {
                SharedPreferencesUtils.saveCacheData(mActivity, "PreAuthorShare", "isHasRequestPermission", Boolean.TRUE);
                mView.showGame();
            }

            @Override
            public void onPermissionsRefused(List<String> deniedList) {
                SharedPreferencesUtils.saveCacheData(mActivity, "PreAuthorShare", "isHasRequestPermission", Boolean.TRUE);
                mView.showGame();
            }
        }, permissions);
    }


    /**
     * 渠道 PNG 图执行完后的回调
     */
    @Override
    public void finishChannelPng() {
        PreAuthorLogger.getLogger().debug("Show Channel PNG Finish");
        if (isChannelSplashActivityEnabled) {
            mView.showChannelSplashActivity();
        } else {
            finishChannelActivity();
        }
    }

    /**
     * 渠道 Activity 执行完后的回调
     */
    @Override
    public void finishChannelActivity() {
        PreAuthorLogger.getLogger().debug("Show Channel Activity Finish");
        // Example: with isPermissionRequired true on API 23 or higher, the request runs; on API
        // 22, or with the flag false, the game opens at once.
        if (isPermissionRequired) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission();
                return;
            }
        }
        mView.showGame();
    }

    /**
     * 隐私信息获取授权
     */
    @Override
    public void grantedPreAuthor() {
        PreAuthorLogger.getLogger().log("用户同意获取隐私授权");
        // Consent is stored before advancing, so CommonCacheManager.isGrantedPreAuthor in init can
        // find it on later launches.
        CommonCacheManager.grantedPreAuthor(mActivity);
        if (isChannelSplashPngEnabled) {
            mView.showChannelSplashPng();
        } else {
            finishChannelPng();
        }
    }
}
