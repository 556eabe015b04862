/*
 * Loads the image at imageUrl with Glide once initData runs; only the close view dismisses the
 * dialog, and other clicks go to the base class.
 */
package com.faw.sdk.ui.opening;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

/**
 * 开屏图片 : 展示活动图片 , 点关闭结束
 */
public class OpeningImageDialog extends BaseDialog {

    /**
     * Set at construction and read only in initData.
     */
    public final String imageUrl;
    public ImageView imageView;
    public View closeView;

    public OpeningImageDialog(Activity activity, String imageUrl) {
        super(activity);
        this.imageUrl = imageUrl;
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutId() {
        return loadLayout("faw_dialog_opening_image");
    }

    @Override
    public void initView() {
        imageView = findViewById(loadId("faw_opening_image"));
        closeView = findViewById(loadId("faw_opening_close"));
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Glide ties the request to mActivity and loads asynchronously, so the image can appear
        // after the dialog is already showing.
        Glide.with(mActivity).load(imageUrl).into(imageView);
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
