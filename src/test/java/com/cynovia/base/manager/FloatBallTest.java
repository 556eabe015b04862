package com.cynovia.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibratorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynovia.base.floatView.hide.FloatHideDialog;
import com.cynovia.base.floatView.main.FloatDialog;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.models.event.ShellCode;
import com.cynovia.base.web.scripts.FloatJavaScriptBridge;
import com.garnelin.ui.floatview.BaseFloatView;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.google.gson.Gson;
import com.sdk.common.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The shell's float ball over a page (the game page joins it for an account with a float URL): its
 * panel, the drop on the hide area with its tip, and the shake that brings it back. This test plays
 * the page's part in handing the ball's events to the panel and the tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-port-mdpi", shadows = ShadowGeolocationPermissions.class)
public class FloatBallTest {

    private final List<Object> codes = new ArrayList<>();
    private AppCompatActivity activity;

    @Subscribe
    public void onMessageEvent(BaseMessageEvent event) {
        codes.add(event.getCode());
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MessageManager.getInstance().register(this);
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unregister(this);
        // taking the ball off cancels its 5 s edge animation, which would start in a later test
        FloatViewManager.getInstance().toggleFloatView(false);
    }

    private UserAccount showBall(String floatUrl) {
        UserAccount user = new Gson().fromJson("{\"userId\":\"u1\",\"floatUrl\":\"" + floatUrl + "\",\"enterpriseId\":\"e1\"}", UserAccount.class);
        FloatViewManager.getInstance().initialize(activity, user);
        FloatViewManager.getInstance().toggleFloatView(true);
        idle();
        return user;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static BaseFloatView window(String tag) {
        for (View v : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (v instanceof BaseFloatView && tag.equals(((BaseFloatView) v).tag)) {
                return (BaseFloatView) v;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(android.app.Dialog dialog, String id) {
        return (V) dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Drags the ball by (dx, dy); under the touch slop this is a tap. */
    private static void drag(View ball, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        if (dx != 0 || dy != 0) {
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, dx, dy, 0));
            idle();
            assertNotNull("the hide area shows while dragging", window("Area"));
        }
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, dx, dy, 0));
        idle();
    }

    @Test
    public void tapOpensThePanelWithTheFloatPageAndClosingBringsTheBallBack() {
        UserAccount user = showBall("https://float.example/panel");
        drag(window("Float"), 0, 0);
        assertEquals(List.of(ShellCode.SHOW_FLOAT_MAIN_FRAME), codes);
        assertTrue(window("Float") == null);

        FloatDialog panel = new FloatDialog(activity, user);
        panel.show();
        idle();
        WebView web = view(panel, "shell_web");
        assertEquals("https://float.example/panel", shadowOf(web).getLastLoadedUrl());
        ((FloatJavaScriptBridge) shadowOf(web).getJavascriptInterface("HGClientMethod")).switchAccount();
        assertEquals(ShellCode.SWITCH_ACCOUNT, codes.get(codes.size() - 1));

        view(panel, "shell_close_img").performClick();
        idle();
        assertFalse(panel.isShowing());
        assertEquals(ShellCode.FLOAT_VIEW, codes.get(codes.size() - 1));
    }

    @Test
    public void aFloatPageThatIsNotHttpIsRefused() {
        UserAccount user = showBall("ftp://float.example/panel");
        FloatDialog panel = new FloatDialog(activity, user);
        panel.show();
        idle();
        WebView web = view(panel, "shell_web");
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        assertEquals(null, shadowOf(web).getJavascriptInterface("HGClientMethod"));
        assertEquals("悬浮窗链接配置异常，请联系客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dropOnTheHideAreaAsksThenHidesTheBallUntilTheDeviceIsShaken() throws Exception {
        showBall("https://float.example/panel");
        drag(window("Float"), 20, 5);
        assertTrue(window("Float") == null);
        assertEquals(List.of(ShellCode.TOUCH_FLOAT_HIDE_AREA), codes);

        FloatHideDialog tip = new FloatHideDialog(activity);
        tip.show();
        idle();
        view(tip, "shell_hide_btn").performClick();
        idle();
        assertFalse(tip.isShowing());
        assertEquals("悬浮球已关闭，摇晃设备可重新显示", ShadowToast.getTextOfLatestToast());
        // "Don't prompt" was left ticked: the tip is not asked for again.
        assertEquals(false, SharedPreferencesUtils.loadCacheData(activity, "ShellGame", "ShellHideFloatWithoutTip", true));

        android.hardware.SensorManager sensors = (android.hardware.SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // The manager ignores motion for 2 s after it starts listening.
        Thread.sleep(2100);
        codes.clear();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        assertTrue(codes.isEmpty());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{40f, 0f, 9.8f}).build());
        assertEquals(List.of(ShellCode.FLOAT_VIEW), codes);
        VibratorManager vibrators = (VibratorManager) activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
        assertEquals(300L, shadowOf(vibrators.getDefaultVibrator()).getMilliseconds());

        FloatViewManager.showFloat(FloatViewManager.getInstance());
        idle();
        codes.clear();
        drag(window("Float"), 20, 5);
        assertTrue(window("Float") == null);
        assertTrue(codes.isEmpty());
    }

    @Test
    public void untickingDontPromptKeepsTheTipAndCancelBringsTheBallBack() {
        FloatHideDialog tip = new FloatHideDialog(activity);
        tip.show();
        idle();
        view(tip, "shell_status_layout").performClick();
        FloatHideDialog.applyHide(tip);
        idle();
        assertEquals(true, SharedPreferencesUtils.loadCacheData(activity, "ShellGame", "ShellHideFloatWithoutTip", false));

        FloatHideDialog again = new FloatHideDialog(activity);
        again.show();
        idle();
        view(again, "shell_cancel_btn").performClick();
        idle();
        assertFalse(again.isShowing());
        assertEquals(ShellCode.FLOAT_VIEW, codes.get(codes.size() - 1));
    }
}
