/*
 * Glide request listener that logs load results through the shared UI logger. When a load fails,
 * it starts the loadingAnim of the LoadingDialog passed to the constructor.
 */
package com.garnelin.ui;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garnelin.ui.loading.LoadingDialog;

public final class GlideLoadingListener implements RequestListener {
    public final LoadingDialog loadingDialog;

    public GlideLoadingListener(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Casts the resource to GifDrawable, so a resource of another type throws
        // ClassCastException here.
        GifDrawable gifDrawable = (GifDrawable) resource;
        UiLogHolder.getLogger().debug("Glide --> onResourceReady");
        // Returning false leaves Glide to deliver the result to the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        UiLogHolder.getLogger().warn("Glide --> onLoadFailed");
        loadingDialog.loadingAnim.start();
        return false;
    }
}
