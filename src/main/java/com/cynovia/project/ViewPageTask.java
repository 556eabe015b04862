package com.cynovia.project;

import com.cynovia.project.game.GameContract;

/**
 * Runnable that moves the game view to its next page: 0 splash, 1 loading, 2 and 3 (an init
 * failure late in loading) the login page.
 */
public final class ViewPageTask implements Runnable {
    public final GameContract.View view;
    public final int page;

    public ViewPageTask(GameContract.View view, int page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public void run() {
        switch (page) {
            case 0:
                view.showSplashPage();
                break;
            case 1:
                view.showLoadingPage();
                break;
            // Pages 2 and 3 land here, and so does any unknown page value.
            default:
                view.showLoginPage();
                break;
        }
    }
}
