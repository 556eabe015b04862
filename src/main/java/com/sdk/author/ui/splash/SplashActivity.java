/*
 * Runs the steps of the startup sequence that SplashPresenter decides on: the consent dialog, a
 * channel splash image loaded from assets and faded out, an optional channel splash activity named
 * in manifest metadata, and finally the game activity, after which this activity finishes.
 * initPresenter creates the presenter with this activity as its view, and initData starts the
 * presenter through init. The end of the image fade calls finishChannelPng directly. Consent and
 * the end of the channel activity arrive as AuthorEvent messages on the main thread. The public
 * view methods move to the UI thread before touching views or starting activities.
 */
package com.sdk.author.ui.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.permission.manager.PermissionManager;
import com.garnelin.ui.BaseActivity;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;
import com.sdk.author.PreAuthorLogger;
import com.sdk.author.models.event.AuthorCode;
import com.sdk.author.models.event.AuthorEvent;
import com.sdk.author.ui.author.AuthorDialog;
import com.garnelin.mobile.utils.ClassUtils;
import com.sdk.common.utils.MetaDataUtils;
import com.sdk.common.utils.ScreenUtils;
import android.graphics.drawable.Drawable;

/**
 * 闪屏展示接入层 UI 对象
 *
 */
public class SplashActivity extends BaseActivity implements SplashContract.View {

    /**
     * Shows the channel splash image and is set to GONE once the fade-out ends.
     */
    public AppCompatImageView channelSplashImg;

    /**
     * The dialog most recently opened by showPreAuthorization; closeAllDialog dismisses it if it
     * is still showing.
     */
    public AuthorDialog authorDialog;

    @Override
    public final void initData() {
        ((SplashPresenter) mPresenter).init();
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("author_activity_splash");
    }

    @Override
    public final void initView() {
        channelSplashImg = findViewById(loadId("author_channel_img"));
    }

    @Override
    public final IBasePresenter initPresenter() {
        return new SplashPresenter(this, this);
    }


    /**
     * 消息事件处理函数
     *
     * @param event 消息事件
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {
        // AuthorEvent messages are handled here and return without reaching super. Any other
        // event, or an AuthorEvent whose handling throws (including a code that is not an
        // AuthorCode), falls through to super.onMessageEvent.
        try {
            if (event instanceof AuthorEvent) {
                PreAuthorLogger.getLogger().debug("Author Message Event --> Event : " + event);
                AuthorCode eventCode = (AuthorCode) event.getCode();
                switch (eventCode) {
                    // Consent given: the presenter stores it and moves on to the channel image or
                    // the step after it.
                    case grantedPreAuthor:
                        ((SplashPresenter) mPresenter).grantedPreAuthor();
                        break;
                    // The channel splash activity is done, so the presenter continues with the
                    // permission request or the game.
                    case finishChannelSplash:
                        ((SplashPresenter) mPresenter).finishChannelActivity();
                        break;
                    default:
                        break;
                }
                return;
            }
        } catch (Exception e) {
            PreAuthorLogger.getLogger().error("处理消息事件异常", e);
        }
        super.onMessageEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager started this request in SplashPresenter.requestPermission and receives
        // the result here.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 加载预授权弹窗
     */
    @Override
    public void showPreAuthorization() {
        // On the main thread runOnUiThread runs each block immediately, and from other threads
        // both blocks are queued in order, so the old dialog is dismissed before the new one is
        // created.
        try {
            // 先关闭所有弹窗
            closeAllDialog();
            runOnUiThread(() -> {
                authorDialog = new AuthorDialog(this);
                authorDialog.show();
            });
        } catch (Exception e) {
            PreAuthorLogger.getLogger().error("展示预授权异常", e);
        }
    }

    @Override
    public void closeAllDialog() {
        try {
            runOnUiThread(() -> {
                if (authorDialog != null && authorDialog.isShowing()) {
                    authorDialog.dismiss();
                }
            });
        } catch (Exception e) {
            PreAuthorLogger.getLogger().error("关闭所有对话框异常", e);
        }
    }

    /**
     * 展示渠道闪屏图片
     */
    @Override
    public void showChannelSplashPng() {
        // When called on the main thread the load runs inline, so its exceptions reach this catch;
        // from another thread the work is only queued, and this catch sees nothing of it.
        try {
            runOnUiThread(this::loadChannelSplashPng);
        } catch (Exception e) {
            PreAuthorLogger.getLogger().error("展示渠道闪屏图片异常", e);
        }
    }

    /**
     * 执行渠道闪屏 Activity
     */
    @Override
    public void showChannelSplashActivity() {
        try {
            runOnUiThread(this::startChannelActivity);
        } catch (Exception e) {
            PreAuthorLogger.getLogger().error("展示渠道闪屏异常", e);
        }
    }

    /**
     * 展示游戏界面
     */
    @Override
    public void showGame() {
        try {
            runOnUiThread(this::startGameActivity);
        } catch (Exception e) {
            PreAuthorLogger.getLogger().error("展示游戏界面异常", e);
        }
    }

    /**
     * onAgreementAccepted, enterGame and onSplashFinished call private methods directly without
     * runOnUiThread, so they must be called on the main thread.
     */
    public static void onSplashShown(SplashActivity activity) {
        activity.showPreAuthorization();
    }

    public static void onPermissionResult(SplashActivity activity) {
        activity.closeAllDialog();
    }

    public static void onAgreementAccepted(SplashActivity activity) {
        activity.loadChannelSplashPng();
    }

    public static void enterGame(SplashActivity activity) {
        activity.startGameActivity();
    }

    public static void onSplashFinished(SplashActivity activity) {
        activity.startChannelActivity();
    }

    /**
     * 关闭渠道闪屏图片
     */
    public final void hideChannelSplashPng() {
        try {
            // The image fades from opaque to transparent over 3000 ms; with a repeat count of 0 it
            // plays once.
            final AlphaAnimation outAnim = new AlphaAnimation(1f, 0f);
            outAnim.setRepeatMode(Animation.REVERSE);
            outAnim.setRepeatCount(0);
            outAnim.setDuration(3000);
            channelSplashImg.setAnimation(outAnim);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // 动画开始时触发
                }

                // The sequence advances only from here, so the channel step waits for the fade to
                // finish.
                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE keeps the image from reappearing at full opacity once the animation
                    // stops applying; finishChannelPng then hands control back to the presenter.
                    channelSplashImg.setVisibility(android.view.View.GONE);
                    ((SplashPresenter) mPresenter).finishChannelPng();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // 动画重复时触发
                }
            });

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed((Runnable) outAnim::start, 800);
        } catch (Exception e) {
            PreAuthorLogger.getLogger().error("关闭渠道闪屏图片异常", e);
        }
    }

    /**
     * 加载渠道闪屏图片
     */
    private void loadChannelSplashPng() {
        closeAllDialog();
        String imagePath;
        if (ScreenUtils.isScreenLandscape(this)) {
            imagePath = "splash/channel_splash_landscape.png";
        } else {
            imagePath = "splash/channel_splash_portrait.png";
        }
        PreAuthorLogger.getLogger().debug("Channel Splash : " + imagePath);
        try {
            // Both the failure callback and the success callback run hideChannelSplashPng, so the
            // sequence moves on even when the asset is missing. Returning false leaves Glide to
            // apply the result or the error to the image view as usual.
            Glide.with(this).load("file:///android_asset/" + imagePath).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    PreAuthorLogger.getLogger().error("加载渠道闪屏图失败 , " + e);
                    hideChannelSplashPng();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    PreAuthorLogger.getLogger().debug("加载渠道闪屏图 --> onResourceReady");
                    hideChannelSplashPng();
                    return false;
                }
            }).into(channelSplashImg);
        } catch (Exception e) {
            // A failure thrown while setting up the request also fades out and advances, so the
            // flow does not stop at this step.
            PreAuthorLogger.getLogger().error("加载渠道闪屏图异常", e);
            hideChannelSplashPng();
        }
    }

    /**
     * 启动游戏 Activity
     */
    private void startGameActivity() {
        try {
            // The game activity class is named by the GAME_ACTIVITY metadata, with the third
            // argument as the fallback name.
            String className = MetaDataUtils.loadMetaDataValue(this, "GAME_ACTIVITY", "com.cynovia.project.game.GameActivity");
            PreAuthorLogger.getLogger().debug("Game Activity : " + className);
            Class<?> clazz = ClassUtils.getInstance().loadClass(this, className);
            PreAuthorLogger.getLogger().debug("Game Clazz : " + clazz);
            if (clazz != null) {
                Intent intent = new Intent(this, clazz);
                startActivity(intent);
            }
        } catch (Exception e) {
            PreAuthorLogger.getLogger().error(e);
        }
        ((SplashPresenter) mPresenter).onDetached();
        // Detaching and finishing happen whether or not a game activity was found and started, and
        // the zero transition suppresses the animation.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 启动渠道闪屏 Activity
     */
    private void startChannelActivity() {
        String className = MetaDataUtils.loadMetaDataValue(this, "ChannelSplashActivity", "");
        PreAuthorLogger.getLogger().debug("Channel Splash Activity : " + className);
        // An empty metadata value means no channel activity is configured, so the step is skipped
        // by reporting it finished.
        if (TextUtils.isEmpty(className)) {
            ((SplashPresenter) mPresenter).finishChannelActivity();
            return;
        }
        Class<?> clazz = ClassUtils.getInstance().loadClass(this, className);
        PreAuthorLogger.getLogger().debug("Channel Splash Clazz : " + clazz);
        // If the class cannot be loaded the channel step is skipped; otherwise the
        // channel activity must later post finishChannelSplash to resume.
        if (clazz != null) {
            // This activity is not finished here; it stays beneath the channel activity, where it
            // still receives the event bus messages.
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            ((SplashPresenter) mPresenter).finishChannelActivity();
        }
    }
}
