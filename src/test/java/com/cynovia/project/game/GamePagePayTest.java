/*
 * Runs GameActivity with the FawUser and FawPay plugins against MergeBackend and FawBackend,
 * logging in through the AccountLoginDialog that ActivityHolder keeps in its dialog list.
 * startAndLogIn clears the static singletons, fills and submits that dialog, and waits until the
 * game WebView has the HGClientMethod bridge. One test pays from the page and reads the result
 * JavaScript; the other turns the account into a minor and sends a heartbeat that forces the
 * logout. tearDown stops SdkTimers and the heartbeat executor so no timer fires into the next
 * test.
 */
package com.cynovia.project.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.cynovia.base.manager.ShadowGeolocationPermissions;
import com.cynovia.base.web.scripts.GameJavaScriptBridge;
import com.cynovia.project.ActivityHolder;
import com.cynovia.project.ApiRequestManager;
import com.cynovia.project.SdkManager;
import com.cynovia.project.SdkTimers;
import com.cynovia.standin.FawBackend;
import com.cynovia.standin.MergeBackend;
import com.cynovia.standin.PayGateBackend;
import com.faw.sdk.ui.account.login.AccountLoginDialog;
import com.faw.sdk.ui.account.login.auto.AutoLoginDialog;
import com.faw.sdk.ui.pay.PayDialog;
import com.zennerel.sdk.ActivityLifeCycleProxy;
import com.zennerel.sdk.MergeSdk;
import com.zennerel.sdk.PayProxy;
import com.zennerel.sdk.PluginRegistry;
import com.zennerel.sdk.UserPlugin;
import com.zennerel.sdk.manager.MergeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * After a 5aw login on the game page (the shipped FawUser/FawPay plugins): a pay the H5 game starts, back to the
 * page, and a minor's heartbeat refusal, back to the login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-mdpi", shadows = ShadowGeolocationPermissions.class)
public class GamePagePayTest {

    private ActivityController<GameActivity> controller;

    @After
    public void tearDown() {
        // Destroys the activity first, then stops the timers and executor held by static objects,
        // which are not tied to it.
        controller.pause().stop().destroy();
        SdkTimers.stop();
        if (MergeManager.getInstance().heartBeatExecutor != null) {
            MergeManager.getInstance().heartBeatExecutor.shutdownNow();
        }
    }

    /**
     * At most 600 rounds of 100 ms looper time plus 25 ms real sleep, about 15 s of wall time
     * before the assertion fails.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Clicks every child whose label equals text exactly; a label that matches none clicks
     * nothing, and the following await then times out.
     */
    private static void choose(PayDialog dialog, String text) {
        for (int i = 0; i < dialog.channelLayout.getChildCount(); i++) {
            Button button = (Button) dialog.channelLayout.getChildAt(i);
            if (button.getText().toString().equals(text)) {
                button.performClick();
            }
        }
    }

    /** Starts the game activity with the backends up and logs in to player01 on the 5aw login dialog. */
    private WebView startAndLogIn() throws Exception {
        // The static singletons are cleared so the activity builds new SDK state against the
        // backends this test just started.
        MergeSdk.instance = null;
        MergeManager.instance = null;
        MergeManager.resetFlags();
        UserPlugin.instance = null;
        PayProxy.instance = null;
        ActivityLifeCycleProxy.instance = null;
        // the shipped merge_plugin_config.xml's channel (the registry outlives tests that set another)
        PluginRegistry.getInstance().pluginClassNames.put(1, "com.zennerel.channel.faw.FawUser");
        PluginRegistry.getInstance().pluginClassNames.put(2, "com.zennerel.channel.faw.FawPay");
        SdkManager.instance = null;
        ActivityHolder.instance = null;
        ApiRequestManager.instance = null;
        // Records that player01 has already seen the once-only real-name notice, so it does not
        // show up in these flows.
        RuntimeEnvironment.getApplication().getSharedPreferences("Base5aw", 0).edit()
                .putBoolean("isAlreadyShowRealName-player01", true).commit();

        controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        // The login dialog is not part of the activity layout, so it is found in ActivityHolder's
        // dialog list once it appears.
        await(() -> ActivityHolder.getInstance().dialogs.stream().anyMatch(d -> d instanceof AccountLoginDialog));
        AccountLoginDialog login = (AccountLoginDialog) ActivityHolder.getInstance().dialogs.stream()
                .filter(d -> d instanceof AccountLoginDialog).findFirst().get();
        // Without the tick, the login click opens the treaty tip instead of logging in.
        login.treatyCheck.setChecked(true);
        login.temp_account.setText("player01");
        login.temp_pwd.setText("pass1234");
        login.loginButton.performClick();
        WebView web = activity.findViewById(activity.getResources().getIdentifier("shell_game_web", "id", activity.getPackageName()));
        // The bridge appears once the game page is set up after login, so its presence marks the
        // end of the login.
        await(() -> shadowOf(web).getJavascriptInterface("HGClientMethod") != null);
        return web;
    }

    @Test
    public void payStartedOnTheGamePageComesBackToThePage() throws Exception {
        MergeBackend merge = MergeBackend.start("sdkdomain.test", "1", "shell-game-key", "5001", "faw-key-5001");
        FawBackend faw = FawBackend.start("5001", "faw-key-5001").account("player01", "pass1234", true, true, false);
        // A pay gate and two channels are configured, which is why the dialog later shows two
        // buttons.
        faw.payGate = PayGateBackend.start();
        faw.payChannels.put("alipay", "支付宝").put("chinaUmsWeChatH5", "微信");
        // With userPays false, the pay ends as cancelled: a toast, and nothing is sent to the
        // page.
        PayTask.userPays = false;
        WebView web = startAndLogIn();

        // The page passes the current aggregation user's id, as a real page would.
        String uid = MergeManager.getInstance().getCurrentUser().getUserId();
        ((GameJavaScriptBridge) shadowOf(web).getJavascriptInterface("HGClientMethod")).h5Pay(uid,
                "{\"cpOrder\":\"cp-1\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"3\",\"serverId\":\"s1\","
                        + "\"serverName\":\"one\",\"productId\":\"p1\",\"productName\":\"60 钻石\",\"price\":\"499\"}");
        await(() -> ActivityHolder.getInstance().payDialog != null && ActivityHolder.getInstance().payDialog.isShowing());
        PayDialog pay = (PayDialog) ActivityHolder.getInstance().payDialog;
        // 499 fen reach the backend as 498.99997 and are rounded to the nearest fen.
        assertEquals("¥4.99", pay.priceText.getText().toString());
        assertEquals(2, pay.channelLayout.getChildCount());
        // The button label is longer than the configured channel name, so the full label is
        // matched.
        choose(pay, "支付宝支付");
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("支付已取消"));
        // Null shows that no JavaScript has been evaluated on the page since login.
        assertEquals(null, shadowOf(web).getLastEvaluatedJavascript());

        // Same dialog, second attempt: the pay now goes through, and the page gets callPayResult
        // with status 1.
        PayTask.userPays = true;
        choose(pay, "支付宝支付");
        await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:callPayResult(1, "));
        // the aggregation order that the page's pay became
        assertEquals("javascript:callPayResult(1, \"" + merge.orders.keySet().iterator().next() + "\")",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    /**
     * The 5aw backend refuses a minor's heartbeat and logins outside the legal play time; the first heartbeat goes
     * out after the login, and the auto login that follows the logout is refused too.
     */
    @Test
    public void aMinorRefusedByTheHeartbeatEndsOnTheLoginPageLoggedOutOfBothSdks() throws Exception {
        // Both backends must be up before startAndLogIn, because init and login call them.
        MergeBackend.start("sdkdomain.test", "1", "shell-game-key", "5001", "faw-key-5001");
        FawBackend faw = FawBackend.start("5001", "faw-key-5001").account("player01", "pass1234", true, true, false);
        WebView web = startAndLogIn();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://game.example/?token="));
        assertTrue(SdkManager.getInstance().isLoggedIn());

        // a while on the game page: the aggregation SDK takes one login call in 3 s
        Thread.sleep(3000);
        // Marking the account as a minor only changes what the backend answers; calling
        // heartbeat() sends one now instead of waiting for the timer.
        faw.accounts.get("player01").put("minor", true);
        SdkManager.getInstance().heartbeat();
        View version = controller.get().findViewById(web.getResources().getIdentifier("shell_version_tv", "id", web.getContext().getPackageName()));
        // The refusal returns to the login page: the game WebView is gone and the version text is
        // visible.
        await(() -> web.getVisibility() == View.GONE && version.getVisibility() == View.VISIBLE);
        assertEquals(FawBackend.MINOR_TIME_MSG, ShadowToast.getTextOfLatestToast());
        assertFalse(SdkManager.getInstance().isLoggedIn());
        assertNull(MergeManager.getInstance().getCurrentUser());

        // After the logout, AutoLoginDialog tries the stored account and is refused for the same
        // reason. The flow then ends on AccountLoginDialog with no auto login still showing.
        await(() -> ActivityHolder.getInstance().dialogs.stream().anyMatch(d -> d instanceof AutoLoginDialog && d.isShowing()));
        await(() -> ActivityHolder.getInstance().dialogs.stream().anyMatch(d -> d instanceof AccountLoginDialog && d.isShowing())
                && ActivityHolder.getInstance().dialogs.stream().noneMatch(d -> d instanceof AutoLoginDialog && d.isShowing()));
        assertEquals(FawBackend.MINOR_TIME_MSG, ShadowToast.getTextOfLatestToast());
        assertFalse(SdkManager.getInstance().isLoggedIn());
        assertEquals(View.GONE, web.getVisibility());
    }
}
