/*
 * Looks up two drawables by resource name through ResourceHelper and casts each to an
 * AnimationDrawable for the loading dialog. Both methods catch any exception, for example a
 * ClassCastException when the resource is not a frame animation, log a warning and return null, so
 * the caller must handle a null result.
 */
package com.garnelin.ui.loading;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import androidx.core.content.ContextCompat;

import com.garnelin.ui.BasePresenter;
import com.sdk.common.utils.Logger;
import com.sdk.common.utils.ResourceHelper;

/**
 * Loading Presenter
 */
public final class LoadingPresenter extends BasePresenter implements LoadingContract.Presenter {


    public LoadingPresenter(Activity activity, LoadingContract.View view) {
        super(activity, view);
    }

    @Override
    public final AnimationDrawable loadDefaultAnim() {
        try {
            AnimationDrawable drawable = (AnimationDrawable) ContextCompat.getDrawable(mActivity, ResourceHelper.getDrawableId(mActivity, "ui_anim_loading"));
            if (drawable != null) {
                return drawable;
            }

        } catch (Exception e) {
            Logger.warn("loadDefaultAnim Error " + e.getLocalizedMessage());
        }
        // Reached both after a caught exception and when getDrawable returned null.
        return null;
    }

    @Override
    public final AnimationDrawable loadUserAnim() {
        try {
            // Same lookup as loadDefaultAnim, but for the user_anim resource, which LoadingDialog
            // tries first.
            AnimationDrawable drawable = (AnimationDrawable) ContextCompat.getDrawable(mActivity, ResourceHelper.getDrawableId(mActivity, "user_anim"));
            if (drawable != null) {
                return drawable;
            }
        } catch (Exception e) {
            Logger.warn("loadUserAnim Error " + e.getLocalizedMessage());
        }
        return null;
    }
}
