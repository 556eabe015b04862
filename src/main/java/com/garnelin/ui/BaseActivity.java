/*
 * Abstract base for MVP activities. onCreate sets the layout, registers for bus events and then
 * calls the subclass hooks in a fixed order. It also offers name-based resource lookups, loading
 * and toast helpers that always run on the UI thread, and teardown of the event registration, the
 * dialog and the presenter in onDestroy.
 */
package com.garnelin.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;
import com.garnelin.ui.interfaeces.IMessageEvent;
import com.garnelin.ui.loading.LoadingDialog;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.sdk.common.utils.ResourceHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: Activity 基类
 */
public abstract class BaseActivity<T extends IBasePresenter> extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, IBaseView, IMessageEvent {

    protected T mPresenter;

    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiLogHolder.getLogger().debug("Base Activity --> onCreate , " + this);
        // The layout comes first, so initView can find its views.
        setContentView(initLayoutId());
        // Registered until onDestroy, so events also arrive while the activity is stopped.
        MessageManager.getInstance().register(this);
        // The presenter is created before initView and initData, so both may use mPresenter.
        mPresenter = initPresenter();
        initView();
        initData();
    }

    /**
     * This lookup and the other load methods below return 0 when no resource of that name and type
     * exists in the app package.
     */
    public final int loadAnim(String anim) {
        return ResourceHelper.getAnimId(this, anim);
    }

    public final int loadColor(String color) {
        // Unlike the other loaders, this one resolves the id to a color value, so an unknown name
        // reaches getColor with id 0 and throws instead of returning 0.
        return ContextCompat.getColor(this, ResourceHelper.getColorId(this, color));
    }

    public final int loadDimen(String dimen) {
        return ResourceHelper.getDimenId(this, dimen);
    }

    public final int loadDrawable(String drawable) {
        return ResourceHelper.getDrawableId(this, drawable);
    }

    public final int loadId(String id) {
        return ResourceHelper.getViewId(this, id);
    }

    public final int loadLayout(String layout) {
        return ResourceHelper.getLayoutId(this, layout);
    }

    public final int loadString(String string) {
        return ResourceHelper.getStringId(this, string);
    }

    public final int loadStyle(String style) {
        return ResourceHelper.getStyleId(this, style);
    }

    public abstract int initLayoutId();

    public abstract void initView();

    public abstract T initPresenter();

    public abstract void initData();

    @Override
    public void onClick(View v) {
        UiLogHolder.getLogger().debug("Base Activity --> onClick , " + v);
    }

    @Override
    public boolean onLongClick(View v) {
        UiLogHolder.getLogger().debug("Base Activity --> onLongClick , " + v);
        // Returning false leaves the long press unconsumed, so a plain click can still follow.
        return false;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {
        UiLogHolder.getLogger().debug("Base Activity onMessageEvent --> Event : " + event);
    }

    @Override
    public void postMessage(BaseMessageEvent message) {
        MessageManager.getInstance().postMessage(message);
    }

    @Override
    public void showLoading(String message) {
        // Inside this runnable the code is on the UI thread, so hideLoading's own runOnUiThread
        // runs at once. The old dialog is dismissed before the field is overwritten.
        runOnUiThread(() -> {
            hideLoading();
            loadingDialog = new LoadingDialog(this, message);
            loadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            // The null check covers calls before any dialog was shown, such as from onDestroy.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void toastMessage(String message) {
        // The toast is delayed 500 ms on the main looper and closes any loading dialog first. A
        // loading-then-toast pair therefore shows the dialog briefly before the message.
        new Handler(getMainLooper()).postDelayed(() -> runOnUiThread(() -> {
            hideLoading();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }), 500);
    }

    @Override
    public void dismiss() {
        UiLogHolder.getLogger().debug("Base Activity --> dismiss");
        finish();
    }

    @Override
    public void onDestroy() {
        UiLogHolder.getLogger().debug("Base Activity --> onDestroy");
        // Unregistering here pairs with the register in onCreate, so a destroyed activity gets no
        // more events.
        MessageManager.getInstance().unregister(this);
        hideLoading();
        if (mPresenter != null) {
            // The presenter is detached before super.onDestroy, while the activity is still valid.
            mPresenter.onDetached();
        }
        super.onDestroy();
    }

    public static void showToastMessage(BaseActivity<?> activity, String message) {
        activity.toastMessage(message);
    }

    public static void showLoadingMessage(BaseActivity<?> activity, String message) {
        activity.showLoading(message);
    }

    public static void showErrorMessage(BaseActivity<?> activity, String message) {
        // Same as showToastMessage, but the text is first logged at error level.
        UiLogHolder.getLogger().error(message);
        activity.toastMessage(message);
    }
}
