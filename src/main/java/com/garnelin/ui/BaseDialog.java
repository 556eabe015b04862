/*
 * Provides an abstract Dialog base that sizes, positions and animates its window from the
 * subclass's gravity, width and height hooks, then builds its content in onCreate. Construction
 * runs init, which reads two flags through MetaDataUtils, derives the window attributes and stores
 * the final size in contentLayoutParams. onCreate later calls initPresenter, inflates initLayoutId
 * with those params, then calls initView and initData in that order. Between onStart and onStop
 * the dialog is registered with MessageManager so onMessageEvent can receive events. Loading
 * dialogs and toasts are handled on the activity's UI thread, and dismissing the dialog also
 * closes any loading dialog.
 */
package com.garnelin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.sdk.common.utils.DimensionsUtils;
import com.sdk.common.utils.MetaDataUtils;
import com.sdk.common.utils.ResourceHelper;
import com.sdk.common.utils.ScreenUtils;

import java.util.Objects;

/**
 * @description: Dialog 基类
 */
public abstract class BaseDialog<T extends IBasePresenter> extends Dialog implements View.OnClickListener, View.OnLongClickListener, IBaseView, IMessageEvent {

    /**
     * Current loading dialog; showLoading replaces it and hideLoading dismisses it but keeps the
     * reference.
     */
    public LoadingDialog loadingDialog;

    /**
     * Set by init; used as the context for every resource lookup, inflation, toast and UI-thread
     * hop.
     */
    protected Activity mActivity;

    /**
     * Created in onCreate from initPresenter, so it is still null during construction and inside
     * init.
     */
    protected T mPresenter;

    /**
     * Inflated in onCreate; stays null when initLayoutId returns 0.
     */
    protected View rootView;

    /**
     * Loaded in init; when isShowAnim returns false, init sets no window animation at all.
     */
    public boolean showAnim = true;

    /**
     * When true, onAttachedToWindow hands the window to ScreenUtils.setWindowScreen and init skips
     * the status and navigation bar height trimming; onWindowFocusChanged reloads it.
     */
    public boolean windowScreenFit = false;

    /**
     * Final window width and height from init, reused in onCreate so the root view gets the same
     * size as the window; left null when getWindow returned null.
     */
    protected ViewGroup.LayoutParams contentLayoutParams;

    /**
     * Resolves the UiDialogTheme style by name and delegates to the two-argument constructor,
     * which already runs init; the call below then runs init once more with the same activity,
     * recomputing the window attributes.
     */
    public BaseDialog(Activity activity) {
        this(activity, ResourceHelper.getStyleId(activity, "UiDialogTheme"));
        init(activity);
    }

    /**
     * Because init runs from the constructor, subclass overrides of initDialogWidth,
     * initDialogHeight, initViewGravity and isShowAnim execute before the subclass's own field
     * initializers, so they must not rely on those fields.
     */
    public BaseDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        init(activity);
    }

    /**
     * Derives the window layout in steps: gravity and size from the hooks, bar heights with fixed
     * fallbacks, an animation picked by gravity, a height trim when screen fit is off, and
     * full-screen landscape sizes turned into MATCH_PARENT; the dialog is also made
     * non-cancelable.
     */
    public void init(@NonNull Activity activity) {
        mActivity = activity;
        // Both flags are read through MetaDataUtils with true passed as the last argument, and
        // both values are logged.
        this.showAnim = MetaDataUtils.loadMetaDataValue(activity, "SHOW_DIALOG_ANIM", true);
        UiLogHolder.getLogger().debug("isShowAnim : " + this.showAnim);
        this.windowScreenFit = MetaDataUtils.loadMetaDataValue(mActivity, "WINDOW_SCREEN_FIT", true);
        UiLogHolder.getLogger().debug("isWindowScreenFit : " + this.windowScreenFit);
        // Everything below is skipped when there is no window, which leaves contentLayoutParams
        // null.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            int gravity = initViewGravity();
            int width = initDialogWidth();
            int height = initDialogHeight();
            int STATUS_BAR_HEIGHT = DimensionsUtils.getStatusHeight(mActivity);
            int Navigation_BAR_HEIGHT = DimensionsUtils.getNavigationBarHeight(mActivity);
            // A -1 from DimensionsUtils is treated as unknown and replaced by dp2px(40) for the
            // status bar and dp2px(50) for the navigation bar.
            STATUS_BAR_HEIGHT = STATUS_BAR_HEIGHT != -1 ? STATUS_BAR_HEIGHT : DimensionsUtils.dp2px(40);
            Navigation_BAR_HEIGHT = Navigation_BAR_HEIGHT != -1 ? Navigation_BAR_HEIGHT : DimensionsUtils.dp2px(50);
            UiLogHolder.getLogger().debug("Window Gravity : " + gravity + " , Width : " + width + " , Height : " + height + " , Status : " + STATUS_BAR_HEIGHT + " , Navigation Bar : " + Navigation_BAR_HEIGHT);
            // These first assignments are overwritten at the end of init once width and height
            // have been adjusted.
            p.width = width;
            p.height = height;
            p.gravity = gravity;
            // Asks for the soft keyboard to be shown whenever the dialog window receives input
            // focus.
            p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // Plain assignment replaces any flags already in the attributes, leaving only the
            // dim-behind flag.
            p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Locks the dialog window to whichever orientation the activity is in when init runs.
            p.screenOrientation = ScreenUtils.isScreenPortrait(mActivity) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            UiLogHolder.getLogger().debug("Screen Orientation : " + p.screenOrientation);
            if (isShowAnim()) {
                // Matching is on the exact gravity value, so combinations other than BOTTOM|START,
                // and the default CENTER, fall into the default branch.
                switch (gravity) {
                    case Gravity.TOP:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogTopAnim"));
                        // A top dialog is pushed down by the status bar height in portrait and by
                        // 10 dp in landscape; the full-height trim below can overwrite this y.
                        p.y = ScreenUtils.isScreenPortrait(mActivity) ? STATUS_BAR_HEIGHT : DimensionsUtils.dp2px(10);
                        break;
                    case Gravity.BOTTOM:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogBottomAnim"));
                        break;
                    case Gravity.START:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogStartAnim"));
                        // In landscape the status bar height is reused as a left offset for
                        // start-aligned dialogs.
                        if (ScreenUtils.isScreenLandscape(mActivity)) {
                            p.x = STATUS_BAR_HEIGHT;
                        }
                        break;
                    case Gravity.BOTTOM | Gravity.START:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogBottomAnim"));
                        if (ScreenUtils.isScreenLandscape(mActivity)) {
                            p.x = STATUS_BAR_HEIGHT;
                        }
                        break;
                    default:
                        UiLogHolder.getLogger().debug("Default Width : " + width + " , " + DimensionsUtils.getPhoneWidthPixels(mActivity) + " , Height : " + height + " ,  " + DimensionsUtils.getPhoneHeightPixels(mActivity));
                        // Animation is removed for a dialog covering the whole screen, either by
                        // exact pixel size or with both dimensions MATCH_PARENT (-1); the default
                        // 320 dp by WRAP_CONTENT size gets the center animation.
                        if ((width == DimensionsUtils.getPhoneWidthPixels(mActivity) && height == DimensionsUtils.getPhoneHeightPixels(mActivity)) || (height == -1 && width == -1)) {
                            UiLogHolder.getLogger().debug("移除Dialog动画效果");
                            window.setWindowAnimations(0);
                        } else {
                            UiLogHolder.getLogger().debug("默认Center弹出动画");
                            window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogCenterAnim"));
                        }
                        break;
                }
            }
            // Trimming applies only when screen fit is off and the height is a pixel value, not
            // MATCH_PARENT (-1) or WRAP_CONTENT (-2).
            if (!this.windowScreenFit && height != -1 && height != -2) {
                Context context = mActivity;
                // Example: portrait, screen height 2400 px, status bar 80 px: height becomes 2320
                // and the window moves down 80 px; with a 120 px navigation bar present it then
                // drops to 2200.
                if ((height == DimensionsUtils.getPhoneHeightPixels(context)) && ScreenUtils.isScreenPortrait(context)) {
                    height -= STATUS_BAR_HEIGHT;
                    p.y = STATUS_BAR_HEIGHT;
                    UiLogHolder.getLogger().debug("不适配全面屏 并且是竖屏的状态下 , 减去状态栏高度 , Height : " + height);
                }
                Context context1 = mActivity;
                UiLogHolder.getLogger().debug("Navigation Bar Exist : " + DimensionsUtils.isNavigationBarExist(context1));
                // The navigation bar height is removed whenever the bar exists, in either
                // orientation, unlike the portrait-only status bar trim above.
                if (DimensionsUtils.isNavigationBarExist(context1)) {
                    height -= Navigation_BAR_HEIGHT;
                    UiLogHolder.getLogger().debug("不适配全面屏 并且是竖屏的状态下 , 减去导航栏高度 , Height : " + height);
                }
            }
            // A landscape size equal to the full screen becomes MATCH_PARENT (-1); this runs after
            // trimming, so a trimmed height no longer matches and stays in pixels.
            if (ScreenUtils.isScreenLandscape(mActivity) && width == DimensionsUtils.getPhoneWidthPixels(mActivity)) {
                width = -1;
            }
            if (ScreenUtils.isScreenLandscape(mActivity) && height == DimensionsUtils.getPhoneHeightPixels(mActivity)) {
                height = -1;
            }
            // Transparent window background, so only the content view's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            p.width = width;
            p.height = height;
            window.setAttributes(p);
            // Stored for onCreate, which passes it to setContentView together with the root view.
            contentLayoutParams = new ViewGroup.LayoutParams(width, height);
        }
        // The back key and taps outside no longer close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        DimensionsUtils.getDeviceMetrics(mActivity);
    }

    /**
     * 设置Dialog默认宽高
     */
    public int initDialogWidth() {
        return DimensionsUtils.dp2px(320);
    }

    /**
     * WRAP_CONTENT (-2) here also exempts the height from the status and navigation bar trimming
     * in init.
     */
    public int initDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 初始化布局显示
     */
    public int initViewGravity() {
        // CENTER matches no explicit case in init, so it gets the center animation unless the size
        // is full screen.
        return Gravity.CENTER;
    }

    /**
     * Read by init during construction, so an override runs before subclass fields are set.
     */
    public boolean isShowAnim() {
        return showAnim;
    }

    /**
     * Two-step lookup: the name becomes a string id through loadString, then the activity turns
     * the id into text.
     */
    public final String getString(String stringName) {
        return this.mActivity.getString(this.loadString(stringName));
    }

    public final int loadAnim(String anim) {
        return ResourceHelper.getAnimId(this.mActivity, anim);
    }

    /**
     * Unlike the other load helpers, returns the resolved color value rather than the resource id.
     */
    public final int loadColor(String color) {
        return ContextCompat.getColor(this.mActivity, ResourceHelper.getColorId(this.mActivity, color));
    }

    public final int loadDimen(String dimen) {
        return ResourceHelper.getDimenId(this.mActivity, dimen);
    }

    public final int loadDrawable(String drawable) {
        return ResourceHelper.getDrawableId(this.mActivity, drawable);
    }

    public final int loadId(String id) {
        return ResourceHelper.getViewId(this.mActivity, id);
    }

    public final int loadLayout(String layout) {
        return ResourceHelper.getLayoutId(this.mActivity, layout);
    }

    public final int loadString(String string) {
        return ResourceHelper.getStringId(this.mActivity, string);
    }

    public final int loadStyle(String style) {
        return ResourceHelper.getStyleId(this.mActivity, style);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        UiLogHolder.getLogger().debug("Base Dialog --> onAttachedToWindow , isWindowScreenFit : " + this.windowScreenFit);
        // Applied only when screen fit is enabled; requireNonNull throws if the dialog has no
        // window.
        if (this.windowScreenFit) {
            ScreenUtils.setWindowScreen(Objects.requireNonNull(this.getWindow()));
        }
    }

    /**
     * Default click handler only logs; subclasses override it to react to clicks.
     */
    @Override
    public void onClick(View v) {
        UiLogHolder.getLogger().debug("Base Dialog --> onClick , " + v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UiLogHolder.getLogger().debug("Base Dialog --> onDetachedFromWindow");
    }

    /**
     * Returns false so the long click is reported as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        UiLogHolder.getLogger().debug("Base Dialog --> onLongClick , " + v);
        return false;
    }

    /**
     * EventBus subscriber with MAIN thread mode, so events arrive on the main thread, and only
     * while the dialog is between onStart and onStop.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {
        UiLogHolder.getLogger().debug("Base Dialog onMessageEvent --> Event : " + event);
    }

    @Override
    public void onStart() {
        super.onStart();
        UiLogHolder.getLogger().debug("Base Dialog --> onStart");
        // Registration here pairs with unregistration in onStop, so a stopped dialog receives no
        // events.
        MessageManager.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        UiLogHolder.getLogger().debug("Base Dialog --> onStop");
        MessageManager.getInstance().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        UiLogHolder.getLogger().debug("Base Dialog --> onWindowFocusChanged , hasFocus : " + hasFocus);
        // Reloads the flag on every focus change, discarding any value assigned to windowScreenFit
        // in code.
        this.windowScreenFit = MetaDataUtils.loadMetaDataValue(mActivity, "WINDOW_SCREEN_FIT", true);
        UiLogHolder.getLogger().debug("Base Dialog --> onWindowFocusChanged , isWindowScreenFit : " + this.windowScreenFit);
    }

    @Override
    public void postMessage(BaseMessageEvent message) {
        MessageManager.getInstance().postMessage(message);
    }

    @Override
    public void show() {
        super.show();
        UiLogHolder.getLogger().debug("Base Dialog --> show");
    }

    @Override
    public void showLoading(String message) {
        // Runs on the UI thread, where runOnUiThread inside hideLoading executes at once, so the
        // old loading dialog is dismissed before the field is replaced.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            loadingDialog = new LoadingDialog(mActivity, message);
            loadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        // Hops to the UI thread before touching the dialog; the actual check lives in runDeferred.
        mActivity.runOnUiThread(() -> runDeferred(this));
    }

    /**
     * The UI-thread part of hideLoading: closes the loading dialog if it shows.
     */
    public static void runDeferred(BaseDialog<?> view) {
        // Dismisses only a loading dialog that exists and is showing; the field still points to it
        // afterwards.
        if (view.loadingDialog != null && view.loadingDialog.isShowing()) {
            view.loadingDialog.dismiss();
        }
    }

    @Override
    public void toastMessage(String message) {
        // The toast is delayed 500 ms on the main looper, where runOnUiThread then runs at once;
        // any loading dialog is closed first, so a toast also ends a loading state.
        new Handler(mActivity.getMainLooper()).postDelayed(() -> mActivity.runOnUiThread(() -> {
            hideLoading();
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        }), 500);
    }

    /**
     * Static helpers: showMessage and showError both end in a delayed toast, showError also logs
     * the text at error level, while showInfo opens a loading dialog instead of a toast.
     */
    public static void showMessage(BaseDialog<?> dialog, String message) {
        dialog.toastMessage(message);
    }

    public static void showError(BaseDialog<?> dialog, String message) {
        UiLogHolder.getLogger().error(message);
        dialog.toastMessage(message);
    }

    public static void showInfo(BaseDialog<?> dialog, String message) {
        dialog.showLoading(message);
    }

    /**
     * Hooks called from onCreate in this order: initPresenter, initLayoutId, initView, initData.
     */
    public abstract T initPresenter();

    /**
     * Return 0 to skip inflation; any other value is read twice in onCreate and must be the same
     * both times.
     */
    public abstract int initLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiLogHolder.getLogger().debug("Base Dialog --> onCreate");
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        // The layout is inflated without a parent and attached with contentLayoutParams, so its
        // size follows the window size from init rather than the layout's own root params.
        if (initLayoutId() != 0) {
            rootView = LayoutInflater.from(mActivity).inflate(initLayoutId(), null, false);
            UiLogHolder.getLogger().debug("RootView Width : " + rootView.getMeasuredWidth() + " , Height : " + rootView.getMeasuredHeight());
            UiLogHolder.getLogger().debug("RootView ContentLayout Params Width : " + contentLayoutParams.width + " , Height : " + contentLayoutParams.height);
            this.setContentView(rootView, contentLayoutParams);
        }
        // initView runs after inflation so it can look up views in rootView, and initData runs
        // after initView.
        initView();
        initData();
        // Set last, so it replaces any dismiss listener set earlier in initView or initData.
        this.setOnDismissListener(this::onDialogDismiss);
    }

    /**
     * Closes a loading dialog that is still showing when this dialog goes away.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        UiLogHolder.getLogger().debug("Base Dialog --> OnDismissListener , onDismiss : " + dialog);
        hideLoading();
    }

}
