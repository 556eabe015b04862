/*
 * Runs one GameActivity action chosen by an integer code, so a single Runnable type can be posted
 * for several UI actions. Codes 0 to 6 each map to one static invoke method. Any other value,
 * including negatives, falls to invokeShowLoginPageWithVersion.
 */
package com.cynovia.project;

import com.cynovia.project.game.GameActivity;

/**
 * Runnable dispatcher that invokes a GameActivity action by ordinal.
 */
public final class GameActionTask implements Runnable {
    public final int action;
    public final GameActivity activity;

    public GameActionTask(GameActivity gameActivity, int dispatchAction) {
        action = dispatchAction;
        activity = gameActivity;
    }

    @Override
    public void run() {
        GameActivity gameActivity = activity;
        switch (action) {
            case 0:
                GameActivity.invokeLogout(gameActivity);
                break;
            case 1:
                GameActivity.invokeShowLoadingPage(gameActivity);
                break;
            case 2:
                GameActivity.invokeShowSplashPage(gameActivity);
                break;
            case 3:
                GameActivity.invokeHideLoginBtn(gameActivity);
                break;
            case 4:
                GameActivity.invokeShowHealthPage(gameActivity);
                break;
            case 5:
                GameActivity.invokeShowLoginBtn(gameActivity);
                break;
            case 6:
                GameActivity.invokeShowLoginPage(gameActivity);
                break;
            default:
                GameActivity.invokeShowLoginPageWithVersion(gameActivity);
                break;
        }
    }
}
