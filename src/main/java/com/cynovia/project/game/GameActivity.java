package com.cynovia.project.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.zennerel.sdk.MergeSdk;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.BaseActivity;
import com.garnelin.ui.message.BaseMessageEvent;
import com.sdk.common.manager.ThreadPoolManager;
import com.sdk.common.utils.ScreenUtils;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.event.ShellCode;
import com.cynovia.base.models.event.ShellEvent;
import com.cynovia.base.web.GameWebView;
import com.cynovia.base.web.scripts.GameJavaScriptBridge;
import com.cynovia.project.ShowGamePageTask;
import com.cynovia.project.GameActionTask;
import com.cynovia.project.models.GameState;
import com.cynovia.project.PayStatusTask;
import com.cynovia.project.ShellUtils;
import com.cynovia.project.ProgressUpdateTask;
import com.garnelin.logger.utils.Logger;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GameActivity extends BaseActivity<GamePresenter> implements GameContract.View {

    private AppCompatImageView backgroundImg;
    private ContentLoadingProgressBar mProgressBar;
    private AppCompatTextView versionTv, progressTv;
    private AppCompatButton loginBtn;
    private GameWebView mGameWebView;
    private GameState mGameState;


    @Override
    public int initLayoutId() {
        return loadLayout("layout_game");
    }

    @Override
    public void initView() {
        backgroundImg = findViewById(loadId("shell_game_bc_img"));
        mProgressBar = findViewById(loadId("shell_progress"));
        progressTv = findViewById(loadId("shell_progress_tv"));
        loginBtn = findViewById(loadId("shell_login_btn"));
        versionTv = findViewById(loadId("shell_version_tv"));
        mGameWebView = findViewById(loadId("shell_game_web"));
        loginBtn.setOnClickListener(this);
    }

    @Override
    public GamePresenter initPresenter() {
        return new GamePresenter(this, this);
    }

    @Override
    public void initData() {

        loginBtn.setOnClickListener(this);

        mGameWebView.setUserAgentString("5awH5App");

        mGameState = null;
        mPresenter.init();
    }

    private void initBackgroundImageResource() {
        backgroundImg.setVisibility(View.GONE);
        switch (mGameState) {
            case SplashPage:
                backgroundImg.setVisibility(View.VISIBLE);
                if (ScreenUtils.isScreenLandscape(this)) {
                    backgroundImg.setImageResource(loadDrawable("shell_splash_bg_land"));
                } else {
                    backgroundImg.setImageResource(loadDrawable("shell_splash_bg"));
                }
                break;
            case LoadingPage:
                backgroundImg.setVisibility(View.VISIBLE);
                if (ScreenUtils.isScreenLandscape(this)) {
                    backgroundImg.setImageResource(loadDrawable("shell_loading_bg_land"));
                } else {
                    backgroundImg.setImageResource(loadDrawable("shell_loading_bg"));
                }
                break;
            case LoginPage:
                backgroundImg.setVisibility(View.VISIBLE);
                if (ScreenUtils.isScreenLandscape(this)) {
                    backgroundImg.setImageResource(loadDrawable("shell_game_bg_land"));
                } else {
                    backgroundImg.setImageResource(loadDrawable("shell_game_bg"));
                }
                break;
            case GamePage:
                backgroundImg.setVisibility(View.GONE);
                break;
            case HealthPage:
                backgroundImg.setVisibility(View.VISIBLE);
                if (ScreenUtils.isScreenLandscape(this)) {
                    backgroundImg.setImageResource(loadDrawable("shell_health_bg_land"));
                } else {
                    backgroundImg.setImageResource(loadDrawable("shell_health_bg"));
                }
                break;
            default:
        }
    }


    private void initLayoutState() {
        switch (mGameState) {
            case SplashPage:
            case HealthPage:
                mProgressBar.setVisibility(View.GONE);
                progressTv.setVisibility(View.GONE);
                loginBtn.setVisibility(View.GONE);
                versionTv.setVisibility(View.GONE);
                mGameWebView.setVisibility(View.GONE);
                break;
            case LoadingPage:
                mProgressBar.setVisibility(View.VISIBLE);
                progressTv.setVisibility(View.VISIBLE);
                loginBtn.setVisibility(View.GONE);
                versionTv.setVisibility(View.GONE);
                mGameWebView.setVisibility(View.GONE);
                break;
            case LoginPage:
                mProgressBar.setVisibility(View.GONE);
                progressTv.setVisibility(View.GONE);
                loginBtn.setVisibility(View.VISIBLE);
                versionTv.setVisibility(View.VISIBLE);
                mGameWebView.setVisibility(View.GONE);
                break;
            case GamePage:
                mProgressBar.setVisibility(View.GONE);
                progressTv.setVisibility(View.GONE);
                loginBtn.setVisibility(View.GONE);
                versionTv.setVisibility(View.GONE);
                mGameWebView.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }


    private void showSplashPageNow() {
        mGameState = GameState.SplashPage;
        initBackgroundImageResource();
        initLayoutState();
        mPresenter.operationSplash(this);
    }

    private void showLoadingPageNow() {
        mGameState = GameState.LoadingPage;
        initBackgroundImageResource();
        initLayoutState();
        mPresenter.operationLoading(this);
    }

    private void updateLoadingProgressNow(int progress) {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            if (progress > 0 && progress <= 100) {
                mProgressBar.setProgress(progress);
                progressTv.setText(progress + "%");
            }
        }
    }

    private void showLoginBtnNow() {
        if (mGameState == GameState.LoginPage) {
            loginBtn.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoginBtnNow() {
        loginBtn.setVisibility(View.GONE);
    }

    private void showLoginNow() {
        mPresenter.showLogin(this);
    }

    private void showHealthPageNow() {
        mGameState = GameState.HealthPage;
        initBackgroundImageResource();
        initLayoutState();
        mPresenter.operationHealth(this);
    }

    private void showGamePageNow(UserAccount userAccount) {
        mGameState = GameState.GamePage;
        initBackgroundImageResource();
        initLayoutState();
        if (!userAccount.getUrl().isEmpty() && !userAccount.getUrl().startsWith("http") && !userAccount.getUrl().startsWith("https")) {
            showLoginPage();
            mGameWebView.clearWebView();
            toastMessage("游戏链接配置异常，请联系客服");
        } else {
            mGameWebView.addJavascriptInterface(new GameJavaScriptBridge(this, userAccount), "HGClientMethod");
            mGameWebView.loadUrl(userAccount.getUrl());
        }
    }


    private void showLoginPageWithVersion() {
        mGameState = GameState.LoginPage;
        initBackgroundImageResource();
        initLayoutState();
        String version;
        try {
            version = "版本信息:G" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + ":2.2.4&";
        } catch (Exception e) {
            Logger.error(e);
            version = "版本信息:";
        }
        version = ShellUtils.concatWithoutN(version, "B1.2.2&M5.3.4.1");
        versionTv.setText(version);
        ThreadPoolManager.getInstance().scheduleTask(new GameActionTask(this, 6), 300L, TimeUnit.MILLISECONDS);
    }

    private void handlePayResult(int status, String orderId) {
        mGameWebView.callPayResult(status, orderId);
    }

    private void handleLogout() {
        mGameWebView.callLogout();
    }


    public static void invokeShowSplashPage(GameActivity activity) {
        activity.showSplashPageNow();
    }

    public static void invokeShowLoadingPage(GameActivity activity) {
        activity.showLoadingPageNow();
    }

    public static void invokeUpdateLoadingProgress(GameActivity activity, int progress) {
        activity.updateLoadingProgressNow(progress);
    }

    public static void invokeShowLoginBtn(GameActivity activity) {
        activity.showLoginBtnNow();
    }

    public static void invokeHideLoginBtn(GameActivity activity) {
        activity.hideLoginBtnNow();
    }

    public static void invokeShowLoginPage(GameActivity activity) {
        activity.showLoginNow();
    }

    public static void invokeShowHealthPage(GameActivity activity) {
        activity.showHealthPageNow();
    }

    public static void invokeShowGamePage(GameActivity activity, UserAccount userAccount) {
        activity.showGamePageNow(userAccount);
    }

    public static void invokeShowLoginPageWithVersion(GameActivity activity) {
        activity.showLoginPageWithVersion();
    }

    public static void invokePayResult(GameActivity activity, int status, String orderId) {
        activity.handlePayResult(status, orderId);
    }

    public static void invokeLogout(GameActivity activity) {
        activity.handleLogout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MergeSdk.getInstance().onMergeActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mGameState == null) return;
        switch (mGameState) {
            case LoginPage:
            case GamePage:
                postMessage(new ShellEvent(ShellCode.EXIT));
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        if (loginBtn != null && view.getId() == loginBtn.getId()) {
            mPresenter.showLogin(this);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Logger.debug("Game --> onConfigurationChanged " + "");
        super.onConfigurationChanged(newConfig);
        MergeSdk.getInstance().onMergeConfigurationChanged(this, newConfig);
    }

    @Override
    public void onDestroy() {
        if (mGameWebView != null) {
            mGameWebView.removeJavascriptInterface("HGClientMethod");
            mGameWebView.removeAllViews();
            mGameWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent messageEvent) {
        if (messageEvent instanceof ShellEvent) {
            Logger.debug("Game onMessageEvent --> Event : " + messageEvent);
            ShellEvent event = (ShellEvent) messageEvent;
            switch ((ShellCode) event.getCode()) {
                case ORDER_PAY:
                    mPresenter.showPay(this, (String) event.getData());
                    break;
                case ORDER_PAY_STATUS:
                    try {
                        JSONObject jsonObject = new JSONObject((String) event.getData());
                        int status = jsonObject.optInt("status");
                        String orderId = jsonObject.optString("orderId");
                        runOnUiThread(new PayStatusTask(status, 5, this, orderId));
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    break;
                case SWITCH_ACCOUNT:
                    runOnUiThread(new GameActionTask(this, 0));
                    mPresenter.logout();
                    break;
                case EXIT:
                    mPresenter.showExit(this);
                    break;
                case SUBMIT_ROLE_INFO:
                    mPresenter.operationSubmitRoleInfo(this, (String) event.getData());
                    break;
                default:
            }
        } else
            super.onMessageEvent(messageEvent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MergeSdk.getInstance().onMergeNewIntent(this, intent);
    }

    @Override
    public void onPause() {
        if (mGameWebView != null && mGameState == GameState.GamePage) {
            mGameWebView.onPause();
            mGameWebView.pauseTimers();
            mGameWebView.clearFocus();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MergeSdk.getInstance().onMergeRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MergeSdk.getInstance().onMergeRestart(this);
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        MergeSdk.getInstance().onMergeRestoreInstanceState(this, savedInstanceState, persistentState);
    }

    @Override
    public void onResume() {
        if (mGameWebView != null && mGameState == GameState.GamePage) {
            mGameWebView.onResume();
            mGameWebView.resumeTimers();
            mGameWebView.requestFocus();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MergeSdk.getInstance().onMergeSaveInstanceState(this, outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        MergeSdk.getInstance().onMergeWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void updateLoadingProgress(int progress) {
        runOnUiThread(new ProgressUpdateTask(this, progress, 4));
    }

    @Override
    public void showSplashPage() {
        runOnUiThread(new GameActionTask(this, 2));
    }

    @Override
    public void showLoadingPage() {
        runOnUiThread(new GameActionTask(this, 1));
    }

    @Override
    public void showLoginBtn() {
        runOnUiThread(new GameActionTask(this, 5));
    }

    @Override
    public void hideLoginBtn() {
        runOnUiThread(new GameActionTask(this, 3));
    }

    @Override
    public void showLoginPage() {
        runOnUiThread(new GameActionTask(this, 7));
    }

    @Override
    public void showHealthPage() {
        runOnUiThread(new GameActionTask(this, 4));
    }

    @Override
    public void showGamePage(UserAccount userAccount) {
        runOnUiThread(new ShowGamePageTask(23, this, userAccount));
    }

}
