package com.cynovia.project;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

/**
 * Mode 0 posts commands to a handler; any other mode runs them directly.
 */
public final class PostingExecutor implements Executor {

    public final int mode;

    public PostingExecutor(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 0 hands the command to the UI thread through Glide's Util; any other mode runs it
     * synchronously on the calling thread.
     */
    @Override
    public void execute(Runnable command) {
        switch (mode) {
            case 0:
                Util.postOnUiThread(command);
                break;
            default:
                command.run();
                break;
        }
    }
}
