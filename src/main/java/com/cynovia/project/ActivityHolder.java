/*
 * Process-wide holder of the current Activity and the dialogs shown on it. init must run before
 * showLoading or openTreaty, because both use the stored activity. showDialog and
 * bindDialogListener add dialogs to the dialogs list. At most one loading dialog exists at a time:
 * each showLoading replaces it, and release clears it.
 */
package com.cynovia.project;

import android.app.Activity;
import android.content.DialogInterface;

import com.faw.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.loading.LoadingDialog;
import com.sdk.treaty.TreatyManager;
import com.sdk.treaty.models.TreatyType;

import java.util.ArrayList;
import java.util.List;

/**
 * 5aw Sdk 的界面管理：持有当前的 Activity , 加载框与各个弹窗
 */
public final class ActivityHolder {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * holder.
     */
    public static volatile ActivityHolder instance;

    public Activity activity;
    public Activity context;
    public final List<BaseDialog> dialogs = new ArrayList<>();
    public LoadingDialog loadingDialog;

    public BaseDialog currentDialog;
    public BaseDialog resetPassDialog;
    public BaseDialog phoneBindingDialog;
    public BaseDialog anchorSendDialog;
    public BaseDialog realNameDialog;
    public BaseDialog exitGameDialog;
    public BaseDialog giftDialog;
    public BaseDialog payDialog;
    public BaseDialog ruleDetailsDialog;
    public BaseDialog weChatBindingDialog;
    public BaseDialog packetExchangeDialog;
    public BaseDialog packetExchangeNotReachTargetDialog;
    public BaseDialog openingImageDialog;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        // activity and context both hold the same Activity.
        this.context = activity;
    }

    public void showDialog(BaseDialog dialog) {
        dialog.show();
        // Added after show, so a dialog whose show throws isn't tracked.
        dialogs.add(dialog);
    }

    public void showDialogWithListener(BaseDialog dialog, DialogInterface.OnDismissListener listener) {
        dialog.show();
        bindDialogListener(dialog, listener);
    }

    public void bindDialogListener(BaseDialog dialog, DialogInterface.OnDismissListener listener) {
        // The caller's listener isn't set directly; it is wrapped together with this holder and
        // the dialog.
        dialog.setOnDismissListener(new DismissListenerWrapper(this, dialog, listener));
        dialogs.add(dialog);
    }

    public void showLoading(String message) {
        // Dismisses any previous loading dialog first, so calling showLoading twice leaves only
        // one on screen.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(activity, message);
        loadingDialog.show();
    }

    public void openTreaty(TreatyType treatyType) {
        TreatyManager.getInstance().showTreaty(activity, treatyType);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when it wasn't showing, so the next showLoading starts fresh.
        loadingDialog = null;
    }

    /**
     * Only the loading dialog is dismissed here; the dialogs list and the other dialog fields are
     * kept.
     */
    public void release() {
        Logger.debug("release");
        dismissLoadingDialog();
    }
}
