package com.cynovia.project;

import com.cynovia.project.game.GameActivity;

/**
 * Runnable that sets the game activity's loading progress on the UI thread.
 */
public final class ProgressUpdateTask implements Runnable {
    public final GameActivity activity;
    public final int progress;
    public final int kind;

    public ProgressUpdateTask(GameActivity activity, int progress, int kind) {
        this.activity = activity;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind runs the same update. progress is passed on as it is, with no clamping here.
        GameActivity.invokeUpdateLoadingProgress(activity, progress);
    }
}
