/*
 * Provides an abstract FrameLayout base that fills itself with the layout from initLayoutId and
 * connects to MessageManager. The constructor takes the presenter from the caller, inflates and
 * adds the layout, registers for messages and calls initView; initData follows each time the view
 * is attached to a window, and dismiss only unregisters. Loading dialog and toast handling mirrors
 * BaseDialog, with the dialog work done on the activity's UI thread.
 */
package com.garnelin.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;
import com.garnelin.ui.interfaeces.IMessageEvent;
import com.garnelin.ui.loading.LoadingDialog;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.sdk.common.utils.ResourceHelper;

/**
 * @description: FrameLayout 基类
 */
public abstract class BaseFrameLayout<T extends IBasePresenter> extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, IBaseView, IMessageEvent {

    /**
     * Context for inflation, resource lookups, toasts and UI-thread hops.
     */
    protected Activity mActivity;

    public LoadingDialog loadingDialog;

    /**
     * Supplied by the caller, not created through a hook as in BaseDialog.
     */
    protected T rootPresenter;

    protected View rootView;

    /**
     * initLayoutId and initView are called from this constructor, before subclass field
     * initializers run, so they must not depend on subclass fields.
     */
    public BaseFrameLayout(@NonNull Activity context, T rootPresenter) {
        super(context);
        mActivity = context;
        this.rootPresenter = rootPresenter;
        rootView = LayoutInflater.from(mActivity).inflate(initLayoutId(), null, false);

        // Starts as full width and wrapped height; isFullScreen, true by default, switches the
        // height to MATCH_PARENT as well.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isFullScreen()) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        this.addView(rootView, layoutParams);
        // Registered from construction on; only dismiss unregisters it.
        MessageManager.getInstance().register(this);
        initView();
    }

    /**
     * Override to return false for a full-width, content-height layout.
     */
    public boolean isFullScreen() {
        return true;
    }

    public final int loadAnim(String anim) {
        return ResourceHelper.getAnimId(mActivity, anim);
    }

    /**
     * Returns the color value, not a resource id as the other helpers do.
     */
    public final int loadColor(String color) {
        return ContextCompat.getColor(mActivity, ResourceHelper.getColorId(mActivity, color));
    }

    public final int loadDimen(String dimen) {
        return ResourceHelper.getDimenId(mActivity, dimen);
    }

    public final int loadDrawable(String drawable) {
        return ResourceHelper.getDrawableId(mActivity, drawable);
    }

    public final int loadId(String id) {
        return ResourceHelper.getViewId(mActivity, id);
    }

    public final int loadLayout(String layout) {
        return ResourceHelper.getLayoutId(mActivity, layout);
    }

    public final int loadString(String string) {
        return ResourceHelper.getStringId(mActivity, string);
    }

    public final int loadStyle(String style) {
        return ResourceHelper.getStyleId(mActivity, style);
    }

    public abstract int initLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * initData runs on every attach, so a view removed and added again loads its data again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        UiLogHolder.getLogger().debug("Base Frame Layout --> onAttachedToWindow");
        initData();
    }

    /**
     * Default click and long-click handlers only log; onLongClick returns false, so long clicks
     * are not consumed.
     */
    @Override
    public void onClick(View v) {
        UiLogHolder.getLogger().debug("Base Frame Layout --> onClick , " + v);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        UiLogHolder.getLogger().debug("Base Frame Layout --> onFinishInflate");
    }

    @Override
    public boolean onLongClick(View v) {
        UiLogHolder.getLogger().debug("Base Frame Layout --> onLongClick , " + v);
        return false;
    }

    /**
     * EventBus MAIN thread mode: events are delivered on the main thread while the view is
     * registered.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {
        UiLogHolder.getLogger().debug("Base Frame Layout onMessageEvent --> Event : " + event);
    }

    @Override
    public void postMessage(BaseMessageEvent message) {
        MessageManager.getInstance().postMessage(message);
    }

    @Override
    public void showLoading(String message) {
        // Same order as in BaseDialog: on the UI thread hideLoading runs at once, closing the old
        // loading dialog before a new one is stored.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            loadingDialog = new LoadingDialog(mActivity, message);
            loadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> runDeferred(this));
    }

    /**
     * The UI-thread part of hideLoading: closes the loading dialog if it shows.
     */
    public static void runDeferred(BaseFrameLayout<?> view) {
        // Dismisses only an existing, showing loading dialog; the reference is kept.
        if (view.loadingDialog != null && view.loadingDialog.isShowing()) {
            view.loadingDialog.dismiss();
        }
    }

    @Override
    public void toastMessage(String message) {
        // Delayed 500 ms on the main looper, then closes any loading dialog before showing the
        // short toast.
        new Handler(mActivity.getMainLooper()).postDelayed(() -> mActivity.runOnUiThread(() -> {
            hideLoading();
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        }), 500);
    }

    /**
     * Only unregisters from MessageManager; the layout stays in its parent, and a later attach
     * still runs initData.
     */
    @Override
    public void dismiss() {
        UiLogHolder.getLogger().debug("Base Frame Layout --> dismiss");
        MessageManager.getInstance().unregister(this);
    }
}
