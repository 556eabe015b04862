/*
 * Drives GameActivity end to end against a MergeBackend. setUp resets the static SDK singletons
 * and registers channel classes under keys 1 and 2, start() builds the activity, and await() pumps
 * the main looper until a condition holds, such as the game WebView showing a tokenized game URL.
 * The tests then act as the H5 page through the GameJavaScriptBridge registered as HGClientMethod,
 * checking role reports, pause and resume calls, account switching, the back-key exit, a bad game
 * link and the float ball. Each test must call start(), because tearDown destroys the controller
 * it creates.
 */
package com.cynovia.project.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.bstsdk.usrcck.BstSDKManager;
import com.cynovia.base.floatView.hide.FloatHideDialog;
import com.cynovia.base.manager.ShadowGeolocationPermissions;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.web.scripts.GameJavaScriptBridge;
import com.cynovia.standin.MergeBackend;
import com.garnelin.ui.floatview.BaseFloatView;
import com.google.gson.Gson;
import com.zennerel.sdk.ActivityLifeCycleProxy;
import com.zennerel.sdk.PluginRegistry;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.UserPlugin;
import com.zennerel.sdk.manager.MergeManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the H5 game and the user do on the game page, from the game activity's start (health, splash,
 * loading, login) with the aggregation backend stand-in. The login goes through the Hundred channel
 * over the Bst stand-in, which signs in the account it is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-mdpi", shadows = ShadowGeolocationPermissions.class)
public class GamePageJobsTest {

    private MergeBackend backend;
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before the activity, so its first requests are answered; tests later read what
        // it recorded, such as roles.
        backend = MergeBackend.start("sdkdomain.test", "1", "shell-game-key", "2001", "bst-key");
        MergeSdk.instance = null;
        MergeManager.instance = null;
        MergeManager.resetFlags();
        UserPlugin.instance = null;
        ActivityLifeCycleProxy.instance = null;
        // The login that follows start() uses this id, which is why userId() is later compared
        // with role submissions for u1.
        BstSDKManager.getInstance().loginUserId = "u1";
        // The registry is a singleton that outlives tests, so each test writes its own channel
        // classes before starting; key 1 is the user plugin, and removing it leaves no channel.
        PluginRegistry.getInstance().pluginClassNames.put(1, "com.zennerel.channel.hundred.HundredUser");
        PluginRegistry.getInstance().pluginClassNames.put(2, "com.zennerel.channel.hundred.HundredPay");
    }

    @After
    public void tearDown() {
        // Assumes start() ran; if it did not, controller is null and this call throws.
        controller.pause().stop().destroy();
        // The executor can be null, hence the check; shutting it down keeps its scheduled work
        // from running into the next test.
        if (MergeManager.getInstance().heartBeatExecutor != null) {
            MergeManager.getInstance().heartBeatExecutor.shutdownNow();
        }
    }

    private void start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Up to 600 rounds, each advancing the looper clock by 100 ms and sleeping 25 ms of real time
     * so background answers can arrive: at most 60 s of looper time and about 15 s of wall time.
     * The last idle runs what the final answer posted before the assertion.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Resolves the id by name at run time; an unknown name gives 0, and findViewById then returns
     * null.
     */
    private <V extends View> V view(String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private WebView web() {
        return view("shell_game_web");
    }

    /**
     * getLastLoadedUrl is null before any load, so it is checked before startsWith; the URL must
     * carry a token query.
     */
    private boolean onGamePage() {
        String url = shadowOf(web()).getLastLoadedUrl();
        return web().getVisibility() == View.VISIBLE && url != null && url.startsWith("https://game.example/?token=");
    }

    private boolean onLoginPage() {
        // The login page is the state where the version text is visible and the game WebView is
        // gone.
        return view("shell_version_tv").getVisibility() == View.VISIBLE && web().getVisibility() == View.GONE;
    }

    /** The page as the game sees it: window.HGClientMethod. */
    private GameJavaScriptBridge page() {
        // Returns the object the activity registered under the page's name, so calling its methods
        // here acts as the H5 page would.
        return (GameJavaScriptBridge) shadowOf(web()).getJavascriptInterface("HGClientMethod");
    }

    private String userId() {
        // getCurrentUser() is null before login, so this is only called after startAndLogIn.
        return MergeManager.getInstance().getCurrentUser().getUserId();
    }

    private void startAndLogIn() throws InterruptedException {
        start();
        await(this::onGamePage);
    }

    @Test
    public void pageReportsRoleDataOfEachTypeAndHearsPauseAndResume() throws Exception {
        startAndLogIn();
        String role = "{\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"3\",\"roleCreateTime\":\"1700000000\","
                + "\"roleVipLevel\":\"0\",\"serverId\":\"s1\",\"serverName\":\"one\",\"extension\":\"x\"}";
        // Types 1 to 5 go out one at a time, each awaited until the backend holds that many roles,
        // so the recorded order is the send order. The copy into reported exists because the
        // lambda may only capture an effectively final value.
        for (int dataType = 1; dataType <= 5; dataType++) {
            page().h5Submit(userId(), String.valueOf(dataType), role);
            int reported = dataType;
            await(() -> backend.roles.size() == reported);
        }
        List<String> types = new ArrayList<>();
        for (JSONObject r : backend.roles) {
            types.add(r.getString("dataType"));
        }
        // The backend received names, not numbers: type 1 became SelectServer and type 5 ExitGame.
        assertEquals(List.of("SelectServer", "CreateRole", "EnterGame", "LevelUp", "ExitGame"), types);
        // The same role also reached the Bst manager, whose map holds the JSON's roleId under
        // RoleId.
        assertEquals("r1", BstSDKManager.getInstance().lastRole.get("RoleId"));

        // Pausing and resuming the activity must each be passed on to the page as a JavaScript
        // call.
        controller.pause();
        assertEquals("javascript:onGamePause()", shadowOf(web()).getLastEvaluatedJavascript());
        controller.resume();
        assertEquals("javascript:onGameResume()", shadowOf(web()).getLastEvaluatedJavascript());
    }

    @Test
    public void pageSwitchesAccountBackToTheLoginPageAndLogsInAgain() throws Exception {
        startAndLogIn();
        // Kept so the second login can be told apart: its load must differ from this URL.
        String firstUrl = shadowOf(web()).getLastLoadedUrl();
        // The SDK refuses a second login within 3 s of the first; the user here is slower.
        RuntimeEnvironment.getApplication().getSharedPreferences("MergeSdk", 0).edit().clear().commit();
        // The page's logout first tells the page through callLogout() and then shows a
        // confirmation dialog.
        page().h5Logout();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("javascript:callLogout()", shadowOf(web()).getLastEvaluatedJavascript());
        View logout = ShadowDialog.getLatestDialog().findViewById(
                activity.getResources().getIdentifier("merge_logout_btn", "id", activity.getPackageName()));
        // Confirming goes back to the login page, after which the login runs again and loads a
        // different game URL.
        logout.performClick();
        await(this::onLoginPage);
        await(() -> onGamePage() && !firstUrl.equals(shadowOf(web()).getLastLoadedUrl()));
    }

    @Test
    public void backKeyOnTheLoginPageExitsThroughTheSdk() throws Exception {
        // No channel: the aggregation SDK asks with its own exit dialog.
        PluginRegistry.getInstance().pluginClassNames.remove(1);
        start();
        await(this::onLoginPage);
        assertEquals("版本信息:G4:2.2.4&B1.2.2&M5.3.4.1", ((TextView) view("shell_version_tv")).getText().toString());
        // The wait compares the dialog's simple class name, since that class is not imported here.
        activity.onBackPressed();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("ExitGameDialog"));
        View exit = ShadowDialog.getLatestDialog().findViewById(
                activity.getResources().getIdentifier("merge_exit_btn", "id", activity.getPackageName()));
        SecurityManager previous = System.getSecurityManager();
        // onExitResult ends the process after finishing the activity; here that exit is refused.
        System.setSecurityManager(new SecurityManager() {
            // Permits every other check, so installing this manager only changes what exit does.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception that assertThrows can catch, keeping the
                // test JVM alive.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> {
                exit.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            });
        } finally {
            // Restored in finally so the refusing manager is gone after this test, even when the
            // assertion fails.
            System.setSecurityManager(previous);
        }
        // The activity was already finishing before the refused exit, which is what the test can
        // still observe.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGameUrlThatIsNotHttpGoesBackToTheLoginPage() throws Exception {
        // A shell build without isShellGame gets no game link from the login ("blank").
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putBoolean("isShellGame", false);
        // The user stays logged in but no game page is loaded: a non-http link ends in the exact
        // toast awaited below.
        start();
        await(() -> "游戏链接配置异常，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(onLoginPage());
        assertNotEquals(null, MergeManager.getInstance().getCurrentUser());
    }

    private static View ball() {
        // Float views are added to the window manager rather than the activity layout, so this
        // reads WindowManagerGlobal's private mViews list by reflection. It returns the view
        // tagged Float, or null when none is attached.
        for (View v : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (v instanceof BaseFloatView && "Float".equals(((BaseFloatView) v).tag)) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void floatBallEventsOpenThePanelBringTheBallBackAndAskBeforeHiding() throws Exception {
        start();
        // A minimal account whose url and floatUrl are enough to show the game page, and with it
        // the float ball.
        UserAccount user = new Gson().fromJson("{\"userId\":\"u1\",\"url\":\"https://game.example/\","
                + "\"floatUrl\":\"https://float.example/panel\",\"enterpriseId\":\"e1\"}", UserAccount.class);
        GameActivity.invokeShowGamePage(activity, user);
        shadowOf(Looper.getMainLooper()).idle();
        // Down then up at the same point and time is a tap: it removes the ball and opens a dialog
        // that loads floatUrl.
        long t = SystemClock.uptimeMillis();
        ball().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ball().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ball());
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals("https://float.example/panel", shadowOf((WebView) panel.findViewById(
                activity.getResources().getIdentifier("shell_web", "id", activity.getPackageName()))).getLastLoadedUrl());

        // Closing the panel must put the ball back on the window.
        panel.findViewById(activity.getResources().getIdentifier("shell_close_img", "id", activity.getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(null, ball());

        // Dropped on the hide area at the top.
        t = SystemClock.uptimeMillis();
        // Held in a local so every event of this drag goes to one view, even after ball() can no
        // longer find it.
        View ball = ball();
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, 5, 0));
        // The 600 ms idles advance the looper clock so the view's delayed handling runs before and
        // after the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Dropping the ball there removes it, and FloatHideDialog asks before hiding it.
        assertEquals(null, ball());
        assertTrue(ShadowDialog.getLatestDialog() instanceof FloatHideDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
