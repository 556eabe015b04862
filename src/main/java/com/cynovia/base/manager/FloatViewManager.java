/*
 * Singleton that manages two window-level views: a draggable floating ball and a fixed drop area
 * at the top of the screen. initialize must run before any toggle, because the activity, the
 * account and both views are set there. Dragging shows the area. Releasing the ball inside the
 * area hides it and may post the hide-prompt event; releasing it outside makes it stick to an
 * edge. A tap hides both views and posts SHOW_FLOAT_MAIN_FRAME. After each show or edge stick, a
 * delayed animation fades the ball and slides it partly off screen.
 */
package com.cynovia.base.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.garnelin.ui.floatview.BaseFloatView;
import com.garnelin.ui.message.MessageManager;
import com.sdk.common.manager.ThreadPoolManager;
import com.sdk.common.utils.AssetsUtils;
import com.sdk.common.utils.DimensionsUtils;
import com.sdk.common.utils.ResourceHelper;
import com.sdk.common.utils.ScreenUtils;
import com.sdk.common.utils.SharedPreferencesUtils;
import com.cynovia.base.ShellLog;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.event.ShellCode;
import com.cynovia.base.models.event.ShellEvent;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class FloatViewManager {
  private Activity mActivity;
  private UserAccount mCurrentUser;
  private WindowManager mWindowManager;
  private BaseFloatView mFloatView;
  /**
   * Fixed drop target that is attached only while the ball is being dragged.
   */
  private BaseFloatView mAreaView;
  private AnimationSet mAnimationSet;
  /**
   * Pending delayed animation task, cancelled by stopAnimation before another is scheduled.
   */
  private ScheduledFuture<?> mAnimFuture;
  /**
   * volatile so that the double-checked lock in getInstance publishes a fully built instance.
   */
  private static volatile FloatViewManager instance;
  /**
   * Set when the ball is tapped so later rebuilds leave out the red dot; initialize resets it.
   */
  private boolean isRemoveRedDot = false;

  private FloatViewManager(){}

  public static FloatViewManager getInstance() {
    if (instance == null) {
      synchronized (FloatViewManager.class) {
        if (instance == null) {
          instance = new FloatViewManager();
        }
      }
    }
    return instance;
  }

  public void initialize(Activity activity,UserAccount userAccount) {
    // 重新初始化前先移除已附加的旧悬浮图标和区域图标
    recycle();
    this.mActivity = activity;
    this.mCurrentUser = userAccount;
    mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
    isRemoveRedDot = false;
    // 初始化悬浮图标和区域图标
    initAreaView();
    initFloatView();
    // The shake callback posts FLOAT_VIEW and vibrates. It then unregisters the sensor two seconds
    // later, so shakes are not heard again until something registers it, such as
    // FloatHidePresenter.hide.
    SensorManager.getInstance().init(mActivity,() -> {
      ShellLog.logDebug("摇一摇监听");
      MessageManager.getInstance().postMessage(new ShellEvent(ShellCode.FLOAT_VIEW));
      SensorManager.getInstance().vibrate();
      ThreadPoolManager.getInstance().scheduleTask(() -> {
        SensorManager.getInstance().unRegister(mActivity);
      }, 2, TimeUnit.SECONDS);
    });
  }

  /**
   * Screen-coordinate containment check with inclusive edges. Example: an area at (100,0) sized
   * 700x200 and a 50x50 ball at (120,60) give x 120..170 within 100..800 and y 60..110 within
   * 0..200, so the result is true. Returns false if either view is null.
   */
  public boolean isFloatInViewArea() {
    boolean isComply = false;

    // 检查FloatView和AreaView是否都已初始化
    if (mFloatView != null && mAreaView != null) {
      // 获取FloatView的位置
      int[] floatViewLocation = new int[2];
      mFloatView.getLocationOnScreen(floatViewLocation);
      int floatViewX1 = floatViewLocation[0];
      int floatViewY1 = floatViewLocation[1];
      int floatViewX2 = floatViewX1 + mFloatView.getWidth();
      int floatViewY2 = floatViewY1 + mFloatView.getHeight();

      // 获取AreaView的位置
      int[] areaViewLocation = new int[2];
      mAreaView.getLocationOnScreen(areaViewLocation);
      int areaViewX1 = areaViewLocation[0];
      int areaViewY1 = areaViewLocation[1];
      int areaViewX2 = areaViewX1 + mAreaView.getWidth();
      int areaViewY2 = areaViewY1 + mAreaView.getHeight();

      // 检查FloatView是否完全位于AreaView的边界内
      if (floatViewX1 >= areaViewX1 && floatViewY1 >= areaViewY1 &&
        floatViewX2 <= areaViewX2 && floatViewY2 <= areaViewY2) {
        isComply = true;
      }
    }

    return isComply;
  }


  /**
   * Static wrappers that call toggleFloatView on the given manager.
   */
  public static void showFloat(FloatViewManager manager) {
    manager.toggleFloatView(true);
  }

  public static void hideFloat(FloatViewManager manager) {
    manager.toggleFloatView(false);
  }

  /**
   * Detaches both views but keeps them, so a later toggle can attach them again.
   */
  public void recycle() {
    toggleFloatView(false);
    toggleAreaView(false);
  }

  /**
   * Showing rebuilds the ball content on every call. It requires initialize first, because
   * mActivity, mCurrentUser and mFloatView are used without checks.
   */
  public void toggleFloatView(boolean isShow) {
    ShellLog.logDebug("Toggle Float View Show : " + isShow);
    if (isShow) {
      // 创建一个布局作为FloatView的容器
      ConstraintLayout floatLayout = new ConstraintLayout(mActivity);
      ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));

      // 创建一个ImageView用于显示图片
      AppCompatImageView imgView = new AppCompatImageView(mActivity);
      imgView.setScaleType(ImageView.ScaleType.FIT_XY);

      // 从assets加载图片
      String pngFile = "floatview" + "/" + mCurrentUser.getEnterpriseId() + ".png";
      ShellLog.logDebug("Png File Name : " + pngFile);
      // 检查文件是否存在
      if (AssetsUtils.hasFile(mActivity, pngFile)) {
        // 将加载的图片设置给ImageView
        imgView.setImageBitmap(AssetsUtils.getPngFile(mActivity, pngFile));
      }

      // 将ImageView添加到FloatView的容器中
      floatLayout.addView(imgView, layoutParams);

      ShellLog.logDebug("Toggle Float RedDot View Show : " + mCurrentUser.isShowFloatRedDot() + " , isRemoveRedDot : " + isRemoveRedDot);
      // The 10dp red dot in the top-end corner is shown only while the account flag is on and the
      // ball has not been tapped since initialize.
      if (mCurrentUser.isShowFloatRedDot() && !isRemoveRedDot) {
        ConstraintLayout.LayoutParams redDotLayoutParams = new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(10), DimensionsUtils.dp2px(10));
        redDotLayoutParams.topToTop = ConstraintSet.PARENT_ID;
        redDotLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
        redDotLayoutParams.topMargin = DimensionsUtils.dp2px(5);
        redDotLayoutParams.leftMargin = DimensionsUtils.dp2px(5);
        // 创建一个ImageView用于显示图片
        AppCompatImageView redPointImgView = new AppCompatImageView(mActivity);
        redPointImgView.setScaleType(ImageView.ScaleType.FIT_XY);
        redPointImgView.setImageResource(ResourceHelper.getDrawableId(mActivity, "shell_bg_rc_red_50"));
        floatLayout.addView(redPointImgView, redDotLayoutParams);
      }

      mFloatView.addViewToLayout(floatLayout);
      // Only an unattached ball is reset to offset (0,0) and attached; an attached ball just gets
      // the new layout.
      if (mFloatView != null && !mFloatView.isAttachedToWindow()) {
        mFloatView.updatePosition(0, 0);
        mFloatView.attachToWindow();
      }
    } else {
      if (mFloatView != null && mFloatView.isAttachedToWindow()) {
        mFloatView.detachFromWindow();
      }
    }
  }

  private void initFloatView() {
    mFloatView = new BaseFloatView("Float", mActivity, mWindowManager, new BaseFloatView.IFloatViewCallback() {
      @Override
      public void onClick() {
        ShellLog.logDebug("悬浮窗[Float]点击");
        // A tap hides both views, drops the red dot from later rebuilds and asks for the main
        // float frame.
        toggleFloatView(false);
        toggleAreaView(false);
        if (!isRemoveRedDot) {
          isRemoveRedDot = true;
        }
        MessageManager.getInstance().postMessage(new ShellEvent(ShellCode.SHOW_FLOAT_MAIN_FRAME));
      }

      @Override
      public void onEdgeStick(BaseFloatView.Edge edge) {
        ShellLog.logDebug("悬浮窗[Float]贴边 " + edge);
        // 开启贴边动画
        startEdgeAnimation(edge);
      }

      @Override
      public void onMove() {
        // Dragging cancels any pending or running edge animation and shows the drop area.
        stopAnimation();
        toggleAreaView(true);
      }

      @Override
      public void onRemove() {
        ShellLog.logDebug("悬浮窗[Float]移除");
        stopAnimation();
      }

      @Override
      public void onShow() {
        ShellLog.logDebug("悬浮窗[Float]展示");
        // Each show schedules the LEFT animation, matching the START gravity the ball is given
        // below.
        startEdgeAnimation(BaseFloatView.Edge.LEFT);
      }

      @Override
      public void onStopMoving() {
        ShellLog.logDebug("悬浮窗[Float]停止移动");
        // The area is detached first, then containment decides. Outside the area, autoEdge is
        // called. Inside, the ball is hidden and the prompt event is posted unless the saved
        // ShellHideFloatWithoutTip flag is false; the flag defaults to true when unset.
        toggleAreaView(false);
        if (!isFloatInViewArea()) {
          mFloatView.autoEdge();
        } else {
          ShellLog.logDebug("FloatView在AreaView的边界内");
          toggleFloatView(false);
          boolean showTip = (boolean) SharedPreferencesUtils.loadCacheData(mActivity,"ShellGame","ShellHideFloatWithoutTip",true);
          ShellLog.logDebug("showTip : " + showTip);
          if (showTip) {
            MessageManager.getInstance().postMessage(new ShellEvent(ShellCode.TOUCH_FLOAT_HIDE_AREA));
          }
        }
      }
    });
    mFloatView.setMovable(true);
    // Auto edge stays off; onStopMoving calls autoEdge itself, and only when the ball is outside
    // the drop area.
    mFloatView.setAutoEdge(false);
    mFloatView.setClickable(true);
    mFloatView.updateGravity(Gravity.START | Gravity.CENTER_VERTICAL);
  }

  /**
   * Sized from the screen: landscape uses 30% of the width by 20% of the height, otherwise 70% by
   * 10%. On a 1080x2400 portrait screen that is 756x240 pixels, centred at the top, with casts
   * truncating the fractions.
   */
  private void initAreaView() {
    mAreaView = new BaseFloatView("Area",mActivity,mWindowManager);
    mAreaView.setMovable(false);
    mAreaView.setAutoEdge(false);
    mAreaView.setClickable(false);
    int width = DimensionsUtils.getPhoneWidthPixels(mActivity);
    int height = DimensionsUtils.getPhoneHeightPixels(mActivity);
    if (ScreenUtils.isScreenLandscape(mActivity)) {
      mAreaView.setSize((int) (width * 0.3), (int) (height * 0.2));
    } else {
      mAreaView.setSize((int) (width * 0.7), (int) (height * 0.1));
    }
    mAreaView.updateGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
  }

  /**
   * Showing builds a fresh half-transparent black row with an eye icon and a hint, hands it to the
   * area view, and attaches the area if it is not already attached. Hiding only detaches the area.
   */
  private void toggleAreaView(boolean isShow) {
    ShellLog.logDebug("Toggle Area View Show : " + isShow);
    if (isShow) {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      );
      layoutParams.gravity = Gravity.CENTER;
      LinearLayout linearLayout = new LinearLayout(mActivity);
      linearLayout.setBackgroundColor(Color.parseColor("#80000000"));
      linearLayout.setOrientation(LinearLayout.HORIZONTAL);
      linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
      linearLayout.setPadding(DimensionsUtils.dp2px(10), DimensionsUtils.dp2px(10), DimensionsUtils.dp2px(10), DimensionsUtils.dp2px(10));
      linearLayout.setLayoutParams(layoutParams);
      mAreaView.addViewToLayout(linearLayout);

      LinearLayout.LayoutParams eyeImgLayoutParams = new LinearLayout.LayoutParams(DimensionsUtils.dp2px(20), DimensionsUtils.dp2px(20));
      eyeImgLayoutParams.gravity = Gravity.CENTER;

      // 创建一个ImageView用于显示图片
      AppCompatImageView eyeImgView = new AppCompatImageView(mActivity);
      eyeImgView.setScaleType(ImageView.ScaleType.FIT_XY);
      eyeImgView.setImageResource(ResourceHelper.getDrawableId(mActivity,"shell_hide_floaty_eye"));
      linearLayout.addView(eyeImgView,eyeImgLayoutParams);

      LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT
      );
      tvParams.gravity = Gravity.CENTER;
      tvParams.setMarginStart(DimensionsUtils.dp2px(10));
      AppCompatTextView tipTv = new AppCompatTextView(mActivity);
      tipTv.setText("拖到此处隐藏");
      tipTv.setTextColor(Color.WHITE);
      tipTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
      tipTv.setGravity(Gravity.CENTER);
      linearLayout.addView(tipTv,tvParams);

      if (mAreaView != null && !mAreaView.isAttachedToWindow()) {
        mAreaView.attachToWindow();
      }
    } else {
      if (mAreaView != null && mAreaView.isAttachedToWindow()) {
        mAreaView.detachFromWindow();
      }
    }
  }

  /**
   * Cancels any earlier schedule, then waits 5 seconds on a pool thread and builds a one-second
   * set that fades the ball to half opacity. For LEFT or RIGHT it also slides the ball half its
   * own width toward that edge; any other edge only fades.
   */
  private void startEdgeAnimation(BaseFloatView.Edge edge) {
    stopAnimation();
    ShellLog.logDebug("开始动画");
    mAnimFuture = ThreadPoolManager.getInstance().scheduleTask(() -> {
      mAnimationSet = new AnimationSet(true);
      AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
      alphaAnimation.setDuration(1000);
      mAnimationSet.addAnimation(alphaAnimation);
      if (edge == BaseFloatView.Edge.LEFT) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.5f,
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(1000);
        mAnimationSet.addAnimation(translateAnimation);
      }
      if (edge == BaseFloatView.Edge.RIGHT) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(1000);
        mAnimationSet.addAnimation(translateAnimation);
      }
      ShellLog.logDebug("执行动画集合");
      // fillAfter keeps the faded, shifted state after the set ends, until stopAnimation clears
      // it.
      mAnimationSet.setFillAfter(true);
      mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          ShellLog.logDebug("动画开始 , " + animation);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          ShellLog.logDebug("动画结束 , " + animation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
          ShellLog.logDebug("动画循环 , " + animation);
        }
      });
      // Started on the UI thread, and skipped if the ball was detached during the delay.
      mActivity.runOnUiThread(() -> {
        if (mFloatView != null && mFloatView.isAttachedToWindow()) {
          mFloatView.startAnimation(mAnimationSet);
        }
      });
    }, 5, TimeUnit.SECONDS);
  }

  /**
   * Cancels the pending schedule and clears any running or held animation on the UI thread. It
   * uses mActivity, so it needs initialize to have run.
   */
  public final void stopAnimation() {
    ShellLog.logDebug("停止动画");
    if (mAnimFuture != null) {
      ThreadPoolManager.getInstance().cancelScheduledTask(mAnimFuture);
    }
    mActivity.runOnUiThread(() -> {
      if (mFloatView != null && mFloatView.isAttachedToWindow()) {
        mFloatView.clearAnimation();
      }
    });
  }
}
