/*
 * Shows a loading indicator made of an image and a text label. initData asks the presenter for the
 * user animation and falls back to the default one. It then either plays a GIF from assets through
 * Glide or shows the frame animation directly. It casts mPresenter to LoadingPresenter, so it
 * needs the object initPresenter returns, and it needs initView to have found both views first.
 */
package com.garnelin.ui.loading;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.GlideLoadingListener;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.sdk.common.utils.AssetsUtils;

/**
 * Loading Dialog
 */
public class LoadingDialog extends BaseDialog implements LoadingContract.View {

    /**
     * Loading View
     */
    public AppCompatImageView imageView;
    /**
     * Loading Text
     */
    public String loadingText;

    public AppCompatTextView textView;

    /**
     * Chosen in initData; either the drawable shown and started, or Glide's error drawable when
     * the asset GIF fails to load.
     */
    public AnimationDrawable loadingAnim;


    public LoadingDialog(Activity activity) {
        this(activity, "加载中...");
    }

    /**
     * A null loadingText leaves the label untouched in initData; an empty one is replaced there by
     * a fixed default.
     */
    public LoadingDialog(Activity activity, String loadingText) {
        super(activity);
        this.loadingText = loadingText;
    }

    @Override
    public final IBasePresenter initPresenter() {
        return new LoadingPresenter(mActivity, this);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("ui_dialog_loading");
    }

    @Override
    public final void initView() {
        imageView = rootView.findViewById(loadId("ui_loading_img"));
        textView = rootView.findViewById(loadId("ui_loading_tv"));
    }

    @Override
    public final void initData() {
        if (imageView != null) {
            loadingAnim = ((LoadingPresenter) mPresenter).loadUserAnim();
            if (loadingAnim == null) {
                loadingAnim = ((LoadingPresenter) mPresenter).loadDefaultAnim();
            }
            // The asset GIF takes precedence over both frame animations; loadingAnim then serves
            // only as Glide's error drawable, and the listener receives this dialog.
            if (AssetsUtils.hasFile(mActivity, "ui_loading.gif")) {
                Glide.with(mActivity).asGif().load("file:///android_asset/ui_loading.gif").error(loadingAnim).listener(new GlideLoadingListener(LoadingDialog.this)).into(imageView);
            } else {
                imageView.setImageDrawable(loadingAnim);
                // If both loaders returned null, the image view stays empty and no animation
                // is started.
                if (loadingAnim != null) {
                    loadingAnim.start();
                }
            }
        }
        if (loadingText != null) {
            if (loadingText.isEmpty()) {
                loadingText = "加载中....";
            }
            // Requires the layout to contain ui_loading_tv whenever loadingText is non-null.
            textView.setText(loadingText);
        }
    }

}
